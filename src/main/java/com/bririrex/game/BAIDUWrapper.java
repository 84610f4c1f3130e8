/*
 * Reads the Baidu app settings, starts the Baidu game SDK and reports the result to
 * SGGameProxy.initCallBack. init, called from BAIDUActivityStubImpl.onCreate, reads appid, appkey
 * and sdkVersion from SGGameProxy's properties. initBDGameSDK then builds a BDGameSDKSetting and
 * calls BDGameSDK.init. Its answer sets BAIDUActivityStubImpl.isInit on success and reports succ
 * or unknown. sdkVersion is public because the login code puts it into the login Bundle.
 */
package com.bririrex.game;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

public class BAIDUWrapper {

    private static BAIDUWrapper uniqueInstance = null;
    /**
     * Set by init before initBDGameSDK reads it; it is also used to fetch announcements after a
     * successful init.
     */
    private Activity mainActivity = null;
    public String sdkVersion;
    private String appid;
    private String appkey;

    public static BAIDUWrapper instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BAIDUWrapper();
        }
        return uniqueInstance;
    }

    /**
     * A property missing from mProperties leaves its field null. Init success is reported here only
     * once the SDK's init answer has set isInit.
     */
    void init(Activity act) {
        mainActivity = act;
        appid = SGGameProxy.instance().mProperties.getProperty("appid");
        appkey = SGGameProxy.instance().mProperties.getProperty("appkey");
        sdkVersion = SGGameProxy.instance().mProperties.getProperty("sdkVersion");
        // Must follow the property reads, because the settings parse appid.
        initBDGameSDK();
        BDGameSDK.getAnnouncementInfo(act);
        SGLog.e("========init========appid:" + appid);
        // Only whether appkey is present is logged, never its value.
        SGLog.e("========init========appkey:" + (appkey == null ? "null" : "***"));

        SGLog.e("========init========sdkVersion:" + sdkVersion);
        if (BAIDUActivityStubImpl.isInit) {
            SGGameProxy.instance().initCallBack(SGResult.succ);
        }
    }

    BDGameSDK bdGameSDK;

    private void initBDGameSDK() {
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        // Integer.parseInt throws NumberFormatException when appid is missing or not a decimal
        // integer, before BDGameSDK.init is reached.
        mBDGameSDKSetting.setAppID(Integer.parseInt(appid));
        mBDGameSDKSetting.setAppKey(appkey);
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

        // 1 selects landscape, and 2 and 3 select portrait; any other value sets no orientation.
        switch(SGVar.orientation){
            case  1:
                mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
                break;
            case  2:
                mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
                break;
            case  3:
                mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
                break;
        }

        SGLog.e("========init========mainActivity:"+ mainActivity.getClass().getCanonicalName());
        BDGameSDK.init(mainActivity, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    //初始化成功
                    case 0:
                        Log.e("init ", "获取公告开始");
                        BDGameSDK.getAnnouncementInfo(mainActivity);
                        Log.e("init ", "获取公告结束");
                        Log.e("appKey", "=============");
                        SGLog.e("=========init=======success");
                        // Set before initCallBack, so a later call to init reports success
                        // directly.
                        BAIDUActivityStubImpl.isInit = true;
                        SGGameProxy.instance().initCallBack(SGResult.succ);
                        break;
                    //初始化失败
                    case -10:
                        SGGameProxy.instance().initCallBack(SGResult.unknown);
                        SGLog.e("=========init=======failed");
                        break;
                    default:
                        SGGameProxy.instance().initCallBack(SGResult.unknown);
                        SGLog.e("=========init=======unknown");
                }
            }
        });

    }
}
