/*
 * Shows one buyer order's review screen in one of two modes, chosen by an intent extra. The
 * editing mode has a star bar, a text box capped at 200 characters and a commit button; the
 * read-only mode fetches the saved review and shows it. The static factory packs the order and the
 * mode into the intent, and onCreate binds the views before initView wires the listeners and
 * initData fills the screen. The star count and text stay in the activity until onViewClicked
 * sends them. onSuccess handles both the submit reply and the detail reply, and a successful
 * submit switches the screen to read-only mode and fetches the detail.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.TaoOrderReview;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;
import com.tormelor.taocang.data.callback.OrderEvaluateDetailCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.RatingBar;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.SoftKeyboardUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

/**
 * 查看评价
 */
public class CheckEvaluateActivity extends BaseActivity implements TextWatcher, RatingBar.OnRatingChangeListener, HttpHelper.RequestCallback {
    private static String TAG = "CheckEvaluateActivity";
    ImageView ivProduct;
    TextView tvProductTitle;
    RatingBar rbEvaluate;
    ImageView ivPen;
    EditText etContent;
    TextView tvContentCount;
    TextView tvCommit;
    ConstraintLayout ctlContentEditEvaluate;
    ConstraintLayout ctlContentEvaluate;
    RatingBar rbEvaluateCount;
    TextView tvEvaluateTime;
    TextView tvEvaluateContent;
    /**
     * Order read from the intent in initData; onViewClicked and both success branches read its
     * ids, so it has to be set before any request goes out.
     */
    private GetBuyerOrderListCallback.DataBean.RecordsBean order;
    /**
     * Star rating sent with a review, starting at 5. onRatingChange updates it, and it is also the
     * star count shown when the detail reply carries empty data.
     */
    private int starCount = 5;

    /**
     * The keys written here must match those read back in initData. isEvaluate true selects
     * editing mode; false selects read-only mode and triggers an immediate detail request.
     */
    public static Intent getCheckEvaluateIntent(Context context, GetBuyerOrderListCallback.DataBean.RecordsBean order, boolean isEvaluate) {
        Intent intent = new Intent(context, CheckEvaluateActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("buyer_collect_order", order);
        extras.putBoolean("is_evaluate", isEvaluate);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_evaluate);
        // Binding has to run before initView and initData, because both dereference the view
        // fields, which stay null until CheckEvaluateActivity_ViewBinding assigns them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Missing extras leave isEvaluate false but skip both the view setup and the detail request;
     * the editable bar is set to starCount in every case.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        boolean isEvaluate = false;
        if (extras != null) {
            order = (GetBuyerOrderListCallback.DataBean.RecordsBean) extras.getSerializable("buyer_collect_order");
            isEvaluate = extras.getBoolean("is_evaluate");
            if (order != null) {
                GlideUtils.loadPhotoWithTransformation(mContext, order.getMainPicUrl(), ivProduct,
                        0);
                tvProductTitle.setText(!TextUtils.isEmpty(order.getTitle()) ? order.getTitle() : "");
                // Each flag pairs with its opposite on ctlContentEvaluate, so exactly one of the
                // edit group and the read-only group is visible.
                tvCommit.setVisibility(isEvaluate ? View.VISIBLE : View.GONE);
                ivPen.setVisibility(isEvaluate ? View.VISIBLE : View.GONE);
                rbEvaluate.setVisibility(isEvaluate ? View.VISIBLE : View.GONE);
                ctlContentEditEvaluate.setVisibility(isEvaluate ? View.VISIBLE : View.GONE);
                ctlContentEvaluate.setVisibility(!isEvaluate ? View.VISIBLE : View.GONE);
            }
            // Within initData, only read-only mode requests the saved review; editing mode
            // requests it after a successful submit instead.
            if (!isEvaluate) {
                UserManager.getInstance().checkEvaluateDetail(order.getOrderId(), this);
            }
        }
        // Starts the editable bar at 5 stars, which matches starCount's default, so an untouched
        // bar sends 5.
        rbEvaluate.setStar(starCount);
    }

    /**
     * Whitens the shared header, sets its title, and registers this activity as both the text
     * watcher and the rating listener used by the handlers below.
     */
    private void initView() {
        View vHeader = findViewById(R.id.header);
        vHeader.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = (TextView) vHeader.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.check_evaluate));
        etContent.addTextChangedListener(this);
        rbEvaluate.setOnRatingChangeListener(this);
    }

    /**
     * Both requests fail the same way: the codes are logged and a generic retry toast appears,
     * with no change to the visible views.
     */
    @Override
    public void onFail(int requestCode, int resultCode, String errorMsg) {
        Log.d(TAG + "/dev/", "onFail: code = " + resultCode + ",errorString = " + errorMsg);
        //请求失败
        ToastUtil.showShort(mContext, getString(R.string.request_fail_next));
    }

    /**
     * Keeps only the whole part of the rating because the cast truncates: 3.5 becomes 3, and 0.9
     * becomes 0.
     */
    @Override
    public void onRatingChange(float RatingCount) {
        starCount = (int) RatingCount;
    }

    /**
     * In both branches the finally block runs even when parsing throws. It compares the raw body
     * with one exact 401 JSON text; on a match it deletes the stored UserInfo rows, clears the
     * token and user globals, shows a toast and opens phone login after 1000 ms. A body that
     * differs in any character, such as added spaces, does not match.
     */
    @Override
    public void onSuccess(int requestCode, String result) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + result);
        switch (requestCode) {
            // submit evaluation
            case 4030:
                try {
                    BaseCallback baseCallback = GsonUtils.string2Object(result,
                            BaseCallback.class);
                    // On code 200 the screen switches to read-only mode and asks again for the
                    // detail with the same order id, so the shown review comes from the server
                    // reply rather than from the local inputs.
                    if (baseCallback.getCode() == 200) {
                        ToastUtil.showShort(mContext, "评价成功");
                        ctlContentEditEvaluate.setVisibility(View.GONE);
                        ctlContentEvaluate.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.GONE);
                        rbEvaluate.setVisibility(View.GONE);
                        UserManager.getInstance().checkEvaluateDetail(order.getOrderId(), this);
                    } else {
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (result.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
            // evaluation detail
            case 4031:
                try {
                    // A body without the substring success counts as failure. A body exactly equal
                    // to a 200 reply with empty data shows fixed default-review text, the local
                    // starCount and no time; any other body is parsed into the detail model.
                    if (result.contains("success")) {
                        if (result.equals("{\"code\":200,\"msg\":\"success\",\"data\":\"\"}")) {
                            tvEvaluateContent.setText("默认好评");
                            rbEvaluateCount.setStar(starCount);
                            tvEvaluateTime.setVisibility(View.GONE);
                        } else {
                            OrderEvaluateDetailCallback orderEvaluateDetailCallback =
                                    GsonUtils.string2Object(result,
                                            OrderEvaluateDetailCallback.class);
                            // A non-200 code inside a body containing success leaves the read-only
                            // views unchanged and shows no toast.
                            if (orderEvaluateDetailCallback.getCode() == 200) {
                                tvEvaluateContent.setText(orderEvaluateDetailCallback.getData().getContent());
                                rbEvaluateCount.setStar(orderEvaluateDetailCallback.getData().getStar());
                                tvEvaluateTime.setText(orderEvaluateDetailCallback.getData().getCreateTime());
                            }
                        }
                    } else {
                        ToastUtil.showShort(mContext, "获取评价详情失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (result.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * At 201 or more characters it hides the keyboard, writes back the first 200 and shows a
     * toast; that setText calls this method again with length 200, which then updates the counter.
     * Below the cap it only refreshes the counter: for example, 37 characters formats 37 and 200
     * into the counter resource.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= 201) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            etContent.setText(s.subSequence(0, 200));
            ToastUtil.showShort(this, "最多可输入两百个字符");
        } else {
            String inputCount = getString(R.string.auth_content_count, s.length(), 200);
            tvContentCount.setText(inputCount);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The commit button's debounced listener calls this. If loginLost returns true, it returns
     * before AppGlobals.userInfo is read for the uid, so nothing is sent. Otherwise the review
     * carries the current text, both order ids and starCount.
     */
    public void onViewClicked() {
        String string = etContent.getText().toString();
        TaoOrderReview taoOrderReview = new TaoOrderReview();
        taoOrderReview.setContent(string);
        if (loginLost()) {
            return;
        }
        taoOrderReview.setUid(AppGlobals.userInfo.getUid());
        taoOrderReview.setOrderId(order.getOrderId());
        taoOrderReview.setCollectionId(order.getCollectionId());
        taoOrderReview.setStar(starCount);
        UserManager.getInstance().evaluateOrder(taoOrderReview, this);

    }
}
