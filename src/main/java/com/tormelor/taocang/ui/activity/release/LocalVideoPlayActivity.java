/*
 * Plays one of two videos bundled as raw resources, chosen by the video_example intent extra,
 * under a title bar showing the release video example text.
 */
package com.tormelor.taocang.ui.activity.release;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;

public class LocalVideoPlayActivity extends BaseActivity {
    /**
     * Assigned only in initData when the extra is 1 or 2, and null otherwise.
     */
    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_local_video);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing extra reads as 0, which closes the screen at once; values other than 0, 1 and
        // 2 leave the screen open with no video.
        int videoExample = getIntent().getIntExtra("video_example", 0);
        if (videoExample == 0) {
            finish();
        } else if (videoExample == 1) {
            // An android.resource URI built from the package name and raw resource id points to
            // the bundled file; setVideoURI after setVideoPath sets the same source again.
            String HARDCODED_URI = "android.resource://" + getPackageName() + "/" + R.raw.video1;
            mVideoView = findViewById(R.id.videoview);
            mVideoView.setVideoPath(HARDCODED_URI);
            mVideoView.setVideoURI(Uri.parse(HARDCODED_URI));
            mVideoView.start();
        } else if (videoExample == 2) {
            String HARDCODED_URI = "android.resource://" + getPackageName() + "/" + R.raw.video2;
            mVideoView = findViewById(R.id.videoview);
            mVideoView.setVideoPath(HARDCODED_URI);
            mVideoView.setVideoURI(Uri.parse(HARDCODED_URI));
            mVideoView.start();
        }
    }

    /**
     * Runs before initData, so the title is set even when the screen finishes at once; the bar's
     * background is set to white.
     */
    private void initView() {
        View titleView = findViewById(R.id.layout_title);
        titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = titleView.findViewById(R.id.tv_title_name);
        tvTitle.setText(getString(R.string.release_video_example));
    }
}
