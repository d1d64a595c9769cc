/*
 * Toggles the favorite state of the current exam question from a popup menu item. After closing
 * the popup it checks the shared Consts.EXAM_DATA list and the network. It then sends an add or
 * delete request through the activity and updates the label and both flags to match.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.neo.QuestionAnalysisVO;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

class CollectionClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;
    final Exam exam;
    final TextView tvCollection;

    CollectionClickListener(ExamDetailActivity activity,PopupWindow popupWindow,Exam exam,TextView tvCollection)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.exam = exam;
        this.tvCollection = tvCollection;
    }


    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        // Nothing else happens when the shared list is missing or holds null at lastPosition, but
        // the popup has already been dismissed by then.
        if (Consts.EXAM_DATA == null || Consts.EXAM_DATA.get(activity.lastPosition) == null)
            return;
        if (NetworkUtils.isNetworkAvailable(activity.getActivity())) {
            // 收藏
            QuestionAnalysisVO questionAnalysisVO = exam.getAnalysisVO();
            if (questionAnalysisVO != null) {
                if (questionAnalysisVO.getIsFavorite()) {
                    tvCollection.setText(R.string.collection_this_exam);
                    activity.putDeleteFavorite(exam);
                } else {
                    activity.putAddFavoriteInfo(exam);
                    tvCollection.setText(R.string.cancel_collection);
                }
                // The flag is flipped here, right after the request call and not in a reply
                // listener. For example, true becomes false, which matches the
                // collection_this_exam label set above, and isCollection copies the new value.
                questionAnalysisVO.setIsFavorite(!questionAnalysisVO.getIsFavorite());
                activity.isCollection = questionAnalysisVO.getIsFavorite();
            }
        } else {
            ToastAlone.shortToast(activity.getActivity(), cn.dalmevia.resource.R.string.network_hint);
        }
    }
}
