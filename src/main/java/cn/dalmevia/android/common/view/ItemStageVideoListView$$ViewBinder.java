/*
 * Binds five views of the shared course-select row into ItemStageVideoListView fields and clears
 * them on unbind. ButterKnife finds this class from the target's class name, and bind expects
 * source to be the inflated row.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemStageVideoListView$$ViewBinder<T extends ItemStageVideoListView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up, then cast to its field's type. A missing view or a type mismatch raises
   * an error quoting the field text, which stops the remaining assignments.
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
   * Nulls the five fields set in bind, so the row no longer references its views. Row methods
   * called after this fail on null fields.
   */
  @Override public void unbind(T target) {
    target.ivCourseSelect = null;
    target.tvCourseSelect = null;
    target.ivCourseCheck = null;
    target.tvSecondtitleIsdownload = null;
    target.rlDownloadController = null;
  }
}
