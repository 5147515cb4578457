/*
 * Lets the user enter a name, bank, card number and phone, then submits them as a TaoBankCard
 * through UserManager, with the activity as the response callback. ButterKnife fills in the views
 * during onCreate, and the save button's listener calls onViewClicked. onSuccess parses each reply
 * as BaseCallback. For request code 4015, code 200 shows a toast and closes the screen after a
 * short delay, any other code shows the server's message, and one exact session-expiry reply
 * clears the stored login and opens the phone login screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.TaoBankCard;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class AddBankCardActivity extends BaseActivity implements HttpHelper.RequestCallback{
    private static String TAG = "AddBankCardActivity";
    /**
     * These views are assigned by the binding class and cleared again by its unbind, so they are
     * null before ButterKnife.bind runs and after unbinding.
     */
    EllipsisEditText etUserName;
    EllipsisEditText etBankName;
    EllipsisEditText etBankCardNo;
    EllipsisEditText etUserPhone;
    TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Must follow setContentView, because the binding searches the inflated layout for each
        // required id and throws if one is missing.
        ButterKnife.bind(this);
       initView();
    }

    private void initView() {
        View titleBar = findViewById(R.id.layout_common_title);
        // The title bar comes from a shared layout, so it is painted white here and its title view
        // is looked up inside it rather than on the activity.
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);

        tvTitle.setText(getString(R.string.title_add_bank_card));
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        // Every failure, whatever its code, shows the user the same network message; the code and
        // error text go only to the log.
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.not_network));
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        // Parsed once before the switch; any exception raised while reading the result inside the
        // try below is caught and printed, and the finally check still runs.
        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
        switch (requestCode) {
            // Only request code 4015 is handled; replies for any other request code are logged and
            // otherwise ignored.
            case 4015:
                try {
                    if (baseCallback.getCode() == 200) {
                            // The success toast and finish run 300 ms later, on a Handler bound to
                            // the looper of the thread running onSuccess.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    ToastUtil.showShort(mContext, "新增银行卡成功");
                                    finish();
                                }
                            }, 300);

                    } else {
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // An expired session clears the stored login and sends the user back to the login screen
                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        // The match is against the whole reply text, so a 401 reply with different
                        // spacing or field order does not take this path.
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        new Handler().postDelayed(new Runnable() {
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
     * Checks the four fields in screen order and stops at the first empty one, focusing it and
     * showing a toast. For example, a filled name with an empty bank name sets only the name on
     * the card and sends nothing.
     */
    public  void  onViewClicked(){
        TaoBankCard taoBankCard = new TaoBankCard();
        String userName = etUserName.getText().toString();
        String  bankName = etBankName.getText().toString();
        String bankCardNo = etBankCardNo.getText().toString();
        String userPhone = etUserPhone.getText().toString();

        // TextUtils.isEmpty rejects only zero-length text, so a field holding just a space passes
        // this check.
        if(TextUtils.isEmpty(userName)){
            ToastUtil.showShort(mContext, "姓名不能为空");
            etUserName.requestFocus();
            return;
        }
        taoBankCard.setUserName(userName);

        if(TextUtils.isEmpty(bankName)){
            ToastUtil.showShort(mContext, "开户银行不能为空");
            etBankName.requestFocus();
            return;
        }
        taoBankCard.setBankName(bankName);

        if(TextUtils.isEmpty(bankCardNo)){
            ToastUtil.showShort(mContext, "银行卡号不能为空");
            etBankCardNo.requestFocus();
            return;
        }
        taoBankCard.setCardNo(bankCardNo);

        if(TextUtils.isEmpty(userPhone)){
            ToastUtil.showShort(mContext, "手机号不能为空");
            etUserPhone.requestFocus();
            return;
        }
        taoBankCard.setPhone(userPhone);

        // Reached only when all four values are non-empty; the result comes back through onSuccess
        // or onFail.
        UserManager.getInstance().addBankCard( taoBankCard, this);

    }

}
