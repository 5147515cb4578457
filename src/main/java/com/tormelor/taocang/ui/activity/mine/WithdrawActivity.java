/*
 * Lets the user withdraw account balance to a bank card. onCreate binds views and sets the title,
 * then initData shows the balance passed in the launching intent and requests the card list. A
 * type 4017 reply fills the card panel and stores the first card in bankCard, and onActivityResult
 * can replace that card with one picked in BankCardManageActivity. The apply button checks the
 * typed amount, requires bankCard to be set, and sends a request whose type 4027 reply either
 * opens WithdrawDetailActivity or shows the reply's message. Money arrives and leaves as integer
 * hundredths, while the screen works in double units.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.TaoWithdrawBean;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetBankCardListCallback;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.math.BigDecimal;

/**
 * Registers itself as the request callback, so both network replies arrive in onSuccess or onFail
 * and are told apart by their type code.
 */
public class WithdrawActivity extends BaseActivity implements HttpHelper.RequestCallback {

    private static String TAG = WithdrawActivity.class.getSimpleName();

    /**
     * Page number and size for the card-list request; only the first page of up to 10 cards is
     * asked for, and only its first record is used.
     */
    private static int PAGE = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Request code matched in onActivityResult to recognise the reply from the card picker.
     */
    private static int INTENT_SELECT_BANK = 0x80;
    /**
     * Balance in currency units, after dividing the intent's integer value by 100; also used to
     * fill the amount field.
     */
    private double balance;
    /**
     * Card the withdrawal goes to; null until the list reply or the picker supplies one, and while
     * it is null the apply button only shows a toast.
     */
    private GetBankCardListCallback.DataBean.RecordsBean bankCard;

    @BindView(R.id.tv_withdraw_amount_title)
    TextView tvWithdrawAmountTitle;
    @BindView(R.id.et_withdraw_amount)
    EllipsisEditText etWithdrawAmount;
    @BindView(R.id.tv_separate)
    TextView tvSeparate;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw_balance_all)
    TextView tvWithdrawBalanceAll;
    @BindView(R.id.tv_select_bank_card)
    TextView tvSelectBankCard;
    @BindView(R.id.tv_apply_withdraw)
    TextView tvApplyWithdraw;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_account_bank)
    TextView tvAccountBank;
    @BindView(R.id.tv_bank_card_no)
    TextView tvBankCardNo;
    @BindView(R.id.tv_left_phone_no)
    TextView tvLeftPhoneNo;
    @BindView(R.id.ll_card_info)
    LinearLayout llCardInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        View inTitleBar = findViewById(R.id.rl_bar_tao);
        inTitleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitleName = (TextView) inTitleBar.findViewById(R.id.tv_title_name);
        tvTitleName.setText(getString(R.string.withdraw));
    }

    private void initData() {
        // Example: an extra of 12345 gives 123.45, and a missing extra gives 0.0. The label prints
        // the double as Java formats it, so an extra of 100 shows as 1.0.
        balance = getIntent().getIntExtra("balance", 0) / 100.0;
        tvBalance.setText("账户余额：" + balance + "元");
        // The reply arrives in onSuccess with type 4017, or in onFail.
        UserManager.getInstance().getBankCardList(PAGE, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int type, String data) {

        Log.d(TAG + "/yyd/", "onSuccess: string = " + data);

        // 4017: bank card list response, 4027: withdraw request response
        if (type == 4017) {
            try {
                // A parse failure or a null part of the reply throws into the catch below, leaving
                // the panel and bankCard as they were.
                GetBankCardListCallback bankCard = GsonUtils.string2Object(data, GetBankCardListCallback.class);
                if (bankCard.getCode() == 200) {
                    // The card panel is shown only when the list has at least one record.
                    llCardInfo.setVisibility(bankCard.getData().getRecords().size() > 0 ? View.VISIBLE : View.GONE);
                    if (bankCard.getData().getRecords().size() <= 0) {
                        // Clearing the selection makes a later apply stop at the add-card toast.
                        this.bankCard = null;
                        return;
                    }
                    // The first record becomes the default card; the user can switch cards through
                    // the picker.
                    this.bankCard = bankCard.getData().getRecords().get(0);
                    tvRealName.setText(this.bankCard.getUserName());
                    tvAccountBank.setText(this.bankCard.getBankName());
                    tvBankCardNo.setText(this.bankCard.getCardNo());
                    tvLeftPhoneNo.setText(this.bankCard.getPhone());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 4027) {
            try {
                BaseCallback baseCallback = GsonUtils.string2Object(data, BaseCallback.class);
                if (baseCallback.getCode() == 200) {
                    // finish removes the form, so going back from the detail screen does not
                    // return to it.
                    startActivity(new Intent(mContext, WithdrawDetailActivity.class));
                    finish();
                } else {
                    // Any code other than 200 shows the reply's message and keeps the form open
                    // for another try.
                    ToastUtil.showShort(mContext, baseCallback.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(int type, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        // Both request types share this generic error toast; the code and error text go only to
        // the log.
        ToastUtil.showShort(mContext, getString(R.string.http_error));
    }

    @OnClick({R.id.tv_withdraw_balance_all, R.id.tv_select_bank_card, R.id.tv_apply_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_balance_all:
                // Copies the full balance as text, for example 123.45, into the amount field and
                // puts the cursor after it.
                etWithdrawAmount.setText(balance + "");
                etWithdrawAmount.setSelection(etWithdrawAmount.getText().length());
                break;
            case R.id.tv_select_bank_card:
                // The picked card comes back through onActivityResult as a serializable extra
                // under the key bank_card.
                startActivityForResult(new Intent(mContext, BankCardManageActivity.class), INTENT_SELECT_BANK);
                break;
            case R.id.tv_apply_withdraw:

                double amount;
                try {
                    // Empty or non-numeric input throws here and gets the same minimum-amount
                    // toast as a number below 1.
                    amount = Double.parseDouble(etWithdrawAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(mContext, "提现金额不得小于1元");
                    return;
                }
                if (amount < 1) {
                    ToastUtil.showShort(mContext, "提现金额不得小于1元");
                    return;
                }
                if (bankCard == null) {
                    ToastUtil.showShort(mContext, "请先添加银行卡");
                    return;
                }
                TaoWithdrawBean taoWithdrawBean = new TaoWithdrawBean();
                // Converts units to integer hundredths. BigDecimal.valueOf uses the double's
                // shortest decimal string, so 12.34 becomes exactly 1234, while 12.345 becomes
                // 1234.5 and intValue truncates it to 1234.
                taoWithdrawBean.setAmount(BigDecimal.valueOf(amount).movePointRight(2).intValue());
                taoWithdrawBean.setUid(AppGlobals.userInfo.getUid());
                taoWithdrawBean.setBankCardId(bankCard.getId());
                // The reply comes back to onSuccess with type 4027.
                UserManager.getInstance().withDrawToBankCard(taoWithdrawBean, this);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the current card stays selected.
        if (resultCode == RESULT_OK && requestCode == INTENT_SELECT_BANK) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The picked card replaces the one from the list reply and is shown in the panel,
                // which is made visible even if the list was empty.
                GetBankCardListCallback.DataBean.RecordsBean bankCard = (GetBankCardListCallback.DataBean.RecordsBean) extras.getSerializable("bank_card");
                this.bankCard = bankCard;
                llCardInfo.setVisibility(View.VISIBLE);

                tvRealName.setText(bankCard.getUserName());
                tvAccountBank.setText(bankCard.getBankName());
                tvBankCardNo.setText(bankCard.getCardNo());
                tvLeftPhoneNo.setText(bankCard.getPhone());
            }
        }
    }
}
