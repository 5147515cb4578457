package com.tormelor.taocang.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框：文字过长时以省略号结尾。
 * Android draws the ellipsis only while the text can't be typed into (no key listener); while it
 * can, long text scrolls as in any EditText, and on losing focus it goes back to its start.
 */
public class EllipsisEditText extends EditText {

    public EllipsisEditText(Context context) {
        this(context, null);
    }

    public EllipsisEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EllipsisEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            scrollTo(0, getScrollY());
        }
    }
}
