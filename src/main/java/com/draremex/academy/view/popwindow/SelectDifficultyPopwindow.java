/*
 * Shows a popup with three difficulty rows (easy, middle, hard) and keeps their checked states in
 * the shared string Const.mExamDifficulty, one '1' or '0' character per row in that order. init
 * inflates the layout, links each row to its image view through the row's tag, and paints each row
 * from the current string. initListener installs one click handler for all three rows. Each
 * accepted tap toggles a row, repaints it and rewrites the string at once, and on dismiss the
 * close listener learns whether the string differs from the copy taken in onOpen.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.CheckableImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDifficultyPopwindow extends PopupWindow {
    Context context;
    LayoutInflater inflater;
    private View popView;
    RelativeLayout rl_easy, rl_middle, rl_hard;
    CheckableImageView iv_easy, iv_middle, iv_hard;
    TextView tv_easy, tv_middle, tv_hard;
    /**
     * Image views in easy, middle, hard order; an index here is the same index in tvDifficulties
     * and the same character in Const.mExamDifficulty.
     */
    List<CheckableImageView> difficulties;
    /**
     * Snapshot of Const.mExamDifficulty taken by onOpen; it must be set before the popup is
     * dismissed, because onDismiss calls equals on it.
     */
    String oldDifficulty;
    OnCloseListener onCloseListener;

    private ArrayList<TextView> tvDifficulties;

    public SelectDifficultyPopwindow(Context context) {
        this.context = context;
        init();
        initListener();
        setContentView(popView);
        setOutsideTouchable(true);
        setFocusable(true);
        // Together with outside-touchable and focusable, setting a background lets taps outside
        // the popup and the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(DimentionUtils.convertDpToPx(110));
        setHeight(DimentionUtils.convertDpToPx(162));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (onCloseListener != null) {
                    // isChanged compares whole strings, so toggling a row on and off again before
                    // closing reports false.
                    onCloseListener.onClose(!oldDifficulty.equals(Const.mExamDifficulty));
                }

            }
        });
    }

    /**
     * Call before showing the popup so onDismiss has a baseline to compare against.
     */
    public void onOpen() {
        oldDifficulty = Const.mExamDifficulty;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose(boolean isChanged);
    }

    private void initListener() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tag is the row's CheckableImageView, set in init; a clicked view without
                // such a tag is ignored.
                if (v.getTag() instanceof CheckableImageView) {
                    CheckableImageView c = (CheckableImageView) v.getTag();
                    int check = 0;
                    for (int i = 0; i < difficulties.size(); i++) {
                        if (difficulties.get(i).isChecked()) {
                            check++;
                        }
                    }
                    // Keeps at least one difficulty selected, because a tap is ignored only when
                    // it would uncheck the sole checked row. With "100", tapping easy gives check
                    // = 1 on a checked view, so nothing changes; tapping middle turns it on and
                    // the string becomes "110".
                    if (check > 1 || !c.isChecked()) {
                        c.toggle();
                        c.setImageResource(c.isChecked() ? R.drawable.difficulty_select : R.drawable.difficulty_unselect);
                        int position = difficulties.indexOf(c);
                        tvDifficulties.get(position).setTextColor(context.getResources().getColor(c.isChecked() ? R.color.blueTextColor : R.color.white));
                        setConstDifficulty();
                    }

                }

            }

        };
        rl_easy.setOnClickListener(onClick);
        rl_middle.setOnClickListener(onClick);
        rl_hard.setOnClickListener(onClick);
    }

    /**
     * Builds the string from the checked states in list order; for example, easy and hard checked
     * gives "101".
     */
    private void setConstDifficulty() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < difficulties.size(); i++) {
            sb.append(difficulties.get(i).isChecked() ? "1" : "0");
        }
        Const.mExamDifficulty = sb.toString();
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        popView = inflater.inflate(R.layout.difficulty_popwindow, null);
        rl_easy = (RelativeLayout) popView.findViewById(R.id.rl_easy);
        rl_middle = (RelativeLayout) popView.findViewById(R.id.rl_middle);
        rl_hard = (RelativeLayout) popView.findViewById(R.id.rl_hard);
        iv_easy = (CheckableImageView) popView.findViewById(R.id.iv_easy);
        iv_middle = (CheckableImageView) popView.findViewById(R.id.iv_middle);
        iv_hard = (CheckableImageView) popView.findViewById(R.id.iv_hard);
        tv_easy = (TextView) popView.findViewById(R.id.tv_easy);
        tv_middle = (TextView) popView.findViewById(R.id.tv_middle);
        tv_hard = (TextView) popView.findViewById(R.id.tv_hard);
        // Tagging each row with its image view lets the shared click handler find which row was
        // tapped.
        rl_easy.setTag(iv_easy);
        rl_middle.setTag(iv_middle);
        rl_hard.setTag(iv_hard);
        difficulties = new ArrayList<>();
        difficulties.add(iv_easy);
        difficulties.add(iv_middle);
        difficulties.add(iv_hard);

        tvDifficulties = new ArrayList<>();
        tvDifficulties.add(tv_easy);
        tvDifficulties.add(tv_middle);
        tvDifficulties.add(tv_hard);

        // Const.mExamDifficulty needs at least three characters, each a digit. A shorter string
        // throws ArrayIndexOutOfBoundsException and a non-digit throws NumberFormatException; any
        // digit other than 1 counts as unchecked.
        char[] cs = Const.mExamDifficulty.toCharArray();
        for (int i = 0; i < difficulties.size(); i++) {
            if (Integer.parseInt(String.valueOf(cs[i])) == 1) {
                difficulties.get(i).setChecked(true);
            } else {
                difficulties.get(i).setChecked(false);
            }
            difficulties.get(i).setImageResource(difficulties.get(i).isChecked() ? R.drawable.difficulty_select : R.drawable.difficulty_unselect);
            tvDifficulties.get(i).setTextColor(context.getResources().getColor(difficulties.get(i).isChecked() ? R.color.blueTextColor : R.color.white));
        }
    }
}
