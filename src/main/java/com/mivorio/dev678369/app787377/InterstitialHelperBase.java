/*
 * Base for interstitial ad helpers. Subclasses report ad state, readiness and loading, and this
 * class decides when the action waiting behind an ad runs. showAd stores the action and, depending
 * on getAdState, runs it at once, after the readiness check, or later from onAdShown or
 * onAdClosed, notifying AdManager along the way. Static fields keep the last audio item reported
 * by the nested receiver.
 */
package com.mivorio.dev678369.app787377;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
    public static class AudioServiceReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                String action = intent.getAction();
                if ("".equals(action))
                {
                    String stateString = intent.getStringExtra("");
                    AudioPlayback.PlaybackState state = AudioPlayback.PlaybackState.valueOf(stateString);
                    switch (state)
                    {
                        case Paused:
                            // The item is taken only while awaitingAudioItem is set, and the flag
                            // is then cleared, so later pauses keep the first item.
                            if (awaitingAudioItem)
                            {
                                lastAudioItem = intent.getParcelableExtra("");
                                awaitingAudioItem = false;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Holds at most one action; runPendingAction runs it and clears it, so later callbacks cannot
     * run it twice.
     */
    private Runnable pendingAction;

    boolean enabled = true;

    private void runPendingAction()
    {
        if (pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int getAdState();

    protected abstract boolean canShow(Activity activity);

    /**
     * Returns whether an ad was ready. With IMMEDIATE the action runs first; when no ad is ready,
     * or the state is AFTER_REQUEST, it runs after the readiness check. In any other case it waits
     * for onAdShown or onAdClosed.
     */
    public final boolean showAd(Runnable action)
    {
        pendingAction = action;

        if (getAdState() == AdState.IMMEDIATE)
        {
            runPendingAction();
            AdManager.onInterstitialDone();
        }

        boolean ready = isAdReady();
        if ((!ready) || (getAdState() == AdState.AFTER_REQUEST))
        {
            runPendingAction();
            AdManager.onInterstitialDone();
        }

        return ready;
    }

    protected abstract boolean isLoaded();

    protected abstract boolean isAdReady();

    protected abstract void loadAd();

    protected void onAdDismissed()
    {
    }

    protected final void onAdShown()
    {
        if ((getAdState() == AdState.ON_SHOWN) || (getAdState() == AdState.ON_SHOWN_OR_CLOSED))
        {
            runPendingAction();
        }
        AdManager.onInterstitialDone();
    }

    protected final void onAdClosed()
    {
        if (getAdState() == AdState.ON_SHOWN_OR_CLOSED)
        {
            runPendingAction();
        }
        AdManager.onInterstitialDone();
    }

    static AudioItem lastAudioItem;

    static boolean awaitingAudioItem;

    static AudioServiceReceiver audioReceiver;

    static Context appContext;
}
