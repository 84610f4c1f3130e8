/*
 * Drives Baidu SDK login for the game and turns the SDK's answers into SGResult events on a single
 * SGUserListenerInf. login records the activity and starts BDGameSDK.login. On success it stores
 * the uid, packs uid, access token and sdkVersion into a Bundle that SGGameProxy turns into the
 * login string, shows the float view and calls onLogin. setUserListener must come before any SDK
 * answer, since every path dereferences userListener. It also registers the account-switch and
 * session-expiry listeners, which report logout and relogin. Role hooks answer success at once
 * without calling the SDK.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

public class BAIDUUserManagerImpl implements SGUserManagerInf {

    private static BAIDUUserManagerImpl uniqueInstance = null;
    /**
     * Held statically so the handler can build its dialog on the last activity passed to login.
     */
    static Activity loginActivity = null;
    /**
     * Filled on each successful login or account switch and read by BAIDUCharger as the cp uid; it
     * stays empty until then.
     */
    public static String loginUid = "";

    public static BAIDUUserManagerImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BAIDUUserManagerImpl();
        }
        return uniqueInstance;
    }

    public BAIDUUserManagerImpl() {
    }

    @Override
    public void login(final Activity activity, Bundle bundle) {

        loginActivity = activity;
        SGLog.e("======login====");
        BDGameSDK.login(activity, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.e("login succ", resultCode + "{");

                switch (resultCode) {
                    //登陆成功
                    case 0:
                        //登陆成功，取出登陆接口返回的登陆结果信息
                        String uid = BDGameSDK.getLoginUid();
                        String accessToken = BDGameSDK.getLoginAccessToken();
                        // Stored before the listener is told, so a payment started from onLogin
                        // already sees the new uid.
                        loginUid = uid;
                        Bundle data = new Bundle();
                        data.putString("uid", uid);
                        data.putString("sid", accessToken);
                        // sdkVersion comes from the wrapper's properties and is null if
                        // BAIDUWrapper.init has not run or the property is absent.
                        data.putString("sdkVersion",BAIDUWrapper.instance().sdkVersion);
                        String loginResultString = SGGameProxy.instance().getLoginSuccString(data);
                        // Code 1000 marks success here, with the login string passed as both text
                        // arguments.
                        SGResult loginSucc = new SGResult(1000, loginResultString, loginResultString);
                        Log.e("============", loginResultString);
                        SGLog.e("======login====success");
                        BDGameSDK.showFloatView(activity);
                        userListener.onLogin(loginSucc);
                        break;

                    //登陆取消
                    case -20:
                        SGLog.e("=========LOGIN_CANCEL=======failed");
                        userListener.onLogin(SGResult.unknown);
                        break;

                    //登陆失败，继续按默认失败处理
                    case -21:
                        SGLog.e("=========LOGIN_FAIL=======failed");

                    default:
                        SGLog.e("=========LOGIN_default=======failed");
                        // Failure and any unlisted code end up here with code -991018.
                        SGResult loginFailed = new SGResult(-991018, "failed");
                        userListener.onLogin(loginFailed);
                        break;
                }
            }
        });
        // Registered again on each login with the current activity, in addition to the
        // registration in setUserListener.
        setSuspendWindowChangeAccountListener(activity);
    }

    @Override
    public void logout(Activity activity, Bundle bundle) {
        // Clears the shared user before notifying; no Baidu SDK logout call is made, and the
        // result always has code 1000.
        SGVar.meUser.logout();
        SGResult logoutSucc = SGResult.withCode(1000);
        userListener.onLogout(logoutSucc);
    }

    @Override
    public void submitExtendData(Activity activity, Bundle extraData) {
    }

    @Override
    public void userCenter(Activity activity) {
    }

    @Override
    public boolean isHasUserCenter() {
        return false;
    }

    @Override
    public void changeAccount(Activity activity, Bundle bundle) {
        // Logout runs first, so the listener gets onLogout before the new login's answer arrives.
        logout(activity, bundle);
        login(activity, bundle);
    }

    @Override
    public boolean isSupportChangeAccount() {
        return true;
    }

    /**
     * Null until setUserListener; login, logout, the handler and all SDK listeners call it without
     * a check.
     */
    public SGUserListenerInf userListener;

    @Override
    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        userListener = listener;
        Log.e("============", "===============");
        setSuspendWindowChangeAccountListener(activity);
        setSessionInvalidListener();
    }

    @Override
    public void roleUpgrade(Activity activity, SGRoleParam roleParam) {
        // Completes at once with success; nothing is sent to the SDK.
        roleParam.getCallBack().onUpgrade(SGResult.succ);
    }

    @Override
    public void roleCreate(Activity activity, SGRoleParam roleParam) {
        roleParam.getCallBack().onCreate(SGResult.succ);
    }

    @Override
    public void reportOptData(Activity activity, SGRoleParam roleParam) {
        SGGameProxy.instance().getRoleMap();
    }
    @Override
    public void showFloatMenu(Activity activity) {
    	
    }

    @Override
    public void hideFloatMenu(Activity activity) {
    	
    }

    /**
     * A no-argument Handler binds to the creating thread's Looper, so this object must be built on
     * a thread that has one. Message 1 needs loginActivity set by a prior login.
     */
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what == 1 is handled; other messages do nothing.
            switch (msg.what) {

                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                    builder.setMessage("游戏即将退回到桌面");
                    builder.setTitle("提示");
                    // Not cancelable, so the only way out is the confirm button, which reports
                    // logout.
                    builder.setCancelable(false);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            userListener.onLogout(SGResult.succ);
                            dialog.dismiss();
                        }

                    });

                    builder.create().show();
                    break;

                default:

            }
        }


    };
    /**
     * Listens for account switches from the SDK's floating window. A code of 0 first reports
     * logout. The inner switch then tests the same code, so it always takes its success branch: it
     * stores the new uid and reports a login built as in login, without showing the float view.
     * Any other code reports logout with SGResult.unknown.
     */
    public void setSuspendWindowChangeAccountListener(Activity activity){
        BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch(resultCode){
                    //切换账号注销账号成功
                    case 0:
                        SGLog.e("=======logout====");
                        userListener.onLogout(SGResult.succ);
                        switch (resultCode) {
                            //登陆成功
                            case 0:
                                //登陆成功，取出登陆接口返回的登陆结果信息
                                String uid = BDGameSDK.getLoginUid();
                                String accessToken = BDGameSDK.getLoginAccessToken();
                                loginUid = uid;
                                Bundle data = new Bundle();
                                data.putString("uid", uid);
                                data.putString("sid", accessToken);
                                data.putString("sdkVersion",BAIDUWrapper.instance().sdkVersion);
                                String loginResultString = SGGameProxy.instance().getLoginSuccString(data);
                                SGResult loginSucc = new SGResult(1000, loginResultString, loginResultString);

                                Log.e("============", loginResultString);
                                SGLog.e("======login====success");
                                userListener.onLogin(loginSucc);
                                break;

                            //登陆取消
                            case -20:
                                SGLog.e("=========LOGIN_CANCEL=======failed");
                                userListener.onLogin(SGResult.unknown);
                                break;

                            //登陆失败，继续按默认失败处理
                            case -21:
                                SGLog.e("=========LOGIN_FAIL=======failed");

                            default:
                                SGLog.e("=========LOGIN_default=======failed");
                                SGResult loginFailed = new SGResult(-991018, "failed");
                                userListener.onLogin(loginFailed);
                                break;

                        }
                        break;
                    default:
                        userListener.onLogout(SGResult.unknown);
                        break;

                }
            }
        });

    }
    /**
     * Reports logout with success when the SDK answers 0 for an expired session; other codes are
     * ignored. It is registered from setUserListener only.
     */
    private void setSessionInvalidListener(){

        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if(resultCode == 0){
                    if (resultCode == 0) {
                        //Session失效，通知登出
                        userListener.onLogout(SGResult.succ);
                    }
                }

            }
        });
    }
}
