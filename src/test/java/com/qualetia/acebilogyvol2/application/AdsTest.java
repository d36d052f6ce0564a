/*
 * Tests the interstitial helper's callback timing and the app-open ad. The ad classes here post
 * their load, shown and dismissed callbacks to the main looper, so each step needs an idle. calls
 * counts runs of the interstitial's completion callback over the whole test.
 */
package com.qualetia.acebilogyvol2.application;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.qualetia.acebilogyvol2.Class.CommonApiCall;
import com.qualetia.acebilogyvol2.activity.MainActivity;
import com.qualetia.acebilogyvol2.model.AdsIdsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private int calls;

    private void interstitial(String timer, Activity activity) {
        AppManage.getInstance(activity).loadAdmobInterstitial(timer, activity, () -> calls++);
    }

    @Test
    public void interstitialShowsThenCallsBackOnceAndYesWaits20Seconds() {
        // Delivers the ad loads posted at app start, so an interstitial is ready to show.
        shadowOf(getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        interstitial("yes", activity);
        // The ad is showing but not yet dismissed, and the callback waits for the dismissal.
        assertEquals(0, calls);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, calls);

        interstitial("yes", activity);
        // Within 20 seconds of the last ad, "yes" skips the ad and calls back at once.
        assertEquals(2, calls);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        interstitial("yes", activity);
        // After 20 seconds an ad shows again, and the callback waits for its dismissal once more.
        assertEquals(2, calls);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, calls);

        CommonApiCall.adsIds = new AdsIdsModel("banner", null, "app open");
        // With no interstitial id, "fix" calls back at once without any ad.
        interstitial("fix", activity);
        assertEquals(4, calls);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // No ad on the first start: with nothing loaded yet, the foreground event only starts a
        // fetch.
        assertNull(ShadowDialog.getLatestDialog());

        controller.pause().stop();
        // Idling delivers the load callback, so an ad is held before the app returns to the
        // foreground.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start();
        // Coming back to the foreground shows the ad as a dialog over MainActivity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
