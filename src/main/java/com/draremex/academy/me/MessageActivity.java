/*
 * Lists messages for the session's uid in a RecyclerView under a collapsing app bar. initData
 * attaches the adapter and then requests the messages. On success the result replaces mList, which
 * the adapter reads directly; the list is then redrawn, or the no-data page is shown. A failure
 * shows the network-error page, and its retry reaches onNetErrorRefresh, which repeats the same
 * request through loadDataFromServer. The title and divider are hidden while the bar is expanded
 * and shown once it collapses.
 */
package com.draremex.academy.me;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.AppBarStateChangeListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.MessageInfo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.BoldTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MessageActivity extends BaseAppActivity {

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_title)
    BoldTextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.txt_name)
    TextView txtName;

    /**
     * Null until the first successful response and replaced whole by each one; getItemCount
     * reports 0 while it is null.
     */
    private List<MessageInfo.DataEntity> mList;
    private MessageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarLightMode();
        // Only EXPANDED and COLLAPSED change anything, so any other state keeps the visibility
        // left by the last of those two.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mTitle.setVisibility(View.GONE);
                    // Each visibility change is also reported to the GrowingIO agent, right after
                    // the real change.
                    VdsAgent.onSetViewVisibility(mTitle, View.GONE);
                    line.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(line, View.GONE);
                } else if (state == State.COLLAPSED) {
                    mTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTitle, View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(line, View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        showProgressDialog();
        DataProvider.getMessage(getActivity(), mSharedSession.getUid(), 20, 1, new DataProvider.OnRespondListener<List<MessageInfo.DataEntity>>() {
            @Override
            protected void onSuccess(List<MessageInfo.DataEntity> list) {
                super.onSuccess(list);
                // Returns before touching any views once the activity is finishing; in that case
                // the progress dialog is not closed here.
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                mList = list;
                // When ListUtils.isEmpty rejects the list, the no-data page replaces the list and
                // notifyDataSetChanged is skipped.
                if (ListUtils.isEmpty(mList)) {
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);

            }
        });
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // Retry path from the error page; it reloads without recreating the layout manager or
        // adapter.
        loadDataFromServer();

    }
    /**
     * Same request and callback handling as initData, without the adapter setup that initData
     * already did.
     */
    private void loadDataFromServer() {
        showProgressDialog();
        DataProvider.getMessage(getActivity(), mSharedSession.getUid(), 20, 1, new DataProvider.OnRespondListener<List<MessageInfo.DataEntity>>() {
            @Override
            protected void onSuccess(List<MessageInfo.DataEntity> list) {
                super.onSuccess(list);
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                mList = list;
                if (ListUtils.isEmpty(mList)) {
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);

            }
        });
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the inflater does not turn the item root's width and
            // height attributes into layout params.
            View view = View.inflate(parent.getContext(), R.layout.item_message, null);
            return new MessageHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            if (ListUtils.isEmpty(mList)) {
                return;
            }

            MessageInfo.DataEntity entity = mList.get(position);
            // A null entity leaves whatever text the recycled holder showed before.
            if (entity != null) {
                // The date uses the default locale and time zone, and createDate is read as epoch
                // milliseconds; for example, 0 gives "1970-01-01" in UTC.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                holder.tv_message_date.setText(fmt.format(new Date(entity.getCreateDate())));
                String content = entity.getContent();
                if (content != null) {
                    // Every literal "null" substring is removed before parsing, and toString drops
                    // the markup. For example, "<b>Hi</b>null" becomes "Hi".
                    String newString = content.replaceAll("null", "");
                    holder.tv_message_title.setText(Html.fromHtml(newString).toString());
                } else {
                    holder.tv_message_title.setText("");
                }

            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }


        class MessageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_message_date)
            TextView tv_message_date;
            @BindView(R.id.tv_message_title)
            TextView tv_message_title;

            MessageHolder(View itemView) {
                super(itemView);
                // Fills both text view fields from the row view through MessageHolder's binding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        finish();
    }
}
