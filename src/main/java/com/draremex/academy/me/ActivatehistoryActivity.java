/*
 * Shows the current user's activation history as a vertical list that loads one page at a time.
 * When data is set up, page 1 is requested; its rows build a new adapter, while a failure or an
 * empty page shows the empty view. Each scroll to the bottom then requests the next page through
 * manageRequestNewData, which appends rows to that same adapter. mPageNum and isLoadingMore are
 * shared by the scroll listener and both request callbacks, and neither request is sent when the
 * stored user id is not positive.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ActivateHistoryBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.ActivateHistoryRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ActivatehistoryActivity extends BaseAppActivity {

    @BindView(2131428894)
    RecyclerView rcvActivateHistory;
    @BindView(2131429635)
    CacheTitleBar title_bar;
    @BindView(2131429713)
    TextView tvActivateNewCard;
    @BindView(2131427744)
    EmptyView emptyView;

    /**
     * Created only when the first page returns rows; later pages append to this instance.
     */
    private ActivateHistoryAdapter adapter;
    /**
     * Number of rows asked for per page, sent with every request.
     */
    private final int PAGA_SIZE=10;
    /**
     * Page numbers start at 1. Each scroll to the bottom increments it before requesting, a failed
     * later page takes it back, and a failed first load resets it to 1.
     */
    private int mPageNum=1;
    /**
     * Set while a later page is pending, so bottom scrolls ask for no other page; it stays set
     * after an empty page, which ends the paging.
     */
    private boolean isLoadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_studycard_history);
    }

    @Override
    public void initData() {
        super.initData();
        initHistoryData();
    }

    /**
     * Always requests page 1, whatever mPageNum holds, with caching off. A failure or an empty
     * page shows the empty view, which also hides the list; rows go into a new adapter.
     */
    private void initHistoryData() {


        if (rcvActivateHistory != null) {
            rcvActivateHistory.setVisibility(View.VISIBLE);
        }

        // A non-positive id sends no request and leaves the views as they are.
        long uid = SharedConfig.getInstance().getUser().getUid();
        if(uid <= 0) {
            return;
        }
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new ActivateHistoryRequest(uid,1,PAGA_SIZE), new HxJsonCallBack<ArrayList<ActivateHistoryBean.DataBean>>(getActivity()) {
            @Override
            public void onFail(Throwable throwable) {
                // Puts paging back at the first page, so the next bottom scroll asks for page 2.
                mPageNum = 1;
                Ln.e(throwable);
                showErrorView();
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<ActivateHistoryBean.DataBean>> response) {
                if (!ListUtils.isEmpty(response.getData())) {
                    hideErrorView();
                    initAdapterData(response.getData());
                    Ln.i("onSuccess ");
                } else {
                    showErrorView();
                }
            }
        });


    }

    /**
     * Replaces any existing adapter rather than appending, so calling this again drops rows added
     * by later pages.
     */
    private void initAdapterData(List<ActivateHistoryBean.DataBean> data) {
        adapter=new ActivateHistoryAdapter(this,data);
        rcvActivateHistory.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        hideErrorView();
        initTitleBar();
        initRecyclerView();
        showErrorView();
    }

    @Override
    public void initListener() {
        super.initListener();

        tvActivateNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ln.i("tvActivateNewCard");
                Intent intent = new Intent(getActivity(), ActivateStudyCardActiviy.class);
                startActivity(intent);
            }
        });
        // Back in the title bar closes this screen; other title bar actions do nothing.
        title_bar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int id) {

            }
        });

        rcvActivateHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // At the bottom, the page number advances and that page is requested, unless one
                // is already pending or the last page was reached.
                if (!isLoadingMore && isSlideToBottom(recyclerView)) {
                    mPageNum++;
                    manageRequestNewData(mPageNum);
                }
            }
        });
    }

    /**
     * Fetches one later page and appends its rows to the existing adapter. isLoadingMore is set
     * before sending, so the scroll listener asks for nothing more until the reply arrives.
     * Example: after page 1, the first bottom scroll sends page 2; if that fails, mPageNum drops
     * back to 1 and the next bottom scroll sends page 2 again.
     */
    private void manageRequestNewData(int pageNum) {
        long uid = SharedConfig.getInstance().getUser().getUid();
        if(uid <= 0) {
            return;
        }
        isLoadingMore = true;
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new ActivateHistoryRequest(uid,pageNum,PAGA_SIZE), new HxJsonCallBack<ArrayList<ActivateHistoryBean.DataBean>>(getActivity()) {
            @Override
            public void onFail(Throwable throwable) {
                // A failed later page is logged and asked again at the next bottom scroll.
                Ln.e(throwable);
                isLoadingMore = false;
                mPageNum--;
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<ActivateHistoryBean.DataBean>> response) {
                // An empty later page leaves the list unchanged and paging ended.
                if (!ListUtils.isEmpty(response.getData())) {
                    isLoadingMore = false;
                    hideErrorView();
                    adapter.addData(response.getData());
                }
            }
        });
    }

    /**
     * The list counts as at its bottom when the visible height plus the scrolled distance reaches
     * the full content height. Example: range 2000 and extent 800 with offset 1200 give 2000 >=
     * 2000, so true; offset 1100 gives 1900, so false. A null view is never at the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void initTitleBar() {

        title_bar.setTitleString("激活记录");

    }

    private void initRecyclerView() {
        rcvActivateHistory.setVisibility(View.VISIBLE);
        rcvActivateHistory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

    }

    /**
     * Used both for a failed first load and for a first page with no rows; the empty-state image
     * and hint are shown in place of the list.
     */
    private void showErrorView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIvEmpty(R.drawable.iv_error_rank_null);
        emptyView.setBackResource(0);
        emptyView.setHint("您暂无学习卡商品");

        if (rcvActivateHistory != null) {
            rcvActivateHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the empty view and leaves the list's visibility as it is.
     */
    private void hideErrorView() {
        emptyView.setVisibility(View.GONE);
    }

}
