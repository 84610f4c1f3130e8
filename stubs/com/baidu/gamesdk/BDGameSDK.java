/*
 * Stand-in for the Baidu game SDK (sign-in, billing, ads), which can't be had here: only the members
 * that the channel code calls. Init answers initCode, 0 by default. Login signs in a stand-in account
 * with a uid and a token made for that sign-in. Pay answers unpaid (-31) with the order. Only a
 * test's own call may set initCode, loginCode, payCode or nextUid, or play the float window's account
 * switch (switchAccount) and the session expiry (expireSession) through the listeners that the code
 * registered.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {

    static final String TAG = "BDGameSDK";
    public static int initCode = 0;
    public static int loginCode = 0;
    public static int payCode = -31;
    public static long nextUid = 10001;
    /** What init and pay were last given. */
    public static BDGameSDKSetting setting;
    public static PayOrderInfo lastOrder;
    private static String uid;
    private static String token;
    private static IResponse<Void> switchListener;
    private static IResponse<Void> sessionListener;

    public static void init(Activity activity, BDGameSDKSetting s, IResponse<Void> response) {
        setting = s;
        Log.i(TAG, "init " + s.appId + " " + s.orientation);
        response.onResponse(initCode, "init", null);
    }

    public static void login(Activity activity, IResponse<Void> response) {
        if (loginCode == 0) {
            signIn();
        }
        response.onResponse(loginCode, "login", null);
    }

    private static void signIn() {
        uid = String.valueOf(nextUid++);
        token = UUID.randomUUID().toString();
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return token;
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "getAnnouncementInfo");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        switchListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionListener = listener;
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastOrder = order;
        response.onResponse(payCode, "pay", order);
    }

    /** A test's call: the player switches account in the float window; code 0 signs in anew. */
    public static void switchAccount(int code) {
        if (code == 0) {
            signIn();
        }
        switchListener.onResponse(code, "switch account", null);
    }

    /** A test's call: the session expires. */
    public static void expireSession(int code) {
        sessionListener.onResponse(code, "session invalid", null);
    }
}
