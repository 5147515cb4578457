// Stand-in for the QQ open SDK's logger (app-side name lib.qq.common.log.LogUtil).
package lib.qq.common.log;

import android.util.Log;

/**
 * Writes a message to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
