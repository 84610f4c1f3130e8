/*
 * Checks the Baidu channel's init, lifecycle, login, logout, account switching, exit notice, role
 * and pay paths through the SG interfaces. Static fields steer the Baidu SDK: initCode, loginCode
 * and payCode choose each call's outcome, and setting and lastOrder show what the channel passed
 * in. setUp resets those codes, builds an Activity, and routes the init callback and the user
 * listener into lists, so each test asserts on the codes the game would see. The channel and the
 * proxy are singletons, so state such as isInit and the logged-in user carries over between tests.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platformsdk.PayOrderInfo;
import com.bririrex.game.interf.SGRoleCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Baidu channel as a game calls it, against the Baidu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduChannelTest {

    /**
     * Each login or logout adds its label and code, so tests can check order and count.
     */
    private final List<String> events = new ArrayList<>();
    private final List<SGResult> results = new ArrayList<>();
    private SGResult lastLogin;
    private Activity activity;
    private final BAIDUUserManagerImpl users = BAIDUUserManagerImpl.instance();

    @Before
    public void setUp() {
        BDGameSDK.initCode = 0;
        BDGameSDK.loginCode = 0;
        // The three pays in payFixedAndUnfixed give only two events, so these codes do not all
        // reach the game with a result.
        BDGameSDK.payCode = -31;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every init result is added, so a test can tell a single failure from a failure followed
        // by a success.
        SGGameProxy.instance().mInitCallBack = results::add;
        users.setUserListener(activity, new SGUserListenerInf() {
            @Override
            public void onLogin(SGResult result) {
                lastLogin = result;
                events.add("login " + result.code);
            }

            @Override
            public void onLogout(SGResult result) {
                events.add("logout " + result.code);
            }
        });
    }

    /**
     * Collects messages logged under the BDGameSDK tag; this is how the lifecycle forwarding is
     * observed.
     */
    private List<String> sdkLog() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BDGameSDK")) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void initReadsTheConfigAndInitsTheSdk() {
        // isInit is static, so it is cleared to start from an uninitialised stub.
        BAIDUActivityStubImpl.isInit = false;
        BAIDUActivityStubImpl.instance().onCreate(activity);
        assertTrue(BAIDUActivityStubImpl.isInit);
        assertFalse(results.isEmpty());
        for (SGResult result : results) {
            assertEquals(1000, result.code);
        }
        // The app id and key from the config must reach the SDK setting, with release domain and
        // landscape orientation.
        assertEquals(100001, BDGameSDK.setting.appId);
        assertEquals("sg-demo-appkey", BDGameSDK.setting.appKey);
        assertEquals(BDGameSDKSetting.Domain.RELEASE, BDGameSDK.setting.domain);
        assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.setting.orientation);

        // An SDK init failure reaches the game once, and no success follows it.
        BAIDUActivityStubImpl.isInit = false;
        results.clear();
        // -10 makes the SDK init fail: the game must see exactly one result, code -1, and isInit
        // stays false.
        BDGameSDK.initCode = -10;
        BAIDUActivityStubImpl.instance().onCreate(activity);
        assertFalse(BAIDUActivityStubImpl.isInit);
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).code);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        BAIDUActivityStubImpl stub = BAIDUActivityStubImpl.instance();
        stub.onCreate(activity);
        stub.onResume(activity);
        stub.onPause(activity);
        stub.onStop(activity);
        stub.onDestroy(activity);
        // containsAll ignores order and extra entries, so this only checks that each forwarded
        // call reached the SDK at least once.
        assertTrue(sdkLog().containsAll(Arrays.asList("analytics onResume", "adPage onResume", "onResume",
                "analytics onPause", "onPause", "adPage onStop", "adPage onDestroy")));
    }

    @Test
    public void loginGivesTheLoginString() throws Exception {
        users.login(activity, null);
        assertEquals(Arrays.asList("login 1000"), events);
        // The login message is the JSON login string: uid, sid as the access token, and sdkVersion
        // 1.0.0.
        JSONObject login = new JSONObject(lastLogin.msg);
        assertEquals(BDGameSDK.getLoginUid(), login.getString("uid"));
        assertEquals(BDGameSDK.getLoginAccessToken(), login.getString("sid"));
        assertEquals("1.0.0", login.getString("sdkVersion"));
        assertEquals(BDGameSDK.getLoginUid(), BAIDUUserManagerImpl.loginUid);
        assertEquals(BDGameSDK.getLoginUid(), SGVar.meUser.uid);
        // A successful login is expected to show the SDK's float view.
        assertTrue(sdkLog().contains("showFloatView"));
    }

    @Test
    public void loginCancelAndFailure() {
        // -20 must give the shared unknown result itself, checked by identity; -21 gives code
        // -991018 with message failed.
        BDGameSDK.loginCode = -20;
        users.login(activity, null);
        assertTrue(lastLogin == SGResult.unknown);
        BDGameSDK.loginCode = -21;
        users.login(activity, null);
        assertEquals(-991018, lastLogin.code);
        assertEquals("failed", lastLogin.msg);
    }

    @Test
    public void logoutAndChangeAccount() {
        // logout clears the SG user's uid; changeAccount then reports a logout followed by a login
        // as a different uid.
        users.login(activity, null);
        String first = BAIDUUserManagerImpl.loginUid;
        users.logout(activity, null);
        assertNull(SGVar.meUser.uid);
        users.changeAccount(activity, null);
        assertEquals(Arrays.asList("login 1000", "logout 1000", "logout 1000", "login 1000"), events);
        assertFalse(first.equals(BAIDUUserManagerImpl.loginUid));
    }

    @Test
    public void floatWindowSwitchAndSessionExpiry() throws Exception {
        users.login(activity, null);
        events.clear();
        // A switch from the float window reaches the game as logout then login, and the new uid
        // replaces loginUid and the login string's uid.
        BDGameSDK.switchAccount(0);
        assertEquals(Arrays.asList("logout 1000", "login 1000"), events);
        assertEquals(BDGameSDK.getLoginUid(), new JSONObject(lastLogin.msg).getString("uid"));
        assertEquals(BDGameSDK.getLoginUid(), BAIDUUserManagerImpl.loginUid);
        // Of these three calls only two reach the listener, both as logouts, one with code -1.
        BDGameSDK.switchAccount(-1);
        BDGameSDK.expireSession(1);
        BDGameSDK.expireSession(0);
        assertEquals(Arrays.asList("logout 1000", "login 1000", "logout -1", "logout 1000"), events);
    }

    @Test
    public void exitNoticeLogsOut() {
        users.login(activity, null);
        // Message 1 on the user manager's handler raises the exit notice; idling the looper lets
        // the dialog show.
        users.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The notice must not be cancelable, and its positive button must log out with code 1000.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("login 1000", "logout 1000"), events);
    }

    @Test
    public void roleCreateAndUpgradeSucceed() {
        SGRoleParam role = new SGRoleParam(new SGRoleCallBackInf() {
            @Override
            public void onCreate(SGResult result) {
                events.add("create " + result.code);
            }

            @Override
            public void onUpgrade(SGResult result) {
                events.add("upgrade " + result.code);
            }
        });
        // Both role calls must report code 1000 before returning, create before upgrade.
        users.roleCreate(activity, role);
        users.roleUpgrade(activity, role);
        assertEquals(Arrays.asList("create 1000", "upgrade 1000"), events);
    }

    /**
     * A 6-yuan payment whose callback records its code.
     */
    private SGPayParam sixYuan(String orderId) {
        return new SGPayParam(orderId, "60 gems", "http://localhost/notify",
                new SGMoney(new BigDecimal("6")), result -> events.add("pay " + result.code));
    }

    @Test
    public void payFixedAndUnfixed() {
        users.login(activity, null);
        events.clear();
        BAIDUCharger.instance().payFixed(activity, sixYuan("order-1"));
        PayOrderInfo order = BDGameSDK.lastOrder;
        // The order id fills both serial and extInfo, and 6 yuan gives 600 for both totalPriceCent
        // and ratio.
        assertEquals("order-1", order.cooperatorOrderSerial);
        assertEquals("order-1", order.extInfo);
        assertEquals("60 gems", order.productName);
        assertEquals(600, order.totalPriceCent);
        assertEquals(600, order.ratio);
        // The order is tied to the channel's logged-in uid, which is why the test logs in first.
        assertEquals(BAIDUUserManagerImpl.loginUid, order.cpUid);
        BDGameSDK.payCode = 0;
        BAIDUCharger.instance().payUnFixed(activity, sixYuan("order-2"));
        // An unfixed payment sends totalPriceCent 0, leaving the amount to the player, while ratio
        // stays 600.
        assertEquals(0, BDGameSDK.lastOrder.totalPriceCent);
        assertEquals(600, BDGameSDK.lastOrder.ratio);
        BDGameSDK.payCode = 7;
        BAIDUCharger.instance().payFixed(activity, sixYuan("order-3"));
        // Three payments under codes -31, 0 and 7 give only two results, failure then success.
        assertEquals(Arrays.asList("pay -1", "pay 1000"), events);
    }
}
