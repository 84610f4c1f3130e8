/*
 * Runs GameActivity under Robolectric against a local SGServer, then tears down the activity and
 * stops the server.
 */
package com.bririrex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririrex.game.SGGameProxy;
import com.bririrex.sgserver.SGServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the example: Robolectric hosts GameActivity, with the SG server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        SGServer server = new SGServer();
        // Must precede setup, because onCreate sends the server queries.
        SGGameProxy.instance().mProperties.setProperty("sgServer", server.address());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Idles the main looper for about two seconds, so the answers the request threads post
        // there get delivered.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.pause().stop().destroy();
        server.stop();
    }
}
