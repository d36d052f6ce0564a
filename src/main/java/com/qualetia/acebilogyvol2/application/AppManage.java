/*
 * Shows the shared interstitial ad held by Global before a caller continues, and resumes the
 * caller through its MyCallback. That happens right away when no ad is shown, or after the ad is
 * closed or fails to show. loadAdmobInterstitial stores the callback in a static field, picks a
 * mode from its timer argument and shows global.mInterstitialAd1 if one is loaded. The full-screen
 * handlers then clear the ad, ask Global to load the next one and run interstitialCallBack. In
 * "yes" mode, Global's timer string throttles ads until Global.startTimer sets it back to "true".
 */
package com.qualetia.acebilogyvol2.application;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qualetia.acebilogyvol2.Class.CommonApiCall;

public class AppManage {

    /**
     * Created once by getInstance; the static context comes from that first call unless the public
     * constructor is called again.
     */
    private static AppManage mInstance;
    static Context activity;
    public static Global global;
    /**
     * Pending continuation for the current ad; a later loadAdmobInterstitial call replaces it.
     */
    static MyCallback myCallback;

    public AppManage(Context context) {
        activity = context;
    }

    public static AppManage getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppManage(context);
        }
        // Refreshed on every call, so global reflects the running Application instance.
        global = Global.getInstance();
        return mInstance;
    }



    /**
     * The callback is cleared before running, so the dismiss and failure paths cannot fire it
     * twice, and a callback that requests another interstitial keeps the new caller's callback.
     */
    public void interstitialCallBack() {
        if (myCallback != null) {
            MyCallback callback = myCallback;
            myCallback = null;
            callback.callbackCall();
        }
    }


    public void loadAdmobInterstitial(String timer, Activity pactivity, MyCallback callback) {
        // Stored before any check, so every branch below can finish through interstitialCallBack.
        myCallback = callback;
        // Without ad ids or an interstitial id no ad can be shown, and the final else resumes the
        // caller at once.
        if (CommonApiCall.adsIds != null && CommonApiCall.adsIds.getgInterstititalId() != null) {

            if (timer.equalsIgnoreCase("yes")) {
                // In throttled mode an ad is offered only when the timer is unset, blank, the text
                // "null" or "true". The timer is set to "false" and the 20-second countdown starts
                // before the code checks for a loaded ad, so a miss also blocks ads until the
                // countdown ends.
                if (global.isEmptyString(global.getTimer()) || global.getTimer().equals("true")) {
                    global.setTimer("false");
                    global.startTimer();

                    if (global.mInterstitialAd1 != null) {
                        global.mInterstitialAd1.show(pactivity);
                        // The listener is attached after show(). Dismissal or failure drops the
                        // used ad, preloads another and resumes the caller. A successful show only
                        // drops the reference, so the caller waits for dismissal.
                        global.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                global.mInterstitialAd1 = null;
                                global.loadAd();
                                interstitialCallBack();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                global.mInterstitialAd1 = null;
                                global.loadAd();
                                interstitialCallBack();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                global.mInterstitialAd1 = null;
                            }
                        });
                    } else {
                        interstitialCallBack();
                    }
                } else {
                    // Still inside the throttle window, so the caller continues without an ad.
                    interstitialCallBack();
                }
            } else if (timer.equalsIgnoreCase("fix")) {
                if (global.mInterstitialAd1 != null) {
                    global.mInterstitialAd1.show(pactivity);
                    global.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            global.mInterstitialAd1 = null;
                            global.loadAd();
                            interstitialCallBack();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            global.mInterstitialAd1 = null;
                            global.loadAd();
                            interstitialCallBack();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            global.mInterstitialAd1 = null;
                        }
                    });
                } else {
                    interstitialCallBack();
                }
            } else {
                if (global.mInterstitialAd1 != null) {
                    global.mInterstitialAd1.show(pactivity);
                    global.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            global.mInterstitialAd1 = null;
                            global.loadAd();
                            interstitialCallBack();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            global.mInterstitialAd1 = null;
                            global.loadAd();
                            interstitialCallBack();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            global.mInterstitialAd1 = null;
                        }
                    });
                } else {
                    interstitialCallBack();
                }
            }
        } else interstitialCallBack();
    }

}
