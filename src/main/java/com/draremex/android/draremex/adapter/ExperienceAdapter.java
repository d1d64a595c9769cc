/*
 * Shows experience courses, one row per ExperienceCourseInfo.DataEntity, with the name, teachers,
 * validity dates, original and sale price, number sold and a purchase button. Rows are recycled
 * through a ViewHolder kept in the view's tag, and its fields carry the ids bound by
 * ExperienceAdapter$ViewHolder$$ViewBinder. The button's label and enabled state come from the
 * sale status and from whether the course was bought. A click on the button is passed to the
 * OnClickButtonListener together with the row position.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;

import com.draremex.android.draremex.domain.ExperienceCourseInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class ExperienceAdapter extends CustomBaseAdapter<ExperienceCourseInfo.DataEntity> {

	public interface OnClickButtonListener{
		public void onButtonClick(int position);
	}

	/**
	 * May be null, in which case button clicks are ignored.
	 */
	OnClickButtonListener onClickButonListener;

	public void setOnClickButtonListener(OnClickButtonListener onClickButonListener) {
		this.onClickButonListener = onClickButonListener;
	}

	public ExperienceAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if(convertView != null)
		{
			// A recycled row already carries its holder, which was stored in the tag by the else
			// branch when the row was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}else {
			// Inflating with the parent but attachToRoot set to false gives the row the parent's
			// layout params without adding it, because the list adds the row itself.
			convertView = inflater.from(context).inflate(R.layout.item_experience_course1, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		ExperienceCourseInfo.DataEntity data=getData(position);
		holder.tv_experience_course_title.setText(data.getGoodsName());
		// Names are joined with a space after each one, so ["A","B"] gives "A B ". A null list
		// clears the text so a recycled row does not keep the old names.
		if(data.getTeacherNames() != null)
		{
			StringBuffer stringBuffer = new StringBuffer();

			List<String> teacherNames = data.getTeacherNames();
			for(int i=0;i<teacherNames.size();i++)
			{
				stringBuffer.append(teacherNames.get(i) + " ");
			}
			holder.tv_experience_course_teacher.setText(stringBuffer.toString());
		}else {
			holder.tv_experience_course_teacher.setText("");
		}
		// The start and end times fill the two placeholders of the date template in that order.
		String dateString = String.format(context.getResources().getString(cn.dalmevia.resource.R.string.experience_course_date), data.getValidateStartTime(),data.getValidateEndTime());
		holder.tv_experience_course_date.setText(dateString);

		String priceString = String.format(context.getResources().getString(cn.dalmevia.resource.R.string.experience_course_price), data.getPrice());
		holder.tv_sign_price_brfore.setText(priceString);
		// The sale price is set as given, while the original price above goes through a format
		// template.
		holder.tv_experience_course_price_after.setText(data.getSalingPrice());

		String peopleString = String.format(context.getResources().getString(cn.dalmevia.resource.R.string.people_purchase), data.getSoldNum());
		holder.tv_purchase_people.setText(peopleString);

		// A new listener is set on every call so a recycled button reports this row's position,
		// not the one it was first made for.
		holder.tv_purchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickButonListener != null)
					onClickButonListener.onButtonClick(position);
			}
		});
		//设置默认值
		holder.iv_sold_out.setVisibility(View.GONE);
		// Every status-driven view is reset first because a recycled row may come from a sold-out
		// or closed course, and without this its hidden price or disabled button would carry over.
		holder.tv_sign_price_brfore.setVisibility(View.VISIBLE);
		holder.cutline_price_brfore.setVisibility(View.VISIBLE);
		holder.tv_purchase.setText("购买");
		holder.tv_purchase.setEnabled(true);

		String statusString = data.getSaleStatus();
		// The checks run in order, so a sold-out course shows as sold out even if it was bought,
		// and hasBought matters only when the status is none of the three. Only soldOut also shows
		// the sold-out icon and hides the original price with its line. An unknown or null status
		// with hasBought false leaves the enabled buy button.
		if("soldOut".equals(statusString))
		{
			holder.iv_sold_out.setVisibility(View.VISIBLE);
			holder.tv_sign_price_brfore.setVisibility(View.GONE);
			holder.cutline_price_brfore.setVisibility(View.GONE);
			holder.tv_purchase.setText("已售罄");
			holder.tv_purchase.setEnabled(false);
		}else if ("notStart".equals(statusString)){
			holder.tv_purchase.setText("暂未开售");
			holder.tv_purchase.setEnabled(false);
		}else if("finished".equals(statusString)){
			holder.tv_purchase.setText("已结束");
			holder.tv_purchase.setEnabled(false);
		}else if(data.isHasBought()){
			holder.tv_purchase.setText("已经购买");
			holder.tv_purchase.setEnabled(false);
		}

		return convertView;
	}


	/**
	 * Field names and ids must match those bound in ExperienceAdapter$ViewHolder$$ViewBinder,
	 * which writes these fields directly.
	 */
	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.tv_experience_course_title)
		TextView tv_experience_course_title;
		@Bind(R.id.tv_experience_course_teacher)
		TextView tv_experience_course_teacher;
		@Bind(R.id.tv_experience_course_date)
		TextView tv_experience_course_date;
		@Bind(R.id.tv_sign_price_brfore)
		TextView tv_sign_price_brfore;
		@Bind(R.id.tv_experience_course_price_after)
		TextView tv_experience_course_price_after;
		@Bind(R.id.tv_purchase_people)
		TextView tv_purchase_people;
		@Bind(R.id.tv_purchase)
		TextView tv_purchase;
		@Bind(R.id.iv_sold_out)
		ImageView iv_sold_out;
		@Bind(R.id.cutline_price_brfore)
		View cutline_price_brfore;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
