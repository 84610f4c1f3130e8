/*
 * Processes a server-selection result on the proxy. On success it resets the retry counter, takes
 * the platform from the extras and calls updatePlatform. It then completes serverCallback with
 * either a server JSON or the fallback result. On failure it schedules a retry through the proxy's
 * mHandler or, after enough failures, completes with the failed result.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.model.SGResult;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerResultTask implements Runnable {

    private final SGResult        result;
    private final Bundle          extras;
    private final SGResult fallbackResult;
    final ProxyHolder             holder;

    ServerResultTask(ProxyHolder holder, SGResult result, Bundle bundle, SGResult fallbackResult) {


        this.holder = holder;
        this.result = result;
        extras = bundle;
        this.fallbackResult = fallbackResult;

    }

    @Override
    public final void run() {
        if(result.isOK()) {
            holder.proxy.serverRetryCount = 0;
            // extras must be non-null on success; a missing platform key stores null.
            holder.proxy.platform = extras.getString("platform");
            holder.proxy.updatePlatform();
            String serverId = extras.getString("server");
            // An absent or empty server id sends fallbackResult instead.
            if(!TextUtils.isEmpty(serverId)) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put("server",serverId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For server "s1" the callback gets code 1000 with the message {"server":"s1"}.
                holder.proxy.serverCallback.onComplete(SGResult.withCodeMsg(1000,resultJson.toString()));
            } else {
                holder.proxy.serverCallback.onComplete(fallbackResult);
            }
        } else {
            // 失败时最多重试3次，每次间隔3秒
            holder.proxy.serverRetryCount += 1;
            // The counter lives on the proxy and is incremented first. Failures 1 and 2 schedule
            // retries, and failure 3 resets it to 0 and reports the failure. A success also
            // resets it.
            if(holder.proxy.serverRetryCount < 3) {
                // The retry is handed fallbackResult, not the failed result, after a 3000 ms
                // delay.
                holder.proxy.mHandler.postDelayed(new RetryResultTask(this, fallbackResult), 3000L);
            } else {
                holder.proxy.serverRetryCount =0;
                holder.proxy.serverCallback.onComplete(result);
            }
        }
    }
}
