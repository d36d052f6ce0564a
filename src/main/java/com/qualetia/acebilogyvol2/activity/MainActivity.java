/*
 * Shows the chapter titles from the chapters string array in a plain list under the toolbar. A tap
 * goes through AppManage.loadAdmobInterstitial with the "yes" timer, and only its callback starts
 * the reader. So nothing opens until the interstitial has been dismissed, or the helper has
 * skipped it.
 */
package com.qualetia.acebilogyvol2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qualetia.acebilogyvol2.R;
import com.qualetia.acebilogyvol2.application.AppManage;

/**
 * The launcher. Lists the chapters and opens the tapped one in PDFView_Activity, after the
 * interstitial when one is loaded.
 */
public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView chapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        chapterList = findViewById(R.id.chapterList);
        chapterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.chapters)));
        chapterList.setOnItemClickListener((parent, view, position, id) ->
                AppManage.getInstance(this).loadAdmobInterstitial("yes", this, () -> {
                    Intent intent = new Intent(MainActivity.this, PDFView_Activity.class);
                    // The list position is passed unchanged as a zero-based chapter index: tapping
                    // the third title sends 2, which the reader titles Ch_3.
                    intent.putExtra("selectedChapterNo", position);
                    startActivity(intent);
                }));
    }
}
