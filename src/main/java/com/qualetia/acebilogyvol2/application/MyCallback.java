/*
 * Callback that AppManage runs to resume its caller after an interstitial.
 */
package com.qualetia.acebilogyvol2.application;

public interface MyCallback {
    void callbackCall();
}
