package com.bririrex.sdk.net;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.utils.SGLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs an SG server address on a thread of its own and hands the answer to the delegate; a refused
 * or failed request reaches it with a null body.
 */
public class SGHttpClient {

    public static void get(final String url, final SGHttpRequestDelegate delegate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    body = out.toString("UTF-8");
                } catch (IOException e) {
                    SGLog.e("request failed: " + url + " " + e);
                }
                delegate.onComplete(new SGResponseJson(body));
            }
        }).start();
    }
}
