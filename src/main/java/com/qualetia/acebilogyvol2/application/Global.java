/*
 * Application class that sets up ads and Firebase at start and holds state shared by the ad code:
 * the loaded interstitial, the throttle timer string that AppManage reads, and a path for PDF
 * files in internal storage. getInstance and applicationContext expose the running instance
 * through static fields that are set as the Application is built.
 */
package com.qualetia.acebilogyvol2.application;

import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.qualetia.acebilogyvol2.Class.AppOpenManager;
import com.qualetia.acebilogyvol2.Class.CommonApiCall;

import java.io.File;

public class Global extends MultiDexApplication {
    /**
     * Set in the constructor and again in onCreate; getInstance returns it.
     */
    private static Global mInstance;
    /**
     * Set in attachBaseContext, which runs before onCreate, for use by applicationContext().
     */
    private static Global instance;
    private static AppOpenManager appOpenManager;
    public InterstitialAd mInterstitialAd1;
    public static String path;

    /**
     * Throttle flag read by AppManage: null, blank or "true" allows an ad, and "false" blocks one
     * until startTimer resets it.
     */
    String timer;

    public static Context applicationContext() {
        return instance.getApplicationContext();
    }

    public static synchronized Global getInstance() {
        return mInstance;
    }


    public Global() {
        mInstance = this;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MultiDex.install(this);

        // A VmPolicy built with no detect or penalty options, replacing whatever policy was in
        // effect.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        FirebaseApp.initializeApp(this);

        // Ad ids are requested before loadAd, which loads nothing if adsIds or its interstitial id
        // is still null.
        CommonApiCall.loadAdsIds(this);
        loadAd();
        appOpenManager = new AppOpenManager(this);
        path = getFilesDir().getAbsolutePath() + File.separator + "my_pdf";

    }

    public void loadAd() {
        // A loaded ad replaces mInterstitialAd1; a failure logs the message and clears it.
        if (CommonApiCall.adsIds != null) {
            if (CommonApiCall.adsIds.getgInterstititalId() != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, CommonApiCall.adsIds.getgInterstititalId(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd1 = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG", loadAdError.getMessage());
                        mInterstitialAd1 = null;
                    }
                });
            }
        }
    }


    public void startTimer() {
        // The Handler is bound to the calling thread's looper; after 20000 ms (20 seconds) it sets
        // the timer back to "true".
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInstance.setTimer("true");
            }
        }, 20000);
    }


    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * True for null, for text that trims to empty, and for the literal "null" after trimming, such
     * as " null ".
     */
    public boolean isEmptyString(String data) {
        return data == null || data.trim().equals("null") || data.trim().length() <= 0;
    }
}
