/*
 * Connects PlayerVideoActivity's layout to the activity. bind looks up each id in source through
 * the finder, stores the cast view in the matching field and, for clickable ids, attaches a
 * listener object that forwards the event to a named handler on the target. Both bind and unbind
 * call the BaseTitleActivity binder first, so the inherited views are handled before this
 * activity's own. Every click listener except the list's item listener extends
 * DebouncingOnClickListener, whose guard is static, so one accepted click on any bound view blocks
 * further clicks until the guard is re-enabled on a later pass of the view's message queue.
 */
package com.draremex.android.draremex.activity;
import android.view.View;
import android.widget.AdapterView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import cn.jiajixin.nuwa.Hack;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * ButterKnife 7 binder of PlayerVideoActivity: its views, and its clicks through the listener classes nested below.
 */
public class PlayerVideoActivity$$ViewBinder<T extends PlayerVideoActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView throws IllegalStateException quoting its description string (for example
   * field 'rl_touch_box') when the id is missing from source. castView throws the same way when
   * the view is not of the field's type. So a layout change that drops or retypes any of these ids
   * fails here, at bind time, rather than later inside the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's own, the same order unbind uses.
    super.bind(finder, target, source);
    // One local View is reused for every lookup, so each setOnClickListener below must directly
    // follow the lookup of its own id; moving a listener line past the next findRequiredView would
    // attach it to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.rl_touch_box, "field 'rl_touch_box'");
    target.rl_touch_box = finder.castView(view, R.id.rl_touch_box, "field 'rl_touch_box'");
    view = finder.findRequiredView(source, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    target._iv_progress_icon = finder.castView(view, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    view = finder.findRequiredView(source, R.id.ll_menu_controller, "field 'll_menu_controller'");
    target.ll_menu_controller = finder.castView(view, R.id.ll_menu_controller, "field 'll_menu_controller'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id.sk_progress, "field 'sk_progress'");
    target.sk_progress = finder.castView(view, R.id.sk_progress, "field 'sk_progress'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'");
    target.tv_current_progress = finder.castView(view, R.id.tv_current_progress, "field 'tv_current_progress'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
    target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
    view = finder.findRequiredView(source, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
    target.tv_current_progress_touch = finder.castView(view, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
    view = finder.findRequiredView(source, R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
    target.tv_live_time_touch = finder.castView(view, R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
    target.tv_video_title = finder.castView(view, R.id.tv_video_title, "field 'tv_video_title'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    view = finder.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed'");
    target.tv_video_speed = finder.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'");
    // The listener goes on the view just found, tv_video_speed, and its clicks call the activity's
    // tv_video_speed handler, not one of the speed-option handlers bound further down.
    view.setOnClickListener(new VideoSpeedClick(this, target));
    // The description names the field tvVideoCodeRateNormal, not the id, so an error raised here
    // points at the Java field while the missing resource is tv_video_code_rate_normal.
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_normal, "field 'tvVideoCodeRateNormal'");
    target.tvVideoCodeRateNormal = finder.castView(view, R.id.tv_video_code_rate_normal, "field 'tvVideoCodeRateNormal'");
    view.setOnClickListener(new VideoCodeRateNormalClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_height, "field 'tvVideoCodeRateHeight'");
    target.tvVideoCodeRateHeight = finder.castView(view, R.id.tv_video_code_rate_height, "field 'tvVideoCodeRateHeight'");
    view.setOnClickListener(new VideoCodeRateHeightClick(this, target));
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    // lv gets an item listener instead of a click listener; the raw cast on the next line is not
    // wrapped by castView, so a layout view that is no AdapterView fails with a plain
    // ClassCastException rather than the described IllegalStateException.
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new VideoListItemClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tv_video_count'");
    target.tv_video_count = finder.castView(view, R.id.tv_video_count, "field 'tv_video_count'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view.setOnClickListener(new PlayClick(this, target));
    view = finder.findRequiredView(source, R.id.iv_play1, "field 'iv_play1'");
    target.iv_play1 = finder.castView(view, R.id.iv_play1, "field 'iv_play1'");
    view.setOnClickListener(new Play1Click(this, target));
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.rl_video_box, "field 'rlVideoBox'");
    target.rlVideoBox = finder.castView(view, R.id.rl_video_box, "field 'rlVideoBox'");
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
    target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
    view.setOnClickListener(new FullScreenClick(this, target));
    view = finder.findRequiredView(source, R.id.rl_progress_box, "field 'rl_progress_box'");
    target.rl_progress_box = finder.castView(view, R.id.rl_progress_box, "field 'rl_progress_box'");
    view = finder.findRequiredView(source, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    target.ll_code_rate_box = finder.castView(view, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    view = finder.findRequiredView(source, R.id.rl_play_complete_box, "field 'rl_play_complete_box'");
    target.rl_play_complete_box = finder.castView(view, R.id.rl_play_complete_box, "field 'rl_play_complete_box'");
    view = finder.findRequiredView(source, R.id.tv_next_video, "field 'tv_next_video'");
    target.tv_next_video = finder.castView(view, R.id.tv_next_video, "field 'tv_next_video'");
    view = finder.findRequiredView(source, R.id.rl_change_endpoint_box, "field 'rl_change_endpoint_box'");
    target.rl_change_endpoint_box = finder.castView(view, R.id.rl_change_endpoint_box, "field 'rl_change_endpoint_box'");
    // ll_root_no_download is only stored, while ll_box_download, bound next, also gets
    // BoxDownloadClick.
    view = finder.findRequiredView(source, R.id.ll_root_no_download, "field 'll_root_no_download'");
    target.ll_root_no_download = finder.castView(view, R.id.ll_root_no_download, "field 'll_root_no_download'");
    view = finder.findRequiredView(source, R.id.ll_box_download, "field 'll_box_download'");
    target.ll_box_download = finder.castView(view, R.id.ll_box_download, "field 'll_box_download'");
    view.setOnClickListener(new BoxDownloadClick(this, target));
    view = finder.findRequiredView(source, R.id.ll_video_box, "field 'll_video_box'");
    target.ll_video_box = finder.castView(view, R.id.ll_video_box, "field 'll_video_box'");
    // ll_video_mask is both stored and made clickable; its clicks pass the same shared debounce
    // guard as every other button here.
    view = finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask'");
    target.ll_video_mask = finder.castView(view, R.id.ll_video_mask, "field 'll_video_mask'");
    view.setOnClickListener(new VideoMaskClick(this, target));
    // The speed container is only stored; each speed option inside the layout gets its own
    // listener below.
    view = finder.findRequiredView(source, R.id.ll_speed_box, "field 'llSpeedBox'");
    target.llSpeedBox = finder.castView(view, R.id.ll_speed_box, "field 'llSpeedBox'");
    view = finder.findRequiredView(source, R.id.tv_video_header_height, "field 'tv_video_header_height'");
    target.tv_video_header_height = finder.castView(view, R.id.tv_video_header_height, "field 'tv_video_header_height'");
    view.setOnClickListener(new VideoHeaderHeightClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_normal, "field 'tvVideoSpeedNormal'");
    target.tvVideoSpeedNormal = finder.castView(view, R.id.tv_video_speed_normal, "field 'tvVideoSpeedNormal'");
    view.setOnClickListener(new VideoSpeedNormalClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_1, "field 'tvVideoSpeed1'");
    target.tvVideoSpeed1 = finder.castView(view, R.id.tv_video_speed_1, "field 'tvVideoSpeed1'");
    view.setOnClickListener(new VideoSpeed1Click(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_2, "field 'tvVideoSpeed2'");
    target.tvVideoSpeed2 = finder.castView(view, R.id.tv_video_speed_2, "field 'tvVideoSpeed2'");
    view.setOnClickListener(new VideoSpeed2Click(this, target));
    // From here on the ids are looked up only to attach a listener: no field receives them, and
    // the description starts with method, so a missing id reports the handler name instead of a
    // field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new BackClick(this, target));
    view = finder.findRequiredView(source, R.id.iv_zx, "method 'iv_zx'");
    view.setOnClickListener(new ZxClick(this, target));
    view = finder.findRequiredView(source, R.id.ll_replay_video, "method 'll_replay_video'");
    view.setOnClickListener(new ReplayVideoClick(this, target));
    view = finder.findRequiredView(source, R.id.ll_change_endpoint, "method 'll_change_endpoint'");
    view.setOnClickListener(new ChangeEndpointClick(this, target));
    view = finder.findRequiredView(source, R.id.ll_next_video, "method 'll_next_video'");
    view.setOnClickListener(new NextVideoClick(this, target));
  }

  /**
   * Clears only what bind assigned, after the base class clears its own. The listeners set in bind
   * remain attached to their views, each still holding the target.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Each assignment here matches one field assignment in bind; a newly bound field needs a line
    // in both places, or the activity keeps its view reference after unbind.
    target.rl_touch_box = null;
    target._iv_progress_icon = null;
    target.ll_menu_controller = null;
    target.videoView = null;
    target.sk = null;
    target.sk_progress = null;
    target.tv_progress = null;
    target.tv_current_progress = null;
    target.tv_live_time = null;
    target.tv_current_progress_touch = null;
    target.tv_live_time_touch = null;
    target.tv_video_title = null;
    target.tv_video_name = null;
    target.tv_video_speed = null;
    target.tvVideoCodeRateNormal = null;
    target.tvVideoCodeRateHeight = null;
    target.lv = null;
    target.tv_video_count = null;
    target.iv_play = null;
    target.iv_play1 = null;
    target.ll_controll = null;
    target.ll_title = null;
    target.rlVideoBox = null;
    target.iv_full_screen = null;
    target.rl_progress_box = null;
    target.ll_code_rate_box = null;
    target.rl_play_complete_box = null;
    target.tv_next_video = null;
    target.rl_change_endpoint_box = null;
    target.ll_root_no_download = null;
    target.ll_box_download = null;
    target.ll_video_box = null;
    target.ll_video_mask = null;
    target.llSpeedBox = null;
    target.tv_video_header_height = null;
    target.tvVideoSpeedNormal = null;
    target.tvVideoSpeed1 = null;
    target.tvVideoSpeed2 = null;
  }

  /**
   * Forwards debounced clicks from tv_video_code_rate_normal to the activity method of the same
   * name.
   */
  static class VideoCodeRateNormalClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    /**
     * The activity is referenced for as long as the view keeps this listener.
     */
    VideoCodeRateNormalClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    /**
     * Called by DebouncingOnClickListener.onClick only after it has switched the shared guard off,
     * so a second tap in the same message-queue pass never reaches the handler.
     */
    public void doClick(View view) {
      this.target.tv_video_code_rate_normal(view);
    }
  }

  /**
   * Forwards clicks to tv_video_code_rate_height. Counterpart of VideoCodeRateNormalClick, which
   * calls tv_video_code_rate_normal; both share one static debounce guard.
   */
  static class VideoCodeRateHeightClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoCodeRateHeightClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    /**
     * The view argument is the tv_video_code_rate_height view that bind also stored in
     * tvVideoCodeRateHeight.
     */
    public void doClick(View view) {
      this.target.tv_video_code_rate_height(view);
    }
  }

  /**
   * Set on tv_video_header_height, which bind also stores in a field of the same name; clicks
   * reach the activity method tv_video_header_height.
   */
  static class VideoHeaderHeightClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoHeaderHeightClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.tv_video_header_height(view);
    }
  }

  /**
   * Forwards debounced clicks to tv_video_speed_normal; VideoSpeed1Click, VideoSpeedClick and
   * VideoSpeed2Click route to the other tv_video_speed handlers the same way.
   */
  static class VideoSpeedNormalClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoSpeedNormalClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    /**
     * The view passed in is the one bind stored in tvVideoSpeedNormal.
     */
    public void doClick(View view) {
      this.target.tv_video_speed_normal(view);
    }
  }

  static class VideoSpeed1Click extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoSpeed1Click(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    /**
     * A tap landing before the guard is re-enabled is dropped, not queued, so a double tap calls
     * tv_video_speed_1 once.
     */
    public void doClick(View view) {
      this.target.tv_video_speed_1(view);
    }
  }

  /**
   * Set on tv_video_speed, which is also stored in a field of that name; forwards to the
   * tv_video_speed handler.
   */
  static class VideoSpeedClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoSpeedClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.tv_video_speed(view);
    }
  }

  static class VideoSpeed2Click extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoSpeed2Click(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    /**
     * Receives the tvVideoSpeed2 view; it follows the same guard rule as the other speed options.
     */
    public void doClick(View view) {
      this.target.tv_video_speed_2(view);
    }
  }

  /**
   * Set on ll_box_download; the neighbouring container ll_root_no_download has no listener, so
   * only this view triggers ll_box_download.
   */
  static class BoxDownloadClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    BoxDownloadClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.ll_box_download(view);
    }
  }

  /**
   * One of two views bound to iv_play (see Play1Click). Because they share the debounce guard,
   * tapping both together calls iv_play once.
   */
  static class PlayClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    /**
     * A new listener is built on every bind, and setOnClickListener replaces any listener the view
     * held before.
     */
    PlayClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.iv_play(view);
    }
  }

  /**
   * Second view wired to iv_play besides PlayClick; the handler can tell the two apart only by
   * the view argument.
   */
  static class Play1Click extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    Play1Click(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.iv_play(view);
    }
  }

  /**
   * A plain item listener with no debouncing, so quick taps on list rows each reach
   * onVideoListClick. Only the row position is passed on; the parent, the row view and the id are
   * dropped.
   */
  static class VideoListItemClick implements AdapterView.OnItemClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoListItemClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.target.onVideoListClick(position);
    }
  }

  /**
   * Set on iv_full_screen; forwards to the activity's iv_full_screen with that view.
   */
  static class FullScreenClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    FullScreenClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.iv_full_screen(view);
    }
  }

  /**
   * Set on ll_video_mask; forwards to the activity's ll_video_mask with that view.
   */
  static class VideoMaskClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    VideoMaskClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.ll_video_mask(view);
    }
  }

  /**
   * Attached to iv_back, which has no field here; the debounce keeps a double tap from calling
   * iv_back twice in one pass.
   */
  static class BackClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    BackClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.iv_back(view);
    }
  }

  /**
   * Attached to iv_zx, which is looked up only for this listener and kept in no field.
   */
  static class ZxClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    ZxClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.iv_zx(view);
    }
  }

  /**
   * Attached to ll_replay_video, which has no field; clicks reach ll_replay_video with that view.
   */
  static class ReplayVideoClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    ReplayVideoClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.ll_replay_video(view);
    }
  }

  /**
   * Attached to ll_change_endpoint, while the container rl_change_endpoint_box is bound as a field
   * without a listener.
   */
  static class ChangeEndpointClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    ChangeEndpointClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
      this.target.ll_change_endpoint(view);
    }
  }

  /**
   * Attached to ll_next_video; tv_next_video is bound as a field but has no listener, so only the
   * ll_next_video area triggers ll_next_video.
   */
  static class NextVideoClick extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    NextVideoClick(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
      this.binder = binder;
      this.target = playerVideoActivity;
      // reference to the Nuwa hotfix Hack class
      Class<Hack> hackClass = Hack.class;
    }

    /**
     * Runs only after the shared guard accepts the click, like every doClick in this binder.
     */
    public void doClick(View view) {
      this.target.ll_next_video(view);
    }
  }
}
