/*
 * A RecyclerView row holder whose name text, category image, check mark, category frame and shadow
 * views are filled in from the row's item view.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.ShadowLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectVideoHolder extends RecyclerView.ViewHolder {
	
	@BindView(R.id.txt_name)
    TextView txtName;
	@BindView(R.id.imv_category)
	CircleImageView imvCategory;
	@BindView(R.id.imv_check)
	ImageView imvCheck;
	@BindView(R.id.layout_category)
	FrameLayout layoutCategory;
	@BindView(R.id.layout_shadow)
	ShadowLayout layoutShadow;

    public SelectVideoHolder(View itemView) {
		super(itemView);
		
		// Binding in the constructor means every field is ready as soon as the adapter creates the
		// holder.
		ButterKnife.bind(this, itemView);
	}

}
