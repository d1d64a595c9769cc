/*
 * Connects a BaseLiveActivity to the views of its layout. The constructor finds each view by
 * resource id, casts it to the field's declared type and stores it on the activity. For 25
 * controls it also installs a click listener that forwards to the activity's single onViewClicked
 * handler. The base activity's binding runs first, so its fields are bound before these. unbind
 * reverses the work: it nulls the activity's view fields, detaches every listener held in the
 * clickView fields, then releases the base binding, and it may run only once per binding.
 */
package com.draremex.academy.live;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.AnswerCard.AnswerCardView;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.LoadingProgressView;
import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.academy.view.custom.CustomRecycleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Extends the base activity's binding so that one bind call covers both the base activity's views
 * and the live-screen views declared on BaseLiveActivity, with both searching the same source view
 * tree.
 */
public class BaseLiveActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared at the start of
   * unbind, where a null value means the binding was already released.
   */
  private BaseLiveActivity target;

  /**
   * Each clickView field keeps the exact view a listener was installed on. This lets unbind detach
   * that listener after the activity's own field for the view has been nulled; for
   * imv_close_download this is the only reference, because the activity has no field for it.
   */
  private View clickViewImvAdvertTextClose;

  private View clickViewTxtVideoCacheSwitch;

  private View clickViewTxtVideoPlayCurrent;

  private View clickViewTxtVideoPlayNext;

  private View clickViewExamButton;

  private View clickViewExamButtonOnPlay;

  private View clickViewTxtPlayNetRetry;

  private View clickViewImvPlay;

  private View clickViewImvFull;

  private View clickViewImvBack;

  private View clickViewImvGenssonReport;

  private View clickViewImvFullPpt;

  private View clickViewTxtPlaySpeed;

  private View clickViewImvDownload;

  private View clickViewImvMore;

  private View clickViewImvEvaluate;

  private View clickViewLayoutSwitchLineDefinition;

  private View clickViewImvBuy;

  private View clickViewImvPpt;

  private View clickViewImvLock;

  private View clickViewImvVideoClose;

  private View clickViewImvAdvert;

  private View clickViewImvAdvertClose;

  private View clickViewLayoutDownload;

  private View clickViewImvCloseDownload;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * activity's content must already be set; otherwise the required lookups find nothing and throw.
   */
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets callers bind against any view tree. target is final because every anonymous click
   * listener below captures it and calls back into it.
   */
  public BaseLiveActivity_ViewBinding(final BaseLiveActivity target, View source) {
    // Runs the base binding first, so fields declared on the base activity class are assigned
    // before any live-screen field. A view missing from the base layout aborts construction here,
    // before any field below is touched.
    super(target, source);

    // Kept only so unbind can find the activity; the listeners use the captured constructor
    // parameter instead.
    this.target = target;

    // Reused for every clickable view. It holds the raw View long enough to cast it into the
    // activity's field, remember it in a clickView field and attach its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is absent from source or the view is not of the given class. Removing or retyping any of
    // these views in the layout therefore makes binding fail at once, instead of leaving a null or
    // wrongly typed field.
    target.layoutPpt = Utils.findRequiredViewAsType(source, R.id.layout_ppt, "field 'layoutPpt'", FrameLayout.class);
    target.layoutVideoMask = Utils.findRequiredViewAsType(source, R.id.layout_video_mask, "field 'layoutVideoMask'", FrameLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'loadingProgress'", LoadingProgressView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.txtPlayResult = Utils.findRequiredViewAsType(source, R.id.txt_play_result, "field 'txtPlayResult'", TextView.class);
    target.imvPlayResult = Utils.findRequiredViewAsType(source, R.id.imv_play_result, "field 'imvPlayResult'", ImageView.class);
    target.llPlayResult = Utils.findRequiredViewAsType(source, R.id.ll_play_result, "field 'llPlayResult'", LinearLayout.class);
    target.txtAdvert = Utils.findRequiredViewAsType(source, R.id.txt_advert, "field 'txtAdvert'", TextView.class);
    // Clickable views are first fetched untyped so the same instance can be cast into the field
    // and also given a listener. The description names both the field and the method, so a missing
    // view's error reports both uses.
    view = Utils.findRequiredView(source, R.id.imv_advert_text_close, "field 'imvAdvertTextClose' and method 'onViewClicked'");
    // castView checks the type as a separate step: a view found under this id that is not an
    // ImageView fails here, with the field name in the message.
    target.imvAdvertTextClose = Utils.castView(view, R.id.imv_advert_text_close, "field 'imvAdvertTextClose'", ImageView.class);
    clickViewImvAdvertTextClose = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once. The library keeps its debounce flag static, so a click on one
    // control also briefly blocks a click on any other control bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this one method with the clicked view, so
        // the activity must tell controls apart by id. Adding a clickable view means a case for
        // its id there, a listener here and a release in unbind.
        target.onViewClicked(v);
      }
    });
    // findRequiredView returns a plain View with no cast, so this field must be declared as View.
    // Any view class placed in the layout under this id is accepted.
    target.viewAdvertTextSeat = Utils.findRequiredView(source, R.id.view_advert_text_seat, "field 'viewAdvertTextSeat'");
    target.layoutAdvertText = Utils.findRequiredViewAsType(source, R.id.layout_advert_text, "field 'layoutAdvertText'", LinearLayout.class);
    target.txtVideoCacheTips = Utils.findRequiredViewAsType(source, R.id.txt_video_cache_tips, "field 'txtVideoCacheTips'", TextView.class);
    // Same find, cast, remember and listen sequence as above. Only the id, the field, the TextView
    // type and the clickView slot differ.
    view = Utils.findRequiredView(source, R.id.txt_video_cache_switch, "field 'txtVideoCacheSwitch' and method 'onViewClicked'");
    target.txtVideoCacheSwitch = Utils.castView(view, R.id.txt_video_cache_switch, "field 'txtVideoCacheSwitch'", TextView.class);
    clickViewTxtVideoCacheSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewVideoCacheSeat = Utils.findRequiredView(source, R.id.view_video_cache_seat, "field 'viewVideoCacheSeat'");
    target.layoutVideoCache = Utils.findRequiredViewAsType(source, R.id.layout_video_cache, "field 'layoutVideoCache'", LinearLayout.class);
    // The current and next video controls are two separate views with separate listeners, but both
    // end in the same onViewClicked call.
    view = Utils.findRequiredView(source, R.id.txt_video_play_current, "field 'txtVideoPlayCurrent' and method 'onViewClicked'");
    target.txtVideoPlayCurrent = Utils.castView(view, R.id.txt_video_play_current, "field 'txtVideoPlayCurrent'", TextView.class);
    clickViewTxtVideoPlayCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_video_play_next, "field 'txtVideoPlayNext' and method 'onViewClicked'");
    target.txtVideoPlayNext = Utils.castView(view, R.id.txt_video_play_next, "field 'txtVideoPlayNext'", TextView.class);
    clickViewTxtVideoPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // examButton and examButtonOnPlay come from distinct ids. Each gets its own field and
    // listener, and both must exist in the layout for binding to succeed.
    view = Utils.findRequiredView(source, R.id.exam_button, "field 'examButton' and method 'onViewClicked'");
    target.examButton = Utils.castView(view, R.id.exam_button, "field 'examButton'", TextView.class);
    clickViewExamButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button_onPlay, "field 'examButtonOnPlay' and method 'onViewClicked'");
    target.examButtonOnPlay = Utils.castView(view, R.id.exam_button_onPlay, "field 'examButtonOnPlay'", TextView.class);
    clickViewExamButtonOnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExamTip = Utils.findRequiredViewAsType(source, R.id.tv_exam_tip, "field 'tvExamTip'", TextView.class);
    target.layoutVideoPlayNext = Utils.findRequiredViewAsType(source, R.id.layout_video_play_next, "field 'layoutVideoPlayNext'", LinearLayout.class);
    // The retry text is the clickable part, while its container llPlayNetRetry below is bound
    // without a listener, so taps on the container outside the text call nothing through this
    // binding.
    view = Utils.findRequiredView(source, R.id.txt_play_net_retry, "field 'txtPlayNetRetry' and method 'onViewClicked'");
    target.txtPlayNetRetry = Utils.castView(view, R.id.txt_play_net_retry, "field 'txtPlayNetRetry'", TextView.class);
    clickViewTxtPlayNetRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPlayNetRetry = Utils.findRequiredViewAsType(source, R.id.ll_play_net_retry, "field 'llPlayNetRetry'", LinearLayout.class);
    target.llPlayTeacherPause = Utils.findRequiredViewAsType(source, R.id.ll_play_teacher_pause, "field 'llPlayTeacherPause'", LinearLayout.class);
    // The play control is bound as an ImageView; a layout that turns it into another widget type
    // fails in castView.
    view = Utils.findRequiredView(source, R.id.imv_play, "field 'imvPlay' and method 'onViewClicked'");
    target.imvPlay = Utils.castView(view, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    clickViewImvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtProgressTime = Utils.findRequiredViewAsType(source, R.id.txt_progress_time, "field 'txtProgressTime'", TextView.class);
    // No listeners are attached to seekBar or, further down, skProgress in this binding. Any
    // seek-change handling has to be registered by the activity on these fields after binding.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.txt_total_time, "field 'txtTotalTime'", TextView.class);
    target.layoutPlayControlChild = Utils.findRequiredViewAsType(source, R.id.layout_play_control_child, "field 'layoutPlayControlChild'", LinearLayout.class);
    // The fullscreen toggle follows the same pattern: castView to ImageView, remember the view,
    // then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.imv_full, "field 'imvFull' and method 'onViewClicked'");
    target.imvFull = Utils.castView(view, R.id.imv_full, "field 'imvFull'", ImageView.class);
    clickViewImvFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPlayControl = Utils.findRequiredViewAsType(source, R.id.layout_play_control, "field 'layoutPlayControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    clickViewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLiveTitle = Utils.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
    // The field keeps this spelling, and the quoted description uses it too, so error text for a
    // missing or wrongly typed view names imv_gensson_report exactly.
    view = Utils.findRequiredView(source, R.id.imv_gensson_report, "field 'imv_gensson_report' and method 'onViewClicked'");
    target.imv_gensson_report = Utils.castView(view, R.id.imv_gensson_report, "field 'imv_gensson_report'", ImageView.class);
    clickViewImvGenssonReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_full_ppt, "field 'imvFullPpt' and method 'onViewClicked'");
    target.imvFullPpt = Utils.castView(view, R.id.imv_full_ppt, "field 'imvFullPpt'", ImageView.class);
    clickViewImvFullPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The speed control is a TextView, not an ImageView, so castView is given TextView.class here.
    view = Utils.findRequiredView(source, R.id.txt_play_speed, "field 'txtPlaySpeed' and method 'onViewClicked'");
    target.txtPlaySpeed = Utils.castView(view, R.id.txt_play_speed, "field 'txtPlaySpeed'", TextView.class);
    clickViewTxtPlaySpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_download, "field 'imvDownload' and method 'onViewClicked'");
    target.imvDownload = Utils.castView(view, R.id.imv_download, "field 'imvDownload'", ImageView.class);
    clickViewImvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_more, "field 'imvMore' and method 'onViewClicked'");
    target.imvMore = Utils.castView(view, R.id.imv_more, "field 'imvMore'", ImageView.class);
    clickViewImvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_evaluate, "field 'imvEvaluate' and method 'onViewClicked'");
    target.imvEvaluate = Utils.castView(view, R.id.imv_evaluate, "field 'imvEvaluate'", ImageView.class);
    clickViewImvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.skProgress = Utils.findRequiredViewAsType(source, R.id.sk_progress, "field 'skProgress'", SeekBar.class);
    target.ivProgressIcon = Utils.findRequiredViewAsType(source, R.id.iv_progress_icon, "field 'ivProgressIcon'", ImageView.class);
    target.tvCurrentProgressTouch = Utils.findRequiredViewAsType(source, R.id.tv_current_progress_touch, "field 'tvCurrentProgressTouch'", TextView.class);
    target.tvLiveTimeTouch = Utils.findRequiredViewAsType(source, R.id.tv_live_time_touch, "field 'tvLiveTimeTouch'", TextView.class);
    target.layoutFastBox = Utils.findRequiredViewAsType(source, R.id.layout_fast_box, "field 'layoutFastBox'", LinearLayout.class);
    // The three CustomGridView fields are only located and cast here. Their adapters and item
    // clicks are not set by this binding.
    target.layoutSwitchDefinitionGrid = Utils.findRequiredViewAsType(source, R.id.layout_switch_definition_grid, "field 'layoutSwitchDefinitionGrid'", CustomGridView.class);
    target.txtSwitchLine = Utils.findRequiredViewAsType(source, R.id.txt_switch_line, "field 'txtSwitchLine'", TextView.class);
    target.layoutSwitchLineGrid = Utils.findRequiredViewAsType(source, R.id.layout_switch_line_grid, "field 'layoutSwitchLineGrid'", CustomGridView.class);
    target.layoutSwitchLineCountGrid = Utils.findRequiredViewAsType(source, R.id.layout_switch_line_count_grid, "field 'layoutSwitchLineCountGrid'", CustomGridView.class);
    target.layoutSwitchDefinition = Utils.findRequiredViewAsType(source, R.id.layout_switch_definition, "field 'layoutSwitchDefinition'", LinearLayout.class);
    // A whole LinearLayout is made clickable here rather than one of its children, so taps
    // anywhere inside it reach onViewClicked. castView requires the view to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_switch_line_definition, "field 'layoutSwitchLineDefinition' and method 'onViewClicked'");
    target.layoutSwitchLineDefinition = Utils.castView(view, R.id.layout_switch_line_definition, "field 'layoutSwitchLineDefinition'", LinearLayout.class);
    clickViewLayoutSwitchLineDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSwitchLineDefinitionChild = Utils.findRequiredViewAsType(source, R.id.layout_switch_line_definition_child, "field 'layoutSwitchLineDefinitionChild'", LinearLayout.class);
    // The brightness and volume progress bars are bound without listeners. They are fields the
    // activity sets and reads, not controls wired here.
    target.progressBarChangeLight = Utils.findRequiredViewAsType(source, R.id.progress_bar_change_light, "field 'progressBarChangeLight'", ProgressBar.class);
    target.layoutChangeLight = Utils.findRequiredViewAsType(source, R.id.layout_change_light, "field 'layoutChangeLight'", LinearLayout.class);
    target.progressBarChangeVolume = Utils.findRequiredViewAsType(source, R.id.progress_bar_change_volume, "field 'progressBarChangeVolume'", ProgressBar.class);
    target.layoutChangeVolume = Utils.findRequiredViewAsType(source, R.id.layout_change_volume, "field 'layoutChangeVolume'", LinearLayout.class);
    // The purchase icon is clickable, while tvCoupon and layoutBuy next to it are bound only as
    // fields.
    view = Utils.findRequiredView(source, R.id.imv_buy, "field 'imvBuy' and method 'onViewClicked'");
    target.imvBuy = Utils.castView(view, R.id.imv_buy, "field 'imvBuy'", ImageView.class);
    clickViewImvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_ppt, "field 'imvPpt' and method 'onViewClicked'");
    target.imvPpt = Utils.castView(view, R.id.imv_ppt, "field 'imvPpt'", ImageView.class);
    clickViewImvPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_lock, "field 'imvLock' and method 'onViewClicked'");
    target.imvLock = Utils.castView(view, R.id.imv_lock, "field 'imvLock'", ImageView.class);
    clickViewImvLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtAuditionDif = Utils.findRequiredViewAsType(source, R.id.txt_audition_dif, "field 'txtAuditionDif'", TextView.class);
    target.layoutPptBox = Utils.findRequiredViewAsType(source, R.id.layout_ppt_box, "field 'layoutPptBox'", RelativeLayout.class);
    target.layoutSubsectionInner = Utils.findRequiredViewAsType(source, R.id.layout_subsection_inner, "field 'layoutSubsectionInner'", LinearLayout.class);
    target.layoutSubsection = Utils.findRequiredViewAsType(source, R.id.layout_subsection, "field 'layoutSubsection'", LinearLayout.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    // The answer card is bound as AnswerCardView. If the layout holds a different class under this
    // id, the lookup throws instead of returning the view.
    target.liveAnswerCard = Utils.findRequiredViewAsType(source, R.id.live_answer_card, "field 'liveAnswerCard'", AnswerCardView.class);
    target.layoutChatBox = Utils.findRequiredViewAsType(source, R.id.layout_chat_box, "field 'layoutChatBox'", RelativeLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_video_close, "field 'imvVideoClose' and method 'onViewClicked'");
    target.imvVideoClose = Utils.castView(view, R.id.imv_video_close, "field 'imvVideoClose'", ImageView.class);
    clickViewImvVideoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutVideoBox = Utils.findRequiredViewAsType(source, R.id.layout_video_box, "field 'layoutVideoBox'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_advert, "field 'imvAdvert' and method 'onViewClicked'");
    target.imvAdvert = Utils.castView(view, R.id.imv_advert, "field 'imvAdvert'", ImageView.class);
    clickViewImvAdvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_advert_close, "field 'imvAdvertClose' and method 'onViewClicked'");
    target.imvAdvertClose = Utils.castView(view, R.id.imv_advert_close, "field 'imvAdvertClose'", ImageView.class);
    clickViewImvAdvertClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewAdvertSeat = Utils.findRequiredView(source, R.id.view_advert_seat, "field 'viewAdvertSeat'");
    target.layoutAdvert = Utils.findRequiredViewAsType(source, R.id.layout_advert, "field 'layoutAdvert'", LinearLayout.class);
    // Three edit view fields are bound from three separate ids. Each lookup is required, so all
    // three views must be present in the layout together.
    target.liveEditView = Utils.findRequiredViewAsType(source, R.id.live_edit_view, "field 'liveEditView'", GsLiveEditView.class);
    target.liveEditViewHt = Utils.findRequiredViewAsType(source, R.id.live_edit_view_ht, "field 'liveEditViewHt'", HtLiveEditView.class);
    target.liveEditViewCC = Utils.findRequiredViewAsType(source, R.id.live_edit_view_cc, "field 'liveEditViewCC'", CCLiveEditView.class);
    // Only located and cast to CustomRecycleView here; its adapter and layout manager are not set
    // by this binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    target.txtDownloadCount = Utils.findRequiredViewAsType(source, R.id.txt_download_count, "field 'txtDownloadCount'", TextView.class);
    // The view found here is stored in clickViewLayoutDownload, although the activity's
    // layoutDownload field is a different view bound below from layout_download. unbind detaches
    // this listener through clickViewLayoutDownload.
    view = Utils.findRequiredView(source, R.id.layout_download_view, "field 'layoutDownloadView' and method 'onViewClicked'");
    target.layoutDownloadView = Utils.castView(view, R.id.layout_download_view, "field 'layoutDownloadView'", LinearLayout.class);
    clickViewLayoutDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtCachedSize = Utils.findRequiredViewAsType(source, R.id.txt_cached_size, "field 'txtCachedSize'", TextView.class);
    target.txtSurplusSize = Utils.findRequiredViewAsType(source, R.id.txt_surplus_size, "field 'txtSurplusSize'", TextView.class);
    target.layoutCachedSize = Utils.findRequiredViewAsType(source, R.id.layout_cached_size, "field 'layoutCachedSize'", LinearLayout.class);
    target.layoutDownloadInfo = Utils.findRequiredViewAsType(source, R.id.layout_download_info, "field 'layoutDownloadInfo'", LinearLayout.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", RelativeLayout.class);
    target.txtAnim = Utils.findRequiredViewAsType(source, R.id.txt_anim, "field 'txtAnim'", TextView.class);
    target.txtModule = Utils.findRequiredViewAsType(source, R.id.txt_module, "field 'txtModule'", BoldTextView.class);
    target.lineModule = Utils.findRequiredView(source, R.id.line_module, "field 'lineModule'");
    // The indicator and the pager are bound as independent fields. Linking them and giving the
    // pager an adapter is not done in this binding.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // ViewStubs are bound in their uninflated state. Once a stub is inflated it is removed from
    // the hierarchy, so these fields keep the stub objects, not the inflated content.
    target.viewStubMain = Utils.findRequiredViewAsType(source, R.id.view_stub_main, "field 'viewStubMain'", ViewStub.class);
    target.viewStubMin = Utils.findRequiredViewAsType(source, R.id.view_stub_min, "field 'viewStubMin'", ViewStub.class);
    target.rlGoodsWindow = Utils.findRequiredViewAsType(source, R.id.rl_goods_window, "field 'rlGoodsWindow'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", FirstLabelTextView.class);
    // This close icon gets no listener in this binding, unlike the close icons above, so taps on
    // it reach the activity only through a listener the activity sets itself.
    target.ivGoodsWindowClose = Utils.findRequiredViewAsType(source, R.id.iv_goods_window_close, "field 'ivGoodsWindowClose'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // Only a listener is attached for this id; no activity field receives the view, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.imv_close_download, "method 'onViewClicked'");
    clickViewImvCloseDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding in three steps: the activity's view fields, then the listeners held here,
   * then the base binding. A second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    BaseLiveActivity target = this.target;
    // A null target means unbind already ran. Throwing here also keeps execution from reaching
    // setOnClickListener on the clickView fields below, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Activity code that reads
    // any of these fields after unbind sees null, so such code must not run after this point.
    target.layoutPpt = null;
    target.layoutVideoMask = null;
    target.loadingProgress = null;
    target.layoutLoading = null;
    target.txtPlayResult = null;
    target.imvPlayResult = null;
    target.llPlayResult = null;
    target.txtAdvert = null;
    target.imvAdvertTextClose = null;
    target.viewAdvertTextSeat = null;
    target.layoutAdvertText = null;
    target.txtVideoCacheTips = null;
    target.txtVideoCacheSwitch = null;
    target.viewVideoCacheSeat = null;
    target.layoutVideoCache = null;
    target.txtVideoPlayCurrent = null;
    target.txtVideoPlayNext = null;
    target.examButton = null;
    target.examButtonOnPlay = null;
    target.tvExamTip = null;
    target.layoutVideoPlayNext = null;
    target.txtPlayNetRetry = null;
    target.llPlayNetRetry = null;
    target.llPlayTeacherPause = null;
    target.imvPlay = null;
    target.txtProgressTime = null;
    target.seekBar = null;
    target.txtTotalTime = null;
    target.layoutPlayControlChild = null;
    target.imvFull = null;
    target.layoutPlayControl = null;
    target.imvBack = null;
    target.txtLiveTitle = null;
    target.imv_gensson_report = null;
    target.imvFullPpt = null;
    target.txtPlaySpeed = null;
    target.imvDownload = null;
    target.imvMore = null;
    target.imvEvaluate = null;
    target.layoutTitle = null;
    target.skProgress = null;
    target.ivProgressIcon = null;
    target.tvCurrentProgressTouch = null;
    target.tvLiveTimeTouch = null;
    target.layoutFastBox = null;
    target.layoutSwitchDefinitionGrid = null;
    target.txtSwitchLine = null;
    target.layoutSwitchLineGrid = null;
    target.layoutSwitchLineCountGrid = null;
    target.layoutSwitchDefinition = null;
    target.layoutSwitchLineDefinition = null;
    target.layoutSwitchLineDefinitionChild = null;
    target.progressBarChangeLight = null;
    target.layoutChangeLight = null;
    target.progressBarChangeVolume = null;
    target.layoutChangeVolume = null;
    target.imvBuy = null;
    target.tvCoupon = null;
    target.layoutBuy = null;
    target.imvPpt = null;
    target.imvLock = null;
    target.txtAuditionDif = null;
    target.layoutPptBox = null;
    target.layoutSubsectionInner = null;
    target.layoutSubsection = null;
    target.layoutPlay = null;
    target.liveAnswerCard = null;
    target.layoutChatBox = null;
    target.layoutVideo = null;
    target.imvVideoClose = null;
    target.layoutVideoBox = null;
    target.imvAdvert = null;
    target.imvAdvertClose = null;
    target.viewAdvertSeat = null;
    target.layoutAdvert = null;
    target.liveEditView = null;
    target.liveEditViewHt = null;
    target.liveEditViewCC = null;
    target.recyclerView = null;
    target.txtDownloadCount = null;
    target.layoutDownloadView = null;
    target.txtCachedSize = null;
    target.txtSurplusSize = null;
    target.layoutCachedSize = null;
    target.layoutDownloadInfo = null;
    target.layoutDownload = null;
    target.txtAnim = null;
    target.txtModule = null;
    target.lineModule = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.viewStubMain = null;
    target.viewStubMin = null;
    target.rlGoodsWindow = null;
    target.tvGoodsTitle = null;
    target.ivGoodsWindowClose = null;
    target.tvBuy = null;

    // Each listener holds the captured activity, so detaching it stops the views from keeping the
    // activity reachable. The clickView fields still point at the views because only the
    // activity's fields were nulled above, which is why both references exist.
    clickViewImvAdvertTextClose.setOnClickListener(null);
    clickViewImvAdvertTextClose = null;
    clickViewTxtVideoCacheSwitch.setOnClickListener(null);
    clickViewTxtVideoCacheSwitch = null;
    clickViewTxtVideoPlayCurrent.setOnClickListener(null);
    clickViewTxtVideoPlayCurrent = null;
    clickViewTxtVideoPlayNext.setOnClickListener(null);
    clickViewTxtVideoPlayNext = null;
    clickViewExamButton.setOnClickListener(null);
    clickViewExamButton = null;
    clickViewExamButtonOnPlay.setOnClickListener(null);
    clickViewExamButtonOnPlay = null;
    clickViewTxtPlayNetRetry.setOnClickListener(null);
    clickViewTxtPlayNetRetry = null;
    clickViewImvPlay.setOnClickListener(null);
    clickViewImvPlay = null;
    clickViewImvFull.setOnClickListener(null);
    clickViewImvFull = null;
    clickViewImvBack.setOnClickListener(null);
    clickViewImvBack = null;
    clickViewImvGenssonReport.setOnClickListener(null);
    clickViewImvGenssonReport = null;
    clickViewImvFullPpt.setOnClickListener(null);
    clickViewImvFullPpt = null;
    clickViewTxtPlaySpeed.setOnClickListener(null);
    clickViewTxtPlaySpeed = null;
    clickViewImvDownload.setOnClickListener(null);
    clickViewImvDownload = null;
    clickViewImvMore.setOnClickListener(null);
    clickViewImvMore = null;
    clickViewImvEvaluate.setOnClickListener(null);
    clickViewImvEvaluate = null;
    clickViewLayoutSwitchLineDefinition.setOnClickListener(null);
    clickViewLayoutSwitchLineDefinition = null;
    clickViewImvBuy.setOnClickListener(null);
    clickViewImvBuy = null;
    clickViewImvPpt.setOnClickListener(null);
    clickViewImvPpt = null;
    clickViewImvLock.setOnClickListener(null);
    clickViewImvLock = null;
    clickViewImvVideoClose.setOnClickListener(null);
    clickViewImvVideoClose = null;
    clickViewImvAdvert.setOnClickListener(null);
    clickViewImvAdvert = null;
    clickViewImvAdvertClose.setOnClickListener(null);
    clickViewImvAdvertClose = null;
    // Releases the layout_download_view listener, stored under clickViewLayoutDownload as noted in
    // the constructor.
    clickViewLayoutDownload.setOnClickListener(null);
    clickViewLayoutDownload = null;
    // imv_close_download has no activity field, so this is the only place its listener and
    // reference are released.
    clickViewImvCloseDownload.setOnClickListener(null);
    clickViewImvCloseDownload = null;

    // Called last, after this class's own state is released, so the base activity's fields and
    // listeners are cleared as well; leaving it out would leave those bindings in place.
    super.unbind();
  }
}
