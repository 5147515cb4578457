/*
 * Drives the favourite and follow features through real screens under Robolectric. Each test
 * registers users with signIn, seeds pieces into the stub CollectStore, then builds activities and
 * clicks their views. The tests treat AppGlobals.userInfo and token as the sign-in state: clearing
 * both makes a screen act signed out, and a later signIn makes the same open screen act for the
 * new user. Asynchronous work is awaited with idleUntil polling a label or an adapter count, and
 * Screens.startNext picks up the activity the last click queued.
 */
package com.tormelor.taocang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.stub.backend.CollectStore;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupProductDetailActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.FollowFriendActivity;
import com.tormelor.taocang.ui.activity.mine.FollowProductActivity;
import com.tormelor.taocang.ui.activity.mine.MineShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourite collections, followed shops, and the lists of both. */
public class FollowJobTest extends AppTestBase {

    @Test
    public void favouriteTogglesByStateFromTheDetailAndFromAGroupProductAfterALogin() {
        // The uid comes from the user that signIn returns; that sign-in is then cleared, so the
        // detail screen first opens signed out.
        int seller = signIn("13700000601", "pass601").getUid();
        int id = CollectStore.addOnSale(seller, "朱泥紫砂壶", 6, 2, 50_000);
        // With both globals cleared, the collect click answers with the sign-in toast and the
        // label stays at its unfavourited text.
        AppGlobals.userInfo = null;
        AppGlobals.token = "";
        ExplorerDetailActivity detail = openDetail(id);
        TextView state = detail.findViewById(R.id.tv_collect_status);
        detail.findViewById(R.id.ll_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", state.getText().toString());

        // A different user from the seller signs in while the screen stays open; the next click
        // acts for this user without rebuilding the activity.
        signIn("13700000602", "pass602");
        detail.findViewById(R.id.ll_collect).performClick();
        // The label only flips once the favourite request answers, so the test polls instead of
        // asserting at once.
        idleUntil(() -> state.getText().toString().equals("已收藏"));
        // The favourite is also checked in the followed-collections list (page 1, size 20), so a
        // label change without a stored favourite fails here.
        assertTrue(call(2002, cb -> CollectApiManager.getInstance().getFollowCollectList(1, 20, cb)).contains("朱泥紫砂壶"));
        // A second click on the same control removes the favourite, so the control toggles by its
        // current state.
        detail.findViewById(R.id.ll_collect).performClick();
        idleUntil(() -> state.getText().toString().equals("收藏"));
        assertTrue(!call(2002, cb -> CollectApiManager.getInstance().getFollowCollectList(1, 20, cb)).contains("朱泥紫砂壶"));

        // The intent comes from the screen's own static startActivity helper, so the extras match
        // what the app itself sends.
        Activity group = Robolectric.buildActivity(DailyGroupProductDetailActivity.class,
                DailyGroupProductDetailActivity.startActivity(RuntimeEnvironment.getApplication(), "dailyGroup", 13)).setup().get();
        TextView groupState = group.findViewById(R.id.tv_collect);
        // The first click waits until the unfavourited label shows, so the toggle starts from a
        // known state.
        idleUntil(() -> groupState.getText().toString().equals("收藏"));
        groupState.performClick();
        idleUntil(() -> groupState.getText().toString().equals("已收藏"));
        groupState.performClick();
        idleUntil(() -> groupState.getText().toString().equals("收藏"));
    }

    @Test
    public void followTheShopkeeperAndOpenTheShop() {
        int seller = signIn("13700000701", "pass701").getUid();
        // The buyer's uid is needed to post the review that the shop page shows later.
        int buyer = signIn("13700000702", "pass702").getUid();
        int id = CollectStore.addOnSale(seller, "商代青铜爵", 4, 1, 300_000);
        // One five-star review gives the shop a single rated comment, which the checks below
        // expect as a 100% rating and a listed comment.
        CollectStore.review(id, buyer, 5, "开门真品，好评");
        AppGlobals.userInfo = null;
        AppGlobals.token = "";
        ExplorerDetailActivity detail = openDetail(id);
        TextView follow = detail.findViewById(R.id.tv_follow);
        follow.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        signIn("13700000702", "pass702");
        follow.performClick();
        idleUntil(() -> follow.getText().toString().equals("已关注"));
        // A freshly built detail for the same piece must also read 已关注, so the follow has to be
        // stored and not only set on the old view.
        assertTrue(openDetail(id).<TextView>findViewById(R.id.tv_follow).getText().toString().equals("已关注"));

        detail.findViewById(R.id.tv_shop).performClick();
        MineShopActivity shop = Screens.startNext(MineShopActivity.class);
        // The shop is ready once it lists the seller as 用户0701, matching the last four digits of
        // the seller's phone 13700000701, together with the piece.
        idleUntil(() -> Screens.texts(shop).contains("用户0701") && Screens.texts(shop).contains("商代青铜爵"));
        // One piece was put on sale and it has one five-star review, so the screen shows 1 and
        // 100%.
        assertEquals("1", shop.<TextView>findViewById(R.id.tv_onSale_count).getText().toString());
        assertEquals("100%", shop.<TextView>findViewById(R.id.tv_evaluate_degree).getText().toString());
        shop.findViewById(R.id.tv_comment_list).performClick();
        idleUntil(() -> Screens.texts(shop).contains("开门真品，好评"));
    }

    @Test
    public void followedShopsListOpensAShopAndUnfollowRemovesIt() {
        int seller = signIn("13700004101", "pass4101").getUid();
        CollectStore.addOnSale(seller, "核雕", 6, 1, 20_000);
        signIn("13700004102", "pass4102");
        // The follow is made directly through the API, so the list screen opens with exactly one
        // followed shop.
        call(4020, cb -> UserManager.getInstance().followShop(seller, cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // Idling the main looper lets the Mine tab finish switching before its follow row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_follow_friends).performClick();
        FollowFriendActivity follows = Screens.startNext(FollowFriendActivity.class);
        RecyclerView list = follows.findViewById(R.id.rv_follow);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(follows).contains("用户4101"));

        BrowseJobTest.click(list, 0);
        // The shop screen must receive the followed seller's uid under the user_id extra.
        assertEquals(seller, Screens.startNext(MineShopActivity.class).getIntent().getIntExtra("user_id", 0));
        // Unfollow goes through a confirm dialog; only the dialog's tv_ensure click sends it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_action).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ensure).performClick();
        // The empty hint showing and a count of zero prove the row was dropped after the unfollow.
        idleUntil(() -> follows.findViewById(R.id.rl_empty_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void followedCollectionsListOpensEach() {
        int seller = signIn("13700004201", "pass4201").getUid();
        int id = CollectStore.addOnSale(seller, "田黄印章", 6, 1, 990_000);
        signIn("13700004202", "pass4202");
        // Piece 13 is favourited first and the new piece second; the row positions checked below
        // rely on this order.
        call(2007, cb -> CollectApiManager.getInstance().addCollect(13, cb));
        call(2007, cb -> CollectApiManager.getInstance().addCollect(id, cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_follow_product).performClick();
        FollowProductActivity likes = Screens.startNext(FollowProductActivity.class);
        RecyclerView list = likes.findViewById(R.id.rv_follow);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(likes).contains("田黄印章"));

        BrowseJobTest.click(list, 0);                               // the newest: the collection
        assertEquals(id, Screens.startNext(ExplorerDetailActivity.class).getIntent().getIntExtra("collectId", 0));
        BrowseJobTest.click(list, 1);                               // a group product
        // The other row opens DailyGroupProductDetailActivity, also keyed by the collectId extra.
        assertEquals(13, Screens.startNext(DailyGroupProductDetailActivity.class).getIntent().getIntExtra("collectId", 0));
    }

    /**
     * Builds the detail screen for a piece through the collectId extra and waits until both the
     * title and the follow label are non-empty, so callers never click before the piece and its
     * follow state have loaded.
     */
    private static ExplorerDetailActivity openDetail(int id) {
        ExplorerDetailActivity detail = Robolectric.buildActivity(ExplorerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExplorerDetailActivity.class).putExtra("collectId", id)).setup().get();
        idleUntil(() -> !((TextView) detail.findViewById(R.id.tv_title)).getText().toString().isEmpty()
                && ((TextView) detail.findViewById(R.id.tv_follow)).getText().length() > 0);
        return detail;
    }
}
