/*
 * Checks, through a Helper subclass whose ad state and readiness are fixed at construction, when
 * InterstitialHelperBase.showAd runs its pending action and what it returns. Each action appends
 * its name to the shared runs builder, so the order and count of runs read as one string. The
 * later tests call onAdShown and onAdClosed by hand to play the ad's lifecycle.
 */
package com.mivorio.dev678369.app787377;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** The rules of showAd: when the pending action runs, for each ad state. */
public class InterstitialHelperBaseTest {
    /**
     * Fixes the ad state and answers canShow, isLoaded and isAdReady with the one ready flag, so a
     * test picks its case with two constructor arguments; loadAd does nothing.
     */
    private static final class Helper extends InterstitialHelperBase {
        final int state;
        final boolean ready;

        Helper(final int state, final boolean ready) {
            this.state = state;
            this.ready = ready;
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean canShow(final Activity activity) {
            return ready;
        }

        @Override
        protected boolean isLoaded() {
            return ready;
        }

        @Override
        protected boolean isAdReady() {
            return ready;
        }

        @Override
        protected void loadAd() {
        }
    }

    /**
     * JUnit makes a new instance for each test, so this starts empty in every test.
     */
    private final StringBuilder runs = new StringBuilder();

    private Runnable action(final String name) {
        return () -> runs.append(name);
    }

    @Test
    public void runsAtOnceWhenImmediateOrAfterRequestOrNoAdIsReady() {
        assertTrue(new Helper(AdState.IMMEDIATE, true).showAd(action("i")));
        assertTrue(new Helper(AdState.AFTER_REQUEST, true).showAd(action("a")));
        // With no ad ready, showAd returns false but still runs the action, even in ON_SHOWN
        // state, so "ian" records all three runs in call order.
        assertFalse(new Helper(AdState.ON_SHOWN, false).showAd(action("n")));
        assertEquals("ian", runs.toString());
    }

    @Test
    public void onShownRunsWhenTheAdIsShownAndOnlyOnce() {
        final Helper helper = new Helper(AdState.ON_SHOWN, true);
        // Ready and in ON_SHOWN state, showAd returns true but holds the action back.
        assertTrue(helper.showAd(action("s")));
        assertEquals("", runs.toString());
        // In this state, closing before the ad is shown does not run the action.
        helper.onAdClosed();
        assertEquals("", runs.toString());
        helper.onAdShown();
        // The second onAdShown must not run it again, so the builder holds a single s.
        helper.onAdShown();
        assertEquals("s", runs.toString());
    }

    @Test
    public void onShownOrClosedRunsOnCloseWhenNotYetRun() {
        final Helper helper = new Helper(AdState.ON_SHOWN_OR_CLOSED, true);
        helper.showAd(action("c"));
        // Here the close runs the action, and the later onAdShown finds it already run and adds
        // nothing.
        helper.onAdClosed();
        helper.onAdShown();
        assertEquals("c", runs.toString());
    }

    @Test
    public void aNewerActionReplacesOneNotYetRun() {
        final Helper helper = new Helper(AdState.ON_SHOWN, true);
        helper.showAd(action("old"));
        // The second call replaces the first pending action, so only new runs.
        helper.showAd(action("new"));
        helper.onAdShown();
        assertEquals("new", runs.toString());
    }
}
