/*
 * Fills the view fields of ExperienceAdapter.ViewHolder from a row layout and clears them again.
 * bind looks up each field's view by resource id inside source through ButterKnife's Finder, then
 * casts the view to the field's type. unbind sets every field back to null. Each field name is
 * passed as a string so that a failed lookup or cast names the field at fault.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExperienceAdapter$ViewHolder$$ViewBinder<T extends  ExperienceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing, so every id
        // listed here must exist in the inflated row layout.
        view = (View) finder.findRequiredView(source, R.id.tv_experience_course_title, "field 'tv_experience_course_title'");
        // castView names this field in its error if the found view is not a TextView.
        target.tv_experience_course_title = (TextView) finder.castView(view, R.id.tv_experience_course_title, "field 'tv_experience_course_title'");


        view = (View) finder.findRequiredView(source, R.id.tv_experience_course_teacher, "field 'tv_experience_course_teacher'");
        target.tv_experience_course_teacher = (TextView) finder.castView(view, R.id.tv_experience_course_teacher, "field 'tv_experience_course_teacher'");

        view = (View) finder.findRequiredView(source, R.id.tv_experience_course_date, "field 'tv_experience_course_date'");
        target.tv_experience_course_date = (TextView) finder.castView(view, R.id.tv_experience_course_date, "field 'tv_experience_course_date'");

        view = (View) finder.findRequiredView(source, R.id.tv_sign_price_brfore, "field 'tv_sign_price_brfore'");
        target.tv_sign_price_brfore = (TextView) finder.castView(view, R.id.tv_sign_price_brfore, "field 'tv_sign_price_brfore'");

        view = (View) finder.findRequiredView(source, R.id.tv_experience_course_price_after, "field 'tv_experience_course_price_after'");
        target.tv_experience_course_price_after = (TextView) finder.castView(view, R.id.tv_experience_course_price_after, "field 'tv_experience_course_price_after'");


        view = (View) finder.findRequiredView(source, R.id.tv_purchase_people, "field 'tv_purchase_people'");
        target.tv_purchase_people = (TextView) finder.castView(view, R.id.tv_purchase_people, "field 'tv_purchase_people'");

        view = (View) finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
        target.tv_purchase = (TextView) finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");

        view = (View) finder.findRequiredView(source, R.id.iv_sold_out, "field 'iv_sold_out'");
        // The sold-out marker is the only ImageView here, so it is cast to ImageView rather than
        // TextView.
        target.iv_sold_out = (ImageView) finder.castView(view, R.id.iv_sold_out, "field 'iv_sold_out'");

        view = (View) finder.findRequiredView(source, R.id.cutline_price_brfore, "field 'cutline_price_brfore'");
        // The field is declared as a plain View, so no cast is needed.
        target.cutline_price_brfore = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling each field stops the holder from keeping the views alive after unbinding, so any
        // field added to bind needs a matching line here.
        target.tv_experience_course_title = null;
        target.tv_experience_course_teacher = null;
        target.tv_experience_course_date = null;
        target.tv_sign_price_brfore = null;
        target.tv_experience_course_price_after = null;
        target.tv_purchase_people = null;
        target.tv_purchase = null;
        target.iv_sold_out = null;
        target.cutline_price_brfore = null;
    }
}
