/*
 * Lets the user enter or edit a receiver's name, phone, region and street address, then sends it
 * to the server as a new or an updated address. onCreate binds the views. initData then fills the
 * form from an optional "receiverAddress" extra and builds the three wheel lists from
 * AppGlobals.areaList, placing the province, city and area positions on the edited record's
 * region. The region dialog, its wheel callbacks and the save handler all share the position, name
 * and id fields, so save reads whatever the last dialog opening or wheel event left there. Server
 * replies arrive in onSuccess, which closes the screen on success or clears the stored login on
 * one exact logout reply.
 */
package com.tormelor.taocang.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.TaoReceiverAddress;
import com.tormelor.taocang.data.callback.AreaListCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetReceiverListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 新增/更新地址Activity
 */
public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener,WheelPicker.OnItemSelectedListener,HttpHelper.RequestCallback {
    /**
     * Prefix for the debug log lines in onSuccess and onFail, each written with "/dev/" appended.
     */
    private static String TAG = "AddNewAddressActivity";

    /**
     * Assigned by AddNewAddressActivity_ViewBinding when ButterKnife.bind runs in onCreate; they
     * are null before that and after unbind.
     */
    EllipsisEditText etReceiverName;
    EllipsisEditText etReceiverPhone;
    RelativeLayout rlSelectAddress;
    EllipsisEditText etLocationDetail;
    TextView tvSave;
    TextView tvArea;

    /**
     * Replaced on every call to popAreaSelectDialog, so onClick and onItemSelected always act on
     * the most recently opened dialog and its pickers.
     */
    private Dialog mAreaSelectDialog;
    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private WheelPicker areaPicker;

    /**
     * Indexes into AppGlobals.areaList: province, then city within that province, then area within
     * that city. All start at 0, or at the edited record's region, and the dialog opens on them.
     */
    private int provincePosition;
    private int cityPosition;
    private int areaPosition;

    /**
     * Display names for the three wheels; the city and area lists are rebuilt to match
     * provincePosition and cityPosition whenever a higher wheel changes.
     */
    private List<String> provinceStringList = new ArrayList<>();
    private List<String> cityStringList = new ArrayList<>();
    private List<String> areaStringList = new ArrayList<>();

    /**
     * Region names used on save, where an empty or null value blocks saving; they start from the
     * edited record and are overwritten when the dialog opens or a wheel moves.
     */
    private String selectProvince;
    private String selectCity;
    private String selectArea;

    /**
     * Numeric ids sent with the names and updated by the same code paths.
     */
    private int selectProvinceId;
    private int selectCityId;
    private int selectAreaId;

    /**
     * Record being edited, or null for a new address; on save it decides between add and update
     * and supplies the id sent with an update.
     */
    private GetReceiverListCallback.DataBean.RecordsBean getIntentReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        // Binding has to come before initData, which writes into the bound text fields.
        ButterKnife.bind(this);

        intView();
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Any non-null extras bundle selects the edit path, and the form is prefilled from the
        // "receiverAddress" record.
        if (extras != null){
            getIntentReceiver = (GetReceiverListCallback.DataBean.RecordsBean) extras.getSerializable("receiverAddress");
            etReceiverName.setText(getIntentReceiver.getReceiver());
            etReceiverPhone.setText(getIntentReceiver.getPhone());
            etLocationDetail.setText(getIntentReceiver.getAddress());
            // Shown in the same "province-city-area" form that onClick writes after the dialog is
            // submitted.
            tvArea.setText(getIntentReceiver.getProvince() + "-" + getIntentReceiver.getCity() + "-" + getIntentReceiver.getArea());
            selectProvinceId = getIntentReceiver.getProvinceid();
            selectCityId = getIntentReceiver.getCityid();
            selectAreaId = getIntentReceiver.getAreaid();
            selectProvince = getIntentReceiver.getProvince();
            selectCity = getIntentReceiver.getCity();
            selectArea = getIntentReceiver.getArea();
        }
        // With an empty area list no wheel list is built and every position stays 0.
        if (AppGlobals.areaList.size() > 0) {
            for (AreaListCallback.DataBean areaBean : AppGlobals.areaList) {
                provinceStringList.add(areaBean.getProvince());
            }

            if (getIntentReceiver != null) {
                // Each scan keeps the last match; if no id matches, the position stays 0 and the
                // first entry is used. For example, provinceid 5 found at index 3 gives
                // provincePosition 3.
                for (int i = 0; i < AppGlobals.areaList.size(); i++) {
                    if (AppGlobals.areaList.get(i).getProvinceid() == selectProvinceId) {
                        provincePosition = i;
                    }
                }
                // The city and area scans run inside the province and city just found, so each
                // index is relative to its parent list.
                List<AreaListCallback.DataBean.CityListBean> cities = AppGlobals.areaList.get(provincePosition).getCityList();
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getCityid() == selectCityId) {
                        cityPosition = i;
                    }
                }
                List<AreaListCallback.DataBean.CityListBean.AreaListBean> areas = cities.get(cityPosition).getAreaList();
                for (int i = 0; i < areas.size(); i++) {
                    if (areas.get(i).getAreaid() == selectAreaId) {
                        areaPosition = i;
                    }
                }
            }

            // Example: if the selected province has cities [A, B] and A is selected, the city
            // list becomes [A, B] and the area list becomes A's areas.
            for (AreaListCallback.DataBean.CityListBean cityListBean : AppGlobals.areaList.get(provincePosition).getCityList()) {
                cityStringList.add(cityListBean.getCity());
            }

            for (AreaListCallback.DataBean.CityListBean.AreaListBean areaListBean : AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList()) {
                areaStringList.add(areaListBean.getArea());
            }
        }
    }

    private void intView() {
        View statusBar = findViewById(R.id.status_bar);
        // The title view is looked up inside the included status_bar view, not the whole activity.
        statusBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = statusBar.findViewById(R.id.tv_activity_title);
        tvTitle.setText(getString(R.string.add_new_address));
    }

    /**
     * Click target that the binding class wires to rl_select_address and tv_save. Save checks the
     * fields in form order (name, phone, region, detail) and stops at the first empty one,
     * focusing that field or reopening the region dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_address:
                popAreaSelectDialog();
                break;
            case R.id.tv_save:
                TaoReceiverAddress address = new TaoReceiverAddress();
                String receiverName = etReceiverName.getText().toString();
                String receiverPhone = etReceiverPhone.getText().toString();
                String locationDetail = etLocationDetail.getText().toString();

                if (TextUtils.isEmpty(receiverName)) {
                    ToastUtil.showShort(mContext, "收件人姓名不能为空");
                    etReceiverName.requestFocus();
                    return;
                }
                address.setReceiver(receiverName);

                if (TextUtils.isEmpty(receiverPhone)) {
                    ToastUtil.showShort(mContext, "收件人手机号码不能为空");
                    etReceiverPhone.requestFocus();
                    return;
                }
                address.setPhone(receiverPhone);

                // Only the region names are checked; the ids are copied next to them without a
                // separate check.
                if (TextUtils.isEmpty(selectProvince) || TextUtils.isEmpty(selectCity) || TextUtils.isEmpty(selectArea)) {
                    ToastUtil.showShort(mContext, "所在地区不能为空");
                    popAreaSelectDialog();
                    return;
                }
                address.setProvince(selectProvince);
                address.setCity(selectCity);
                address.setArea(selectArea);
                address.setProvinceid(selectProvinceId);
                address.setCityid(selectCityId);
                address.setAreaid(selectAreaId);

                if (TextUtils.isEmpty(locationDetail)) {
                    ToastUtil.showShort(mContext, "收件人详细地址不能为空");
                    etLocationDetail.requestFocus();
                    return;
                }
                address.setAddress(locationDetail);

                // loginLost is defined in BaseActivity; when it returns true the save stops before
                // AppGlobals.userInfo is read for the uid.
                if (loginLost()) {
                    return;
                }
                address.setUid(AppGlobals.userInfo.getUid());

                // This activity is passed as the RequestCallback, so the reply comes back through
                // onSuccess or onFail.
                if (getIntentReceiver == null){
                    UserManager.getInstance().addReceiverAddress(address, this);
                }else{
                    // An update carries the edited record's id, while an add leaves it unset.
                    address.setId(getIntentReceiver.getId());
                    UserManager.getInstance().updateReceiverAddress(address, this);
                }
                break;
        }
    }

    /**
     * Opening the dialog first resets the ids from the current positions, so ids and positions
     * agree even when the record's ids matched nothing in initData. Every get here indexes
     * directly, so areaList and the lists under the current positions must be non-empty.
     */
    private void popAreaSelectDialog() {
        selectProvinceId = AppGlobals.areaList.get(provincePosition).getProvinceid();
        selectCityId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getCityid();
        selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(areaPosition).getAreaid();

        // A new dialog and a new set of pickers are inflated on each opening.
        mAreaSelectDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        RelativeLayout containerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_area_selection_layout, null);
        TextView tvCancel = containerView.findViewById(R.id.tv_cancel);
        TextView tvSubmit = containerView.findViewById(R.id.tv_submit);
        provincePicker = containerView.findViewById(R.id.wp_province);
        cityPicker = containerView.findViewById(R.id.wp_city);
        areaPicker = containerView.findViewById(R.id.wp_area);

        provincePicker.setData(provinceStringList);
        cityPicker.setData(cityStringList);
        areaPicker.setData(areaStringList);

        // The wheels open on the stored positions, for example the edited record's region found in
        // initData.
        provincePicker.setSelectedItemPosition(provincePosition);
        cityPicker.setSelectedItemPosition(cityPosition);
        areaPicker.setSelectedItemPosition(areaPosition);

        mAreaSelectDialog.setContentView(containerView);
        Window dialogWindow = mAreaSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = (getResources().getDisplayMetrics().widthPixels);
        // Measuring with unspecified specs gives the content's natural height, which becomes the
        // window height, so the sheet sits at the bottom edge at full screen width.
        containerView.measure(0, 0);
        lp.height = containerView.getMeasuredHeight();
        lp.alpha = 20.f; // 透明度
        dialogWindow.setAttributes(lp);
        mAreaSelectDialog.show();

        // Names are read at the positions the wheels open on, so submitting without scrolling
        // still yields a matching name and id triple.
        selectProvince = provinceStringList.get(provincePosition);
        selectCity = cityStringList.get(cityPosition);
        selectArea = areaStringList.get(areaPosition);

        // Button clicks go to onClick and wheel changes go to onItemSelected, both on this
        // activity.
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        provincePicker.setOnItemSelectedListener(this);
        cityPicker.setOnItemSelectedListener(this);
        areaPicker.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mAreaSelectDialog.dismiss();
                break;
            case R.id.tv_submit:
                tvArea.setText(selectProvince + "-" + selectCity + "-" + selectArea);
                mAreaSelectDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (picker.getId()) {
            case R.id.wp_province:
                provincePosition = position;
                cityPosition = 0;
                areaPosition = 0;
                selectProvince = provinceStringList.get(provincePosition);
                selectCity = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getCity();
                selectArea = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getAreaList().get(0).getArea();
                selectProvinceId = AppGlobals.areaList.get(provincePosition).getProvinceid();
                selectCityId = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getCityid();
                selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getAreaList().get(0).getAreaid();

                // The shared lists are cleared and refilled in place, then handed to the pickers
                // again through setData.
                cityStringList.clear();
                areaStringList.clear();
                for (AreaListCallback.DataBean.CityListBean cityListBean : AppGlobals.areaList.get(provincePosition).getCityList()) {
                    cityStringList.add(cityListBean.getCity());
                    cityPicker.setData(cityStringList);
                }

                for (AreaListCallback.DataBean.CityListBean.AreaListBean areaListBean : AppGlobals.areaList.get(provincePosition).getCityList().get(0).getAreaList()) {
                    areaStringList.add(areaListBean.getArea());
                    areaPicker.setData(areaStringList);
                }
                break;
            case R.id.wp_city:
                // The province is kept; only the area wheel returns to its first entry.
                cityPosition = position;
                areaPosition = 0;
                selectCity = cityStringList.get(cityPosition);
                selectArea = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(0).getArea();
                selectCityId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getCityid();
                selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(0).getAreaid();

                areaStringList.clear();
                for (AreaListCallback.DataBean.CityListBean.AreaListBean areaListBean : AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList()) {
                    areaStringList.add(areaListBean.getArea());
                    areaPicker.setData(areaStringList);
                }
                break;
            case R.id.wp_area:
                // An area change touches only the area name and id.
                areaPosition = position;
                selectArea = areaStringList.get(areaPosition);
                selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(areaPosition).getAreaid();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + string);
        BaseCallback callback = GsonUtils.string2Object(string, BaseCallback.class);
        switch (requestCode) {
            case 4010://新增地址
                try {
                    // On code 200 the toast and finish wait 300 ms on a Handler made on this
                    // thread; any other code shows the server's msg instead.
                    if (callback.getCode() == 200) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(mContext, "新增收货地址成功");
                                finish();
                            }
                        }, 300);
                    } else {
                        ToastUtil.showShort(mContext, callback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only this exact reply text triggers the logout. It deletes the stored
                    // UserInfo rows, clears the token and cached user, then opens the phone login
                    // screen after 1000 ms without finishing this activity.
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
            case 4009://更新地址
                try {
                    if (callback.getCode() == 200) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(mContext, "更新收货地址成功");
                                finish();
                            }
                        }, 300);
                    } else {
                        ToastUtil.showShort(mContext, callback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same logout handling as the add branch, applied to the update reply.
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
        }
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.net_error));
    }
}
