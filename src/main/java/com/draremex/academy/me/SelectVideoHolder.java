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

import unnamed.ResourceIds;

/**
 * Holds the five views of one grid item. They are filled by ButterKnife when the holder is
 * constructed.
 */
public class SelectVideoHolder extends RecyclerView.ViewHolder {
	
	@BindView(ResourceIds.IdRes.txt_name)
    TextView txtName;
	@BindView(ResourceIds.IdRes.imv_category)
	CircleImageView imvCategory;
	@BindView(ResourceIds.IdRes.imv_check)
	ImageView imvCheck;
	@BindView(ResourceIds.IdRes.layout_category)
	FrameLayout layoutCategory;
	@BindView(ResourceIds.IdRes.layout_shadow)
	ShadowLayout layoutShadow;

    public SelectVideoHolder(View itemView) {
		super(itemView);
		
		// Binding in the constructor sets every field before the holder is used. It fails if the
		// item layout lacks any of the five ids.
		ButterKnife.bind(this, itemView);
	}

}
