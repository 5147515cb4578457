/*
 * Lets a seller confirm shipment of an order: it shows the order's product picture, lets the user
 * pick a courier from a fixed list, takes a tracking number, and sends both to the server.
 * getSendPackageEnsureIntent packs the order as a Serializable extra, which initData reads back;
 * initData also parses commonExpress.xml into two lists that share one index. Clicks reach
 * onViewClicked through the ButterKnife binding. The commit path checks both fields, asks for
 * confirmation, and the confirm listener builds a TaoMail and posts it through UserManager. A
 * success closes the screen, while the exact login-expired response clears the stored session and
 * opens the phone login screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Express;
import com.tormelor.taocang.data.bean.TaoMail;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetSellerOrderListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SendPackageEnsureActivity extends BaseActivity {

    /**
     * Log tag; the request callbacks append "/yyd/" to it.
     */
    private static String TAG = "SendPackageEnsureActivity";

    /**
     * The order is stored under "seller_collect_order", the same key initData reads, so the two
     * strings must change together.
     */
    public static Intent getSendPackageEnsureIntent(Context context, GetSellerOrderListCallback.DataBean.RecordsBean order) {
        Intent intent = new Intent(context, SendPackageEnsureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seller_collect_order", order);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Assigned by SendPackageEnsureActivity_ViewBinding when ButterKnife.bind runs and nulled by
     * its unbind, so these fields stay package-visible and are only usable between those two
     * calls.
     */
    ImageView ivBackground;
    ImageView ivProduct;
    TextView tvCopyAddress;
    TextView tvExpress;
    RelativeLayout rlSelectExpress;
    EllipsisEditText etExpressNo;
    RelativeLayout rlExpress;
    TextView tvCommit;

    private Dialog mExpressSelectDialog;

    /**
     * Courier names in the same order as expressList; the wheel shows this list, and
     * selectExpressPosition indexes both lists.
     */
    private List<String> expressStringList = new ArrayList<>();

    private List<Express.DataBean> expressList = new ArrayList<>();

    /**
     * Filled from the intent extra in initData; stays null if the activity was started without
     * that extra.
     */
    private GetSellerOrderListCallback.DataBean.RecordsBean order;

    /**
     * Starts at 0, so the first courier is preselected. Every wheel selection overwrites it, and
     * both the picker's confirm button and the commit listener read it.
     */
    private int selectExpressPosition;

    /**
     * Both confirm-dialog listeners dismiss through this field; popCommitExpressDialog assigns it
     * before it attaches them.
     */
    private Dialog mConcernDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_package_ensure);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and fails on a missing id.
        ButterKnife.bind(this);
        initView();
        // Runs after bind because it loads the product picture into ivProduct.
        initData();
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order = (GetSellerOrderListCallback.DataBean.RecordsBean) bundle.getSerializable("seller_collect_order");
            if (order != null) {
                // The picture loads only when an order was actually passed in.
                GlideUtils.loadPhotoWithTransformation(mContext, order.getMainPicUrl(), ivProduct, 0);
            }
        }

        String json = GsonUtils.getJson("commonExpress.xml", SendPackageEnsureActivity.this);
        Express commonExpress = GsonUtils.string2Object(json, Express.class);
        // The parsed list replaces the empty initial list; the names below are derived from it.
        expressList = commonExpress.getData();

        // Names are added in list order, so wheel position n maps to expressList.get(n). For
        // example, with three couriers, choosing the third stores position 2, and both lists
        // return that courier.
        for (Express.DataBean express : expressList) {
            expressStringList.add(express.getName());
        }
    }

    private void initView() {
        // The title and back icon sit inside the included status_view, so they are looked up in
        // that view rather than in the activity.
        View statusView = findViewById(R.id.status_view);
        TextView tvTitle = statusView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.tv_ensure_send_package));
        tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        ImageView ivBack = statusView.findViewById(R.id.iv_back);
        ivBack.setImageResource(R.mipmap.icon_orange_back);
    }

    /**
     * 弹出选择快递dialog
     */
    private void popExpressSelectDialog() {
        // A new dialog is built on every open; the wheel is seeded with the last stored position.
        mExpressSelectDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_express_select, null);
        TextView tvEnsure = root.findViewById(R.id.tv_ensure);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        WheelPicker wheelPicker = root.findViewById(R.id.jetpack_wp_select_single);
        wheelPicker.setData(expressStringList);
        wheelPicker.setSelectedItemPosition(selectExpressPosition);
        mExpressSelectDialog.setContentView(root);
        Window dialogWindow = mExpressSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The sheet spans the full screen width and is pinned to the bottom.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) measures with UNSPECIFIED specs, so the layout's natural height becomes
        // the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 20f; // 透明度
        dialogWindow.setAttributes(lp);
        mExpressSelectDialog.show();

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExpressSelectDialog.dismiss();
                // Shows the name at the stored index, which is whatever position the wheel last
                // reported.
                tvExpress.setText(expressStringList.get(selectExpressPosition));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExpressSelectDialog.dismiss();
            }
        });
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Stores each index the wheel reports; cancel only dismisses and leaves the stored
                // value as it is.
                selectExpressPosition = position;
            }
        });
    }

    /**
     * Receives clicks from the binding and routes them by view id; ids not listed here fall to
     * default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_express:
                popExpressSelectDialog();
                break;
            case R.id.tv_commit:
                // tvExpress is filled in this class only by the picker's confirm button, so empty
                // text means no courier was confirmed.
                if (tvExpress.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "请选择快递公司");
                    return;
                }
                if (etExpressNo.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入货运单号");
                    return;
                }
                // The dialog only shows "运单号：" plus the number; the request is sent by
                // ensureCommitClickLister.
                popCommitExpressDialog("运单号：" + etExpressNo.getText().toString(), cancelClickLister, ensureCommitClickLister);
                break;
            default:
                break;
        }
    }


    /**
     * Called with the class-field listeners, so cancel just dismisses and ensure submits.
     */
    private void popCommitExpressDialog(String content, View.OnClickListener cancelClickLister, View.OnClickListener ensureClickLister) {
        mConcernDialog = new Dialog(mContext, R.style.Dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_send_package_confirm, null);
        mConcernDialog.setContentView(root);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 20f; // 透明度
        dialogWindow.setAttributes(lp);
        mConcernDialog.show();


        TextView tvContent = root.findViewById(R.id.tv_content);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvEnsure = root.findViewById(R.id.tv_ensure);

        tvContent.setText(content);
        tvCancel.setOnClickListener(cancelClickLister);
        tvEnsure.setOnClickListener(ensureClickLister);


    }

    /**
     * Sends the shipment using the courier at selectExpressPosition and the tracking number as it
     * reads at the moment of the click.
     */
    private View.OnClickListener ensureCommitClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
            TaoMail taoMail = new TaoMail();
            taoMail.setOrderId(order.getOrderId());
            // The seller id is set only when the shopkeeper id is nonzero; zero leaves TaoMail's
            // own default.
            if (order.getShopkeeperId() != 0) {
                taoMail.setSellerId(order.getShopkeeperId());
            }
            // Reads expressList at the same index the wheel used for expressStringList, so the
            // name and code match the courier shown.
            taoMail.setMailCompany(expressList.get(selectExpressPosition).getName());
            taoMail.setExpCode(expressList.get(selectExpressPosition).getExpressCode());
            taoMail.setTrackingNo(etExpressNo.getText().toString());

            UserManager.getInstance().addMailMessage(taoMail, new HttpHelper.RequestCallback() {
                @Override
                public void onSuccess(int what, String string) {
                    Log.d(TAG + "/yyd/", "onSuccess: string = " + string);

                    try {
                        // A substring test on the raw body decides the branch; code 200 is checked
                        // only when the body contains "success".
                        if (string.contains("success")) {
                            BaseCallback callback = GsonUtils.string2Object(string, BaseCallback.class);
                            if (callback.getCode() == 200) {
                                // The toast and finish are posted 300 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(mContext, "发货确认成功");
                                        finish();
                                    }
                                }, 300);
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
                            }
                        } else if (!string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                            BaseCallback callback = GsonUtils.string2Object(string, BaseCallback.class);
                            ToastUtil.showShort(mContext, callback.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
                    } finally {
                        // Runs after every branch, even after an exception. The match is exact, so
                        // a login-expired body that differs in spacing or field order does not log
                        // the user out.
                        if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                            // Deletes all saved UserInfo rows and clears the token and userInfo.
                            // The login screen opens 1 s later, and this activity is not finished
                            // here.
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
                public void onFail(int what, int code, String errorString) {
                    Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);

                    // Transport failures get the same generic text as unparseable replies.
                    ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
                }
            });
        }
    };

    private View.OnClickListener cancelClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
        }
    };
}
