/*
 * Shows the boost ignore list as plain rows of app labels and takes an app off the list when its
 * row is tapped. onCreate fills packages from ScanHelper, turns each package into its label, and
 * builds the ListView in code with no layout file. packages and the adapter's rows share
 * positions, and onItemClick relies on that to find the tapped package. The removal is then handed
 * to the presenter and posted on the default EventBus.
 */
package com.talvivia.android.solocleaner.boost.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvivia.android.solocleaner.boost.event.IgnoreChangeEvent;
import com.talvivia.android.solocleaner.boost.presenter.BoostPresenter;
import com.talvivia.android.solocleaner.boost.utils.ScanHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps of the boost ignore list; tapping one takes it off the list.
 */
public class BoostIgnoreRemoveActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private final BoostPresenter presenter = new BoostPresenter();
    /**
     * Package names in row order, so index i here is the app shown in row i of the adapter.
     */
    private final List<String> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** fromNotification tells where the screen was opened from; the list is the same. */
    public static void start(Context context, boolean fromNotification) {
        context.startActivity(new Intent(context, BoostIgnoreRemoveActivity.class)
                .putExtra("fromNotification", fromNotification));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanHelper.loadIgnoreList(new ScanHelper.ScanResultCallback() {
            @Override
            public void onIgnoreListLoaded(List<String> list) {
                packages.addAll(list);
            }
        });
        List<String> names = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Labels are built in the same order as packages, as it stands once loadIgnoreList has
        // returned, so every row lines up with its package.
        for (String pkg : packages) {
            try {
                names.add(pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                names.add(pkg);
            }
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Removing from both lists at the same position keeps them aligned for the next tap.
        String pkg = packages.remove(position);
        adapter.remove(adapter.getItem(position));
        // The presenter and the event get the package name, never the label.
        presenter.removeIgnore(pkg);
        EventBus.getDefault().post(new IgnoreChangeEvent(pkg, "remove"));
    }
}
