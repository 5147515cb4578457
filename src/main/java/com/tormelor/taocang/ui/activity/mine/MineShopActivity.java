/*
 * Shows a seller's shop page for the user id passed in the intent, fills its header from network
 * responses, and switches between a product list and a comment list fragment below it. onCreate
 * binds the views and then runs initData, which requests data, marks the first tab and adds the
 * product fragment. Replies come back through onSuccess or onFail keyed by request type, and
 * onResume requests seller info again. If either handled reply is exactly the 401 expired-login
 * body, the stored user is deleted, the global token and user are cleared, and the phone login
 * page opens after one second.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.collection.unshelved.CommentListFragment;
import com.tormelor.taocang.collection.unshelved.MineCollectListFragment;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.GetSellInfoCallback;
import com.tormelor.taocang.data.callback.MineShopCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 我的小店
 */

public class MineShopActivity extends BaseActivity implements HttpHelper.RequestCallback {

    /**
     * Prefix for the log tags in onSuccess and onFail.
     */
    private static String TAG = MineShopActivity.class.getSimpleName();
    ImageView ivBack;
    CircleImageView ivUser;
    TextView tvShop;
    ImageView ivEdit;
    ImageView ivShopRealNameLabel;
    ImageView ivShopAssureLabel;
    TextView tvShopHint;
    TextView tvOnSaleCount;
    RelativeLayout rlOnSale;
    TextView tvDealCount;
    RelativeLayout rlDeal;
    TextView tvEvaluateDegree;
    RelativeLayout rlGoodEvaluate;
    TextView tvProductList;
    TextView tvCommentList;

    /**
     * Holds the two tab labels; its order gives the selector index, with 0 for products and 1 for
     * comments.
     */
    private List<View> tvMenus;
    /**
     * The fragment now shown in R.id.id_content; switchFragment hides it before showing another.
     */
    private Fragment currentFragment;
    private MineCollectListFragment mineProductListFragment;
    private CommentListFragment mineCommentListFragment;
    /**
     * Read from the "user_id" extra, and -1 when the extra is absent.
     */
    private int userId;
    private MineShopCallback.DataBean mineShopData;


    /**
     * Builds the intent that opens this page; the "user_id" key must match the one initData reads.
     */
    public static Intent getMineShopIntent(Context context, int id) {
        Intent mineShopIntent = new Intent(context, MineShopActivity.class);
        mineShopIntent.putExtra("user_id", id);
        return mineShopIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_shop);
        // Must run before initData, which reads ivEdit, tvProductList and tvCommentList.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        userId = getIntent().getIntExtra("user_id", -1);
        // The edit icon shows only when someone is logged in and the page belongs to that user.
        ivEdit.setVisibility(AppGlobals.userInfo != null && userId == AppGlobals.userInfo.getUid() ? View.VISIBLE : View.GONE);
        netRequest();

        tvMenus = new ArrayList<>();
        tvMenus.add(tvProductList);
        tvMenus.add(tvCommentList);
        MenuSelectorUtils.setViewSelector(0, tvMenus);

        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        // Reuses fragments the FragmentManager restored after recreation; the tags are class
        // names, the same tags switchFragment passes to add.
        mineProductListFragment = (MineCollectListFragment) getSupportFragmentManager().findFragmentByTag(MineCollectListFragment.class.getName());
        mineCommentListFragment = (CommentListFragment) getSupportFragmentManager().findFragmentByTag(CommentListFragment.class.getName());
        // Only new instances get the user_id bundle; restored fragments keep the arguments they
        // already had.
        if (mineProductListFragment == null) {
            mineProductListFragment = (MineCollectListFragment) MineCollectListFragment.newInstance();
            mineProductListFragment.setArguments(bundle);
        }
        if (mineCommentListFragment == null) {
            mineCommentListFragment = (CommentListFragment) CommentListFragment.newInstance();
            mineCommentListFragment.setArguments(bundle);
        }
        // Starts as the restored comment fragment, or else a bare Fragment that is never added, so
        // the first switchFragment call has a non-null current fragment.
        currentFragment = mineCommentListFragment.isAdded() ? mineCommentListFragment : new Fragment();
        switchFragment(mineProductListFragment).commit();
    }

    private void netRequest() {
        // Own-shop data is requested only for the logged-in user's page; seller info is requested
        // for every page.
        if (AppGlobals.userInfo != null && userId == AppGlobals.userInfo.getUid()) {
            UserManager.getInstance().getMineShop(this);
        }
        UserManager.getInstance().getSellerInfo(userId, this);
    }

    /**
     * Builds, but does not commit, a transaction that makes targetFragment the visible one, so the
     * caller must call commit. The first visit adds the fragment under its class-name tag; later
     * visits hide and show fragments that are already added. For example, product to comment the
     * first time hides products and adds comments, and going back hides comments and shows
     * products.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.id_content, targetFragment, targetFragment.getClass().getName());
        } else {
            // This branch needs currentFragment to be non-null, which is why initData gives it a
            // value before the first call.
            transaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }


    @Override
    public void onFail(int requestType, int errCode, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + errCode + ",errorString = " + errorString);
        // Every failed request gives the same network-error toast, whatever its type.
        ToastUtil.showShort(mContext, getString(R.string.network_error));
    }


    @Override
    protected void onResume() {
        super.onResume();
        //重新回到商家界面后重新填充数据
        if (userId!=0) {
            UserManager.getInstance().getSellerInfo(userId, this);

        }

    }

    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);

        switch (requestType) {
            // Own-shop reply: the data is kept only when the parsed code is 200.
            case 4003:
                try {
                    MineShopCallback shopCallback = GsonUtils.string2Object(string, MineShopCallback.class);
                    if (shopCallback.getCode() == 200) {
                        mineShopData = shopCallback.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // expired login: clear the stored user and go to the login page
                    if(string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){

                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext,"登录失效，请重新登录");
                        // The login page opens one second after the toast is shown.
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
            case 4024:
                try {
                    // Only bodies that contain "success" are parsed; others update nothing.
                    if(string.contains("success")){
                        GetSellInfoCallback getSellInfoCallback = GsonUtils.string2Object(string, GetSellInfoCallback.class);
                        if (getSellInfoCallback.getCode() == 200) {
                            GetSellInfoCallback.DataBean data = getSellInfoCallback.getData();
                            // An empty nickname leaves the current shop name, but an empty
                            // signature clears the hint text.
                            if (!TextUtils.isEmpty(data.getNickname())) {
                                tvShop.setText(data.getNickname());
                            }
                            if (!TextUtils.isEmpty(data.getSignature())) {
                                tvShopHint.setText(data.getSignature());
                            } else {
                                tvShopHint.setText("");
                            }
                            // The real-name label shows only when isAuthenticated is exactly 1.
                            ivShopRealNameLabel.setVisibility(data.getIsAuthenticated() == 1 ? View.VISIBLE : View.GONE);
                            GlideUtils.loadPhotoWithTransformation(mContext, data.getAvatar(), ivUser, 0);
                            tvOnSaleCount.setText("" + getSellInfoCallback.getData().getCollectionNum());
                            tvDealCount.setText("" + getSellInfoCallback.getData().getFinishOrderNum());
                            // The average star value is divided by 5, scaled to a percentage and
                            // truncated to int. A result of 0 is shown as 100%, and %02d pads one
                            // digit, so 7 shows as 07%.
                            int avg = (int) (getSellInfoCallback.getData().getAvgStar() / 5 * 100);
                            if(avg==0){
                                tvEvaluateDegree.setText( 100+ "%");
                            }else {
                                tvEvaluateDegree.setText(String.format("%02d", avg) + "%");

                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    if(string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext,"登录失效，请重新登录");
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
        }
    }

    /**
     * Receives the clicks wired by MineShopActivity_ViewBinding. Back closes the page, edit opens
     * MineCenterActivity, and each tab marks its selector index and swaps fragments. Avatar clicks
     * also arrive here but match no case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                startActivity(new Intent(mContext, MineCenterActivity.class));
                break;
            case R.id.tv_product_list:
                MenuSelectorUtils.setViewSelector(0, tvMenus);
                switchFragment(mineProductListFragment).commit();
                break;
            case R.id.tv_comment_list:
                MenuSelectorUtils.setViewSelector(1, tvMenus);
                switchFragment(mineCommentListFragment).commit();
                break;
        }
    }
}
