/*
 * Fragment for a single banner page: it reads an AdVo from the "ADVO" argument, loads its image
 * into the view, and on click hands that ad to AdvertManager for routing.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.network.databean.AdVo;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BannerItemFragment extends BaseAppFragment{
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Filled from the arguments in onViewCreated; stays null if there are no arguments or no
     * "ADVO" entry.
     */
    AdVo adVo;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the root of the layout are not applied
        // against a container.
        return View.inflate(getContext(), R.layout.fragment_discover_banner,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            adVo = (AdVo) bundle.getSerializable("ADVO");
        }
        // Without an ad or an image URL, no image is loaded and the view keeps whatever the layout
        // gives it.
        if(adVo != null && !TextUtils.isEmpty(adVo.getImgUrl())){
            ImageLoader.loadNoCrop(getContext(),
                    adVo.getImgUrl(), R.drawable.bg_banner, iv);
            // Tags the view for GrowingIO analytics with the ad's id.
            GrowingIO.setViewContent(iv, "广告id:" + adVo.getAdId());
        }
        // The listener is attached even when no image was loaded, and it passes adVo exactly as it
        // was read, null or not.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the analytics agent before routing.
                VdsAgent.onClick(this, view);
                AdvertManager.getInstance().dispatchRoute(getActivity(),adVo);
            }
        });
    }
}
