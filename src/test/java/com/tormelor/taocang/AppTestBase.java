package com.tormelor.taocang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

/**
 * Base of the app's Robolectric tests, on the app's host (HostRunner). Robolectric creates the Application from the manifest for
 * every test while library statics live on: Glide's ViewTarget.setTagId, which
 * BaseApplication.onCreate calls, throws on a second call, so each test clears it afterwards.
 * Statics of the app live on too: each test starts without a session, against the backend stand-in.
 */
@RunWith(HostRunner.class)
public abstract class AppTestBase {

    /** The app's API setting points at the backend stand-in; no session is carried over from another test. */
    @Before
    public void pointAppAtBackendStandIn() {
        AppGlobals.serviceUrl = BackendServer.start();
        AppGlobals.token = "";
        AppGlobals.userInfo = null;
    }

    @After
    public void clearGlideTagId() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    /** Runs what is queued on the main looper until the condition holds (HTTP answers arrive there). */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
