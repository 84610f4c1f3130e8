/*
 * On the request thread, builds a result and a bundle of platform and server from the SG server's
 * body. It then posts both, with the fallback, to the proxy's main-looper handler. Success is
 * SGResult.succ; otherwise the unknown code with the server's msg.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * Takes the answer of the server query and hands it to ServerResultTask on the main looper.
 */
final class ProxyHolder extends SGHttpRequestDelegate {

    final SGGameProxyCommon proxy;
    private final SGResult fallbackResult;

    ProxyHolder(SGGameProxyCommon common, SGResult fallback) {
        proxy = common;
        fallbackResult = fallback;
    }

    @Override
    public final void onComplete(SGResponseJson json) {
        // A null or malformed body leaves an empty JSON object, so isOK is false and each string
        // is empty.
        SGFrameDataJson data = new SGFrameDataJson().init(json.bodyString(), true);
        SGResult result = data.isOK() ? SGResult.succ
                : SGResult.withCodeMsg(SGResult.unknown.code, data.getString("msg"));
        Bundle bundle = new Bundle();
        bundle.putString("platform", data.getString("platform"));
        bundle.putString("server", data.getString("server"));
        proxy.mHandler.post(new ServerResultTask(this, result, bundle, fallbackResult));
    }
}
