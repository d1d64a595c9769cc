/*
 * Binds the pager and tab strip of an ExamRecordActivity on top of the base title binding, and
 * releases them on unbind. On construction the base binds first, then the two fields are filled.
 * Unbind clears them and only then calls the base, so the two layers are torn down in the reverse
 * order of setup.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamRecordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ExamRecordActivity target;

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: a missing id or a wrong type stops binding with an error naming the
    // quoted field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    ExamRecordActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.titleTab = null;

    super.unbind();
  }
}
