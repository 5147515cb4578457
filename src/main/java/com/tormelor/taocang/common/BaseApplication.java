/*
 * Starts app-wide services when the process launches, as a LitePalApplication subclass. The
 * constructor stores the object in the static context and instance fields, and attachBaseContext
 * installs MultiDex. onCreate then creates the storage directories, registers the Glide tag id,
 * and initializes Bugly, the shared OkHttp client and JPush, in that order. Process checks read
 * the process name from /proc, so directory creation and crash upload are tied to the process
 * named after the package.
 */
package com.tormelor.taocang.common;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;


import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.bugly.crashreport.CrashReport;
import com.tormelor.taocang.R;
import com.tormelor.taocang.util.SDCardUtils;
import com.tormelor.taocang.util.file.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    public BaseApplication() {
        context = this;
        instance = this;
    }

    /**
     * Set by the constructor, so it is already non-null by the time onCreate runs.
     */
    public static Context context;

    private static BaseApplication instance;

    /**
     * Returns the first line of /proc/<pid>/cmdline with surrounding whitespace trimmed; trim also
     * strips the NUL padding that follows the name in that file. Any Throwable while reading
     * yields null, as does an empty file, since readLine then returns null. The reader is closed
     * in every case.
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 创建应用的程序目录，仅在主进程中创建。
     */
    private void createAppDirectories() {
        // A null name, or one that differs from the package name, skips directory creation.
        String processName = readProcessName(android.os.Process.myPid());
        String packageName = context.getPackageName();
        if (packageName.equals(processName)) {
            FileUtils.makeDirs(SDCardUtils.getAbsolutePath("TaoCang/"));
            FileUtils.makeDirs(SDCardUtils.getAbsolutePath("TaoCang/photos/"));
        }
    }

    /**
     * 获取BaseApplication的实例
     *
     * @return BaseApplication实例
     */
    public static BaseApplication getInstance() {
        // When no instance exists yet, this runs the constructor, which also assigns instance and
        // context.
        if (instance == null) {
            instance = new BaseApplication();
            return instance;
        }
        return instance;
    }

    /**
     * 初始化腾讯Bugly异常捕获库
     */
    private void initCrashReport() {
        Context context = getApplicationContext();
        //Bugly初始化
        //获取当前包名
        String packageName = context.getPackageName();
        //获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());
        //设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        // Crashes upload from this process when its name equals the package name, and also when
        // the name could not be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, strategy);
    }

    /**
     * 初始化OkHttpClient并自定义一些配置
     */
    public void initOkHttp() {
        // Both timeouts are 30 seconds. HttpHelper.delete builds its own OkHttpClient and does
        // not get these settings.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)  //连接超时
                .readTimeout(30L, TimeUnit.SECONDS)//读取超时
                .build();
        //使用自定义的OkHttpClient初始化网络请求库
        OkHttpUtils.initClient(client);
    }

    /**
     * 作用：绑定多个dex文件
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createAppDirectories();
        if (context == null) {
            context = this;
        }
        // Glide then stores its request tag under this id, which leaves a view's own plain setTag
        // free for other use.
        ViewTarget.setTagId(R.id.glide_tag);
        MultiDex.install(this);
        initCrashReport();//初始化bugly
        initOkHttp();
        //上线时应关闭Logcat，即设置JPushInterface.setDebugMode(false);可以关闭Logcat
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
    }

}
