/*
 * Stand-in for the StartApp SDK, which no registry here serves. There is no ad network here:
 * a load request is logged and never filled, so no ad is ever ready and no listener is called.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd {

    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        Log.d(StartAppSDK.TAG, "StartAppAd loadAd " + adMode);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        Log.d(StartAppSDK.TAG, "StartAppAd showAd");
    }
}
