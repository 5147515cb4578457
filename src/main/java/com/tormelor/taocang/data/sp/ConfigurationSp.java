/*
 * Stores per-user settings in a SharedPreferences file chosen by login id, through one shared
 * instance. instance() creates the object lazily, and init must run before any getter or setter;
 * until then sharedPreferences is null and those calls throw NullPointerException. Each key is a
 * CfgDimension name followed by a caller-supplied matter string, so one dimension can hold
 * separate values per matter.
 */
package com.tormelor.taocang.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigurationSp {
    private String fileName;
    private static ConfigurationSp configurationSp = null;
    private SharedPreferences sharedPreferences = null;

    private int loginId;
    private Context ctx;

    public static final String SETTING_GLOBAL = "Global";

    private ConfigurationSp() {

    }

    /**
     * Returns the same object on every call; a new instance has no file until init is called.
     */
    public static ConfigurationSp instance() {
        if (configurationSp == null) {
            configurationSp = new ConfigurationSp();
        }
        return configurationSp;
    }

    // 配置维度的枚举
    public enum CfgDimension {
        HAS_COMMIT_REAL_NAME_AUTH_INFO, // 全局配置，是否提交实名认证信息
    }


    public boolean getBooleanCfg(String mMatter, CfgDimension dimension) {
        // The key is the dimension name plus the matter, so HAS_COMMIT_REAL_NAME_AUTH_INFO with
        // SETTING_GLOBAL reads "HAS_COMMIT_REAL_NAME_AUTH_INFOGlobal"; a missing key yields false
        // here, 0 for the int and long getters and an empty string for the String getter.
        return sharedPreferences.getBoolean((dimension.name() + mMatter), false);
    }

    public int getIntCfg(String mMatter, CfgDimension dimension) {
        return sharedPreferences.getInt((dimension.name() + mMatter), 0);
    }

    public long getLongCfg(String mMatter, CfgDimension dimension) {
        return sharedPreferences.getLong((dimension.name() + mMatter), 0);
    }

    public String getStringCfg(String mMatter, CfgDimension dimension) {
        return sharedPreferences.getString((dimension.name() + mMatter), "");
    }

    public void init(Context ctx, int loginId) {
        this.ctx = ctx;
        // Calling init again with another loginId sends all later reads and writes to that user's
        // file, and sets the auth flag to false only if that file has no value for it yet.
        this.loginId = loginId;
        // For loginId 42 this selects the app-private preferences file named "User_42.ini".
        this.fileName = "User_" + loginId + ".ini";
        sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // 默认设置SETTING_GLOBAL维度下的配置默认为false
        if (!sharedPreferences.contains(CfgDimension.HAS_COMMIT_REAL_NAME_AUTH_INFO.name() + SETTING_GLOBAL)) {
            setBooleanCfg(SETTING_GLOBAL, CfgDimension.HAS_COMMIT_REAL_NAME_AUTH_INFO, false);
        }
    }

    public void setBooleanCfg(String mMatter, CfgDimension dimension, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean((dimension.name() + mMatter), value);
        // commit writes to storage before returning, on the calling thread; its boolean result is
        // not checked, and the int, long and String setters below work the same way.
        editor.commit();
    }

    public void setIntCfg(String mMatter, CfgDimension dimension, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt((dimension.name() + mMatter), value);
        editor.commit();
    }

    public void setLongCfg(String mMatter, CfgDimension dimension, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong((dimension.name() + mMatter), value);
        editor.commit();
    }

    public void setStringCfg(String mMatter, CfgDimension dimension, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString((dimension.name() + mMatter), value);
        editor.commit();
    }

}
