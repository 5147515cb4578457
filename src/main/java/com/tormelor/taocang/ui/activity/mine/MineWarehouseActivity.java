/*
 * Shows the user's warehouse with three tabs, each a LinearLayout that selects its icon and text
 * by the same index and switches to one of three fragments in R.id.id_content. Fragments restored
 * after recreation are found by class-name tag and reused; otherwise new ones are made.
 * switchFragment hides the current fragment and shows or adds the target, and the caller commits.
 * The header's back arrow opens MainActivity rather than only closing this screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.collection.unshelved.PutAwayFragment;
import com.tormelor.taocang.collection.unshelved.ReleasedCollectListFragment;
import com.tormelor.taocang.collection.unshelved.UnShelvesFragment;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.util.MenuSelectorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的仓库
 */

public class MineWarehouseActivity extends BaseActivity implements View.OnClickListener {

    private PutAwayFragment mPutAwayFragment;
    private ReleasedCollectListFragment mOnJudgeFragment;
    private UnShelvesFragment mUnShelvesFragment;
    private Fragment currentFragment;
    /**
     * Tab icons in onClick's index order: 0 put away, 1 on judge, 2 un shelves.
     */
    private List<View> ivPaySelectList;
    /**
     * Tab labels in the same index order as the icons, so both lists always get the same selector
     * index.
     */
    private List<View> tvPayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_mine_warehouse);
        initView();
    }

    private void initView() {
        View headView = findViewById(R.id.include_head);
        // Makes the shared head layout's background white on this screen.
        headView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ImageView imageViewBack = headView.findViewById(R.id.iv_back);
        TextView tvTitle = headView.findViewById(R.id.tv_title);
        imageViewBack.setOnClickListener(backClickListener);
        tvTitle.setText(getString(R.string.string_mine_bar_1));

        LinearLayout ll_put_away = findViewById(R.id.ll_put_away);
        ImageView ivPutAway = findViewById(R.id.iv_put_away);
        TextView tvPutAway = findViewById(R.id.tv_put_away);

        LinearLayout ll_on_judge = findViewById(R.id.ll_on_judge);
        ImageView ivOnJudge = findViewById(R.id.iv_on_judge);
        TextView tvOnJudge = findViewById(R.id.tv_on_judge);

        LinearLayout ll_un_shelves = findViewById(R.id.ll_un_shelves);
        ImageView ivUnShelves = findViewById(R.id.iv_un_shelves);
        TextView tvUnShelves = findViewById(R.id.tv_un_shelves);

        FragmentManager fm = getSupportFragmentManager();
        // The lookup tag matches the class-name tag that switchFragment uses when it adds a
        // fragment.
        mPutAwayFragment = (PutAwayFragment) fm.findFragmentByTag(PutAwayFragment.class.getName());
        if (mPutAwayFragment == null)
            mPutAwayFragment = (PutAwayFragment) PutAwayFragment.newInstance();
        mOnJudgeFragment = (ReleasedCollectListFragment) fm.findFragmentByTag(ReleasedCollectListFragment.class.getName());
        if (mOnJudgeFragment == null)
            mOnJudgeFragment = (ReleasedCollectListFragment) ReleasedCollectListFragment.newInstance();
        mUnShelvesFragment = (UnShelvesFragment) fm.findFragmentByTag(UnShelvesFragment.class.getName());
        if (mUnShelvesFragment == null)
            mUnShelvesFragment = (UnShelvesFragment) UnShelvesFragment.newInstance();

        // A bare Fragment that is never added, so the first switchFragment call has a non-null
        // current fragment to hide.
        currentFragment = new Fragment();
        FragmentTransaction transaction = switchFragment(mPutAwayFragment);
        // After recreation the other tab fragments may already be added; currentFragment does not
        // point at them, so they are hidden here to leave only the put-away list visible.
        if (mOnJudgeFragment.isAdded())
            transaction.hide(mOnJudgeFragment);
        if (mUnShelvesFragment.isAdded())
            transaction.hide(mUnShelvesFragment);
        // One commit covers the switch and both extra hides.
        transaction.commit();

        ivPaySelectList = new ArrayList<>();
        ivPaySelectList.add(ivPutAway);
        ivPaySelectList.add(ivOnJudge);
        ivPaySelectList.add(ivUnShelves);

        tvPayList = new ArrayList<>();
        tvPayList.add(tvPutAway);
        tvPayList.add(tvOnJudge);
        tvPayList.add(tvUnShelves);

        // Marks the first tab's icon and label, matching the fragment just shown.
        MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
        MenuSelectorUtils.setViewSelector(0, tvPayList);

        ll_put_away.setOnClickListener(this);
        ll_on_judge.setOnClickListener(this);
        ll_un_shelves.setOnClickListener(this);

    }

    /**
     * Returns the transaction uncommitted so initView can add more hides before committing. The
     * first visit to a tab adds it with its class name as tag; later visits hide the current
     * fragment and show the target.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.add(R.id.id_content, targetFragment, targetFragment.getClass().getName());
        } else {
            // Example: going from put away to un shelves a second time hides mPutAwayFragment and
            // shows mUnShelvesFragment without adding either again.
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * Each tab updates icon and label to its index and then commits the fragment switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_put_away:
                MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(0, tvPayList);
                switchFragment(mPutAwayFragment).commit();
                break;
            case R.id.ll_on_judge:
                MenuSelectorUtils.setViewSelector(1, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(1, tvPayList);
                switchFragment(mOnJudgeFragment).commit();
                break;
            case R.id.ll_un_shelves:
                MenuSelectorUtils.setViewSelector(2, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(2, tvPayList);
                switchFragment(mUnShelvesFragment).commit();
                break;
        }
    }

    /**
     * Opens MainActivity through getMainActivityIntent with 3, then finishes this activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent backIntent = MainActivity.getMainActivityIntent(mContext, 3);
            startActivity(backIntent);
            finish();
        }
    };
}
