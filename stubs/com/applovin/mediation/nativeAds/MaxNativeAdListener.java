/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves. There is no ad network here:
 * a load request is logged and never filled, so no ad is ever ready and no listener is called.
 */
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public interface MaxNativeAdListener {
    void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad);

    void onNativeAdLoadFailed(String adUnitId, MaxError error);

    void onNativeAdClicked(MaxAd ad);
}
