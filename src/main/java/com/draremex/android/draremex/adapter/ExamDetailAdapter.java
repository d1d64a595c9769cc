/*
 * Builds one DoExamFragment page per Exam for a ViewPager hosted by ExamDetailActivity. The
 * activity sets the status, time, ORM and browse mode before pages are made. getItem reads these
 * values, attaches a saved ExamRecord from the database to the Exam when one exists, and passes
 * the Exam, position, page count, status and browse mode to the fragment as arguments.
 * setPrimaryItem tracks the page on screen so the activity can reach it through
 * getCurrentFragment. setDatas tells the activity through onChange whenever the list is replaced.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomFragmentStatePagerAdapter;

import com.draremex.android.draremex.activity.ExamDetailActivity;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.fragment.DoExamFragment;
import com.draremex.android.draremex.utils.ExamUtils;
import com.litesuits.orm.LiteOrm;

import java.util.List;

public class ExamDetailAdapter extends CustomFragmentStatePagerAdapter<Exam> {
    /**
     * Updated on each setPrimaryItem call with a ViewGroup container, and null until the pager
     * first shows a page.
     */
    private DoExamFragment currentFragment;
    private int examStatus;
    private long timeMillis;
    private LiteOrm orm;
    private ExamDetailActivity examDetailActivity;
    private boolean isReadRecord = true;
    protected int browseMode;

    private int doExamType;
    private long currentNumberTime;
    private long totalNumberTime;

    /**
     *
     * @return 当前的DoExamFragment实例
     */
    public DoExamFragment getCurrentFragment(){
        return  currentFragment;
    }

    public ExamDetailAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        // The context must be an ExamDetailActivity; any other Context throws ClassCastException
        // here.
        this.examDetailActivity = (ExamDetailActivity) context;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever creates DoExamFragment pages.
        this.currentFragment = (DoExamFragment) object;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int pos) {
        DoExamFragment doExamRealFragment = new DoExamFragment();
        // Only statuses 0 and 1 look up a stored record. orm and timeMillis must already be set
        // because both feed the lookup. When no record is found, the Exam keeps whatever record it
        // already had.
        if (examStatus == 1 || examStatus == 0){
            ExamRecord record = ExamUtils.queryRecord(orm, ExamUtils.getRecordId(getData(pos), context,timeMillis));
            if (record != null) {
                getData(pos).setExamRecord(record);
            }
        }

        Bundle bundle = new Bundle();
        // The fragment reads its setup from these argument keys, so renaming a key here needs the
        // same change wherever the arguments are read.
        bundle.putParcelable("data", getData(pos));
        bundle.putInt("pos", pos);
        bundle.putInt("count", getCount());
        bundle.putInt("STATUS", examStatus);
        bundle.putInt("BROWSER_MODE", browseMode);
        doExamRealFragment.setArguments(bundle);
        return doExamRealFragment;
    }

    public void setOrm(LiteOrm orm) {
        this.orm = orm;
    }

    public LiteOrm getOrm() {
        return orm;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as gone on
        // notifyDataSetChanged, so all pages are rebuilt through getItem and pick up a new status,
        // browse mode or record, at the cost of recreating every fragment.
        return POSITION_NONE;
    }

    public void setIsReadRecord(boolean b) {
        this.isReadRecord = b;
    }

    public boolean isReadRecord() {
        return isReadRecord;
    }

    public void setReadRecord(boolean isReadRecord) {
        this.isReadRecord = isReadRecord;
    }

    @Override
    public void setDatas(List<Exam> datas) {
        // The new list is stored before onChange runs, so the activity already sees it.
        super.setDatas(datas);
        examDetailActivity.onChange();
    }

    /**
     * Read only in getItem, so a change reaches pages built afterwards, or all pages once
     * notifyDataSetChanged rebuilds them.
     */
    public void setStatus(int exam_detail_real) {
        this.examStatus = exam_detail_real;
    }

    /**
     * Passed with each Exam to ExamUtils.getRecordId to find that Exam's stored record.
     */
    public void setTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public int getBrowseMode(){
        return  browseMode;
    }

    public void setBrowseMode(int mode){
        // Reaches the fragments through the "BROWSER_MODE" argument the next time pages are built.
        this.browseMode = mode;
    }



    public void setDoExamType(int type){
        this.doExamType = type;
    }

    /** Remaining time of a timed exam, in milliseconds, updated by the activity's countdown. */
    public void setCurrentNumbeTime(long currentNumberTime) {
        this.currentNumberTime = currentNumberTime;
    }

    /** Time left of the whole exam, in milliseconds, as last given by the activity's countdown. */
    public void setTotulNumberTime(long totalNumberTime) {
        this.totalNumberTime = totalNumberTime;
    }

    /** A display setting (font size) changed: every page is rebuilt so it reads the new setting. */
    public void setEvent() {
        notifyDataSetChanged();
    }
}
