/*
 * Shows an expert authentication verdict for a collection order. A caller builds the launching
 * Intent with one of the two factory methods, which puts either a buyer or a seller order record
 * into the extras. On create, the record's picture and title are shown at once and a checkAuth
 * request is sent for its order id. onSuccess fills in the verdict, appraiser and content when the
 * reply carries code 200. An exact login-expired reply clears the saved session and opens phone
 * login. The ensure button simply closes the screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.CheckCollectAuthOpinionCallback;
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;
import com.tormelor.taocang.data.callback.GetSellerOrderListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

/**
 * 查看鉴定结果
 */

public class CheckAuthResultActivity extends AppCompatActivity implements HttpHelper.RequestCallback {
    private static String TAG = CheckAuthResultActivity.class.getSimpleName();

    TextView tvAuthResult;
    TextView tvAuthMan;
    ImageView ivProduct;
    TextView tvProductTitle;
    TextView tvAuthContent;
    TextView tvEnsure;

    private GetBuyerOrderListCallback.DataBean.RecordsBean buyerOrder;
    private GetSellerOrderListCallback.DataBean.RecordsBean sellerOrder;

    /**
     * Set in onCreate and used for toasts and for the login Intent; it is null before onCreate
     * runs.
     */
    private Context mContext;


    /**
     * Stores the buyer record under "buyer_collect_order", the key initData reads back; the record
     * must be Serializable to go in the Bundle.
     */
    public static Intent getCheckAuthResultIntent(Context context, GetBuyerOrderListCallback.DataBean.RecordsBean buyerOrder) {
        Intent intent = new Intent(context, CheckAuthResultActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("buyer_collect_order", buyerOrder);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Uses a separate key, "seller_collect_order", so initData can tell which kind of order it
     * received.
     */
    public static Intent getCheckAuthResultIntent(Context context, GetSellerOrderListCallback.DataBean.RecordsBean recordsBean) {
        Intent intent = new Intent(context, CheckAuthResultActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("seller_collect_order", recordsBean);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so every later callback has a context.
        mContext = this;
        setContentView(R.layout.activity_check_auth_result);
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras nothing is shown and no request is sent.
        if (extras != null) {
            buyerOrder = (GetBuyerOrderListCallback.DataBean.RecordsBean) extras.getSerializable("buyer_collect_order");
            sellerOrder = (GetSellerOrderListCallback.DataBean.RecordsBean) extras.getSerializable("seller_collect_order");

            // The two branches are independent. If both records were present, both requests would
            // go out and the seller's picture and title, applied second, would be the ones shown.
            if (buyerOrder != null) {
                GlideUtils.loadPhotoWithTransformation(this, buyerOrder.getMainPicUrl(), ivProduct, 0);
                tvProductTitle.setText(buyerOrder.getTitle());
                //获取鉴定结果
                CollectApiManager.getInstance().checkAuth(buyerOrder.getOrderId(), this);
            }
            if (sellerOrder != null) {
                GlideUtils.loadPhotoWithTransformation(this, sellerOrder.getMainPicUrl(), ivProduct, 0);
                tvProductTitle.setText(sellerOrder.getTitle());
                CollectApiManager.getInstance().checkAuth(sellerOrder.getOrderId(), this);
            }
        }
    }

    @Override
    public void onSuccess(int type, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        try {
            // Only bodies containing "success" are parsed. Others, including the login-expired
            // reply, skip straight to the finally block.
            if (string.contains("success")) {
                CheckCollectAuthOpinionCallback collectAuthOpinionCallback = GsonUtils.string2Object(string, CheckCollectAuthOpinionCallback.class);
                if (collectAuthOpinionCallback.getCode() == 200) {
                    // Conclusion 1 shows genuine and 0 shows fake. Any other value leaves the
                    // result text as it was, while the appraiser and content are still filled in.
                    if (collectAuthOpinionCallback.getData().getConclusion() == 1) {
                        tvAuthResult.setText("专家鉴定意见：正品");
                    } else if (collectAuthOpinionCallback.getData().getConclusion() == 0) {
                        tvAuthResult.setText("专家鉴定意见：赝品");
                    }
                    tvAuthMan.setText("鉴定师：" + collectAuthOpinionCallback.getData().getAppraiser());
                    tvAuthContent.setText(collectAuthOpinionCallback.getData().getContent());
                }
            }
        } catch (Exception e) {
            // A parse error or a missing data object is only printed, so the screen keeps its
            // earlier text.
            e.printStackTrace();
        } finally {
            // The body must match this exact JSON. On a match the saved UserInfo rows, token and
            // user are cleared and phone login opens after 1000 ms.
            if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext, "登录失效，请重新登录");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(CheckAuthResultActivity.this.mContext, LoginWithPhoneActivity.class);
                        CheckAuthResultActivity.this.startActivity(intent);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onFail(int type, int code, String errorMsg) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorMsg);
        ToastUtil.showShort(mContext, getResources().getString(R.string.net_error));
    }


    /**
     * Bound to the ensure button; it needs no view argument because that is the only handled
     * click.
     */
    public void onViewClicked() {
        finish();

    }
}
