/*
 * Exercises two flows with Robolectric: the product video list, whose first item opens
 * VideoReviewActivity and starts its JZVideoPlayer, and sharing a collection from
 * ExplorerDetailActivity. Sharing is tried first with AppGlobals.userInfo set to null, then with
 * the signed-in user put back, through each of the four targets in the share sheet.
 */
package com.tormelor.taocang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.adapter.VideoAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.stub.backend.CollectStore;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.home.ProductVideoActivity;
import com.tormelor.taocang.ui.activity.release.VideoReviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayer;

/** Product videos and the video screen; sharing a collection. */
public class VideoShareJobTest extends AppTestBase {

    @Test
    public void productVideosListOpensTheVideoScreenWhichStartsPlaying() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_video).performClick();
        ProductVideoActivity videos = Screens.startNext(ProductVideoActivity.class);
        RecyclerView list = videos.findViewById(R.id.rv_video);
        // The adapter fills only after the list request returns, so the test waits for data before
        // reading item 0.
        idleUntil(() -> !((VideoAdapter) list.getAdapter()).getsData().isEmpty());
        // the newest video comes first: a seeded one, or one that another test's release added
        GetHomeVideoCallback.DataBean.RecordsBean first =
                (GetHomeVideoCallback.DataBean.RecordsBean) ((VideoAdapter) list.getAdapter()).getItem(0);
        assertTrue(Screens.texts(videos).contains(first.getTitle()));

        BrowseJobTest.click(list, 0);
        VideoReviewActivity screen = Screens.startNext(VideoReviewActivity.class);
        JZVideoPlayer player = screen.findViewById(R.id.video_player);
        // The video screen gets the first item's file URL as the player's current URL.
        assertEquals(first.getFileUrl(), player.getCurrentUrl());
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;     // the mobile-data tip is the user's to answer
        player.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the start click and one idle, the player has only reached its preparing state.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // Releases the player so its static playing state does not carry into later tests.
        JZVideoPlayer.releaseAllVideos();
    }

    @Test
    public void shareACollectionAfterALoginRunsToTheSdkStandIns() {
        // The collection is put on sale directly in CollectStore for this seller; the user is then
        // cleared so sharing is tried while logged out.
        int seller = signIn("13700000901", "pass901").getUid();
        int id = CollectStore.addOnSale(seller, "竹雕笔筒", 5, 2, 66_000);
        UserInfo user = AppGlobals.userInfo;
        AppGlobals.userInfo = null;
        ExplorerDetailActivity detail = Robolectric.buildActivity(ExplorerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExplorerDetailActivity.class).putExtra("collectId", id)).setup().get();
        idleUntil(() -> Screens.texts(detail).contains("竹雕笔筒"));
        detail.findViewById(R.id.ll_share).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        AppGlobals.userInfo = user;
        // Every share target closes the sheet after its tap, and the detail screen stays open
        // through all four.
        for (int option : new int[]{R.id.iv_qq, R.id.iv_qzone, R.id.iv_wx, R.id.iv_wx_circle}) {
            detail.findViewById(R.id.ll_share).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(option).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(sheet.isShowing());
        }
        assertFalse(detail.isFinishing());
    }
}
