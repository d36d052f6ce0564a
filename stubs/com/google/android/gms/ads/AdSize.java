// Stand-in for Google Mobile Ads, an ad service not served here: only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (in dp), 50 dp high on a phone and 90 dp on a wider screen. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed here; the library derives it from the device's screen.
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
