/*
 * Displays a horizontal strip of live items. The constructor inflates the layout once, and
 * setDetailData fills it from a list. Null or empty input hides the section. Otherwise the list is
 * copied and broadcast as a PullRefreshLiveMobileEvent. A "more" link opens MoreActivity with the
 * copy when there are more than three items, and the copy is bound to a new LiveItemAdapter.
 */
package com.draremex.academy.discover.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.discover.MoreActivity;
import com.draremex.academy.discover.view.adapter.LiveItemAdapter;
import com.draremex.academy.event.PullRefreshLiveMobileEvent;
import com.draremex.academy.network.databean.LiveMobileResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class HiChatLivePlayView extends LinearLayout {

    private Context mContext;
    private View    mView;
    private TextView     tvMore;
    private RecyclerView recyclerView;
    private View         rootView;

    public HiChatLivePlayView(Context context) {
        this(context, null);
    }

    public HiChatLivePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiChatLivePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();

    }

    private void initViews() {
        removeAllViews();
        mView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_hi_chat_live_play, this, false);

        addView(mView);

        rootView = mView.findViewById(R.id.ll_hi_chat_live_play);

        tvMore = mView.findViewById(R.id.tv_more);

        recyclerView = mView.findViewById(R.id.recyclerView);
    }

    public void setDetailData(List<LiveMobileResponse> list) {
        if (list == null || list.size() == 0) {
            rootView.setVisibility(GONE);
            return;
        } else {
            rootView.setVisibility(VISIBLE);
        }

        // Collections.copy needs the target to be at least as long as the source, so temp is first
        // padded with nulls and then overwritten element by element. The copy is shallow and holds
        // the same element objects.
        ArrayList<LiveMobileResponse> temp = new ArrayList<>(list.size());
        Collections.addAll(temp, new LiveMobileResponse[list.size()]);
        Collections.copy(temp, list);

        // Subscribers receive the copy, so later changes to the caller's list do not reach them.
        PullRefreshLiveMobileEvent event = new PullRefreshLiveMobileEvent();
        event.setSuccess(true);
        event.setLives(temp);
        EventBus.getDefault().post(event);

        // The threshold is three: four or more items show the "more" link.
        if (temp.size() > 3) {
            tvMore.setVisibility(VISIBLE);
        } else {
            tvMore.setVisibility(GONE);
        }

        // The listener is replaced on each call and captures that call's copy.
        tvMore.setOnClickListener(v -> {
            Context c = v.getContext();
            Intent intent = new Intent(c, MoreActivity.class);
            // ArrayList is Serializable, but the extra can only be written if every
            // LiveMobileResponse is serializable too.
            intent.putExtra("LIVE_DISCOVER_MORE", (Serializable) temp);
            c.startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext
                , RecyclerView
                .HORIZONTAL, false));
        // Each call builds a new adapter rather than updating the previous one.
        LiveItemAdapter mLiveItemAdapter = new LiveItemAdapter(mContext);
        recyclerView.setAdapter(mLiveItemAdapter);
        mLiveItemAdapter.setDataNotify(temp);
    }
}
