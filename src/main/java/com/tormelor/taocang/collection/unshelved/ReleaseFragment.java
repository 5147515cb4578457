/*
 * Shows two entry panels that each open the release-type selection screen, the first with saleArea
 * 1 and the second with saleArea 2, but only for a logged-in user. It keeps no state; this
 * fragment is the click listener for both panels, and onClick tells them apart by view id.
 */
package com.tormelor.taocang.collection.unshelved;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.ui.activity.release.SelectReleaseTypeActivity;
import com.tormelor.taocang.util.ToastUtil;

public class ReleaseFragment extends BaseFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_release, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        RelativeLayout primaryLayout = view.findViewById(R.id.layout_primary);
        RelativeLayout secondLayout = view.findViewById(R.id.layout_second);
        primaryLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
    }

    public static Fragment newInstance() {
        return new ReleaseFragment();
    }

    @Override
    public void onClick(View view) {
        // A null AppGlobals.userInfo counts as logged out: a toast asks the user to log in first
        // and no screen opens.
        if (AppGlobals.userInfo == null) {
            ToastUtil.showShort(mContext, R.string.login_first);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_primary:
                intent = new Intent(mContext, SelectReleaseTypeActivity.class);
                intent.putExtra("saleArea", 1);
                startActivity(intent);
                break;
            case R.id.layout_second:
                intent = new Intent(mContext, SelectReleaseTypeActivity.class);
                intent.putExtra("saleArea", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
