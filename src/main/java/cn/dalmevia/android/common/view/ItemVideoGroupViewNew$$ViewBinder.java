/*
 * Assigns the ten view fields of an ItemVideoGroupViewNew by id from source and nulls each one on
 * unbind. Every lookup goes through findRequiredView, so the inflated layout must contain all ten
 * ids or bind fails, naming the field that is missing. castView then casts each view to its
 * field's declared type: image views, text views, a LinearLayout and two RelativeLayouts.
 */
package cn.dalmevia.android.common.view;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoGroupViewNew$$ViewBinder<T extends ItemVideoGroupViewNew> implements ButterKnife.ViewBinder<T> {

  public ItemVideoGroupViewNew$$ViewBinder() {
  }

  /**
   * source must already contain the inflated item layout, because every id below is searched for
   * inside it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.ivType = finder.castView(finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'");
    target.tvCourseName = finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    target.tvModelName = finder.castView(finder.findRequiredView(source, R.id.tv_model_name, "field 'tvModelName'"), R.id.tv_model_name, "field 'tvModelName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvTeacher = finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'"), R.id.tv_teacher, "field 'tvTeacher'");
    target.llItemCourse = finder.castView(finder.findRequiredView(source, R.id.ll_item_course, "field 'llItemCourse'"), R.id.ll_item_course, "field 'llItemCourse'");
    target.rl_check_box = finder.castView(finder.findRequiredView(source, R.id.rl_check_box, "field 'rl_check_box'"), R.id.rl_check_box, "field 'rl_check_box'");
    target.rl_padding_box = finder.castView(finder.findRequiredView(source, R.id.rl_padding_box, "field 'rl_padding_box'"), R.id.rl_padding_box, "field 'rl_padding_box'");
    target.iv_check = finder.castView(finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'"), R.id.iv_check, "field 'iv_check'");
  }

  /**
   * The public fields rl_check_box, rl_padding_box and iv_check are nulled here too, so outside
   * code holding the row must not use them after unbind.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.ivType = null;
    target.tvCourseName = null;
    target.tvModelName = null;
    target.tvTime = null;
    target.tvTeacher = null;
    target.llItemCourse = null;
    target.rl_check_box = null;
    target.rl_padding_box = null;
    target.iv_check = null;
  }
}
