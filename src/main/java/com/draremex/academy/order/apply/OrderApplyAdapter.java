/*
 * Shows applicant-info rows from a list of OrderApplyVo, each either a numeric edit box or a
 * tappable choice with an arrow. The constructor copies the list into mList, and initViewHolder
 * limits each new holder's edit box to digits, at most four characters. setData fills the holder
 * from mList, showing only the views that fit the row's editable flag.
 */
package com.draremex.academy.order.apply;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 申请人信息适配器
 */
public class OrderApplyAdapter extends BaseRecyclerAdapter<OrderApplyVo, OrderApplyAdapter.ViewHolder> {

	/**
	 * New list with the same elements; setData reads rows from here, so adding or removing items
	 * in the caller's list later does not reach it.
	 */
	private List<OrderApplyVo> mList = new ArrayList<>();

	public OrderApplyAdapter(BaseActivity context, List<OrderApplyVo> list, int resId) {
		super(context, list, resId);
		mList.clear();
		mList.addAll(list);
	}

	@Override
	protected ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder(view);
		initListener(holder);
		return holder;
	}

	private void initListener(final ViewHolder holder) {
		// Set once per holder, not per bind, since every row's edit box takes the same input; e.g.
		// "1234" fits and a fifth digit is dropped.
		holder.textEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		holder.textEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
	}

	@Override
	protected void setData(ViewHolder holder, int position) {
		OrderApplyVo vo = mList.get(position);
		holder.title.setText(vo.getTitle());
		holder.title.setSingleLine(true);
		// Visibility is set for every view on each bind, so a recycled holder does not keep
		// whatever was hidden before.
		if (vo.isEditable()) {
			holder.textEdit.setHint(vo.getTextHint());
			// An empty score clears the field, so a recycled holder does not show the earlier text.
			if (!TextUtils.isEmpty(vo.getScore())) {
				holder.textEdit.setText(vo.getScore());
			} else {
				holder.textEdit.setText("");
			}
			holder.textEdit.setVisibility(View.VISIBLE);
			holder.textChoice.setVisibility(View.GONE);
			holder.rightImage.setVisibility(View.GONE);
		} else {
			// Choice rows show the hint and use the row's own arrow image as the background.
			holder.textChoice.setHint(vo.getTextHint());
			holder.textChoice.setVisibility(View.VISIBLE);
			holder.rightImage.setVisibility(View.VISIBLE);
			holder.textEdit.setVisibility(View.GONE);
			holder.rightImage.setBackgroundResource(vo.getRightImage());
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		TextView title;
		EditText textEdit;
		TextView textChoice;
		ImageView rightImage;

		public ViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.tv_request_title);
			textEdit = (EditText) view.findViewById(R.id.et);
			textChoice = (TextView) view.findViewById(R.id.tv_choice);
			rightImage = (ImageView) view.findViewById(R.id.iv_arrow);
		}
	}
}
