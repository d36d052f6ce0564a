/*
 * Builds MainActivity through its full lifecycle and drains the main looper. It then prints the
 * activity title and each chapter title from the list's adapter. It draws the window's decor view
 * into a bitmap of the view's own size and writes that as a PNG. The target directory must already
 * exist, or FileOutputStream throws.
 */
package com.qualetia.acebilogyvol2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.qualetia.acebilogyvol2.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start command: starts the app under Robolectric, its host here, as a device would
 * (Global from the manifest, the lifecycle-process provider, then the launcher), prints what the
 * screen shows and saves it as target/screen.png. Its name keeps it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Sets up ProcessLifecycleOwner before the activity starts, as AdsTest does, so the
        // process can reach its foreground events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup, such as ad callbacks delivered on the main looper, before
        // the screen is read.
        shadowOf(getMainLooper()).idle();

        System.out.println(main.getTitle());
        ListAdapter chapters = ((ListView) main.findViewById(R.id.chapterList)).getAdapter();
        for (int i = 0; i < chapters.getCount(); i++) {
            System.out.println("  " + chapters.getItem(i));
        }
        View screen = main.getWindow().getDecorView();
        // Relies on setup having laid the window out: a zero width or height makes createBitmap
        // throw, and NATIVE graphics mode is what gives draw real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
