/*
 * Lists every image path in the device's external image store, newest first, in a grid where taps
 * add or remove paths up to a limit. Paths preset by the caller are drawn as checked, but they
 * ignore taps and are never returned. The click listener changes resultList and the adapter reads
 * it on each redraw. The done button sends the list back only when it is not empty. The nested
 * intent class writes the extras that onCreate reads.
 */
package com.tormelor.taocang.ui.activity.release;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.util.image.SelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: a grid of the device's photos, newest first. The paths passed in with
 * setSelectedPaths show as already chosen; up to maxTotal minus the caller's "albumCount" more can
 * be chosen, and "完成" returns only those new paths, under "select_result".
 */
public class PhotoPickerActivity extends BaseActivity {

    /**
     * These extra keys are shared by the nested intent, which writes them, and onCreate, which
     * reads them.
     */
    private static final String EXTRA_RESULT = "select_result";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_SHOW_CAMERA = "show_camera";
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private final List<String> photoPaths = new ArrayList<>();
    private final ArrayList<String> resultList = new ArrayList<>();
    private ArrayList<String> selectedPaths;
    private int maxCount;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        // This is the room left: the total minus what the caller already holds. A total of 9 with
        // albumCount 3 allows 6 picks, and with neither extra set it is 1 - 0 = 1. A value of zero
        // or less makes every new tap show the limit toast.
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 1) - intent.getIntExtra("albumCount", 0);
        selectedPaths = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        // Photos are loaded synchronously before the adapter is created, so the grid has the full
        // list when it is first laid out.
        loadPhotos();

        GridView gvPhotos = findViewById(R.id.gv_photos);
        adapter = new PhotoAdapter();
        gvPhotos.setAdapter(adapter);
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photoPaths.get(position);
                // Preset paths are shown checked but cannot be toggled.
                if (selectedPaths.contains(path)) {
                    return;
                }
                // A tap on an already chosen path removes it even at the limit. Only adding is
                // blocked once resultList holds maxCount paths.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                } else if (resultList.size() >= maxCount) {
                    ToastUtil.showShort(mContext, R.string.msg_amount_limit);
                    return;
                } else {
                    resultList.add(path);
                }
                // Redraws the cells so each check mark is recomputed from both lists.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen this is a cancel, so the caller starts no upload.
                if (!resultList.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, resultList));
                }
                finish();
            }
        });
    }

    private void loadPhotos() {
        // Only the file path column is read, sorted by last-modified time from newest to oldest.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                photoPaths.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, and the image and check state below are set for every
            // position, so nothing carries over from a cell's previous position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_picker, parent, false);
            }
            String path = photoPaths.get(position);
            GlideUtils.loadPhotoWithTransformation(mContext, path, (ImageView) convertView.findViewById(R.id.iv_photo), 0);
            // A cell is checked when its path is either preset or newly chosen.
            convertView.findViewById(R.id.iv_check).setSelected(selectedPaths.contains(path) || resultList.contains(path));
            return convertView;
        }
    }

    /**
     * The picker's launch intent; callers start it for a result.
     */
    public static class PhotoPickerIntent extends Intent {

        /**
         * Targets PhotoPickerActivity, and each setter stores one extra on this intent.
         */
        public PhotoPickerIntent(Context context) {
            super(context, PhotoPickerActivity.class);
        }

        public void setSelectModel(SelectModel model) {
            putExtra(EXTRA_SELECT_MODE, model);
        }

        public void setShowCarema(boolean showCamera) {
            putExtra(EXTRA_SHOW_CAMERA, showCamera);
        }

        /**
         * Read back as max_select_count, which defaults to 1 when never set.
         */
        public void setMaxTotal(int total) {
            putExtra(EXTRA_SELECT_COUNT, total);
        }

        public void setSelectedPaths(ArrayList<String> paths) {
            putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, paths);
        }
    }
}
