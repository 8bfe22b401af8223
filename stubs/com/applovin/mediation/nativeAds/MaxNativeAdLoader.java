/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves. There is no ad network here:
 * a load request is logged and never filled, so no ad is ever ready and no listener is called.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {

    private final String adUnitId;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
    }

    public void loadAd() {
        Log.d(AppLovinSdk.TAG, "MaxNativeAdLoader loadAd " + adUnitId);
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        Log.d(AppLovinSdk.TAG, "MaxNativeAdLoader destroy " + adUnitId);
    }
}
