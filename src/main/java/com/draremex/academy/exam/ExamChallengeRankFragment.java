/*
 * Shows a challenge ranking received through fragment arguments. beforeInit reads the list stored
 * under RANK_LIST. initViews then uses it to build the list: it may move the user's own entry,
 * splits the list into a three-entry header and the remaining rows for ExamChallengeRankAdapter,
 * and toggles the empty-state layout. The adapter receives subList views of this same list, so the
 * reordering is done before they are taken.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.network.databean.ExamChallengeRankVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeRankFragment extends BaseAppFragment {

    /**
     * Argument key for the serialized list of ExamChallengeRankVo read in beforeInit.
     */
    public static final String RANK_LIST = "RANK_LIST";

    @BindView(R.id.recycler_view)
    CustomRecycleView recyclerView;
    @BindView(R.id.ll_no_rank)
    LinearLayout ll_no_rank;
    ExamChallengeRankAdapter mExamChallengeRankAdapter;

    List<ExamChallengeRankVo> mChallengeRankVos;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_challenge_rank, null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The value stored under RANK_LIST is cast unchecked to a list of ExamChallengeRankVo;
            // without arguments the list stays null.
            mChallengeRankVos = (List<ExamChallengeRankVo>) bundle.getSerializable(RANK_LIST);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (ListUtils.isNotEmpty(mChallengeRankVos)) {
            int startIndex = 0;
            ExamChallengeRankVo mineRank = null;
            // startIndex counts the entries before the user's own one; it ends equal to the list
            // size when no entry is the user's.
            for (ExamChallengeRankVo vo : mChallengeRankVos) {
                if (vo.isMySelf()) {
                    mineRank = vo;
                    break;
                } else {
                    startIndex++;
                }
            }

            // my own entry listed first moves to just below the top three
            if (mineRank != null && mChallengeRankVos.size() > 3 && startIndex == 0) {
                // A rank of 1 means first place really is the user's, so the list stays as it is.
                // Otherwise [me (rank 5), A, B, C, D] becomes [A, B, C, me, D], putting the user's
                // entry first among the rows below the header.
                if (mineRank.getRank() != 1) {
                    mChallengeRankVos.remove(0);
                    mChallengeRankVos.add(3, mineRank);
                }
            }

        }


        // With at least three entries, the first three go to the header and the rest to the rows;
        // exactly three gives an empty row list and the header alone. With fewer, the header list
        // is null, the header collapses and all entries become rows.
        if (mChallengeRankVos != null && mChallengeRankVos.size() >= 3) {
            mExamChallengeRankAdapter = new ExamChallengeRankAdapter((BaseAppActivity) mActivity, mChallengeRankVos.subList(0, 3), mChallengeRankVos.subList(3, mChallengeRankVos.size()));
        } else {
            mExamChallengeRankAdapter = new ExamChallengeRankAdapter((BaseAppActivity) mActivity, null, mChallengeRankVos);
        }
        recyclerView.setAdapter(mExamChallengeRankAdapter);
        // The empty-state layout shows for a null or empty list; the adapter still reports its
        // header slot either way.
        if (!ListUtils.isEmpty(mChallengeRankVos)) {
            ll_no_rank.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_no_rank, View.GONE);
        } else {
            ll_no_rank.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_no_rank, View.VISIBLE);
        }
    }
}
