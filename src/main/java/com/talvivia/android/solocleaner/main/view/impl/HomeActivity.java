/*
 * Shows a two-page swiping pager of MainFragment and ToolsFragment. Its toolbar menu has a shuffle
 * item that opens ShuffleActivity, and it passes permission results on to PermissionUtils.
 * SplashActivity reaches it through start.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.talvivia.android.solocleaner.common.utils.PermissionUtils;
import com.thunder.clean.security.boost.R;

/**
 * The home screen: the home page and the tools page side by side, and the shuffle entry in the
 * toolbar.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Opens the home screen from any caller's context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_activity);
        ViewPager pager = (ViewPager) findViewById(R.id.home_pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager doesn't already hold
        // that page's fragment, so building a new fragment on each call does not duplicate pages.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the home page. Every other position is the tools page, and with a
                // count of 2 that can only be position 1.
                return position == 0 ? new MainFragment() : new ToolsFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the shuffle item as handled; any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.main_menu_shuffle) {
            startActivity(new Intent(this, ShuffleActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
