/*
 * Abstract base for dashboard screens; subclasses choose through two hooks whether to hide the
 * action bar and whether to show a content ad. When the bar stays visible, onCreate finds this
 * class's position among the configured dashboard class names. It then shows the content ad if
 * asked and refreshes ads. The options menu gains an always-visible share item. Other items go to
 * a shared custom handler before the superclass.
 */
package com.mivorio.dev678369.app787377;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView backgroundImage;
    int dashboardIndex;

    protected abstract boolean hideActionBar();

    protected abstract boolean shouldShowContentAd();

    public DashboardActivity() {
        // -1 marks the position as not yet found, or as absent from the list.
        this.dashboardIndex = -1;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (this.dashboardIndex == -1) {
            // Entries are relative to the package name. Example: package "a.b" and entry "Home"
            // match class "a.b.Home".
            String[] dashboards = getDashboardClassNames();
            String className = getClass().getName();
            String packagePrefix = getPackageName() + ".";
            int i = 0;
            int length = dashboards.length;
            while (i < length) {
                if (className.equals(packagePrefix + dashboards[i])) {
                    break;
                }
                i++;
            }
            // The loop ran past the end without a match, so the class is not a listed dashboard.
            if (i == length) {
                i = -1;
            }
            this.dashboardIndex = i;
        }
        if (shouldShowContentAd()) {
            AdManager.showContentAd(this, findViewById(R.id.contentAdLayout));
        }
        AdManager.refreshAds();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added in code after the XML menu is inflated, so it appears alongside the inflated
        // items.
        MenuItem shareMenu = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareMenu != null) {
            shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (shareMenu != null) {
                shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenu.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(DeviceFeatures.createShareIntent(this));
                break;
            default:
                // Returns true if the custom handler consumed the item. Otherwise the superclass
                // decides.
                return AppConstants.handleCustomMenuItem(this, item) || super.onOptionsItemSelected(item);
        }
        // The share item counts as handled.
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the image and background drawables before releasing the view.
        if (this.backgroundImage != null) {
            this.backgroundImage.setImageDrawable(null);
            this.backgroundImage.setBackgroundDrawable(null);
            this.backgroundImage = null;
        }
    }
}
