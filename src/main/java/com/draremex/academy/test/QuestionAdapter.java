/*
 * Turns a list of exam questions into ViewPager pages. When Const.isOeStTipPageEnabled() is true,
 * it also puts a tip page at the start of each question group. setInsertedPositions works out the
 * page index of each tip from the group sizes and maps each tip to its group. getItem then sends a
 * page either to a tip fragment or, after subtracting the tips before it via getOffset, to a
 * question fragment. getCurQuePosition and getCurPagePosition convert between page and question
 * indices using the same ascending list of tip positions. setData and setInsertedPositions end
 * with notifyDataSetChanged, and because getItemPosition reports every page as gone, each such
 * call rebuilds all pages.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.base.BaseQuestionFragment;
import com.draremex.academy.base.EmptyFragment;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends FragmentStatePagerAdapter{

    /**
     * Used for string resources, and handed to every question fragment as its listener when it
     * implements BaseQuestionFragment.OnInteractionListener.
     */
    private final Context context;
    private List<ExamQuestionVo> examQuestionVoList;
    /**
     * Records the fragment last created in getItem for each page position.
     */
    private SparseArray<Fragment> mFragmentMap;
    /**
     * Ascending page indices of the tip pages; empty until setInsertedPositions receives a
     * non-empty group list.
     */
    private List<Integer> mInsertedPositions;
    /**
     * Maps a tip page index to the index of its group in Const.mPaperCategoryVos; only
     * setInsertedPositions creates it.
     */
    private SparseArray<Integer> mEQTypePos;

    public QuestionAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        mInsertedPositions = new ArrayList<>();
        mFragmentMap = new SparseArray<>();
    }


    @Override
    public int getCount() {
        if (Const.isOeStTipPageEnabled()) {
            // Tip pages are added on top of the questions, e.g. 7 questions in 3 groups give 7 + 3
            // = 10 pages.
            return (examQuestionVoList == null ? 0 : examQuestionVoList.size()) + (mInsertedPositions == null ? 0 : mInsertedPositions.size());
        } else {
            return examQuestionVoList == null ? 0 : examQuestionVoList.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, so new data or new tip positions always show; existing fragments
        // are never reused.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (examQuestionVoList == null) {
            return null;
        }

        Fragment fragment;
        if (Const.isOeStTipPageEnabled()) {
            // With group sizes 3 and 2 the tips sit at pages 0 and 4: page 4 is the tip for group
            // 1, while page 5 has two tips before it and shows question 5 - 2 = 3.
            if (mInsertedPositions.contains(position)) {
                if (Const.mPaperCategoryVos == null) {
                    return EmptyFragment.newInstance(context.getResources().getString(R.string.no_exam));
                }
                // mEQTypePos is set here, because a position can only be in mInsertedPositions
                // after setInsertedPositions has created the map.
                ExamPaperCategoryVo paperCategoryVo = Const.mPaperCategoryVos.get(mEQTypePos.get(position));
                fragment = OeStExamTipFragment.newInstance(paperCategoryVo.getTitle(), paperCategoryVo.getDescription());
            } else {
                int questionPosition = position - getOffset(position);
                fragment = getQuestionFragment(examQuestionVoList.get(questionPosition));
            }
        } else {
            fragment = getQuestionFragment(examQuestionVoList.get(position));
        }
        mFragmentMap.put(position, fragment);
        return fragment;
    }

    /**
     * Picks the page type from the question: null gives an empty page with the no_exam hint,
     * material gives a MaterialFragment, the short-answer type gives a ShortAnswerFragment and any
     * other type gives a QuestionFragment. Each of the three question pages gets the question as a
     * Serializable under "QUESTION".
     */
    private Fragment getQuestionFragment(ExamQuestionVo examQuestionVo) {
        if (examQuestionVo == null) {
            BaseFragment fragment = new EmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EMPTY_HINT", context.getString(R.string.no_exam));
            fragment.setArguments(bundle);
            return fragment;
        }

        if (examQuestionVo.isMaterial()) { //This is material.
            MaterialFragment fragment = new MaterialFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("QUESTION", examQuestionVo);
            fragment.setArguments(bundle);
            if (context instanceof BaseQuestionFragment.OnInteractionListener) {
                fragment.setOnInteractionListener((BaseQuestionFragment.OnInteractionListener) context);
            }
            return fragment;
        }

        if (examQuestionVo.getExamQuestionTypeId() == CommonExam.ExamQuestionType.SHORT_ANSWER.value()) { //This is short answer question.
            ShortAnswerFragment shortAnswerFragment = new ShortAnswerFragment();
            if (context instanceof BaseQuestionFragment.OnInteractionListener) {
                shortAnswerFragment.setOnInteractionListener((BaseQuestionFragment.OnInteractionListener) context);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("QUESTION", examQuestionVo);
            shortAnswerFragment.setArguments(bundle);
            return shortAnswerFragment;
        } else {
            QuestionFragment questionFragment = new QuestionFragment();
            if (context instanceof BaseQuestionFragment.OnInteractionListener) {
                questionFragment.setOnInteractionListener((BaseQuestionFragment.OnInteractionListener) context);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("QUESTION", examQuestionVo);
            questionFragment.setArguments(bundle);
            return questionFragment;
        }
    }

    /**
     * Counts the tips strictly before position; a tip's own index is not counted, so page 1, right
     * after the tip at 0, maps to question 0.
     */
    private int getOffset(int position) {
        int offset = 0;
        for (int i = 0; i < mInsertedPositions.size(); i++) {
            if (position > mInsertedPositions.get(i)) {
                offset++;
            }
        }
        return offset;
    }

    public void setData(List<ExamQuestionVo> examQuestionVoList) {
        this.examQuestionVoList = examQuestionVoList;
        notifyDataSetChanged();
    }

    public void setInsertedPositions(List<ExamPaperCategoryVo> groupList) {
        // A null or empty list leaves the earlier tip positions and mapping untouched and sends no
        // notification.
        if (!ListUtils.isEmpty(groupList)) {
            List<Integer> examGroupCounts = new ArrayList<>();
            for (ExamPaperCategoryVo group : groupList) {
                examGroupCounts.add(group.getExamVos().size());
            }

            mEQTypePos = new SparseArray<>();
            mInsertedPositions.clear();
            // The first group's tip is always page 0.
            mInsertedPositions.add(0);
            int temp = 0;
            // Each later tip comes after the previous tip plus that group's questions, and no tip
            // follows the last group, hence size - 1. For sizes 3, 2, 4: 0, then 3 + 1 + 0 = 4,
            // then 2 + 1 + 4 = 7.
            for (int i = 0; i < examGroupCounts.size() - 1; i++) {
                mInsertedPositions.add(examGroupCounts.get(i) + 1 + temp);
                temp = temp + examGroupCounts.get(i) + 1;
            }
            int i = 0;
            // Numbers the tips in order, so tips 0, 4, 7 map to groups 0, 1, 2.
            for (int item : mInsertedPositions) {
                mEQTypePos.put(item, i++);
            }
            notifyDataSetChanged();
        }
    }

    public int getInsertedSize() {
        return mInsertedPositions.size();
    }

    public Integer getCurQuePosition(int position) {
        // Outside that exam type, pages and questions share the same indices and tips are ignored.
        if (!Const.isOeOrStExamType()) {
            return position;
        }
        // Returns null for a tip page, so callers must handle a null Integer.
        return mInsertedPositions.contains(position)
                ? null
                : (position-getOffset(position));
    }

    public boolean isTipPage(int position) {
        // Because of the && order, getCurQuePosition is reached only when both flags hold, and a
        // null result then marks the tip.
        return Const.isOeStTipPageEnabled() &&
                Const.isOeOrStExamType(CommonExam.mExamType) &&
                getCurQuePosition(position) == null;
    }

    public int getCurPagePosition(int curQuePosition) {
        if (!Const.isOeOrStExamType()) {
            return curQuePosition;
        }
        // Reverses getOffset by walking the ascending tips and counting each one at or before the
        // page found so far. With tips 0, 4, 7, question 3 counts 0 (0 ≤ 3) and 4 (4 ≤ 4) but not
        // 7 (7 ≤ 5 fails), giving page 5.
        int offset = 0;
        for (int i = 0; i < mInsertedPositions.size(); i++) {
            if (mInsertedPositions.get(i) <= curQuePosition + offset) {
                offset++;
            }
        }
        return curQuePosition + offset;
    }

    @Override
    public Parcelable saveState() {
        // FragmentStatePagerAdapter.saveState may return null when it has nothing to save, hence
        // the check. With "states" cleared, fragments rebuilt after a restore start without their
        // earlier saved state.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // 移除adapter默认保存的 Fragment 状态
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }
}
