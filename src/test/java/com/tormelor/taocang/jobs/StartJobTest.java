/*
 * Runs the app's first screens with Robolectric: the intro pager of NavigationActivity, the
 * shortcut a later start takes straight to MainActivity, and the four bottom tabs of MainActivity.
 * Started intents are read from the application's shadow, so whether peek or get is called decides
 * which intent each assertion sees. assertShown checks the fragment manager for exactly one
 * visible fragment of the expected class.
 */
package com.tormelor.taocang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.collection.unshelved.ExplorerFragment;
import com.tormelor.taocang.collection.unshelved.HomeFragment;
import com.tormelor.taocang.collection.unshelved.MineFragment;
import com.tormelor.taocang.collection.unshelved.ReleaseFragment;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.home.NavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, as the host runs it. */
public class StartJobTest extends AppTestBase {

    @Test
    public void firstStartShowsTheIntroAndASwipeOnTheLastPageOpensTheMainScreen() {
        // The intro has three pages, and nothing has been started before a swipe.
        NavigationActivity intro = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNull("no swipe yet", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Screens.swipeLeft(pager);          // a swipe on the first page only turns the page
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Only a left swipe on the last page, index 2, leaves the intro, and its start intent
        // carries IS_FIRST_GET_IN_APP as true.
        pager.setCurrentItem(2, false);
        Screens.swipeLeft(pager);
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, for the
        // Screens.startNext call below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra(NavigationActivity.IS_FIRST_GET_IN_APP, false));
        Screens.startNext(MainActivity.class);
        // its start-up requests, answered by the backend stand-in
        idleUntil(() -> !AppGlobals.areaList.isEmpty() && AppGlobals.depositDegree != null);
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        // The first NavigationActivity's started intent is taken off the queue, so the next read
        // belongs to the second one, which finishes at once and starts MainActivity with
        // IS_FIRST_GET_IN_APP false.
        Robolectric.buildActivity(NavigationActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NavigationActivity second = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertTrue(second.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra(NavigationActivity.IS_FIRST_GET_IN_APP, false));
    }

    @Test
    public void eachTabShowsItsFragment() {
        // Starts on the home fragment, then clicks the tabs in an order that ends back on home,
        // idling the main looper after each click so the fragment change has run.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertShown(main, HomeFragment.class);
        int[] tabs = {R.id.ll_explorer, R.id.ll_release, R.id.ll_mine, R.id.ll_home};
        Class<?>[] fragments = {ExplorerFragment.class, ReleaseFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, fragments[i]);
        }
        assertShown(screen.recreate().get(), HomeFragment.class);   // as after a rotation: the restored tabs, no second set
    }

    /**
     * Counts the visible fragments: exactly one may be visible and it must be of the expected
     * class, so two visible tab fragments or the wrong one fail.
     */
    private static void assertShown(MainActivity main, Class<?> expected) {
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible++;
                assertEquals(expected, f.getClass());
            }
        }
        assertEquals(1, visible);
    }
}
