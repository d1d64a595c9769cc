/*
 * Copies five views from an inflated row layout into the fields of an ItemModelVideoListView, and
 * releases them again. ButterKnife finds this class from the target's class name plus
 * "$$ViewBinder". bind must run on an already inflated source, and unbind undoes exactly what bind
 * filled.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemModelVideoListView$$ViewBinder<T extends ItemModelVideoListView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one id in source and casts the view to the field's type. A missing id or a
   * wrong view type stops binding with an error that quotes the given field text, and any fields
   * assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_course_select, "field 'ivCourseSelect'");
    target.ivCourseSelect = finder.castView(view, R.id.iv_course_select, "field 'ivCourseSelect'");
    view = finder.findRequiredView(source, R.id.tv_Course_select, "field 'tvCourseSelect'");
    target.tvCourseSelect = finder.castView(view, R.id.tv_Course_select, "field 'tvCourseSelect'");
    view = finder.findRequiredView(source, R.id.iv_course_check, "field 'ivCourseCheck'");
    target.ivCourseCheck = finder.castView(view, R.id.iv_course_check, "field 'ivCourseCheck'");
    view = finder.findRequiredView(source, R.id.tv_secondtitle_isdownload, "field 'tvSecondtitleIsdownload'");
    target.tvSecondtitleIsdownload = finder.castView(view, R.id.tv_secondtitle_isdownload, "field 'tvSecondtitleIsdownload'");
    view = finder.findRequiredView(source, R.id.rl_download_controller, "field 'rlDownloadController'");
    target.rlDownloadController = finder.castView(view, R.id.rl_download_controller, "field 'rlDownloadController'");
  }

  /**
   * Nulls the same five fields bind assigned. After this, any row method that touches them throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivCourseSelect = null;
    target.tvCourseSelect = null;
    target.ivCourseCheck = null;
    target.tvSecondtitleIsdownload = null;
    target.rlDownloadController = null;
  }
}
