/*
 * The launcher dashboard keeps the action bar, titled with the app name and without Up, and lists
 * the activities named in its own class array.
 */
package com.mivorio.dev678369.app787377;

/**
 * The launcher: the app's dashboard, listing its sections.
 */
public class MivorioDashboardActivity extends DashboardActivity {

    @Override
    protected boolean hideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        // Follows isAdEnabled, which MivorioActivity leaves false.
        return isAdEnabled();
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityType() {
        return "Dashboard";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }
}
