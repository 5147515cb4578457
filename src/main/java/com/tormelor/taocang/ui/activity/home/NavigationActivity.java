/*
 * Shows a three-page intro pager on the first launch and otherwise forwards straight to
 * MainActivity. A "firstStart" flag in the "phone" SharedPreferences is set to false the first
 * time. Page changes recolour the indicator dots. A touch listener watches for a long enough left
 * swipe on the last page, which opens MainActivity with the first-run flag set.
 */
package com.tormelor.taocang.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.ViewPagerAdapter;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    private static String TAG = NavigationActivity.class.getSimpleName();
    private ViewPager viewPager;
    private View firstPage, secondPage, thirdPage;
    private List<View> viewList;
    /**
     * Finger x positions recorded on ACTION_DOWN and ACTION_UP in onTouch; their difference is the
     * swipe distance.
     */
    private float startX, endX;
    private WindowManager windowManager;
    /**
     * Index of the selected page, updated in onPageSelected; it starts at 0, the first page.
     */
    private int currentItem;
    private ImageView[] dots;
    /**
     * Dot view ids in page order; initDots reads one per page, so the array needs at least as many
     * entries as viewList.
     */
    private int[] ids = {R.id.iv_1, R.id.iv_2, R.id.iv_3};
    private ViewPagerAdapter adapter;

    /**
     * Intent extra key that MainActivity reads to decide whether to request permissions.
     */
    public final static String IS_FIRST_GET_IN_APP = "isFirstGetInApp";

    /**
     * Must run after initView, because the array is sized from viewList.
     */
    private void initDots() {
        dots = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            dots[i] = findViewById(ids[i]);
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        firstPage = View.inflate(this, R.layout.first_page, null);
        secondPage = View.inflate(this, R.layout.second_page, null);
        thirdPage = View.inflate(this, R.layout.third_page, null);
        viewList = new ArrayList<>();
        viewList.add(firstPage);
        viewList.add(secondPage);
        viewList.add(thirdPage);
        adapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);//注册点击事件

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_navigation);
        SharedPreferences perferences = getSharedPreferences("phone", MODE_PRIVATE);
        boolean isFirstStart = perferences.getBoolean("firstStart", true);
        if (isFirstStart) {
            SharedPreferences.Editor editor = perferences.edit();
            editor.putBoolean("firstStart", false);
            // commit writes synchronously, so the flag is stored before the pager is shown.
            editor.commit();
        } else {
            // finish does not return early, so initView and initDots below still run before the
            // activity closes.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        initView();
        initDots();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;

        for (int i = 0; i < ids.length; i++) {
            if (position == i) {
                // The dot for the selected page gets the gray drawable and every other dot gets
                // the red one.
                dots[i].setBackgroundResource(R.drawable.shape_gray_bg_dot);
            } else {
                dots[i].setBackgroundResource(R.drawable.shape_red_bg_dot);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();
                // The screen width is read again on every ACTION_UP, so the threshold follows the
                // current display size.
                windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

                Point point = new Point();
                windowManager.getDefaultDisplay().getSize(point);
                int screenWidth = point.x;

                // 在最后一页向左滑动超过屏幕宽度的四分之一时进入首页
                if (currentItem == viewList.size() - 1) {
                    // On a 1080-pixel-wide screen, screenWidth / 4 is 270 (integer division). A leftward
                    // swipe from x=900 to x=600 is 300 px, so it opens MainActivity.
                    if (startX - endX > 0 && (startX - endX >= screenWidth / 4)) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra(IS_FIRST_GET_IN_APP, true);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the touch
        // and pages normally.
        return false;
    }

}
