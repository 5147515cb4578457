/*
 * Lets the user finish publishing a collection item, starting from the PostCollectionParam passed
 * in the intent extras. The user picks a category and a province, city and area in bottom
 * wheel-picker dialogs, and enters a price, a floor price and a count. A shared TextWatcher turns
 * those fields into deposit, identification-fee and prepay amounts using the ratios in
 * AppGlobals.depositDegree, and stores the amounts in fen on the parameter. The release button
 * checks the fields, the signing state (returned by ReleaseContractActivity under request code 3)
 * and a positive deposit before CollectApiManager sends the parameter. The result returns through
 * onSuccess or onFail. The area picker reads AppGlobals.areaList and writes each selection
 * straight into the AppGlobals release fields.
 */
package com.tormelor.taocang.ui.activity.release;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.PostCollectionParam;
import com.tormelor.taocang.data.callback.AreaListCallback;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.GetDepositDegreeCallback;
import com.tormelor.taocang.data.callback.ReleaseCollectCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Serves as the click listener for its own views and for the area dialog's buttons, as the item
 * listener for the three area wheels, and as the callback for the release request.
 */
public class ReleaseActivity extends BaseActivity implements View.OnClickListener, WheelPicker.OnItemSelectedListener , HttpHelper.RequestCallback {

    @BindView(R.id.tv_release_title)
    TextView tvReleaseTitle;
    @BindView(R.id.rl_collect_type)
    RelativeLayout rlCollectType;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.et_location_detail)
    EllipsisEditText etLocationDetail;
    @BindView(R.id.rl_auth_fee)
    RelativeLayout rlAuthFee;
    @BindView(R.id.rl_eyes_fee)
    RelativeLayout rlEyesFee;
    @BindView(R.id.tv_pre_pay)
    TextView tvPrePay;
    @BindView(R.id.tv_ensure_release)
    TextView tvEnsureRelease;
    @BindView(R.id.tv_collect_type)
    TextView tvCollectType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_collect_price)
    EllipsisEditText etCollectPrice;
    @BindView(R.id.et_collect_release_count)
    EllipsisEditText etCollectReleaseCount;
    @BindView(R.id.et_collect_bottom_price)
    EllipsisEditText etCollectBottomPrice;
    @BindView(R.id.tv_ensure_money)
    TextView tvEnsureMoney;
    @BindView(R.id.tv_ensure_money_hint)
    TextView tvEnsureMoneyHint;
    @BindView(R.id.tv_auth_money)
    TextView tvAuthMoney;
    @BindView(R.id.tv_auth_money_hint)
    TextView tvAuthMoneyHint;
    @BindView(R.id.iv_agreement_status)
    ImageView ivAgreementStatus;
    @BindView(R.id.tv_goto_signing)
    TextView tvGotoSigning;
    private static String TAG = "ReleaseActivity";
    /**
     * 选择地区,藏品属性的dialog
     */
    private Dialog mAreaSelectDialog;
    /**
     * A new dialog is built each time the category row is tapped; this field always holds the
     * latest one, so its ensure and cancel handlers can dismiss it.
     */
    private Dialog mCollectCateSelectDialog;
    /**
     * These point at the wheels of the most recently opened area dialog, and onItemSelected resets
     * and refills them. They stay null until popAreaSelectDialog has run.
     */
    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private WheelPicker areaPicker;
    /**
     * These are display lists kept index-aligned with AppGlobals.areaList. The province list is
     * filled once, while the city and area lists are rebuilt whenever the province or city wheel
     * moves.
     */
    private List<String> provinceStringList = new ArrayList<>();
    private List<String> cityStringList = new ArrayList<>();
    private List<String> areaStringList = new ArrayList<>();
    /**
     * Holds category names in the same order as collectCateList, so a wheel position can be used
     * as an index into collectCateList.
     */
    private List<String> collectCateStringList = new ArrayList<>();
    /**
     * Holds the names and ids of the selection shown in the open area dialog; tv_ensure writes the
     * names to tvArea.
     */
    private String selectProvince;
    private String selectCity;
    private String selectArea;

    private int selectProvinceId;
    private int selectCityId;
    private int selectAreaId;

    /**
     * Stays at 0 when no category id matches the parameter's cateId.
     */
    private int selectCollectCatePosition;
    /**
     * These wheel positions persist between openings of the area dialog, so each new dialog
     * reopens at the last selection.
     */
    private int provincePosition;
    private int cityPosition;
    private int areaPosition;
    /**
     * Holds a snapshot of the AppGlobals release fields taken when the area dialog opens;
     * tv_cancle writes it back.
     */
    private String savedProvince;
    private String savedCity;
    private String savedArea;
    private int savedProvinceId;
    private int savedCityId;
    private int savedAreaId;
    /**
     * 需要上报的藏品信息
     */
    private PostCollectionParam postCollectionParam;
    /**
     * Holds a copy of AppGlobals.collectCateList taken in initData, so the category ensure handler
     * can index it by wheel position.
     */
    private List<CollectCateCallback.DataBean> collectCateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        // Binding has to come before initView and initData, because both use the bound views.
        ButterKnife.bind(ReleaseActivity.this);
        initView();
        initData();
    }

    /**
     * The wheels start at position 0, so the city list is seeded from the first province and the
     * area list from that province's first city. When areaList is empty, all three lists stay
     * empty.
     */
    private void initData() {
        if (AppGlobals.areaList.size() > 0) {
            //填充地区数据
            for (AreaListCallback.DataBean areaListBean : AppGlobals.areaList) {
                provinceStringList.add(areaListBean.getProvince());
            }
            for (AreaListCallback.DataBean.CityListBean cityListBean : AppGlobals.areaList.get(0).getCityList()) {
                cityStringList.add(cityListBean.getCity());
            }
            for (AreaListCallback.DataBean.CityListBean.AreaListBean areaListBean : AppGlobals.areaList.get(0).getCityList().get(0).getAreaList()) {
                areaStringList.add(areaListBean.getArea());
            }
        }
        // Without extras, postCollectionParam stays null; the text watcher then computes nothing
        // and the release button returns at once.
        Bundle bundle = getIntent().getExtras();
        int saleArea = 0;
        if (bundle != null) {
            this.postCollectionParam = (PostCollectionParam) bundle.getSerializable("postCollectionParam");
            Log.d(TAG+"/yyd/","initData: tag = "+postCollectionParam.getTag());
            // A saleArea of 1 shows the identification-fee row. The text watcher uses the same
            // value to decide whether the prepay includes that fee.
            saleArea = postCollectionParam.getSaleArea();
            tvReleaseTitle.setText(postCollectionParam.getTitle());
            //显示藏品类型
            collectCateList.addAll(AppGlobals.collectCateList);
            // The position becomes the index of the last category whose id matches, since size() -
            // 1 is the index just appended; for example, a match on the third name gives 2.
            for (CollectCateCallback.DataBean dataBean : AppGlobals.collectCateList) {
                collectCateStringList.add(dataBean.getCateName());
                if (dataBean.getId() == postCollectionParam.getCateId()) {
                    tvCollectType.setText(dataBean.getCateName());
                    selectCollectCatePosition = collectCateStringList.size() - 1;
                }
            }
            rlAuthFee.setVisibility(saleArea==1?View.VISIBLE:View.GONE);
        }
        //设置保证金比例和鉴定费比例
        GetDepositDegreeCallback.DataBean depositDegree = AppGlobals.depositDegree;
        if(depositDegree!=null && postCollectionParam!=null){
            // The ratios are copied onto the parameter so they travel with it to the release
            // request and to the payment screen.
            postCollectionParam.setDepositRatio(depositDegree.getDepositRatioInDouble());
            postCollectionParam.setIdentificationRatio(AppGlobals.depositDegree.getIdentificationRatioInDouble());
        }
        //设置发布藏品地址
        if (!TextUtils.isEmpty(AppGlobals.releaseArea)) {
            // AppGlobals.releaseProvince, releaseCity and releaseArea hold the names written by the
            // area picker, so an earlier choice shows here again.
            String address = AppGlobals.releaseProvince + "-" + AppGlobals.releaseCity + "-" + AppGlobals.releaseArea;
            tvArea.setText(address);
        }
        //设置详细地址
        if (!TextUtils.isEmpty(AppGlobals.releaseAddressDetail)) {
            etLocationDetail.setText(AppGlobals.releaseAddressDetail);
            // Puts the cursor at the end of the prefilled text.
            etLocationDetail.setSelection(AppGlobals.releaseAddressDetail.length());
        }
    }

    private void initView() {
        View titleBar = findViewById(R.id.layout_title);
        // Paints the shared title bar white and sets its title to the app name.
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.app_name_cn));
        ivAgreementStatus.setOnClickListener(this);
        tvGotoSigning.setOnClickListener(this);
        tvEnsureRelease.setOnClickListener(this);
        tvCollectType.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        rlAuthFee.setOnClickListener(this);
        rlEyesFee.setOnClickListener(this);
        //设置监听
        etCollectPrice.addTextChangedListener(textWatcher);
        etCollectBottomPrice.addTextChangedListener(textWatcher);
        etCollectReleaseCount.addTextChangedListener(textWatcher);
    }

    /**
     * 根据价格和数量计算并展示金额
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            double eyesAuthMoney = 0;
            String eyesMoney = etCollectPrice.getText().toString();
            String eyesBottomMoney = etCollectBottomPrice.getText().toString();
            String collectCount = etCollectReleaseCount.getText().toString();
            // Empty fields count as 0, so the amounts update while only some fields are filled. A
            // leading 0 lets a field that holds only "." (or starts with it) parse.
            double eyesMoneyDouble = eyesMoney.equals("") ? 0 : Double.parseDouble("0" + eyesMoney);
            double eyesBottomMoneyDouble = eyesBottomMoney.equals("") ? 0 : Double.parseDouble("0" + eyesBottomMoney);
            int count = collectCount.equals("") ? 0 : Integer.parseInt(collectCount);
            GetDepositDegreeCallback.DataBean depositDegree = AppGlobals.depositDegree;
            // Without the ratios or postCollectionParam nothing is recalculated, so the labels
            // and the stored deposit keep their previous values.
            if(depositDegree!=null && postCollectionParam!=null){
                // Both amounts apply a ratio to the average of price and floor price times the
                // count. For price 100, floor 80, count 2 and ratio 0.1: (100 + 80) / 2 = 90,
                // times 2 is 180, times 0.1 is 18.00.
                double deposit = (eyesMoneyDouble+eyesBottomMoneyDouble)/2*count*depositDegree.getDepositRatioInDouble();
                eyesAuthMoney = (eyesMoneyDouble+eyesBottomMoneyDouble)/2*count*AppGlobals.depositDegree.getIdentificationRatioInDouble();
                DecimalFormat df = new DecimalFormat("##0.00");
                // Amounts below 0.01 are shown as "0.0  元" instead of being formatted.
                tvEnsureMoney.setText(deposit>=0.01?df.format(deposit)+"  元":"0.0  元");
                tvAuthMoney.setText(eyesAuthMoney>=0.01?df.format(eyesAuthMoney)+"  元":"0.0  元");
                // The amounts are read back from the label text, so the stored values use the same
                // two-decimal figures the user sees. Double.parseDouble trims the trailing spaces
                // left after "元" is removed.
                String ensureMoney = tvEnsureMoney.getText().toString().replace("元","");
                String authMoney = tvAuthMoney.getText().toString().replace("元","");
                double prePayMoney;
                // When saleArea is 1, the prepay is the deposit plus the identification fee, and
                // both are stored in fen; for example, 18.00 and 5.40 give a prepay of 23.40,
                // stored as 1800 and 540.
                if(postCollectionParam.getSaleArea() == 1){
                    prePayMoney = Double.parseDouble(ensureMoney)+Double.parseDouble(authMoney);
                    //元转换为分
                    postCollectionParam.setDeposit((int) Math.round(Double.parseDouble(ensureMoney)*100));
                    postCollectionParam.setIdentificationFee((int) Math.round(Double.parseDouble(authMoney)*100));
                }else{
                    prePayMoney = Double.parseDouble(ensureMoney);
                    postCollectionParam.setDeposit((int) Math.round(Double.parseDouble(ensureMoney)*100));
                }
                if(postCollectionParam.getSaleArea() == 1){
                    //鉴定金额+保证金金额不小于0.02时展示预付金额
                    tvPrePay.setText(prePayMoney>=0.02?df.format(prePayMoney)+"  元":"0.0  元");
                }else{
                    tvPrePay.setText(prePayMoney>=0.01?df.format(prePayMoney)+"  元":"0.0  元");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the contract screen started from onClick. A true signingStatus marks
        // the image selected, and the release button checks that selected state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                if (data == null) return;
                boolean status = data.getBooleanExtra("signingStatus",false);
                tvGotoSigning.setText(status?"已签约":"前往签约");
                // Once signed, the link text is no longer clickable.
                tvGotoSigning.setClickable(!status);
                ivAgreementStatus.setSelected(status);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // tv_ensure and tv_cancle arrive here only from the area dialog, because the category
        // dialog gives its buttons their own listeners.
        switch (v.getId()) {
            case R.id.tv_goto_signing:
            case R.id.iv_agreement_status:
                //前往签约
            {
                // Opens the contract screen; the request code must match the check in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, ReleaseContractActivity.class), 3);
            }
            break;
            case R.id.tv_collect_type: {
                popCollectCateSelectDialog();
            }
            break;
            case R.id.rl_area: {
                popAreaSelectDialog();
            }
            break;
            case R.id.rl_auth_fee: {
                // Tapping the fee row toggles its explanatory hint.
                if(tvAuthMoneyHint.getVisibility() != View.VISIBLE){
                    tvAuthMoneyHint.setVisibility(View.VISIBLE);
                }else{
                    tvAuthMoneyHint.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.rl_eyes_fee: {
                if(tvEnsureMoneyHint.getVisibility() != View.VISIBLE){
                    tvEnsureMoneyHint.setVisibility(View.VISIBLE);
                }else{
                    tvEnsureMoneyHint.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.tv_cancle: {
                // The AppGlobals fields already hold whatever the wheels last selected. This
                // restores the values from before the dialog opened and leaves tvArea unchanged.
                AppGlobals.releaseProvince = savedProvince;
                AppGlobals.releaseCity = savedCity;
                AppGlobals.releaseArea = savedArea;
                AppGlobals.releaseProvinceId = savedProvinceId;
                AppGlobals.releaseCityId = savedCityId;
                AppGlobals.releaseAreaId = savedAreaId;
                mAreaSelectDialog.dismiss();
            }
            break;
            case R.id.tv_ensure: {
                // Only the label changes here, because every wheel event has already written the
                // selection into AppGlobals.
                tvArea.setText(selectProvince + "-" + selectCity + "-" + selectArea);
                mAreaSelectDialog.dismiss();
            }
            break;
            case R.id.tv_ensure_release:
                //发布按钮
            {
                if(this.postCollectionParam == null){
                    return;
                }
                //声明价格
                String price = etCollectPrice.getText().toString();
                if(TextUtils.isEmpty(price)){
                    ToastUtil.showShort(mContext,R.string.input_collection_price);
                    etCollectPrice.requestFocus();
                    return;
                }else{
                    // The price is entered in yuan and stored in fen, rounded to the nearest fen.
                    float priceFloat = Float.parseFloat("0" + price)*100;
                    postCollectionParam.setSalePrice(Math.round(priceFloat));
                }
                //底价
                String bottomPrice = etCollectBottomPrice.getText().toString();
                if(TextUtils.isEmpty(bottomPrice)){
                    ToastUtil.showShort(mContext,R.string.input_collection_bottom_price);
                    etCollectBottomPrice.requestFocus();
                    return;
                }else{
                    float bottom = Float.parseFloat("0" + bottomPrice)*100;
                    postCollectionParam.setFloorPrice(Math.round(bottom));
                }
                //发布数量
                String count = etCollectReleaseCount.getText().toString();
                if(TextUtils.isEmpty(count)){
                    ToastUtil.showShort(mContext,R.string.input_collection_sale_count);
                    etCollectReleaseCount.requestFocus();
                    return;
                }else{
                    int number = Integer.parseInt(count);
                    postCollectionParam.setNum(number);
                }
                //省市区
                postCollectionParam.setProvinceid(AppGlobals.releaseProvinceId);
                postCollectionParam.setCityid(AppGlobals.releaseCityId);
                postCollectionParam.setAreaid(AppGlobals.releaseAreaId);
                //详细地址
                String address = etLocationDetail.getText().toString();
                // An empty detail field leaves the parameter's address as it was.
                if(!TextUtils.isEmpty(address)){
                    postCollectionParam.setAddress(address);
                    // Written back to AppGlobals.releaseAddressDetail so the next visit to this screen prefills
                    // the detail field with it.
                    AppGlobals.releaseAddressDetail = address;
                }
                //判断是否已签约
                if(!ivAgreementStatus.isSelected()){
                    ToastUtil.showShort(mContext,"请仔细阅读合同并完成签约");
                    return;
                }
                //判断保证金
                Log.d(TAG+"/yyd/","onClick:deposit = "+postCollectionParam.getDeposit());
                // The deposit in fen comes from the text watcher, so a total under one fen, or no
                // calculation at all, leaves it at zero or below and blocks the release.
                if(postCollectionParam.getDeposit()<=0){
                    String message = "藏品保证金为0元，请重新设置藏品价格";
                    ToastUtil.showShort(mContext,message);
                    return;
                }
                // The loading dialog is dismissed by every path of onFail and by each branch of
                // onSuccess for request code 2003.
                CollectApiManager.getInstance().release(this.postCollectionParam,this);
                showLoadingDialog();
            }
            break;
        }
    }

    /**
     * 选择藏品地区
     */
    private void popAreaSelectDialog() {
        // The ids are looked up in AppGlobals.areaList at the remembered positions, which works
        // because the display lists are kept aligned with it.
        selectProvinceId = AppGlobals.areaList.get(provincePosition).getProvinceid();
        selectCityId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getCityid();
        selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(areaPosition).getAreaid();
        mAreaSelectDialog = new Dialog(mContext, R.style.theme_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_address_select, null);
        TextView ensureTextView = (TextView) root.findViewById(R.id.tv_ensure);
        TextView cancleTextView = (TextView) root.findViewById(R.id.tv_cancle);
        provincePicker = (WheelPicker) root.findViewById(R.id.wheelPicker);
        cityPicker = (WheelPicker) root.findViewById(R.id.wheelPicker_city);
        areaPicker = (WheelPicker) root.findViewById(R.id.wheelPicker_area);
        provincePicker.setData(provinceStringList);
        cityPicker.setData(cityStringList);
        areaPicker.setData(areaStringList);
        // Each new dialog starts at the positions left by the last wheel events.
        provincePicker.setSelectedItemPosition(provincePosition);
        cityPicker.setSelectedItemPosition(cityPosition);
        areaPicker.setSelectedItemPosition(areaPosition);
        mAreaSelectDialog.setContentView(root);
        Window dialogWindow = mAreaSelectDialog.getWindow();
        // The dialog is pinned to the bottom edge, spans the full screen width, and uses the
        // height the layout measures with unspecified constraints.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 20.0f;
        dialogWindow.setAttributes(lp);
        mAreaSelectDialog.show();
        // Opening the dialog already writes the current selection into AppGlobals; tv_cancle puts
        // back the values saved here. Only the tvArea text waits for tv_ensure.
        savedProvince = AppGlobals.releaseProvince;
        savedCity = AppGlobals.releaseCity;
        savedArea = AppGlobals.releaseArea;
        savedProvinceId = AppGlobals.releaseProvinceId;
        savedCityId = AppGlobals.releaseCityId;
        savedAreaId = AppGlobals.releaseAreaId;
        // These names come from the display lists at the same positions, so they match the ids
        // looked up above.
        selectProvince = provinceStringList.get(provincePosition);
        selectCity = cityStringList.get(cityPosition);
        selectArea = areaStringList.get(areaPosition);
        AppGlobals.releaseProvince = selectProvince;
        AppGlobals.releaseCity = selectCity;
        AppGlobals.releaseArea = selectArea;
        AppGlobals.releaseProvinceId = selectProvinceId;
        AppGlobals.releaseCityId = selectCityId;
        AppGlobals.releaseAreaId = selectAreaId;
        // The buttons go to onClick (tv_ensure and tv_cancle) and the wheels go to onItemSelected.
        ensureTextView.setOnClickListener(this);
        cancleTextView.setOnClickListener(this);
        provincePicker.setOnItemSelectedListener(this);
        cityPicker.setOnItemSelectedListener(this);
        areaPicker.setOnItemSelectedListener(this);
    }

    /**
     * 藏品类型对话框
     */
    private void popCollectCateSelectDialog() {
        mCollectCateSelectDialog = new Dialog(mContext, R.style.theme_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_collect_type_select, null);
        TextView ensureTextView = (TextView) root.findViewById(R.id.tv_ensure);
        TextView cancleTextView = (TextView) root.findViewById(R.id.tv_cancle);
        WheelPicker wheelPicker = (WheelPicker) root.findViewById(R.id.wheelPicker_collect_type);
        wheelPicker.setData(collectCateStringList);
        wheelPicker.setSelectedItemPosition(selectCollectCatePosition);
        mCollectCateSelectDialog.setContentView(root);
        Window dialogWindow = mCollectCateSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 20.0f;
        dialogWindow.setAttributes(lp);
        mCollectCateSelectDialog.show();

        ensureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectCateSelectDialog.dismiss();
                // collectCateList and the wheel's string list share the same order, so the
                // position selects the matching category and its id.
                CollectCateCallback.DataBean dataBean = collectCateList.get(selectCollectCatePosition);
                tvCollectType.setText(dataBean.getCateName());
                postCollectionParam.setCateId(dataBean.getId());
            }
        });
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectCateSelectDialog.dismiss();
            }
        });
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectCollectCatePosition = position;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Each wheel resets the wheels below it: moving the province resets city and area to 0,
        // and moving the city resets the area to 0. Every case writes the new names and ids into
        // AppGlobals immediately.
        switch (picker.getId()) {
            case R.id.wheelPicker_area:
                areaPosition = position;
                selectArea = areaStringList.get(areaPosition);
                // The area id is resolved through the current province and city positions, which
                // must already match the lists shown on the wheels.
                selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(areaPosition).getAreaid();
                AppGlobals.releaseArea = selectArea;
                AppGlobals.releaseAreaId = selectAreaId;
                break;
            case R.id.wheelPicker_city:
                cityPosition = position;
                areaPosition = 0;
                // The area wheel is reset to position 0 before its data is replaced, matching
                // areaPosition.
                areaPicker.setSelectedItemPosition(0);
                selectCity = cityStringList.get(cityPosition);
                // The name and id of the first area are taken from the source data, because the
                // area display list is only rebuilt below.
                selectArea = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(0).getArea();
                selectCityId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getCityid();
                selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList().get(0).getAreaid();
                AppGlobals.releaseCity = selectCity;
                AppGlobals.releaseArea = selectArea;
                AppGlobals.releaseCityId = selectCityId;
                AppGlobals.releaseAreaId = selectAreaId;
                areaStringList.clear();
                for (AreaListCallback.DataBean.CityListBean.AreaListBean areaListBean : AppGlobals.areaList.get(provincePosition).getCityList().get(cityPosition).getAreaList()) {
                    areaStringList.add(areaListBean.getArea());
                    // The picker receives the list again after each name is added, so it holds the
                    // complete list after the last pass.
                    areaPicker.setData(areaStringList);
                }
                break;
            case R.id.wheelPicker:
                provincePosition = position;
                cityPosition = 0;
                areaPosition = 0;
                // Both lower wheels are reset to 0 before their lists are rebuilt from the new
                // province's first city.
                cityPicker.setSelectedItemPosition(0);
                areaPicker.setSelectedItemPosition(0);
                selectProvince = provinceStringList.get(provincePosition);
                selectCity = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getCity();
                selectArea = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getAreaList().get(0).getArea();
                selectProvinceId = AppGlobals.areaList.get(provincePosition).getProvinceid();
                selectCityId = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getCityid();
                selectAreaId = AppGlobals.areaList.get(provincePosition).getCityList().get(0).getAreaList().get(0).getAreaid();
                AppGlobals.releaseProvince = selectProvince;
                AppGlobals.releaseCity = selectCity;
                AppGlobals.releaseArea = selectArea;
                AppGlobals.releaseProvinceId = selectProvinceId;
                AppGlobals.releaseCityId = selectCityId;
                AppGlobals.releaseAreaId = selectAreaId;
                // Both lists are cleared and refilled from the new province, so indices stay
                // aligned with AppGlobals.areaList.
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
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG+"/yyd/","onSuccess: string = "+string);
        if(requestCode == 2003){
            try{
                if(string.contains("success")){
                    final ReleaseCollectCallback collectCallback = GsonUtils.string2Object(string,ReleaseCollectCallback.class);
                    if(collectCallback.getCode() == 200){
                        // After a 300 ms delay, the loading dialog closes, the payment screen
                        // opens with the new collection id and the parameter, and this screen
                        // finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastUtil.showShort(mContext,"发布藏品成功");
                                //跳转支付保证金界面
                                Intent intent = EnsurePayDepositActivity.jumpToEnsurePay(mContext,collectCallback.getData().getCollectionId(),postCollectionParam);
                                // NEW_TASK together with CLEAR_TASK makes the payment screen the
                                // root of a fresh task and removes the earlier activities.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        },300);

                    }else{
                        dismissLoadingDialog();
                    }
                }else if(string.contains("405")){
                    dismissLoadingDialog();
                    ToastUtil.showShort(mContext,"缺少藏品主图");
                }else{
                    dismissLoadingDialog();
                }
            }catch (Exception e){
                dismissLoadingDialog();
                e.printStackTrace();
            }finally {
                // This runs after every branch, including a failed parse. Only an exact match with
                // this login-expired reply clears the stored UserInfo rows, the token and the user
                // info, then opens the login screen after one second.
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
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG+"/yyd/","onFail: code = "+code+",errorString = "+errorString);
        dismissLoadingDialog();
        ToastUtil.showShort(mContext,getString(R.string.create_collection_fail)+errorString);
    }
}
