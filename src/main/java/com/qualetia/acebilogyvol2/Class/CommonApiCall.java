/*
 * Builds the shared AdsIdsModel from three string resources; adsIds stays null until loadAdsIds
 * runs, and AppOpenManager then loads nothing.
 */
package com.qualetia.acebilogyvol2.Class;

import android.content.Context;

import com.qualetia.acebilogyvol2.R;
import com.qualetia.acebilogyvol2.model.AdsIdsModel;

/**
 * Holds the ad unit ids, loaded at app start from the app's settings.
 */
public class CommonApiCall {

    public static AdsIdsModel adsIds;

    public static void loadAdsIds(Context context) {
        adsIds = new AdsIdsModel(context.getString(R.string.banner_id),
                context.getString(R.string.interstitial_id), context.getString(R.string.app_open_id));
    }
}
