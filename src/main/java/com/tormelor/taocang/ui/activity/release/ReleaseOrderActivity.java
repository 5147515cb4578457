/*
 * Collects a new listing: title, description, up to three custom tags, cover photos, detail photos
 * and one optional video. Each photo or video is uploaded as soon as it is picked, and the
 * server's file record is kept next to its local path. Picks come back through onActivityResult,
 * which routes by request code to camera, album, Matisse or tag-editor handling; permission
 * prompts reuse the same codes and loop back through onRequestPermissionsResult. Cover and detail
 * paths share index rules with their upload lists, including a "" placeholder at slot 0. Tapping
 * next step checks the text, builds a PostCollectionParam with located file ids and opens
 * ReleaseActivity.
 */
package com.tormelor.taocang.ui.activity.release;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.FileUploader;
import com.tormelor.taocang.adapter.PhotoGridAdapter;
import com.tormelor.taocang.adapter.TextPhotoGridAdapter;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.PostCollectionParam;
import com.tormelor.taocang.data.bean.TaoCollectionFile;
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.data.callback.PostPicCallback;
import com.tormelor.taocang.data.callback.PostVideoCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.BitmapUtils;
import com.tormelor.taocang.util.DateUtils;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.SDCardUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.util.file.FileUtils;
import com.tormelor.taocang.util.image.SelectModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * Answers clicks from three routes: plain view clicks and dialog buttons through onClick, the two
 * photo adapters through onItemClick, and ButterKnife-bound views through onViewClicked. Upload
 * replies write back into the fields below, so those callbacks share the lists and dialog
 * references.
 */
public class ReleaseOrderActivity extends BaseActivity
        implements View.OnClickListener, TextPhotoGridAdapter.TextItemClickListener,
        PhotoGridAdapter.OnItemClickListener {

    /**
     * Log tags are built as TAG + "/dev/", so filtering on that tag shows upload replies and
     * failures.
     */
    private static String TAG = "ReleaseOrderActivity";
    /**
     * 默认图片存放目录
     */
    private static final String PHOTO_ROOT_PATH = SDCardUtils.getAbsolutePath("TaoCang/photos/");
    /**
     * 默认图片文件后缀
     */
    private static final String PHOTO_SUFFIX = ".jpg";

    /**
     * Request codes for the Matisse image and video pickers, also used as their permission request
     * codes. They are kept apart from the codes 1 to 5 below.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_VIDEO_CHOOSE = 24;

    /**
     * Codes 1 and 2 also serve as permission request codes in getPhotographPermission and
     * getAlbumPermission; permission results and activity results arrive in separate callbacks, so
     * the reuse does not clash.
     */
    private static final int TAKE_PHOTO = 1;// 拍照
    private static final int SELECT_PHOTO = 2;// 选择照片
    /**
     * Codes 3 to 5 pair with the tag numbers 1 to 3 that onViewClicked passes to
     * CustomizeContentActivity; each result updates only its own label and tag field.
     */
    private static final int CUSTOMIZE_TAG_FIRST = 3;// 自定义标签1
    private static final int CUSTOMIZE_TAG_SECOND = 4;// 自定义标签2
    private static final int CUSTOMIZE_TAG_THIRD = 5;// 自定义标签3

    @BindView(R.id.et_title)
    EllipsisEditText etTitle;
    @BindView(R.id.et_desc)
    EllipsisEditText etDesc;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_tag_01)
    TextView tvTag01;
    @BindView(R.id.tv_tag_02)
    TextView tvTag02;
    @BindView(R.id.tv_tag_03)
    TextView tvTag03;
    @BindView(R.id.rv_detail_photos)
    RecyclerView rvDetailPhotos;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    @BindView(R.id.iv_video_display)
    ImageView ivVideoDisplay;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Cover grid adapter, built in initData over mPhotoPaths with the limit maxNum. Each change to
     * mPhotoPaths is followed by notifyDataSetChanged, and onClick reads getData() to check that a
     * real cover sits in slot 0.
     */
    private TextPhotoGridAdapter mAddPhotosRvAdapter;
    private PhotoGridAdapter mAddBigPhotosRvAdapter;
    /**
     * Local paths of cover photos, created in initData. Slot 0 may hold "" when the cover was
     * deleted but other photos remain; the placeholder counts toward size checks against maxNum,
     * and the list is emptied once only the placeholder is left.
     */
    private ArrayList<String> mPhotoPaths;
    /**
     * Local paths of detail photos, following the same "" placeholder rules as mPhotoPaths and
     * kept in step with taoBigFileList.
     */
    private ArrayList<String> mBigPhotoPaths = new ArrayList<>();

    /**
     * Upload results for the cover photos, kept in step with mPhotoPaths: both lists gain and lose
     * entries at the same moments, except a "" placeholder at index 0 of mPhotoPaths, which has no
     * entry here. Index 0 becomes the cover (location 1) when the file list is built in onClick.
     */
    private List<PostPicCallback.DataBean> taoFileList = new ArrayList<>();
    /**
     * Upload results for detail photos, kept in step with mBigPhotoPaths as taoFileList is with
     * mPhotoPaths. Its size, not the path count, sets how many more images Matisse allows, and
     * each entry becomes a location 11 file in onClick.
     */
    private List<PostPicCallback.DataBean> taoBigFileList = new ArrayList<>();

    /**
     * Null until a video upload returns code 200, then holds that file id with location 3.
     * Deleting the video sets it back to null; when present it takes the last slot of the file
     * list built in onClick.
     */
    private TaoCollectionFile taoVideoCollectionFile;
    /**
     * Set by startCameraActivity before the camera opens. The TAKE_PHOTO result then loads the
     * picture from photoPath, because the camera is told to write there.
     */
    private String photoName;
    private String photoPath;
    /**
     * 判断最多可以添加几张图片，现暂定几张
     */
    private int maxNum = 5;
    /**
     * Limit for detail photos, passed to the detail adapter and the detail photo picker.
     */
    private int maxBigNum = 10;
    /**
     * Both come from the launching Intent, default to -1 when absent, and are copied unchanged
     * into PostCollectionParam.
     */
    private int cateId;
    private int saleArea;
    /**
     * tag01 holds bare text, while tag02 and tag03 hold a leading comma once set, so onClick can
     * join them directly: "wood", ",old" and "" give "wood,old". An empty value means that tag is
     * unset.
     */
    private String tag01 = "";
    private String tag02 = "";
    private String tag03 = "";

    /**
     * Rebuilt on every popPicSelectDialog call and dismissed by onClick after either of its
     * buttons is handled.
     */
    private Dialog mSelectPicDialog;
    /**
     * Upload progress dialog. Each camera, album, Matisse or video result creates a new one and
     * overwrites this reference. The upload callbacks dismiss whatever dialog the field holds when
     * they run.
     */
    private Dialog mPostMessageConcernDialog;

    /**
     * Rebound by popReleaseConcernDialog to the newest progress dialog's views; callers set its
     * text right after to the photo or video upload message.
     */
    private TextView tvReleaseConcern;
    private ProgressBar progressBar;
    /**
     * Album result paths, replaced by each SELECT_PHOTO result and handed back to the picker as
     * the selected set. Upload callbacks read entry j from this field when they run, so it must
     * still hold the same list then.
     */
    private ArrayList<String> mImagePaths;
    /**
     * Last parsed video upload reply, kept so that tapping the video thumbnail can read the
     * uploaded URL; null until a reply parses.
     */
    private PostVideoCallback postVideoCallback;
    private ImageView ivCorrect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_order);
        // Binding must come before initView and initData, because initData sets layout managers
        // and adapters on the bound RecyclerViews.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Reads the launch extras and wires each path list to its adapter and RecyclerView.
     */
    private void initData() {
        // Missing extras fall back to -1.
        saleArea = getIntent().getIntExtra("saleArea", -1);
        cateId = getIntent().getIntExtra("cateId", -1);
        mPhotoPaths = new ArrayList<>();
        mImagePaths = new ArrayList<>();
        // The cover grid shows four staggered columns and the detail photos a vertical list; each
        // adapter is given its list and its limit, 5 and 10.
        mAddPhotosRvAdapter = new TextPhotoGridAdapter(mContext, mPhotoPaths, maxNum);
        mAddBigPhotosRvAdapter = new PhotoGridAdapter(mContext, mBigPhotoPaths, maxBigNum);
        rvPhotos.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rvPhotos.setAdapter(mAddPhotosRvAdapter);
        rvDetailPhotos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvDetailPhotos.setAdapter(mAddBigPhotosRvAdapter);

        // Both adapters report into onItemClick, which tells them apart by tag: 11 and 22 for the
        // cover grid, 33 and 44 for the detail list.
        mAddPhotosRvAdapter.setOnItemClickListener(this);
        mAddBigPhotosRvAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        View titleView = findViewById(R.id.title_bar);
        titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = titleView.findViewById(R.id.title);
        tvTitle.setText(getString(R.string.release_collection));

        // Local lookup of the same next-step view that ButterKnife binds to the field; its clicks
        // go to onClick, not onViewClicked.
        TextView tvNextStep = findViewById(R.id.tv_next_step);
        tvNextStep.setOnClickListener(this);
    }


    /**
     * Tag 11 is a tap on a cover cell and 22 its delete button; 33 and 44 are the same for detail
     * cells. The position indexes straight into mPhotoPaths or mBigPhotoPaths, so it includes a ""
     * placeholder at 0 when one is present.
     */
    @Override
    public void onItemClick(int tag, View view, int position) {
        switch (tag) {
            case 11: // 添加封面图片
                // Below the limit, a tap on an empty grid, on the "" slot or past the last path
                // opens the picture source dialog, and a tap on a stored path opens the viewer. At
                // the limit every tap opens the viewer. Example with maxNum 5 and paths [a, b, c]:
                // position 3 is past the end, so the dialog opens.
                if (mPhotoPaths.size() < maxNum) {
                    if (mPhotoPaths.size() == 0) {
                        popPicSelectDialog();
                    } else if (position < mPhotoPaths.size()) {
                        if (mPhotoPaths.get(position) != "") {
                            jumpToPhotoDisplay(mPhotoPaths, position);
                        } else {
                            popPicSelectDialog();
                        }
                    } else {
                        popPicSelectDialog();
                    }
                } else {
                    jumpToPhotoDisplay(mPhotoPaths, position);
                }
                break;
            case 22: // 删除封面图片
                // taoFileList holds no entry for a "" placeholder at index 0.
                int coverFileIndex = TextUtils.isEmpty(mPhotoPaths.get(0)) ? position - 1 : position;
                // Example: paths ["", b, c] with files [B, C]; deleting position 2 gives file
                // index 1 and removes C. Deleting position 0 while slot 0 is "" gives index -1, so
                // no file entry is removed and the placeholder is put back below.
                mPhotoPaths.remove(position);
                if (coverFileIndex >= 0) {
                    taoFileList.remove(coverFileIndex);
                }
                mAddPhotosRvAdapter.notifyDataSetChanged();
                // A deleted slot 0 is refilled with "", so the next photo added fills the cover
                // slot instead of a later photo taking over as cover. Example: [a, b, c] after
                // deleting a becomes ["", b, c].
                if (position == 0) {
                    mPhotoPaths.add(0, "");
                }
                // Once only the placeholder remains, the list is emptied, which returns the grid
                // to its empty state where any tap opens the dialog.
                if (mPhotoPaths.size() == 1 && TextUtils.isEmpty(mPhotoPaths.get(0))) {
                    mPhotoPaths.clear();
                }
                break;
            case 33: // 添加详情图片
                // Same tap rules as case 11, checked against maxBigNum, but the picker opens
                // straight away through Matisse instead of the camera or album dialog.
                if (mBigPhotoPaths.size() < maxBigNum) {
                    if (mBigPhotoPaths.size() == 0) {
                        startMatissePhotoSelect();
                    } else if (position < mBigPhotoPaths.size()) {
                        if (mBigPhotoPaths.get(position) != "") {
                            jumpToPhotoDisplay(mBigPhotoPaths, position);
                        } else {
                            startMatissePhotoSelect();
                        }
                    } else {
                        startMatissePhotoSelect();
                    }
                } else {
                    jumpToPhotoDisplay(mBigPhotoPaths, position);
                }
                break;
            case 44: // 删除详情图片
                // Mirrors case 22 for the detail lists: the file index skips a "" slot 0, a
                // deleted slot 0 is refilled with "", and a lone placeholder is cleared.
                int detailFileIndex = TextUtils.isEmpty(mBigPhotoPaths.get(0)) ? position - 1 : position;
                mBigPhotoPaths.remove(position);
                if (detailFileIndex >= 0) {
                    taoBigFileList.remove(detailFileIndex);
                }
                mAddBigPhotosRvAdapter.notifyDataSetChanged();
                if (position == 0) {
                    mBigPhotoPaths.add(0, "");
                }
                if (mBigPhotoPaths.size() == 1 && TextUtils.isEmpty(mBigPhotoPaths.get(0))) {
                    mBigPhotoPaths.clear();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到照片显示页面
     */
    private void jumpToPhotoDisplay(List<String> photoPaths, int position) {
        String path = photoPaths.get(position);
        // The viewer receives the path string; a path that fails the file check only shows a
        // toast.
        if (FileUtils.isFileExist(path)) {
            startActivity(PhotoDisplayActivity.getPhotoDisplayIntent(mContext, path));
        } else {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 弹出图像选择Dialog
     */
    private void popPicSelectDialog() {
        mSelectPicDialog = new Dialog(this, R.style.SheetDialogStyle);
        // Both buttons route to onClick, where takePictureBtn goes through the camera permission
        // check and selectFromAlbumBtn through the album permission check.
        RelativeLayout shareLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pop_pic_select, null);
        View takePictureBtn = shareLayout.findViewById(R.id.takePictureBtn);
        View selectFromAlbumBtn = shareLayout.findViewById(R.id.selectFromAlbumBtn);
        takePictureBtn.setOnClickListener(this);
        selectFromAlbumBtn.setOnClickListener(this);

        mSelectPicDialog.setContentView(shareLayout);
        Window window = mSelectPicDialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 宽度铺满屏幕
        wl.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the layout's natural height;
        // that becomes the window height, so the sheet fits its content at full screen width.
        shareLayout.measure(0, 0);
        wl.height = shareLayout.getMeasuredHeight();
        wl.alpha = 20.0f;
        window.setAttributes(wl);
        mSelectPicDialog.show();
    }

    /**
     * Builds a fresh dialog on each call, so every upload batch gets its own; the view fields then
     * point at this dialog and not at an earlier one.
     */
    private void popReleaseConcernDialog() {
        mPostMessageConcernDialog = new Dialog(mContext, R.style.PostMessageConcernDialogStyle);
        RelativeLayout shareLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_release_concern, null);
        mPostMessageConcernDialog.setContentView(shareLayout);
        tvReleaseConcern = shareLayout.findViewById(R.id.tv_release_concern);
        ivCorrect = shareLayout.findViewById(R.id.iv_correct);
        progressBar = shareLayout.findViewById(R.id.progress_circular);
        Window window = mPostMessageConcernDialog.getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 宽度铺满屏幕
        wl.width = getResources().getDisplayMetrics().widthPixels;
        shareLayout.measure(0, 0);
        wl.height = shareLayout.getMeasuredHeight();
        wl.alpha = 20.0f;
        window.setAttributes(wl);
        // 点击外围不消失
        mPostMessageConcernDialog.setCanceledOnTouchOutside(false);
        mPostMessageConcernDialog.show();
    }

    /**
     * 调用系统相机拍照
     */
    private void startCameraActivity() {
        // The file name is the current time to the second, so two photos taken in the same second
        // share one path. If formatting throws, photoName keeps the value it held before.
        try {
            Date tradingTime = new Date(System.currentTimeMillis());
            photoName = DateUtils.dateToString(tradingTime, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 通过文件路径获取文件
        photoPath = PHOTO_ROOT_PATH + photoName + PHOTO_SUFFIX;
        // Only a File object is made here; the camera app writes the file itself.
        File photoFile = new File(photoPath);
        // 跳转到系统照相机
        Uri fileUri = FileProvider.getUriForFile(mContext, "com.tormelor.taocang.fileprovider", photoFile);
        // getUriForFile turns the path into a content URI the camera app may write to, and throws
        // IllegalArgumentException if the path lies outside the provider's configured roots. With
        // EXTRA_OUTPUT set, the picture goes to photoPath, which is where TAKE_PHOTO reads it
        // back.
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(it, TAKE_PHOTO);
    }

    /**
     * Each OK result is routed by request code. The album, Matisse and tag-editor cases read
     * extras from data, so they expect it to be non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored, including a cancelled camera or picker; a cancelled tag
        // editor only restores the tag its label still shows. No dialog is opened in that case.
        if (RESULT_OK != resultCode) {
            if (requestCode == CUSTOMIZE_TAG_FIRST && tvTag01.isSelected()) {
                tag01 = tvTag01.getText().toString();
            } else if (requestCode == CUSTOMIZE_TAG_SECOND && tvTag02.isSelected()) {
                // The comma prefix matches what an accepted reply stores, so the tag string joined
                // in onClick keeps its separators.
                tag02 = "," + tvTag02.getText().toString();
            } else if (requestCode == CUSTOMIZE_TAG_THIRD && tvTag03.isSelected()) {
                tag03 = "," + tvTag03.getText().toString();
            }
            return;
        }
        switch (requestCode) {
            case CUSTOMIZE_TAG_FIRST:
                // Tags unlock in sequence: a non-empty tag 1 shows label 2, and a non-empty tag 2
                // shows label 3. An empty tag 1 resets all three labels and values and hides
                // labels 2 and 3.
                tag01 = data.getStringExtra("collectTag");
                if (!TextUtils.isEmpty(tag01)) {
                    tvTag01.setText(tag01);
                    tvTag02.setVisibility(View.VISIBLE);
                    tvTag01.setSelected(true);
                } else {
                    tvTag01.setText(getString(R.string.customize));
                    tvTag02.setVisibility(View.GONE);
                    tag02 = "";
                    tag03 = "";
                    tvTag02.setText(getString(R.string.customize));
                    tvTag02.setSelected(false);
                    tvTag03.setText(getString(R.string.customize));
                    tvTag03.setSelected(false);
                    tvTag03.setVisibility(View.GONE);
                    tvTag01.setSelected(false);
                }
                break;

            case TAKE_PHOTO: //调用相机拍照
                // The progress dialog opens before decoding, so every outcome below, including a
                // null bitmap, has a dialog to dismiss.
                popReleaseConcernDialog();
                tvReleaseConcern.setText(R.string.photo_uploading);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The photo is loaded from photoPath, with the screen width and height passed as
                // size arguments; null means nothing usable was read, and no upload starts.
                final Bitmap bitmap = BitmapUtils.getBitmapFromFile(photoPath, metrics.widthPixels, metrics.heightPixels);
                if (bitmap != null) {
                    File file = mContext.getDatabasePath(photoPath);
                    FileUploader.getInstance().uploadImage(file, new HttpHelper.RequestCallback() {
                        @Override
                        public void onSuccess(int flag, String string) {
                            Log.d(TAG + "/dev/", "onSuccess: string = " + string);
                            // Every reply closes the progress dialog first, whatever its code.
                            mPostMessageConcernDialog.dismiss();
                            try {
                                PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                if (postPicCallback.getCode() == 200) {
                                    // Only a code 200 reply saves the loaded bitmap back to
                                    // photoPath and records the photo. The path and the server's
                                    // first data entry are added together, so mPhotoPaths and
                                    // taoFileList stay in step.
                                    BitmapUtils.saveBitmap(bitmap, photoPath);
                                    if (mPhotoPaths.size() > 0) {
                                        // A "" slot 0 is taken by the new photo, which becomes the
                                        // cover: paths ["", b] with files [B] become [p, b] with
                                        // [P, B]. Otherwise the photo is appended.
                                        if (TextUtils.isEmpty(mPhotoPaths.get(0))) {
                                            mPhotoPaths.remove(0);
                                            mPhotoPaths.add(0, photoPath);
                                            taoFileList.add(0, postPicCallback.getData().get(0));
                                        } else {
                                            mPhotoPaths.add(photoPath);
                                            taoFileList.add(postPicCallback.getData().get(0));
                                        }
                                    } else {
                                        mPhotoPaths.add(photoPath);
                                        taoFileList.add(postPicCallback.getData().get(0));
                                    }
                                    mAddPhotosRvAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, "拍摄照片失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "拍摄照片失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                            } finally {
                                // The finally block runs after every reply, parsed or not. Only a
                                // reply exactly equal to this literal counts as an expired login:
                                // it deletes the stored UserInfo rows through LitePal, clears the
                                // global token and user, shows a toast and opens phone login after
                                // 1000 ms.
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

                        // A transport failure closes the dialog and shows the network error;
                        // neither list has changed, so there is nothing to undo.
                        @Override
                        public void onFail(int flag, int code, String errorString) {
                            mPostMessageConcernDialog.dismiss();
                            Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
                            ToastUtil.showShort(mContext, getString(R.string.net_error));
                        }
                    });
                } else {
                    // A null bitmap closes the dialog here, since no upload callback will run to
                    // do it.
                    mPostMessageConcernDialog.dismiss();
                    Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case SELECT_PHOTO:
                // One dialog covers the whole batch while one upload starts per selected path.
                // Each reply closes it, so the first reply to run closes it for all.
                popReleaseConcernDialog();
                tvReleaseConcern.setText(R.string.photo_uploading);
                mImagePaths = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < mImagePaths.size(); i++) {
                    File file = mContext.getDatabasePath(mImagePaths.get(i));
                    // j fixes the index for each callback, so each reply records its own path;
                    // entries are added in the order the callbacks run.
                    final int j = i;
                    FileUploader.getInstance().uploadImage(file, new HttpHelper.RequestCallback() {
                        @Override
                        public void onSuccess(int flag, String string) {
                            Log.d(TAG + "/dev/", "onSuccess: string = " + string);
                            mPostMessageConcernDialog.dismiss();
                            try {
                                PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                if (postPicCallback.getCode() == 200) {
                                    // Same slot-0 rule as TAKE_PHOTO, but no bitmap is saved; the
                                    // chosen path is stored as it is.
                                    if (mPhotoPaths.size() > 0) {
                                        if (TextUtils.isEmpty(mPhotoPaths.get(0))) {
                                            mPhotoPaths.remove(0);
                                            mPhotoPaths.add(0, mImagePaths.get(j));
                                            taoFileList.add(0, postPicCallback.getData().get(0));
                                        } else {
                                            mPhotoPaths.add(mImagePaths.get(j));
                                            taoFileList.add(postPicCallback.getData().get(0));
                                        }
                                    } else {
                                        mPhotoPaths.add(mImagePaths.get(j));
                                        taoFileList.add(postPicCallback.getData().get(0));
                                    }
                                    mAddPhotosRvAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, "上传图片失败，请重新选择", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // A reply that fails to parse is only logged here, with no toast.
                                e.printStackTrace();
                            } finally {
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
                        public void onFail(int flag, int code, String errorString) {
                            mPostMessageConcernDialog.dismiss();
                            Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
                            ToastUtil.showShort(mContext, getString(R.string.net_error));
                        }
                    });
                }
                break;

            case CUSTOMIZE_TAG_SECOND:
                // An empty reply resets label 2 and hides label 3, leaving tag03 as it was. A
                // non-empty reply is stored with its comma only after the bare text goes on the
                // label.
                tag02 = data.getStringExtra("collectTag");
                if (!TextUtils.isEmpty(tag02)) {
                    tvTag02.setText(tag02);
                    tvTag03.setVisibility(View.VISIBLE);
                    tvTag02.setSelected(true);
                    tag02 = "," + tag02;
                } else {
                    tvTag02.setText(getString(R.string.customize));
                    tvTag03.setVisibility(View.GONE);
                    tvTag02.setSelected(false);
                }
                break;

            case CUSTOMIZE_TAG_THIRD:
                // Tag 3 unlocks nothing further, so only its own label and value change.
                tag03 = data.getStringExtra("collectTag");
                if (!TextUtils.isEmpty(tag03)) {
                    tvTag03.setText(tag03);
                    tvTag03.setSelected(true);
                    tag03 = "," + tag03;
                } else {
                    tvTag03.setText(getString(R.string.customize));
                    tvTag03.setSelected(false);
                }
                break;

            case REQUEST_CODE_CHOOSE:
                popReleaseConcernDialog();
                tvReleaseConcern.setText(R.string.photo_uploading);
                List<Uri> mSelected = Matisse.obtainResult(data);
                Log.d("Matisse", "mSelected: " + mSelected);
                // Each chosen URI is turned into a File and uploaded on its own. Detail photos are
                // appended in the order the replies arrive, the first filling a "" slot 0 if present.
                for (final Uri uri : mSelected) {
                    // The Uri is turned into a File once; the callback captures that File, and its
                    // absolute path is what the detail list shows.
                    final File file = FileUtils.uri2File(this, uri);
                    FileUploader.getInstance().uploadImage(file, new HttpHelper.RequestCallback() {
                        @Override
                        public void onSuccess(int flag, String string) {
                            Log.d(TAG + "/dev/", "onSuccess: string = " + string);
                            mPostMessageConcernDialog.dismiss();
                            try {
                                PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                if (postPicCallback.getCode() == 200) {
                                    // Unlike the cover path, slot 0 is overwritten in place: paths
                                    // ["", b] with files [B] become [f, b] with [F, B].
                                    if (mBigPhotoPaths.size() > 0 && TextUtils.isEmpty(mBigPhotoPaths.get(0))) {
                                        mBigPhotoPaths.set(0, file.getAbsolutePath());
                                        taoBigFileList.add(0, postPicCallback.getData().get(0));
                                    } else {
                                        mBigPhotoPaths.add(file.getAbsolutePath());
                                        taoBigFileList.add(postPicCallback.getData().get(0));
                                    }
                                    mAddBigPhotosRvAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, "上传图片失败，请重新选择", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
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
                        public void onFail(int flag, int code, String errorString) {
                            mPostMessageConcernDialog.dismiss();
                            Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
                            ToastUtil.showShort(mContext, getString(R.string.net_error));
                        }
                    });
                }
                break;

            case REQUEST_VIDEO_CHOOSE:
                popReleaseConcernDialog();
                tvReleaseConcern.setText(R.string.video_upload);
                List<Uri> dSelected = Matisse.obtainResult(data);
                Log.d("Matisse", "mSelected: " + dSelected);
                // Matisse is limited to one video in onViewClicked, and each successful reply
                // replaces the earlier video record.
                for (final Uri uri : dSelected) {
                    File file = FileUtils.uri2File(this, uri);
                    FileUploader.getInstance().uploadVideo(file, new HttpHelper.RequestCallback() {
                        @Override
                        public void onSuccess(int flag, String string) {
                            Log.d(TAG + "/dev/", "onSuccess: string = " + string);
                            // Unlike photo replies, the dialog is not closed on entry: success
                            // closes it 500 ms after the thumbnail is shown, while a non-200 code
                            // or a parse failure closes it at once.
                            try {
                                postVideoCallback = GsonUtils.string2Object(string, PostVideoCallback.class);
                                if (postVideoCallback.getCode() == 200) {
                                    // The thumbnail is loaded from the server URL of the first
                                    // data entry, not from the local file; the add icon then hides
                                    // and the delete icon and thumbnail show.
                                    GlideUtils.loadVideoUrl(mContext, postVideoCallback.getData().get(0).getUrl(), ivVideoDisplay);
                                    ivAddVideo.setVisibility(View.GONE);
                                    ivDeleteVideo.setVisibility(View.VISIBLE);
                                    ivVideoDisplay.setVisibility(View.VISIBLE);
                                    // Location 3 marks the video in the file list built by
                                    // onClick.
                                    taoVideoCollectionFile = new TaoCollectionFile();
                                    taoVideoCollectionFile.setFileId(postVideoCallback.getData().get(0).getId());
                                    taoVideoCollectionFile.setLocation(3);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPostMessageConcernDialog.dismiss();
                                        }
                                    }, 500);
                                } else {
                                    // A non-200 reply restores the add icon and hides the
                                    // thumbnail and delete icon; taoVideoCollectionFile is left as
                                    // it was.
                                    Toast.makeText(mContext, "上传视频失败，请重新选择", Toast.LENGTH_SHORT).show();
                                    ivAddVideo.setVisibility(View.VISIBLE);
                                    ivDeleteVideo.setVisibility(View.GONE);
                                    ivVideoDisplay.setVisibility(View.GONE);
                                    mPostMessageConcernDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mPostMessageConcernDialog.dismiss();
                            } finally {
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
                        public void onFail(int flag, int code, String errorString) {
                            mPostMessageConcernDialog.dismiss();
                            Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
                            ToastUtil.showShort(mContext, getString(R.string.net_error));
                        }
                    });
                }

                break;

            default:
                break;
        }
    }

    /**
     * 拍照权限
     */
    private void getPhotographPermission() {
        // Only CAMERA is checked, but all three permissions are requested under code TAKE_PHOTO.
        // When they are granted, onRequestPermissionsResult calls this method again, which now
        // passes the check and opens the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    TAKE_PHOTO);//弹出权限请求框
        } else {
            startCameraActivity();
        }
    }

    /**
     * 获取相册权限
     */
    private void getAlbumPermission() {
        // Same loop as the camera check, keyed on READ_EXTERNAL_STORAGE and code SELECT_PHOTO,
        // ending in startAlbumActivity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    SELECT_PHOTO);//弹出权限请求框
        } else {
            startAlbumActivity();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: title, description, at least one file, then a real cover in
            // slot 0. The first failure shows a toast and returns without leaving the screen.
            case R.id.tv_next_step:
                PostCollectionParam postCollectionParam = new PostCollectionParam();
                postCollectionParam.setCateId(cateId);
                postCollectionParam.setSaleArea(saleArea);
                String title = etTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShort(mContext, R.string.title_must);
                    etTitle.requestFocus();
                    return;
                } else {
                    postCollectionParam.setTitle(title);
                }
                String description = etDesc.getText().toString();
                if (TextUtils.isEmpty(description)) {
                    ToastUtil.showShort(mContext, R.string.desc_must);
                    etDesc.requestFocus();
                    return;
                } else {
                    postCollectionParam.setDescription(description);
                }
                // Tags are joined in slot order with the commas already stored: "a", ",b" and ",c"
                // give "a,b,c". An all-empty result leaves the tag unset on the param.
                String collectTag = "";
                if (!TextUtils.isEmpty(tag01)) {
                    collectTag += tag01;
                }
                if (!TextUtils.isEmpty(tag02)) {
                    collectTag += tag02;
                }
                if (!TextUtils.isEmpty(tag03)) {
                    collectTag += tag03;
                }
                if (!TextUtils.isEmpty(collectTag)) {
                    postCollectionParam.setTag(collectTag);
                }
                TaoCollectionFile[] fileList;
                // One extra slot is reserved at the end when a video is present.
                if (taoVideoCollectionFile == null) {
                    fileList = new TaoCollectionFile[taoFileList.size() + taoBigFileList.size()];
                } else {
                    fileList = new TaoCollectionFile[taoFileList.size() + taoBigFileList.size() + 1];
                }
                // The first cover entry gets location 1 and later covers location 2; detail photos
                // follow at location 11 and the video at location 3. Example: 3 covers, 2 details
                // and a video give locations [1, 2, 2, 11, 11, 3].
                for (int i = 0; i < taoFileList.size(); i++) {
                    TaoCollectionFile taoCollectionFile = new TaoCollectionFile();
                    taoCollectionFile.setFileId(taoFileList.get(i).getId());
                    if (i == 0) {
                        taoCollectionFile.setLocation(1);
                    } else {
                        taoCollectionFile.setLocation(2);
                    }
                    fileList[i] = taoCollectionFile;
                }

                for (int i = 0; i < taoBigFileList.size(); i++) {
                    TaoCollectionFile taoCollectionFile = new TaoCollectionFile();
                    taoCollectionFile.setFileId(taoBigFileList.get(i).getId());
                    taoCollectionFile.setLocation(11);
                    fileList[taoFileList.size() + i] = taoCollectionFile;
                }
                if (taoVideoCollectionFile != null) {
                    fileList[taoFileList.size() + taoBigFileList.size()] = taoVideoCollectionFile;
                }
                // With photos only in the detail list, or only a video, the array is non-empty but
                // the cover check below still blocks, since it reads the cover adapter's data.
                if (fileList.length <= 0) {
                    ToastUtil.showShort(mContext, R.string.picture_must);
                    return;
                } else {
                    if (mAddPhotosRvAdapter.getData().isEmpty()
                            || mAddPhotosRvAdapter.getData().get(0).equals("")) {
                        ToastUtil.showShort(mContext, R.string.cover_must);
                        return;
                    } else {
                        postCollectionParam.setFileList(fileList);
                    }
                }
                // PostCollectionParam travels serialized under "postCollectionParam"; this screen
                // stays open underneath.
                Intent intent = new Intent(mContext, ReleaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("postCollectionParam", postCollectionParam);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.takePictureBtn:
                // The dialog is dismissed whether the camera opens now or a permission prompt
                // appears first.
                getPhotographPermission();
                mSelectPicDialog.dismiss();
                break;

            case R.id.selectFromAlbumBtn:
                getAlbumPermission();
                mSelectPicDialog.dismiss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch treats an empty grantResults as all granted, since the loop never runs; the
        // follow-up call checks the permission again and asks once more if it is still missing.
        if (requestCode == TAKE_PHOTO) {
            boolean isAllGranted = true;// 是否全部授权
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {// 如果全都授权了
                getPhotographPermission();
            } else {// 提示用户需要开启权限
                ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
            }
        } else if (requestCode == SELECT_PHOTO) {
            boolean isAllGranted = true;// 是否全部授权
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {// 如果全都授权了
                getAlbumPermission();
            } else {// 提示用户需要开启权限
                ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE || requestCode == REQUEST_VIDEO_CHOOSE) {
            boolean isAllGranted = true;// 是否全部授权
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (!isAllGranted) {// 提示用户需要开启权限
                ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                startMatissePhotoSelect();
            } else {
                // The video picker is reopened through onViewClicked with ivAddVideo, which
                // repeats the permission check and then opens Matisse.
                onViewClicked(ivAddVideo);
            }
        }
    }

    private void startMatissePhotoSelect() {
        // Same permission loop as the camera and album checks, under REQUEST_CODE_CHOOSE, so a
        // grant returns here through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_CHOOSE);//弹出权限请求框
        } else {
            SelectionCreator selectionCreator = Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP));
            selectionCreator.theme(R.style.Matisse_Dracula);
            selectionCreator.countable(false);
            // The picker allows only the room left in the detail list: with 3 uploaded detail
            // photos it allows 10 - 3 = 7.
            selectionCreator.maxSelectable(maxBigNum - taoBigFileList.size());
            selectionCreator.maxOriginalSize(10);
            selectionCreator.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
            selectionCreator.forResult(REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * Opens the album picker for cover photos in multi-select mode without a camera entry, capped
     * at maxNum and preselected with the last result paths.
     */
    private void startAlbumActivity() {
        PhotoPickerActivity.PhotoPickerIntent intent = new PhotoPickerActivity.PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false);
        intent.setMaxTotal(maxNum);
        intent.setSelectedPaths(mImagePaths);
        // albumCount is the number of real cover photos, leaving out a "" slot 0: [] gives 0, [a,
        // b] gives 2 and ["", b, c] gives 2.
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
     * Bound by ButterKnife to eight views, and also called directly from
     * onRequestPermissionsResult with ivAddVideo.
     */
    @OnClick({R.id.iv_add_video, R.id.iv_video_display, R.id.iv_delete_video,
            R.id.tv_tag_01, R.id.tv_tag_02, R.id.tv_tag_03, R.id.tv_lease_video, R.id.tv_sale_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lease_video:
                Intent leaseIntent = new Intent(mContext, LocalVideoPlayActivity.class);
                // The lease and sale example buttons open LocalVideoPlayActivity with
                // video_example set to 1 and 2.
                leaseIntent.putExtra("video_example", 1);
                startActivity(leaseIntent);
                break;
            case R.id.tv_sale_video:
                Intent saleIntent = new Intent(mContext, LocalVideoPlayActivity.class);
                saleIntent.putExtra("video_example", 2);
                startActivity(saleIntent);
                break;
            case R.id.tv_tag_01:
                // Cleared before the editor opens. An accepted reply sets this again, and a
                // cancelled one restores the tag the label still shows.
                tag01 = "";
                startActivityForResult(CustomizeContentActivity.getCustomizeContent(mContext, 1), CUSTOMIZE_TAG_FIRST);
                break;
            case R.id.tv_tag_02:
                // Tags 2 and 3 are cleared before their editor opens, as tag 1 is.
                tag02 = "";
                startActivityForResult(CustomizeContentActivity.getCustomizeContent(mContext, 2), CUSTOMIZE_TAG_SECOND);
                break;
            case R.id.tv_tag_03:
                tag03 = "";
                startActivityForResult(CustomizeContentActivity.getCustomizeContent(mContext, 3), CUSTOMIZE_TAG_THIRD);
                break;
            case R.id.iv_add_video:
                // Same permission loop as the photo pickers, under REQUEST_VIDEO_CHOOSE. Once it
                // is granted, Matisse opens for a single MPEG, MP4, MKV or AVI file.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_VIDEO_CHOOSE);//弹出权限请求框
                } else {
                    SelectionCreator selectionCreator = Matisse.from(this)
                            .choose(MimeType.of(MimeType.MPEG, MimeType.MP4, MimeType.MKV, MimeType.AVI));
                    selectionCreator.theme(R.style.Matisse_Dracula);
                    selectionCreator.countable(false);
                    selectionCreator.maxSelectable(1);
                    selectionCreator.maxOriginalSize(500);
                    selectionCreator.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
                    selectionCreator.forResult(REQUEST_VIDEO_CHOOSE);
                }
                break;
            case R.id.iv_delete_video:
                // Deleting drops the video from the next file list built in onClick but keeps
                // postVideoCallback; no request is sent.
                ivVideoDisplay.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.VISIBLE);
                ivDeleteVideo.setVisibility(View.GONE);
                taoVideoCollectionFile = null;
                break;
            case R.id.iv_video_display:
                // Builds a RecordsBean carrying only the uploaded file URL for
                // VideoReviewActivity. It reads postVideoCallback, which the video upload sets
                // before it shows this thumbnail.
                Intent intent = new Intent(mContext, VideoReviewActivity.class);
                GetHomeVideoCallback.DataBean.RecordsBean recordsBean = new GetHomeVideoCallback.DataBean.RecordsBean();
                Bundle bundle = new Bundle();
                recordsBean.setFileUrl(postVideoCallback.getData().get(0).getUrl());
                bundle.putSerializable("collectVideo", recordsBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
