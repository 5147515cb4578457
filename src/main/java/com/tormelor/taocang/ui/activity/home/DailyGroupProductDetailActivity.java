/*
 * Shows one group-buy collectible and lets the user act on it. initData reads the collectId extra
 * and requests the item's detail, and each onResume requests the list of open groups; both results
 * come back through onSuccess, keyed by request type. The detail response fills the header through
 * updateUi, chooses between the video player and the image banner, and hands the detail to the
 * description fragment, which switchFragment swaps with the comment fragment inside fl_container.
 * The buttons for starting, joining or buying alone pass the cached collectDetail on to
 * EnsureTakeGroupOrderActivity. The collect, share, ask and call actions use dialogs or further
 * requests, and any response body equal to the expired-login JSON clears the stored user and opens
 * the login screen.
 */
package com.tormelor.taocang.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.hepai.album.ui.AlbumActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.GroupMemberAdapter;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.collection.unshelved.CollectCommentFragment;
import com.tormelor.taocang.collection.unshelved.CollectDescriptionFragment;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.CheckHasCommitAuthInfoCallback;
import com.tormelor.taocang.data.callback.GetCollectAllGroupListCallback;
import com.tormelor.taocang.data.callback.GetCollectAllGroupListCallback.DataBean.ListBean;
import com.tormelor.taocang.data.callback.GetGroupDetailCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.BuyerLeftConnectActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.activity.mine.RealNameAuthInfoActivity;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ShareUtil;
import com.tormelor.taocang.util.StatusBarUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.util.image.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 藏品详情
 */
public class DailyGroupProductDetailActivity extends BaseActivity implements HttpHelper.RequestCallback {

    /**
     * Banner of images taken from the detail file list; it is hidden and stops autoplay whenever
     * the video tab is active.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Its label text doubles as the collect state: onViewClicked compares it with 收藏 to choose
     * between the add and cancel requests.
     */
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_order_label_01)
    TextView tvLabel01;
    @BindView(R.id.tv_order_label_02)
    TextView tvLabel02;
    @BindView(R.id.tv_order_label_03)
    TextView tvLabel03;
    @BindView(R.id.avatar_order_main_buyer)
    CircleImageView ivMainBuyer;
    @BindView(R.id.tv_separate)
    TextView tvSeparate;
    @BindView(R.id.rl_group_order_hint)
    RelativeLayout rlGroupOrderHint;
    @BindView(R.id.rl_detail_comment)
    RelativeLayout rlDetailComment;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.video_player)
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_ask_price)
    TextView tvAskPrice;
    @BindView(R.id.tv_make_call)
    TextView tvMakeCall;
    /**
     * Shows the banner position as current/total, updated by bannerPageChangeListener, and is
     * visible only while the picture tab is active.
     */
    @BindView(R.id.tv_banner_pic_count)
    TextView tvBannerPicCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_product_no)
    TextView tvProductNo;
    @BindView(R.id.iv_order_detail)
    ImageView ivOrderDetail;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rlOderDetail;
    @BindView(R.id.iv_order_comment)
    ImageView ivOrderComment;
    @BindView(R.id.tv_order_comment)
    TextView tvOrderComment;
    @BindView(R.id.tv_separate_line)
    TextView tvSeparateLine;
    @BindView(R.id.rl_order_comment)
    RelativeLayout rlOrderComment;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_group_left_time)
    TextView tvGroupLeftTime;
    @BindView(R.id.rl_start_group_buy)
    RelativeLayout rlStartGroup;
    @BindView(R.id.tv_price_join_group)
    TextView tvPriceJoinGroup;
    /**
     * Join-group button whose visibility initData sets from the start type extra.
     */
    @BindView(R.id.rl_join_group_buy)
    RelativeLayout rlJoinGroup;
    @BindView(R.id.tv_order_origin_price)
    TextView tvOrderOriginPrice;
    @BindView(R.id.tv_price_buy_by_own)
    TextView tvPriceByOwn;
    @BindView(R.id.rl_buy_by_own)
    RelativeLayout rlBuyOwn;
    /**
     * List of open groups, filled by the 2012 response and requested again on every onResume.
     */
    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;
    @BindView(R.id.tv_group_list_size)
    TextView tvGroupListSize;
    @BindView(R.id.rl_real_time_exhibition_empty)
    RelativeLayout rlEmptyGroupHint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_product_price)
    TextView tvPriceTitle;
    @BindView(R.id.tv_location_desc)
    TextView tvLocation;
    @BindView(R.id.tv_location_title)
    TextView tvLocationTitle;
    @BindView(R.id.tv_product_title)
    TextView tvTitle;


    /**
     * Prefix for log tags; every log call here appends /dev/ to it.
     */
    private static String TAG = "DailyGroupProductDetailActivity";

    private CollectDescriptionFragment mProductDetailFragment;     //  藏品描述Fragment
    private CollectCommentFragment mProductCommentFragment;    // 藏品求购留言Fragment
    /**
     * Starts as a placeholder Fragment that is never added to the container; after that it tracks
     * the last fragment passed to switchFragment.
     */
    private Fragment currentFragment;        //  currentFragment 当前Fragment

    /**
     * Set only by the 4036 response, from its authenticated flag, when the code is 200.
     */
    private boolean hasCommitAuthInfo;  //是否提交过实名认证信息

    /**
     * Read from the collectId extra and 0 when that extra is absent; it is sent with the detail,
     * group-list, collect and question requests.
     */
    private int collectId;    // 藏品id
    /**
     * Null until the 2004 response parses, so the purchase buttons attach it only when present,
     * while group rows attach it as it stands.
     */
    private GetGroupDetailCallback.DataBean collectDetail; //  藏品详情数据

    /**
     * Banner URLs taken from file locations 1 and 2 in updateUi; the page counter, the album
     * viewer and the video thumbnail also read this list.
     */
    private ArrayList<String> bannerUrlList = new ArrayList<>();

    /**
     * Holds tvVideo at index 0 and tvPic at index 1, in the order initData adds them; the indices
     * passed to MenuSelectorUtils.setViewSelector rely on that order.
     */
    private List<View> menuViewList = new ArrayList<>();
    /**
     * Holds the last dialog built by popConcernDialog so the listener fields can dismiss it; each
     * new call replaces it.
     */
    private Dialog mConcernDialog;  //  对话框Dialog

    private GroupMemberAdapter orderAdapter;
    /**
     * Rows of the open-group list; the 2012 response clears and refills it before notifying
     * orderAdapter.
     */
    private ArrayList<ListBean> mainBuyerList = new ArrayList<>();

    @OnClick({R.id.rl_order_detail, R.id.rl_order_comment, R.id.tv_video, R.id.tv_pic,
            R.id.iv_share, R.id.tv_collect, R.id.rl_start_group_buy, R.id.rl_join_group_buy, R.id.rl_buy_by_own, R.id.tv_make_call, R.id.tv_ask_price})
    public void onViewClicked(View view) {
        // Dispatches each bound click by view id. Login-gated actions show the please_login toast
        // when AppGlobals.userInfo is null, and the three purchase buttons also open the phone
        // login screen in that case.
        switch (view.getId()) {
            case R.id.rl_order_detail: //  藏品详情
                // switchFragment only builds the transaction, so commit here applies it. The image
                // indicator marks the selected tab, and the text label stands in for the
                // unselected one.
                switchFragment(mProductDetailFragment).commit();
                ivOrderDetail.setVisibility(View.VISIBLE);
                tvOrderDetail.setVisibility(View.GONE);
                ivOrderComment.setVisibility(View.GONE);
                tvOrderComment.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_order_comment: //  藏品留言
                switchFragment(mProductCommentFragment).commit();
                ivOrderDetail.setVisibility(View.GONE);
                tvOrderDetail.setVisibility(View.VISIBLE);
                ivOrderComment.setVisibility(View.VISIBLE);
                tvOrderComment.setVisibility(View.GONE);
                break;
            case R.id.tv_video:
                // Index 0 is tvVideo in menuViewList; autoplay stops so the hidden banner no
                // longer pages.
                MenuSelectorUtils.setViewSelector(0, menuViewList);
                videoPlayer.setVisibility(View.VISIBLE);
                tvBannerPicCount.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                banner.stopAutoPlay();
                break;
            case R.id.tv_pic:
                MenuSelectorUtils.setViewSelector(1, menuViewList);
                videoPlayer.setVisibility(View.GONE);
                // Releases the player so playback stops when the picture tab is chosen.
                JZVideoPlayer.releaseAllVideos();
                tvBannerPicCount.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
                banner.startAutoPlay();
                break;
            case R.id.iv_share://  分享
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_login);
                } else {
                    popShareSelectDialog();
                }
                break;
            case R.id.tv_collect://收藏
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_login);
                } else {
                    // The label last set by updateUi or by the 2007 and 2008 responses decides
                    // which request is sent.
                    if (tvCollect.getText().toString().equals("收藏")) {
                        CollectApiManager.getInstance().addCollect(collectId, this);
                    } else {
                        CollectApiManager.getInstance().cancelCollect(collectId, this);
                    }
                }
                break;
            case R.id.rl_start_group_buy: //  发起拼团
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_login);
                    startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
                } else {
                    // The mode string tells the order screen which purchase to start.
                    // collectDetail is attached only once it has loaded, and finish closes this
                    // screen after the hand-off.
                    Intent intent = EnsureTakeGroupOrderActivity.startActivity(mContext, "startGroup");
                    Bundle bundle = new Bundle();
                    if (collectDetail != null) {
                        bundle.putSerializable("collectDetail", collectDetail);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.rl_join_group_buy: //  加入拼团
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_login);
                    startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
                } else {
                    // Same hand-off as starting a group, but in joinGroup mode.
                    Intent intent = EnsureTakeGroupOrderActivity.startActivity(mContext, "joinGroup");
                    Bundle bundle = new Bundle();
                    if (collectDetail != null) {
                        bundle.putSerializable("collectDetail", collectDetail);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.rl_buy_by_own: //  独自购买
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_login);
                    startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
                } else {
                    // Same hand-off as starting a group, but in buyOwn mode.
                    Intent intent = EnsureTakeGroupOrderActivity.startActivity(mContext, "buyOwn");
                    Bundle bundle = new Bundle();
                    if (collectDetail != null) {
                        bundle.putSerializable("collectDetail", collectDetail);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_ask_price: //  我要提问
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_login);
                } else {
                    // Passes collectId so the question screen receives the id of this item.
                    Intent askQuestionIntent = new Intent(mContext, BuyerLeftConnectActivity.class);
                    askQuestionIntent.putExtra("collectId", collectId);
                    startActivity(askQuestionIntent);
                }
                break;
            case R.id.tv_make_call:
                // The same AppGlobals.customerServicePhone value is shown in the prompt and dialled by
                // ensureClickLister.
                popConcernDialog("淘藏应用请求拨打电话\n" + AppGlobals.customerServicePhone, getString(R.string.cancel), getString(R.string.ensure), cancelClickLister, ensureClickLister);
                break;
        }
    }

    private ViewPager.OnPageChangeListener bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Converts the 0-based position into a 1-based counter: with four images, selecting
            // position 2 shows 3/4.
            tvBannerPicCount.setText((position + 1) + "/" + bannerUrlList.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // Passes the whole banner URL list as extra_image and the tapped position as
            // extra_index.
            Intent intent = new Intent(mContext, AlbumActivity.class);
            intent.putExtra("extra_image", bannerUrlList);
            intent.putExtra("extra_index", position);
            startActivity(intent);
        }
    };

    private View.OnClickListener gotoAuthClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the real-name auth screen, then dismisses the dialog held in mConcernDialog.
            startActivity(new Intent(mContext, RealNameAuthInfoActivity.class));
            mConcernDialog.dismiss();
        }
    };

    private View.OnClickListener canelAuthClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
        }
    };

    private View.OnClickListener cancelClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel handler for the call prompt; it closes whichever dialog mConcernDialog holds
            // at click time.
            mConcernDialog.dismiss();
        }
    };

    private View.OnClickListener ensureClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the dial action, which opens the dialler with the customer service number
            // filled in rather than placing the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + AppGlobals.customerServicePhone));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
            mConcernDialog.dismiss();
        }
    };


    //  展示对话框
    private void popConcernDialog(String content, String cancelStr, String ensureStr, View.OnClickListener cancelClickLister, View.OnClickListener ensureClickLister) {

        // Builds a new centred dialog on every call and stores it in the field, so the passed
        // listeners, which dismiss mConcernDialog, close this dialog.
        mConcernDialog = new Dialog(mContext, R.style.DialogUnEnterFromBottom);
        RelativeLayout rlContent = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        mConcernDialog.setContentView(rlContent);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //  获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0;
        p.y = 0;
        // The window spans the full screen width. Measuring the content with zero specs, which
        // means unspecified mode, gives its natural height, and that becomes the window height.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        p.width = screenWidth;
        rlContent.measure(0, 0);
        p.height = rlContent.getMeasuredHeight();
        p.alpha = 20.0f;
        dialogWindow.setAttributes(p);

        mConcernDialog.show();

        // The views are looked up after show, but they already exist in the inflated layout, so
        // the texts and listeners still take effect.
        TextView tvContent = (TextView) rlContent.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) rlContent.findViewById(R.id.tv_cancel);
        TextView tvEnsure = (TextView) rlContent.findViewById(R.id.tv_ensure);

        tvContent.setText(content);
        tvCancel.setText(cancelStr);
        tvEnsure.setText(ensureStr);
        tvCancel.setOnClickListener(cancelClickLister);
        tvEnsure.setOnClickListener(ensureClickLister);

    }


    //  展示分享对话框
    private void popShareSelectDialog() {
        // This local dialog shadows the field, so the call-prompt listeners never close it; each
        // button below dismisses this local instance itself.
        final Dialog mConcernDialog = new Dialog(mContext, R.style.DialogUnLevelFromBottom);
        RelativeLayout rlContent = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_bottom_pop_share_select, null);
        ImageView imgQQ = (ImageView) rlContent.findViewById(R.id.img_qq);
        ImageView imgQQZone = (ImageView) rlContent.findViewById(R.id.img_qq_qzone);
        ImageView imgWX = (ImageView) rlContent.findViewById(R.id.img_wx);
        ImageView imgWXTimeLine = (ImageView) rlContent.findViewById(R.id.img_wx_timeline);
        TextView tvCancel = (TextView) rlContent.findViewById(R.id.tv_cancel);
        mConcernDialog.setContentView(rlContent);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //  获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0;
        p.y = 0;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        p.width = screenWidth;
        rlContent.measure(0, 0);
        p.height = rlContent.getMeasuredHeight();
        p.alpha = 20.0f;
        dialogWindow.setAttributes(p);

        imgQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.qqShare(mContext);
                mConcernDialog.dismiss();
            }
        });

        imgQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.qqQzoneShare(mContext);
                mConcernDialog.dismiss();
            }
        });

        imgWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both WeChat icons call wxShare and differ only in the second argument: 0 here
                // and 1 for the timeline icon.
                ShareUtil.wxShare(mContext, 0);
                mConcernDialog.dismiss();
            }
        });

        imgWXTimeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.wxShare(mContext, 1);
                mConcernDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConcernDialog.dismiss();
            }
        });

        // Shown only after every listener is attached.
        mConcernDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_group_detail);
        StatusBarUtils.setStatusBarMode(this, true, R.color.bg_ededed);
        // Binding must run before initView and initData, because both touch bound views.
        // Registering on EventBus lets onEvent receive share results, and onDestroy undoes the
        // registration.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        //从什么页面进来
        String startType = getIntent().getStringExtra("start_group_order_detail");
        // dailyGroup hides the join button and joinGroup shows it; any other value, including
        // null, leaves the layout default. The isEmpty check keeps equals from being called on
        // null.
        if (!TextUtils.isEmpty(startType) && startType.equals("dailyGroup")) {
            rlJoinGroup.setVisibility(View.GONE);
        } else if ("joinGroup".equals(startType)) {
            rlJoinGroup.setVisibility(View.VISIBLE);
        }
        // 正在团购用户列表适配器
        orderAdapter = new GroupMemberAdapter(mContext, mainBuyerList);
        orderAdapter.setListener(itemClickListener);
        rvGroupList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGroupList.setAdapter(orderAdapter);

        // The listeners are set before any images load, so the banner that updateUi starts already
        // reports page changes and clicks.
        banner.setOnPageChangeListener(bannerPageChangeListener);
        banner.setOnBannerListener(bannerListener);
        menuViewList.add(tvVideo);
        menuViewList.add(tvPic);
        Intent intent = getIntent();
        // Must be set before onResume runs, because onResume sends the group-list request with
        // this id.
        collectId = intent.getIntExtra("collectId", 0);

        // The response arrives in onSuccess as request type 2004. The loading dialog shown next is
        // dismissed there, after a delay or on an exception, or in onFail.
        CollectApiManager.getInstance().getGroupDetail(collectId, this);
        showLoadingDialog();


        Bundle bundle = new Bundle();
        bundle.putInt("collectId", collectId);
        // The comment fragment gets collectId now, while the description fragment receives its
        // arguments only when the detail response arrives.
        mProductDetailFragment = (CollectDescriptionFragment) CollectDescriptionFragment.newInstance();
        mProductCommentFragment = (CollectCommentFragment) CollectCommentFragment.newInstance();
        mProductCommentFragment.setArguments(bundle);

        currentFragment = new Fragment();

        // Marks the description tab as selected, matching the fragment that the detail response
        // will show.
        ivOrderDetail.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);

    }

    private void initView() {
        View viewBack = findViewById(R.id.rl_title);
        // Swaps the back icon inside the rl_title header for the white variant.
        ImageView imgView = (ImageView) viewBack.findViewById(R.id.iv_back);
        imgView.setImageResource(R.mipmap.icon_back_white);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press ends here and the screen stays open.
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onFail(int requestType, int code, String errorString) {
        // Every request type fails the same way: the loading dialog closes and a generic toast
        // appears.
        dismissLoadingDialog();
        Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.default_warn_text));
    }

    @Override
    public void onSuccess(int requestType, final String string) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + string);
        switch (requestType) {
            case 2004://  获取拼团商品详情
                try {
                    // The raw body is tested for the substring success before any parsing; a body
                    // without it only shows a warning toast.
                    if (string.contains("success")) {
                        GetGroupDetailCallback groupCollectDetailCallback = GsonUtils.string2Object(string, GetGroupDetailCallback.class);
                        // The arguments are attached before switchFragment adds the description
                        // fragment, and they are set even when the code is not 200; only updateUi
                        // depends on the code.
                        collectDetail = groupCollectDetailCallback.getData();
                        Bundle commentBundle = new Bundle();
                        commentBundle.putSerializable("groupCollectDetail", collectDetail);
                        mProductDetailFragment.setArguments(commentBundle);
                        switchFragment(mProductDetailFragment).commit();
                        if (groupCollectDetailCallback.getCode() == 200) {
                            updateUi(groupCollectDetailCallback);
                        }
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.default_warn_text));
                    }
                    // Runs on both branches above: after 1500 ms the loading dialog closes and the
                    // scroll view returns to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 1500);
                } catch (Exception e) {
                    // Parsing or UI failures land here, such as a response without a data object
                    // reaching updateUi; the dialog then closes at once and a different toast
                    // appears.
                    e.printStackTrace();
                    dismissLoadingDialog();
                    ToastUtil.showShort(mContext, getString(R.string.back_tip));
                } finally {
                    // Runs whatever happened above. Only a body exactly equal to this
                    // expired-login JSON clears the saved UserInfo rows, the token and userInfo,
                    // then opens the login screen after 1000 ms; a body that differs in spacing or
                    // field order does not match.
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

                break;
            case 2007://  收藏
                try {
                    BaseCallback baseActivityCallback = GsonUtils.string2Object(string, BaseCallback.class);
                    // A 200 code switches the label and selected state to collected; any other
                    // code leaves them unchanged.
                    if (baseActivityCallback.getCode() == 200) {
                        tvCollect.setText("已收藏");
                        tvCollect.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same expired-login handling as in the detail response.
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
                break;
            case 2008://  取消收藏
                try {
                    BaseCallback baseActivityCallback = GsonUtils.string2Object(string, BaseCallback.class);
                    if (baseActivityCallback.getCode() == 200) {
                        // Posts the label change through runOnUiThread before touching the view.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvCollect.setText("收藏");
                                tvCollect.setSelected(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same expired-login handling as in the detail response.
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
                break;
            case 2012://  获取正在拼团的列表
                try {
                    if (string.contains("success")) {
                        GetCollectAllGroupListCallback groupListCallback = GsonUtils.string2Object(string, GetCollectAllGroupListCallback.class);
                        if (groupListCallback.getCode() == 200) {
                            // Clearing before refilling makes each onResume refresh replace the
                            // rows instead of appending them. For example, three rows hide the
                            // empty hint and show 3人在拼淘，可直接参与.
                            mainBuyerList.clear();
                            mainBuyerList.addAll(groupListCallback.getData().getList());
                            orderAdapter.notifyDataSetChanged();
                            rlEmptyGroupHint.setVisibility(mainBuyerList.size() > 0 ? View.GONE : View.VISIBLE);
                            tvGroupListSize.setText(mainBuyerList.size() + "人在拼淘，可直接参与");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same expired-login handling as in the detail response.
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
                break;
            case 4036://  判断是否实名认证过
                try {
                    // Only the authenticated flag is stored, and this branch has no expired-login
                    // check.
                    CheckHasCommitAuthInfoCallback checkHasCommitAuthInfoCallback = GsonUtils.string2Object(string, CheckHasCommitAuthInfoCallback.class);
                    if (checkHasCommitAuthInfoCallback.getCode() == 200) {
                        hasCommitAuthInfo = checkHasCommitAuthInfoCallback.getData().isIsAuthenticated();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players so that video stops once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the open groups on every resume, including the first one after onCreate, so the
        // list is fetched again after returning from another screen.
        if (rvGroupList != null) {
            CollectApiManager.getInstance().getCollectAllGroupList(collectId, this);
        }
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        Log.d(TAG + "/dev/", "onEvent: ");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.showShort(mContext, "取消分享");
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showShort(mContext, "分享成功");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // screen.
        EventBus.getDefault().unregister(this);
    }

    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // Returns an uncommitted transaction, and callers must commit it. A fragment that is not
        // yet added is added to fl_container under its class name as tag, after any current
        // fragment is hidden; an added fragment is shown while the current one is hidden.
        // currentFragment then points at the target.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_container, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    public static Intent startActivity(Context context, String type, int collectId) {
        // Builds the launch Intent with the two extras that initData reads: the start type and
        // collectId.
        Intent intent = new Intent(context, DailyGroupProductDetailActivity.class);
        intent.putExtra("start_group_order_detail", type);
        intent.putExtra("collectId", collectId);
        return intent;
    }

    private void updateUi(GetGroupDetailCallback groupCollectDetailCallback) {
        // Reached only when the detail response code is 200.
        tvTitle.setText(groupCollectDetailCallback.getData().getTitle());
        // Tags are comma separated. An empty value hides the first label, a value without commas
        // fills only the first label, and a list fills up to three labels. For example, a,b shows
        // a and b with the third label hidden, while a, yields just a because split drops trailing
        // empty strings.
        if (TextUtils.isEmpty(groupCollectDetailCallback.getData().getTag())) {
            tvLabel01.setVisibility(View.GONE);
        } else if (!groupCollectDetailCallback.getData().getTag().contains(",")) {
            tvLabel01.setText(groupCollectDetailCallback.getData().getTag());
        } else {
            String[] tags = groupCollectDetailCallback.getData().getTag().split(",");
            if (tags.length == 1) {
                tvLabel01.setText(tags[0]);
                tvLabel02.setVisibility(View.GONE);
                tvLabel03.setVisibility(View.GONE);
            } else if (tags.length == 2) {
                tvLabel01.setText(tags[0]);
                tvLabel02.setText(tags[1]);
                tvLabel02.setVisibility(View.VISIBLE);
                tvLabel03.setVisibility(View.GONE);
            } else if (tags.length == 3) {
                tvLabel01.setText(tags[0]);
                tvLabel02.setText(tags[1]);
                tvLabel03.setText(tags[2]);
                tvLabel02.setVisibility(View.VISIBLE);
                tvLabel03.setVisibility(View.VISIBLE);
            }
        }
        tvLocation.setText(groupCollectDetailCallback.getData().getCityAndArea());

        // Prices arrive in hundredths and are divided by 100: a sale price of 1999 shows as 19.99,
        // and 5 shows as 0.05, because the pattern prints at least one integer digit and always
        // two decimals.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        float price = groupCollectDetailCallback.getData().getSalePrice();
        float result = price / 100;
        tvOrderOriginPrice.setText(decimalFormat.format(result));
        tvPriceByOwn.setText("￥" + decimalFormat.format(result));

        // The discount price fills the headline price and the join-group button, using the same
        // conversion.
        price = groupCollectDetailCallback.getData().getDiscountPrice();
        result = price / 100;
        tvPrice.setText(decimalFormat.format(result));
        tvPriceJoinGroup.setText("￥" + decimalFormat.format(result));

        tvProductNo.setText("藏品编号：" + groupCollectDetailCallback.getData().getCollectionNo());

        tvGroupCount.setText("已拼" + groupCollectDetailCallback.getData().getSaleNum() + "件");

        // Only the value 1 counts as collected; anything else shows 收藏, which onViewClicked reads
        // to choose the add request.
        tvCollect.setText(groupCollectDetailCallback.getData().getIsMyLike().equals("1") ? "已收藏" : "收藏");
        tvCollect.setSelected(groupCollectDetailCallback.getData().getIsMyLike().equals("1") ? true : false);

        List<GetGroupDetailCallback.DataBean.FileListBean> fileList = groupCollectDetailCallback.getData().getFileList();
        List<String> imgUrlList = new ArrayList<>();
        String videoUrl = "";
        // Locations 1 and 2 feed the banner, and files with other unlisted locations are skipped.
        // For location 3, a later video entry overwrites an earlier one, so the last entry wins.
        for (GetGroupDetailCallback.DataBean.FileListBean file : fileList) {
            if (file.getLocation() == 1 || file.getLocation() == 2) {
                bannerUrlList.add(file.getUrl());
            } else if (file.getLocation() == 11) {    //  详情图
                imgUrlList.add(file.getUrl());
            } else if (file.getLocation() == 3) {    //  藏品视频
                videoUrl = file.getUrl();
            }
        }

        // The banner starts only when at least one image exists.
        if (bannerUrlList.size() > 0) {
            banner.setImageLoader(new GlideImageLoader());    //设置图片加载器
            banner.setImages(bannerUrlList);
            banner.start();
        }
        // With a video, the video tab is selected and the banner hidden. The first banner image is
        // loaded into videoPlayer.thumbImageView.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoPlayer.setUp(videoUrl, 0, "");
            if (bannerUrlList != null && bannerUrlList.size() > 0) {
                GlideUtils.loadCircleImage(mContext, bannerUrlList.get(0), videoPlayer.thumbImageView);
            }
            tvVideo.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.VISIBLE);
            MenuSelectorUtils.setViewSelector(0, menuViewList);
            videoPlayer.setVisibility(View.VISIBLE);
            tvBannerPicCount.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            banner.stopAutoPlay();
        } else {
            // Without a video, both tab labels become invisible rather than gone. Index 1, tvPic,
            // is selected and the banner autoplays.
            tvVideo.setVisibility(View.INVISIBLE);
            tvPic.setVisibility(View.INVISIBLE);
            MenuSelectorUtils.setViewSelector(1, menuViewList);
            videoPlayer.setVisibility(View.GONE);
            tvBannerPicCount.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            banner.startAutoPlay();
        }

    }


    /**
     * Handles taps inside an open-group row. The bundle carries the loaded detail and the tapped
     * row, and unlike the bottom buttons this screen stays open after starting the next one.
     */
    private GroupMemberAdapter.GroupMemberClickListener itemClickListener = new GroupMemberAdapter.GroupMemberClickListener() {
        @Override
        public void onItemClick(View v, GroupMemberAdapter.GroupMemberClickType clickType, int position) {
            ListBean collectGroupDetailItem = (ListBean) orderAdapter.getGroups().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("collectDetail", collectDetail);
            bundle.putSerializable("group_order_main_buyer", collectGroupDetailItem);

            switch (v.getId()) {
                // The join text opens the order screen in joinGroup mode with the row attached;
                // any other tapped view opens WaitJoinGroupOrderInfoActivity with the same bundle.
                case R.id.item_join_text://参与拼团
                    if (AppGlobals.userInfo == null) {
                        ToastUtil.showShort(mContext, R.string.please_login);
                        Intent loginIntent = new Intent(mContext, LoginWithPhoneActivity.class);
                        startActivity(loginIntent);
                    } else {
                        Intent intent = EnsureTakeGroupOrderActivity.startActivity(mContext, "joinGroup");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                default:
                    if (AppGlobals.userInfo == null) {
                        ToastUtil.showShort(mContext, R.string.please_login);
                        Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WaitJoinGroupOrderInfoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
            }
        }

    };
}
