/*
 * Gives exam screens day and night colours. initViews reads the skin colours from resources into
 * int fields. initStyles then paints the root box and the header cut line from those fields,
 * picking the day or night set by spUtils.isDefaultSkin().
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseExamSkinActivity extends BaseExamActivity {
    protected int title_bar_bg_skin;
    protected int title_bar_bg_skin_night;

    @Bind(R.id.rl_exam_root_box)
    View rl_exam_root_box;

    @Bind(R.id.ll_header_cut_lin)
    TextView ll_header_cut_lin;

    protected int title_text_color_skin;

    protected int common_bg_color_skin;
    protected int common_bg_color_skin_night;

    protected int textColor;

    protected int cut_line_skin;

    @Override
    protected void initViews() {
        super.initDatas();
        title_bar_bg_skin = getResources().getColor(cn.dalmevia.resource.R.color.title_bar_bg_skin);
        title_text_color_skin = getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin);
        title_bar_bg_skin_night = getResources().getColor(cn.dalmevia.resource.R.color.title_bar_bg_skin_night);
        textColor = getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d);
        common_bg_color_skin = getResources().getColor(cn.dalmevia.resource.R.color.common_bg_color_skin);
        common_bg_color_skin_night = getResources().getColor(cn.dalmevia.resource.R.color.common_bg_color_skin_night);
        cut_line_skin = getResources().getColor(cn.dalmevia.resource.R.color.cut_line_skin);
    }
    /** Whether the screen follows the day/night skin; the exam screens that do override it. */
    protected boolean isChangeSkin() {
        return false;
    }

    @Override
    protected void initStyles() {
        super.initStyles();

        // The day skin uses the normal background and the cut-line colour, while the night skin
        // paints both views with the night background, so the line blends in. The fields must
        // already be loaded, because an unloaded int field is 0, which paints fully transparent.
        if(spUtils.isDefaultSkin()){
            rl_exam_root_box.setBackgroundColor(common_bg_color_skin);
            ll_header_cut_lin.setBackgroundColor(cut_line_skin);
        }else {
            rl_exam_root_box.setBackgroundColor(common_bg_color_skin_night);
            ll_header_cut_lin.setBackgroundColor(common_bg_color_skin_night);
        }
    }
}
