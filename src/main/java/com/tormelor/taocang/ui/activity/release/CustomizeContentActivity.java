/*
 * Shows a single text field for a custom tag of at most five characters and hands the entered text
 * back to the screen that started it. onCreate must look up the views before initEvent registers
 * the activity as click listener and text watcher. onTextChanged trims overlong input and keeps
 * the counter current. onClick either returns a non-empty tag with RESULT_OK or closes without a
 * result.
 */
package com.tormelor.taocang.ui.activity.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.SoftKeyboardUtils;
import com.tormelor.taocang.util.ToastUtil;

public class CustomizeContentActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    private Button btnCancel;
    private EllipsisEditText etCustomizeTag;
    private TextView tvWordCount;
    private Button btnEnsure;
    private static String BUNDLE_CUSTOMIZE_TAG = "bundle_customize_tag";

    /**
     * Builds the launch intent, storing position under the bundle key; the tag only comes back to
     * a caller that started this intent for a result.
     */
    public static Intent getCustomizeContent(Context context, int position) {
        Intent intent = new Intent(context, CustomizeContentActivity.class);
        intent.putExtra(BUNDLE_CUSTOMIZE_TAG, position);
        return intent;
    }

    private void initEvent() {
        btnCancel.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);
        etCustomizeTag.addTextChangedListener(this);
    }

    private void initView() {
        etCustomizeTag = findViewById(R.id.et_customize_tag);
        tvWordCount = findViewById(R.id.tv_word_count);
        btnCancel = findViewById(R.id.btn_cancel);
        btnEnsure = findViewById(R.id.btn_ensure);
    }

    @Override
    public void onClick(View v) {
        // Ensure hides the keyboard before checking; an empty field shows a centred toast and
        // keeps the screen open, while text of only spaces is not empty and is returned as it is.
        switch (v.getId()) {
            case R.id.btn_ensure:
                SoftKeyboardUtils.hideSoftKeyboard(CustomizeContentActivity.this);
                String etTagContent = etCustomizeTag.getText().toString();
                if (TextUtils.isEmpty(etTagContent)) {
                    Toast toast = Toast.makeText(CustomizeContentActivity.this, "内容不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    //将用户输入的内容返回主界面
                    Intent intent = new Intent();

                    // The caller reads the tag back under the key collectTag.
                    intent.putExtra("collectTag", etTagContent);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btn_cancel:
                // Cancel sets no result, so the caller receives RESULT_CANCELED with no data.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_content);
        // Views must be looked up before initEvent attaches listeners, or it would call methods on
        // null fields.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cut the tag back to five characters once it grows longer
        if (s.length() >= 6) {
            SoftKeyboardUtils.hideSoftKeyboard(CustomizeContentActivity.this);
            // setText re-enters onTextChanged with five characters, which then updates the
            // counter; for example, typing a sixth letter after abcde leaves abcde, and a pasted
            // eight-letter tag keeps its first five.
            etCustomizeTag.setText(s.subSequence(0, 5));
            ToastUtil.showShort(this, "最多可输入五个字符");
            return;
        }
        // The counter is filled from the current length and the limit of five, and is only
        // refreshed for lengths under six, so it never shows more than the limit.
        String format = getString(R.string.word_format, s.length(), 5);
        tvWordCount.setText(format);
    }

    private void initData() {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
