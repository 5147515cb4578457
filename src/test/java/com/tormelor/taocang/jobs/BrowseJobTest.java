/*
 * Drives the browsing screens under Robolectric: the home feed, the explorer list with its
 * category, sale-area and sort filters and its paging, search, and the collection detail.
 * CollectStore adds pieces where a test needs them. Each test builds MainActivity or a detail
 * activity, acts through clicks and synthetic touch events, then waits with idleUntil for
 * asynchronous answers to reach the lists. The static helpers read rows out of a
 * BaseRecyclerAdapter, lay a list out so its view holders exist, fake pull gestures and find the
 * visible fragment. BuyJobTest reuses assertEachRowOnce.
 */
package com.tormelor.taocang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.collection.unshelved.ExplorerFragment;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.stub.backend.CollectStore;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupProductDetailActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.home.ProductVideoActivity;
import com.tormelor.taocang.ui.activity.home.SearchActivity;
import com.tormelor.taocang.util.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

/** Browsing the collections the backend stand-in holds, as a new user does. */
public class BrowseJobTest extends AppTestBase {

    /**
     * Checks the home texts and category counts, and that a refresh keeps the strip the same size.
     * Tapping one category three times before its list arrives must still list each product once.
     * Then each entry point must start its activity, and the eyes area must switch to the explorer
     * showing only sale area 2.
     */
    @Test
    public void homeFeedShowsItsPartsAndLeadsOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = main.findViewById(R.id.ry_product);
        RecyclerView videos = main.findViewById(R.id.ry_video);
        // Both lists fill asynchronously, and waiting on only one would let Screens.texts miss the
        // other's titles. The video list is read through getsData directly because records() casts
        // to collection rows.
        idleUntil(() -> !records(products).isEmpty() && !((BaseRecyclerAdapter<?>) videos.getAdapter()).getsData().isEmpty());
        String home = Screens.texts(main);
        for (String part : new String[]{"淘藏上线啦", "瓷器", "杂项", "每日拼团·", "清代青花缠枝莲纹盘"}) {
            assertTrue(part, home.contains(part));
        }
        // The comment's 6 categories at 8 a page give ceil(6/8) = 1 page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.gv_type)).getAdapter().getCount());   // 6 categories, 8 a page
        RecyclerView strip = main.findViewById(R.id.ry_cate);
        assertEquals(7, strip.getAdapter().getItemCount());                                       // "all" and 6
        // pullDown fires the refresh listener itself, so this really reloads the categories; the
        // strip must still hold 7 afterwards rather than grow.
        pullDown(main.findViewById(R.id.swipe_refresh));                                          // refresh: the same again
        idleUntil(() -> !((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals(7, strip.getAdapter().getItemCount());
        // click lays the strip out, taps position 1 and idles. The two raw taps below go in before
        // their answers, so three loads of the same category overlap until settle drains them.
        click(strip, 1);                                                                           // a category
        View category = strip.findViewHolderForAdapterPosition(1).itemView;
        category.performClick();                                                                   // twice more, before
        category.performClick();                                                                   // its list has come
        settle();
        // Overlapping answers appended one after another would repeat ids and fail this.
        assertEachRowOnce(products);

        click(products, 0);
        // getIntExtra returns 0 when the extra is absent, so a missing collectId shows as 0 here.
        assertEquals(records(products).get(0).getId(),
                Screens.startNext(ExplorerDetailActivity.class).getIntent().getIntExtra("collectId", 0));
        main.findViewById(R.id.iv_search).performClick();
        Screens.startNext(SearchActivity.class);
        main.findViewById(R.id.ll_video).performClick();
        Screens.startNext(ProductVideoActivity.class);
        main.findViewById(R.id.iv_daily_group).performClick();
        Screens.startNext(DailyGroupActivity.class);
        main.findViewById(R.id.ll_left_ad).performClick();
        Screens.startNext(DailyGroupProductDetailActivity.class);

        main.findViewById(R.id.rl_eyes).performClick();           // the eyes area, through the event bus
        // Idling delivers the posted switch; until then shown would throw because the explorer
        // fragment is not yet visible.
        shadowOf(Looper.getMainLooper()).idle();
        ExplorerFragment explorer = shown(main, ExplorerFragment.class);
        RecyclerView found = explorer.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> !records(found).isEmpty());
        // Every row reached through the eyes area must carry sale area 2.
        for (GetCollectListCallback.DataBean.RecordsBean r : records(found)) {
            assertEquals(2, r.getSaleArea());
        }
    }

    /**
     * Adds a full page and then some in category 5, sets the category and sale area through the
     * picker and popup, sorts by price, and pages to the end. It then checks each sort direction
     * for price and id.
     */
    @Test
    public void exploreByCategorySaleAreaAndSortPagesOnUntilAShortPage() {
        int seller = signIn("13700000301", "pass301").getUid();
        for (int i = 0; i < 23; i++) {
            // Puts 21 pieces in sale area 1 and 2 in area 2, all in category 5. Prices are 7000 +
            // (i·7919) mod 1000, so i=1 gives 7919 and i=2 gives 7838. The prices differ from each
            // other and do not follow id order, which makes the price sort visible.
            CollectStore.addOnSale(seller, "木雕小件" + i, 5, i < 21 ? 1 : 2, 7_000 + (i * 7919) % 1000);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the category strip holds more than its single "all" entry before opening the
        // explorer.
        idleUntil(() -> ((RecyclerView) main.findViewById(R.id.ry_cate)).getAdapter().getItemCount() > 1);
        main.findViewById(R.id.ll_explorer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = shown(main, ExplorerFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A full first page holds 20 rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 20);

        page.findViewById(R.id.tv_cate_name).performClick();        // the category picker: 木器
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.picker_view)).getChildAt(0)).getChildAt(5).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("木器", ((TextView) page.findViewById(R.id.tv_cate_name)).getText().toString());
        // Category 5 holds area-2 rows as well, so the list must show a mix before the sale-area
        // filter narrows it.
        idleUntil(() -> all(list, r -> r.getCateId() == 5) && !all(list, r -> r.getSaleArea() == 1));
        page.findViewById(R.id.ib_sale_type).performClick();       // the sale-area popup: area 1
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.icon_area_1).performClick();
        // The 21 area-1 pieces alone exceed one page, so the filtered first page is full again.
        idleUntil(() -> list.getAdapter().getItemCount() == 20 && all(list, r -> r.getCateId() == 5 && r.getSaleArea() == 1));
        page.findViewById(R.id.price_sort_entry).performClick();   // price, low to high
        // isSorted also needs more than one row, so an unloaded list never passes.
        idleUntil(() -> isSorted(records(list), true, true));
        Collect query = new Collect();
        query.setStatus(2);
        query.setCateId(5);
        query.setSaleArea(1);
        // Reads the total straight from the backend with the same status, category and sale area.
        // It must exceed one page (21 were added) and stay under two, so that one load-more ends
        // the list.
        int total = GsonUtils.string2Object(call(2001, cb -> CollectApiManager.getInstance().getCollectList(query, cb)),
                GetCollectListCallback.class).getData().getTotal();
        assertTrue(total > 20 && total < 40);
        pullUp(page.findViewById(R.id.smart_refresh));
        // One load-more brings the short second page, and the check after it shows the appended
        // rows keep low-to-high price order across the page boundary.
        idleUntil(() -> list.getAdapter().getItemCount() == total);
        assertTrue(isSorted(records(list), true, true));
        pullUp(page.findViewById(R.id.smart_refresh));             // the short page was the last
        shadowOf(Looper.getMainLooper()).idle();
        // A page shorter than 20 ends the paging, so a further pull adds nothing.
        assertEquals(total, list.getAdapter().getItemCount());

        // A second tap on the same entry reverses its direction.
        page.findViewById(R.id.price_sort_entry).performClick();   // price, high to low
        idleUntil(() -> isSorted(records(list), true, false));
        // The id entry starts ascending, and a second tap flips it, the same toggle as price.
        page.findViewById(R.id.id_sort_entry).performClick();      // newest last
        idleUntil(() -> isSorted(records(list), false, true));
        page.findViewById(R.id.id_sort_entry).performClick();      // newest first
        idleUntil(() -> isSorted(records(list), false, false));
    }

    @Test
    public void searchListsTheMatchesAndClearingListsAll() {
        int seller = signIn("13700000401", "pass401").getUid();
        int id = CollectStore.addOnSale(seller, "良渚玉琮", 2, 1, 880_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = Screens.startNext(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_product);
        // Waits for more than one item because an empty list still counts one row, the empty view.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // The unfiltered count, compared against after clearing.
        int all = list.getAdapter().getItemCount();

        ((EditText) search.findViewById(R.id.et_search)).setText("良渚");
        search.findViewById(R.id.tv_search).performClick();
        // A count of 1 could also be the empty view; the id check after it rules that out.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(id, records(list).get(0).getId());
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这样的藏品");
        search.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> search.findViewById(R.id.rl_empty_hint).getVisibility() == View.VISIBLE);
        // rl_cancel reloads the whole list, and the empty hint must hide again.
        search.findViewById(R.id.rl_cancel).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == all);
        assertEquals(View.GONE, search.findViewById(R.id.rl_empty_hint).getVisibility());

        // 21 matches are one more than a page, so the first search shows 20 and one load-more
        // brings the last.
        for (int i = 0; i < 21; i++) {
            CollectStore.addOnSale(seller, "汉代铜镜" + i, 6, 1, 50_000);
        }
        ((EditText) search.findViewById(R.id.et_search)).setText("汉代铜镜");
        search.findViewById(R.id.tv_search).performClick();
        search.findViewById(R.id.tv_search).performClick();                  // again before the first answer
        settle();
        // Exactly 20 shows that both answers were not appended, which would give 40.
        assertEquals(20, list.getAdapter().getItemCount());
        pullUp(search.findViewById(R.id.refresh));
        idleUntil(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void detailShowsTheCollectionItsShopkeeperAndComments() {
        int seller = signIn("13700000501", "pass501").getUid();
        int buyer = signIn("13700000502", "pass502").getUid();
        int id = CollectStore.addOnSale(seller, "宣德炉", 6, 1, 1_234_500);
        CollectStore.review(id, buyer, 5, "很满意");
        CollectStore.review(id, buyer, 4, "包装还可以更好");
        ExplorerDetailActivity detail = Robolectric.buildActivity(ExplorerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExplorerDetailActivity.class).putExtra("collectId", id)).setup().get();
        idleUntil(() -> Screens.texts(detail).contains("宣德炉，品相完好。"));
        String shown = Screens.texts(detail);
        // 12345.00 is the price 1234500 divided by 100 and shown to two decimals, the same step
        // BuyJobTest checks with 106 → 1.06.
        for (String part : new String[]{"宣德炉", "保真", "包邮", "北京市·朝阳区", "12345.00", "用户0501", "未认证", "90%"}) {
            assertTrue(part, shown.contains(part));
        }
        assertEquals("宣德炉", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner).getVisibility());   // pictures, no video
        // A piece added through addOnSale shows one picture in the image list.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.cd_image_list)).getAdapter().getItemCount());

        detail.findViewById(R.id.rl_order_comment).performClick();
        // Idling runs the switch to the comments view; the reviews then load asynchronously.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> Screens.texts(detail).contains("包装还可以更好"));
        assertTrue(Screens.texts(detail).contains("很满意"));

        ExplorerDetailActivity withVideo = Robolectric.buildActivity(ExplorerDetailActivity.class,   // a seeded one with a video
                new Intent(RuntimeEnvironment.getApplication(), ExplorerDetailActivity.class).putExtra("collectId", 1)).setup().get();
        // The player becomes visible only after the detail's answer, so the test waits on it
        // before checking that the banner is gone.
        idleUntil(() -> withVideo.findViewById(R.id.videoplayer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, withVideo.findViewById(R.id.banner).getVisibility());

        ExplorerDetailActivity gone = Robolectric.buildActivity(ExplorerDetailActivity.class,   // a piece no longer there
                new Intent(RuntimeEnvironment.getApplication(), ExplorerDetailActivity.class).putExtra("collectId", 999999)).setup().get();
        // An unknown id ends in this failure toast.
        idleUntil(() -> "数据加载失败，请返回重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Passes only if none of these taps throws while the detail has no data.
        for (int button : new int[]{R.id.tv_take_order, R.id.tv_shop, R.id.tv_follow}) {
            Screens.click(gone, button);   // nothing to ask about, open or follow
        }
    }

    /** The rows a list holds (its adapter counts one row, the empty view, when it holds none). */
    @SuppressWarnings("unchecked")
    static List<GetCollectListCallback.DataBean.RecordsBean> records(RecyclerView list) {
        // Copies the adapter's data so callers keep a stable list while the adapter changes; the
        // cast assumes the list shows collection rows.
        return new ArrayList<>((List<GetCollectListCallback.DataBean.RecordsBean>) ((BaseRecyclerAdapter<?>) list.getAdapter()).getsData());
    }

    /**
     * Fails and prints the ids when any id appears twice; used after taps that could start
     * overlapping loads.
     */
    static void assertEachRowOnce(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        records(list).forEach(r -> ids.add(r.getId()));
        // Compares the set size against the list size: ids [3, 5, 3] give 2 against 3.
        assertEquals(ids.toString(), new HashSet<>(ids).size(), ids.size());
    }

    private static boolean all(RecyclerView list, Predicate<GetCollectListCallback.DataBean.RecordsBean> test) {
        // allMatch is true on an empty list, so callers pair it with a count or a second
        // condition.
        return records(list).stream().allMatch(test);
    }

    /**
     * Checks each neighbour pair by price or by id, ascending when up is true; equal neighbours
     * pass either way. Prices 7000, 7919, 7838 fail an ascending check at the second pair.
     */
    private static boolean isSorted(List<GetCollectListCallback.DataBean.RecordsBean> rows, boolean byPrice, boolean up) {
        for (int i = 1; i < rows.size(); i++) {
            int a = byPrice ? rows.get(i - 1).getSalePrice() : rows.get(i - 1).getId();
            int b = byPrice ? rows.get(i).getSalePrice() : rows.get(i).getId();
            if (up ? a > b : a < b) {
                return false;
            }
        }
        // Zero or one row returns false, so idleUntil keeps waiting instead of passing on a list
        // that has not loaded.
        return rows.size() > 1;
    }

    /** Lays the list out and taps its row. */
    static void click(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is measured and laid out. 1080 exact by up
        // to 1920 tall gives holders for the rows that fit; a position past them has none and
        // fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted, such as starting an activity, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pullDown(View refresh) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves the finger from y 40 to 1000 in 60-pixel steps, timed by y, then lifts it at 1000.
        for (int y = 40; y <= 1000; y += 60) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The layout must have taken the gesture as a refresh, or firing the listener below would
        // prove nothing.
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        // The spinner's move (a view Animation) ends on a drawn frame, which isn't drawn here: its end
        // hands the refresh to the listener.
        try {
            // Reads SwipeRefreshLayout's private listener field by name; a rename or lookup
            // failure becomes an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolled to its end, a finger pulls the list up: a load-more. */
    static void pullUp(View refresh) {
        // Assumes the refresh layout's first child is the RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) refresh).getChildAt(0);
        // Scrolls to the last item and idles, so the list is at its end before the finger moves.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        int h = refresh.getHeight();
        // The finger drags up from 90% to 10% of the layout's height in two steps.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, h * 0.9f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, h * 0.5f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, h * 0.1f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
