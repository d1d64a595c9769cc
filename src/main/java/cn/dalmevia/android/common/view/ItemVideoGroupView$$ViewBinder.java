/*
 * Fills the five view fields of an ItemVideoGroupView from source by id and clears them on unbind.
 * findRequiredView fails with the quoted field name when an id is missing from the layout.
 * castView casts each view to its field's type, so the layout's widgets must match the declared
 * TextView, ProgressBar and ImageView types.
 */
package cn.dalmevia.android.common.view;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoGroupView$$ViewBinder<T extends ItemVideoGroupView> implements ButterKnife.ViewBinder<T> {

  public ItemVideoGroupView$$ViewBinder() {
  }

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvFirsttitleTitle = finder.castView(finder.findRequiredView(source, R.id.tv_firsttitle_title, "field 'tvFirsttitleTitle'"), R.id.tv_firsttitle_title, "field 'tvFirsttitleTitle'");
    target.pbFirsttitle = finder.castView(finder.findRequiredView(source, R.id.pb_firsttitle, "field 'pbFirsttitle'"), R.id.pb_firsttitle, "field 'pbFirsttitle'");
    target.tvFirsttitleHint1 = finder.castView(finder.findRequiredView(source, R.id.tv_firsttitle_hint1, "field 'tvFirsttitleHint1'"), R.id.tv_firsttitle_hint1, "field 'tvFirsttitleHint1'");
    target.tvFirsttitleHint2 = finder.castView(finder.findRequiredView(source, R.id.tv_firsttitle_hint2, "field 'tvFirsttitleHint2'"), R.id.tv_firsttitle_hint2, "field 'tvFirsttitleHint2'");
    target.ivFirsttitleDown = finder.castView(finder.findRequiredView(source, R.id.iv_firsttitle_down, "field 'ivFirsttitleDown'"), R.id.iv_firsttitle_down, "field 'ivFirsttitleDown'");
  }

  /**
   * After unbinding, calling setData on the target throws, since it writes to these fields.
   */
  @Override public void unbind(T target) {
    target.tvFirsttitleTitle = null;
    target.pbFirsttitle = null;
    target.tvFirsttitleHint1 = null;
    target.tvFirsttitleHint2 = null;
    target.ivFirsttitleDown = null;
  }
}
