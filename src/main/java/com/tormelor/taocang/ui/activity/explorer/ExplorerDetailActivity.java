/*
 * Shows the detail screen for one collection item whose id arrives as the "collectId" intent
 * extra, and lets the user buy it, ask its price, favourite it, follow its shop owner, share it or
 * call customer service. onCreate binds the views, registers on EventBus, and then runs initView
 * and initData. initData sends the detail request with this activity as the callback and shows a
 * loading dialog. Every request started here reports back through onSuccess or onFail, keyed by
 * request code; code 2004 fills the header, labels, price, shop card, image banner, video player
 * and detail fragment. Click handlers read collectDetail, which stays null until that response
 * succeeds, so most of them check it or the login state first.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.collection.unshelved.CollectCommentFragment;
import com.tormelor.taocang.collection.unshelved.CollectDescriptionFragment;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.CheckHasCommitAuthInfoCallback;
import com.tormelor.taocang.data.callback.GetCollectDetailCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.activity.mine.MineShopActivity;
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

/**
 * Implements HttpHelper.RequestCallback so that each API call below can pass this as its callback,
 * and OnBannerListener so banner taps reach OnBannerClick.
 */
public class ExplorerDetailActivity extends BaseActivity implements HttpHelper.RequestCallback,OnBannerListener {


    /**
     * Log tag; the log calls in this class append "/yyd/" to it.
     */
    private static String TAG= "ExplorerDetailActivity";
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.iv_collect_status)
    ImageView ivCollectStatus;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_take_order)
    TextView tvTakeOrder;
    @BindView(R.id.iv_order_detail)
    ImageView ivOrderDetail;
    @BindView(R.id.iv_order_comment)
    ImageView ivOrderComment;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rlOderDetail;
    @BindView(R.id.rl_order_comment)
    RelativeLayout rlOrderComment;
    @BindView(R.id.ll_shop_goods_info)
    LinearLayout llShopGoodsInfo;
    @BindView(R.id.tv_ask_price)
    TextView tvAskPrice;
    @BindView(R.id.tv_order_comment)
    TextView tvOrderComment;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_separate_line)
    TextView tvSeparateLine;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoPlayer;
    @BindView(R.id.tv_banner_pic_count)
    TextView tvBannerPicCount;
    @BindView(R.id.ll_operate_menu)
    LinearLayout llOperateMenu;
    @BindView(R.id.iv_shop)
    CircleImageView ivShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_collect_status)
    TextView tvCollectStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label_01)
    TextView tvLabel01;
    @BindView(R.id.tv_label_02)
    TextView tvLabel02;
    @BindView(R.id.tv_label_03)
    TextView tvLabel03;
    @BindView(R.id.tv_location_title)
    TextView tvLocationTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shopper_auth_label)
    TextView tvShopperAuthLabel;
    @BindView(R.id.tv_shopper_hint)
    TextView tvShopperHint;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_deal_count)
    TextView tvDealCount;
    @BindView(R.id.tv_good_degree)
    TextView tvGoodDegree;
    @BindView(R.id.tv_collect_id)
    TextView tvCollectId;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * The title bar is looked up by hand in initView rather than bound by ButterKnife, so it stays
     * null until initView runs.
     */
    private View rlTitle;
    private TextView tvViewTitle;
    /**
     * Taken from the intent in initData, with 0 when the extra is absent; later sent with the add,
     * cancel and detail requests and with the price inquiry.
     */
    private int collectId;

    /**
     * Filled in the 2004 handler with the URLs of files whose location is 1 or 2. The same list
     * feeds the banner, the album opened by OnBannerClick and the "n/total" counter.
     */
    private ArrayList<String> bannerUrlList = new ArrayList<>();

    /**
     * Holds the dialog last built by popConcernDialog; the click listeners below dismiss it
     * through this field, so they only work after that method has run.
     */
    private Dialog mConcernDialog;
    private CollectDescriptionFragment mProductDetailFragment;
    private CollectCommentFragment mProductCommentFragment;
    /**
     * Fragment currently shown in ll_main_content. switchFragment hides it before showing a new
     * one and then replaces it with the target.
     */
    private Fragment currentFragment;
    /**
     * Written only by the 4036 handler, and only when that response's code is 200.
     */
    private boolean hasCommitAuthInfo;//是否已认证：true 已认证，false 未认证
    /**
     * The whole parsed 2004 response; the follow click reads the shopkeeper uid through it.
     */
    private GetCollectDetailCallback getCollectDetailCallback;
    /**
     * Data part of the 2004 response, and null until that response has been parsed. The
     * take-order, shop and follow clicks return early while it is null.
     */
    private GetCollectDetailCallback.DataBean collectDetail;

    /**
     * Index 0 is tvVideo and index 1 is tvPic, because initData adds them in that order;
     * MenuSelectorUtils.setViewSelector is called with these indices.
     */
    private List<View> menuViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explorer_detail);
        StatusBarUtils.setStatusBarMode(this, true, R.color.colorPrimary);
        // Binding must come after setContentView, which creates the views, and before initView and
        // initData, which use the bound fields.
        ButterKnife.bind(this);
        // This call is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first because initData writes to rlTitle and tvViewTitle when a status
        // extra is present.
        initView();
        initData();
    }

    private void initData() {
        // A non-empty "collectStatus" extra switches the screen to a status view: it recolours the
        // title bar, shows the status text as the title, and hides the bottom operate menu and the
        // follow button.
        String collectStatus = getIntent().getStringExtra("collectStatus");
        if (!TextUtils.isEmpty(collectStatus)){
            rlTitle.setBackgroundColor(Color.parseColor("#FE6904"));
            tvViewTitle.setTextColor(Color.parseColor("#FFFFFF"));
            tvViewTitle.setText(collectStatus);
            llOperateMenu.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
        }
        menuViewList.add(tvVideo);
        menuViewList.add(tvPic);
        // Registering the page listener here, before banner.start in the 2004 handler, means the
        // counter is updated from the first page change.
        banner.setOnPageChangeListener(bannerPageChangeListener);
        banner.setOnBannerListener(this);
        collectId = getIntent().getIntExtra("collectId", 0);
        // The reply comes back as request code 2004 in onSuccess, or in onFail. Both paths dismiss
        // the loading dialog shown next.
        CollectApiManager.getInstance().getCollectDetail(collectId,this);
        /*****显示正在加载数据的对话框******/
        showLoadingDialog();

        // Only the comment fragment gets its arguments here. The detail fragment receives its
        // arguments in the 2004 handler, once collectDetail exists.
        Bundle args = new Bundle();
        args.putInt("collectId",collectId);
        /*****加载详细页的商品详情的fragment******/
        mProductDetailFragment = (CollectDescriptionFragment) CollectDescriptionFragment.newInstance();
        mProductCommentFragment = (CollectCommentFragment) CollectCommentFragment.newInstance();
        mProductCommentFragment.setArguments(args);
        // Placeholder, so the first switchFragment call always has a fragment to hide.
        currentFragment = new Fragment();
        /*****设置底部详情的选中与未选中******/
        ivOrderDetail.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);

    }

    private void initView() {
        // rl_title is a sub-layout; the title text and the right-side icon are found inside it
        // rather than on the whole window.
        rlTitle = findViewById(R.id.rl_title);
        tvViewTitle = (TextView) rlTitle.findViewById(R.id.tv_title_bar);
        ((ImageView) rlTitle.findViewById(R.id.iv_title_right)).setImageResource(R.mipmap.ic_kefu);
    }

    /**
     * Builds and shows a centred two-button dialog with the given texts and listeners, and keeps
     * it in mConcernDialog so that those listeners can close it.
     */
    private void popConcernDialog(String message, String cancelText, String ensureText,
                                  View.OnClickListener cancelClickLister, View.OnClickListener ensureClickLister){
        mConcernDialog = new Dialog(mContext, R.style.XLMDialog);
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);
        mConcernDialog.setContentView(rl);

        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height; that height becomes the window height, while the width is the full screen width.
        rl.measure(0, 0);
        lp.height = rl.getMeasuredHeight();
        lp.alpha = 20.0f; // 透明度
        dialogWindow.setAttributes(lp);
        // The dialog is shown before its texts are set; this works because the views were already
        // inflated into rl above.
        mConcernDialog.show();
        TextView tv_message = (TextView) rl.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) rl.findViewById(R.id.tv_cancel);
        TextView tv_ensure = (TextView) rl.findViewById(R.id.tv_ensure);
        tv_message.setText(message);
        tv_cancel.setText(cancelText);
        tv_ensure.setText(ensureText);
        tv_cancel.setOnClickListener(cancelClickLister);
        tv_ensure.setOnClickListener(ensureClickLister);
    }


    /**
     * Bottom sheet with four share targets and a cancel button. Each target calls ShareUtil and
     * then dismisses the sheet; the share result comes back later as a BaseResp event in onEvent.
     */
    private void popShareSelectDialog(){
        Dialog shareTypeSelectDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_share_type_select,null);
        ImageView iv_qq = (ImageView) inflate.findViewById(R.id.iv_qq);
        ImageView iv_qzone = (ImageView) inflate.findViewById(R.id.iv_qzone);
        ImageView iv_wx = (ImageView) inflate.findViewById(R.id.iv_wx);
        ImageView iv_wx_circle = (ImageView) inflate.findViewById(R.id.iv_wx_circle);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        //将布局设置给Dialog
        shareTypeSelectDialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = shareTypeSelectDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // As in popConcernDialog, an unspecified measure gives the natural height used for the
        // window.
        inflate.measure(0, 0);
        lp.height = inflate.getMeasuredHeight();
        lp.alpha = 20.0f; // 透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.qqShare(mContext);
                shareTypeSelectDialog.dismiss();
            }
        });
        iv_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.qqQzoneShare(mContext);
                shareTypeSelectDialog.dismiss();
            }
        });
        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iv_wx passes 0 and iv_wx_circle passes 1 as the second argument; the rest of the
                // call is the same.
                ShareUtil.wxShare(mContext,0);
                shareTypeSelectDialog.dismiss();
            }
        });
        iv_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.wxShare(mContext,1);
                shareTypeSelectDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTypeSelectDialog.dismiss();
            }
        });
        shareTypeSelectDialog.show();
    }
    /**
     * 切换显示的Fragment，返回尚未提交的事务
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // If the target has not been added yet, the current fragment is hidden and the target is
        // added, tagged with its class name. Otherwise the current fragment is hidden and the
        // target is shown. Example: the 2004 response adds the detail fragment; a tap on
        // rl_order_comment adds the comment fragment and hides the detail; a later tap on
        // rl_order_detail takes the else branch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (null != currentFragment) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.ll_main_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // The field changes before the caller commits, so each caller commits straight away to
        // keep the field and the screen in step.
        currentFragment = targetFragment;
        return transaction;
    }


    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(mContext, AlbumActivity.class);
        intent.putExtra("extra_image", bannerUrlList);
        intent.putExtra("extra_index", position);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press ends here and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_video,R.id.tv_pic,R.id.tv_call,R.id.tv_take_order,R.id.tv_ask_price,R.id.ll_share,
            R.id.ll_collect,R.id.rl_order_detail,R.id.rl_order_comment,R.id.tv_follow,R.id.iv_shop,R.id.tv_shop,R.id.ll_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                // Video mode: select the video tab, show the player, and hide the banner and its
                // counter, stopping its autoplay while it is hidden.
                MenuSelectorUtils.setViewSelector(0, menuViewList);
                videoPlayer.setVisibility(View.VISIBLE);
                tvBannerPicCount.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                banner.stopAutoPlay();
                break;

            case R.id.tv_pic:
                MenuSelectorUtils.setViewSelector(1, menuViewList);
                videoPlayer.setVisibility(View.GONE);
                // Leaving video mode releases every player, so playback does not continue behind
                // the banner.
                JZVideoPlayer.releaseAllVideos();
                tvBannerPicCount.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
                banner.startAutoPlay();
                break;
            case R.id.tv_call:
                // The message ends with AppGlobals.customerServicePhone; ensureClickLister dials
                // that same number.
                popConcernDialog("淘藏应用请求拨打电话\n" + AppGlobals.customerServicePhone,getString(R.string.call_refuse),getString(R.string.call_allow),cancelClickLister,ensureClickLister);
                break;
            case R.id.tv_ask_price:
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_lgoin);
                    return;
                }
                Intent intent = new Intent(mContext, BuyerLeftConnectActivity.class);
                intent.putExtra("collectId",collectId);
                startActivity(intent);
                break;
            case R.id.tv_take_order:
                // Before ordering, the user must be logged in, the detail must be loaded, and the
                // shopkeeper uid must differ from the user's own uid, so nobody can order their
                // own item.
                UserInfo userInfo = AppGlobals.userInfo;
                if (userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_lgoin);
                    startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
                    return;
                } else if (collectDetail == null) {
                    return;
                } else if (userInfo.getUid() == collectDetail.getShopkeeper().getUid()) {
                    ToastUtil.showShort(mContext, R.string.dont_ask_price_for_youself);
                    return;
                }

                Intent orderIntent = new Intent(mContext, EnsureOrderActivity.class);
                Bundle bundle  = new Bundle();
                // collectDetail is passed as a Serializable, so EnsureOrderActivity gets the full
                // detail without fetching it again.
                bundle.putSerializable("collectDetail",collectDetail);
                orderIntent.putExtras(bundle);
                startActivity(orderIntent);
                // finish() removes this screen, so going back from the order screen does not
                // return here.
                finish();
                break;
            case R.id.ll_collect:
                //收藏或者取消收藏
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_lgoin);
                    return;
                }
                // Whether to add or cancel is decided from the label text. The label must
                // therefore match the "收藏" literal exactly, which the 2004, 2007 and 2008 handlers
                // keep up to date.
                if (tvCollectStatus.getText().toString().equals("收藏")){
                    CollectApiManager.getInstance().addCollect(collectId,this);
                }else {
                    CollectApiManager.getInstance().cancelCollect(collectId,this);
                }

                break;
            case R.id.ll_share:
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_lgoin);
                    return;
                }
                //分享
                popShareSelectDialog();
                break;
            case R.id.rl_order_detail:
                //商品详情选中
                switchFragment(mProductDetailFragment).commit();
                ivOrderDetail.setVisibility(View.VISIBLE);
                tvOrderDetail.setVisibility(View.GONE);

                ivOrderComment.setVisibility(View.GONE);
                tvOrderComment.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_shop:
            case R.id.iv_shop:
            case R.id.ll_shop:
                // The shop screen needs the shopkeeper uid, so these taps do nothing until the
                // detail has loaded.
                if (collectDetail == null) break;
                startActivity(MineShopActivity.getMineShopIntent(mContext,collectDetail.getShopkeeper().getUid()));
                break;
            case R.id.rl_order_comment:
                //商品评价标签项选中
                switchFragment(mProductCommentFragment).commit();
                /***********标签选择******/
                ivOrderDetail.setVisibility(View.GONE);
                tvOrderDetail.setVisibility(View.VISIBLE);

                ivOrderComment.setVisibility(View.VISIBLE);
                tvOrderComment.setVisibility(View.GONE);
                break;
            case R.id.tv_follow:
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.please_lgoin);
                    return;
                }
                // A selected button means the shop is already followed, so tapping it again sends
                // no request.
                if (tvFollow.isSelected() || collectDetail == null)return;
                //关注该作品的店主
                UserManager.getInstance().followShop(getCollectDetailCallback.getData().getShopkeeper().getUid(), this);
                break;
            default:
                break;
        }
    }
    /**
     * Opens the real-name auth screen and closes the dialog stored by popConcernDialog.
     */
    private View.OnClickListener gotoAuthClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(mContext, RealNameAuthInfoActivity.class));
            mConcernDialog.dismiss();
        }
    };
    /**
     * Closes the dialog stored by popConcernDialog without doing anything else.
     */
    private View.OnClickListener canelAuthClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
        }
    };


    /**
     * Refuse button of the call dialog; it only closes the dialog.
     */
    private View.OnClickListener cancelClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
        }
    };
    private View.OnClickListener ensureClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialed number is AppGlobals.customerServicePhone, the same value shown in the dialog message.
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL", Uri.parse("tel:" + AppGlobals.customerServicePhone));
            //启动
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
            mConcernDialog.dismiss();
        }
    };


    @Subscribe
    public void onEvent(BaseResp resp) {
        Log.d(TAG+"/yyd/","onEvent: ");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showShort(mContext, "分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.showShort(mContext, "取消分享");
                break;
        }
    }
    @Override
    public void onFail(int requestCode, int code, String errorString) {
        dismissLoadingDialog();
        Log.d(TAG+"/yyd/", "onFail: code = "+code+",errorString = "+errorString);
        ToastUtil.showShort(mContext,getString(R.string.back_tip));
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG+"/yyd/", "onSuccess: string = "+string);
        String collectedText = "已收藏";
        String followedText = "已关注";
        switch (requestCode){

            /*****4036：判断是否已实名认证的结果回调******/
            case 4036:
                try {
                    // When parsing fails or the code is not 200, hasCommitAuthInfo keeps its
                    // previous value.
                    CheckHasCommitAuthInfoCallback checkHasCommitAuthInfoCallback = GsonUtils.string2Object(string, CheckHasCommitAuthInfoCallback.class);
                    if (checkHasCommitAuthInfoCallback.getCode() == 200) {
                        hasCommitAuthInfo = checkHasCommitAuthInfoCallback.getData().isIsAuthenticated();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            /*****2004：商品详情信息，刷新fragment和UI******/
            case 2004:
                try {
                // The raw body is first checked for the substring "success". The UI fields below
                // are filled only when the parsed code is also 200, but the detail fragment is
                // already switched in before that check.
                if (string.contains("success")){
                        getCollectDetailCallback = GsonUtils.string2Object(string, GetCollectDetailCallback.class);
                        collectDetail = getCollectDetailCallback.getData();
                        //给fragment数据
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("collectDetail", collectDetail);
                        // Arguments are set before switchFragment adds the fragment below, so the
                        // fragment sees collectDetail when it is created.
                        mProductDetailFragment.setArguments(bundle);
                        switchFragment(mProductDetailFragment).commit();


                        if (getCollectDetailCallback.getCode() == 200) {
                            tvTitle.setText(getCollectDetailCallback.getData().getTitle());
                            // Tag handling: an empty tag hides the first label, a tag without a
                            // comma fills only the first label, and a comma list fills up to three
                            // labels. Example: "a,b" splits into two items, giving label01 "a",
                            // label02 "b" shown and label03 hidden. "a," splits to length 1,
                            // because String.split drops trailing empty strings. Four or more
                            // items match no branch, so the labels keep their layout state.
                            if (TextUtils.isEmpty(getCollectDetailCallback.getData().getTag())) {
                                tvLabel01.setVisibility(View.GONE);
                            } else if (!getCollectDetailCallback.getData().getTag().contains(",")) {
                                tvLabel01.setText(getCollectDetailCallback.getData().getTag());
                            } else {
                                String[] split = getCollectDetailCallback.getData().getTag().split(",");

                                if (split.length == 1) {
                                    tvLabel01.setText(split[0]);
                                    tvLabel02.setVisibility(View.GONE);
                                    tvLabel03.setVisibility(View.GONE);
                                } else if (split.length == 2) {
                                    tvLabel01.setText(split[0]);
                                    tvLabel02.setText(split[1]);
                                    tvLabel02.setVisibility(View.VISIBLE);
                                    tvLabel03.setVisibility(View.GONE);
                                } else if (split.length == 3) {
                                    tvLabel01.setText(split[0]);
                                    tvLabel02.setText(split[1]);
                                    tvLabel03.setText(split[2]);
                                    tvLabel02.setVisibility(View.VISIBLE);
                                    tvLabel03.setVisibility(View.VISIBLE);

                                }
                            }

                            // A value of exactly "·" is treated as having no location, and the
                            // fallback text is shown instead.
                            if (getCollectDetailCallback.getData().getCityAndArea().equals("·")) {
                                tvLocation.setText("未知");
                            } else {
                                tvLocation.setText(getCollectDetailCallback.getData().getCityAndArea());
                            }

                            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                            // The price is stored in hundredths, so dividing by 100.0 gives the
                            // shown amount. "##0.00" keeps at least one integer digit and two
                            // decimals: 12345 becomes "123.45" and 5 becomes "0.05".
                            double salePrice = getCollectDetailCallback.getData().getSalePrice() / 100.0;
                            tvPrice.setText(decimalFormat.format(salePrice));
                            GlideUtils.loadPhotoWithTransformation(mContext, getCollectDetailCallback.getData().getShopkeeper().getAvatar(), ivShop, 0);
                            tvShop.setText(getCollectDetailCallback.getData().getShopkeeper().getNickname());
                            tvShopperAuthLabel.setText(getCollectDetailCallback.getData().getShopkeeper().getIsAuthenticated() == 0 ? "未认证" : "已认证");
                            tvFollow.setText(getCollectDetailCallback.getData().getShopkeeper().getIsMyLike() == 0 ? "关注" : followedText);
                            tvFollow.setSelected(getCollectDetailCallback.getData().getShopkeeper().getIsMyLike() == 1);
                            tvShopperHint.setText(getCollectDetailCallback.getData().getShopkeeper().getSignature());
                            tvGoodsCount.setText( "" + getCollectDetailCallback.getData().getShopkeeper().getCollectionNum());

                            tvDealCount.setText( "" + getCollectDetailCallback.getData().getShopkeeper().getFinishOrderNum());
                            // The average star rating out of five becomes a percentage, truncated
                            // by the int cast; an average of 4.5 gives 90. Zero is shown as
                            // "100%", and "%02d" pads single digits, so 5 shows as "05%".
                            int goodDegree = (int) (getCollectDetailCallback.getData().getShopkeeper().getAvgStar() / 5 * 100);

                            if (goodDegree == 0) {
                                tvGoodDegree.setText("100%");
                            } else {
                                tvGoodDegree.setText(String.format("%02d", goodDegree) + "%");
                            }
                            tvCollectId.setText(getCollectDetailCallback.getData().getCollectionNo());

                            // getIsMyLike is a String here, and "1" means the item is already
                            // favourited. That decides the label text the ll_collect click
                            // compares against.
                            tvCollectStatus.setText(!getCollectDetailCallback.getData().getIsMyLike().equals("1") ? "收藏" : collectedText);
                            ivCollectStatus.setSelected(getCollectDetailCallback.getData().getIsMyLike().equals("1"));

                            String videoUrl = "";
                            // Location 1 or 2 goes to the banner and location 3 is the video. If
                            // several files have location 3, the last one wins.
                            for (GetCollectDetailCallback.DataBean.FileListBean fileBean : getCollectDetailCallback.getData().getFileList()) {
                                if (fileBean.getLocation() == 1 || fileBean.getLocation() == 2) {
                                    bannerUrlList.add(fileBean.getUrl());
                                } else if (fileBean.getLocation() == 3) {
                                    videoUrl = fileBean.getUrl();//获取视频播放器的路径
                                }
                            }

                            // The banner is only configured and started when there is at least one
                            // image.
                            if (bannerUrlList.size() > 0) {
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(bannerUrlList);
                                banner.start();
                            }

                            // With a video, both tabs are shown, the first banner image serves as
                            // the player thumbnail, and video mode is selected, just as in the
                            // tv_video click. Without one, the tabs are made INVISIBLE, so they
                            // still take up their space, and picture mode is selected.
                            if (!TextUtils.isEmpty(videoUrl)) {
                                videoPlayer.setUp(videoUrl, 0, "");
                                if (bannerUrlList != null && bannerUrlList.size() > 0) {
                                    GlideUtils.loadCircleImage(mContext,
                                            bannerUrlList.get(0),
                                            videoPlayer.thumbImageView);
                                }

                                tvVideo.setVisibility(View.VISIBLE);
                                tvPic.setVisibility(View.VISIBLE);
                                MenuSelectorUtils.setViewSelector(0, menuViewList);
                                videoPlayer.setVisibility(View.VISIBLE);
                                tvBannerPicCount.setVisibility(View.GONE);
                                banner.setVisibility(View.GONE);
                                banner.stopAutoPlay();
                            } else {
                                tvVideo.setVisibility(View.INVISIBLE);
                                tvPic.setVisibility(View.INVISIBLE);
                                MenuSelectorUtils.setViewSelector(1, menuViewList);
                                videoPlayer.setVisibility(View.GONE);
                                tvBannerPicCount.setVisibility(View.VISIBLE);
                                banner.setVisibility(View.VISIBLE);
                                banner.startAutoPlay();
                            }

                        }
                    } else {
                        ToastUtil.showShort(mContext,getString(R.string.back_tip));
                    }

                /*****展示数据后，滚动到顶部并关闭加载对话框******/
                new  Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, 0);
                        dismissLoadingDialog();
                    }
                }, 1500);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    ToastUtil.showShort(mContext,getString(R.string.back_tip));
                }
                break;
            //关注
            case 4020:
                // The follow call succeeded, so the button switches to its selected, followed
                // state, which makes the tv_follow click ignore later taps.
                if (string.contains("success")){
                    tvFollow.setSelected(true);
                    tvFollow.setText("已关注");
                }
                break;
            //取消关注
            case 4021:
                try {
                    if (string.contains("success")){
                        // Unlike the 4020 branch, the update is posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvFollow.setSelected(false);
                                tvFollow.setText("关注");
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2007:
                try {
                    // Result of addCollect: with code 200 the label and icon switch to the
                    // favourited state, which makes the next ll_collect tap call cancelCollect.
                    BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                    if (baseCallback.getCode() == 200){
                        tvCollectStatus.setText(collectedText);
                        ivCollectStatus.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
               break;
            case 2008:
                try {
                    // Result of cancelCollect: with code 200 the label goes back to "收藏", so the
                    // next tap calls addCollect again.
                    BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                    if (baseCallback.getCode() == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvCollectStatus.setText("收藏");
                                ivCollectStatus.setSelected(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Updates the "current/total" counter when the banner page changes; position 0 of three images
     * shows "1/3". The other two callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener bannerPageChangeListener= new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            //页面切换后，更新图片计数
            tvBannerPicCount.setText((position+1)+"/"+bannerUrlList.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in onCreate, so no share results
        // are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player when the screen is paused stops playback once the activity leaves
        // the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
