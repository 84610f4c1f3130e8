package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SG proxy that the game and the channel code reach through instance().
 */
public class SGGameProxy extends SGGameProxyCommon {

    private static SGGameProxy uniqueInstance = null;

    /** The game's init callback; set it before the activity stub's onCreate. */
    public SGCallBackInf mInitCallBack;

    public static SGGameProxy instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new SGGameProxy();
        }
        return uniqueInstance;
    }

    public void initCallBack(SGResult result) {
        mInitCallBack.onComplete(result);
    }

    /**
     * Makes the login string, the JSON of the bundle's strings (uid, sid, sdkVersion), and makes
     * that uid and sid the SG user.
     */
    public String getLoginSuccString(Bundle data) {
        SGVar.meUser.uid = data.getString("uid");
        SGVar.meUser.sid = data.getString("sid");
        JSONObject json = new JSONObject();
        try {
            for (String key : data.keySet()) {
                json.put(key, data.getString(key));
            }
        } catch (JSONException e) {
            SGLog.e("login string: " + e.getMessage());
        }
        return json.toString();
    }

    /** The SG user's uid and sid. */
    public Map<String, String> getRoleMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", SGVar.meUser.uid);
        map.put("sid", SGVar.meUser.sid);
        return map;
    }
}
