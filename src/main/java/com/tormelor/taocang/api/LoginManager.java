/*
 * Sends the sign-up and login requests. The SMS code request puts phone and type in the query.
 * Registration, login and password change send JSON bodies that GsonUtils builds from the caller's
 * bean. Each method appends its path to AppGlobals.serviceUrl and passes its own request number
 * and callback to HttpHelper.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.UpdatePassword;
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.bean.UserRegister;
import com.tormelor.taocang.util.GsonUtils;

import java.util.LinkedHashMap;

/**
 *  登录注册相关接口
 */
public class LoginManager {
    private static LoginManager instance = new LoginManager();
    private static String TAG = "LoginManager";

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The phone is logged in full along with the type, and type goes out as its decimal string.
     */
    public void sendVerifyCode(String phone, int type, HttpHelper.RequestCallback cb) {
//        发送短信验证码
        Log.d(TAG + "/dev/", "sendVerifyCode:phone=" + phone + ",type=" + type);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("phone",phone);
        params.put("type",type + "");
        String url = AppGlobals.serviceUrl + "/sms/send";

        HttpHelper.get(3000,url,params,cb);
    }

    public void register(UserRegister userRegister, HttpHelper.RequestCallback cb) {
//        注册
        String json = GsonUtils.Object2String(userRegister);
        // Only the method name is logged, so the JSON holding the password is built but not
        // written to the log. login and updatePassword do the same.
        Log.d(TAG + "/dev/", "register");
        String url = AppGlobals.serviceUrl + "/user/register";

        HttpHelper.postString(3001,url,json,cb);
    }

    public void login(UserLogin userLogin, HttpHelper.RequestCallback cb) {
//        手机号登录(密码或验证码)
        String json = GsonUtils.Object2String(userLogin);
        Log.d(TAG + "/dev/", "login");
        String url = AppGlobals.serviceUrl + "/user/login";

        HttpHelper.postString(3002,url,json,cb);
    }

    public void updatePassword(UpdatePassword updatePassword, HttpHelper.RequestCallback cb) {
//        修改密码
        String json = GsonUtils.Object2String(updatePassword);
        Log.d(TAG + "/dev/", "updatePassword");
        String url = AppGlobals.serviceUrl + "/user/updatePassword";

        HttpHelper.postString(3003,url,json,cb);
    }
}
