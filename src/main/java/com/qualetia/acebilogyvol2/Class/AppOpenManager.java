/*
 * Keeps at most one app-open ad loaded and shows it over the tracked activity when the process
 * reaches ON_START. The activity callbacks keep currentActivity up to date, and the process
 * observer triggers the show. showAdIfAvailable either shows the held ad or, when it cannot, asks
 * fetchAd for one. After a dismissal the ad is dropped and a new one requested, so each loaded ad
 * is shown at most once. appOpenAd, currentActivity and isShowingAd are shared by all these
 * callbacks.
 */
package com.qualetia.acebilogyvol2.Class;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.qualetia.acebilogyvol2.application.Global;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground.
 * AppOpenManager_LifecycleAdapter calls onStart on the process's ON_START.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Global myApplication;
    /**
     * Null until a load completes and again after dismissal; while it is set, fetchAd requests
     * nothing.
     */
    private AppOpenAd appOpenAd;
    /**
     * The last started or resumed activity, the one an ad is shown over.
     */
    private Activity currentActivity;
    /**
     * Set by the showed callback and cleared by the dismissed one, so a foreground event during an
     * ad only fetches.
     */
    private boolean isShowingAd;

    public AppOpenManager(Global myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    /** Loads an ad unless one is loaded or there is no app-open id. */
    public void fetchAd() {
        // With no ids loaded or no app-open id, nothing is requested and showAdIfAvailable keeps
        // finding no ad.
        if (appOpenAd != null || CommonApiCall.adsIds == null || CommonApiCall.adsIds.getgAppOpenId() == null) {
            return;
        }
        // Only success is handled, so after a failed load appOpenAd stays null and the next
        // foreground event asks again.
        AppOpenAd.load(myApplication, CommonApiCall.adsIds.getgAppOpenId(), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    private void showAdIfAvailable() {
        // Any missing piece turns the show into a fetch: the first foreground event, with nothing
        // loaded yet, only starts a load, and a later one shows the ad.
        if (isShowingAd || appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        // Set before show so the shown and dismissed events reach this manager.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Compares with the tracked activity, so destroying some other activity keeps the current
        // one.
        if (currentActivity == activity) currentActivity = null;
    }
}
