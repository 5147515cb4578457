/*
 * Uploads a local File to one of two paths through HttpHelper.uploadFile. The two methods differ
 * only in path and request number, and each passes the File on as given.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;

import java.io.File;

/**
 *  文件上传接口
 */
public class FileUploader {
    private static FileUploader instance = new FileUploader();
    private static String TAG = "FileUploader";

    public static FileUploader getInstance() {
        return instance;
    }

    public void uploadImage(File file, HttpHelper.RequestCallback cb) {
//        上传图片
        Log.d(TAG + "/dev/", "uploadImage:file = " + file);
        String url = AppGlobals.serviceUrl + "/file/uploadImage";

        HttpHelper.uploadFile(7000,url,file,cb);
    }

    public void uploadVideo(File file, HttpHelper.RequestCallback cb) {
//        上传视频
        Log.d(TAG + "/dev/", "uploadVideo:file = " + file);
        String url = AppGlobals.serviceUrl + "/file/uploadVideo";

        HttpHelper.uploadFile(7001,url,file,cb);
    }
}
