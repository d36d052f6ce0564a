/*
 * An immutable holder for three ad unit id strings, one for each kind of ad, fixed in the
 * constructor and read through getters. Any of them may be null; AppOpenManager checks its id
 * before loading.
 */
package com.qualetia.acebilogyvol2.model;

/**
 * The ad unit ids the app uses. A null id turns that kind of ad off.
 */
public class AdsIdsModel {
    private final String gBannerId;
    private final String gInterstititalId;
    private final String gAppOpenId;

    public AdsIdsModel(String gBannerId, String gInterstititalId, String gAppOpenId) {
        this.gBannerId = gBannerId;
        this.gInterstititalId = gInterstititalId;
        this.gAppOpenId = gAppOpenId;
    }

    public String getgBannerId() {
        return gBannerId;
    }

    public String getgInterstititalId() {
        return gInterstititalId;
    }

    public String getgAppOpenId() {
        return gAppOpenId;
    }
}
