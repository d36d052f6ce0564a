/*
 * Shows one chapter's bookmarked pages in a four-column grid, starting from the list passed in the
 * launching intent. Its adapter calls back into it: deletePage removes a row, getdata rebuilds the
 * list from the database and swaps in a new adapter, and loadPage finishes the screen so the
 * caller can jump to the chosen page.
 */
package com.qualetia.acebilogyvol2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.acebilogyvol2.R;
import com.qualetia.acebilogyvol2.database.BookmarkPage;
import com.qualetia.acebilogyvol2.model.BookmarkPageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookmarkPagesActivity extends AppCompatActivity {

    Toolbar toolbar;
    BookmarkPage db;
    RecyclerView recyclerView;
    List<BookmarkPageModel> listbqPages;
    int chapter;
    int field;
    BookpageAdapater adapater;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);

        setContentView(R.layout.activity_bookmark_pages);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        db = new BookmarkPage(this);
        recyclerView = findViewById(R.id.bqrecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this , 4));
        recyclerView.setHasFixedSize(true);

        Intent intent = getIntent();
        // The list arrives as a Serializable extra under "all" and must be an ArrayList; getdata
        // later clears and refills this same list object.
        listbqPages = (ArrayList<BookmarkPageModel>)getIntent().getSerializableExtra("all");
        // chapter selects which rows getdata reloads; without the extra it falls back to chapter
        // 0.
        chapter = intent.getIntExtra("chapter",0);
        field = intent.getIntExtra("field",0);

        adapater = new BookpageAdapater(this , listbqPages);
        recyclerView.setAdapter(adapater);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes by row id only and leaves the on-screen list untouched; the adapter calls getdata
     * right after to refresh it.
     */
    public void deletePage(int Pid){
        db.delete(Pid);
        Toast.makeText(this, "Bookmark Removed.", Toast.LENGTH_SHORT).show();
    }

    public void getdata(){

        listbqPages.clear();

        BookmarkPageModel bookmarkPageModel;

        Cursor cursor = db.getdata(chapter);

        // Columns are read by position: 0 is the row id, 1 the chapter, 2 the page position.
        while (cursor.moveToNext()){
            bookmarkPageModel = new BookmarkPageModel();

            bookmarkPageModel.setId(cursor.getInt(0));
            bookmarkPageModel.setChapterno(cursor.getInt(1));
            bookmarkPageModel.setPageno(cursor.getInt(2));

            listbqPages.add(bookmarkPageModel);
        }
        cursor.close();

        adapater = new BookpageAdapater(this,listbqPages);
        recyclerView.setAdapter(adapater);
    }

    /**
     * Ending the activity returns control to PDFView_Activity, which reads the page the adapter
     * stored under "prefpageno".
     */
    public void loadPage(){
        finish();
    }

}
