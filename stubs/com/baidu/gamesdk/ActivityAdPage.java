/* Stand-in for the Baidu game SDK's ad page (see BDGameSDK): it shows no ad and logs what it is told. */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAdPage {

    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onResume() {
        Log.i(BDGameSDK.TAG, "adPage onResume");
    }

    public void onStop() {
        Log.i(BDGameSDK.TAG, "adPage onStop");
    }

    public void onDestroy() {
        Log.i(BDGameSDK.TAG, "adPage onDestroy");
    }
}
