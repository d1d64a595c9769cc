/*
 * Shows one advertisement row, or none when the ad is null, in a vlayout linear section.
 * Everything is set up in onCreateViewHolder because the single row never changes: the analytics
 * label with the ad id, the image top margin for index 0, and a tap that opens the ad's content
 * URL in a web screen without a title.
 */
package com.draremex.academy.discover.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.databean.AdVo;

import unnamed.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class GiftAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private AdVo gift;
    /**
     * Only compared against 0, where it removes the image's top margin.
     */
    private int index;

    public GiftAdapter(AdVo gift, int index) {
        this.gift = gift;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterType.GIFT;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root drops the layout params declared on the XML root.
        View giftView = View.inflate(parent.getContext(), R.layout.item_discover_gift, null);


        if(gift != null){
            GrowingIO.setViewContent(giftView, "广告id:"+gift.getAdId());
        }

        // The first item drops the top margin of its image
        View liveView = giftView.findViewById(R.id.iv_new_gift);
        if (liveView != null && index == 0) {
            // The cast needs the image's parent to supply MarginLayoutParams; otherwise it throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams) liveView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = 0;
                // Reassigning the params makes the view request a new layout with the changed
                // margin.
                liveView.setLayoutParams(layoutParams);
            }
        }

        giftView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                // A null ad or an empty URL makes the tap do nothing.
                if(gift != null){
                    String url = gift.getContentUrl();
                    if(!TextUtils.isEmpty(url)){
                        CommonStart.toWebNoTitleActivity(view.getContext(), url);
                    }

                }

            }
        });
        return new RecyclerView.ViewHolder(giftView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no ad, so the section takes no space.
        return gift == null ? 0 : 1;
    }
}
