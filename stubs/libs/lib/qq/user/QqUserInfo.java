// Stand-in for the QQ open SDK's user-info request (app-side name lib.qq.user.QqUserInfo).
// There is no QQ service here, so the request ends as cancelled.
package lib.qq.user;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Asks QQ for the signed-in user's profile.
 */
public class QqUserInfo {

    public QqUserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.cancel(listener);
    }
}
