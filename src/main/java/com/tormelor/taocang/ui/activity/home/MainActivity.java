/*
 * Hosts the four bottom tabs (home, explorer, release, mine) as fragments in one container and
 * switches between them by hiding the current one and adding or showing the target, while the
 * matching icon and label are marked selected. On start it reads the tab index and first-run flag
 * from the intent and reuses any fragments the FragmentManager restored. It also fires four
 * network requests, whose responses onSuccess parses by request code into AppGlobals, and copies
 * the last stored UserInfo into AppGlobals. EventBus events carrying a category bean or an Integer
 * sale area jump to the explorer tab with arguments. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.tormelor.taocang.ui.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.HomeApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.api.WarehouseApi;
import com.tormelor.taocang.collection.unshelved.ExplorerFragment;
import com.tormelor.taocang.collection.unshelved.HomeFragment;
import com.tormelor.taocang.collection.unshelved.MineFragment;
import com.tormelor.taocang.collection.unshelved.ReleaseFragment;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.AreaListCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.CustomerServicePhoneCallback;
import com.tormelor.taocang.data.callback.GetDepositDegreeCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 描述: 首页Activity
 */

public class MainActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback {
    private static String TAG = MainActivity.class.getSimpleName();


    /**
     * Intent extra key for the starting tab, 0 to 3; values outside that range make
     * setMenuSelector throw on the four-element menu lists.
     */
    public static final String INDEX = "index";
    private LinearLayout llHome;
    private LinearLayout llExplorer;
    private LinearLayout llRelease;
    private LinearLayout llMine;
    private ImageView ivHome;
    private ImageView ivExplorer;
    private ImageView ivRelease;
    private ImageView ivMine;
    private TextView tvHome;
    private TextView tvExplorer;
    private TextView tvRelease;
    private TextView tvMine;
    private List<ImageView> ivMenus;
    private List<TextView> tvMenus;
    /**
     * Counts back presses for the press-twice-to-exit behaviour in onBackPressed.
     */
    private int backClickCount = 0;
    private int jumpIndex = 0;

    /**
     * Created eagerly, but initData swaps each one for the instance the FragmentManager restored,
     * if one exists under its class-name tag.
     */
    private HomeFragment mHomeFragment = (HomeFragment) HomeFragment.newInstance();
    private ExplorerFragment mExplorerFragment = (ExplorerFragment) ExplorerFragment.newInstance();
    private ReleaseFragment mReleaseFragment = (ReleaseFragment) ReleaseFragment.newInstance();
    private MineFragment mMineFragment = (MineFragment) MineFragment.newInstance();

    private boolean isFirstGetInApp;
    /**
     * Starts as a plain Fragment that was never added, so the first switchFragment call has a
     * non-null fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * MainActivity入口
     *
     * @param index   跳转到相应的index页面
     */
    public static Intent getMainActivityIntent(Context context, int index) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INDEX, index);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so MainActivity
        // becomes the only one in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // initView must run before initData, because initData builds the menu lists from the views
        // it finds; initEvent comes last and attaches the click handlers.
        initView();
        initData();

        initEvent();
    }


    private void initView() {
        llHome = findViewById(R.id.ll_home);
        llExplorer = findViewById(R.id.ll_explorer);
        llRelease = findViewById(R.id.ll_release);
        llMine = findViewById(R.id.ll_mine);
        ivHome = findViewById(R.id.iv_home);
        ivExplorer = findViewById(R.id.iv_explorer);
        ivRelease = findViewById(R.id.iv_release);
        ivMine = findViewById(R.id.iv_mine);
        tvHome = findViewById(R.id.tv_home);
        tvExplorer = findViewById(R.id.tv_explorer);
        tvRelease = findViewById(R.id.tv_release);
        tvMine = findViewById(R.id.tv_mine);
    }

    private void initEvent() {
        llHome.setOnClickListener(this);
        llExplorer.setOnClickListener(this);
        llRelease.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    private void initData() {
        // With no extra present, the default 0 opens the home tab.
        jumpIndex = getIntent().getIntExtra(INDEX, 0);
        isFirstGetInApp = getIntent().getBooleanExtra(NavigationActivity.IS_FIRST_GET_IN_APP, false);
        // Both lists are filled in the same tab order, so index i refers to the same tab in each;
        // setMenuSelector and reSetSelected depend on that.
        ivMenus = new ArrayList<>();
        ivMenus.add(ivHome);
        ivMenus.add(ivExplorer);
        ivMenus.add(ivRelease);
        ivMenus.add(ivMine);
        tvMenus = new ArrayList<>();
        tvMenus.add(tvHome);
        tvMenus.add(tvExplorer);
        tvMenus.add(tvRelease);
        tvMenus.add(tvMine);
        setMenuSelector(jumpIndex);


        // Tabs restored with a recreated activity take the place of the new instances and stay
        // hidden until the switch below shows one.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(HomeFragment.class.getName()) != null)
            mHomeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getName());
        if (fm.findFragmentByTag(ExplorerFragment.class.getName()) != null)
            mExplorerFragment = (ExplorerFragment) fm.findFragmentByTag(ExplorerFragment.class.getName());
        if (fm.findFragmentByTag(ReleaseFragment.class.getName()) != null)
            mReleaseFragment = (ReleaseFragment) fm.findFragmentByTag(ReleaseFragment.class.getName());
        if (fm.findFragmentByTag(MineFragment.class.getName()) != null)
            mMineFragment = (MineFragment) fm.findFragmentByTag(MineFragment.class.getName());
        // Every restored tab is hidden in one committed transaction first, so after the switch
        // below only the chosen tab is visible.
        FragmentTransaction restored = fm.beginTransaction();
        for (Fragment tab : new Fragment[]{mHomeFragment, mExplorerFragment, mReleaseFragment, mMineFragment}) {
            if (tab.isAdded())
                restored.hide(tab);
        }
        restored.commit();

        switch (jumpIndex) {
            case 0:
                switchFragment(mHomeFragment).commit();
                break;
            case 1:
                switchFragment(mExplorerFragment).commit();
                break;
            case 2:
                switchFragment(mReleaseFragment).commit();
                break;
            case 3:
                switchFragment(mMineFragment).commit();
                break;
        }

        // The flag is set only when NavigationActivity opens this activity after its intro swipe,
        // so permissions are requested once, on first run.
        if (isFirstGetInApp) {
            initPermission();
        }
        netRequest();

        // Every stored UserInfo row is read and the last one in the list becomes the current user;
        // with three rows, index 2 is used. With no rows, AppGlobals is left as it was.
        List<UserInfo> userInfoList = LitePal.findAll(UserInfo.class);
        Log.d(TAG + "/xyz/", "initData: userInfoList.size = " + userInfoList.size());
        if (userInfoList.size() > 0) {
            AppGlobals.userInfo = userInfoList.get(userInfoList.size() - 1);
            AppGlobals.token = userInfoList.get(userInfoList.size() - 1).getToken();
        }

    }

    /**
     * Each request reports back to this activity through onSuccess or onFail, and the responses
     * are told apart by request code.
     */
    private void netRequest() {
        HomeApi.getInstance().getAreaList(this);
        WarehouseApi.getInstance().getWarehouseList(0, 10, this);
        UserManager.getInstance().getDepositDegree(this);

        HomeApi.getInstance().getCustomerServicePhone(this);
    }


    /**
     * Asks for storage read, storage write and camera in one dialog, with request code 1.
     */
    private void initPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.CAMERA}, 1);
    }

    private void reSetSelected() {
        for (int i = 0; i < tvMenus.size(); i++) {
            tvMenus.get(i).setSelected(false);
            ivMenus.get(i).setSelected(false);
        }
    }


    /**
     * 点击menu切换跳转页面，包括图片切换和字体颜色改变，入参为所点的menu索引,对应关系为0->首页，1->仓源浏览，2->我要发布，3->个人中心
     */
    private void setMenuSelector(int index) {
        // Every tab is cleared first, so exactly one icon and label stay selected.
        reSetSelected();
        tvMenus.get(index).setSelected(true);
        ivMenus.get(index).setSelected(true);
    }


    /**
     * 切换Fragment
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // Returns the transaction without committing it, so the caller must call commit. A
        // fragment not yet added is added under its class name as tag, which is the tag initData
        // searches for on restore. One already added is shown. In both cases the previous fragment
        // is hidden. If the target is already current, the hide and show in the same transaction
        // leave it visible.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.layout_fragment, targetFragment, targetFragment.getClass()
                    .getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated before the caller commits, so the next switch hides this fragment even if the
        // transaction has not run yet.
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    public void onBackPressed() {
        // backClickCount is only ever increased. The first press shows the toast, and every later
        // press, however long afterwards, finishes the activity.
        ++backClickCount;
        if (backClickCount <= 1) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(CollectCateCallback.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("collectCate", dataBean);
        showExploreFragment(bundle);
    }

    /**
     * 仓源分类Fragment显示
     */
    public void showExploreFragment(Bundle bundle) {
        // Marks tab 1 as selected and replaces the explorer fragment's arguments before switching,
        // so the fragment gets the bundle built by whichever event handler called this.
        setMenuSelector(1);
        mExplorerFragment.setArguments(bundle);
        switchFragment(mExplorerFragment).commit();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Integer saleArea) {
        Log.d(TAG, "onEvent: saleArea = " + saleArea);
        Bundle bundle = new Bundle();
        bundle.putInt("saleArea", saleArea);
        showExploreFragment(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, the bus would keep delivering
        // events to this destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                setMenuSelector(0);
                switchFragment(mHomeFragment).commit();
                break;
            case R.id.ll_explorer:
                setMenuSelector(1);
                // Clears arguments set by an earlier event, so tapping the tab directly does not
                // reapply an old category or area filter.
                mExplorerFragment.setArguments(null);
                switchFragment(mExplorerFragment).commit();
                break;
            case R.id.ll_release:
                setMenuSelector(2);
                switchFragment(mReleaseFragment).commit();
                break;
            case R.id.ll_mine:
                setMenuSelector(3);
                switchFragment(mMineFragment).commit();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/xyz/", "onSuccess: string = " + string);
        switch (requestCode) {
            case 1002:
                try {
                    AreaListCallback areaListCallback = GsonUtils.string2Object(string,
                            AreaListCallback.class);
                    if (areaListCallback.getCode() == 200) {
                        // Cleared and refilled in place rather than reassigned, so the same list
                        // object stays in AppGlobals.
                        AppGlobals.areaList.clear();
                        AppGlobals.areaList.addAll(areaListCallback.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4001:
                try {
                    BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                    if (baseCallback.getCode() == 200) {
                        AppGlobals.warehouseListCallback = baseCallback;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5000:
                try {
                    GetDepositDegreeCallback getDepositDegreeCallback = GsonUtils
                            .string2Object(string, GetDepositDegreeCallback.class);
                    if (getDepositDegreeCallback.getCode() == 200) {
                        AppGlobals.depositDegree = getDepositDegreeCallback.getData();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1005:
                try {
                    CustomerServicePhoneCallback customerServicePhoneCallback = GsonUtils
                            .string2Object(string, CustomerServicePhoneCallback.class);
                    if (customerServicePhoneCallback.getCode() == 200) {
                        // Takes the phone from the first entry only; an empty data list throws
                        // inside the try and the global keeps its old value.
                        AppGlobals.customerServicePhone = customerServicePhoneCallback.getData().get(0)
                                .getPhone();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onFail(int requestCode, int code, String string) {
        Log.d(TAG + "/xyz/", "onFail: code = " + code + ",errorString = " + string);
        // Every failed request, whichever it is, shows the same generic network-error toast.
        ToastUtil.showShort(mContext, getString(R.string.net_exception));
    }
}
