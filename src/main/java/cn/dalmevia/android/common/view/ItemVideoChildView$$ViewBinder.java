/*
 * Copies six child views of an ItemVideoChildView into its fields and clears them again. bind
 * looks each one up by id in source with findRequiredView, which fails with the quoted field name
 * when the id is absent, then castView casts it to the field's declared type. unbind sets the same
 * six fields to null, so the target stops holding its views.
 */
package cn.dalmevia.android.common.view;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoChildView$$ViewBinder<T extends ItemVideoChildView> implements ButterKnife.ViewBinder<T> {

  public ItemVideoChildView$$ViewBinder() {
  }

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvSecondtitleTitle = finder.castView(finder.findRequiredView(source, R.id.tv_secondtitle_title, "field 'tvSecondtitleTitle'"), R.id.tv_secondtitle_title, "field 'tvSecondtitleTitle'");
    target.tvSecondtitleHint1 = finder.castView(finder.findRequiredView(source, R.id.tv_secondtitle_hint1, "field 'tvSecondtitleHint1'"), R.id.tv_secondtitle_hint1, "field 'tvSecondtitleHint1'");
    target.tvSecondtitleHint2 = finder.castView(finder.findRequiredView(source, R.id.tv_secondtitle_hint2, "field 'tvSecondtitleHint2'"), R.id.tv_secondtitle_hint2, "field 'tvSecondtitleHint2'");
    target.tvSecondtitleHint3 = finder.castView(finder.findRequiredView(source, R.id.tv_secondtitle_hint3, "field 'tvSecondtitleHint3'"), R.id.tv_secondtitle_hint3, "field 'tvSecondtitleHint3'");
    target.llSecondtitleBottomBox = finder.castView(finder.findRequiredView(source, R.id.ll_secondtitle_bottom_box, "field 'llSecondtitleBottomBox'"), R.id.ll_secondtitle_bottom_box, "field 'llSecondtitleBottomBox'");
    target.tvSecondtitleIsdownload = finder.castView(finder.findRequiredView(source, R.id.tv_secondtitle_isdownload, "field 'tvSecondtitleIsdownload'"), R.id.tv_secondtitle_isdownload, "field 'tvSecondtitleIsdownload'");
  }

  /**
   * Once this runs, setData and initDownloadStatus on the target throw a NullPointerException, and
   * so does refresh while a download is set, since each writes to one of these fields.
   */
  @Override public void unbind(T target) {
    target.tvSecondtitleTitle = null;
    target.tvSecondtitleHint1 = null;
    target.tvSecondtitleHint2 = null;
    target.tvSecondtitleHint3 = null;
    target.llSecondtitleBottomBox = null;
    target.tvSecondtitleIsdownload = null;
  }
}
