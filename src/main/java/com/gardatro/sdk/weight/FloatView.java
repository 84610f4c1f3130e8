/*
 * Drags an image view that floats in its own window. Each touch moves the window's layout
 * parameters with the finger, snaps it back to the left edge on release, and reports a short tap
 * as a click. The layout parameters are the SDK's shared GardaTroGameSDK.windowParams, and the
 * view must already be added to the window manager before the first drag. A 3000 ms timer task is
 * queued on construction and after each release; it posts message 0 to the handler.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

import java.util.Timer;

/**
 * 可拖動的懸浮view FloatView
 */
public class FloatView extends ImageView {
    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private View.OnClickListener clickListener;

    private float touchOffsetX;

    private float touchOffsetY;

    private float rawX;

    private float rawY;

    private float downRawX;

    private float downRawY;

    boolean pressed;

    /**
     * True while a hide task is pending; FloatViewHideTask.run clears it, so scheduleHide keeps at
     * most one task queued.
     */
    boolean hideScheduled;

    /**
     * Receives the empty message 0 that the hide task sends from the timer thread.
     */
    Handler handler = new FloatViewHandler(this);

    // One timer thread per view runs every hide task.
    private final Timer timer = new Timer();

    public FloatView(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The reference is shared, not copied, so every x/y change here also changes
        // GardaTroGameSDK.windowParams.
        layoutParams = GardaTroGameSDK.windowParams;
        scheduleHide();
    }

    private void scheduleHide() {
        if (!hideScheduled) {
            hideScheduled = true;
            timer.schedule(new FloatViewHideTask(this), 3000L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        // The visible frame's top edge is the status bar height; subtracting it puts rawY in
        // window coordinates, e.g. a raw 500 with top 60 gives 440.
        int statusBarHeight = frame.top;
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                setImageResource(GardaTroResourceUtil.getDrawable(getContext(),
                        "ly_user_center_nomal"));
                // The finger's offset inside the view keeps that point under the finger: local x
                // 20 at raw 300 places the window at x 280.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                layoutParams.x = (int) (rawX - touchOffsetX);
                layoutParams.y = (int) (rawY - touchOffsetY);
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // a touch that barely moved counts as a click
                boolean isClick = Math.abs(rawX - downRawX) < 5.0f && Math.abs(rawY - downRawY) < 5.0f;
                // snap back to the left edge
                layoutParams.x = 0;
                layoutParams.y = (int) (rawY - touchOffsetY);
                windowManager.updateViewLayout(this, layoutParams);
                // Each release queues a new hide, unless one is already pending.
                scheduleHide();
                if (isClick && this.clickListener != null) {
                    this.clickListener.onClick(this);
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP arriving for this gesture.
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is stored only for onTouchEvent, which never calls the superclass, so it
        // fires only from ACTION_UP.
        this.clickListener = l;
    }
}
