/*
 * Binds each BoostAppInfo to a recycled row. Checkbox changes are written straight back into the
 * item, and then the selection listener is called so the screen can recount. A row tap goes to the
 * item listener instead. The list is held by reference, so the caller's items are the ones that
 * change.
 */
package com.talvivia.android.solocleaner.boost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.utils.SizeUtils;
import com.thunder.clean.security.boost.R;

import java.util.List;

/**
 * Rows of the boost list: name, size (once sizes are known) and a checkbox. Ignored apps are
 * dimmed.
 */
public class BoostAdapter extends RecyclerView.Adapter<BoostAdapter.Holder> {
    /**
     * Static, so it is shared by every adapter instance. Set it before binding; rows already on
     * screen change only when they are rebound.
     */
    public static boolean showSize;
    private final LayoutInflater inflater;
    private final List<BoostAppInfo> items;
    private final AdapterCallbacks.OnItemActionListener itemListener;
    private final AdapterCallbacks.OnSelectionListener selectionListener;

    public BoostAdapter(Context context, List<BoostAppInfo> items,
                        AdapterCallbacks.OnItemActionListener itemListener,
                        AdapterCallbacks.OnSelectionListener selectionListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemListener = itemListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.boost_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BoostAppInfo item = items.get(position);
        holder.name.setText(item.getAppName());
        // The size text is set even while hidden, so flipping showSize needs only a rebind.
        holder.size.setText(SizeUtils.formatSize(item.getMemorySize()));
        holder.size.setVisibility(showSize ? View.VISIBLE : View.GONE);
        // Ignored rows are only dimmed; their checkbox still works.
        holder.itemView.setAlpha(item.getState() == BoostAppInfo.STATE_IGNORED ? 0.5f : 1f);
        // Cleared before setChecked, so a recycled row's listener for its earlier item does not
        // fire and report a change that binding caused.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(item.isChecked());
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // BoostManager.boost reads this flag, so the user's choice decides what gets
                // stopped.
                item.setChecked(isChecked);
                selectionListener.onSelectionChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final CheckBox check;

        /**
         * Views are looked up once per inflated row and reused on every rebind.
         */
        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.boost_item_name);
            size = (TextView) view.findViewById(R.id.boost_item_size);
            check = (CheckBox) view.findViewById(R.id.boost_item_check);
        }
    }
}
