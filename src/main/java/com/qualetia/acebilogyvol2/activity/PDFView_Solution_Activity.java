/*
 * Shows the answer pages for one chapter of a bundled, password-protected PDF and remembers where
 * the reader stopped in each chapter. onCreate reads the chapter index from the intent, maps it to
 * a fixed page range, restores the last page saved for that chapter and loads only those pages
 * into the viewer. onPageChanged tracks the page and updates the title, and onStop writes the
 * current page back under the same chapter key. The menu offers a full-screen mode, which the back
 * button undoes, and a dialog that jumps to a page the user types.
 */
package com.qualetia.acebilogyvol2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.qualetia.acebilogyvol2.Class.AdsUtils;
import com.qualetia.acebilogyvol2.Class.SmartUtils;
import com.qualetia.acebilogyvol2.R;

import java.io.Serializable;
import java.util.Objects;

public class PDFView_Solution_Activity extends AppCompatActivity implements OnPageChangeListener {

    final Context c = this;
    PDFView book;
    private final String TAG = PDFView_Activity.class.getSimpleName();
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    /**
     * Chapter index from the intent, used to build the per-chapter preference key such as
     * "retrievedPage4".
     */
    Integer pageTrack = 0;
    Serializable selectedChapter, selectedCard;
    /**
     * Start (inclusive) and end (exclusive) of the chapter's pages in the whole PDF, set by the
     * chapter lookup in onCreate; both stay 0 for a chapter not listed there.
     */
    int startPNo = 0;
    int endPNo = 0;
    int index = 0;
    /**
     * True while the full-screen menu item has hidden the action bar; onBackPressed checks it to
     * restore the bar instead of leaving.
     */
    boolean isFullscreen;
    int[] pageNumbers;
    SharedPreferences mySharedPreferences;
    private int savedPage;
    private int pageNumber = 0;
    LinearLayout llads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_pdfview_solution);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Activity-private preferences, so the saved pages are kept for this activity only.
        sharedPreferences = getPreferences(MODE_PRIVATE);
        selectedChapter = getIntent().getSerializableExtra("listItemId");
        selectedCard = getIntent().getSerializableExtra("cardId");
        // The "listItemId" extra must be an Integer; casting any other Serializable type throws a
        // ClassCastException here.
        pageTrack = (Integer) selectedChapter;
        // Restores the page that onStop stored for this chapter, or page 0 on a first visit;
        // savedPage starts with the same value.
        pageNumber = sharedPreferences.getInt("retrievedPage" + pageTrack, 0);
        savedPage = pageNumber;
        llads = findViewById(R.id.llads);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Maps each chapter index 0 to 15 to its answer pages, with the end excluded: chapter 4
        // (160 to 164) gives four pages, and chapter 0 (19 to 20) gives one.
        if (selectedChapter.equals(0)) {
            startPNo = 19;
            endPNo = 20;
        } else if (selectedChapter.equals(1)) {
            startPNo = 59;
            endPNo = 60;
        } else if (selectedChapter.equals(2)) {
            startPNo = 88;
            endPNo = 90;
        } else if (selectedChapter.equals(3)) {
            startPNo = 101;
            endPNo = 102;
        } else if (selectedChapter.equals(4)) {
            startPNo = 160;
            endPNo = 164;
        } else if (selectedChapter.equals(5)) {
            startPNo = 199;
            endPNo = 200;
        } else if (selectedChapter.equals(6)) {
            startPNo = 255;
            endPNo = 258;
        } else if (selectedChapter.equals(7)) {
            startPNo = 304;
            endPNo = 306;
        } else if (selectedChapter.equals(8)) {
            startPNo = 334;
            endPNo = 336;
        } else if (selectedChapter.equals(9)) {
            startPNo = 355;
            endPNo = 356;
        } else if (selectedChapter.equals(10)) {
            startPNo = 382;
            endPNo = 384;
        } else if (selectedChapter.equals(11)) {
            startPNo = 406;
            endPNo = 408;
        } else if (selectedChapter.equals(12)) {
            startPNo = 431;
            endPNo = 432;
        } else if (selectedChapter.equals(13)) {
            startPNo = 466;
            endPNo = 468;
        } else if (selectedChapter.equals(14)) {
            startPNo = 485;
            endPNo = 486;
        } else if (selectedChapter.equals(15)) {
            startPNo = 507;
            endPNo = 508;
        }

        // Fills the list of zero-based PDF page indices from start to end minus one, so chapter 4
        // gives {160, 161, 162, 163}; for an unlisted chapter the array is empty.
        pageNumbers = new int[endPNo - startPNo];
        for (int i = startPNo; i < endPNo; i++) {
            pageNumbers[index] = i;
            index++;
        }

        book = findViewById(R.id.pdfHint);
        // Only the pages in pageNumbers are rendered, starting at the restored page; the password
        // comes from SmartUtils, and night mode follows the static flag on PDFView_Activity.
        book.fromAsset("acebio12.pdf")
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password(SmartUtils.getKey())
                .pages(pageNumbers)
                .fitEachPage(true)
                .nightMode(PDFView_Activity.is_night_mode)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

        // Puts a banner ad into the llads container.
        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        // Keeps the latest zero-based page, while the title shows it one-based: page 0 of 4
        // appears as "Answers, 1/4".
        pageNumber = page;
        setTitle(String.format("%s, %s/%s", "Answers", page + 1, pageCount));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Writes the viewer's current page under the same "retrievedPage" + chapter key that
        // onCreate reads; apply() saves asynchronously, so onStop does not wait for the disk.
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        savedPage = book.getCurrentPage();
        editor.putInt("retrievedPage" + pageTrack, savedPage);
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_pdfview_solution, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity without returning, so the switch and the super call still run
        // for it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        switch (item.getItemId()) {

            case R.id.fullscreen_mode:
                // Full-screen only hides the action bar; onBackPressed shows it again.
                getSupportActionBar().hide();
                isFullscreen = true;
                break;

            case R.id.jump:

                LayoutInflater layoutInfater = LayoutInflater.from(c);
                View promptView = layoutInfater.inflate(R.layout.jumpto_input_dialog_box, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                alertDialogBuilder.setView(promptView);
                alertDialogBuilder.setCancelable(false)
                        .setPositiveButton("JUMP", (dialog, id) -> {
                            EditText userInputDialog = promptView.findViewById(R.id.userInputDialog);
                            String userResponse = userInputDialog.getText().toString();
                            // An empty entry is ignored. Typed numbers are one-based, so entering
                            // 5 jumps to index 4 with animation.
                            if (!userResponse.equals("")) {
                                int res = Integer.parseInt(userResponse) - 1;//starts from 0
                                book.jumpTo(res, true);
                            }
                        })
                        .setNegativeButton("CANCEL", (dialog, id) -> dialog.cancel());

                AlertDialog alertD = alertDialogBuilder.create();
                alertD.show();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back first leaves full-screen mode, and closes the activity only when the bar is already
        // visible.
        if (isFullscreen) {
            isFullscreen = false;
            getSupportActionBar().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) { // 99 is the request code
            book.jumpTo(mySharedPreferences.getInt("prefpageno", 0));
        }
    }
}
