/*
 * Plays back a recorded video passed in the intent extras under "collectVideo". The file URL goes
 * to the JZ player and the cover URL becomes the player's thumbnail. The videoPlayer field is
 * filled by ButterKnife.bind, which must run before initData uses it. Back presses and pauses are
 * routed through static JZVideoPlayer helpers.
 */
package com.tormelor.taocang.ui.activity.release;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.util.GlideUtils;

/**
 * 视频回顾界面 直播回顾
 */
public class VideoReviewActivity extends BaseActivity {

    @BindView(R.id.video_player)
    JZVideoPlayerStandard videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_review);
        // Binding must follow setContentView, because it looks up video_player in the inflated
        // layout; binding earlier would fail to find the view.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        View titleBar = findViewById(R.id.header_layout);
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = titleBar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.product_live));

    }

    private void initData() {

        Bundle extras = getIntent().getExtras();
        // If there are no extras, or no "collectVideo" entry, the player is never set up and the
        // screen shows only its title.
        if (null != extras) {
            GetHomeVideoCallback.DataBean.RecordsBean video = (GetHomeVideoCallback.DataBean.RecordsBean)
                    extras.getSerializable("collectVideo");
            if (null != video) {
                String fileUrl = video.getFileUrl();
                String coverUrl = video.getCoverUrl();
                // Sets up the player in the normal, non-fullscreen window mode, with an empty
                // string as the on-screen title.
                videoPlayer.setUp(fileUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                // The cover is loaded into the player's own thumbImageView, so it appears until
                // playback starts.
                GlideUtils.loadVideoCoverImage(mContext, coverUrl, videoPlayer.thumbImageView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JZVideoPlayer.releaseAllVideos() runs on every pause, after super.onPause().
        JZVideoPlayer.releaseAllVideos();
    }

}
