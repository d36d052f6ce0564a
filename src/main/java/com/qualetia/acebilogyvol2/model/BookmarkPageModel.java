/*
 * A mutable bookmark record filled through setters; being Serializable lets a list of them travel
 * in an Intent extra. chapterno has a setter but no getter, so readers see only the id and the
 * page.
 */
package com.qualetia.acebilogyvol2.model;

import java.io.Serializable;

/**
 * One bookmarked page of a chapter. PDFView_Activity sends a list of them to
 * BookmarkPagesActivity as an extra.
 */
public class BookmarkPageModel implements Serializable {
    private int id;
    private int chapterno;
    private int pageno;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChapterno(int chapterno) {
        this.chapterno = chapterno;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
