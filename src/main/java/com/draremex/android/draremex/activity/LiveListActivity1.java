/*
 * Screen listing the live sessions for one goods and parent id pair, with a floating year and
 * month header over the list. initDatas reads the context ids from the intent, attaches the
 * adapter and a scroll listener, and calls getLiveData. When the user is logged in, getLiveData
 * fetches the sessions asynchronously, and prepareLiveData hands the adapter the rows, marker
 * lists and the same context ids. The scroll listener compares the first visible row with the row
 * above it to decide what the header shows. Tapping a row opens LiveActivity with that row and the
 * intent's context values.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.activity.LiveActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.google.gson.Gson;
import com.draremex.android.draremex.adapter.LiveListAdapter;
import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.domain.LiveInfoByModule;
import com.draremex.android.draremex.params.LiveListParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveListActivity1 extends BaseTitleActivity {
    @Bind(R.id.lv_livelist)
    ListView listView;
    @Bind(R.id.tv_live_year)
    TextView tv_live_year;
    @Bind(R.id.tv_live_month)
    TextView tv_live_month;
    @Bind(R.id.ll_live_yearAndMonth)
    LinearLayout ll_live_yearAndMonth;
    @Bind(R.id.ll_live_year)
    LinearLayout ll_live_year;
    LiveListAdapter liveListAdapter;
    /**
     * When the matching extra is missing, goodsId, subjectId and parentId default to -1 and year
     * defaults to 1.
     */
    int goodsId;
    String goodsName;

    int subjectId;
    String subjectName;

    int parentId;
    String parentName;

    /**
     * This comes from the intent's YEAR extra and is only passed on; the local year values in
     * onScroll and prepareLiveData shadow it.
     */
    int year;
    private String videoName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        goodsId = getIntent().getIntExtra("GOODS_ID", -1);
        goodsName = getIntent().getStringExtra("GOODS_NAME");
        MyLog.d("LiveListintent:{}",goodsName);

        subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
        subjectName = getIntent().getStringExtra("SUBJECT_NAME");

        parentId = getIntent().getIntExtra("PARENT_ID", -1);
        parentName = getIntent().getStringExtra("PARENT_NAME");

        year = getIntent().getIntExtra("YEAR", 1);
        videoName = getIntent().getStringExtra("VIDEO_NAME");

        liveListAdapter = new LiveListAdapter(getActivity());
        // listView must already be bound here because it is dereferenced directly.
        listView.setAdapter(liveListAdapter);

        // Updates the floating year/month header for the first visible item
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list is empty until the asynchronous request fills the adapter, so the
                // header is left alone until then.
                if (liveListAdapter.getDatas().size() > 0) {
                    LiveInfoByModule.DataEntity data = liveListAdapter.getData(firstVisibleItem);
                    long startTime = data.getStartTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so every label adds one; a March start time
                    // gives 2 here and shows as 3月.
                    int month = calendar.get(Calendar.MONTH);
                    android.util.Log.i("第0个log",""+year);
                    android.util.Log.i("第0个log",""+month);
                    int date = calendar.get(Calendar.DATE);
                    if (date==0){

                        tv_live_year.setVisibility(View.VISIBLE);
                        tv_live_year.setText(year + "年");
                        android.util.Log.i("第1个log",""+year);
                        android.util.Log.i("第1个log",""+month);
                        tv_live_month.setText(month + 1 + "月");
                        ll_live_yearAndMonth.setVisibility(View.VISIBLE);
                    } else {
                        // At position 0 both helpers return false, so the first row always goes to
                        // the else branch and shows its own year.
                        if (isEqulsLastYear(year, startTime, firstVisibleItem)) {
                            if (!isEqulsLastMonth(month, startTime, firstVisibleItem)) {
                                // When the row is in the same year as the row above it but a
                                // different month, the year row is hidden.
                                ll_live_year.setVisibility(View.GONE);
                            }
                            tv_live_month.setText(month + 1 + "月");
                            android.util.Log.i("第2个log",""+year);
                            android.util.Log.i("第2个log",""+month);
                        } else {
                            android.util.Log.i("第3个log",""+year);
                            android.util.Log.i("第3个log",""+month);
                            ll_live_year.setVisibility(View.VISIBLE);
                            tv_live_year.setText(year + "年");
                        }

                        // The month text is set the same way in both branches; the only difference
                        // is that the else branch also makes the year-and-month container visible.
                        if (isEqulsLastMonth(month, startTime, firstVisibleItem)) {
                            android.util.Log.i("第4个log",""+year);
                            android.util.Log.i("第4个log",""+month);
                            tv_live_month.setText(month + 1 + "月");
                        } else {
                            android.util.Log.i("第5个log",""+year);
                            android.util.Log.i("第5个log",""+month);
                            tv_live_month.setText(month + 1 + "月");
                            ll_live_yearAndMonth.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });

        tb.setTitle(videoName);
        getLiveData();
    }

    /**
     * Reads the previous adapter row's start time and compares only its MONTH field with the given
     * month; the startTime argument is not read. Position 0 has no row above it and gives false.
     */
    final boolean isEqulsLastMonth(int month, long startTime, int position){
        if (position > 0) {
            LiveInfoByModule.DataEntity last = liveListAdapter.getData(position - 1);
            long lastStartTime = last.getStartTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(lastStartTime));
            int lastMonth = calendar.get(Calendar.MONTH);
            if (month == lastMonth)
                return true;
        }
        return false;
    }

    /**
     * Same lookup as isEqulsLastMonth but on the YEAR field; for example, rows starting in 2019
     * and 2019 give true, and 2019 followed by 2020 gives false.
     */
    final boolean isEqulsLastYear(int year, long startTime, int position){
        if (position > 0) {
            LiveInfoByModule.DataEntity last = liveListAdapter.getData(position - 1);
            long lastStartTime = last.getStartTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(lastStartTime));
            int lastYear = calendar.get(Calendar.YEAR);
            if (lastYear == year)
                return true;
        }
        return false;
    }



    public void getLiveData() {
        // Nothing is requested when the user is not logged in, so the list stays empty and the
        // scroll listener does nothing.
        if (spUtils.isLogin()) {

            // The int ids are widened to Long, so a missing extra goes into the request as -1.
            LiveListParams liveListParams = new LiveListParams(spUtils.getUid(), Long.valueOf(goodsId), Long.valueOf(parentId));

            http.executeAsync(liveListParams.setHttpListener(new CommonHttpListener<LiveInfoByModule>(getErrorActivity()) {
                @Override
                public void onSuccess(LiveInfoByModule liveInfoByModule, Response<LiveInfoByModule> res) {
                    super.onSuccess(liveInfoByModule, res);
                    // Only a response that passes isSuccess and carries at least one row reaches
                    // prepareLiveData, which relies on list.get(0); any other response is just
                    // logged and the adapter keeps its previous contents.
                    if (isSuccess(liveInfoByModule) && liveInfoByModule.getData() != null && liveInfoByModule.getData().size() > 0) {
                        List<LiveInfoByModule.DataEntity> list = liveInfoByModule.getData();
                        prepareLiveData(list);

                        MyLog.d("get live data success:{},{}", liveInfoByModule.getS(), liveInfoByModule.getM());
                    } else {
                        MyLog.d("get live data fail:{},{}", liveInfoByModule.getS(), liveInfoByModule.getM());
                    }
                }


            }));
        }
    }


    // Builds year/month/day marker lists; 0 means the value matches the previous entry
     final void prepareLiveData(List<LiveInfoByModule.DataEntity> list) {
        // The three marker lists are filled in step with list, so index i of each describes row i.
        List<Integer> years = new ArrayList<>();
        List<Integer> months = new ArrayList<>();
        List<Integer> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // The first row seeds lastYear, lastMonth and lastDay and its real values are stored, so
        // the first row always has non-zero markers.
        calendar.setTime(new Date(list.get(0).getStartTime()));
        int lastYear = calendar.get(Calendar.YEAR);
        years.add(lastYear);

        int lastMonth = calendar.get(Calendar.MONTH);
        months.add(lastMonth);

        int lastDay = calendar.get(Calendar.DATE);
        days.add(lastDay);

        // Each later row stores 0 when a field matches the most recent non-repeated value and
        // otherwise stores the new value and moves the tracker. For example, dates on days 5, 5
        // and 6 of one month give days 5, 0 and 6.
        for (int i = 1; i < list.size(); i++) {
            LiveInfoByModule.DataEntity entity = list.get(i);
            long startTime = entity.getStartTime();
            calendar.setTime(new Date(startTime));

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            // Entry 0 keeps its seed values and each later entry is compared with the one before.
            // For example, start months 2, 2, 3 give 2, 0, 3.
            if (year == lastYear) {
                years.add(0);
            } else {
                years.add(year);
                lastYear = year;
            }

            if (month == lastMonth) {
                months.add(0);
            } else {
                months.add(month);
                lastMonth = month;
            }

            if (day == lastDay) {
                days.add(0);
            } else {
                days.add(day);
                lastDay = day;
            }
        }
        // The marker lists are handed over before the rows themselves, followed by the intent's
        // context values, which the adapter keeps for its own use.
        liveListAdapter.setYears(years);
        liveListAdapter.setMonths(months);
        Log.i("TAG","数据是："+list);
        liveListAdapter.setDays(days);
        liveListAdapter.setDatas(list);
        liveListAdapter.setGoodsId(goodsId);
        liveListAdapter.setGoodsName(goodsName);

        liveListAdapter.setSubjectId(subjectId);
        liveListAdapter.setSubjectName(subjectName);

        liveListAdapter.setParentId(parentId);
        liveListAdapter.setParentName(parentName);

        // This passes the YEAR extra from the intent, not a year computed from the rows.
        liveListAdapter.setYear(year);

    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LiveActivity.class);

                // The adapter row is copied into a LiveListBean by a Gson round trip: it is
                // written to JSON and parsed back as the other type. Only fields whose JSON names
                // match are carried over, and the rest keep their defaults.
                LiveInfoByModule.DataEntity item = liveListAdapter.getData(position);
                Gson gson = new Gson();
                String jsonEntity = gson.toJson(item);
                LiveInfo.DataBean.LiveListBean liveListBean =
                        gson.fromJson(jsonEntity, LiveInfo.DataBean.LiveListBean.class);
                // For this overload of putExtra to compile, LiveListBean must be Serializable or
                // Parcelable; the context extras after it reuse the same keys this activity read
                // in initDatas.
                intent.putExtra("DATA", liveListBean);
                intent.putExtra("GOODS_ID", goodsId);
                intent.putExtra("GOODS_NAME", goodsName);

                intent.putExtra("SUBJECT_ID", subjectId);
                intent.putExtra("SUBJECT_NAME", subjectName);

                intent.putExtra("PARENT_ID", parentId);
                intent.putExtra("PARENT_NAME", parentName);

                intent.putExtra("YEAR", year);
                toActivity(intent);
            }
        });
    }

}
