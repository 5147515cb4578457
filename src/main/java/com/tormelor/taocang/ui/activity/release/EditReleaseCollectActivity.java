/*
 * Edits an existing collection. The detail response fills the title, description, up to three
 * tags, the main photos, the detail photos and the video. Every photo or video the user adds is
 * uploaded at once, and the returned file record is kept in a list that runs alongside the
 * displayed paths. Deleting an item removes its path and its record together, and a leading empty
 * placeholder keeps the two lists aligned. Submitting builds a file array from the records, with a
 * location code for each (1 cover, 2 other main photo, 11 detail, 3 video), and sends it with the
 * edited text. Network answers come back through onSuccess, request type 2004 for the detail load
 * and 2015 for the edit.
 */
package com.tormelor.taocang.ui.activity.release;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.FileUploader;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.EditCollectionParam;
import com.tormelor.taocang.data.bean.TaoCollectionFile;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetCollectDetailCallback;
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.data.callback.GetMyShopCollectionListCallback;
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
import com.tormelor.taocang.adapter.PhotoGridAdapter;
import com.tormelor.taocang.adapter.TextPhotoGridAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * The activity is its own click listener, grid item listener and network callback. Each per-upload
 * callback is an anonymous RequestCallback, so only the detail load and the edit submit reach the
 * class-level onSuccess and onFail.
 */
public class EditReleaseCollectActivity extends BaseActivity implements View.OnClickListener,
        TextPhotoGridAdapter.TextItemClickListener,
        PhotoGridAdapter.OnItemClickListener,
        HttpHelper.RequestCallback {

    /**
     * Used with a "/dbg/" suffix as the log tag for every response and failure logged here.
     */
    private static String TAG = EditReleaseCollectActivity.class.getSimpleName();
    /**
     * Codes 1 to 5, 23 and 24 identify activity results in onActivityResult. Permission requests
     * use their own codes 1 to 4 and are answered in onRequestPermissionsResult, so the same
     * number in the two channels does not clash.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    private static final int CUSTOMIZE_TAG_FIRST = 3;
    private static final int CUSTOMIZE_TAG_SECOND = 4;
    private static final int CUSTOMIZE_TAG_THIRD = 5;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_VIDEO_CHOOSE = 24;
    /**
     * Appended to the timestamp name that startCameraActivity builds for each capture.
     */
    private static final String PHOTO_SUFFIX = ".jpg";
    /**
     * Holds the last selection returned by the photo picker. It is passed back as the preselected
     * paths the next time the picker opens, and each upload callback reads its own path from it by
     * index.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    /**
     * Each adapter is built with its matching path list and item limit. After the activity changes
     * a list, it calls notifyDataSetChanged on that adapter.
     */
    private TextPhotoGridAdapter mAddPhotosRvAdapter;
    private PhotoGridAdapter mAddBigPhotosRvAdapter;
    /**
     * Paths or URLs of the main photos, in the order of taoFileList. Index 0 may hold an empty
     * string as a placeholder after the first photo is deleted; it has no entry in taoFileList, so
     * each later path sits one index higher than its upload. Uploads fill that placeholder, and
     * submit refuses to proceed while it is there.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();
    /**
     * Paths or URLs of the detail photos. They follow the same placeholder rule as mPhotoPaths: a
     * "" at index 0 after the first photo is deleted, with no matching entry in taoBigFileList.
     */
    private ArrayList<String> mBigPhotoPaths = new ArrayList<>();
    /**
     * Upload results for the main photos. They are added and removed together with the real photos
     * of mPhotoPaths. At submit, entry 0 becomes location 1 and every other entry location 2.
     */
    private List<PostPicCallback.DataBean> taoFileList = new ArrayList<>();
    /**
     * Upload results for the detail photos, in the order of mBigPhotoPaths less its "" placeholder
     * at index 0, if any. All of them are submitted as location 11.
     */
    private List<PostPicCallback.DataBean> taoBigFileList = new ArrayList<>();
    /**
     * Directory for camera captures; startCameraActivity puts each new file here.
     */
    private static final String PHOTO_ROOT_PATH = SDCardUtils.getAbsolutePath("TaoCang/photos/");
    /**
     * Set by startCameraActivity before the camera opens, then read in the TAKE_PHOTO result to
     * decode, upload and save the capture. A later capture overwrites it.
     */
    private String photoPath;
    private String photoName;
    private Dialog mSelectPicDialog;
    private Dialog mPostMessageConcernDialog;
    /**
     * Main-photo limit. It is passed to the grid adapter and the album picker, and it decides when
     * a grid click only opens the viewer.
     */
    private int maxNum = 5;
    /**
     * Detail-photo limit. It is passed to the list adapter and sets the Matisse selection cap,
     * which is the room left below this number.
     */
    private int maxBigNum = 10;
    private TextView tvReleaseConcern;
    private ImageView ivCorrect;
    private ProgressBar progressBar;
    /**
     * The last parsed video upload response. Tapping the preview uses its first URL before
     * videoUrl.
     */
    private PostVideoCallback postVideoCallback;
    /**
     * The single video record sent at submit with location 3. Null means no video, and the file
     * array is then one element shorter.
     */
    private TaoCollectionFile taoVideoCollectionFile;
    /**
     * collectId, cateId and saleArea are copied from the collection passed in the intent and sent
     * back unchanged in the edit request.
     */
    private int collectId;
    private int cateId;
    private int saleArea;
    /**
     * Bare text of each tag slot, with "" meaning empty. The three are joined with commas at
     * submit.
     */
    private String tag01 = "";
    private String tag02 = "";
    private String tag03 = "";
    /**
     * Reused on every tap of the preview to carry the video URL to the review screen.
     */
    private GetHomeVideoCallback.DataBean.RecordsBean videoBean = new GetHomeVideoCallback.DataBean.RecordsBean();
    /**
     * URL of the video loaded with the detail, the location 3 file. It is used for review while no
     * new video has been uploaded.
     */
    private String videoUrl;
    private GetMyShopCollectionListCallback.DataBean.RecordsBean collect;
    ImageView ivVideoDisplay;
    TextView tvEnsureEdit;
    ImageView ivAddVideo;
    ImageView ivDeleteVideo;
    EllipsisEditText etTitle;
    EllipsisEditText etDesc;
    EllipsisEditText etCollectPrice;
    EllipsisEditText etCollectBottomPrice;
    EllipsisEditText etCollectReleaseCount;
    EllipsisEditText etLocationDetail;
    RelativeLayout rlCollectType;
    TextView tvArea;
    RelativeLayout rlArea;
    RelativeLayout rlEyesFee;
    RelativeLayout rlAuthFee;
    RecyclerView rvPhotos;
    RecyclerView rvDetailPhotos;
    TextView tvTag01;
    TextView tvTag02;
    TextView tvTag03;
    TextView tvCollectType;

    /**
     * 点击按钮选择图片
     */
    private void getPhotographPermission() {

        //动态申请读写内存卡权限,打开相机权限,启动相机
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有授权，编写申请权限代码
            // Only the camera grant is checked, although storage access is requested too. Request
            // code 1 brings a grant back here through onRequestPermissionsResult, which checks
            // again and then opens the camera.
            ActivityCompat.requestPermissions(EditReleaseCollectActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        } else {
            startCameraActivity();
        }

    }

    /**
     * Opens the in-app photo picker for main photos once read-storage is granted.
     */
    private void getAlbumPermission() {

        //动态申请读写内存卡权限,打开相机权限,启动相册
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有授权，编写申请权限代码
            // The Matisse detail-photo and video pickers ask under request codes 3 and 4, so a
            // grant under code 2 re-enters getAlbumPermission.
            ActivityCompat.requestPermissions(EditReleaseCollectActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);

        } else {
            startAlbumActivity();
        }
    }

    /**
     * Moves the cursor to the end of the title or description whenever that field gains or loses
     * focus. Empty text is skipped because setSelection has nothing to move past.
     */
    private View.OnFocusChangeListener onFoucusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.et_title:
                    String title = etTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        etTitle.setSelection(title.length());
                    }
                    break;
                case R.id.et_desc:
                    String desc = etDesc.getText().toString();
                    if (!TextUtils.isEmpty(desc)) {
                        etDesc.setSelection(desc.length());
                    }
                    break;
            }
        }
    };

    /**
     * Builds the launch intent. The collection travels as a Serializable under "collectDetail",
     * the key initData reads back.
     */
    public static Intent getEditCollectIntent(Context context, GetMyShopCollectionListCallback.DataBean.RecordsBean collect) {
        Intent intent = new Intent(context, EditReleaseCollectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("collectDetail", collect);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The order is needed: bind the views, let initView configure them, then let initData attach
     * the adapters and send the detail request whose answer fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_release_collect);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Only the id, sale area and category come from the passed collection. Everything shown on
     * screen comes from the detail response handled under request type 2004.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            GetMyShopCollectionListCallback.DataBean.RecordsBean collect = (GetMyShopCollectionListCallback.DataBean.RecordsBean) bundle.getSerializable("collectDetail");
            collectId = collect.getId();
            saleArea = collect.getSaleArea();
            cateId = collect.getCateId();
        }
        mAddPhotosRvAdapter = new TextPhotoGridAdapter(mContext, mPhotoPaths, maxNum);
        mAddBigPhotosRvAdapter = new PhotoGridAdapter(mContext, mBigPhotoPaths, maxBigNum);
        // Main photos show in a four-column staggered grid, detail photos in a vertical list.
        rvPhotos.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rvPhotos.setAdapter(mAddPhotosRvAdapter);
        rvDetailPhotos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvDetailPhotos.setAdapter(mAddBigPhotosRvAdapter);
        // Both adapters report to onItemClick, and its tag argument tells the two grids and their
        // open and delete actions apart.
        mAddPhotosRvAdapter.setOnItemClickListener(this);
        mAddBigPhotosRvAdapter.setOnItemClickListener(this);
        // The answer arrives in onSuccess as type 2004. The loading dialog shown next is closed
        // three seconds after that answer is handled.
        CollectApiManager.getInstance().getCollectDetail(collectId, this);
        showLoadingDialog();
    }

    /**
     * Price, floor price, release count and location detail are disabled, so title, description,
     * tags, photos and video are what this screen edits.
     */
    private void initView() {
        View mTitleView = findViewById(R.id.title_bar);
        mTitleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = mTitleView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.text_edit_collect));
        etCollectPrice.setEnabled(false);
        etCollectBottomPrice.setEnabled(false);
        etCollectReleaseCount.setEnabled(false);
        etLocationDetail.setEnabled(false);
        tvEnsureEdit.setOnClickListener(this);
        etTitle.setOnFocusChangeListener(onFoucusChangeListener);
        etDesc.setOnFocusChangeListener(onFoucusChangeListener);

    }

    /**
     * Picks the viewer by what the entry is. An existing local file opens the local display, any
     * other non-empty string is opened as a network picture URL, and the empty placeholder only
     * shows a toast.
     */
    private void jumpToPhotoDisplay(final List<String> imagesList, int currentPosition) {
        String photoPath = imagesList.get(currentPosition);
        if (FileUtils.isFileExist(photoPath)) {
            Intent intent = PhotoDisplayActivity.getPhotoDisplayIntent(mContext, photoPath);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(photoPath)) {
            Intent intent = PhotoDisplayActivity.getNetPicDisplayIntent(mContext, photoPath);
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A bottom sheet offering camera or album. Both buttons go to onClick, which starts the
     * permission check and then dismisses the sheet.
     */
    private void popPicSelectDialog() {
        mSelectPicDialog = new Dialog(this, R.style.BottomDialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_select_pic, null);
        root.findViewById(R.id.btn_take_picture).setOnClickListener(this);
        root.findViewById(R.id.btn_select_picture).setOnClickListener(this);
        mSelectPicDialog.setContentView(root);
        Window dialogWindow = mSelectPicDialog.getWindow();
        //设置dialog展示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.x = 0;//新位置X坐标
        lp.y = 0;//新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
        // Measuring with unspecified specs (0, 0) gives the content's natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 20.0f; //透明度
        dialogWindow.setAttributes(lp);
        mSelectPicDialog.show();
    }

    /**
     * Creates a new progress dialog on each call and stores its label, tick and spinner in fields.
     * Upload callbacks therefore dismiss whichever dialog was shown last, and the dialog cannot be
     * closed by touching outside.
     */
    private void popReleaseConcernDialog() {
        mPostMessageConcernDialog = new Dialog(mContext, R.style.NormalDialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_post_message_concern, null);
        mPostMessageConcernDialog.setContentView(root);
        tvReleaseConcern = root.findViewById(R.id.tv_release_concern);
        ivCorrect = root.findViewById(R.id.iv_correct);
        progressBar = root.findViewById(R.id.progress_circular);
        Window dialogWindow = mPostMessageConcernDialog.getWindow();
        //设置dialog展示的位置
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.x = 0;//新位置X坐标
        lp.y = 0;//新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 20.0f; //透明度
        dialogWindow.setAttributes(lp);
        mPostMessageConcernDialog.setCanceledOnTouchOutside(false);
        mPostMessageConcernDialog.show();
    }


    /**
     * 打开系统相机
     */
    private void startCameraActivity() {
        // The name is a timestamp to the second, so two captures in the same second get the same
        // path. If formatting throws, photoName keeps its previous value, or null on first use,
        // which concatenation turns into the text "null".
        try {
            photoName = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoPath = PHOTO_ROOT_PATH + photoName + PHOTO_SUFFIX;
        // FileProvider only accepts an authority that matches a provider in the manifest, and a
        // file under a path that provider exposes. The camera writes the full image to this URI
        // instead of returning it in the result intent.
        Uri fileUri = FileProvider.getUriForFile(
                mContext,
                "com.tormelor.taocang.fileprovider",
                new File(photoPath));
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(takePhotoIntent, TAKE_PHOTO);
    }

    /**
     * albumCount gives the picker the number of real main photos, leaving out a leading
     * placeholder. Worked values: [] gives 0, [a, b] gives 2, and ["", a, b] also gives 2.
     */
    private void startAlbumActivity() {
        PhotoPickerActivity.PhotoPickerIntent intent = new PhotoPickerActivity.PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照， 默认false
        intent.setMaxTotal(maxNum);
        intent.setSelectedPaths(mImagePaths); // 已选中的照片地址， 用于回显选中状态
        if (mPhotoPaths.size() == 0) {
            intent.putExtra("albumCount", mPhotoPaths.size());
        } else {
            if (!TextUtils.isEmpty(mPhotoPaths.get(0))) {
                intent.putExtra("albumCount", mPhotoPaths.size());
            } else {
                intent.putExtra("albumCount", mPhotoPaths.size() - 1);
            }
        }
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * 通过Matisse选择详情大图
     */
    private void startMatissePhotoSelect() {
        // Request code 3 brings a grant back here through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EditReleaseCollectActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            SelectionCreator selectionCreator = Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP));
            selectionCreator.theme(R.style.Matisse_Dracula);
            selectionCreator.countable(false);
            // Limited to the room left below maxBigNum.
            selectionCreator.maxSelectable(maxBigNum - taoBigFileList.size());
            selectionCreator.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
            // The picked images come back under REQUEST_CODE_CHOOSE as content URIs.
            selectionCreator.forResult(REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * Every switch case needs RESULT_OK. The else-if branches at the end only handle a tag editor
     * that returned without OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // The dialog must be shown first because it assigns tvReleaseConcern, which
                    // the next line uses.
                    popReleaseConcernDialog();
                    tvReleaseConcern.setText(R.string.text_post_pictures);
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // The capture is decoded at screen size. A null bitmap skips the upload and
                    // closes the dialog.
                    final Bitmap bitmap = BitmapUtils.getBitmapFromFile(photoPath, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    if (bitmap != null) {
                        final File file = mContext.getDatabasePath(photoPath);
                        // The photo joins the grid only when the upload succeeds, so a failed or
                        // rejected upload leaves both lists unchanged.
                        FileUploader.getInstance().uploadImage(file, new HttpHelper.RequestCallback() {
                            @Override
                            public void onSuccess(int requestType, String string) {
                                Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
                                mPostMessageConcernDialog.dismiss();
                                try {
                                    PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                    if (postPicCallback.getCode() == 200) {
                                        //保存bitmap到本地
                                        BitmapUtils.saveBitmap(bitmap, photoPath);
                                        // Keeps paths and uploads aligned. A leading placeholder
                                        // is replaced and the record inserted at 0, which makes it
                                        // the location 1 cover at submit; otherwise both are
                                        // appended. Example: ["", b] becomes [new, b] with the new
                                        // record first.
                                        if (mPhotoPaths.size() > 0) {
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
                                } finally {
                                    // This runs in finally, so the check happens even when parsing
                                    // throws. Only a body equal to this exact code 401 payload
                                    // triggers it. It then deletes the stored UserInfo rows,
                                    // clears the global token and user, and opens the login screen
                                    // one second later.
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
                            public void onFail(int requestType, int error, String reason) {
                                mPostMessageConcernDialog.dismiss();
                                Log.d(TAG + "/dbg/", "onFail: code = " + error + ",errorString = " + reason);
                                ToastUtil.showShort(mContext, getString(R.string.text_net_error));
                            }
                        });
                    } else {
                        // The dialog shown for this capture is closed here because no upload
                        // callback will close it.
                        mPostMessageConcernDialog.dismiss();
                        Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SELECT_PHOTO:
                    popReleaseConcernDialog();
                    tvReleaseConcern.setText(R.string.text_post_pictures);
                    // The picker result replaces mImagePaths. Each path is uploaded on its own,
                    // and position fixes the index so each callback reads its own path. Each
                    // success applies the placeholder rule in the order the callbacks run.
                    mImagePaths = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mImagePaths.size(); i++) {
                        final int position = i;
                        final File file = mContext.getDatabasePath(mImagePaths.get(i));
                        FileUploader.getInstance().uploadImage(file, new HttpHelper.RequestCallback() {
                            @Override
                            public void onSuccess(int requestType, String string) {
                                Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
                                // Every success dismisses the same shared dialog, so with several
                                // photos it closes on the first response.
                                mPostMessageConcernDialog.dismiss();
                                try {
                                    PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                    if (postPicCallback.getCode() == 200) {
                                        if (mPhotoPaths.size() > 0) {
                                            if (TextUtils.isEmpty(mPhotoPaths.get(0))) {
                                                mPhotoPaths.remove(0);
                                                mPhotoPaths.add(0, mImagePaths.get(position));
                                                taoFileList.add(0, postPicCallback.getData().get(0));
                                            } else {
                                                mPhotoPaths.add(mImagePaths.get(position));
                                                taoFileList.add(postPicCallback.getData().get(0));
                                            }
                                        } else {
                                            mPhotoPaths.add(mImagePaths.get(position));
                                            taoFileList.add(postPicCallback.getData().get(0));
                                        }
                                        mAddPhotosRvAdapter.notifyDataSetChanged();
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
                            public void onFail(int requestType, int error, String reason) {
                                mPostMessageConcernDialog.dismiss();
                                Log.d(TAG + "/dbg/", "onFail: code = " + error + ",errorString = " + reason);
                                ToastUtil.showShort(mContext, getString(R.string.text_net_error));
                            }
                        });
                    }
                    break;
                case REQUEST_CODE_CHOOSE:
                    popReleaseConcernDialog();
                    tvReleaseConcern.setText(R.string.text_post_pictures);
                    // Each URI is converted to a file. The file's absolute path becomes the
                    // displayed path, and the upload record goes into taoBigFileList.
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    for (Uri uri : mSelected) {
                        final File file = FileUtils.uri2File(this, uri);
                        FileUploader.getInstance().uploadImage(file, new HttpHelper.RequestCallback() {
                            @Override
                            public void onSuccess(int requestType, String string) {
                                Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
                                mPostMessageConcernDialog.dismiss();
                                try {
                                    PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                                    if (postPicCallback.getCode() == 200) {
                                        // A "" placeholder at index 0 is filled first; otherwise
                                        // the photo is appended.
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
                            public void onFail(int requestType, int error, String reason) {
                                mPostMessageConcernDialog.dismiss();
                                Log.d(TAG + "/dbg/", "onFail: code = " + error + ",errorString = " + reason);
                                ToastUtil.showShort(mContext, getString(R.string.text_net_error));
                            }
                        });
                    }
                    break;
                case REQUEST_VIDEO_CHOOSE:
                    popReleaseConcernDialog();
                    tvReleaseConcern.setText(R.string.text_post_video);
                    List<Uri> uris = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + uris);
                    for (Uri uri : uris) {
                        final File videoFile = FileUtils.uri2File(this, uri);
                        // Every chosen video is uploaded. Each accepted upload replaces the
                        // preview and taoVideoCollectionFile, so the last success to run is the
                        // one submitted.
                        FileUploader.getInstance().uploadVideo(videoFile, new HttpHelper.RequestCallback() {
                            @Override
                            public void onSuccess(int requestType, String string) {
                                Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
                                try {
                                    postVideoCallback = GsonUtils.string2Object(string, PostVideoCallback.class);
                                    if (postVideoCallback.getCode() == 200) {
                                        GlideUtils.loadVideoUrl(EditReleaseCollectActivity.this.mContext, postVideoCallback.getData().get(0).getUrl(), ivVideoDisplay);
                                        ivAddVideo.setVisibility(View.GONE);
                                        ivDeleteVideo.setVisibility(View.VISIBLE);
                                        ivVideoDisplay.setVisibility(View.VISIBLE);
                                        taoVideoCollectionFile = new TaoCollectionFile();
                                        taoVideoCollectionFile.setFileId(postVideoCallback.getData().get(0).getId());
                                        // 视频文件的位置为3
                                        taoVideoCollectionFile.setLocation(3);
                                        // The progress dialog stays open half a second after the
                                        // preview starts loading.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPostMessageConcernDialog.dismiss();
                                            }
                                        }, 500);
                                    } else {
                                        Toast.makeText(mContext, "上传视频失败，请重新选择", Toast.LENGTH_SHORT).show();
                                        // A rejected upload puts the add-video button back and
                                        // hides the preview and the delete button.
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
                            public void onFail(int requestType, int error, String reason) {
                                mPostMessageConcernDialog.dismiss();
                                Log.d(TAG + "/dbg/", "onFail: code = " + error + ",errorString = " + reason);
                                ToastUtil.showShort(mContext, getString(R.string.text_net_error));
                            }
                        });
                    }
                    break;
                case CUSTOMIZE_TAG_FIRST:
                    // Empty text resets the label and hides the next tag slot. Non-empty text
                    // shows it and reveals the next slot. Tags are stored bare.
                    tag01 = data.getStringExtra("collectTag");
                    if (!TextUtils.isEmpty(tag01)) {
                        tvTag01.setText(tag01);
                        tvTag02.setVisibility(View.VISIBLE);
                        tvTag01.setSelected(true);
                    } else {
                        tvTag01.setText(getString(R.string.text_customize_tag));
                        tvTag02.setVisibility(View.GONE);
                        tvTag01.setSelected(false);
                    }
                    break;
                case CUSTOMIZE_TAG_SECOND:
                    tag02 = data.getStringExtra("collectTag");
                    if (!TextUtils.isEmpty(tag02)) {
                        tvTag02.setText(tag02);
                        tvTag03.setVisibility(View.VISIBLE);
                        tvTag02.setSelected(true);
                    } else {
                        tvTag02.setText(getString(R.string.text_customize_tag));
                        tvTag03.setVisibility(View.GONE);
                        tvTag02.setSelected(false);
                    }
                    break;
                case CUSTOMIZE_TAG_THIRD:
                    tag03 = data.getStringExtra("collectTag");
                    if (!TextUtils.isEmpty(tag03)) {
                        tvTag03.setText(tag03);
                        tvTag03.setSelected(true);
                    } else {
                        tvTag03.setText(getString(R.string.text_customize_tag));
                        tvTag03.setSelected(false);
                    }
                    break;
            }
        } else if (requestCode == CUSTOMIZE_TAG_FIRST && tvTag01.isSelected()) {
            tag01 = tvTag01.getText().toString();
        } else if (requestCode == CUSTOMIZE_TAG_SECOND && tvTag02.isSelected()) {
            tag02 = tvTag02.getText().toString();
        } else if (requestCode == CUSTOMIZE_TAG_THIRD && tvTag03.isSelected()) {
            tag03 = tvTag03.getText().toString();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 拍摄照片
            case R.id.btn_take_picture:  //底部弹窗 拍摄图片
                // The permission check or launch comes first, and the sheet is dismissed either
                // way.
                getPhotographPermission();
                mSelectPicDialog.dismiss();
                break;

            case R.id.btn_select_picture:   //底部弹窗 选择图片
                getAlbumPermission();
                mSelectPicDialog.dismiss();
                break;
            // Checks run in order: title, description, then files. Each failure shows a toast and
            // returns before any request is sent.
            case R.id.tv_ensure_edit:
                EditCollectionParam param = new EditCollectionParam();
                param.setId(collectId);
                param.setCateId(cateId);
                param.setSaleArea(saleArea);
                String title = etTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShort(mContext, R.string.text_release_title_notice);
                    etTitle.requestFocus();
                    return;
                } else {
                    param.setTitle(title);
                }
                String description = etDesc.getText().toString();
                if (TextUtils.isEmpty(description)) {
                    ToastUtil.showShort(mContext, R.string.text_release_desc_notice);
                    etDesc.requestFocus();
                    return;
                } else {
                    param.setDescription(description);
                }
                // Tags are joined with commas in slot order. When all are empty, setTag is never called.
                String tag = "";
                if (!TextUtils.isEmpty(tag01)) {
                    tag = tag01;
                }
                if (!TextUtils.isEmpty(tag02)) {
                    tag = TextUtils.isEmpty(tag) ? tag02 : tag + "," + tag02;
                }
                if (!TextUtils.isEmpty(tag03)) {
                    tag = TextUtils.isEmpty(tag) ? tag03 : tag + "," + tag03;
                }
                if (!TextUtils.isEmpty(tag)) {
                    param.setTag(tag);
                }
                // Array layout: main uploads first, then detail uploads, then the video if
                // present. With 2 main, 3 detail and a video the length is 6: index 0 is location
                // 1, index 1 is location 2, indexes 2 to 4 are location 11 and index 5 is the
                // video.
                TaoCollectionFile[] taoCollectionFiles = null;
                if (taoVideoCollectionFile == null) {
                    taoCollectionFiles = new TaoCollectionFile[taoFileList.size() + taoBigFileList.size()];
                } else {
                    taoCollectionFiles = new TaoCollectionFile[taoFileList.size() + taoBigFileList.size() + 1];
                }
                for (int i = 0; i < taoFileList.size(); i++) {
                    TaoCollectionFile taoCollectionFile = new TaoCollectionFile();
                    taoCollectionFile.setFileId(taoFileList.get(i).getId());
                    if (i == 0) {
                        taoCollectionFile.setLocation(1);
                    } else {
                        taoCollectionFile.setLocation(2);
                    }
                    taoCollectionFiles[i] = taoCollectionFile;
                }
                for (int i = 0; i < taoBigFileList.size(); i++) {
                    TaoCollectionFile taoCollectionFile = new TaoCollectionFile();
                    taoCollectionFile.setFileId(taoBigFileList.get(i).getId());
                    taoCollectionFile.setLocation(11);
                    taoCollectionFiles[taoFileList.size() + i] = taoCollectionFile;
                }
                if (taoVideoCollectionFile != null) {
                    taoCollectionFiles[taoFileList.size() + taoBigFileList.size()] = taoVideoCollectionFile;
                }
                // An empty array means no upload of any kind and no video.
                if (taoCollectionFiles.length <= 0) {
                    ToastUtil.showShort(mContext, R.string.text_release_picture_notice);
                    return;
                } else {
                    // The edit is also refused when the grid has no main photos or starts with the
                    // placeholder. This keeps location 1 on the photo that sits first in the grid.
                    if (mAddPhotosRvAdapter.getData().isEmpty() || mAddPhotosRvAdapter.getData().get(0).equals("")) {
                        ToastUtil.showShort(mContext, R.string.text_release_main_picture_notice);
                        return;
                    }
                    param.setFileList(taoCollectionFiles);
                }
                // The answer arrives in onSuccess as type 2015, which closes the screen on
                // success.
                CollectApiManager.getInstance().editCollect(param,this);
                showLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the tag labels and the video controls. onRequestPermissionsResult also calls it with
     * ivAddVideo to reopen the video picker after a grant.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_01:  // 自定义标签01
                // Each tag value is cleared before its editor opens; an OK result writes it back,
                // and any other result restores the tag still shown.
                tag01 = "";
                // The number passed to getCustomizeContent is the slot, 1 to 3. The matching
                // request code brings the text back into that slot.
                startActivityForResult(CustomizeContentActivity.getCustomizeContent(mContext, 1), CUSTOMIZE_TAG_FIRST);
                break;
            case R.id.tv_tag_02:  //自定义标签02
                tag02 = "";
                startActivityForResult(CustomizeContentActivity.getCustomizeContent(mContext, 2), CUSTOMIZE_TAG_SECOND);
                break;
            case R.id.tv_tag_03:  //自定义标签03
                tag03 = "";
                startActivityForResult(CustomizeContentActivity.getCustomizeContent(mContext, 3), CUSTOMIZE_TAG_THIRD);
                break;
            case R.id.iv_add_video:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有授权，编写申请权限代码
                    // Request code 4 brings a grant back through onRequestPermissionsResult, which
                    // re-enters this method with ivAddVideo.
                    ActivityCompat.requestPermissions(EditReleaseCollectActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);

                } else {
                    SelectionCreator selectionCreator = Matisse.from(EditReleaseCollectActivity.this)
                            .choose(MimeType.of(MimeType.MPEG, MimeType.MP4, MimeType.MKV, MimeType.AVI));
                    selectionCreator.theme(R.style.Matisse_Dracula);
                    selectionCreator.countable(false);
                    //选择视频的最大数量
                    selectionCreator.maxSelectable(10);
                    selectionCreator.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
                    selectionCreator.forResult(REQUEST_VIDEO_CHOOSE);
                }
                break;
            case R.id.iv_delete_video:
                // Only the local record is cleared. The video drops out of the next submit because
                // taoVideoCollectionFile is null.
                ivVideoDisplay.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.VISIBLE);
                ivDeleteVideo.setVisibility(View.GONE);
                taoVideoCollectionFile = null;
                break;
            case R.id.iv_video_display:
                // A newly uploaded video (postVideoCallback set) comes before the loaded videoUrl.
                // With neither, the review screen starts with no extras.
                Intent intent = new Intent(mContext, VideoReviewActivity.class);
                Bundle bundle = new Bundle();
                if (postVideoCallback != null) {
                    videoBean.setFileUrl(((PostVideoCallback.DataBean) postVideoCallback.getData().get(0)).getUrl());
                    bundle.putSerializable("collectVideo", videoBean);
                    intent.putExtras(bundle);
                } else {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        intent.putExtra("videoUrl", videoUrl);
                        videoBean.setFileUrl(videoUrl);
                        bundle.putSerializable("collectVideo", videoBean);
                        intent.putExtras(bundle);
                    }
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every entry must be PERMISSION_GRANTED for allGranted to stay true. An empty grantResults
        // array leaves it true, so the permission method is called again, and it re-checks before
        // doing anything.
        boolean allGranted = true;
        if (requestCode == 1) { //拍摄照片权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allGranted = true;
                } else {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                getPhotographPermission();
            } else {
                ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
            }
        } else if (requestCode == 2 || requestCode == 3 || requestCode == 4) { //读写文件及自定义相册权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allGranted = true;
                } else {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (requestCode == 3) {
                    startMatissePhotoSelect();
                } else if (requestCode == 4) {
                    onViewClicked(ivAddVideo);
                } else {
                    getAlbumPermission();// 获取相册的权限
                }
            } else {
                ToastUtil.showShort(mContext, "当前功能需用户开启相关权限，请同意权限申请后重新点击");
            }
        }
    }


    /**
     * Tags 11 and 22 come from the main-photo grid (open, delete), and 33 and 44 from the detail
     * list. currentPosition indexes the matching path list.
     */
    @Override
    public void onItemClick(int tag, View view, int currentPosition) {
        switch (tag) {
            case 33:   //详情大图
                // Below maxBigNum, a click on the placeholder or past the last entry opens the
                // picker and a filled entry opens the viewer. A full list always opens the viewer.
                // The placeholder counts toward the size.
                if (mBigPhotoPaths.size() < maxBigNum) {
                    if (mBigPhotoPaths.size() == 0) {
                        startMatissePhotoSelect();
                    } else {
                        if (currentPosition < mBigPhotoPaths.size()) {
                            if (mBigPhotoPaths.get(currentPosition) != "") {
                                jumpToPhotoDisplay(mBigPhotoPaths, currentPosition);
                            } else {
                                startMatissePhotoSelect();
                            }
                        } else {
                            startMatissePhotoSelect();
                        }
                    }
                } else {
                    jumpToPhotoDisplay(mBigPhotoPaths, currentPosition);
                }
                break;
            case 44: //详情大图 删除
                // Both lists are trimmed together; the upload index skips a leading placeholder,
                // which has no upload entry. When the first photo is removed, an empty placeholder
                // takes index 0 and the next detail upload fills it. A list left holding only that
                // placeholder is cleared back to empty.
                int bigFileIndex = TextUtils.isEmpty(mBigPhotoPaths.get(0)) ? currentPosition - 1 : currentPosition;
                mBigPhotoPaths.remove(currentPosition);
                if (bigFileIndex >= 0) {
                    taoBigFileList.remove(bigFileIndex);
                }
                mAddBigPhotosRvAdapter.notifyDataSetChanged();
                if (currentPosition == 0) {
                    mBigPhotoPaths.add(0, "");
                }
                if (mBigPhotoPaths.size() == 1 && TextUtils.isEmpty(mBigPhotoPaths.get(0))) {
                    mBigPhotoPaths.clear();
                }
                break;
            case 11:   //采集主图
                // Same click rule as the detail list, except that an empty slot or a click past
                // the end opens the camera-or-album sheet.
                if (mPhotoPaths.size() < maxNum) {
                    if (mPhotoPaths.size() == 0) {
                        popPicSelectDialog();
                    } else {
                        if (currentPosition < mPhotoPaths.size()) {
                            if (mPhotoPaths.get(currentPosition) != "") {
                                jumpToPhotoDisplay(mPhotoPaths, currentPosition);
                            } else {
                                popPicSelectDialog();
                            }
                        } else {
                            popPicSelectDialog();
                        }
                    }
                } else {
                    jumpToPhotoDisplay(mPhotoPaths, currentPosition);
                }
                break;
            case 22:  //删除主图
                // Same rule as the detail photos: the path and its upload entry are removed
                // together, and a deleted first photo leaves an empty placeholder at index 0.
                int fileIndex = TextUtils.isEmpty(mPhotoPaths.get(0)) ? currentPosition - 1 : currentPosition;
                mPhotoPaths.remove(currentPosition);
                if (fileIndex >= 0) {
                    taoFileList.remove(fileIndex);
                }
                mAddPhotosRvAdapter.notifyDataSetChanged();
                if (currentPosition == 0) {
                    mPhotoPaths.add(0, "");
                }
                if (mPhotoPaths.size() == 1 && TextUtils.isEmpty(mPhotoPaths.get(0))) {
                    mPhotoPaths.clear();
                }
                break;
        }
    }

    /**
     * Both request types parse the body only when it contains "success". A parse exception is
     * printed and skips the rest of that case, including closing the loading dialog.
     */
    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
        switch (requestType) {
            case 2004:    //采集详情
                try {
                    if (string.contains("success")) {
                        GetCollectDetailCallback getCollectDetailCallback = GsonUtils.string2Object(string, GetCollectDetailCallback.class);
                        GetCollectDetailCallback.DataBean data = getCollectDetailCallback.getData();
                        int code = getCollectDetailCallback.getCode();
                        if (code == 200) {
                            etTitle.setText(data.getTitle());
                            etTitle.setSelection(data.getTitle().length());
                            etDesc.setText(data.getDescription());
                            // A tag with no comma fills slot 1 when it is non-empty. Otherwise
                            // split fills up to three slots, showing each next label. split drops
                            // trailing empty strings, so "a," yields one tag, and four or more
                            // parts set none.
                            if (!getCollectDetailCallback.getData().getTag().contains(",")) {
                                tag01 = getCollectDetailCallback.getData().getTag();
                                if (!TextUtils.isEmpty(tag01)) {
                                    tvTag01.setText(tag01);
                                    tvTag02.setVisibility(View.VISIBLE);
                                    tvTag01.setSelected(true);
                                }
                            } else {
                                String[] split = getCollectDetailCallback.getData().getTag().split(",");
                                if (split.length == 1) {
                                    tag01 = split[0];
                                    tvTag01.setText(tag01);
                                    tvTag02.setVisibility(View.VISIBLE);
                                    tvTag01.setSelected(true);
                                } else if (split.length == 2) {
                                    tag01 = split[0];
                                    tag02 = split[1];
                                    tvTag01.setText(tag01);
                                    tvTag02.setText(tag02);
                                    tvTag02.setVisibility(View.VISIBLE);
                                    tvTag03.setVisibility(View.VISIBLE);
                                    tvTag01.setSelected(true);
                                    tvTag02.setSelected(true);
                                } else if (split.length == 3) {
                                    tag01 = split[0];
                                    tag02 = split[1];
                                    tag03 = split[2];
                                    tvTag01.setText(tag01);
                                    tvTag02.setText(tag02);
                                    tvTag03.setText(tag03);
                                    tvTag02.setVisibility(View.VISIBLE);
                                    tvTag03.setVisibility(View.VISIBLE);
                                    tvTag01.setSelected(true);
                                    tvTag02.setSelected(true);
                                    tvTag03.setSelected(true);
                                }
                            }
                            // Files are sorted by location: 1 and 2 go to the main grid, 11 to the
                            // detail list and 3 to the video, and any other location is ignored.
                            // Server order decides which main photo is index 0, and so which is
                            // sent as location 1 at the next submit.
                            List<GetCollectDetailCallback.DataBean.FileListBean> fileList = getCollectDetailCallback.getData().getFileList();
                            if (fileList.size() > 0) {
                                for (GetCollectDetailCallback.DataBean.FileListBean fileListBean : fileList) {
                                    if (fileListBean.getLocation() == 1 || fileListBean.getLocation() == 2) {
                                        mPhotoPaths.add(fileListBean.getUrl());
                                        // Upload records are rebuilt from the existing files so
                                        // that an unchanged submit sends the same file ids back.
                                        PostPicCallback.DataBean dataBean = new PostPicCallback.DataBean();
                                        dataBean.setFileName(fileListBean.getFileName());
                                        dataBean.setId(fileListBean.getId());
                                        dataBean.setSize(fileListBean.getFileSize());
                                        dataBean.setUrl(fileListBean.getUrl());
                                        taoFileList.add(dataBean);
                                    } else if (fileListBean.getLocation() == 11) {
                                        PostPicCallback.DataBean dataBean = new PostPicCallback.DataBean();
                                        dataBean.setFileName(fileListBean.getFileName());
                                        dataBean.setId(fileListBean.getId());
                                        dataBean.setSize(fileListBean.getFileSize());
                                        dataBean.setUrl(fileListBean.getUrl());
                                        String url = fileListBean.getUrl();
                                        mBigPhotoPaths.add(url);
                                        taoBigFileList.add(dataBean);
                                    } else if (fileListBean.getLocation() == 3) {
                                        videoUrl = fileListBean.getUrl();
                                        GlideUtils.loadVideoUrl(EditReleaseCollectActivity.this.mContext, fileListBean.getUrl(), ivVideoDisplay);
                                        ivAddVideo.setVisibility(View.GONE);
                                        ivDeleteVideo.setVisibility(View.VISIBLE);
                                        ivVideoDisplay.setVisibility(View.VISIBLE);
                                        taoVideoCollectionFile = new TaoCollectionFile();
                                        taoVideoCollectionFile.setFileId(fileListBean.getId());
                                        taoVideoCollectionFile.setLocation(3);
                                    }
                                }
                            }
                        }
                    }
                    // Both grids are refreshed even when the code is not 200, in which case the
                    // lists are unchanged.
                    mAddPhotosRvAdapter.notifyDataSetChanged();
                    mAddBigPhotosRvAdapter.notifyDataSetChanged();
                    // The loading dialog closes three seconds after the detail is applied.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                        }
                    }, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2015:    //重新编辑采集
                try {
                    if (string.contains("success")) {
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        if (baseCallback.getCode() == 200) {
                            ToastUtil.showShort(mContext, "重新编辑成功");
                            // A successful edit closes this screen. Any other code shows the
                            // server's message and keeps the form open.
                            EditReleaseCollectActivity.this.finish();
                        } else {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        }
                    }
                    dismissLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onFail(int requestType, int error, String reason) {
        // Both the detail load and the edit submit fail here. The loading dialog is closed, and
        // the failure reason is appended to the network error toast.
        Log.d(TAG + "/dbg/", "onFail: code = " + error + ",errorString = " + reason);
        dismissLoadingDialog();
        ToastUtil.showShort(mContext, getString(R.string.text_net_error) + reason);
    }
}
