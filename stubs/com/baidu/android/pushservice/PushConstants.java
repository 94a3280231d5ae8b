package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stands in for the push SDK (its service and servers cannot be had): starting the push service
 * does nothing, so no message ever arrives.
 */
public class PushConstants {

    /** Starts the SDK's push service. */
    public static void b(Context context) {
    }
}
