/*
 * Pages the questions of an exam as fragments and, when tip pages are enabled, slips a tip page in
 * front of each question category. setInsertedPositions works out the page indices of the tip
 * pages from each category's question count. getOffset and getCurPagePosition convert between page
 * indices and question indices, and getItem uses them to pick either a tip fragment or a question
 * fragment. Fragments are recorded per page in map as they are instantiated, and saveState drops
 * the per-page fragment states.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draremex.academy.base.EmptyFragment;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamPagerAdapter extends FragmentStatePagerAdapter {
    private List<ExamQuestionVo> mExamDataList;
    private final Context context;
    private CommonExam.ExamReportMode mExamReportMode;
    /**
     * It picks what getItemPosition reports to the pager: -1 is POSITION_UNCHANGED, which keeps
     * existing pages on notifyDataSetChanged. -2 is POSITION_NONE, which makes the pager rebuild
     * every page.
     */
    private boolean neverRefresh;
    /**
     * The last fragment instantiated at each page index. Entries are overwritten, not removed,
     * when a page is rebuilt.
     */
    private Map<Integer, Fragment> map = new HashMap<>();
    /**
     * Page indices of the tip pages, in ascending order. getOffset and getCurPagePosition depend
     * on that order.
     */
    private List<Integer> mInsertedPositions;
    /**
     * Maps a tip page index to the index of its category in CommonExam.mPaperCategoryVos.
     */
    private SparseArray<Integer> mEQTypePos;

    public ExamPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        mInsertedPositions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // With tip pages on, the page count is questions plus tip pages; for example, 9 questions
        // in 3 categories give 12 pages.
        if (CommonExam.isOeStTipPageEnabled()) {
            int count1 = mExamDataList == null ? 0 : mExamDataList.size();
            int count2 = mInsertedPositions == null? 0: mInsertedPositions.size();
            return count1 + count2;
        } else {
            return mExamDataList != null ? mExamDataList.size() : 0;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (neverRefresh) {
            return -1;
        } else {
            return -2;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment newFragment;
        if (mExamDataList == null)
            return null;
        else if (CommonExam.isOeStTipPageEnabled()) {
            // A tip page uses the category registered for its page index. When there are no
            // categories, a no-exam placeholder is shown instead.
            if (mInsertedPositions.contains(position)) {
                //插入页面的position
                if(CommonExam.mPaperCategoryVos == null){
                    return EmptyFragment.newInstance(context.getResources().getString(R.string.no_exam));
                }
                ExamPaperCategoryVo vo = CommonExam.mPaperCategoryVos.get(mEQTypePos.get(position));
                newFragment = OeStExamTipFragment.newInstance(vo.getTitle(), vo.getDescription());
            } else {
                //真实试题的position
                int offset = getOffset(position);

                // The number of tip pages before this page is subtracted to get the question
                // index. With tip pages at 0, 4 and 7, page 5 has offset 2 and shows question 3.
                int curQuePos = position - offset;
                ExamQuestionVo data = mExamDataList.get(curQuePos);

                newFragment = getQuestionFragment(data);

            }
        } else {
            ExamQuestionVo data = mExamDataList.get(position);

            newFragment = getQuestionFragment(data);
        }

        return newFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Every instantiated fragment is recorded, including one the state adapter hands back from
        // its cache, so getCurrentFragment can reach the page on screen.
        map.put(position, fragment);
        return fragment;
    }

    public Fragment getCurrentFragment(int position) {
        return map.get(position);
    }

    /**
     * A null question gives a placeholder with a no-exam hint. Otherwise the question and report
     * mode go in as arguments, and the fragment class follows the question type: material, then
     * short answer, then all others.
     */
    private Fragment getQuestionFragment(ExamQuestionVo data) {
        Fragment newFragment;
        if (data == null) {
            newFragment = new EmptyFragment();
            Bundle args = new Bundle();
            args.putString("EMPTY_HINT", context.getString(R.string.no_exam));
            newFragment.setArguments(args);
        } else {
            Bundle arguments = new Bundle();
            arguments.putSerializable("EXAM_DATA", data);
            arguments.putSerializable("EXAM_REPORT_MODE", mExamReportMode);

            if (data.isMaterial()) {
                newFragment = new ExamMaterialFragment();

                newFragment.setArguments(arguments);

                // The listener is attached only when the context implements OnInteractionListener.
                // Otherwise the fragment has none.
                if (context instanceof BaseExamFragment.OnInteractionListener) {
                    ((ExamMaterialFragment) newFragment).setOnInteractionListener((BaseExamFragment.OnInteractionListener) context);
                }
            } else if (data.getExamQuestionTypeId() == CommonExam.ExamQuestionType.SHORT_ANSWER.value()) {
                newFragment = new ShortAnswerFragment();

                if (context instanceof BaseExamFragment.OnInteractionListener) {
                    ((ShortAnswerFragment) newFragment).setOnInteractionListener((BaseExamFragment.OnInteractionListener) context);
                }
                ((ShortAnswerFragment) newFragment).setArguments(arguments);
            } else {
                newFragment = new ExamFragment();

                if (context instanceof BaseExamFragment.OnInteractionListener) {
                    ((ExamFragment) newFragment).setOnInteractionListener((BaseExamFragment.OnInteractionListener) context);
                }

                newFragment.setArguments(arguments);
            }
        }
        return newFragment;
    }

    /**
     * Counts tip pages strictly before the page, so a tip page does not count itself.
     */
    private int getOffset(int position) {
        int offset = 0;
        //获取插入个数
        for (int i = 0; i < mInsertedPositions.size(); i++) {
            if (position > mInsertedPositions.get(i)) {
                offset++;
            }
        }
        return offset;
    }

    public void setData(List<ExamQuestionVo> list) {
        if (mExamDataList == null) {
            mExamDataList = new ArrayList<>();
        }
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter. A null list leaves it empty.
        mExamDataList.clear();

        if (list != null) {
            mExamDataList.addAll(list);
        }
        
        notifyDataSetChanged();
    }

    public void setExamReportMode(CommonExam.ExamReportMode examReportMode) {
        mExamReportMode = examReportMode;
    }

    public void setInsertedPositions(List<ExamPaperCategoryVo> examPaperCategoryVos) {
        //每个试题分类前插入一页提示页，位置由各分类下的题数决定
        if (ListUtils.isEmpty(examPaperCategoryVos)) return;
        // Each category must have a non-null question list, because its size sets where the next
        // tip page goes.
        List<Integer> list = new ArrayList<>();
        for (ExamPaperCategoryVo vo : examPaperCategoryVos) {
            list.add(vo.getExamVos().size());
        }
        //初始化tab标签与试题类型的对应关系
        mEQTypePos = new SparseArray<>();

        // Page 0 is always a tip page. Each next one comes after the previous tip page plus that
        // category's questions: sizes 3, 2, 4 give tip pages 0, 4, 7. The last category's size is
        // not needed.
        mInsertedPositions.clear();
        mInsertedPositions.add(0);
        //获取两页之间相隔的题数，后一页前一页的页面差值
        int subCount = 0;
        for (int i = 0; i < list.size() -1; i++) {
            mInsertedPositions.add(list.get(i) + 1 + subCount);
            subCount += list.get(i) + 1;
        }
        int index = 0;
        // The n-th tip page maps to category n, so for the example above 0→0, 4→1, 7→2.
        for(int insertPos: mInsertedPositions) {
            mEQTypePos.put(insertPos, index);
            index++;
        }
        notifyDataSetChanged();
    }

    public int getInsertedSize() {
        return mInsertedPositions.size();
    }

    //获取当前真实试题的position
    public Integer getCurQuePosition(int position) {
        // Returns null for a tip page, so callers must null-check before unboxing.
        if (!CommonExam.isOeOrStExamType()) return position;
        if (mInsertedPositions.contains(position)) {
            return null;
        }
        return position - getOffset(position);
    }

    public boolean isTipPage(int position) {
        if (!CommonExam.isOeStTipPageEnabled()) return false;
        // It is true only when tip pages are enabled, the exam type matches, and getCurQuePosition
        // finds the page in the tip list.
        return CommonExam.isOeOrStExamType(CommonExam.mExamType) && getCurQuePosition(position) == null ? true : false;
    }

    //给定真实试题的position返回真实的position
    public int getCurPagePosition(int position) {
        // Walks the ascending tip pages and adds one for each that falls at or before the growing
        // page index. Question 3 with tip pages 0, 4, 7 meets 0 and 4, so it gives page 5.
        if (!CommonExam.isOeOrStExamType()) return position;
        //获取当前为第position道题，多少条引导页
        int offset = 0;
        for (int i = 0; i < mInsertedPositions.size(); i++) {
            if (mInsertedPositions.get(i) <= position + offset) {
                offset++;
            }
        }
        return position + offset;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = (Bundle) super.saveState();
        // Replacing the array under "states" with null means restoreState finds no saved fragment
        // state, so restored pages start fresh from their arguments.
        if (state != null) {
            // 不保存各页面 Fragment 的状态
            state.putParcelableArray("states", null);
        }
        return state;
    }

    public boolean isNeverRefresh() {
        return neverRefresh;
    }

    public void setNeverRefresh(boolean neverRefresh) {
        this.neverRefresh = neverRefresh;
    }

    interface ExamLoadCallBack {
        void examLoading();

        void examLoaded(ExamQuestionVo data);

        void examLoadError();
    }
}
