/*
 * Checks that the host runner builds BaseApplication from the manifest and that its onCreate ran
 * to the end, judged by what onCreate leaves behind: the static context, the photo directory and
 * the HTTP client handed to okhttputils.
 */
package com.tormelor.taocang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tormelor.taocang.common.BaseApplication;
import com.tormelor.taocang.util.SDCardUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

public class BaseApplicationTest extends AppTestBase {

    @Test
    public void hostCreatesTheApplicationFromTheManifestAndRunsOnCreate() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // BaseApplication.context being this same object shows that onCreate stored the
        // Application it runs in.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.context);
        // the app's directories, made in its main process only
        assertTrue(new File(SDCardUtils.getAbsolutePath("TaoCang/photos/")).isDirectory());
        // the OkHttp client with its 30 s timeouts went to the HTTP library
        Field field = com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        // The client is read by reflection, in the same way as AppTestBase.appClient.
        OkHttpClient client = (OkHttpClient) field.get(null);
        assertEquals(30_000, client.connectTimeoutMillis());
        assertEquals(30_000, client.readTimeoutMillis());
    }
}
