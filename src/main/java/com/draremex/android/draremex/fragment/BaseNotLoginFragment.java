/*
 * Shows an empty-course hint whose image and two texts depend on the stored login state, using
 * three views bound by id.
 */
package com.draremex.android.draremex.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.app.android.DraremexAcademy.h4.R;

public abstract class BaseNotLoginFragment extends BaseTitleFragment {

    @Bind(R.id.iv_no_course_hint)
    ImageView iv_no_course_hint;

    @Bind(R.id.tv_no_course_hint_text)
    TextView tv_no_course_hint_text;

    @Bind(R.id.tv_buy_course)
    TextView tv_buy_course;

    /**
     * When logged in, shows the no-course image with course prompts. When logged out, shows the
     * not-logged-in image with a login label. It dereferences all three views, so it may run only
     * after binding.
     */
    protected void showNotLoginInfo(){
        if (spUtils.isLogin()){
            iv_no_course_hint.setImageResource(cn.dalmevia.resource.R.drawable.no_course);
            tv_no_course_hint_text.setText(getString(R.string.person_course));
            tv_buy_course.setText(getString(R.string.person_course1));
        }else {
            iv_no_course_hint.setImageResource(cn.dalmevia.resource.R.drawable.not_login);
            tv_no_course_hint_text.setText(getString(R.string.not_login_courcse));
            tv_buy_course.setText(getString(cn.dalmevia.resource.R.string.login));
        }

    }
}
