package com.mivorio.dev678369.app787377;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: theme, content view, action bar title and Up, and the screen's ad
 * settings.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Tells whether a screen shows ads from the given network; "none" means no ads on that screen.
     */
    public static class AdHelper {
        public boolean isEnabled(final Activity activity, final String network) {
            return !"none".equals(network);
        }
    }

    /**
     * Shows an interstitial from the given network when the screen has ads; returns whether one
     * was ready.
     */
    public static class InterstitialHelper {
        public boolean show(final Activity activity, final String network) {
            // Goes through the shared helper with no pending action; a "none" network stops it
            // before any ad is asked for.
            return new AdHelper().isEnabled(activity, network) && ActivityLauncher.interstitial.showAd(null);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected boolean isAdEnabled() {
        return false;
    }

    protected boolean isMainActivity() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean showInterstitial() {
        return false;
    }

    protected int getThemeStyle() {
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    /**
     * Called from onCreate; screens that set their layout later, through initLayout, keep this
     * empty.
     */
    protected void setActivityContentView() {
    }

    protected void setContentLayout() {
    }

    protected void initLayout() {
        setContentLayout();
        setupToolbar();
    }

    protected void setupToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
            // Up is shown on every screen but the main one; onOptionsItemSelected finishes the
            // screen on Up.
            actionBar.setDisplayHomeAsUpEnabled(!isMainActivity());
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, which builds the window from it.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        setActivityContentView();
        // Only on a fresh start, so a rotation or restore does not show another interstitial.
        if (savedInstanceState == null) {
            showInterstitial();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes, returning to whichever screen started this one rather than to a
            // fixed parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
