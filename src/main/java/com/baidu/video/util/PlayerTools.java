/*
 * Converts density-independent pixels to pixels for the current screen.
 */
package com.baidu.video.util;

import android.content.Context;

/**
 * Small helpers for the player's views.
 */
public final class PlayerTools {

    private PlayerTools() {
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // plus 0.5, so 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
