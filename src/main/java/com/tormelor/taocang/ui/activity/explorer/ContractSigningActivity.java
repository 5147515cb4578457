/*
 * Shows a contract either for signing or for read-only viewing, chosen by the is_from_order_list
 * extra. getContractIntent sets that flag, and an intent without it, as EnsureOrderActivity sends,
 * defaults to signing mode.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;

public class ContractSigningActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAgree;
    private TextView tvTitle;

    public static Intent getContractIntent(Context context, boolean isFormOrderList){
        Intent intent = new Intent(context, ContractSigningActivity.class);
        intent.putExtra("is_from_order_list", isFormOrderList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_signing);
        initView();
        initData();
    }

    private void initData() {
        boolean isFormOrderList = getIntent().getBooleanExtra("is_from_order_list", false);
        // From an order list the title reads look_for_contract and the agree button is hidden, so
        // no result is returned from this screen.
        tvTitle.setText(isFormOrderList?getString(R.string.look_for_contract):getString(R.string.contract_signing));
        tvAgree.setVisibility(isFormOrderList?View.GONE:View.VISIBLE);
    }

    private void initView() {
        View v = findViewById(R.id.tl_contract_title_view);
        v.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvTitle = v.findViewById(R.id.tv_toolbar_title_title);
        tvAgree = findViewById(R.id.tv_contract_signing_agree);


        tvAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contract_signing_agree:
                Intent intent = new Intent();
                intent.putExtra("signingStatus", true);
                // Reports signingStatus true with RESULT_OK; the caller's onActivityResult uses it
                // to mark the contract as signed.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
