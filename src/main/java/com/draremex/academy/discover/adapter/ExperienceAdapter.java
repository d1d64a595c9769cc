/*
 * Shows one row for a trial lesson product when one was supplied. A tap on the row fetches a task
 * list URL from the server and opens it in a web page together with the product. Clicks pass
 * through a two-second throttle before requestLuHaiUrl sends the request. Its callback opens the
 * page only when the response, its data and the URL are all present.
 */
package com.draremex.academy.discover.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LuHaiTips;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.LuHaiStateRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.view.ViewClickOnSubscribe;

import java.util.concurrent.TimeUnit;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.okgo.cache.CacheMode;
import io.reactivex.Observable;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class ExperienceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The product is passed on to the web page. A null value hides the row.
     */
    private Goods4SaleVo experimentalGoods;
    public ExperienceAdapter(Goods4SaleVo experimentalGoods){
        this.experimentalGoods=experimentalGoods;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_discover_experience_lesson, null);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // throttleFirst lets the first click through and drops any others in the next 2000 ms.
        // Taps at 0 ms and 500 ms send one request; a tap at 2500 ms sends a second one.
        Observable.create(new ViewClickOnSubscribe(holder.itemView))
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    requestLuHaiUrl(v.getContext());
                    AnalyzeUtils.event("发现首页——直播体验课-立即进入按钮点击量");
                });
    }

    @Override
    public int getItemCount() {
        // Zero rows without a product, so bind and its click handling never run in that case.
        return experimentalGoods == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    private void requestLuHaiUrl(final Context context) {
        // NO_CACHE means every accepted tap asks the server again instead of reusing an earlier
        // answer.
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new LuHaiStateRequest(), new HxJsonCallBack<LuHaiTips>(context, false, true) {
            @Override
            public void onSuccess(LzyResponse<LuHaiTips> response) {
                // If the response, its data or the URL is missing or empty, the callback returns
                // without opening anything.
                if (response != null) {
                    LuHaiTips luHaiTips = response.getData();
                    if (luHaiTips != null) {
                        String taskListUrl = luHaiTips.getTaskListUrl();
                        if (!TextUtils.isEmpty(taskListUrl)) {
                            CommonStart.toLuHiWebActivity(context ,taskListUrl,"体验中心", experimentalGoods);
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }
}
