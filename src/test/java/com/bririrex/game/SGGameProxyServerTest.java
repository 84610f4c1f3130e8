/*
 * Exercises the proxy's server query and upload permission against a local SGServer. setUp points
 * sgServer at that server and installs a no-op user listener so logins can run. loginAs picks the
 * uid the Baidu SDK reports next, and that uid decides the server's answer. Requests answer on
 * their own threads and post back to the main looper, so await alternates short sleeps with idling
 * that looper.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.sgserver.SGServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The SG proxy's server query and upload permission against the SG server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SGGameProxyServerTest {

    private final SGGameProxy proxy = SGGameProxy.instance();
    private final List<SGResult> results = new ArrayList<>();
    private final List<String> platforms = new ArrayList<>();
    /**
     * Kept as one instance so the test can check, by identity, that the proxy returned it
     * unchanged.
     */
    private final SGResult fallback = SGResult.withCodeMsg(1000, "{\"server\":\"default\"}");
    private SGServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new SGServer();
        // The proxy singleton keeps this address until the next setUp overwrites it.
        proxy.mProperties.setProperty("sgServer", server.address());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDGameSDK.loginCode = 0;
        // A listener must be set before login, since the channel reports the login to it; its
        // calls are ignored here.
        BAIDUUserManagerImpl.instance().setUserListener(activity, new SGUserListenerInf() {
            @Override
            public void onLogin(SGResult result) {
            }

            @Override
            public void onLogout(SGResult result) {
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void loginAs(long uid) {
        BDGameSDK.nextUid = uid;
        BAIDUUserManagerImpl.instance().login(activity, null);
    }

    private void queryServer() {
        proxy.queryServer(fallback, result -> {
            // Read inside the callback, to check that the platform was already stored when the
            // result arrived.
            platforms.add(proxy.mProperties.getProperty("platform"));
            results.add(result);
        });
    }

    /** Runs the main looper until the condition holds, while the request threads answer. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before the final assertion fails the
        // test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void serverQueryGivesTheUsersServerOrTheFallback() throws Exception {
        // On this server, uid 10001 has server 12 with platform baidu; uid 10002 has no server, so
        // the fallback comes back.
        loginAs(10001);
        queryServer();
        await(() -> results.size() == 1);
        assertEquals(1000, results.get(0).code);
        assertEquals("{\"server\":\"12\"}", results.get(0).msg);
        assertEquals("baidu", platforms.get(0));
        assertEquals("baidu", proxy.platform);

        loginAs(10002);
        queryServer();
        await(() -> results.size() == 2);
        assertSame(fallback, results.get(1));
    }

    @Test
    public void failedServerQueryIsRetriedTwiceThreeSecondsApart() throws Exception {
        // After logout the query goes out with an empty uid, which the server answers as a
        // failure, starting the retries.
        BAIDUUserManagerImpl.instance().logout(activity, null);
        queryServer();
        await(() -> proxy.serverRetryCount == 1);
        // The retry waits 3 seconds: at 2.9 s the count is still 1, and the next 0.1 s starts the
        // second attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, proxy.serverRetryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> proxy.serverRetryCount == 2);
        assertTrue(results.isEmpty());
        // The third failure ends the retries: the callback gets a non-OK result and the count
        // returns to 0 for the next query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> results.size() == 1);
        assertFalse(results.get(0).isOK());
        assertEquals(0, proxy.serverRetryCount);
    }

    @Test
    public void uploadPermissionHandsTheTokenOnTheUiThreadWhenAllowed() throws Exception {
        loginAs(10001);
        proxy.requestUploadPermission(activity, result -> {
            // Asserts inside the callback that it runs on the main looper, as runOnUiThread
            // arranges.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(result);
        });
        await(() -> results.size() == 1);
        // The message is the token the server issued, as lastToken records it.
        assertEquals(server.lastToken, results.get(0).msg);

        loginAs(10002);
        proxy.requestUploadPermission(activity, results::add);
        // Uid 10002 may not upload, so no callback comes; the one-second wait gives the request
        // time to finish before checking that nothing was added.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }
}
