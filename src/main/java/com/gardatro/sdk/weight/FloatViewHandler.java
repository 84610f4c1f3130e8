/*
 * Switches the float view to its hidden image when a hide message arrives.
 */
package com.gardatro.sdk.weight;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

/**
 * Message 0 from FloatViewHideTask shows the float view's hidden state, unless it is pressed.
 */
final class FloatViewHandler extends Handler {

    private final FloatView floatView;

    FloatViewHandler(FloatView view) {
        // Binding to the main looper makes setImageResource run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        floatView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and a pressed view keeps its image.
        if (msg.what == 0 && !floatView.pressed) {
            floatView.setImageResource(GardaTroResourceUtil.getDrawable(floatView.getContext(),
                    "ly_user_center_hide"));
        }
    }
}
