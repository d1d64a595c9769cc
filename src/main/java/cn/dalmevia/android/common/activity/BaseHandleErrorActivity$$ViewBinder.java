package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * ButterKnife 7 binder of BaseHandleErrorActivity: the optional global hint views and the reload click.
 */
public class BaseHandleErrorActivity$$ViewBinder<T extends BaseHandleErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups leave a field null when the layout lacks the id. This is why the activity
    // null-checks these views.
    target.ivGlobalHintIcon = finder.castView(finder.findOptionalView(source, R.id.iv_global_hint_icon, null), R.id.iv_global_hint_icon, "field 'ivGlobalHintIcon'");
    target.tvGlobalHintText = finder.castView(finder.findOptionalView(source, R.id.tv_global_hint_text, null), R.id.tv_global_hint_text, "field 'tvGlobalHintText'");
    view = finder.findOptionalView(source, R.id.tv_global_hint_reload, null);
    target.tvGlobalHintReload = finder.castView(view, R.id.tv_global_hint_reload, "field 'tvGlobalHintReload'");
    // The reload click is wired only when that view exists.
    if (view != null) {
      // Rapid repeat taps collapse into one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.tv_global_hint_reload(clicked);
        }
      });
    }
    target.rlGlobalHintBox = finder.castView(finder.findOptionalView(source, R.id.rl_global_hint_box, null), R.id.rl_global_hint_box, "field 'rlGlobalHintBox'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, the show methods find null views and leave the hint box alone.
    target.ivGlobalHintIcon = null;
    target.tvGlobalHintText = null;
    target.tvGlobalHintReload = null;
    target.rlGlobalHintBox = null;
  }
}
