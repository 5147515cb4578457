package com.tormelor.taocang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.After;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

/**
 * Base of the app's Robolectric tests, on the app's host (HostRunner). Robolectric creates the Application from the manifest for
 * every test while library statics live on: Glide's ViewTarget.setTagId, which
 * BaseApplication.onCreate calls, throws on a second call, so each test clears it afterwards.
 */
@RunWith(HostRunner.class)
public abstract class AppTestBase {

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
