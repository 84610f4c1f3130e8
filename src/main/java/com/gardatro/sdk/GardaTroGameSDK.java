package com.gardatro.sdk;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Holds the layout params of the float window, which the float views move.
 */
public class GardaTroGameSDK {

    /** Ready to add with WindowManager.addView: an overlay at the top left, sized to its view. */
    public static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

    static {
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
    }
}
