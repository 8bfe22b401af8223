/*
 * Stand-in for the SafeDK ad-SDK instrumentation hooks, which no registry here serves.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
