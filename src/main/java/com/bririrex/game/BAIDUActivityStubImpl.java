/*
 * Connects the host activity's lifecycle to the Baidu game SDK. onCreate builds the analytics and
 * ad-page helpers and starts SDK setup through BAIDUWrapper. onResume, onPause, onStop and
 * onDestroy each call the base class first and then forward to those helpers and to BDGameSDK.
 * onCreate has to run before the others, because they dereference the fields it sets. The static
 * isInit flag is set by BAIDUWrapper's init response and read by BAIDUWrapper.init.
 */
package com.bririrex.game;

import android.app.Activity;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.bririrex.game.utils.SGLog;

public class BAIDUActivityStubImpl extends SGActivityStubBase {

    private ActivityAnalytics mActivityAnalytics;

    /**
     * Static, so it is shared by every instance, and each onCreate replaces the previous page.
     */
    private static ActivityAdPage mActivityAdPage;

    private static BAIDUActivityStubImpl uniqueInstance = null;
    public static boolean isInit = false;

    /**
     * Creates the instance lazily without synchronization; the public constructor still allows
     * separate instances.
     */
    public static BAIDUActivityStubImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BAIDUActivityStubImpl();
        }
        return uniqueInstance;
    }

    public BAIDUActivityStubImpl() {
    }

    @Override
    public void onCreate(Activity context) {
        super.onCreate(context);
        mActivityAnalytics = new ActivityAnalytics(context);
        mActivityAdPage = new ActivityAdPage(context, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {

            }
        });

        BAIDUWrapper.instance().init(context);

        SGLog.e("========init===========");
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        mActivityAdPage.onDestroy();
        SGLog.e("========onDestroy===========");
    }

    /**
     * The ad page is forwarded resume, stop and destroy but not pause, while analytics and
     * BDGameSDK get only resume and pause.
     */
    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        mActivityAnalytics.onResume();
        mActivityAdPage.onResume();
        BDGameSDK.onResume(context);
        SGLog.e("========onResume===========");
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        mActivityAnalytics.onPause();
        BDGameSDK.onPause(context);
        SGLog.e("========onPause===========");
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        mActivityAdPage.onStop();
        SGLog.e("========onStop===========");
    }
}
