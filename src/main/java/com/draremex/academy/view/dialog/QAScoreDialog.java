/*
 * Collects a one-to-five star rating plus an optional comment in an AlertDialog hosted by a
 * DialogFragment, and hands both to a ScoreRatingListener on submit. newDialog sets the listener
 * and onCreate prepares the star list. onCreateDialog binds the layout, fills the list with the
 * five stars in order and wires their taps to updateUI. updateUI stores the rating and refreshes
 * the stars, comment box, description and submit button. The submit handler checks that state
 * before calling back and dismissing.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.BoldTextView;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.appcompat.app.AlertDialog;

public class QAScoreDialog extends DialogFragment {

    /**
     * Number of stars chosen: 0 until the first tap, then 1 to 5.
     */
    private int mRatingStarNum = 0;
    /**
     * Set only by newDialog; a fragment rebuilt through the empty constructor has none, which the
     * null check on submit allows for.
     */
    private ScoreRatingListener mListener;
    private List<ImageView> mStars;
    @BindView(R.id.star1)
    ImageView mStar1;
    @BindView(R.id.star2)
    ImageView mStar2;
    @BindView(R.id.star3)
    ImageView mStar3;
    @BindView(R.id.star4)
    ImageView mStar4;
    @BindView(R.id.star5)
    ImageView mStar5;

    @BindView(R.id.level_desc)
    BoldTextView mDescription;
    @BindView(R.id.comment)
    EditText mComment;
    @BindView(R.id.submit)
    TextView mSubmit;

    private Context mContext;

    public QAScoreDialog() { }

    public static QAScoreDialog newDialog(ScoreRatingListener listener) {
        QAScoreDialog dialog = new QAScoreDialog();
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStars = new ArrayList<>();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_question_score, null);
        ButterKnife.bind(this, view);
        // Order matters: list index i must be star i+1, since updateUI selects and clears stars by
        // index.
        mStars.add(mStar1);
        mStars.add(mStar2);
        mStars.add(mStar3);
        mStars.add(mStar4);
        mStars.add(mStar5);
        for (int i = 0; i < 5; i++) {
            // Copy of i captured by the listener, so each star passes its own index.
            final int cur = i;
            mStars.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    updateUI(cur);
                }
            });
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                 VdsAgent.onClick(this, v);
                 String content = mComment.getText().toString();
                 // A rating of three or fewer needs a non-blank comment. Because 0 also passes
                 // this test, a submit with no stars and no text shows this prompt, and the rating
                 // prompt below appears only once some text was entered.
                 if (mRatingStarNum <= 3 && StringUtils.isBlank(content)) {
                    ToastAlone.shortToast("请在这里写下你不满意的地方");
                    return;
                }

                if (mRatingStarNum == 0) {
                     ToastAlone.shortToast("请对本次问答进行评分");
                     return;
                 }

                if (mListener != null) {
                    mListener.onScoreSubmit(mRatingStarNum, content);
                }
                // Reached only after every check passes; each failed check returns early and
                // leaves the dialog open.
                getDialog().dismiss();
            }
        });
        return builder.create();
    }

    private void updateUI(int rating) {
        // The tapped index is zero-based. For example, tapping the third star passes 2, giving
        // rating 3: stars 0 to 2 are selected, 3 and 4 are cleared, the comment box is shown and
        // the desc_3 text is set.
        mRatingStarNum = rating + 1;
        for (int i = 0; i < mRatingStarNum; i++) {
            mStars.get(i).setSelected(true);
        }
        for (int i = mRatingStarNum; i < 5; i++) {
            mStars.get(i).setSelected(false);
        }
        // The comment box is hidden for 4 or 5 stars, matching the submit rule that only asks for
        // text at 3 or fewer.
        if (mRatingStarNum > 3) {
            mComment.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mComment, View.GONE);
        } else {
            mComment.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mComment, View.VISIBLE);
        }
        if (mDescription.getVisibility() == View.GONE) {
            mDescription.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDescription, View.VISIBLE);
        }
        mDescription.setText(getLevelDescStrId());
        // Submit is enabled and marked selected on the first rating; later taps leave it as it is.
        if (!mSubmit.isEnabled()) {
            mSubmit.setEnabled(true);
            mSubmit.setSelected(true);
        }
    }

    /**
     * Maps the rating to its description string, leaving 0 for any value outside 1 to 5; updateUI
     * always sets 1 to 5 before calling it.
     */
    private int getLevelDescStrId() {
        int id = 0;
        switch (mRatingStarNum) {
            case 1:
                id = R.string.qa_score_comment_desc_1;
                break;
            case 2:
                id = R.string.qa_score_comment_desc_2;
                break;
            case 3:
                id = R.string.qa_score_comment_desc_3;
                break;
            case 4:
                id = R.string.qa_score_comment_desc_4;
                break;
            case 5:
                id = R.string.qa_score_comment_desc_5;
                break;
        }
        return id;
    }

    public interface ScoreRatingListener {

        public void onScoreSubmit(int rating, String content);
    }
}
