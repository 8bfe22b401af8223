/*
 * Shows an app-open ad whenever the process returns to the foreground. The constructor registers
 * with the process lifecycle, creates the ad and starts a load. Each ON_START then shows a ready
 * ad once the AppLovin SDK reports itself initialized, or starts another load. Hiding an ad or
 * failing a load reloads at once, so an ad is usually ready by the next start.
 */
package com.tornetix.czechdutchtranslator;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import helper.AdUnitIds;

public class AppOpenManager implements LifecycleObserver, MaxAdListener {

    public AppOpenManager(Context myApplication) {
        // Registration comes before the fields are set, and addObserver replays lifecycle states
        // the process has already passed at once, so showAdIfReady guards against appOpenAd still
        // being null.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        context = myApplication;
        appOpenAd = new MaxAppOpenAd(AdUnitIds.appOpenAdUnitId, context);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
    }

    private final Context context;
    private final MaxAppOpenAd appOpenAd;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfReady();
    }

    private void showAdIfReady() {
        if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) {
            return;
        }

        if (appOpenAd.isReady()) {
            appOpenAd.showAd(AdUnitIds.appOpenAdUnitId);
        } else {
            appOpenAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {}

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
    }
}
