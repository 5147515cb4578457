/*
 * Shows the release contract screen and, when the user taps the agree view, returns an OK result
 * carrying signingStatus true to the activity that started it, then closes.
 */
package com.tormelor.taocang.ui.activity.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;

public class ReleaseContractActivity extends BaseActivity {
	@BindView(R.id.tv_agree)
	TextView tvAgree;

	private void initView() {
		View titleBar = findViewById(R.id.title_bar);
		// Paints the title bar white and fills its title with the contract text resource.
		titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
		TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
		tvTitle.setText(getString(R.string.contract_content));
	}
	
	private void initData() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_contract);
		// Binding must follow setContentView, since ButterKnife looks up tvAgree in the content
		// that was just set.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@OnClick(R.id.tv_agree)
	public void onViewClicked() {
		Intent intent = new Intent();
		intent.putExtra("signingStatus", true);
		// Backing out without tapping agree leaves the default canceled result with no
		// signingStatus extra.
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
