/*
 * Shows the user's receiver addresses in a vertical pull-to-refresh list and lets each row be
 * deleted, edited or picked. ButterKnife fills the view fields first, initView then sets up the
 * refresh layout, and initData attaches the adapter and starts the first fetch through onRefresh.
 * The activity is itself the callback for the list request, so replies arrive in its own onSuccess
 * and onFail. Deletion uses its own inline callback, which refreshes the list when it succeeds.
 * Picking a row hands the record back to the caller through setResult and closes the screen.
 */
package com.tormelor.taocang.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetReceiverListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.adapter.ReceiverAdapter;

import org.litepal.LitePal;

public class ReceivePackageAddressActivity extends BaseActivity implements OnRefreshListener, HttpHelper.RequestCallback {

    RecyclerView rvAddress;
    SmartRefreshLayout refresh;
    LinearLayout llAddressEmpty;
    TextView tvAddNewAddress;

    /**
     * PAGE is never changed in this class, so every request asks for page 1 with PAGE_SIZE (10)
     * records. Load-more is turned off, so no other page is requested.
     */
    private static int PAGE = 1;
    private static final int PAGE_SIZE = 10;
    private static String TAG = ReceivePackageAddressActivity.class.getSimpleName();
    private ReceiverAdapter addressAdapter;
    /**
     * Set to true on every refresh. Only while it is true does a list response or a failure call
     * refresh.finishRefresh().
     */
    private boolean mRefreshOrLoadMoreState = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_package_address);
        // Must run before initView, because initView calls methods on refresh, which this bind
        // call assigns.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        addressAdapter = new ReceiverAdapter(mContext);
        addressAdapter.setOnItemClickListener(itemClickListener);
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvAddress.setAdapter(addressAdapter);
        // Starts the first fetch by calling the listener method directly. On first launch onResume
        // follows onCreate, so a second list request is sent too.
        onRefresh(refresh);
    }

    private void initView() {
        View view = findViewById(R.id.status_bar_view);
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView header = view.findViewById(R.id.tv_header_title);
        header.setText(getString(R.string.area_00007));
        // With load-more off, only a pull-down gesture reaches onRefresh.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
    }


    private ReceiverAdapter.OnItemClickListener itemClickListener = new ReceiverAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ReceiverAdapter.ClickAction clickAction, final int position) {
            // position indexes the adapter's current receiver list. The record is read before the
            // switch so every branch uses the same row.
            GetReceiverListCallback.DataBean.RecordsBean receiverRecords = addressAdapter.getReceivers().get(position);
            // Branches on the id of the tapped child view, not on clickAction. The delete icon and
            // the edit icon have their own cases, and any other view counts as picking the
            // address.
            switch (view.getId()) {
                case R.id.iv_delete:
                    int id = receiverRecords.getId();
                    // Deletes by the record's server id. The reply goes to this inline callback,
                    // not to the activity's onSuccess, so the requestCode is not checked.
                    UserManager.getInstance().deleteReceiverAddress(id, new HttpHelper.RequestCallback() {

                        @Override
                        public void onFail(int requestCode, int errorCode, String errorString) {
                            Log.d(TAG + "/yyd/", "onFail: code = " + errorCode + ",errorString = " + errorString);
                            ToastUtil.showShort(mContext, getString(R.string.data_sth_wrong_please_try_again_lately));
                        }

                        @Override
                        public void onSuccess(int requestCode, String string) {
                            Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
                            try {
                                BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                                // Only code 200 counts as success; any other code shows the
                                // server's msg. If parsing throws, no toast is shown.
                                if (baseCallback.getCode() == 200) {
                                    ToastUtil.showShort(mContext, "删除地址成功");
                                    onRefresh(refresh);
                                } else {
                                    ToastUtil.showShort(mContext, baseCallback.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // session expired: clear the stored user and go to login
                                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                                    LitePal.deleteAll(UserInfo.class);
                                    AppGlobals.token = "";
                                    AppGlobals.userInfo = null;
                                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                                    // Login opens after a 1000 ms delay, after the toast is shown.
                                    // This activity is not finished.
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
                    });
                    break;
                case R.id.iv_edit:
                    Intent intent = new Intent(mContext, AddNewAddressActivity.class);
                    Bundle bundle = new Bundle();
                    // AddNewAddressActivity receives the record under the key "receiverAddress",
                    // the same key used when returning a picked address.
                    bundle.putSerializable("receiverAddress", receiverRecords);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                default:
                    // Reuses the intent and bundle variables declared in the iv_edit case, since
                    // all cases share the switch's scope.
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("receiverAddress", receiverRecords);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshOrLoadMoreState = true;
        // The reply comes back in onSuccess with request code 4008.
        UserManager.getInstance().getReceiverAddressList(PAGE, PAGE_SIZE, this);
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + errorCode + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.data_sth_wrong_please_try_again_lately));
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        switch (requestCode) {
            // receiver list request
            case 4008:
                try {
                    GetReceiverListCallback getReceiverListCallback = GsonUtils.string2Object(string, GetReceiverListCallback.class);
                    if (getReceiverListCallback.getCode() == 200) {
                        // Replaces the adapter's list with this page's records. The empty
                        // placeholder shows only when there are zero records: 3 records hide it, 0
                        // show it. A non-200 code leaves the old list and the placeholder as they
                        // were.
                        addressAdapter.setReceivers(getReceiverListCallback.getData().getRecords());
                        llAddressEmpty.setVisibility(getReceiverListCallback.getData().getRecords().size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Every reply ends a refresh, whatever its code or body.
                    if (mRefreshOrLoadMoreState) {
                        refresh.finishRefresh();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refresh != null) {
            // Reloads each time the screen returns to the front, for example back from
            // AddNewAddressActivity, so added or edited addresses appear.
            onRefresh(refresh);
        }
    }

    /**
     * Wired to tv_add_new_address by the ButterKnife binding, which ignores rapid repeat clicks.
     */
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddNewAddressActivity.class));
    }
}
