// Stand-in for the QQ open SDK's user-info request (app-side name lib.qq.user.QqUserInfo).
// There is no QQ service here, so the request ends as cancelled.
package lib.qq.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

/**
 * Asks QQ for the signed-in user's profile.
 */
public class QqUserInfo {

    public QqUserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
