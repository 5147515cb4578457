/*
 * Collects a feedback report: a category from a grid of five labels, a free-text message and up to
 * four photos taken with the camera or picked from an album. Each photo is uploaded as soon as it
 * is obtained. Its local path goes into mPhotoPaths and the server's file record into taoFileList,
 * so the two lists share indexes. The camera and album flows check runtime permissions, launch for
 * a result, then upload in onActivityResult under a progress dialog. Commit sends category,
 * message and file records through UserManager, and a 200 reply shows a countdown dialog that
 * closes the screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.ImageGridAdapter;
import com.tormelor.taocang.adapter.SelectableTextAdapter;
import com.tormelor.taocang.api.FileUploader;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.PostFeedbackParam;
import com.tormelor.taocang.data.bean.TaoFile;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.PostPicCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.release.PhotoDisplayActivity;
import com.tormelor.taocang.ui.activity.release.PhotoPickerActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.BitmapUtils;
import com.tormelor.taocang.util.DateUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.SDCardUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.util.file.FileUtils;
import com.tormelor.taocang.util.image.SelectModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

/**
 * 用户反馈界面
 *
 */
public class UserFeedbackActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, ImageGridAdapter.ImageGridClickListener, HttpHelper.RequestCallback {
    /**
     * Index into feedbackString of the chosen category, set by onItemClick and read on commit; it
     * stays 0, the first label, if the user never taps one.
     */
    private int feedType;
    private String[] feedbackString;
    /**
     * Directory for camera shots, resolved once when the class loads.
     */
    private static final String PHOTO_ROOT_PATH = SDCardUtils.getAbsolutePath("TaoCang/photos/");
    /**
     * TAKE_PHOTO and SELECT_PHOTO serve both as permission request codes and as activity request
     * codes, so each flow resumes in the matching branch of onRequestPermissionsResult and
     * onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    private static final String PHOTO_SUFFIX = ".jpg";
    /**
     * Full path of the latest camera shot, set before the camera starts and read back in
     * onActivityResult, because the camera writes to this file instead of returning the image.
     */
    private String photoPath;
    private String photoName;
    private ImageGridAdapter mAddPhotosRvAdapter;
    private SelectableTextAdapter itemAdapter;
    private static String TAG = "UserFeedbackActivity";
    private Dialog mSelectPicDialog;

    /**
     * Paths returned by the album picker, handed back to it as the preselected set; replaced whole
     * on each picker result.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    /**
     * Local paths shown in the photo grid, added only after a successful upload; index i pairs
     * with taoFileList index i.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();
    private Dialog mConcernDialog;
    private CountDownHelper mCountDownTimer;
    private TaoFile[] fileList;
    /**
     * Uploaded file records, one per shown photo in the same order; turned into TaoFile entries on
     * commit.
     */
    private List<PostPicCallback.DataBean> taoFileList = new ArrayList<>();
    private Dialog mPostMessageConcernDialog;
    private TextView tvReleaseConcern;
    /**
     * Photo limit shared by the grid adapter, the album picker and the tap logic in onItemClick.
     */
    private int maxNum = 4;


    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_content01)
    RelativeLayout rlContent01;
    @BindView(R.id.rv_feedback_style)
    RecyclerView rvFeedbackStyle;
    @BindView(R.id.rl_content02)
    RelativeLayout rlContent02;
    @BindView(R.id.et_connect_phone)
    EllipsisEditText etConnectPhone;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.et_message)
    EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        // Binding must follow setContentView so the annotated views exist, and precede initData,
        // which uses rvPhoto and rvFeedbackStyle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Opens the album when read storage is already granted; otherwise requests three permissions
     * under SELECT_PHOTO, and onRequestPermissionsResult calls this method again once all are
     * granted, so it then finds the grant and opens the album. Only read storage is checked here.
     */
    private void getAlbumPermission() {//  动态获取权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//判断是否已有读取存储权限
            // 申请相机及存储权限
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    SELECT_PHOTO);
        } else {
            startAlbumActivity();
        }
    }

    /**
     * Same pattern for the camera, checking only CAMERA and requesting under TAKE_PHOTO; on a
     * later grant the callback re-enters here and the camera starts.
     */
    private void getPhotographPermission() {//  动态获取权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {//获取相机权限,判断是否已有该权限
            // 申请相机及存储权限
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    TAKE_PHOTO);
        } else {
            startCameraActivity();
        }
    }

    /**
     * The labels are kept in feedbackString because onViewClicked maps the selected index back to
     * its text; the category grid has three columns and the photo grid four.
     */
    private void initData() {
        feedbackString = new String[]{"功能异常", "体验问题", "新功能建议", "我要投诉", "其他反馈"};
        List<String> mData = new ArrayList<>(Arrays.asList(feedbackString));
        itemAdapter = new SelectableTextAdapter();
        itemAdapter.addList(mData);
        mAddPhotosRvAdapter = new ImageGridAdapter(mContext, mPhotoPaths, maxNum);
        rvPhoto.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rvPhoto.setAdapter(mAddPhotosRvAdapter);
        mAddPhotosRvAdapter.setClickListener(this);
        rvFeedbackStyle.setLayoutManager(new GridLayoutManager(LitePalApplication.getContext(), 3));
        rvFeedbackStyle.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        View titleBar = findViewById(R.id.top_bar);
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView titleText = titleBar.findViewById(R.id.title_bar_title_text);
        titleText.setText(getString(R.string.user_feedback));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position becomes the category index and is highlighted; clearing focus takes
        // the cursor out of the message box.
        feedType = position;
        itemAdapter.setSelectedPosition(position);
        itemAdapter.notifyDataSetChanged();
        etMessage.clearFocus();
    }

    @Override
    public void onItemClick(int viewType, View view, int position) {
        // viewType 11 is a tap on a cell, 22 a tap on its delete control. Below maxNum photos, a
        // tap on an existing photo opens the viewer and a tap past the last one, or on an empty
        // grid, opens the source dialog; with 2 photos, position 1 shows the second photo and
        // position 2 opens the dialog. At maxNum photos each tap opens the viewer.
        switch (viewType) {
            case 11: // 点击图片
                if (mPhotoPaths.size() < maxNum) {
                    if (mPhotoPaths.size() == 0) {
                        // 列表无图片，直接打开底部弹框，不需要做判断处理
                        popPicSelectDialog();
                    } else if (position < mPhotoPaths.size()) {
                        jumpToPhotoDisplay(position);
                    } else {
                        popPicSelectDialog();
                    }
                } else {
                    jumpToPhotoDisplay(position);
                }
                break;

            case 22: // 删除图片
                // Removing at the same index from both lists keeps each shown path paired with its
                // uploaded record.
                mPhotoPaths.remove(position);
                taoFileList.remove(position);
                mAddPhotosRvAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Opens the full-screen viewer only while the file is still on disk; otherwise a "file does
     * not exist" toast is shown.
     */
    private void jumpToPhotoDisplay(int position) {
        String path = mPhotoPaths.get(position);
        if (FileUtils.isFileExist(path)) {
            startActivity(PhotoDisplayActivity.getPhotoDisplayIntent(mContext, path));
        } else {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For either code, any result other than 0 (PERMISSION_GRANTED) clears grantResult. When all
     * are granted the permission helper is called again and now launches the camera or album;
     * otherwise a toast asks the user to allow the permissions and tap again. An empty results
     * array, as when the request is interrupted, counts as granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean grantResult;

        switch (requestCode) {
            case TAKE_PHOTO:
                grantResult = true;
                // The loop has no exit condition, so the return in the else branch is its only way
                // out; it also keeps this case from falling into SELECT_PHOTO.
                for (int i = 0; ; i++) {
                    if (i < grantResults.length) {
                        if (grantResults[i] != 0) {
                            grantResult = false;
                        }
                    } else {
                        if (grantResult) {
                            getPhotographPermission();
                        } else {
                            ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
                        }
                        return;
                    }
                }
            case SELECT_PHOTO:
                grantResult = true;
                for (int i = 0; ; i++) {
                    if (i < grantResults.length) {
                        if (grantResults[i] != 0) {
                            grantResult = false;
                        }
                    } else {
                        if (grantResult) {
                            getAlbumPermission();
                        } else {
                            ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
                        }
                        return;
                    }
                }
        }
    }

    /**
     * Success dialog, centered and full width, that a touch outside cannot close; CountDownHelper
     * updates its tv_time_down text each second and finishes the activity after 3000 ms.
     */
    private void popConcernDialog() {
        // 创建dialog
        mConcernDialog = new Dialog(mContext, R.style.Dialog_Style);
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_concern_wechat, null);
        TextView textView = view.findViewById(R.id.tv_time_down);
        // 将布局设置给Dialog
        mConcernDialog.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = mConcernDialog.getWindow();
        // 设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获得显示器宽度
        attributes.width = dm.widthPixels;
        // 设置窗口高度为包裹内容
        view.measure(0, 0);
        int h = view.getMeasuredHeight();
        attributes.height = h;
        attributes.alpha = 20f;
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        mConcernDialog.setCanceledOnTouchOutside(false);
        mConcernDialog.show();
        // 3000 ms in total with a tick every 1000 ms.
        mCountDownTimer = new CountDownHelper(3000, 1000, textView);
        mCountDownTimer.start();
    }

    /**
     * Shows the remaining whole seconds in countView and finishes the enclosing activity when the
     * time runs out.
     */
    private class CountDownHelper extends CountDownTimer {
        private TextView countView;

        public CountDownHelper(long second, long countDownInterval, TextView tv) {
            super(second, countDownInterval);
            this.countView = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so the +1 rounds up: 2999 ms shows "(3)", 1999 shows
            // "(2)" and 999 shows "(1)".
            countView.setText("(" + (millisUntilFinished / 1000 + 1) + ")");
        }

        @Override
        public void onFinish() {
            finish();
        }
    }

    /**
     * Bottom sheet with camera and album buttons, both routed to this activity's onClick; the
     * dialog is kept in mSelectPicDialog so onClick can dismiss it.
     */
    private void popPicSelectDialog() {
        // 创建dialog
        mSelectPicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 创建布局
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_select_pic, null);
        view.findViewById(R.id.btn_take_picture).setOnClickListener(this);
        view.findViewById(R.id.btn_select_picture).setOnClickListener(this);
        // 将布局设置给Dialog
        mSelectPicDialog.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = mSelectPicDialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获得显示器宽度
        attributes.width = dm.widthPixels;
        // 设置窗口高度为包裹内容
        view.measure(0, 0);
        int h = view.getMeasuredHeight();
        attributes.height = h;
        // 设置透明度
        attributes.alpha = 20f;
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        mSelectPicDialog.show();
    }

    /**
     * Centered progress dialog that a touch outside cannot close; its text view is kept in
     * tvReleaseConcern so onActivityResult can show the uploading text, and the dialog in
     * mPostMessageConcernDialog so upload callbacks can dismiss it.
     */
    private void popReleaseConcernDialog() {
        // 创建dialog
        mPostMessageConcernDialog = new Dialog(mContext, R.style.Dialog_Style);
        // 创建布局
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_release_concern, null);
        // 将布局设置给Dialog
        mPostMessageConcernDialog.setContentView(view);
        tvReleaseConcern = view.findViewById(R.id.tv_time_down);
        // 获取Dialog所在的窗体
        Window dialogWindow = mPostMessageConcernDialog.getWindow();
        // 设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获得显示器宽度
        attributes.width = dm.widthPixels;
        // 设置窗口高度为包裹内容
        view.measure(0, 0);
        int h = view.getMeasuredHeight();
        attributes.height = h;
        // 设置透明度
        attributes.alpha = 20f;
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        mPostMessageConcernDialog.setCanceledOnTouchOutside(false);
        mPostMessageConcernDialog.show();
    }

    /**
     * Multi-select picker without a camera tile, capped at maxNum and with earlier picker results
     * preselected.
     */
    private void startAlbumActivity() {
        PhotoPickerActivity.PhotoPickerIntent intent = new PhotoPickerActivity.PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        intent.setMaxTotal(maxNum); // 最多选择照片数量
        intent.setSelectedPaths(mImagePaths); // 已选中的照片地址， 用于回显选中状态
        // albumCount is the current photo count, one less when the first path is empty; three
        // paths with an empty first give 2.
        if (mPhotoPaths.size() == 0) {
            intent.putExtra("albumCount", mPhotoPaths.size());
        } else if (!TextUtils.isEmpty(mPhotoPaths.get(0))) {
            intent.putExtra("albumCount", mPhotoPaths.size());
        } else {
            intent.putExtra("albumCount", mPhotoPaths.size() - 1);
        }
        startActivityForResult(intent, SELECT_PHOTO);
    }


    /**
     * Names the file by the current time as yyyy-MM-dd HH:mm:ss under PHOTO_ROOT_PATH with the
     * .jpg suffix. If formatting throws, photoName keeps its previous value, null on first use,
     * and the path is built from that.
     */
    private void startCameraActivity() {
        // 启动系统相机拍照
        try {
            photoName = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoPath = PHOTO_ROOT_PATH + photoName + PHOTO_SUFFIX;
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException; EXTRA_OUTPUT makes the camera write the full-size image to
        // that file.
        Uri uri = FileProvider.getUriForFile(mContext, "com.tormelor.taocang.fileprovider", new File(photoPath));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling the camera or picker changes nothing; the
        // progress dialog opens before the switch so both branches can dismiss it.
        if (resultCode == RESULT_OK) {
            popReleaseConcernDialog();
            tvReleaseConcern.setText(R.string.uploading);
            switch (requestCode) {
                case TAKE_PHOTO:
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // Decodes the captured file scaled to the screen size; null means nothing
                    // usable was read, and the dialog is closed with a failure toast.
                    final Bitmap bitmap = BitmapUtils.getBitmapFromFile(photoPath, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    if (bitmap != null) {
                        File photoFile = mContext.getDatabasePath(photoPath);//路径转file
                        // On code 200 the decoded bitmap is written back over photoPath, and the
                        // path and first returned record are appended together so the indexes stay
                        // paired; parse errors are only printed.
                        FileUploader.getInstance().uploadImage(photoFile, new HttpHelper.RequestCallback() {
                            @Override
                            public void onSuccess(int type, String string) {
                                Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
                                mPostMessageConcernDialog.dismiss();
                                try {
                                    PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                    if (postPicCallback.getCode() == 200) {
                                        BitmapUtils.saveBitmap(bitmap, photoPath);
                                        mPhotoPaths.add(photoPath);
                                        taoFileList.add(postPicCallback.getData().get(0));
                                        mAddPhotosRvAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(mContext, "拍摄照片失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The finally block runs whether parsing succeeded or not;
                                    // only this exact session-expired body clears the stored
                                    // UserInfo rows and the global token and user, then opens
                                    // phone login after one second.
                                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                                        LitePal.deleteAll(UserInfo.class);
                                        AppGlobals.token = "";
                                        AppGlobals.userInfo = null;
                                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                                startActivity(intent);
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int type, int code, String errorString) {
                                mPostMessageConcernDialog.dismiss();
                                Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
                                ToastUtil.showShort(mContext, getString(R.string.network_error));
                            }
                        });
                    } else {
                        mPostMessageConcernDialog.dismiss();
                        Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SELECT_PHOTO:// 选择照片
                    // 获取已选中的照片
                    mImagePaths = data.getStringArrayListExtra("select_result");
                    // One upload per selected path, each with its own callback; the first reply
                    // dismisses the shared dialog, and records are appended in reply order, so
                    // path and record still pair per reply even when that order differs from the
                    // selection.
                    for (int i = 0; i < mImagePaths.size(); i++) {

                        File photoFile = mContext.getDatabasePath(mImagePaths.get(i));//路径转file
                        // The anonymous callback needs an effectively final copy of the loop
                        // index.
                        int finalI = i;
                        FileUploader.getInstance().uploadImage(photoFile, new HttpHelper.RequestCallback() {
                            @Override
                            public void onSuccess(int type, String string) {
                                Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
                                mPostMessageConcernDialog.dismiss();
                                try {
                                    PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                    if (postPicCallback.getCode() == 200) {
                                        // mImagePaths is read when the reply arrives, not when the
                                        // upload started.
                                        mPhotoPaths.add(mImagePaths.get(finalI));
                                        mAddPhotosRvAdapter.notifyDataSetChanged();
                                        taoFileList.add(postPicCallback.getData().get(0));
                                    } else {
                                        Toast.makeText(mContext, "上传图片失败，请重新选择", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Same session-expired handling as the camera branch, run once
                                    // for each reply carrying that exact body.
                                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                                        LitePal.deleteAll(UserInfo.class);
                                        AppGlobals.token = "";
                                        AppGlobals.userInfo = null;
                                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                                startActivity(intent);
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int type, int code, String errorString) {
                                mPostMessageConcernDialog.dismiss();
                                Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
                                ToastUtil.showShort(mContext, getString(R.string.network_error));
                            }
                        });
                    }

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each picture source button starts its permission check, which may open the camera or
        // album at once, and then dismisses the sheet.
        switch (v.getId()) {
            case R.id.btn_select_picture://打开相册多选
                getAlbumPermission();
                mSelectPicDialog.dismiss();
                break;
            case R.id.btn_take_picture://点击打开相机拍照
                getPhotographPermission();
                mSelectPicDialog.dismiss();
                break;
        }

    }

    /**
     * Copies the id and file name of each uploaded record into a TaoFile array in grid order, maps
     * feedType to its label and reads the message, which is sent even when empty.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        PostFeedbackParam postFeedbackParam = new PostFeedbackParam();
        fileList = new TaoFile[taoFileList.size()];
        for (int i = 0; i < taoFileList.size(); i++) {
            TaoFile taoFile = new TaoFile();
            taoFile.setId(taoFileList.get(i).getId());
            taoFile.setFileName(taoFileList.get(i).getFileName());
            fileList[i] = taoFile;
        }
        String tag = feedbackString[feedType];
        String description = etMessage.getText().toString();
        postFeedbackParam.setTag(tag);
        postFeedbackParam.setDescription(description);
        // When loginLost() returns true nothing is sent; otherwise AppGlobals.userInfo supplies
        // the creator id.
        if (loginLost()) {
            return;
        }
        postFeedbackParam.setCreateUid(AppGlobals.userInfo.getCreateUid());
        postFeedbackParam.setFileList(fileList);
        // The reply comes back to this activity's onSuccess or onFail below.
        UserManager.getInstance().userFeedback(postFeedbackParam, UserFeedbackActivity.this);
    }

    /**
     * Reply to the feedback post: code 200 shows the countdown dialog that closes the screen;
     * other codes and parse failures leave the screen open and are only logged.
     */
    @Override
    public void onSuccess(int type, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        BaseCallback baseCallback;
        try {
            baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
            if (baseCallback.getCode() == 200) {
                popConcernDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request failure: logged, and a network error toast is shown; the form keeps its contents so
     * the user can commit again.
     */
    @Override
    public void onFail(int type, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.network_error));
    }
}
