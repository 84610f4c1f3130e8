/*
 * Tests the two floating window views, FloatView and FloatView1, under Robolectric. Each view is
 * added to the window manager with the SDK's shared window params and gets synthetic touches
 * straight through onTouchEvent. A click counter, bumped by each view's click listener, tells a
 * tap apart from a drag. drag() is the common press-and-move step, and the tests then check what
 * each view does on release and, for FloatView, after three idle seconds.
 */
package com.gardatro.sdk.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The float views in a window, driven by touches. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Starts at 0 in every test, since JUnit makes a new instance for each test method.
     */
    private int clicks;

    private <V extends ImageView> V added(V view) {
        // Starts on the hide image, so a switch to the normal image on press is visible to drag().
        view.setImageResource(GardaTroResourceUtil.getDrawable(app, "ly_user_center_hide"));
        view.setOnClickListener(v -> clicks++);
        windowManager.addView(view, GardaTroGameSDK.windowParams);
        return view;
    }

    /** A touch at raw (x, y), 10 px right of and 20 px below the view's corner. */
    private static void touch(ImageView view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // offsetLocation shifts only the view-relative coordinates: getX/getY become (10, 20)
        // while getRawX/getRawY stay (x, y).
        event.offsetLocation(10 - x, 20 - y);
        view.onTouchEvent(event);
    }

    /** Presses at (100, 200) and moves to (300, 400): the window follows the touched point. */
    private WindowManager.LayoutParams drag(ImageView view) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        if (view instanceof FloatView) {
            assertEquals(GardaTroResourceUtil.getDrawable(app, "ly_user_center_nomal"), shown(view));
        }
        touch(view, MotionEvent.ACTION_MOVE, 300, 400);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        // The window corner is the raw point minus the offset inside the view: 300 - 10 = 290 and
        // 400 - 20 = 380.
        assertEquals(290, params.x);
        assertEquals(380, params.y);
        return params;
    }

    private int shown(ImageView view) {
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void floatViewDragsSnapsAndClicks() {
        FloatView view = added(new FloatView(app));
        WindowManager.LayoutParams params = drag(view);
        touch(view, MotionEvent.ACTION_UP, 300, 400);
        // Release moves x to 0 and keeps y, and the moved press counts as no click.
        assertEquals(0, params.x);
        assertEquals(380, params.y);
        assertEquals(0, clicks);
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        // A release 4 px off the press point still counts as a click.
        touch(view, MotionEvent.ACTION_UP, 104, 196);
        assertEquals(1, clicks);
    }

    @Test
    public void floatViewHidesThreeSecondsAfterCreationOrReleaseUnlessPressed() throws Exception {
        int normal = GardaTroResourceUtil.getDrawable(app, "ly_user_center_nomal");
        int hidden = GardaTroResourceUtil.getDrawable(app, "ly_user_center_hide");
        // Both images must exist and differ, or the image checks below could pass without proving
        // anything.
        assertNotEquals(0, normal);
        assertNotEquals(hidden, normal);
        FloatView idle = added(new FloatView(app));
        idle.setImageResource(normal);
        FloatView held = added(new FloatView(app));
        touch(held, MotionEvent.ACTION_DOWN, 100, 200);
        // Waits past the three-second limit, then idles the main looper so work posted to it runs
        // before the checks.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hidden, shown(idle));
        assertEquals(normal, shown(held));
        // Releasing starts the idle count again for the held view.
        touch(held, MotionEvent.ACTION_UP, 100, 200);
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hidden, shown(held));
    }

    @Test
    public void floatView1DragsAndClicks() {
        FloatView1 view = added(new FloatView1(app));
        WindowManager.LayoutParams params = drag(view);
        // FloatView1 follows the release point as well (308 - 10, 404 - 20) and does not move to
        // the edge.
        touch(view, MotionEvent.ACTION_UP, 308, 404);
        assertEquals(298, params.x);
        assertEquals(384, params.y);
        assertEquals(0, clicks);
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        // An 8 px and 9 px drift still counts as a click here.
        touch(view, MotionEvent.ACTION_UP, 108, 191);
        assertEquals(1, clicks);
    }
}
