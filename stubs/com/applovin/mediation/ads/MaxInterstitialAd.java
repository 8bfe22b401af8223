/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves. There is no ad network here:
 * a load request is logged and never filled, so no ad is ever ready and no listener is called.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {

    private final String adUnitId;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
    }

    public void loadAd() {
        Log.d(AppLovinSdk.TAG, "MaxInterstitialAd loadAd " + adUnitId);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        Log.d(AppLovinSdk.TAG, "MaxInterstitialAd showAd " + adUnitId);
    }

    public void destroy() {
        Log.d(AppLovinSdk.TAG, "MaxInterstitialAd destroy " + adUnitId);
    }
}
