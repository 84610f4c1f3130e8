package com.bririrex.game.interf;

import com.bririrex.sdk.net.SGResponseJson;

/**
 * Gets the answer of an SG server request, on the request's own thread.
 */
public abstract class SGHttpRequestDelegate {

    public abstract void onComplete(SGResponseJson json);
}
