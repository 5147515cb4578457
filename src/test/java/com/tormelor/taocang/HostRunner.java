package com.tormelor.taocang;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Robolectric as the app's host. On a device the app's main process is named after its package,
 * and BaseApplication reads that name from /proc/<pid>/cmdline before it makes its directories.
 * The JVM's own command line is not that name, so the host hands Android's Process.myPid() the pid
 * of a small process that carries the package's name, before Robolectric creates the Application.
 * Its shared storage stays one folder for the run (Robolectric would make a new one per test while
 * the app's static photo paths and FileProvider's roots live on).
 */
public class HostRunner extends RobolectricTestRunner {
    private static final String PROCESS_NAME = "com.tormelor.taocang";
    private static Process named;
    private static Path storage;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> shadowProcess = sandbox.bootstrappedClass(org.robolectric.shadows.ShadowProcess.class);
        shadowProcess.getMethod("setPid", int.class).invoke(null, (int) namedProcess().pid());
        Class<?> shadowEnvironment = sandbox.bootstrappedClass(org.robolectric.shadows.ShadowEnvironment.class);
        shadowEnvironment.getMethod("setExternalStorageDirectory", Path.class).invoke(null, storage());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The device's shared storage: one folder for the whole run, as a device keeps it across app starts. */
    private static synchronized Path storage() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("sdcard");
        }
        return storage;
    }

    private static synchronized Process namedProcess() throws IOException {
        if (named == null) {
            // cat waits on its open stdin; with no arguments its command line is the name alone
            named = new ProcessBuilder("bash", "-c", "exec -a " + PROCESS_NAME + " cat").start();
            Runtime.getRuntime().addShutdownHook(new Thread(named::destroy));
        }
        return named;
    }
}
