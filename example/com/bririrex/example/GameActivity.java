/*
 * A sample Activity that drives the SG proxy and the Baidu channel end to end, printing each
 * result it gets back. onCreate sets the init callback before the lifecycle stub's onCreate and
 * registers the user listener before login. It then starts a fixed payment, a server query and an
 * upload-permission request, whose answers come back later on the main thread. It finishes by
 * adding a float view to the window manager with the shared overlay params. Each later lifecycle
 * step is forwarded to the Baidu activity stub after the Activity's own handling.
 */
package com.bririrex.example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.bririrex.game.BAIDUActivityStubImpl;
import com.bririrex.game.BAIDUCharger;
import com.bririrex.game.BAIDUUserManagerImpl;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.FloatView;

import java.math.BigDecimal;

/** The game's part: it uses the SDK from its Activity and prints what each call gives back. */
public class GameActivity extends Activity {

    /**
     * Writes the label, code and message to standard out; result must not be null.
     */
    static void print(String what, SGResult result) {
        System.out.println(what + ": " + result.code + " " + result.msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SGGameProxy proxy = SGGameProxy.instance();
        // Must be set before the stub's onCreate below, because initCallBack calls it without a
        // null check.
        proxy.mInitCallBack = result -> print("init", result);
        BAIDUActivityStubImpl.instance().onCreate(this);
        BAIDUUserManagerImpl users = BAIDUUserManagerImpl.instance();
        // Registered before login, because the login result is reported only through this
        // listener.
        users.setUserListener(this, new SGUserListenerInf() {
            @Override
            public void onLogin(SGResult result) {
                print("login", result);
            }

            @Override
            public void onLogout(SGResult result) {
                print("logout", result);
            }
        });
        users.login(this, null);
        // 6 yuan reads as 600 fen through valueOfRMBFen, which the Baidu test expects as the
        // order's totalPriceCent.
        BAIDUCharger.instance().payFixed(this, new SGPayParam("order-1", "60 gems",
                "http://localhost/notify", new SGMoney(new BigDecimal("6")), result -> print("pay 6 yuan", result)));
        // The fallback goes to the callback when the user has no server; its code 1000 makes it
        // read as a success.
        proxy.queryServer(SGResult.withCodeMsg(1000, "{\"server\":\"1\"}"), result -> print("server", result));
        // The callback fires only if the server allows the upload, and then on the UI thread.
        proxy.requestUploadPermission(this, result -> print("upload token", result));

        FloatView floatView = new FloatView(this);
        // getIdentifier gives 0 when no drawable of that name exists.
        floatView.setImageResource(GardaTroResourceUtil.getDrawable(this, "ly_user_center_nomal"));
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(floatView, GardaTroGameSDK.windowParams);
        // Prints whether addView attached the view, that is, whether it now has a parent.
        System.out.println("float view in its window: " + (floatView.getParent() != null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BAIDUActivityStubImpl.instance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BAIDUActivityStubImpl.instance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BAIDUActivityStubImpl.instance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BAIDUActivityStubImpl.instance().onDestroy(this);
    }
}
