// Stand-in for the Matisse picker library (com.zhihu.matisse): its picker screen.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images (or videos, when only video types are asked for), newest first.
 * Tapping an item chooses it or lets it go, up to the maximum; "确定" hands the chosen Uris back.
 * Its views are built in code.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    /** Set by SelectionCreator.imageEngine; without one the thumbnails stay blank. */
    public static ImageEngine imageEngine;

    private static final int BAR_COLOR = Color.parseColor("#1D282C");
    private static final int CHECKED_COLOR = Color.parseColor("#1E8AE8");
    private static final int UNCHECKED_COLOR = Color.parseColor("#66000000");

    private final List<Uri> items = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private boolean countable;
    private int maxSelectable;
    private int cellSize;
    private TextView applyView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        String[] mimeTypes = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
        countable = getIntent().getBooleanExtra(EXTRA_COUNTABLE, false);
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        boolean video = isAllVideo(mimeTypes);
        // Only the images table is read, or the videos table when every type asked for is video.
        // It is read once, on the main thread, so a mix of image and video types lists images
        // alone. Matisse's own picker loads in the background, can list images and videos together
        // and lets the user switch albums.
        loadItems(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeTypes);
        // The grid always has three columns of screen-width/3 cells, while Matisse takes the
        // column count from its spanCount setting.
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(BAR_COLOR);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = barText(video ? "选择视频" : "选择图片");
        title.setGravity(Gravity.CENTER);
        applyView = barText("");
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(applyView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        if (items.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            empty.setTextColor(Color.GRAY);
            empty.setText(video ? "没有可选的视频" : "没有可选的图片");
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            adapter = new GridAdapter();
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap anywhere on a cell toggles it, and there is no preview screen here. In
                    // Matisse, tapping the thumbnail opens a preview and the check box does the
                    // selecting.
                    toggle(items.get(position));
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateApply();
    }

    private static boolean isAllVideo(String[] mimeTypes) {
        if (mimeTypes == null || mimeTypes.length == 0) {
            return false;
        }
        for (String type : mimeTypes) {
            if (!type.startsWith("video/")) {
                return false;
            }
        }
        return true;
    }

    private void loadItems(Uri table, String[] mimeTypes) {
        String where = null;
        if (mimeTypes != null && mimeTypes.length > 0) {
            StringBuilder in = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
            for (int i = 0; i < mimeTypes.length; i++) {
                in.append(i == 0 ? "?" : ",?");
            }
            where = in.append(")").toString();
        }
        Cursor cursor = getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                where, where == null ? null : mimeTypes, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                items.add(ContentUris.withAppendedId(table, cursor.getLong(0)));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(Uri uri) {
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= maxSelectable) {
            Toast.makeText(this, "最多只能选择" + maxSelectable + "项", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        applyView.setEnabled(!selected.isEmpty());
        applyView.setTextColor(selected.isEmpty() ? Color.GRAY : Color.WHITE);
        applyView.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + ")");
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView thumb = new ImageView(MatisseActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(MatisseActivity.this);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(24), dp(24),
                        Gravity.TOP | Gravity.END);
                checkParams.setMargins(dp(6), dp(6), dp(6), dp(6));
                cell.addView(check, checkParams);
            }
            Uri uri = items.get(position);
            ImageView thumb = (ImageView) cell.getChildAt(0);
            if (imageEngine != null) {
                imageEngine.loadThumbnail(MatisseActivity.this, cellSize,
                        new ColorDrawable(Color.DKGRAY), thumb, uri);
            }
            TextView check = (TextView) cell.getChildAt(1);
            int index = selected.indexOf(uri);
            check.setBackgroundColor(index >= 0 ? CHECKED_COLOR : UNCHECKED_COLOR);
            check.setText(index < 0 ? "" : countable ? String.valueOf(index + 1) : "✓");
            return cell;
        }
    }
}
