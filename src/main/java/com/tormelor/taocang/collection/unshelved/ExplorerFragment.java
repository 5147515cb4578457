/*
 * Shows a paged two-column grid of collection items that can be filtered by category and sale area
 * and sorted by id or sale price, and opens a detail screen for a tapped item. onCreateView binds
 * the views and then runs initData, which builds the query and the category list and loads the
 * first page. Each filter or sort change edits the shared collectQuery and calls onRefresh.
 * onSuccess and onFail receive the results and update records, pageIndex, pendingRefreshes and the
 * refresh or load-more animation. The "collectCate" and "saleArea" arguments are read in onAttach
 * and read again whenever the fragment is shown.
 */
package com.tormelor.taocang.collection.unshelved;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.bean.SortParam;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.SearchActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.adapter.CollectGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ExplorerFragment extends BaseFragment implements View.OnClickListener,
                                                            BaseRecyclerAdapter
                                                                    .OnItemClickListener,
                                                            OnRefreshLoadMoreListener,
                                                            HttpHelper.RequestCallback {
    private static String TAG = "ExplorerFragment";
    /**
     * Passed with SORT_ASC to MenuSelectorUtils.setViewSelector to set the look of a pair of sort
     * icons.
     */
    private final int SORT_DESC = 1;
    /**
     * Per instance. onRefresh resets it to 1, and each successful response advances it.
     */
    private int pageIndex = 1;
    private final int SORT_ASC = 0;
    private ImageView saleAreaIcon;
    private PopupWindow sortPopup;
    private TextView categoryText;
    private TextView searchEntry;
    private RelativeLayout popupMask;
    private RelativeLayout emptyLayout;
    /**
     * Both flags false means all sale areas. Every place that sets them keeps at most one of them
     * true, and showSortPopup reads them to highlight the current choice.
     */
    private boolean areaOneSelected = false;
    private boolean areaTwoSelected = false;
    private Collect collectQuery;
    private ImageView priceSortIcon;
    private List<View> idSortViews = new ArrayList<>();
    private List<View> priceSortViews = new ArrayList<>();
    private CollectGoodsAdapter adapter;
    /**
     * True for a reload from page 1 and false for load-more. It decides whether onSuccess clears
     * records and whether finishRefresh or finishLoadMore is called.
     */
    private boolean isRefreshing = true;
    /**
     * onRefresh raises it and each response lowers it, never below zero. While it is above zero,
     * onLoadMore ends at once, so a later page is not requested during a reload.
     */
    private int pendingRefreshes = 0;
    /**
     * The most recently parsed list response. onLoadMore uses its record count to tell when the
     * last page has been reached.
     */
    private GetCollectListCallback lastResponse;
    private List<GetCollectListCallback.DataBean.RecordsBean> records = new ArrayList<>();
    private ImageView idSortIcon;
    /**
     * Filled from the "saleArea" argument. Bundle.getInt returns 0 for a missing key, and 0 here
     * means no area is preselected.
     */
    private Integer saleArea = 0;
    /**
     * Index 0 is the synthetic "all" entry with id -1, followed by AppGlobals.collectCateList.
     * categoryNames holds the names in the same order, and selectedPosition indexes both lists.
     */
    private List<CollectCateCallback.DataBean> categories;
    private Dialog pickerDialog;
    private int selectedPosition;
    private List<String> categoryNames = new ArrayList<>();
    private SortParam priceSortParam;
    private SortParam idSortParam;
    /**
     * A one-element array given to collectQuery. toggleSort swaps element 0 between idSortParam
     * and priceSortParam, so one key sorts at a time, and it never calls setSortParamList again.
     */
    private SortParam[] sortParams;
    private CollectCateCallback.DataBean selectedCategory;

    private SmartRefreshLayout refreshLayout;

    @Override
    protected void initData() {
        initQuery();
        categories = new ArrayList<>();
        CollectCateCallback.DataBean dataBean = new CollectCateCallback.DataBean();
        dataBean.setCateName(getString(R.string.all_category));
        // Id -1 marks the "all" entry; the picker's confirm turns it into a null cateId.
        dataBean.setId(- 1);
        categories.add(dataBean);
        categories.addAll(AppGlobals.collectCateList);
        categoryNames.clear();
        for (CollectCateCallback.DataBean category : categories) {
            categoryNames.add(category.getCateName());
        }
        categoryText.setText(selectedCategory == null ? dataBean.getCateName()
                                                      : selectedCategory.getCateName());
        // Loads page 1 with the query built by initQuery.
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach: ");
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedCategory = (CollectCateCallback.DataBean) arguments.getSerializable(
                    "collectCate");
            saleArea = arguments.getInt("saleArea");
            Log.d(TAG, "onAttach: saleArea = " + saleArea);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_sort_text:
            case R.id.id_sort_entry:
                toggleSort(idSortIcon, idSortViews);
                onRefresh(refreshLayout);
                break;
            case R.id.price_sort_text:
            case R.id.price_sort_entry:
                toggleSort(priceSortIcon, priceSortViews);
                onRefresh(refreshLayout);
                break;
            case R.id.ib_sale_type:
                showSortPopup();
                break;
            case R.id.et_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_cate_name:
                showCategoryPicker();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, and bindViews must run before initData.
        View view = View.inflate(mContext, R.layout.pager_explorer_collection, null);
        bindViews(view);
        initData();
        return view;
    }

    @Override
    public void onFail(int requestCode, int failCode, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + failCode + ",errorString = " + errorString);
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
        }
        ToastUtil.showShort(mContext, getString(R.string.network_error_tip));
        finishLoading();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (! hidden) {
                selectedCategory = (CollectCateCallback.DataBean) arguments.getSerializable(
                        "collectCate");
                saleArea = arguments.getInt("saleArea");
                if (selectedCategory != null) {
                    collectQuery.setCateId(selectedCategory.getId());
                    categoryText.setText(selectedCategory.getCateName());
                    onRefresh(refreshLayout);
                }
                if (saleArea != 0) {
                    if (saleArea == 1) {
                        areaOneSelected = true;
                        areaTwoSelected = false;
                        saleAreaIcon.setImageResource(R.mipmap.icon_sale_area_1);
                    } else if (saleArea == 2) {
                        areaOneSelected = false;
                        areaTwoSelected = true;
                        saleAreaIcon.setImageResource(R.mipmap.icon_sale_area_2);

                    }
                    collectQuery.setSaleArea(saleArea);
                    onRefresh(refreshLayout);
                }
            }
        }
    }

    @Override
    public void onItemClick(View item, int position) {
        // Sends the item's id to ExplorerDetailActivity as the "collectId" extra.
        GetCollectListCallback.DataBean.RecordsBean collectItem = (GetCollectListCallback.DataBean.RecordsBean) adapter.getItem(position);
        Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
        intent.putExtra("collectId", collectItem.getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");
        // A reload is still in flight, so the load-more is ended without a request.
        if (pendingRefreshes > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing = false;
        // A last response with fewer than 20 records means the end was reached, e.g. 13 records
        // ends the load-more with no request. Exactly 20 records, no response yet, or a response
        // with null data sends a request for the page in pageIndex.
        if (lastResponse != null && lastResponse.getData() != null && lastResponse.getData().getRecords().size() < 20) {
            refreshLayout.finishLoadMore();
        } else {
            collectQuery.setCurrent(pageIndex);
            collectQuery.setSize(20);
            CollectApiManager.getInstance().getCollectList(collectQuery, this);

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");
        pageIndex = 1;
        isRefreshing = true;
        pendingRefreshes++;
        collectQuery.setCurrent(pageIndex);
        collectQuery.setSize(20);
        CollectApiManager.getInstance().getCollectList(collectQuery, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + result);
        // Only responses with request code 2001 are handled. Any other code is ignored and does
        // not lower pendingRefreshes.
        if (requestCode == 2001) {
            if (pendingRefreshes > 0) {
                pendingRefreshes--;
            }
            try {
                lastResponse = GsonUtils.string2Object(result, GetCollectListCallback.class);
                if (lastResponse.getCode() == 200) {
                    if (isRefreshing) {
                        records.clear();   //下拉刷新数据，clear
                        // Worked example: a reload sets pageIndex to 1 and the ++ below makes it
                        // 2. A later load-more of page 2 then makes it 3.
                        pageIndex = 1;
                    }
                    pageIndex++;
                    records.addAll(lastResponse.getData().getRecords());
                    // The adapter is handed the whole accumulated list each time, not just the new
                    // page.
                    adapter.addList(records);
                    // The empty view shows only when the accumulated list holds no records.
                    emptyLayout.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                    if (isRefreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error_tip));
                    finishLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(mContext, getString(R.string.network_error_tip));
                finishLoading();
            }
        }
    }

    /**
     * Ends the animation that the current request started, using isRefreshing to choose between
     * refresh and load-more.
     */
    private void finishLoading() {
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Defaults are status 2, id descending, and all sale areas (null). The category and sale area
     * from the arguments then override them. A saleArea of 1 or 2 also sets the flags and the
     * toolbar icon, while any other non-zero value only goes into the query. This runs after
     * bindViews, because it uses saleAreaIcon.
     */
    private void initQuery() {
        priceSortParam = new SortParam();
        priceSortParam.setSortBy("salePrice");
        priceSortParam.setSortType("desc");
        idSortParam = new SortParam();
        idSortParam.setSortBy("id");
        idSortParam.setSortType("desc");
        sortParams = new SortParam[1];
        sortParams[0] = idSortParam;

        collectQuery = new Collect();
        collectQuery.setSaleArea(null);
        collectQuery.setStatus(2);
        collectQuery.setSortParamList(sortParams);
        if (selectedCategory != null) {
            collectQuery.setCateId(selectedCategory.getId());
        }
        if (saleArea != 0) {
            collectQuery.setSaleArea(saleArea);
            if (saleArea == 1) {
                areaOneSelected = true;
                areaTwoSelected = false;
                saleAreaIcon.setImageResource(R.mipmap.icon_sale_area_1);
            } else if (saleArea == 2) {
                areaOneSelected = false;
                areaTwoSelected = true;
                saleAreaIcon.setImageResource(R.mipmap.icon_sale_area_2);
            }
        }
    }

    /**
     * Sets no arguments, so onAttach reads nothing and the default filters apply.
     */
    public static Fragment newInstance() {
        return new ExplorerFragment();
    }

    /**
     * Builds a new bottom dialog on every call. The wheel opens at selectedPosition, and scrolling
     * updates selectedPosition even if the dialog is then cancelled, so the next opening starts
     * where the user left the wheel.
     */
    private void showCategoryPicker() {
        pickerDialog = new Dialog(mContext, R.style.DialogFadeAnim);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(
                R.layout.popup_window_plant_category, null);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        TextView dismissWindow = layout.findViewById(R.id.tv_cancel);
        WheelPicker wheelPicker = layout.findViewById(R.id.picker_view);
        wheelPicker.setData(categoryNames);
        wheelPicker.setSelectedItemPosition(selectedPosition);
        pickerDialog.setContentView(layout);
        Window window = pickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // The dialog is as wide as the screen. measure(0, 0) measures the layout with unspecified
        // specs, which gives it its natural height.
        wl.width = this.getResources().getDisplayMetrics().widthPixels;
        layout.measure(0, 0);
        wl.height = layout.getMeasuredHeight();
        wl.alpha = 20f;
        window.setAttributes(wl);
        pickerDialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
                selectedCategory = categories.get(selectedPosition);
                categoryText.setText(selectedCategory.getCateName());

                // The "all" entry (id -1) clears the category filter; any other entry filters by
                // its id.
                if (selectedCategory.getId() != - 1) {
                    collectQuery.setCateId(selectedCategory.getId());
                } else {
                    collectQuery.setCateId(null);
                }
                onRefresh(refreshLayout);
            }
        });

        dismissWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
            }
        });
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedPosition = position;
            }
        });

    }

    /**
     * Builds a new popup of sale-area choices each time and highlights the one that matches the
     * flags. Each choice updates the flags, the toolbar icon and collectQuery, then dismisses and
     * reloads. The saleArea field is left as it is. popupMask stays visible until the popup is
     * dismissed.
     */
    private void showSortPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_explorer_type, null);
        sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 231, true);
        sortPopup.setContentView(view);

        ImageView areaAllIcon = view.findViewById(R.id.icon_area_0);
        ImageView areaOneIcon = view.findViewById(R.id.icon_area_1);
        ImageView areaTwoIcon = view.findViewById(R.id.icon_area_2);

        if (areaOneSelected && ! areaTwoSelected) {
            areaAllIcon.setImageResource(R.mipmap.icon_plant_area_0);
            areaOneIcon.setImageResource(R.mipmap.icon_plant_area_1_selected);
            areaTwoIcon.setImageResource(R.mipmap.icon_plant_area_2);
        } else if (! areaOneSelected && areaTwoSelected) {
            areaAllIcon.setImageResource(R.mipmap.icon_plant_area_0);
            areaOneIcon.setImageResource(R.mipmap.icon_plant_area_1);
            areaTwoIcon.setImageResource(R.mipmap.icon_plant_area_2_selected);
        } else {
            areaAllIcon.setImageResource(R.mipmap.icon_plant_area_0_selected);
            areaOneIcon.setImageResource(R.mipmap.icon_plant_area_1);
            areaTwoIcon.setImageResource(R.mipmap.icon_plant_area_2);
        }

        areaAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaOneSelected = false;
                areaTwoSelected = false;
                saleAreaIcon.setImageResource(R.mipmap.icon_plant_area_all);
                // null asks for all sale areas, matching the default set in initQuery.
                collectQuery.setSaleArea(null);
                sortPopup.dismiss();
                onRefresh(refreshLayout);
            }
        });

        areaOneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaOneSelected = true;
                areaTwoSelected = false;
                saleAreaIcon.setImageResource(R.mipmap.icon_sale_area_1);
                collectQuery.setSaleArea(1);
                sortPopup.dismiss();
                onRefresh(refreshLayout);
            }
        });

        areaTwoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaOneSelected = false;
                areaTwoSelected = true;
                saleAreaIcon.setImageResource(R.mipmap.icon_sale_area_2);
                collectQuery.setSaleArea(2);
                sortPopup.dismiss();
                onRefresh(refreshLayout);
            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupMask.setVisibility(View.GONE);
            }
        });
        // The mask is shown after the popup opens and is hidden by the dismiss listener set above.
        sortPopup.showAsDropDown(searchEntry);
        popupMask.setVisibility(View.VISIBLE);
    }


    /**
     * Each sort entry groups its two icons, img_sort_menu and img_sort_menu_second, for
     * MenuSelectorUtils, and both groups start in the SORT_DESC look. The label text and the entry
     * view both call onClick, and the grid uses two columns.
     */
    private void bindViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        saleAreaIcon = view.findViewById(R.id.ib_sale_type);
        searchEntry = view.findViewById(R.id.et_search);
        categoryText = view.findViewById(R.id.tv_cate_name);
        popupMask = view.findViewById(R.id.pop_mask);
        emptyLayout = view.findViewById(R.id.layout_empty);
        TextView idSortText = view.findViewById(R.id.id_sort_text);
        View idSortView = view.findViewById(R.id.id_sort_entry);
        idSortView.setOnClickListener(this);
        idSortText.setOnClickListener(this);
        idSortIcon = idSortView.findViewById(R.id.img_sort_menu);
        ImageView idSortSecondIcon = idSortView.findViewById(R.id.img_sort_menu_second);
        idSortViews.clear();
        idSortViews.add(idSortIcon);
        idSortViews.add(idSortSecondIcon);
        MenuSelectorUtils.setViewSelector(SORT_DESC, idSortViews);

        TextView priceSortText = view.findViewById(R.id.price_sort_text);
        View priceSortView = view.findViewById(R.id.price_sort_entry);
        priceSortView.setOnClickListener(this);
        priceSortText.setOnClickListener(this);
        priceSortIcon = priceSortView.findViewById(R.id.img_sort_menu);
        ImageView priceSortSecondIcon = priceSortView.findViewById(R.id.img_sort_menu_second);
        priceSortViews.clear();
        priceSortViews.add(priceSortIcon);
        priceSortViews.add(priceSortSecondIcon);
        MenuSelectorUtils.setViewSelector(SORT_DESC, priceSortViews);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new CollectGoodsAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        saleAreaIcon.setOnClickListener(this);
        searchEntry.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * The selected state of the group's first icon picks the new direction: selected switches to
     * descending, otherwise ascending. The touched key then replaces the other in sortParams[0].
     * The other group's icons keep their look, so they may still show a direction while the query
     * sorts by the touched key.
     */
    private void toggleSort(ImageView icon, List<View> views) {
        if (icon.isSelected()) {
            MenuSelectorUtils.setViewSelector(SORT_DESC, views);
            if (icon == idSortIcon) {
                idSortParam.setSortType("desc");
                sortParams[0] = idSortParam;
            } else if (icon == priceSortIcon) {
                priceSortParam.setSortType("desc");
                sortParams[0] = priceSortParam;
            }
        } else {
            MenuSelectorUtils.setViewSelector(SORT_ASC, views);
            if (icon == idSortIcon) {
                idSortParam.setSortType("asc");
                sortParams[0] = idSortParam;
            } else if (icon == priceSortIcon) {
                priceSortParam.setSortType("asc");
                sortParams[0] = priceSortParam;
            }
        }
    }
}
