package com.bririrex.game.utils;

import android.util.Log;

/**
 * The SG framework's log, under one tag.
 */
public class SGLog {

    private static final String TAG = "SGLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
