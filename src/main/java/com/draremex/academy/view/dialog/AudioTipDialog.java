/*
 * Dialog with an audio button, a video button and a tappable tip whose selected state is saved as
 * the audio-tip preference. Tapping the tip only toggles its selection. Either button first writes
 * that selection to SharedConfig, then calls the listener if one was set, then dismisses the
 * dialog.
 */
package com.draremex.academy.view.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AudioTipDialog extends BaseDialogFragment {
    @BindView(R.id.tv_select_tip)
    TextView tvSelectTip;
    @BindView(R.id.btn_audio)
    TextView btnAudio;

    @BindView(R.id.btn_video)
    TextView btnVideo;

    private Listener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_tip;
    }

    /**
     * Returns this so the listener can be chained after create().
     */
    public AudioTipDialog setBtnListener(Listener l) {
        this.listener = l;
        return this;
    }

    public static AudioTipDialog create() {
        return new AudioTipDialog();
    }

    @Override
    public void initData() {
        tvSelectTip.setOnClickListener(view -> tvSelectTip.setSelected(!tvSelectTip.isSelected()));
        btnAudio.setOnClickListener(view -> {
            handleSelectStatus();
            if (listener != null) {
                listener.onAudioClick();
            }
            dismiss();
        });
        btnVideo.setOnClickListener(view -> {
            handleSelectStatus();
            if (listener != null) {
                listener.onVideoClick();
            }
            dismiss();
        });
    }

    private void handleSelectStatus() {
        // Saves the tip's current selected state, so an unselected tip writes false instead of
        // keeping the earlier value.
        SharedConfig.getInstance().setAudioTipDialogShowed(tvSelectTip.isSelected());
    }

    @Override
    public void initWindow(Window dialogWindow) {
        if (dialogWindow != null) {
            // Width is a fixed 300dp converted to pixels, height fits the content, and the window
            // is centered on screen.
            dialogWindow.setLayout(DimentionUtils.convertDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    public interface Listener {
        void onAudioClick();

        void onVideoClick();
    }
}
