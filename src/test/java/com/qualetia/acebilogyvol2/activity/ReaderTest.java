/*
 * Opens PDFView_Activity on a chapter and checks its title, banner, saved position, jump dialog,
 * fullscreen, night mode and the answers activity that the hint button opens. The title gives the
 * chapter and the current page out of the count, both one-based: chapter index 2 at page index 0
 * reads "Ch_3, 1/28". open and jump are shared with BookmarkTest; jump types into the dialog's
 * EditText and presses the positive button.
 */
package com.qualetia.acebilogyvol2.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.qualetia.acebilogyvol2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    static ActivityController<PDFView_Activity> open(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFView_Activity.class)
                .putExtra("selectedChapterNo", chapter);
        // setup runs create, start, postCreate, resume and visible, so the reader is on screen
        // when returned.
        return Robolectric.buildActivity(PDFView_Activity.class, intent).setup();
    }

    static void jump(Activity activity, String input) {
        shadowOf(activity).clickMenuItem(R.id.jump);
        // The jump item's dialog is the latest one Robolectric has recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains posted work so the jump has taken effect before the test reads the page.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void opensTheChapterWithItsBannerAndResumesAtTheSavedPage() {
        ActivityController<PDFView_Activity> controller = open(2);
        PDFView_Activity reader = controller.get();
        assertEquals("Ch_3, 1/28", reader.getTitle().toString());
        assertEquals(View.VISIBLE, reader.llads.getVisibility());
        // The banner takes its unit id from the banner_id string, the same resource
        // CommonApiCall.loadAdsIds reads.
        assertEquals(reader.getString(R.string.banner_id), ((AdView) reader.llads.getChildAt(0)).getAdUnitId());

        reader.book.jumpTo(6);
        // Tearing down saves the position: a new reader on chapter 2 opens at page index 6, shown
        // as 7/28.
        controller.pause().stop().destroy();
        assertEquals("Ch_3, 7/28", open(2).get().getTitle().toString());
    }

    @Test
    public void jumpGoesToTheTypedPageAndIgnoresEmptyInput() {
        PDFView_Activity reader = open(2).get();
        // Typed pages are one-based: "5" goes to index 4.
        jump(reader, "5");
        assertEquals(4, reader.book.getCurrentPage());
        jump(reader, "");
        // Empty input changes nothing, so the title still shows page 5.
        assertEquals("Ch_3, 5/28", reader.getTitle().toString());
    }

    @Test
    public void fullscreenHidesTheToolbarUntilBackAndUpLeaves() {
        PDFView_Activity reader = open(2).get();
        shadowOf(reader).clickMenuItem(R.id.fullscreen_mode);
        assertFalse(reader.getSupportActionBar().isShowing());
        // The first back press only leaves fullscreen and brings the toolbar back; the second one
        // finishes the activity.
        reader.onBackPressed();
        assertTrue(reader.getSupportActionBar().isShowing());
        assertFalse(reader.isFinishing());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());

        PDFView_Activity other = open(2).get();
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void nightModeReloadsTheViewerAndTheAnswersFollow() {
        PDFView_Activity reader = open(2).get();
        // Idling first lets the toolbar's menu be built before findItem looks up the item.
        shadowOf(getMainLooper()).idle();
        MenuItem item = reader.toolbar.getMenu().findItem(R.id.reading_mode);
        reader.onOptionsItemSelected(item);
        // The title names the mode the item switches to, so it reads "Day Mode" while night mode
        // is on.
        assertEquals("Day Mode", item.getTitle().toString());
        assertTrue(reader.book.isNightMode());

        reader.btn_hint.performClick();
        Intent answers = shadowOf(reader).getNextStartedActivity();
        // The answers activity opened from the hint button inherits night mode, as its viewer
        // shows.
        assertTrue(Robolectric.buildActivity(PDFView_Solution_Activity.class, answers).setup().get().book.isNightMode());

        reader.onOptionsItemSelected(item);
        assertEquals("Night Mode", item.getTitle().toString());
        assertFalse(reader.book.isNightMode());
    }

    @Test
    public void hintOpensTheChaptersAnswersWhichResumeTheirOwnPage() {
        PDFView_Activity reader = open(2).get();
        reader.btn_hint.performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        ActivityController<PDFView_Solution_Activity> controller =
                Robolectric.buildActivity(PDFView_Solution_Activity.class, intent).setup();
        PDFView_Solution_Activity answers = controller.get();
        // The answers have their own page count, 2, and open on page 1.
        assertEquals("Answers, 1/2", answers.getTitle().toString());

        jump(answers, "2");
        controller.pause().stop().destroy();
        // A new answers activity from the same intent resumes at page 2, so the answers keep a
        // saved page of their own.
        answers = Robolectric.buildActivity(PDFView_Solution_Activity.class, intent).setup().get();
        assertEquals("Answers, 2/2", answers.getTitle().toString());
        shadowOf(answers).clickMenuItem(android.R.id.home);
        assertTrue(answers.isFinishing());
    }
}
