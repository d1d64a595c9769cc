/*
 * Screen for taking a chapter exam, built on the shared exam skin base. It sets its own layout and
 * configures the title bar with exam details, a more-actions icon on the right and a white back
 * arrow. Under the default skin it also turns the title text white.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DoChapterExamActivity extends BaseExamSkinActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_chapter_exam);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showExamDetailAndRightImage();
        tb.setRightImageButton(R.drawable.icon_exam_more);
        tb.setLeftImageButton(R.drawable.white_back);
    }

    @Override
    protected void initStyles() {
        super.initStyles();
        if (spUtils.isDefaultSkin()){
            getResources().getColor(R.color.title_text_color_skin);
            tb.setTextCorolor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
        }else{
            getResources().getColor(R.color.title_bar_bg_skin_night);
        }

    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

}
