/*
 * Drives the reader's bookmark menu items and the bookmark list activity under Robolectric,
 * checking toasts, list rows and the BookmarkPage table. The helpers open the reader with
 * ReaderTest.open and bookmark a page by jumping the viewer, then clicking the add item. They
 * build the list activity from the intent the reader tried to start. Robolectric gives each test a
 * new application and file system, so every test starts with an empty table.
 */
package com.qualetia.acebilogyvol2.activity;

import static android.os.Looper.getMainLooper;
import static com.qualetia.acebilogyvol2.activity.ReaderTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qualetia.acebilogyvol2.R;
import com.qualetia.acebilogyvol2.database.BookmarkPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    private static void bookmark(PDFView_Activity reader, int page) {
        // jumpTo clamps to the chapter's pages, so pages past the end bookmark the last page.
        reader.book.jumpTo(page);
        shadowOf(reader).clickMenuItem(R.id.bookmark_add);
    }

    private static BookmarkPagesActivity showBookmarks(PDFView_Activity reader) {
        shadowOf(reader).clickMenuItem(R.id.bookmark_show);
        // peekNextStartedActivity leaves the intent queued, while getNextStartedActivity removes
        // it.
        Intent intent = shadowOf(reader).peekNextStartedActivity();
        return Robolectric.buildActivity(BookmarkPagesActivity.class, intent).setup().get();
    }

    private static String pageShown(BookmarkPagesActivity list, int position) {
        // Returns null for rows that are not laid out, so only visible rows can be read.
        return ((TextView) list.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.pageno)).getText().toString();
    }

    @Test
    public void bookmarkingAPageTwiceStoresItOnce() {
        PDFView_Activity reader = open(2).get();
        // The reader opens at page index 0, so this bookmarks that page.
        shadowOf(reader).clickMenuItem(R.id.bookmark_add);
        assertEquals("Page Bookmarked", ShadowToast.getTextOfLatestToast());

        long now = SystemClock.uptimeMillis();
        // A down event left in place past the long-press timeout makes the viewer's
        // GestureDetector report a long press, and the reader answers it by trying to bookmark the
        // same page.
        reader.book.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Already Bookmarked.", ShadowToast.getTextOfLatestToast());
        // Two attempts on the same page still leave one row for chapter 2.
        assertEquals(1, new BookmarkPage(reader).getdata(2).getCount());
    }

    @Test
    public void showingBookmarksListsTheChaptersPagesOrSaysThereAreNone() {
        PDFView_Activity reader = open(2).get();
        shadowOf(reader).clickMenuItem(R.id.bookmark_show);
        assertEquals("No Bookmarked Pages Available", ShadowToast.getTextOfLatestToast());
        // With no bookmarks the reader only toasts and starts no list activity.
        assertNull(shadowOf(reader).getNextStartedActivity());

        bookmark(reader, 0);
        bookmark(reader, 3);
        // A chapter 1 bookmark that chapter 2's list must leave out.
        bookmark(open(1).get(), 3);
        BookmarkPagesActivity list = showBookmarks(reader);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // Pages are shown one-based: index 0 reads "1" and index 3 reads "4".
        assertEquals("1", pageShown(list, 0));
        assertEquals("4", pageShown(list, 1));
    }

    @Test
    public void tappingABookmarkClosesTheListAndTheReaderJumpsThere() {
        PDFView_Activity reader = open(2).get();
        bookmark(reader, 5);
        reader.book.jumpTo(0);
        BookmarkPagesActivity list = showBookmarks(reader);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row finishes the list, and the reader gets the outcome through receiveResult
        // below.
        assertTrue(list.isFinishing());

        Intent request = shadowOf(reader).getNextStartedActivity();
        // The result is cancelled and carries no data, yet the reader ends on page index 5, so the
        // target page does not come from the result's extras.
        shadowOf(reader).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(5, reader.book.getCurrentPage());

        list = showBookmarks(reader);
        // The up button also finishes the list.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void deletingABookmarkRemovesItFromTheListAndTheStore() {
        PDFView_Activity reader = open(2).get();
        bookmark(reader, 0);
        bookmark(reader, 1);
        BookmarkPagesActivity list = showBookmarks(reader);
        // Deletes the first row, the bookmark on page index 0.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        assertEquals("Bookmark Removed.", ShadowToast.getTextOfLatestToast());
        // Idling lets the RecyclerView lay out the changed rows before they are counted and read.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        // The remaining row is page index 1, shown as "2", and the table keeps just that row for
        // chapter 2.
        assertEquals("2", pageShown(list, 0));
        assertEquals(1, new BookmarkPage(reader).getdata(2).getCount());
    }
}
