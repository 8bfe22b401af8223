/*
 * Application entry point that prepares multidex, runs the DexBridge hook before the framework's
 * onCreate, starts AppLovin SDK initialization and creates the AppOpenManager.
 */
package com.tornetix.czechdutchtranslator;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // SafeDK hooks run before the application starts
        Logger.d("SafeDK|SafeDK: App> Lcom/tornetix/czechdutchtranslator/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        MultiDex.install(this);

        AppLovinSdk.initializeSdk( this, configuration -> {
        });

        // The instance is not stored; it works through the process lifecycle observer its
        // constructor registers.
        new AppOpenManager(this);
    }

}
