/*
 * Runs the main screen: a toolbar, a navigation drawer and a content frame that shows one fragment
 * at a time. initViews, run from onCreate, makes the toolbar's home button open the drawer,
 * installs the drawer listener and shows the font list fragment. Drawer items swap the fragment,
 * start an outside activity or send feedback mail. Back presses first close an open drawer; after
 * that, a second press within two seconds finishes the activity.
 */
package com.dorvivio.android.font.pal.round;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.dorvivio.android.font.pal.round.fragments.FontListFragment;
import com.dorvivio.android.font.pal.round.fragments.OtherAppsFragment;
import com.dorvivio.android.font.pal.round.utils.MailUtils;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private Context context;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long lastBackPressTime = 0;
    private void setupNavigationDrawer(NavigationView navigationView){
        navigationView.setNavigationItemSelectedListener((new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem item) {
                item.setChecked(true);
                MainActivity.this.drawerLayout.closeDrawers();
                switch (item.getItemId()){
                    case R.id.nav_fonts_list:
                        showFragment(new FontListFragment());
                        break;
                    case R.id.nav_set_font:
                        MainActivity.this.startActivity(createDisplaySettingsIntent());
                        break;
                    case R.id.nav_rate_me:
                        MainActivity.this.startActivity(createRateIntent());
                        break;
                    case R.id.nav_other_apps:

                        showFragment(new OtherAppsFragment());
                        break;
                    case R.id.nav_help_feedback:
                        MailUtils.sendFeedback(context);
                        break;
                    // Unknown ids return false, which tells the NavigationView the selection was
                    // not handled.
                    default:
                        MainActivity.this.drawerLayout.closeDrawers();
                        return false;
                }
                return true;
            }
        }));
    }

    private void showFragment(Fragment frag) {
        // Replaces whatever fragment sits in the content frame under the shared tag "fragment";
        // commit schedules the change rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_content_frame, frag, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    private void initViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Kept so the anonymous drawer listener can pass the activity to MailUtils.sendFeedback.
        context = this;

        //获取并修改ActionBar
        ActionBar actionBar = getSupportActionBar();
        // With home-as-up enabled, the menu icon takes the place of the up arrow, and taps on it
        // arrive as android.R.id.home in onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //初始化NavigationView
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null)
        {
            setupNavigationDrawer(navigationView);
            int color = MainActivity.this.getResources().getColor(R.color.primary);
            int[] colors = {

                    color, color, Color.BLACK
            };
            // ColorStateList picks the first state set that matches, so order matters: checked or
            // pressed items use the primary color, and the empty set at the end matches any other
            // state and gives black.
            int[][] states = new int[3][];
            states[0] = new int[]{android.R.attr.state_checked};
            states[1] = new int[]{android.R.attr.state_pressed};
            states[2] = new int[0];

            ColorStateList colorList = new ColorStateList(states, colors);
            navigationView.setItemTextColor(colorList);
        }
		/* 第一次启动APP时，默认显示字体库 */
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_content_frame, new FontListFragment(), "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }
    private Intent createDisplaySettingsIntent() {
        Intent intent = new Intent("android.settings.DISPLAY_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    //调用应用商店打开此APP
    private Intent createRateIntent() {
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.dorvivio.android.font.pal.round");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    public void onBackPressed() {
        // An open drawer absorbs the back press without touching the exit timer.
        if(this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and records 10000; a press at 11500 ms
            // is only 1500 ms later, so the activity finishes; a press at 12500 ms would show the
            // toast again instead.
            if(currentTime - this.lastBackPressTime > 2000L) {
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = currentTime;
            } else {
                this.finish();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_);
        this.initViews();
    }

    //menu
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch(item.getItemId()) {
            // The home button opens the drawer rather than navigating up; other items go to the
            // superclass.
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;

    }

}
