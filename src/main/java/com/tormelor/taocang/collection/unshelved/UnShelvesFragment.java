/*
 * Lists collection entries requested with status 10 in a pull-to-refresh list, fetched 20 at a
 * time, and lets each entry be deleted, put back on sale, opened for its reason, or opened in a
 * detail screen. onCreateView binds the views, then initData builds the query and adapter and
 * starts the first refresh. UserManager answers in onSuccess or onFail, which fill the shared
 * records list that the adapter displays. Item clicks store selectedRecord and open a confirm
 * dialog whose buttons send shelve or delete requests; their callbacks reload the list. A response
 * body equal to a fixed 401 JSON string clears the stored login and opens the phone login screen.
 */
package com.tormelor.taocang.collection.unshelved;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.ShopCollectionAdapter;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.MyShopCollectionParam;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetMyShopCollectionListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.activity.release.RepayDepositActivity;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 已下架
 */
public class UnShelvesFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    /**
     * Log tag prefix; every log call here appends "/yyd/" to it.
     */
    private static String TAG = "UnShelvesFragment";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    /**
     * True while the current list request is a pull-to-refresh and false for a load-more.
     * onSuccess uses it to choose between replacing and appending records, and finishLoading uses
     * it to pick which spinner to stop.
     */
    private boolean isRefresh = true;
    /**
     * Count of refresh requests sent but not yet answered. onRefresh raises it, and onSuccess
     * (request code 4019) and onFail lower it, never below zero. While it is above zero onLoadMore
     * sends nothing, so a later page cannot be appended onto a reload from page 1.
     */
    private int pendingRefreshes = 0;
    /**
     * Page counter of this fragment instance.
     */
    private int page = 1;
    /**
     * One query object reused for every list request. Status is set once in initData, while
     * current and size are rewritten before each call.
     */
    private MyShopCollectionParam param;
    /**
     * Last parsed list response, kept so onLoadMore can tell from its record count whether another
     * page exists.
     */
    private GetMyShopCollectionListCallback response;
    private ShopCollectionAdapter adapter;
    /**
     * The adapter gets this same list instance, so the list is only cleared and appended to, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<GetMyShopCollectionListCallback.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * Each show method replaces these with a new Dialog, and the shared click listeners dismiss
     * whatever `dialog` holds at that moment.
     */
    private Dialog dialog,detailDialog;
    /**
     * Set on every item click and read later by the delete, shelve and repay listeners, so those
     * act on the entry tapped last.
     */
    private GetMyShopCollectionListCallback.DataBean.RecordsBean selectedRecord;

    @Override
    protected void initData() {
        super.initData();
        param = new MyShopCollectionParam();
        param.setStatus(10);
        adapter = new ShopCollectionAdapter(mContext, records);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        onRefresh(refreshLayout);
    }


    private ShopCollectionAdapter.OnItemClickListener itemClickListener = new ShopCollectionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShopCollectionAdapter.ClickAction clickAction, final int position) {
            selectedRecord = adapter.getCollections().get(position);
            switch (view.getId()) {
                case R.id.btn_secondary_action:
                    showConfirmDialog(getString(R.string.delete_collection),getString(R.string.cancel),getString(R.string.sure), dismissListener,deleteListener);
                    break;
                case R.id.btn_primary_action:
                    // The primary button's label decides what it does: "查看原因" opens the reason
                    // dialog and "重新上架" asks to confirm putting the entry back on sale. Any other
                    // label does nothing.
                    if(view instanceof TextView){
                        TextView tv_status = (TextView) view;
                        if(tv_status.getText().toString().equals("查看原因")){
                            showDetailDialog(selectedRecord);
                        }else if(tv_status.getText().toString().equals("重新上架")){
                            showConfirmDialog(getString(R.string.confirm_shelves),getString(R.string.cancel),getString(R.string.sure),dismissListener,shelveListener);
                        }
                    }
                    break;
                default:
                    // The detail screen receives the entry ID plus a fixed status label.
                    Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
                    intent.putExtra("collectId",selectedRecord.getId());
                    intent.putExtra("collectStatus","已下架");
                    startActivity(intent);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(mContext, R.layout.fragment_selected, null);
        // Views are bound before initData because initData uses recyclerView and refreshLayout.
        initViews(rootView);
        initData();
        return rootView;
    }



    public static Fragment newInstance() {
        return new UnShelvesFragment();
    }

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.empty_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");
        // A refresh still in flight would reset page, so the load-more gesture is simply closed.
        if (pendingRefreshes > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        isRefresh = false;
        // Example: page 1 returned 20 records, so page is 2 and a request for current=2 goes out.
        // If that returns 7 records, page becomes 3, and the next load-more stops here without a
        // request because 7 < 20. While response is still null, a request is always sent.
        if (response != null && response.getData() != null && response.getData().getRecords().size() < 20) {
            refreshLayout.finishLoadMore();
        } else {
            param.setCurrent(page);
            param.setSize(20);
            UserManager.getInstance().getMyShopCollectionList(param, this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");
        page = 1;
        isRefresh = true;
        pendingRefreshes++;
        param.setCurrent(page);
        param.setSize(20);
        UserManager.getInstance().getMyShopCollectionList(param, this);
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        if (requestCode == 4019) {
            if (pendingRefreshes > 0) {
                pendingRefreshes--;
            }
            try {
                response = GsonUtils.string2Object(string, GetMyShopCollectionListCallback.class);
                if (response.getCode() == 200) {
                    if (isRefresh) {
                        records.clear();
                    }
                    // A refresh has just fetched page 1, so the next page is 2. A load-more has
                    // just fetched `page`, so the counter advances by one.
                    page = isRefresh ? 2 : page + 1;
                    records.addAll(response.getData().getRecords());
                    // The empty view shows only when the merged list holds no records.
                    emptyLayout.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A non-200 code leaves records and page unchanged and only stops the spinner.
                    finishLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(mContext, getString(R.string.failed));
                finishLoading();
            } finally {
                // Runs whether or not parsing succeeded. It compares the entire body text, so a
                // 401 with other wording or spacing does not match. On a match, the stored
                // UserInfo rows and the global token and user are cleared.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    // The login screen opens after 1000 ms, and only if the fragment is still
                    // attached, so startActivity has a host.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                            if (isAdded()) {
                                startActivity(intent);
                            }
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
        }
        ToastUtil.showShort(mContext,getString(R.string.failed));
        finishLoading();
    }

    /**
     * Stops whichever indicator the current request started, chosen by isRefresh.
     */
    private void finishLoading() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Creates a new centered dialog on every call and stores it in `dialog` for the click
     * listeners. The two texts label the cancel and confirm buttons, and the two listeners are
     * attached to those buttons.
     */
    private void showConfirmDialog(String title,String cancel,String sure, View.OnClickListener cancelListener,View.OnClickListener sureListener) {
        dialog = new Dialog(mContext, R.style.BottomSheetDialog);
        RelativeLayout launchView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_share_collection, null);
        dialog.setContentView(launchView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The width spans the screen. measure(0, 0) passes an unspecified spec, so the height
        // becomes the layout's natural height.
        lp.width = (getResources().getDisplayMetrics().widthPixels);
        launchView.measure(0, 0);
        lp.height = launchView.getMeasuredHeight();
        lp.alpha = 20.0f;
        window.setAttributes(lp);
        // The dialog is shown before its texts and listeners are set. These are then applied to
        // views that are already visible.
        dialog.show();

        TextView titleView = launchView.findViewById(R.id.dialog_title);
        TextView tv_cancel = launchView.findViewById(R.id.tv_cancel);
        TextView tv_sure = launchView.findViewById(R.id.tv_sure);
        titleView.setText(title);
        tv_cancel.setText(cancel);
        tv_sure.setText(sure);
        tv_cancel.setOnClickListener(cancelListener);
        tv_sure.setOnClickListener(sureListener);
    }



     /**
      * Fills the reason layout from the record, then sizes and shows it the same way
      * showConfirmDialog does. Its single button only dismisses this dialog.
      */
     private void showDetailDialog(GetMyShopCollectionListCallback.DataBean.RecordsBean record) {
        detailDialog = new Dialog(mContext, R.style.BottomSheetDialog);
        RelativeLayout launchView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_reason, null);
        ImageView image = launchView.findViewById(R.id.item_collection_image);
        ImageView icon_sale = launchView.findViewById(R.id.item_collection_sale);
        ImageView icon_unsale = launchView.findViewById(R.id.item_collection_unsale);
        TextView title = launchView.findViewById(R.id.item_collection_title);
         TextView reason = launchView.findViewById(R.id.tv_reason);
         String url = record.getMainPicUrl();
        // The picture loads only for a non-empty URL. Otherwise the freshly inflated image view
        // keeps its layout default.
        if(!TextUtils.isEmpty(url)){
            GlideUtils.loadPhotoWithTransformation(mContext, url, image, 4);
        }
        // A saleArea of 1 shows the first icon and hides the second. Any other value, including 0,
        // does the reverse.
        icon_sale.setVisibility(record.getSaleArea()==1?View.VISIBLE:View.GONE);
        icon_unsale.setVisibility(record.getSaleArea()==1?View.GONE:View.VISIBLE);
        title.setText(record.getTitle());
         reason.setText(record.getRemark());

         detailDialog.setContentView(launchView);
        Window window = detailDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (getResources().getDisplayMetrics().widthPixels);
        launchView.measure(0, 0);
        lp.height = launchView.getMeasuredHeight();
        lp.alpha = 20.0f;
        window.setAttributes(lp);

        TextView tv_sure = launchView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        detailDialog.show();
     }

    /**
     * Dismisses the dialog most recently opened by showConfirmDialog.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    /**
     * Attached to the deposit prompt: it closes the prompt and opens the deposit payment screen
     * for selectedRecord.
     */
    private View.OnClickListener repayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Intent intent = RepayDepositActivity.getRepayDepositIntent(mContext,selectedRecord);
            startActivity(intent);
        }
    };






    /**
     * Closes the confirm dialog and asks the server to put selectedRecord back on sale. The result
     * goes to shelveCallback.
     */
    private View.OnClickListener shelveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            CollectApiManager.getInstance().shelve(selectedRecord.getId(),shelveCallback);

        }
    };
    /**
     * Closes the confirm dialog and asks the server to delete selectedRecord. The result goes to
     * deleteCallback.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            CollectApiManager.getInstance().delete(selectedRecord.getId(),deleteCallback);
        }
    };

    /**
     * 上架
     */
    private HttpHelper.RequestCallback shelveCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int i, String s) {
            Log.d(TAG + "/yyd/", "onSuccess: string = " + s);
            BaseCallback response = GsonUtils.string2Object(s,BaseCallback.class);
            if(response.getCode()==200){
                ToastUtil.showShort(mContext,"上架成功");
                onRefresh(refreshLayout);
            }else if(response.getMsg().equals("押金不足，请先支付押金")){
                showConfirmDialog(getString(R.string.top_deposit_first),getString(R.string.pay_later),getString(R.string.pay_immediately),dismissListener,repayListener);
            }
        }
        @Override
        public void onFail(int i, int code, String errorstring) {
            Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorstring);
            ToastUtil.showShort(mContext,getString(R.string.failed));
        }

    };

    /**
     * 删除
     */
    private HttpHelper.RequestCallback deleteCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int i, String s) {
            Log.d(TAG + "/yyd/", "onSuccess: string = " + s);
            try {
                BaseCallback response = GsonUtils.string2Object(s,BaseCallback.class);
                if(response.getCode()==200){
                    onRefresh(refreshLayout);
                    ToastUtil.showShort(mContext,"删除藏品成功");
                }else {
                    ToastUtil.showShort(mContext,response.getMsg());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // The same exact-match login-expiry check as the list handler, placed in finally
                // so it runs even if parsing failed.
                if (s.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                            if (isAdded()) {
                                startActivity(intent);
                            }
                        }
                    }, 1000);
                }
            }
        }
        @Override
        public void onFail(int i, int code, String errorstring) {
            Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorstring);
            ToastUtil.showShort(mContext,getString(R.string.failed));
        }
    };


}
