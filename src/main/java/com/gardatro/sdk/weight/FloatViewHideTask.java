package com.gardatro.sdk.weight;

import java.util.TimerTask;

/**
 * 悬浮窗的定时任务
 */
final class FloatViewHideTask extends TimerTask {
    final FloatView floatView;
    FloatViewHideTask(FloatView floatView) {
        this.floatView = floatView;
    }
    @Override
    public final void run() {
        // Cleared first so scheduleHide can schedule a new hide.
        floatView.hideScheduled = false;
        // Hands off to the view's handler instead of touching the view from the timer thread.
        floatView.handler.sendEmptyMessage(0);
    }

}
