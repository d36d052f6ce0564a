/*
 * Adds an adaptive anchored Google banner to a caller-supplied LinearLayout when
 * CommonApiCall.adsIds holds a banner unit id, and does nothing otherwise. The banner width is the
 * display width converted from pixels to density-independent units for the current orientation.
 */
package com.qualetia.acebilogyvol2.Class;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsUtils {

    public static void showGoogleBannerAd(Context context, LinearLayout googleAdView, WindowManager windowManager){
        if (CommonApiCall.adsIds != null && CommonApiCall.adsIds.getgBannerId() != null) {
            googleAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();
            // Each call creates and appends a fresh AdView, so calling twice on one container adds
            // two banners.
            AdView mAdView = new AdView(context);
            mAdView.setAdSize(getAdSize(windowManager, context));
            mAdView.setAdUnitId(CommonApiCall.adsIds.getgBannerId());
            mAdView.loadAd(adRequest);
            googleAdView.addView(mAdView);
        }
    }

    private static AdSize getAdSize(WindowManager windowManager, Context context) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Example: 1080 pixels at density 2.625 gives 411.4, which the cast truncates to 411 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

}
