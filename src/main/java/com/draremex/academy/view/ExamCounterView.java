/*
 * Shows an exam timer that counts up with a Chronometer, counts down with a CountDownTimerView, or
 * is hidden, as chosen by initCounter. init inflates exam_counter and binds the six child views,
 * so every other method depends on it having run in a constructor. pause, resume, getTime and
 * getTimeFormated all branch on the counterType stored by initCounter. pause and resume share
 * isPause and recordTime so that time spent paused is left out of the count-up display.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.NightMode;
import com.draremex.academy.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamCounterView extends FrameLayout implements NightMode {

    private Context mContext;
    private View root;

    @BindView(2131428232)
    ImageView ivUpCounter;

    @BindView(2131429627)
    Chronometer counter;

    @BindView(2131427841)
    FrameLayout flUpCounter;

    @BindView(2131428097)
    ImageView ivDownCounter;

    @BindView(2131427607)
    CountDownTimerView countDownTimer;

    @BindView(2131427825)
    FrameLayout flDownCounter;

    /**
     * Null until initCounter runs. While it is null, pause and resume leave both timers alone but
     * still flip isPause.
     */
    private ExamTitleBar.CounterType counterType;

    private boolean isPause = false;
    /**
     * Elapsed count-up time in milliseconds, saved by pause and used by resume to rebase the
     * Chronometer.
     */
    private long recordTime;

    public ExamCounterView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ExamCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ExamCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ExamCounterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        root = LayoutInflater.from(mContext).inflate(R.layout.exam_counter, this, true);
        ButterKnife.bind(this, root);
        // The text colour follows the shared CommonExam.isNightMode flag at construction;
        // enableNightMode changes it later.
        counter.setTextColor(getResources().getColor(CommonExam.isNightMode ? R.color.text_title_color_night : R.color.text_title_color));
        countDownTimer.setTextColor(getResources().getColor(CommonExam.isNightMode ? R.color.text_title_color_night : R.color.text_title_color));
    }

    public void initCounter(ExamTitleBar.CounterType counterType) {
        initCounter(counterType, 0);
    }

    /**
     * time is in seconds: the starting elapsed time for UP and the total duration for DOWN.
     * NOCOUNTER ignores it.
     */
    public void initCounter(ExamTitleBar.CounterType counterType, long time) {
        this.counterType = counterType;
        switch (counterType) {
            case UP:
                flUpCounter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) flUpCounter, View.VISIBLE);
                flDownCounter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) flDownCounter, View.GONE);
                if (counter != null) {
                    counter.stop();
                }
                // Backdating the base makes the Chronometer show time already spent. For example,
                // time 90 puts the base 90000 ms before now, so the display starts near 01:30.
                counter.setBase(SystemClock.elapsedRealtime() - time * 1000);
                // recordTime is seeded in milliseconds from the displayed text through getTime.
                recordTime = getTime() * 1000;
                counter.start();
                isPause = false;
                break;
            case DOWN:
                flDownCounter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) flDownCounter, View.VISIBLE);
                flUpCounter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) flUpCounter, View.GONE);
                // The duration is passed in milliseconds, so 1800 seconds becomes 1800000.
                countDownTimer.initTimer(time * 1000, 1000);
                countDownTimer.start();
                break;
            case NOCOUNTER:
                flDownCounter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) flDownCounter, View.GONE);
                flUpCounter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) flUpCounter, View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Converts the visible timer text to whole seconds by splitting on colons. The last part is
     * seconds, the one before it is minutes, and with three or more parts the first is hours. For
     * example, 01:02:03 gives 3 + 120 + 3600 = 3723 and 05:07 gives 307. Blank text, or a counter
     * type other than UP or DOWN, returns 0.
     */
    public int getTime() {
        String time = null;
        if (counterType == ExamTitleBar.CounterType.UP) {
            time = counter.getText().toString().trim();
        } else if (counterType == ExamTitleBar.CounterType.DOWN) {
            time = countDownTimer.getText().toString().trim();
        }
        int timeSecond = 0;
        if (!StringUtils.isBlank(time)) {
            String[] timeSplit = time.split(":");
            int hours = 0;
            int minutes = 0;
            int second = 0;
            // Each part is parsed on its own, so a non-numeric part only logs and counts as 0.
            try {
                second = Integer.parseInt(timeSplit[timeSplit.length - 1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                minutes = Integer.parseInt(timeSplit[timeSplit.length - 2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (timeSplit.length > 2) {
                try {
                    hours = Integer.parseInt(timeSplit[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            timeSecond = second + 60 * minutes + 3600 * hours;
        }
        return timeSecond;
    }

    /**
     * Returns {minutes, seconds}. For UP it gives the elapsed time. For DOWN it gives the time
     * used, worked out as the paper's advised answer time minus the remaining mm:ss shown. With an
     * advised time of 1800 and text 25:00, total is 1500 and the result is {5, 0}. With no current
     * paper or another counter type, it stays {0, 0}.
     */
    public int[] getTimeFormated() {
        int[] result = new int[2];

        try {

            if (counterType == ExamTitleBar.CounterType.UP) {
                int elapsed = getTime();
                result[0] = elapsed / 60;
                result[1] = elapsed % 60;
            } else if (counterType == ExamTitleBar.CounterType.DOWN) {
                if (CommonExam.mCurPaperVo != null) {
                    String time = countDownTimer.getText().toString();
                    String[] split = time.split(":");
                    // The countdown text is read as exactly minutes then seconds, unlike getTime.
                    int total = Integer.valueOf(split[1]) +  60 * Integer.valueOf(split[0]);
                    int remain = CommonExam.mCurPaperVo.getAdviseAnswerTime() - total;
                    result[0] = remain / 60;
                    result[1] = remain % 60;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing if already paused. For UP it stops the Chronometer and stores how long it had
     * run. For DOWN it calls pauseOrRestart, and the isPause guard here and in resume makes pause
     * and resume call it in turn.
     */
    public void pause() {
        if (isPause) {
            return;
        }
        if (counterType != null) {
            if (counterType == ExamTitleBar.CounterType.UP) {
                counter.stop();
                recordTime = SystemClock.elapsedRealtime() - counter.getBase();

            } else if (counterType == ExamTitleBar.CounterType.DOWN) {
                countDownTimer.pauseOrRestart();
            }
        }
        isPause = true;
    }

    public void resume() {
        if (!isPause) {
            return;
        }
        if (counterType != null && counterType == ExamTitleBar.CounterType.UP) {
            if (counter != null) {
                counter.stop();
            }
            // Rebasing by recordTime drops the paused interval: if pause stored 90000 ms, the
            // display resumes from about 01:30 however long the pause lasted.
            counter.setBase(SystemClock.elapsedRealtime() - recordTime);
            counter.start();
        } else if (counterType != null && counterType == ExamTitleBar.CounterType.DOWN) {
            countDownTimer.pauseOrRestart();
        }
        isPause = false;
    }

    public ExamTitleBar.CounterType getCounterType() {
        return counterType;
    }

    /**
     * Swaps both backgrounds and both text colours. It does not change CommonExam.isNightMode,
     * which init reads.
     */
    @Override
    public void enableNightMode(boolean enable) {
        ivUpCounter.setImageResource(enable ? R.drawable.counter_background_night : R.drawable.counter_background);
        ivDownCounter.setImageResource(enable ? R.drawable.counter_background_night : R.drawable.counter_background);
        counter.setTextColor(getResources().getColor(enable ? R.color.text_title_color_night : R.color.text_title_color));
        countDownTimer.setTextColor(getResources().getColor(enable ? R.color.text_title_color_night : R.color.text_title_color));
    }

    public void setCountDownListener(CountDownTimerView.OnCounterListener listener) {
        countDownTimer.setOnCounterListener(listener);
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Sets the flag without touching either timer, so the next pause or resume call acts on the
     * new value.
     */
    public void setPause(boolean pause) {
        isPause = pause;
    }
}
