/*
 * Binds the live mobile activity's views into its fields and wires the back button's click to
 * onBackClick, on top of the bindings set up by the base activity binding. The constructor looks
 * up each view by id in the source view and assigns it, and unbind later nulls those same fields
 * and removes the click listener. Each binding instance can be unbound only once.
 */
package com.draremex.academy.discover;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.discover.chat.ChatView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.LoadingProgressView;

import master.flame.danmaku.ui.widget.DanmakuView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AbsLiveMobileActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; null after unbind, which is how a second unbind is
   * detected.
   */
  private AbsLiveMobileActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's full view tree.
   */
  public AbsLiveMobileActivity_ViewBinding(AbsLiveMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbsLiveMobileActivity_ViewBinding(final AbsLiveMobileActivity target, View source) {
    // Runs first so the base class binds its own fields before this class binds the subclass
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'cover'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'anchorName'", TextView.class);
    target.attendanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_attendance_number, "field 'attendanceNumber'", TextView.class);
    target.welcomeWord = Utils.findRequiredViewAsType(source, R.id.tv_welcome_word, "field 'welcomeWord'", TextView.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.playback = Utils.findRequiredViewAsType(source, R.id.iv_play_back, "field 'playback'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.view_loading, "field 'loading'");
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.loadingProgressView = Utils.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'loadingProgressView'", LoadingProgressView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ChatView.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", ScrollLayout.class);
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'danmakuView'", DanmakuView.class);
    target.ivPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    target.ivActivityGiftEntry = Utils.findRequiredViewAsType(source, R.id.iv_activity_gift_entry, "field 'ivActivityGiftEntry'", ImageView.class);
    target.ivBigActivityGiftEntry = Utils.findRequiredViewAsType(source, R.id.iv_big_activity_gift_entry, "field 'ivBigActivityGiftEntry'", ImageView.class);

    target.ivBigActivityGiftEntryTemp = Utils.findRequiredViewAsType(source, R.id.iv_big_activity_gift_entry_temp, "field 'ivBigActivityGiftEntryTemp'", ImageView.class);
    target.ivBigActivityGiftClose = Utils.findRequiredViewAsType(source, R.id.iv_big_activity_gift_close, "field 'ivBigActivityGiftClose'", ImageView.class);

    // The back button has no field of its own; it is looked up only to attach the click handler.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // again, so a rapid double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AbsLiveMobileActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so the object is marked unbound even if a
    // later step throws.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be collected
    // after unbinding.
    target.cover = null;
    target.surfaceView = null;
    target.title = null;
    target.avatar = null;
    target.anchorName = null;
    target.attendanceNumber = null;
    target.welcomeWord = null;
    target.bottomBar = null;
    target.playback = null;
    target.tvProgress = null;
    target.seekBar = null;
    target.tvDuration = null;
    target.loading = null;
    target.tvLoading = null;
    target.loadingProgressView = null;
    target.chatView = null;
    target.scrollLayout = null;
    target.danmakuView = null;
    target.ivPass = null;
    target.ivActivityGiftEntry = null;
    target.ivBigActivityGiftEntry = null;
    target.ivBigActivityGiftEntryTemp = null;
    target.ivBigActivityGiftClose = null;

    // The listener captures target, so it is detached from the view before the reference is
    // dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base class unbinds last, after this subclass's fields are cleared.
    super.unbind();
  }
}
