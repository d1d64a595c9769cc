/*
 * Connects a fragment to its inflated video-player layout in the Butter Knife manner: the
 * constructor looks up views by id inside a given root, stores four of them in the fragment's
 * fields, and gives 27 others debounced click listeners that call the matching fragment handler.
 * It keeps each clickable view in a private field so that unbind can later remove those listeners.
 * The constructor must run once the layout exists, and unbind must run only once after it, because
 * a second call throws.
 */
package com.draremex.academy.vod;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Each instance serves one fragment and one view hierarchy, and it holds them from construction
 * until unbind is called.
 */
public class BusinessVideoFragment_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and cleared first in unbind, so null here means the bindings are
    * already gone.
    */
   private BusinessVideoFragment target;

   /**
    * These View fields exist only so unbind can remove each listener; the fragment never receives
    * them.
    */
   private View backView;

   private View videoToAudioTextView;

   private View videoToAudioImageView;

   private View playbackView;

   private View speedView;

   private View downloadView;

   private View moreImageView;

   private View evaluateTextView;

   private View dlnaTvImageView;

   private View dlnaTvTextView;

   private View layoutMoreView;

   private View dlnaStopView;

   private View fullScreenView;

   private View netRetryView;

   private View changeLineTipView;

   private View replayButtonView;

   private View analysisReplayButtonView;

   private View analysisExamButtonView;

   private View examButtonView;

   private View nextButtonView;

   private View fullScreenNextView;

   private View definitionView;

   private View evaluateImageView;

   private View heightDefinitionView;

   private View normalDefinitionView;

   private View buyView;

   private View advertTextCloseView;

   /**
    * Every id below must be present under source. A missing id makes Utils throw
    * IllegalStateException, with the quoted description in the message, so a broken layout fails
    * here rather than later with a null reference.
    */
   public BusinessVideoFragment_ViewBinding(final BusinessVideoFragment target, View source) {
      this.target = target;

      // findRequiredViewAsType also casts to the given class, and it fails if the view found has a
      // different type.
      target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
      // mAdvert is bound as a plain View without a cast, unlike the fields beside it.
      target.mAdvert = Utils.findRequiredView(source, R.id.layout_advert_text, "field 'mAdvert'");
      target.mAdvertDes = Utils.findRequiredViewAsType(source, R.id.txt_advert, "field 'mAdvertDes'", TextView.class);
      target.mPlayerControlView = Utils.findRequiredViewAsType(source, R.id.simple_player_control, "field 'mPlayerControlView'", PlayerControlView.class);
      // The one local is reused for every lookup; the listeners capture the final parameter
      // target, not this local, so reassigning it is harmless.
      View view;
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
      backView = view;
      // In Butter Knife, DebouncingOnClickListener drops clicks that arrive before its posted
      // re-enable runs, so a double tap calls the handler only once. The handler receives the
      // tapped view.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBackClick(v);
         }
      });
      // The text and image video-to-audio views are bound to two different handlers,
      // onVideoToAudioClick and onVideoToAudio2Click.
      view = Utils.findRequiredView(source, R.id.txt_video_to_audio, "method 'onVideoToAudioClick'");
      videoToAudioTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onVideoToAudioClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.imv_video_to_audio, "method 'onVideoToAudio2Click'");
      videoToAudioImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onVideoToAudio2Click(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onPlaybackClick'");
      playbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onPlaybackClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_speed, "method 'onSpeedClick'");
      speedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onSpeedClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_download, "method 'onDownloadClick'");
      downloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDownloadClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.imv_more, "method 'onMoreClick'");
      moreImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onMoreClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_video_evaluate, "method 'onEvaluateClick'");
      evaluateTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onEvaluateClick(v);
         }
      });
      // As with video-to-audio, the DLNA image and the DLNA text each go to their own handler.
      view = Utils.findRequiredView(source, R.id.imv_dlna_tv, "method 'onDlnaSearchLandClick'");
      dlnaTvImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDlnaSearchLandClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_dlna_tv, "method 'onDlnaSearchClick'");
      dlnaTvTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDlnaSearchClick(v);
         }
      });
      // The layout_more container has its own handler, apart from the imv_more icon bound above.
      view = Utils.findRequiredView(source, R.id.layout_more, "method 'onLayoutMoreClick'");
      layoutMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onLayoutMoreClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_dlna_stop, "method 'onDlnaStopClick'");
      dlnaStopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDlnaStopClick(v);
         }
      });
      // Full screen is its own handler. The full-screen next button further down is separate from
      // the plain next button.
      view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'onFullScreenClick'");
      fullScreenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onFullScreenClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_play_net_retry, "method 'onReloadClick'");
      netRetryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onReloadClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.ib_change_line_tip, "method 'onPlayChangeLineClick'");
      changeLineTipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onPlayChangeLineClick(v);
         }
      });
      // The replay, analysis and exam buttons from here on each call a distinct handler, so
      // renaming one means changing only its own block.
      view = Utils.findRequiredView(source, R.id.replay_button, "method 'onReplayClick'");
      replayButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onReplayClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.analysis_replay_button, "method 'onAnalysisReplayClick'");
      analysisReplayButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onAnalysisReplayClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.analysis_exam_button, "method 'onAnalysisExamClick'");
      analysisExamButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onAnalysisExamClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.exam_button, "method 'onExamClick'");
      examButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onExamClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.next_button, "method 'onPlayNextClick'");
      nextButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onPlayNextClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_fullscreen_next, "method 'onFullScreenNextClick'");
      fullScreenNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onFullScreenNextClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_definition, "method 'onDefinitionClick'");
      definitionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onDefinitionClick(v);
         }
      });
      // The quoted string only labels the error for a missing id. Renaming the handler means
      // changing the call in doClick, and the string just keeps error messages accurate.
      view = Utils.findRequiredView(source, R.id.iv_evaluate, "method 'onLandEvaluateClickClick'");
      evaluateImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onLandEvaluateClickClick(v);
         }
      });
      // The two definition options are bound one by one to onHeightDefinition and
      // onNormalDefinition, apart from the tv_definition toggle above.
      view = Utils.findRequiredView(source, R.id.tv_height_definition, "method 'onHeightDefinition'");
      heightDefinitionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onHeightDefinition(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_normal_definition, "method 'onNormalDefinition'");
      normalDefinitionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onNormalDefinition(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.imv_buy, "method 'onBuyClick'");
      buyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBuyClick(v);
         }
      });
      // This is the last binding. A new one needs a field, a block here in the same shape, and a
      // matching pair of clearing lines in unbind.
      view = Utils.findRequiredView(source, R.id.imv_advert_text_close, "method 'onTextAdvertCloseClick'");
      advertTextCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onTextAdvertCloseClick(v);
         }
      });
   }

   /**
    * Cleans up in three steps: it marks itself cleared, nulls the fragment's bound fields, then
    * removes and forgets each listener. After this, the fragment code must not use mSurfaceView,
    * mAdvert, mAdvertDes or mPlayerControlView without checking for null.
    */
   @Override
   public void unbind() {
      // Reads target into a local so the field can be nulled at once while the fragment can still
      // be reached to clear its fields.
      BusinessVideoFragment target = this.target;
      // A second unbind, or one on an instance whose target was never set, stops here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling these lets the fragment outlive its view hierarchy without holding the old views.
      target.mSurfaceView = null;
      target.mAdvert = null;
      target.mAdvertDes = null;
      target.mPlayerControlView = null;

      // Each listener captures the fragment, so removing it stops the old view from calling into
      // the fragment. Nulling the field then frees the view from this binder.
      backView.setOnClickListener(null);
      backView = null;
      videoToAudioTextView.setOnClickListener(null);
      videoToAudioTextView = null;
      videoToAudioImageView.setOnClickListener(null);
      videoToAudioImageView = null;
      playbackView.setOnClickListener(null);
      playbackView = null;
      speedView.setOnClickListener(null);
      speedView = null;
      downloadView.setOnClickListener(null);
      downloadView = null;
      moreImageView.setOnClickListener(null);
      moreImageView = null;
      evaluateTextView.setOnClickListener(null);
      evaluateTextView = null;
      dlnaTvImageView.setOnClickListener(null);
      dlnaTvImageView = null;
      dlnaTvTextView.setOnClickListener(null);
      dlnaTvTextView = null;
      layoutMoreView.setOnClickListener(null);
      layoutMoreView = null;
      dlnaStopView.setOnClickListener(null);
      dlnaStopView = null;
      fullScreenView.setOnClickListener(null);
      fullScreenView = null;
      netRetryView.setOnClickListener(null);
      netRetryView = null;
      changeLineTipView.setOnClickListener(null);
      changeLineTipView = null;
      replayButtonView.setOnClickListener(null);
      replayButtonView = null;
      analysisReplayButtonView.setOnClickListener(null);
      analysisReplayButtonView = null;
      analysisExamButtonView.setOnClickListener(null);
      analysisExamButtonView = null;
      examButtonView.setOnClickListener(null);
      examButtonView = null;
      nextButtonView.setOnClickListener(null);
      nextButtonView = null;
      fullScreenNextView.setOnClickListener(null);
      fullScreenNextView = null;
      definitionView.setOnClickListener(null);
      definitionView = null;
      evaluateImageView.setOnClickListener(null);
      evaluateImageView = null;
      heightDefinitionView.setOnClickListener(null);
      heightDefinitionView = null;
      normalDefinitionView.setOnClickListener(null);
      normalDefinitionView = null;
      buyView.setOnClickListener(null);
      buyView = null;
      // The last pair; each of the 27 views saved in the constructor is cleared in this same
      // two-step way.
      advertTextCloseView.setOnClickListener(null);
      advertTextCloseView = null;
   }
}
