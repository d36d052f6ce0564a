/*
 * Displays one chapter of a password-protected PDF asset by loading only that chapter's page
 * range, restoring the page last viewed in that chapter and saving it again in onStop. Bookmarks
 * are kept in a BookmarkPage database, keyed by chapter and by position within the chapter. The
 * bookmark list screen is started for result; on return, the viewer jumps to the page that screen
 * stored under "prefpageno" in the shared "mysession" preferences. Menu actions add bookmarks,
 * jump to a typed page, hide the toolbar, and toggle night mode by reloading the document.
 */
package com.qualetia.acebilogyvol2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.qualetia.acebilogyvol2.Class.AdsUtils;
import com.qualetia.acebilogyvol2.Class.SmartUtils;
import com.qualetia.acebilogyvol2.R;
import com.qualetia.acebilogyvol2.database.BookmarkPage;
import com.qualetia.acebilogyvol2.model.BookmarkPageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class PDFView_Activity extends AppCompatActivity implements OnPageChangeListener {

    /**
     * Current position within the chapter's page subset, not an absolute PDF page; it seeds
     * defaultPage on every load, so reloading for night mode resumes where the reader was.
     */
    private int pageNumber = 0;
    /**
     * The chapter index from the launching intent, expected to be an Integer from 0 to 15.
     */
    Serializable selectedChapter;
    boolean isFullscreen;
    Toolbar toolbar;
    int [] pageNumbers;
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor myEditor;

    // Bookmark
    int bookmarked;
    BookmarkPage db;
    ArrayList<BookmarkPageModel> BPageList;
    final Context c = this;

    private int savedPage;
    PDFView book;
    SharedPreferences sharedPreferences;
    /**
     * Suffix of the per-chapter saved-page key, for example "retrievedPage3" for chapter 3.
     */
    Integer pageTrack = 0;
    /**
     * Static, so it outlives the activity instance, but onCreate resets it to false each time.
     */
    public static boolean is_night_mode;

    /**
     * Chapter page range: startPNo is inclusive and endPNo exclusive; index is the fill cursor for
     * pageNumbers.
     */
    int startPNo = 0;
    int endPNo= 0;
    int index = 0;
    LinearLayout llads;
    CardView btn_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);

        setContentView(R.layout.activity_pdfview);

        toolbar = findViewById(R.id.toolbar);
        book = findViewById(R.id.pdfBook);

        setSupportActionBar(toolbar);
        is_night_mode = false;

        // Activity-private preferences holding saved pages, separate from the "mysession" file
        // used for bookmark ids and the jump target.
        sharedPreferences = getPreferences(MODE_PRIVATE);

        mySharedPreferences = getSharedPreferences("mysession",MODE_PRIVATE);
        myEditor = mySharedPreferences.edit();

        selectedChapter = getIntent().getSerializableExtra("selectedChapterNo");
        // The cast throws ClassCastException if the extra is not an Integer; a missing extra
        // leaves both null, and the equals chain below then throws NullPointerException.
        pageTrack = (Integer) selectedChapter;
        savedPage = sharedPreferences.getInt("retrievedPage"+pageTrack , 0);
        pageNumber = savedPage;
        llads = findViewById(R.id.llads);

        // Writes the counter back unchanged, which stores 0 the first time so the key always
        // exists.
        myEditor.putInt("bookmarkid",mySharedPreferences.getInt("bookmarkid",0));
        myEditor.apply();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db=new BookmarkPage(this);
        BPageList=new ArrayList<BookmarkPageModel>();

        // Maps the chapter to its PDF page range. Because endPNo is exclusive, pages such as 88,
        // 89 and 160 to 163 appear in no chapter; an index outside 0 to 15 leaves both bounds at 0
        // and gives an empty page list.
        if(selectedChapter.equals(0)){
            startPNo=0;
            endPNo=19;
        } else if(selectedChapter.equals(1)){
            startPNo=20;
            endPNo=59;
        }else if(selectedChapter.equals(2)){
            startPNo=60;
            endPNo=88;
        }else if(selectedChapter.equals(3)){
            startPNo=90;
            endPNo=101;
        }else if(selectedChapter.equals(4)){
            startPNo=102;
            endPNo=160;
        }else if(selectedChapter.equals(5)){
            startPNo=164;
            endPNo=199;
        }else if(selectedChapter.equals(6)){
            startPNo=200;
            endPNo=255;
        }else if(selectedChapter.equals(7)){
            startPNo=258;
            endPNo=304;
        }else if(selectedChapter.equals(8)){
            startPNo=306;
            endPNo=334;
        }else if(selectedChapter.equals(9)){
            startPNo=336;
            endPNo=355;
        }else if(selectedChapter.equals(10)){
            startPNo=356;
            endPNo=382;
        }else if(selectedChapter.equals(11)){
            startPNo=384;
            endPNo=406;
        }else if(selectedChapter.equals(12)){
            startPNo=408;
            endPNo=431;
        }else if(selectedChapter.equals(13)) {
            startPNo=432;
            endPNo=466;
        }else if(selectedChapter.equals(14)){
            startPNo=468;
            endPNo=485;
        }else if(selectedChapter.equals(15)){
            startPNo=486;
            endPNo=507;
        }

        // Example: chapter 3 gives 101 - 90 = 11 entries, pages 90 through 100.
        pageNumbers = new int[endPNo-startPNo];

        for(int i = startPNo ; i < endPNo  ; i++){
            pageNumbers[index] = i;
            ++index;
        }
        // Must run after pageNumbers is filled, since the page subset is passed at load.
        setPDF(is_night_mode);

        btn_hint = findViewById(R.id.hint);
        // The hint button opens the solution screen for the same chapter.
        btn_hint.setOnClickListener(view -> {
            Intent intent = new Intent(PDFView_Activity.this,PDFView_Solution_Activity.class);
            intent.putExtra("listItemId",selectedChapter);
            startActivity(intent);
        });
        AdsUtils.showGoogleBannerAd(PDFView_Activity.this,llads,getWindowManager());
    }

    /**
     * Loads the asset from scratch each time, decrypting it with SmartUtils.getKey() and
     * restricting it to pageNumbers, so page indices count from the chapter's first page; a long
     * press bookmarks the current page. Calling it again, as the night-mode toggle does, replaces
     * the loaded document.
     */
    private void setPDF(boolean is_night) {
        book.fromAsset("acebio12.pdf").defaultPage(pageNumber)
        .onPageChange(this).password(SmartUtils.getKey())
        .pages(pageNumbers).fitEachPage(true).nightMode(is_night)
        .scrollHandle(new DefaultScrollHandle(PDFView_Activity.this))
                .onLongPress(e -> addbookmarkQuestion(book.getCurrentPage()))
        .load();
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page ;
        // Example: chapter index 2, on the first of its 28 pages, gets the title "Ch_3, 1/28".
        setTitle(String.format("%s, %s/%s", "Ch_"+((Integer) selectedChapter+1), page + 1, pageCount));
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current subset position under this chapter's key so the next onCreate for the
        // chapter resumes there.
        SharedPreferences.Editor editor = this.getPreferences(MODE_PRIVATE).edit();
        savedPage = book.getCurrentPage();
        editor.putInt("retrievedPage" + pageTrack, savedPage);
        editor.apply();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdfview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home finishes the activity but does not return, so the switch and the super call still
        // run.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        switch (item.getItemId()) {
            case R.id.bookmark_add:
                addbookmarkQuestion(book.getCurrentPage());
                break;

            case R.id.bookmark_show:
                getdata();
                break;

            case R.id.jump:
                LayoutInflater layoutInflater = LayoutInflater.from(c);
                @SuppressLint({"MissingInflatedId", "LocalSuppress"}) View mView = layoutInflater.inflate(R.layout.jumpto_input_dialog_box, null);
                AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(c);
                myAlertDialogBuilder.setView(mView);
                myAlertDialogBuilder.setCancelable(false).setPositiveButton("JUMP",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                EditText userInput = mView.findViewById(R.id.userInputDialog);
                                String jump = userInput.getText().toString();

                                // Blank input is ignored; the user types a one-based page that is
                                // converted to zero-based, and non-numeric text makes
                                // Integer.parseInt throw NumberFormatException.
                                if (!jump.equals("")) {
                                    int page = Integer.parseInt(jump);
                                    page = page - 1;
                                    book.jumpTo(page, true);
                                }
                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();
                    }
                });

                AlertDialog alertDialogAndroid = myAlertDialogBuilder.create();
                alertDialogAndroid.show();
                break;

            case R.id.fullscreen_mode:
                // Only the action bar is hidden; onBackPressed shows it again instead of leaving.
                Objects.requireNonNull(getSupportActionBar()).hide();
                isFullscreen=true;
                break;

            case R.id.reading_mode:
                // Flips the flag, relabels the item with the mode it would switch to next, and
                // reloads the document; returning true skips the superclass.
                if (is_night_mode) {
                    is_night_mode = false;
                    item.setTitle("Night Mode");
                    setPDF(false);
                } else {
                    is_night_mode = true;
                    item.setTitle("Day Mode");
                    setPDF(true);
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back first leaves fullscreen; only a second press closes the viewer.
        if(isFullscreen) {
            isFullscreen=false;
            Objects.requireNonNull(getSupportActionBar()).show();
        }
        else
            super.onBackPressed();
    }

    /**
     * bookmarked must be 0 on entry. It becomes 1 if any row for this chapter and page has column 3
     * equal to the page, and the "Already Bookmarked" branch resets it to 0.
     */
    public void addbookmarkQuestion(int page) {
        // Rows for this chapter and page; column 3 is compared with the page to detect an existing
        // bookmark.
        Cursor cursor = db.view((Integer) selectedChapter,page);
        while (cursor.moveToNext()) {
            int pid = cursor.getInt(3);
            if(pid==page) {
                bookmarked=1;
            }
        }
        cursor.close();
        if(bookmarked==0){
            // The "bookmarkid" counter supplies the new row id and is then incremented; for
            // example, a counter of 5 inserts id 5 and stores 6.
            db.insert(mySharedPreferences.getInt("bookmarkid",0),(Integer)selectedChapter,page);
            myEditor.putInt("bookmarkid",mySharedPreferences.getInt("bookmarkid",0)+1);
            myEditor.apply();
            Toast.makeText(PDFView_Activity.this, "Page Bookmarked", Toast.LENGTH_SHORT).show();
        } else if (bookmarked==1) {
            Toast.makeText(PDFView_Activity.this, "Already Bookmarked.", Toast.LENGTH_SHORT).show();
            bookmarked=0;
        }
    }

    public void getdata(){

        // Rebuilds the list from the database; columns 0, 1 and 2 hold the row id, chapter and
        // page position.
        BPageList.clear();

        BookmarkPageModel bookmarkPageModel;

        Cursor cursor = db.getdata((Integer) selectedChapter);

        while (cursor.moveToNext()){
            bookmarkPageModel = new BookmarkPageModel();

            bookmarkPageModel.setId(cursor.getInt(0));
            bookmarkPageModel.setChapterno(cursor.getInt(1));
            bookmarkPageModel.setPageno(cursor.getInt(2));

            BPageList.add(bookmarkPageModel);
        }
        cursor.close();

        // The list screen opens only when the chapter has bookmarks; request code 99 ties its
        // return to onActivityResult.
        if (!BPageList.isEmpty()){
            Intent intent = new Intent(this,BookmarkPagesActivity.class);
            intent.putExtra("all",BPageList);
            intent.putExtra("chapter",selectedChapter);
            startActivityForResult(intent, 99);
        }
        else
        {
            Toast.makeText(c, "No Bookmarked Pages Available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs on any result code, so even leaving the list with Back jumps to the last stored
        // "prefpageno", or to 0 if none was ever stored.
        if (requestCode==99)
        {
            book.jumpTo(mySharedPreferences.getInt("prefpageno",0) );
        }
    }

}
