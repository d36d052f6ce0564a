/*
 * Starts the launcher under Robolectric, checks that the list holds 16 chapter titles and clicks
 * the third one. Once the looper has run the interstitial's show and dismissal, the started intent
 * names PDFView_Activity with selectedChapterNo 2.
 */
package com.qualetia.acebilogyvol2.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheChaptersAndOpensTheTappedOneAfterTheInterstitial() {
        // Idles before building the activity, so work the application posted at start runs first.
        shadowOf(getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(16, main.chapterList.getAdapter().getCount());

        shadowOf(main.chapterList).performItemClick(2);
        // The activity starts only after the interstitial callback, which needs these looper
        // turns.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFView_Activity.class.getName(), intent.getComponent().getClassName());
        // The int extra comes back boxed, so it equals the boxed 2 through assertEquals(Object,
        // Object).
        assertEquals(2, intent.getSerializableExtra("selectedChapterNo"));
    }
}
