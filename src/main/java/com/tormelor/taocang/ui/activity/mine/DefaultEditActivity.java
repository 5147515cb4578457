/*
 * Provides a reusable one-field text editor that a caller configures and starts for a result,
 * receiving the edited text back. The nested Builder fills a parcelable CreateParams, and
 * startForResult puts it into the intent under a fixed key and starts the screen with its request
 * code. onCreate reads that object back, and the getParam accessors replace a missing object or
 * empty strings with defaults. initView then shows the title, prefills the text or a hint, applies
 * the length limit, keeps a live count and, on submit, returns the text under a second fixed key
 * in the starting intent.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.util.ToastUtil;

public class DefaultEditActivity extends BaseActivity {

    private CreateParams createParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_edit);
        // Null when the extra is absent; every getParam accessor checks for that.
        createParams = getIntent().getParcelableExtra("base.edit.activity.create.params");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        createParams = null;
    }

    private void initView() {
        View titleBarView = findViewById(R.id.layout_title_bar);
        titleBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView titleTextView = titleBarView.findViewById(R.id.tv_title_bar);
        titleTextView.setText(getParamTitle());

        TextView rightBtn = findViewById(R.id.submit);
        final EditText edit = findViewById(R.id.et_dea_input);
        final TextView countView = findViewById(R.id.tv_dea_count);

        String content = getParamContent();
        if (TextUtils.isEmpty(content)) {
            String hint = getParamEditHint();
            if (!TextUtils.isEmpty(hint)) {
                edit.setHint(hint);
            }
        } else {
            edit.setText(content);
            // Puts the cursor after the prefilled text.
            edit.setSelection(content.length());
        }

        final int maxLength = getParamMaxLength();
        // Integer.MAX_VALUE, the default, means no limit, and a negative value also leaves input
        // unfiltered; with maxLength 20 typing stops at 20 characters.
        if (maxLength < Integer.MAX_VALUE && maxLength >= 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            }});
        }
        // content is never null here, since getParamContent maps null to an empty string; with no
        // prefill and no limit the counter is formatted with 0 and 2147483647.
        countView.setText(getString(R.string.base_create_post_title_count, content.length(), maxLength));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // charSequence is the whole text after the change, so the count follows deletions
                // and pastes as well as typing.
                String countStr = getString(R.string.base_create_post_title_count, charSequence.length(), maxLength);
                countView.setText(countStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = edit.getText().toString();
                if(TextUtils.isEmpty(content)) {
                    // Empty input is refused with a toast only when the caller disabled it;
                    // otherwise an empty string is returned.
                    if(!getParamAllowEmpty()) {
                        ToastUtil.showShort(mContext, R.string.base_edit_activity_tips_content_empty);
                        return;
                    } else {
                        content = "";
                    }
                }

                // Replying with the starting intent means the result also carries the original
                // parameters extra next to the content.
                Intent intent = getIntent();
                intent.putExtra("base.edit.activity.content", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private String getParamTitle() {
        return null == createParams || TextUtils.isEmpty(createParams.title) ? "" : createParams.title;
    }

    private String getParamContent() {
        return null == createParams || TextUtils.isEmpty(createParams.content) ? "" : createParams.content;
    }

    private String getParamEditHint() {
        return null == createParams || TextUtils.isEmpty(createParams.editHint) ? "" : createParams.editHint;
    }

    private int getParamMaxLength() {
        // Without parameters there is no length limit.
        return null == createParams ? Integer.MAX_VALUE : createParams.maxLength;
    }

    private boolean getParamAllowEmpty() {
        // Without parameters empty input is allowed, matching the CreateParams constructor
        // default.
        return null == createParams || createParams.allowEmpty;
    }

    /**
     * Holds the editor settings that travel in the intent; writeToParcel and the Parcel
     * constructor must handle the fields in the same order, or values land in the wrong fields.
     */
    private static class CreateParams implements Parcelable {
        int requestCode;
        String title;
        String editHint;
        String content;
        int maxLength;
        boolean allowEmpty;

        CreateParams(int requestCode) {
            this.requestCode = requestCode;
            // Defaults mean no length limit and empty input allowed; the strings stay null and the
            // accessors turn them into empty strings.
            this.maxLength = Integer.MAX_VALUE;
            this.allowEmpty = true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.requestCode);
            dest.writeString(this.title);
            dest.writeString(this.editHint);
            dest.writeString(this.content);
            dest.writeInt(this.maxLength);
            dest.writeInt(this.allowEmpty ? 1 : 0);
        }

        CreateParams(Parcel source) {
            this.requestCode = source.readInt();
            this.title = source.readString();
            this.editHint = source.readString();
            this.content = source.readString();
            this.maxLength = source.readInt();
            // writeToParcel stores allowEmpty as 1 or 0, so only 1 reads back as true.
            this.allowEmpty = source.readInt() > 0;
        }

        public static final Creator<CreateParams> CREATOR = new Creator<CreateParams>() {
            @Override
            public CreateParams createFromParcel(Parcel source) {
                return new CreateParams(source);
            }

            @Override
            public CreateParams[] newArray(int size) {
                return new CreateParams[size];
            }
        };
    }

    /**
     * Each setter changes the one CreateParams this builder owns and returns the builder, so calls
     * chain before startForResult.
     */
    public static class Builder {
        private CreateParams params;

        public Builder(int requestCode) {
            params = new CreateParams(requestCode);
        }

        public Builder setTitle(String text) {
            params.title = text;
            return this;
        }

        public Builder setEditHint(String hint) {
            params.editHint = hint;
            return this;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            params.maxLength = maxLength;
            return this;
        }

        public Builder setAllowEmpty(boolean allowEmpty) {
            params.allowEmpty = allowEmpty;
            return this;
        }

        public void startForResult(Activity activity) {
            Intent intent = new Intent(activity, DefaultEditActivity.class);
            intent.putExtra("base.edit.activity.create.params", params);
            // The caller receives the result in its onActivityResult under the request code given
            // to the Builder.
            activity.startActivityForResult(intent, params.requestCode);
        }
    }
}
