// Stand-in for Google Mobile Ads, an ad service not served here: only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports the end of initialization later on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Skips all setup and ignores the context, unlike Google Mobile Ads, which initializes
        // before calling back.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
