/*
 * Stand-in for the SafeDK ad-SDK instrumentation hooks, which no registry here serves.
 */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
