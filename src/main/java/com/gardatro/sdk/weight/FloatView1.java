/*
 * Drags an image view in its own window by moving the SDK's shared GardaTroGameSDK.windowParams
 * with the finger. ACTION_DOWN records the finger's offset inside the view, and ACTION_MOVE and
 * ACTION_UP place the window at the raw touch point minus that offset. A release within 10 px of
 * the press on both axes counts as a click. The view is not snapped to an edge and has no hide
 * timer.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;

/**
 * 自定义的可拖动悬浮view FloatView1
 */
public class FloatView1 extends ImageView {

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private float touchOffsetX;

    private float touchOffsetY;

    private float rawX;

    private float rawY;

    private float downRawX;

    private float downRawY;

    private OnClickListener clickListener;

    public FloatView1(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = GardaTroGameSDK.windowParams;
    }


    /**
     * Moves the window so the touched point stays under the finger: raw (300,440) with offset
     * (20,30) gives (280,410).
     */
    private void updatePosition() {
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        System.out.println("statusBarHeight:" + statusBarHeight);
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                updatePosition();
                // The offsets are cleared after the final move; the next ACTION_DOWN sets them
                // again before any ACTION_MOVE reads them.
                touchOffsetY = touchOffsetX = 0;
                // The threshold is 10 px on each axis, e.g. a press at (100,200) and release at
                // (108,195) still clicks. The listener runs after the final position update.
                if (Math.abs(rawX - downRawX) < 10 && Math.abs(rawY - downRawY) < 10 && clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only onTouchEvent calls this listener; the superclass click handling is never reached.
        this.clickListener = l;
    }


}
