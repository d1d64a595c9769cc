/*
 * Shows one banner ad. It reads the AdVo that the banner adapter put in the arguments under
 * "ADVO", loads its image into iv without cropping, labels the view for GrowingIO analytics with
 * the ad id, and hands taps to AdvertManager for routing. The argument lookup runs in
 * onViewCreated, so adVo is set only after the view exists.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.main.AdvertManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class DiscoverBannerItemFragment extends BaseFragment {
    @BindView(R.id.iv)
    ImageView iv;
    AdVo adVo;
    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.discover_banner_item,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // The key "ADVO" must match the one DiscoverBannerAdapter uses when it builds the
            // arguments.
            adVo = (AdVo) bundle.getSerializable("ADVO");
        }
        // With no arguments, no ad, or an empty image URL, the image and the analytics label are
        // skipped and iv stays blank.
        if(adVo!=null&&!TextUtils.isEmpty(adVo.getImgUrl())){
            ImageLoader.loadNoCrop(getContext(),adVo.getImgUrl(),iv);
            GrowingIO.setViewContent(iv, "广告id:"+adVo.getAdId());
        }
        // The listener is attached even when adVo is null, in which case null is handed to
        // dispatchRoute.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AdvertManager.getInstance().dispatchRoute(getActivity(),adVo);
            }
        });
    }
}
