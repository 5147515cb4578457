/*
 * Builds the app's home screen and fills it from several network requests that all report back to
 * this fragment's onSuccess or onFail, where the integer request id picks the handler. The server
 * replies fill a banner, a scrolling news line, a video strip, three ad tiles, a category pager
 * and strip, and a paged two-column product grid. Two pull-to-refresh widgets exist: the swipe one
 * reloads everything through onRefresh(), and the smart one only reloads or extends the product
 * list through onRefresh(RefreshLayout) and onLoadMore. The page, isRefresh, collectRequest and
 * collectList fields carry the paging state between a request and its reply. A countdown to local
 * midnight is rebuilt and restarted on each full refresh.
 */
package com.tormelor.taocang.collection.unshelved;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.HomeCategoryAdapter;
import com.tormelor.taocang.adapter.CollectCateAdapter;
import com.tormelor.taocang.adapter.CollectProductAdapter;
import com.tormelor.taocang.adapter.HomeVideoAdapter;
import com.tormelor.taocang.adapter.HomeCategoryPagerAdapter;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.HomeApi;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.GetBannerListCallback;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.data.callback.HomePageAdvertiseCallback;
import com.tormelor.taocang.data.callback.NewsCallback;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupProductDetailActivity;
import com.tormelor.taocang.ui.activity.home.ProductVideoActivity;
import com.tormelor.taocang.ui.activity.home.SearchActivity;
import com.tormelor.taocang.ui.activity.release.VideoReviewActivity;
import com.tormelor.taocang.ui.custom.VerticalScrollTextView;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.image.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Serves as its own listener for HTTP results, category pager swipes, clicks, both refresh widgets
 * and banner taps, so every callback below shares the fields of this one instance.
 */
public class HomeFragment extends BaseFragment
        implements HttpHelper.RequestCallback,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnRefreshLoadMoreListener, OnBannerListener {
    private static String TAG = HomeFragment.class.getSimpleName();
    /**
     * Per instance. It is reset to 1 by
     * onRefresh(RefreshLayout) and advanced after each successful list response, so it always
     * names the next page to request.
     */
    private int page = 1;
    /**
     * Last ad reply that parsed and was kept; the three ad click cases read product ids from it
     * and do nothing while it is null.
     */
    private HomePageAdvertiseCallback advertise;
    private Banner banner;
    /**
     * Image URLs in the same order as bannerResult's records, so a banner tap position indexes
     * both lists alike; empty means placeholders are shown.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Holds exactly the two pager indicator dots added in initViews.
     */
    private List<View> dotViews = new ArrayList<>();
    private HomeVideoAdapter videoAdapter;
    /**
     * Cleared and refilled on each video reply before it is handed to the adapter.
     */
    private List<GetHomeVideoCallback.DataBean.RecordsBean> videoList = new ArrayList<>();
    private TextView tvHour, tvMinute, tvSecond;
    private TextView tvDot1, tvDot2;
    private CountdownTimer countdownTimer;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Tells a product-list reply or failure whether it answers a refresh (replace the list and
     * call finishRefresh) or a load-more (append and call finishLoadMore).
     */
    private boolean isRefresh = true;

    /**
     * Most recent product-list reply; onLoadMore reads its record count to decide whether another
     * page exists.
     */
    private GetCollectListCallback collectListResult;
    private List<GetCollectListCallback.DataBean.RecordsBean> collectList = new ArrayList<>();
    private CollectProductAdapter collectAdapter;
    /**
     * Kept so OnBannerClick can look up the record behind a tapped banner.
     */
    private GetBannerListCallback bannerResult;
    private ViewPager cateViewPager;
    private LinearLayout llCateIndicator;
    /**
     * Category items for the horizontal strip, always led by a synthetic "all" entry with id -1.
     */
    private List<CollectCateCallback.DataBean> cateList;
    private HomeCategoryAdapter cateAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One request object reused for every product-list call; the category set by a strip tap stays
     * on it for later refreshes and load-mores.
     */
    private Collect collectRequest;
    private VerticalScrollTextView scrollNotice;

    private RelativeLayout rlLeftAd, rlRightTopAd, rlRightBottomAd, layoutEmpty;
    private LinearLayout llLeftAd;
    private TextView tvLeftTitle, tvRightTopTitle, tvRightBottomTitle, tvLeftDiscountPrice, tvLeftSalePrice;
    private ImageView ivLeft, ivRightTop, ivRightBottom;
    private RecyclerView rvVideo, rvCate, rvCollect;

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initData() {
        // The list request always carries status 2; page, size and category are set just before
        // each call.
        collectRequest = new Collect();
        collectRequest.setStatus(2);

        cateList = new ArrayList<>();
        // The id -1 marks the "all" entry; the category click listener turns it into a null
        // category filter.
        CollectCateCallback.DataBean dataBean = new CollectCateCallback.DataBean();
        dataBean.setCateName(getString(R.string.text_allcate));
        dataBean.setId(-1);
        cateList.add(dataBean);

        // Time left until the next local midnight. The timer is first built with this length.
        long targetTime = getMillisUntilMidnight();

        // tvHour and its siblings are already bound here because onCreateView runs initViews
        // first; the timer is not started yet, onRefresh() below starts a fresh one.
        countdownTimer = new CountdownTimer(targetTime, 1000, tvHour, tvMinute, tvSecond);

        scrollNotice.setTextStyle(12, 0, Color.parseColor("#666666"));
        scrollNotice.setMaxLines(1);
        scrollNotice.setTextStillTime(3000);
        scrollNotice.setAnimTime(1000);
        // Fires the first full load; since countdownTimer and refreshLayout are both set by now,
        // this also starts the countdown and the first product-list page.
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //搜索按钮的点击事件
                Intent searchIntent = new Intent(mContext, SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.rl_auth:
                // The two tiles post the plain Integers 1 and 2 to the default EventBus; any
                // subscriber elsewhere tells them apart by that value.
                Log.d(TAG + "/yyd/", "onClick: rl_auth");
                org.greenrobot.eventbus.EventBus.getDefault().post(1);
                break;
            case R.id.rl_eyes:
                Log.d(TAG + "/yyd/", "onClick: rl_eyes");
                org.greenrobot.eventbus.EventBus.getDefault().post(2);
                break;
            case R.id.ll_video:
                //产品视频模块
                Intent videoIntent = new Intent(mContext, ProductVideoActivity.class);
                startActivity(videoIntent);
                break;
            case R.id.iv_daily_group:
                //每日一团模块
                Intent dailyGroupIntent = new Intent(mContext, DailyGroupActivity.class);
                startActivity(dailyGroupIntent);
                break;
            case R.id.ll_left_ad:
                if (advertise == null) {
                    break;
                }
                // The ad id is a string and must hold a decimal integer, or parseInt throws; the
                // same holds for the two right-hand tiles.
                int leftCoverProductSKUId = Integer.parseInt(advertise.getData().getLeft().getId());
                startActivity(DailyGroupProductDetailActivity.startActivity(mContext, "dailyGroup", leftCoverProductSKUId));
                break;
            case R.id.iv_right_top:
                if (advertise == null) {
                    break;
                }
                int rightTopCoverProductSKUId = Integer.parseInt(advertise.getData().getRightTop().getId());
                startActivity(DailyGroupProductDetailActivity.startActivity(mContext, "dailyGroup", rightTopCoverProductSKUId));
                break;
            case R.id.iv_right_bottom:
                if (advertise == null) {
                    break;
                }
                int rightBottonCoverProductSKUId = Integer.parseInt(advertise.getData().getRightBottom().getId());
                startActivity(DailyGroupProductDetailActivity.startActivity(mContext, "dailyGroup", rightBottonCoverProductSKUId));
                break;
            default:

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initViews must come before initData because initData writes
        // to views it looks up.
        View view = View.inflate(mContext, R.layout.fragment_home, null);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onFail(int requestId, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        // Request 1001 is the ad request, whose handler also ends the swipe spinner and loading
        // dialog, so its failure must end them too.
        if (requestId == 1001) {
            swipeRefresh.setRefreshing(false);
            dismissLoadingDialog();
        } else if (requestId == 2001) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");
        isRefresh = false;
        // A last reply with fewer than 20 records is taken as the final page, so no request is
        // sent; with 20 or more (or no reply yet) the next page is asked for.
        if (collectListResult != null && collectListResult.getData() != null && collectListResult.getData().getRecords().size() < 20) {
            refreshLayout.finishLoadMore();
        } else {
            // page was already advanced by the previous reply, e.g. after a refresh that returned
            // 20 records page is 2 and this asks for page 2.
            collectRequest.setCurrent(page);
            collectRequest.setSize(20);
            CollectApiManager.getInstance().getCollectList(collectRequest, this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only two dots exist, so any page past the first lights the second dot: page 0 marks dot
        // 0, pages 1, 2 and 3 all mark dot 1.
        MenuSelectorUtils.setViewSelector((position > 1 ? 1 : position), dotViews);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countdownTimer != null) {
            // Calls the timer's own onFinish, which has an empty body; the timer itself is not
            // cancelled here.
            countdownTimer.onFinish();
        }
        if (scrollNotice != null) {
            scrollNotice.stopAutoScroll();
        }
    }

    @Override
    public void onRefresh() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // A CountDownTimer cannot be reset, so it is replaced with one sized to the time now
            // left until midnight.
            countdownTimer = new CountdownTimer(getMillisUntilMidnight(), 1000, tvHour, tvMinute, tvSecond);
            countdownTimer.start();
        }
        // These replies arrive in any order, each handled by its own case in onSuccess.
        CollectApiManager.getInstance().findAllCates(this);
        HomeApi.getInstance().getBannerList(0, 10, this);
        HomeApi.getInstance().getNewsList(this);
        HomeApi.getInstance().getHomeVideoList(0, 20, this);
        HomeApi.getInstance().getHomeAdvertise(this);
        // Only the ad response (1001) or its failure closes this dialog; a handled response
        // closes it one second later.
        showLoadingDialog();
        // Null only if onRefresh() ran before initViews; otherwise the product list restarts from
        // page 1 too.
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onSuccess(int requestId, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        switch (requestId) {
            case 1000:
                try {
                    bannerResult = GsonUtils.string2Object(string, GetBannerListCallback.class);
                    bannerUrls.clear();
                    // The URLs are cleared first, so a non-200 reply falls through to the
                    // placeholder branch rather than keeping old images.
                    if (bannerResult.getCode() == 200) {
                        for (int index = 0; index < bannerResult.getData().getRecords().size(); index++) {
                            bannerUrls.add(bannerResult.getData().getRecords().get(index).getUrl());
                        }
                    }
                    if (bannerUrls.size() > 0) {
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(bannerUrls);
                        banner.start();
                    } else {
                        List<Integer> integers = new ArrayList<>();
                        integers.add(R.drawable.banner_placeholder);
                        integers.add(R.drawable.banner_placeholder);
                        integers.add(R.drawable.banner_placeholder);
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(integers);
                        banner.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1004:
                try {
                    GetHomeVideoCallback videoResult = GsonUtils.string2Object(string, GetHomeVideoCallback.class);
                    if (videoResult.getCode() == 200) {
                        videoList.clear();
                        // With more than six records only the first five are kept, e.g. 7 records
                        // give 5 items while exactly 6 give all 6.
                        if (videoResult.getData().getRecords().size() > 6) {
                            for (int index = 0; index < 5; index++) {
                                videoList.add(videoResult.getData().getRecords().get(index));
                            }
                        } else {
                            videoList.addAll(videoResult.getData().getRecords());
                        }
                        videoAdapter.addList(videoList);
                        videoAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1001:
                try {
                    // The swipe spinner is stopped here, in the ad response, or when the ad
                    // request fails.
                    swipeRefresh.setRefreshing(false);
                    // An exact text match on the reply with all three slots empty hides the whole
                    // ad block; any other text, even the same data spaced differently, goes
                    // through parsing instead.
                    if (string.equals("{\"code\":200,\"msg\":\"success\",\"data\":{\"left\":\"\",\"rightBottom\":\"\",\"rightTop\":\"\"}}")) {
                        rlLeftAd.setVisibility(View.GONE);
                    } else {
                        // Stored before the code check, so a non-200 reply still replaces the
                        // earlier ad used by the click handlers.
                        advertise = GsonUtils.string2Object(string, HomePageAdvertiseCallback.class);
                        if (advertise.getCode() == 200) {
                            rlLeftAd.setVisibility(View.VISIBLE);
                            HomePageAdvertiseCallback.DataBean.LeftBean leftCoverProduct = advertise.getData().getLeft();
                            HomePageAdvertiseCallback.DataBean.RightTopBean rightTopCoverProduct = advertise.getData().getRightTop();
                            HomePageAdvertiseCallback.DataBean.RightBottomBean rightBottomCoverProduct = advertise.getData().getRightBottom();

                            String leftCoverProductIv = leftCoverProduct.getMainPicUrl();
                            // Each slot is shown only when it has a main picture URL, but its
                            // title is set either way.
                            if (!TextUtils.isEmpty(leftCoverProductIv)) {
                                llLeftAd.setVisibility(View.VISIBLE);
                                GlideUtils.loadPhotoWithTransformation(mContext, leftCoverProductIv, ivLeft, 0);
                            } else {
                                llLeftAd.setVisibility(View.GONE);
                            }
                            tvLeftTitle.setText(leftCoverProduct.getTitle());
                            DecimalFormat df1 = new DecimalFormat("##0.00");
                            // If either price is empty both price texts are left as they were.
                            if (TextUtils.isEmpty(leftCoverProduct.getDiscountPrice()) || TextUtils.isEmpty(leftCoverProduct.getSalePrice())) {

                            } else {
                                double leftDiscountPrice = Double.parseDouble(leftCoverProduct.getDiscountPrice()) / 100.0d;
                                double leftSalePrice = Double.parseDouble(leftCoverProduct.getSalePrice()) / 100.0d;
                                tvLeftDiscountPrice.setText("\uFFE5" + df1.format(leftDiscountPrice));
                                tvLeftSalePrice.setText("\uFFE5" + df1.format(leftSalePrice));
                            }

                            String rightTopCoverProductIv = rightTopCoverProduct.getMainPicUrl();
                            if (!TextUtils.isEmpty(rightTopCoverProductIv)) {
                                rlRightTopAd.setVisibility(View.VISIBLE);
                                GlideUtils.loadPhotoWithTransformation(mContext, rightTopCoverProductIv, ivRightTop, 4);
                            } else {
                                rlRightTopAd.setVisibility(View.GONE);
                            }
                            tvRightTopTitle.setText(rightTopCoverProduct.getTitle());

                            String rightBottomCoverProductIv = rightBottomCoverProduct.getMainPicUrl();
                            if (!TextUtils.isEmpty(rightBottomCoverProductIv)) {
                                rlRightBottomAd.setVisibility(View.VISIBLE);
                                GlideUtils.loadPhotoWithTransformation(mContext, rightBottomCoverProductIv, ivRightBottom, 0);
                            } else {
                                rlRightBottomAd.setVisibility(View.GONE);
                            }
                            tvRightBottomTitle.setText(rightBottomCoverProduct.getTitle());
                        }
                    }
                    // The dialog closes one second after a handled ad reply; if anything above
                    // throws, the catch closes it at once instead.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismissLoadingDialog();
                        }
                    }, 1000);

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
                break;
            case 1003:
                try {
                    NewsCallback newsCallback = GsonUtils.string2Object(string, NewsCallback.class);
                    if (newsCallback.getCode() == 200) {
                        List<String> contents = new ArrayList<>();
                        List<NewsCallback.DataBean> newsList = newsCallback.getData();
                        for (NewsCallback.DataBean news : newsList) {
                            contents.add(news.getTitle());
                        }
                        // Scrolling starts only when at least one title arrived, so an empty news
                        // list leaves the notice as it was.
                        if (contents.size() > 0) {
                            scrollNotice.setTextList(contents);
                            scrollNotice.startAutoScroll();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2000:
                try {
                    CollectCateCallback cateResult = GsonUtils.string2Object(string, CollectCateCallback.class);
                    if (cateResult.getCode() == 200) {
                        // The shared global list is replaced in full. cateList keeps only the "all"
                        // entry at index 0 before the categories follow it.
                        AppGlobals.collectCateList.clear();
                        AppGlobals.collectCateList.addAll(cateResult.getData());
                        // Drops every entry after index 0 and keeps the "all" entry, so repeated
                        // replies don't pile up duplicates.
                        cateList.subList(1, cateList.size()).clear();
                        cateList.addAll(AppGlobals.collectCateList);
                        cateAdapter.addList(cateList);
                        // The count includes the "all" entry, so 8 server categories make 9 items
                        // and show the indicator.
                        llCateIndicator.setVisibility(cateList.size() > 8 ? View.VISIBLE : View.GONE);
                        initCategoryPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                try {
                    collectListResult = GsonUtils.string2Object(string, GetCollectListCallback.class);
                    if (collectListResult.getCode() == 200) {
                        // A refresh reply means page 1 was loaded, so the next is 2; a load-more
                        // reply moves one past the page just requested, e.g. 3 to 4.
                        page = isRefresh ? 2 : page + 1;
                        // Records accumulate across pages. A refresh reply replaces them, so a
                        // reply to an earlier refresh or category still pending adds no copy.
                        if (isRefresh) {
                            collectList.clear();
                        }
                        collectList.addAll(collectListResult.getData().getRecords());
                        collectAdapter.addList(collectList);
                        // The empty-state view shows only when no records remain after this reply.
                        layoutEmpty.setVisibility(collectList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Every reply ends the refresh or load-more, whatever its code or body.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                break;
            default:

        }
    }

    /**
     * Binds every view, sets the listeners and builds the three RecyclerViews; it must finish
     * before initData, which uses these fields.
     */
    private void initViews(View view) {
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.mainThemeColor);
        swipeRefresh.setOnRefreshListener(this);

        TextView searchTextView = view.findViewById(R.id.iv_search);
        searchTextView.setOnClickListener(this);

        RelativeLayout authRl = view.findViewById(R.id.rl_auth);
        RelativeLayout eyesRl = view.findViewById(R.id.rl_eyes);
        authRl.setOnClickListener(this);
        eyesRl.setOnClickListener(this);

        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);
        tvSecond = view.findViewById(R.id.tv_second);

        LinearLayout productVideoLL = view.findViewById(R.id.ll_video);
        productVideoLL.setOnClickListener(this);

        ImageView dailyGroupIv = view.findViewById(R.id.iv_daily_group);
        dailyGroupIv.setOnClickListener(this);
        banner = view.findViewById(R.id.banner);
        banner.setOnBannerListener(this);

        cateViewPager = view.findViewById(R.id.gv_type);
        llCateIndicator = view.findViewById(R.id.ll_indicator);

        tvDot1 = view.findViewById(R.id.tv_dot1);
        tvDot2 = view.findViewById(R.id.tv_dot2);

        // Cleared first so a second call does not leave stale dots ahead of the new ones.
        dotViews.clear();
        dotViews.add(tvDot1);
        dotViews.add(tvDot2);
        // Lights the first dot before any category reply arrives.
        MenuSelectorUtils.setViewSelector(0, dotViews);

        scrollNotice = view.findViewById(R.id.view_vertical_scroll_text);

        rlLeftAd = view.findViewById(R.id.rl_left_ad);
        rlRightTopAd = view.findViewById(R.id.rl_right_top_ad);
        rlRightBottomAd = view.findViewById(R.id.rl_right_bottom_ad);

        llLeftAd = view.findViewById(R.id.ll_left_ad);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRightTop = view.findViewById(R.id.iv_right_top);
        ivRightBottom = view.findViewById(R.id.iv_right_bottom);
        tvLeftTitle = view.findViewById(R.id.tv_left_title);
        tvRightTopTitle = view.findViewById(R.id.tv_right_top_title);
        tvRightBottomTitle = view.findViewById(R.id.tv_right_bottom_title);
        tvLeftDiscountPrice = view.findViewById(R.id.tv_left_discount_price);
        tvLeftSalePrice = view.findViewById(R.id.tv_left_sale_price);
        llLeftAd.setOnClickListener(this);
        ivRightBottom.setOnClickListener(this);
        ivRightTop.setOnClickListener(this);


        rvVideo = view.findViewById(R.id.ry_video);
        videoAdapter = new HomeVideoAdapter(mContext);
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(videoItemClickListener);

        layoutEmpty = view.findViewById(R.id.layout_empty);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        cateAdapter = new HomeCategoryAdapter();
        // Position 0 is the "all" entry, so it starts selected.
        cateAdapter.setSelectedPosition(0);
        cateAdapter.setOnItemClickListener(cateItemClickListener);
        rvCate = view.findViewById(R.id.ry_cate);
        rvCate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvCate.setAdapter(cateAdapter);

        collectAdapter = new CollectProductAdapter(mContext);

        rvCollect = view.findViewById(R.id.ry_product);
        rvCollect.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCollect.setAdapter(collectAdapter);

        // Taps open the detail screen with the product's id under the key "collectId".
        collectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                GetCollectListCallback.DataBean.RecordsBean entity = collectAdapter.getItem(itemPosition);
                Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
                intent.putExtra("collectId", entity.getId());
                startActivity(intent);
            }
        });
    }

    private BaseRecyclerAdapter.OnItemClickListener videoItemClickListener =
            new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {
                    GetHomeVideoCallback.DataBean.RecordsBean collectVideoBean = videoAdapter.getItem(itemPosition);
                    // A null item from the adapter is ignored rather than opening the review
                    // screen.
                    if (collectVideoBean != null) {
                        Intent videoIntent = new Intent(mContext, VideoReviewActivity.class);
                        Bundle videoBundle = new Bundle();
                        videoBundle.putSerializable("collectVideo", collectVideoBean);
                        videoIntent.putExtras(videoBundle);
                        startActivity(videoIntent);
                    }
                }
            };

    @Override
    public void OnBannerClick(int position) {
        // Empty URLs mean placeholders are showing, and bannerResult may hold no usable records,
        // so taps are ignored.
        if (bannerUrls.isEmpty()) {
            return;
        }
        // Positions match because bannerUrls was built from these records in order.
        GetBannerListCallback.DataBean.RecordsBean recordsBean = bannerResult.getData().getRecords().get(position);

        int collectId = recordsBean.getCollectionId();
        // A collection id of 0 means the banner has no target, so nothing opens.
        if (collectId == 0) {
            return;
        }
        int isGroupBuy = recordsBean.getIsGroupPurchase();
        // A non-zero group purchase flag sends the tap to the group product screen; otherwise the
        // general detail screen opens.
        if (isGroupBuy != 0) {

            startActivity(DailyGroupProductDetailActivity.startActivity(mContext, "dailyGroup", collectId));

        } else {
            Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
            intent.putExtra("collectId", collectId);
            startActivity(intent);
        }
    }

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");

        collectList.clear();
        // Resetting page and isRefresh before the call makes the reply clear the list and set the
        // next page to 2.
        page = 1;
        isRefresh = true;
        collectRequest.setCurrent(page);
        collectRequest.setSize(20);
        CollectApiManager.getInstance().getCollectList(collectRequest, this);
    }

    private long getMillisUntilMidnight() {
        Calendar now = Calendar.getInstance();
        // Day plus one at 00:00:00 is the coming midnight; a lenient GregorianCalendar rolls day
        // 32 over into the next month.
        GregorianCalendar midnight = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DATE) + 1, 0, 0, 0);

        // For example at 22:30:00 this gives 5,400,000 ms, i.e. one and a half hours.
        return midnight.getTimeInMillis() - now.getTimeInMillis();
    }

    private BaseRecyclerAdapter.OnItemClickListener cateItemClickListener
            = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int itemPosition) {
            CollectCateCallback.DataBean entity = cateAdapter.getItem(itemPosition);
            // The "all" entry (id -1) clears the category filter; any other id filters the list by
            // that category.
            if (entity.getId() != -1) {
                collectRequest.setCateId(entity.getId());
            } else {
                collectRequest.setCateId(null);
            }
            // Reloads the product list from page 1 under the new filter before the highlight
            // moves.
            onRefresh(refreshLayout);
            cateAdapter.setSelectedPosition(itemPosition);
            cateAdapter.notifyDataSetChanged();
        }
    };

    private void initCategoryPager() {
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Eight categories per grid page, rounded up, e.g. 17 categories give 3 pages; the list
        // used is the global one, without the "all" entry.
        int totalPage = (int) Math.ceil(AppGlobals.collectCateList.size() * 1.0 / 8);
        List<View> viewPagerList = new ArrayList<>();
        for (int index = 0; index < totalPage; index++) {
            final GridView gridView = (GridView) layoutInflater.inflate(R.layout.gridview_category_view, cateViewPager, false);
            // Each grid gets the full global list and its page index, with 8 items per page.
            gridView.setAdapter(new CollectCateAdapter(mContext, AppGlobals.collectCateList, index, 8));
            viewPagerList.add(gridView);
        }
        cateViewPager.setAdapter(new HomeCategoryPagerAdapter(viewPagerList));
        cateViewPager.addOnPageChangeListener(this);
    }


    /**
     * Countdown shown in three text views, ticking every interval passed in; it holds no state
     * beyond the views it writes.
     */
    private class CountdownTimer extends CountDownTimer {
        private TextView hourView, minuteView, secondView;

        public CountdownTimer(long millisInFuture, long countDownInterval, TextView hour, TextView minute, TextView second) {
            super(millisInFuture, countDownInterval);
            this.hourView = hour;
            this.minuteView = minute;
            this.secondView = second;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Hours are not wrapped, minutes and seconds are taken modulo 60, e.g. 5,400,000 ms
            // shows 01, 30 and 00.
            long hour = (millisUntilFinished / (1000 * 60 * 60));
            long minute = (millisUntilFinished / (1000 * 60) % 60);
            long second = (millisUntilFinished / 1000 % 60);
            String hourStr = String.format("%02d", hour);
            String minuteStr = String.format("%02d", minute);
            String secondStr = String.format("%02d", second);
            hourView.setText("剩余：" + hourStr + " : ");
            minuteView.setText(minuteStr + " : ");
            secondView.setText(secondStr + "");
        }

        @Override
        public void onFinish() {
        }
    }
}
