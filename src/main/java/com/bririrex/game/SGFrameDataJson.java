package com.bririrex.game;

import com.bririrex.game.utils.SGLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An SG server answer, such as {"code":1000,"server":"12"}; code 1000 is OK.
 */
final class SGFrameDataJson {

    private JSONObject json = new JSONObject();

    /**
     * A missing or malformed body reads as a failed answer. With log set, the body is logged.
     */
    SGFrameDataJson init(String body, boolean log) {
        if (log) {
            SGLog.i("SG server answer: " + body);
        }
        if (body != null) {
            try {
                json = new JSONObject(body);
            } catch (JSONException e) {
                SGLog.e("bad SG server answer: " + e.getMessage());
            }
        }
        return this;
    }

    boolean isOK() {
        return json.optInt("code") == 1000;
    }

    boolean getBoolean(String name) {
        return json.optBoolean(name);
    }

    String getString(String name) {
        return json.optString(name);
    }
}
