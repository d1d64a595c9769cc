/*
 * Runs a one-second exam clock that counts up or down in whole seconds and shows the value as
 * mm:ss. startInitTiming cancels any pending tick, hides the counter for NOCOUNTER, and otherwise
 * stores the mode and starting seconds before scheduling runnable on a Handler. Each tick moves
 * startTime by one and redraws it; in DOWN mode reaching zero stops the clock and calls onFinish.
 * endTiming pauses by clearing the flag and removing the pending tick, and continueTiming restarts
 * from the saved count in the saved mode.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.exam.CommonExam;

import unnamed.R;

public class ExamTimingView extends FrameLayout {

    private final Context mContext;
    private View root;

    /**
     * A count of seconds, elapsed in UP mode and remaining in DOWN mode, not a timestamp.
     */
    private long startTime = 0;
    private   ExamTitleBar. CounterType status = ExamTitleBar. CounterType.UP ;
    private boolean isStartTiming  = false;
    /**
     * Created without a Looper argument, so ticks run on the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();
    private OnTimingListener onTimingListener;

    @BindView(R.id. iv_counter )
    ImageView ivCounter ;
    @BindView(R.id. count_tv )
    TextView countTv ;
    @BindView(R.id. fl_counter )
    FrameLayout flCounter ;

    public ExamTimingView( Context context) {
        super(context);
        this. mContext = context;
        init();
    }

    public ExamTimingView( Context context, AttributeSet attrs) {
        super(context, attrs);
        this. mContext = context;
        init();
    }

    public ExamTimingView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this. mContext = context;
        init();
    }

    private void init() {

        // Attaches exam_timing to this FrameLayout; ButterKnife.bind then fills ivCounter, countTv
        // and flCounter, so it must run before countTv is used.
        root = LayoutInflater.from( mContext).inflate(R.layout. exam_timing , this, true);

        ButterKnife.bind( this, root);

        // startTime is still 0 here, so the clock first reads "00:00".
        countTv.setText(getFormattedStr( startTime));

    }

    public void enableNightMode(boolean enable) {

        ivCounter.setImageResource(enable? R.drawable. counter_background_night : R.drawable. counter_background );
        countTv.setTextColor(getResources().getColor(enable? R.color. text_title_color_night : R.color. text_title_color ));

    }


    public void continueTiming() {
        // Resumes from the saved count; after a NOCOUNTER start, status still holds the earlier
        // mode because that path returns before storing it.
        startInitTiming(status, startTime);
    }

    public void startInitTiming( ExamTitleBar. CounterType status,  long initTime) {
        // Cancelling first keeps at most one tick pending, so repeated calls do not make the clock
        // run faster.
        endTiming();

        // NOCOUNTER hides the whole counter and leaves timing stopped, keeping the previous status
        // and startTime.
        if (status ==  ExamTitleBar. CounterType.NOCOUNTER) {
            flCounter.setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) flCounter, GONE);
            return;
        }

        this.status = status;
        this. startTime = initTime;
        isStartTiming  = true;

        countTv.setText(getFormattedStr(initTime));
        // The start value appears at once, and the first step comes one second later.
        handler.postDelayed(runnable, 1000);
    }

    public void endTiming() {
        isStartTiming  = false;
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {



            // Counting down from 3 shows 00:02, 00:01 and 00:00, and then the clock stops.
            if (status ==  ExamTitleBar. CounterType.UP) {

                startTime ++;
                countTv.setText(getFormattedStr( startTime));

            } else if (status ==  ExamTitleBar. CounterType.DOWN) {
                startTime--;
                countTv.setText(getFormattedStr( startTime));
                // endTiming clears isStartTiming, so no further tick is posted below;
                // onTimingListener is called without a null check, so set it before a DOWN count
                // starts.
                if(startTime <= 0) {
                    endTiming();
                    onTimingListener.onFinish();
                }
            }

            // A tick reposts itself only while timing is on, so calling endTiming anywhere ends
            // the chain.
            if (isStartTiming ) {
                handler.postDelayed(runnable, 1000);
            }

        }
    };

    private String getFormattedStr( long time) {

        // Negative values clamp to zero; 125 gives "02:05", and minutes are not capped, so 3600
        // gives "60:00".
        if(time <0) time = 0;

        long minute = time / 60;
        long second = time % 60;


        String timeStr = String.format("%02d:%02d", minute, second);
        return timeStr;
    }

    /**
     * Parses the displayed text back into {minutes, seconds}. UP returns the shown time as is.
     * DOWN subtracts the shown time from the paper's advised answer time, e.g. advised 600 with
     * 07:30 shown gives 600 - 450 = 150, which is {2, 30}. With no current paper it returns {0,
     * 0}, and a parse failure is printed and leaves the array partly filled.
     */
    public int[] getTimeFormated(){
        int[] time = new int[2];
        try {
            if(status == ExamTitleBar.CounterType.UP){
                time[0] = Integer.valueOf(countTv.getText().toString().split(":")[0]);
                time[1] = Integer.valueOf(countTv.getText().toString().split(":")[1]);
            }else if(status== ExamTitleBar.CounterType.DOWN){
                if (CommonExam.mCurPaperVo!=null) {
                    String[] timeStrArr = countTv.getText().toString().split(":");
                    int spentTime = Integer.valueOf(timeStrArr[1]) + Integer.valueOf(timeStrArr[0]) * 60;
                    int adviceTime = CommonExam.mCurPaperVo.getAdviseAnswerTime();
                    int resT = adviceTime - spentTime;
                    time[0] = resT / 60;
                    time[1] = resT % 60;
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return time;
    }
   /**
    * The raw second count cast to int, in whichever direction the clock runs.
    */
   public  int   getTime(){
       return ( int)startTime;

   }


    public  boolean  isPause(){
       return !isStartTiming;
    }

    public ExamTitleBar.CounterType getCounterType() {
        return status;
    }

    public interface OnTimingListener{
        void  onFinish();
    }
    public void setOnTimingListener(OnTimingListener onTimingListener){
        this.onTimingListener = onTimingListener;
    }


}
