/*
 * Shows subjects as fixed-height rows and highlights the row at selectIndex. initViewHolder gives
 * each row full width and a height of d_50. setData marks the title as selected, swaps the row
 * background and sets the subject's short name. setSelectIndex only stores the index, so the list
 * must be refreshed before the new highlight shows.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseCommonAdapter;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.view.BaseViewHolder;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamSelectCategoryAdapter extends BaseCommonAdapter<SubjectVo, ExamSelectCategoryAdapter.ViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted until setSelectIndex is called.
     */
    private int selectIndex;

    public ExamSelectCategoryAdapter(BaseActivity activity, List<SubjectVo> datas) {
        super(activity, datas, R.layout.item_exam_category);
    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        // AbsListView.LayoutParams is used because the row is placed in an AbsListView-based list,
        // which requires that params type.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelSize(R.dimen.d_50)));
        return new ViewHolder(view);
    }

    @Override
    protected void setData(ViewHolder holder, int position) {
        SubjectVo subjectVo = getItem(position);
        // The selected state and the background are both set on every bind, in each branch, so a
        // reused row never keeps an old highlight.
        holder.tvCategoryTitle.setSelected(position == selectIndex);
        if (position == selectIndex) {
            holder.rlCategoryRootBox.setBackgroundResource(R.color.list_background_color);
        } else {
            holder.rlCategoryRootBox.setBackgroundResource(R.color.white);
        }
        // For a null item the title text is left unchanged, so the row keeps any text it already
        // shows.
        if (subjectVo != null) {
            holder.tvCategoryTitle.setText(subjectVo.getSubjectShortName());
        }
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * The fields below are filled by the generated ViewHolder binding from the item view.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_category_title)
        TextView tvCategoryTitle;
        @BindView(R.id.rl_category_root_box)
        RelativeLayout rlCategoryRootBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
