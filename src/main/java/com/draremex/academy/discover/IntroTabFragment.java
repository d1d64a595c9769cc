/*
 * Inflates the intro tab layout, then in initDatas fills its content container from the TextImgVo
 * list passed under EXTRA_DATA. When that argument is missing or empty, it shows the default image
 * instead. getLayoutView has to run before initDatas, because it binds the two views that
 * initDatas uses.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.utils.CommonAppUtils;

import java.util.List;

import unnamed.R;

/**
 * The "简介" tab of the goods detail: the goods' description paragraphs (text and images, passed
 * under EXTRA_DATA as a list of TextImgVo), or the default image when there are none.
 */
public class IntroTabFragment extends BaseAppFragment {
    public static final String EXTRA_DATA = "extra_data";

    private LinearLayout llIntroContent;
    private ImageView ivDefault;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = View.inflate(getContext(), R.layout.fragment_goods_intro_tab, null);
        llIntroContent = view.findViewById(R.id.ll_intro_content);
        ivDefault = view.findViewById(R.id.iv_default);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initDatas() {
        super.initDatas();
        Bundle arguments = getArguments();
        // A missing arguments bundle and a missing key both yield null, which is handled the same
        // as an empty list.
        List<TextImgVo> list = arguments == null ? null : (List<TextImgVo>) arguments.getSerializable(EXTRA_DATA);
        if (list == null || list.isEmpty()) {
            ivDefault.setVisibility(View.VISIBLE);
            // Returns early and leaves the content container untouched.
            return;
        }
        // Hidden explicitly so the default image never shows above real content.
        ivDefault.setVisibility(View.GONE);
        // CommonAppUtils renders the paragraphs into the container, passing 15 and the body text
        // color. mActivity is inherited from BaseAppFragment.
        CommonAppUtils.setTextImgVo(mActivity, llIntroContent, list, 15, getResources().getColor(R.color.text_body_color));
    }
}
