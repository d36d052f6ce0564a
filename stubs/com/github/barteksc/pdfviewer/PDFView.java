// Stand-in for the PDF viewer, whose renderer is native Android code that cannot load here: only
// what this app calls. It keeps the pages it is given and the reading position, and draws no page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private int[] pages = new int[0];
    private int currentPage;
    private boolean nightMode;
    private OnPageChangeListener onPageChangeListener;
    private OnLongPressListener onLongPressListener;
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (onLongPressListener != null) onLongPressListener.onLongPress(e);
        }
    });

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /** Moves to a position in the page list, clamped to it. */
    public void jumpTo(int page, boolean withAnimation) {
        currentPage = Math.max(0, Math.min(page, pages.length - 1));
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pages.length);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private int[] pageNumbers;
        private boolean nightMode;
        private OnPageChangeListener onPageChangeListener;
        private OnLongPressListener onLongPressListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * The password is ignored here; the library passes it on to open an encrypted document.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator pages(int... pageNumbers) {
            this.pageNumbers = pageNumbers;
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        /**
         * The handle is ignored here, so no scroll handle is drawn.
         */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator onLongPress(OnLongPressListener onLongPressListener) {
            this.onLongPressListener = onLongPressListener;
            return this;
        }

        /** Opens the asset; a missing one is logged and nothing is shown, as in the viewer. */
        public void load() {
            try (InputStream document = getContext().getAssets().open(assetName)) {
                PDFView.this.pages = pageNumbers;
                PDFView.this.nightMode = nightMode;
                PDFView.this.onPageChangeListener = onPageChangeListener;
                PDFView.this.onLongPressListener = onLongPressListener;
                jumpTo(defaultPage);
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
            }
        }
    }
}
