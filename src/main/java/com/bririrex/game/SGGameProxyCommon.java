package com.bririrex.game;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.interf.SGCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.net.SGHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SG config and the calls to the SG server: the user's server query and the upload permission.
 */
public class SGGameProxyCommon {

    /** sg_config.properties: appid, appkey, sdkVersion, orientation, sgServer (the SG server's address). */
    public final Properties mProperties = new Properties();
    public String platform;
    public SGCallBackInf serverCallback;
    public int serverRetryCount = 0;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    private SGCallBackInf permissionCallback;

    protected SGGameProxyCommon() {
        InputStream in = SGGameProxyCommon.class.getClassLoader().getResourceAsStream("sg_config.properties");
        try {
            mProperties.load(in);
            in.close();
        } catch (IOException e) {
            SGLog.e("sg_config.properties unreadable: " + e);
        }
        SGVar.orientation = Integer.parseInt(mProperties.getProperty("orientation", "0"));
    }

    /**
     * Asks the SG server for the logged-in user's server. The callback gets {"server":"<id>"} with
     * code 1000, the fallback when the user has no server, or the failure after two retries.
     */
    public void queryServer(SGResult fallback, SGCallBackInf callback) {
        serverCallback = callback;
        retryResultServer(fallback);
    }

    public void retryResultServer(SGResult fallback) {
        SGHttpClient.get(serverUrl("server"), new ProxyHolder(this, fallback));
    }

    /** Makes the platform from the SG server readable in mProperties. */
    public void updatePlatform() {
        mProperties.setProperty("platform", platform);
    }

    /**
     * Asks the SG server whether the logged-in user may upload. When allowed, the callback gets the
     * upload token as its message, on the activity's UI thread; otherwise it is not called.
     */
    public void requestUploadPermission(Activity activity, SGCallBackInf callback) {
        permissionCallback = callback;
        SGHttpClient.get(serverUrl("permission"), new UploadPermissionCallback(this, activity));
    }

    public void performPermissionCallback(Activity activity, final String token) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                permissionCallback.onComplete(SGResult.withCodeMsg(1000, token));
            }
        });
    }

    private String serverUrl(String path) {
        String uid = SGVar.meUser.uid;
        return mProperties.getProperty("sgServer") + "/" + path + "?uid=" + (uid == null ? "" : Uri.encode(uid));
    }
}
