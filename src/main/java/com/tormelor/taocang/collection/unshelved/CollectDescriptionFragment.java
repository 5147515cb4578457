/*
 * Shows one collection's description text and a vertical list of its image URLs, read from detail
 * objects passed in the arguments. onAttach reads a group detail and a collection detail from the
 * bundle. initData prefers the group detail, falls back to the collection detail, and keeps only
 * files whose location is 11. onCreateView runs the steps in that order.
 */
package com.tormelor.taocang.collection.unshelved;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.adapter.ImageAdapter;
import com.tormelor.taocang.data.callback.GetCollectDetailCallback;
import com.tormelor.taocang.data.callback.GetGroupDetailCallback;

import java.util.ArrayList;
import java.util.List;

public class CollectDescriptionFragment extends BaseFragment {
    RecyclerView imageRecyclerView;
    TextView descriptionView;
    private ImageAdapter imageAdapter;
    private GetCollectDetailCallback.DataBean collectDetail;
    private GetGroupDetailCallback.DataBean groupDetail;

    private void initViews(View view) {
        imageRecyclerView=view.findViewById(R.id.cd_image_list);
        descriptionView=view.findViewById(R.id.cd_description);
    }

    public static Fragment newInstance() {
        return new CollectDescriptionFragment();
    }

    /**
     * Needs the views from initViews. If both details are null, the description keeps its layout
     * text and the adapter receives an empty list.
     */
    @Override
    protected void initData() {
        super.initData();
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        imageAdapter =new ImageAdapter(mContext);
        imageRecyclerView.setAdapter(imageAdapter);
        List<String> images=new ArrayList<>();
        if (groupDetail!=null) {
            descriptionView.setText(groupDetail.getDescription());
            for (GetGroupDetailCallback.DataBean.FileListBean fileListBean : groupDetail.getFileList()) {
                // Only files with location 11 are gathered as images. Other files in the list are
                // skipped.
                if (fileListBean.getLocation() == 11) {
                    images.add(fileListBean.getUrl());
                }
            }
        }else if (collectDetail!=null){
            descriptionView.setText(collectDetail.getDescription());
            for (GetCollectDetailCallback.DataBean.FileListBean fileListBean: collectDetail.getFileList()){
                if (fileListBean.getLocation() == 11) {
                    images.add(fileListBean.getUrl());
                }
            }
        }

        // Receives the URLs in the order they appear in the detail's file list.
        imageAdapter.addList(images);

    }

    /**
     * Reads both serializable details from the bundle. Either one may be null, and initData picks
     * the group one first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle=getArguments();
        if (bundle!=null){
            groupDetail= (GetGroupDetailCallback.DataBean) bundle.getSerializable("groupCollectDetail");
            collectDetail= (GetCollectDetailCallback.DataBean) bundle.getSerializable("collectDetail");
        }
    }

    /**
     * Inflates, binds the views, and fills them in one pass, so the content comes only from the
     * arguments.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(mContext, R.layout.fragment_cd_description,null);
        ButterKnife.bind(getActivity());
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
