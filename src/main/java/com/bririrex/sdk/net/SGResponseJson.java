package com.bririrex.sdk.net;

/**
 * The body of an SG server answer; null when the request failed.
 */
public class SGResponseJson {

    private final String body;

    SGResponseJson(String body) {
        this.body = body;
    }

    public String bodyString() {
        return body;
    }
}
