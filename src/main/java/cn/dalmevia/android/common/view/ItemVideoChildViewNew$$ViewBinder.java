/*
 * Binds the five view fields of an ItemVideoChildViewNew by id from source and nulls them on
 * unbind. Each lookup uses findRequiredView, so a layout lacking any of the five ids fails in bind
 * with that field's name in the message. castView then casts the view to the field's type.
 */
package cn.dalmevia.android.common.view;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoChildViewNew$$ViewBinder<T extends ItemVideoChildViewNew> implements ButterKnife.ViewBinder<T> {

  public ItemVideoChildViewNew$$ViewBinder() {
  }

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvVideoSize = finder.castView(finder.findRequiredView(source, R.id.tv_video_size, "field 'tvVideoSize'"), R.id.tv_video_size, "field 'tvVideoSize'");
    target.rl_check_box = finder.castView(finder.findRequiredView(source, R.id.rl_check_box, "field 'rl_check_box'"), R.id.rl_check_box, "field 'rl_check_box'");
    target.rl_padding_box = finder.castView(finder.findRequiredView(source, R.id.rl_padding_box, "field 'rl_padding_box'"), R.id.rl_padding_box, "field 'rl_padding_box'");
    target.iv_check = finder.castView(finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'"), R.id.iv_check, "field 'iv_check'");
  }

  /**
   * After this, setData and showEditModel on the target would dereference null fields.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvVideoSize = null;
    target.rl_check_box = null;
    target.rl_padding_box = null;
    target.iv_check = null;
  }
}
