/*
 * Robolectric checks of the audio service receiver in InterstitialHelperBase, of the Glide setup,
 * and of AudioItem parcelling. The receiver test sets the helper's static fields directly and
 * sends broadcasts addressed to the receiver class. It idles the main looper so each broadcast is
 * delivered before the assertion that follows it.
 */
package com.mivorio.dev678369.app787377;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsAndLibrariesTest {
    @Test
    public void audioReceiverRecordsThePausedItemOnlyWhileOneIsAwaited() {
        // The receiver's action and extra names are the code's own hidden strings: empty here.
        final Application app = RuntimeEnvironment.getApplication();
        final Intent paused = new Intent("").setClass(app, InterstitialHelperBase.AudioServiceReceiver.class)
                .putExtra("", AudioPlayback.PlaybackState.Paused.name());
        // Read from a fresh parcel only to get a distinct item whose identity the first check can
        // test.
        final AudioItem earlier = AudioItem.CREATOR.createFromParcel(Parcel.obtain());

        InterstitialHelperBase.lastAudioItem = earlier;
        InterstitialHelperBase.awaitingAudioItem = false;
        // With no item awaited, a Paused broadcast must leave the recorded item untouched.
        app.sendBroadcast(paused);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(earlier, InterstitialHelperBase.lastAudioItem);

        InterstitialHelperBase.awaitingAudioItem = true;
        app.sendBroadcast(paused);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.awaitingAudioItem);
        // The extra under that name holds the state, not an item.
        assertNull(InterstitialHelperBase.lastAudioItem);
    }

    @Test
    public void glideTakesTheAppsModuleFromTheManifest() {
        final Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // The private field is read by name through reflection, so this check depends on the name
        // of Glide's internal field.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(glide, "decodeFormat"));
    }

    @Test
    public void audioItemReadsBackFromAParcel() {
        final Parcel parcel = Parcel.obtain();
        // The item is read from the parcel before anything is written, then written back with its
        // class name by writeParcelable.
        parcel.writeParcelable(AudioItem.CREATOR.createFromParcel(parcel), 0);
        // Rewinding is needed because writing leaves the position at the end of the data.
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        parcel.recycle();
    }
}
