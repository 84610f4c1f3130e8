package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.utils.SGLog;

/**
 * The lifecycle calls that a game forwards from its Activity; a channel extends it.
 */
public class SGActivityStubBase {

    public void onCreate(Activity context) {
        SGLog.i("onCreate " + context);
    }

    public void onDestroy(Activity context) {
        SGLog.i("onDestroy " + context);
    }

    public void onResume(Activity context) {
        SGLog.i("onResume " + context);
    }

    public void onPause(Activity context) {
        SGLog.i("onPause " + context);
    }

    public void onStop(Activity context) {
        SGLog.i("onStop " + context);
    }
}
