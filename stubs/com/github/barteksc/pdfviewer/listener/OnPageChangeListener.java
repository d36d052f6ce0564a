// Stand-in for the PDF viewer, whose renderer is native Android code that cannot load here: only
// what this app calls. It keeps the pages it is given and the reading position, and draws no page.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
