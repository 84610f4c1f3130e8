/*
 * Handles the answer to an upload-permission request. The response body is parsed into
 * SGFrameDataJson, and only when it is OK and allowUpload is true is the token in field t passed,
 * with the stored activity, to the proxy's performPermissionCallback. Any other answer is dropped
 * without a callback.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;

final class UploadPermissionCallback extends SGHttpRequestDelegate {

    private final Activity activity;
    final SGGameProxyCommon proxy;


    UploadPermissionCallback(SGGameProxyCommon common, Activity act) {
        super();
        proxy = common;
        activity = act;
    }

    @Override
    public final void onComplete(SGResponseJson json) {
        SGFrameDataJson data = new SGFrameDataJson().init(json.bodyString(), true);
        if(data.isOK() && data.getBoolean("allowUpload")) {
            String token = data.getString("t");
            proxy.performPermissionCallback(activity, token);
        }

    }
}
