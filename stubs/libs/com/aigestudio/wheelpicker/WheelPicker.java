// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker): the WheelPicker view.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of rows, one of them selected (dark and bold, the others grey). Tapping a row
 * selects it and tells the listener; setSelectedItemPosition selects one without telling it.
 */
public class WheelPicker extends ScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#AAAAAA");

    private final LinearLayout rows;
    private final List<Object> data = new ArrayList<>();
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The library's WheelPicker is a View that draws a turning wheel and picks whatever row stops
     * at its centre. This stub is a ScrollView of plain rows picked by tapping, and attrs goes
     * only to ScrollView, so the library's own wheel attributes set in XML have no effect.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        rows.removeAllViews();
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        for (int i = 0; i < this.data.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(String.valueOf(this.data.get(i)));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onItemSelected(WheelPicker.this, WheelPicker.this.data.get(position), position);
                    }
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        select(selectedPosition < this.data.size() ? selectedPosition : 0);
    }

    public void setSelectedItemPosition(int position) {
        select(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(final int position) {
        selectedPosition = position;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            row.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            row.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (position >= 0 && position < rows.getChildCount()) {
            post(new Runnable() {
                @Override
                public void run() {
                    View row = rows.getChildAt(position);
                    if (row != null) {
                        smoothScrollTo(0, Math.max(0, row.getTop() - (getHeight() - row.getHeight()) / 2));
                    }
                }
            });
        }
    }
}
