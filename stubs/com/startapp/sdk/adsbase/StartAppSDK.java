/*
 * Stand-in for the StartApp SDK, which no registry here serves. There is no ad network here:
 * a load request is logged and never filled, so no ad is ever ready and no listener is called.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static final String TAG = "StartAppSDK";

    /**
     * returnAdsEnabled is ignored here, while the StartApp SDK uses it to turn return ads on or
     * off.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.d(TAG, "init " + appId);
    }
}
