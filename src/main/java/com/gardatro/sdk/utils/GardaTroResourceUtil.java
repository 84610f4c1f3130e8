package com.gardatro.sdk.utils;

import android.content.Context;

public class GardaTroResourceUtil {

    /** The id of the drawable of that name in the app's package, or 0. */
    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
