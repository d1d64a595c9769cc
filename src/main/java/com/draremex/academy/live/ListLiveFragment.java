/*
 * Shows a one-row live lesson table in a RecyclerView, built from an Intent that the host passes
 * in the fragment arguments under "LIVE_DATA". beforeInit must run first: it pulls that Intent and
 * throws if it is missing, so initDatas can read it without null checks. initDatas fills the
 * lesson fields either from JSON query parameters of the Intent's URI or from serializable extras.
 * It then turns them into one LiveTableBean and hands that list to a LiveTableAdapter.
 * updateSubsection needs the adapter that initDatas creates; it finds the row holding the chosen
 * LiveVo and forwards the playback position to the adapter.
 */
package com.draremex.academy.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.live.bean.LiveTableBean;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;

import java.util.ArrayList;
import java.util.List;

import unnamed.H5UrlConfig;
import unnamed.R;

public class ListLiveFragment extends BaseAppFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;

    private LiveTableAdapter mAdapter;
    /**
     * The same list instance is passed to the adapter, so its rows are what the RecyclerView
     * shows; initDataList adds exactly one bean to it.
     */
    private List<LiveTableBean> mDataList = new ArrayList<>();

    protected LiveVo mLiveVo;
    protected ArrayList<LiveVo> mLiveVos;
    protected Goods4SaleVo mGoodSaleVo;
    protected LiveMoudle mLiveMoudle;
    protected LiveDownload mDownloadData;
    protected boolean mIsFreeCourse;
    /**
     * Stays 0 when the H5 branch fails before assigning it, and becomes -1 when the extra is
     * absent in the extras branch; only the value 203 changes which data the row carries.
     */
    protected int fromType;
    Intent intent;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_table_list, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void beforeInit() {
        super.beforeInit();

        Bundle bundle = getArguments();
        if (null != bundle) {
            intent = bundle.getParcelable("LIVE_DATA");
        }
        if (null == intent) {
            throw new IllegalStateException("invalid ui");
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if(H5UrlConfig.isH5Url(intent)){
            try {
                mLiveVo = new Gson().fromJson(intent.getData().getQueryParameter("LIVE_ENTRY"),LiveVo.class);
                mLiveMoudle = new Gson().fromJson(intent.getData().getQueryParameter("GOODS_INTENT_DATA"),LiveMoudle.class);
                // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                // parameter; because the three assignments run in order, any failure leaves the
                // later fields at their previous values.
                fromType = Integer.valueOf(intent.getData().getQueryParameter("FROM_ENTRY_LIVE"));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            mLiveVo = (LiveVo) (intent.getSerializableExtra("LIVE_ENTRY"));
            mLiveVos = (ArrayList<LiveVo>) intent.getSerializableExtra("LIVE_LIST");
            mGoodSaleVo = (Goods4SaleVo) intent.getSerializableExtra("GOODS_SALE_VO");
            mLiveMoudle = (LiveMoudle) intent.getSerializableExtra("GOODS_INTENT_DATA");
            mDownloadData = (LiveDownload) intent.getSerializableExtra("DOWNLOAD_INFO");
            mIsFreeCourse = intent.getBooleanExtra("COURSE_FREE", false);
            fromType = intent.getIntExtra("FROM_ENTRY_LIVE", -1);
        }

        initDataList();
        // The third argument is true when there is no sale info or the sale info reports
        // purchased; for example a null mGoodSaleVo yields true.
        mAdapter = new LiveTableAdapter((BaseLiveActivity) getActivity(), mDataList, mGoodSaleVo == null || mGoodSaleVo.isPurchased(), 0);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);
    }

    private void initDataList() {
        LiveTableBean bean = new LiveTableBean();
        if (fromType == 203) {
            bean.setmDownloadData(mDownloadData);
        } else {
            bean.setmLiveVo(mLiveVo);
        }

        mDataList.add(bean);
    }

    /**
     *  更新小节状态
     * @param liveVo 所选的小节
     * @param position 播放列表里的position
     */
    public void updateSubsection(LiveVo liveVo, int position) {
        int tablePosition = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            // liveVo must be non-null because equals is called on it; the loop does not stop
            // early, so with several matching rows the last index wins.
            if(liveVo.equals(mDataList.get(i).getmLiveVo())) {
                tablePosition = i;
            }
        }

        if(tablePosition != -1) {
            mAdapter.updateSubsection(position, tablePosition);
        } else {
            mAdapter.updateSubsection(position);
        }
    }
}
