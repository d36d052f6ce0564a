/*
 * Binds each bookmark to a grid cell that shows its page number and a delete icon. Tapping delete
 * removes the bookmark through BookmarkPagesActivity and reloads the list; tapping the cell stores
 * the page in the "mysession" preferences and closes that activity. The context passed in must be
 * a BookmarkPagesActivity, or the casts in the listeners throw.
 */
package com.qualetia.acebilogyvol2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.acebilogyvol2.R;
import com.qualetia.acebilogyvol2.model.BookmarkPageModel;

import java.util.List;

public class BookpageAdapater extends RecyclerView.Adapter<BookpageAdapater.myclass> {

    Context context;
    List<BookmarkPageModel> BqList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public BookpageAdapater(Context context, List<BookmarkPageModel> bqList) {
        this.context = context;
        BqList = bqList;
        // This is the same "mysession" file that PDFView_Activity reads "prefpageno" from when
        // this screen closes.
        preferences = context.getSharedPreferences("mysession",Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @NonNull
    @Override
    public myclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bookpage_lay,parent,false);
        return new myclass(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull myclass holder, int position) {
        BookmarkPageModel model = BqList.get(position);
        // Stored pages are zero-based positions, so a bookmark saved at position 24 is shown as
        // "25".
        holder.pageno.setText(""+(model.getPageno()+1));

        // Delete and reload run in this order so the rebuilt list no longer contains the removed
        // row.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BookmarkPagesActivity)context).deletePage(model.getId());
                ((BookmarkPagesActivity)context).getdata();
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before loadPage finishes the activity; apply updates the in-memory
                // preferences at once, so the caller's read sees the new value even before the
                // disk write completes.
                editor.putInt("prefpageno",model.getPageno());
                editor.apply();
                ((BookmarkPagesActivity)context).loadPage();
            }
        });

    }

    @Override
    public int getItemCount() {
        return BqList.size();
    }

    public static class myclass extends RecyclerView.ViewHolder{
        TextView pageno;
        ImageView delete;
        public myclass(@NonNull View itemView) {
            super(itemView);
            pageno = itemView.findViewById(R.id.pageno);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
