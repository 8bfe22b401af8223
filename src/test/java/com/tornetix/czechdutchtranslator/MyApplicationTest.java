/*
 * Checks what the application class does at process start and when the app comes to the
 * foreground, using the log lines the ad SDKs write through android.util.Log, as Robolectric
 * captures them. log() turns each captured entry into "tag: message" text and is shared with the
 * screen tests.
 */
package com.tornetix.czechdutchtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    static List<String> log() {
        return ShadowLog.getLogs().stream().map(item -> item.tag + ": " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void startInitializesTheSdkAndRequestsAnAppOpenAd() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MyApplication);
        List<String> log = log();
        // This line shows the application's onCreate ran; the count of exactly 1 shows that start
        // requests the app-open ad once, not twice.
        assertTrue(log.contains("SafeDK: SafeDK|SafeDK: App> Lcom/tornetix/czechdutchtranslator/MyApplication;->onCreate()V"));
        assertTrue(log.contains("AppLovinSdk: initializeSdk"));
        assertEquals(1, log.stream().filter("AppLovinSdk: MaxAppOpenAd loadAd app-open-ad-unit-id"::equals).count());
    }

    @Test
    public void comingToTheForegroundRequestsAnAppOpenAd() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process");
        // Clearing drops the start-up lines, so the load found below comes from the move to the
        // foreground alone.
        ShadowLog.clear();

        Robolectric.buildActivity(HistoryActivity.class).setup();

        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        List<String> log = log();
        assertTrue(log.contains("AppLovinSdk: MaxAppOpenAd loadAd app-open-ad-unit-id"));
        // isReady of the app-open ad class here returns false, so no show is attempted.
        assertFalse(log.contains("AppLovinSdk: MaxAppOpenAd showAd app-open-ad-unit-id"));
    }
}
