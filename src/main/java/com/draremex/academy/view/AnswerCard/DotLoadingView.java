/*
 * Inflates a layout holding three dot views, binds them with ButterKnife, and at once starts a
 * Timer that every 600ms posts to the main thread to rotate alpha levels 0.3, 0.6 and 0.9 across
 * the dots. A single-element array carries the step count between posts, and release cancels the
 * timer to stop the animation.
 */
package com.draremex.academy.view.AnswerCard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DotLoadingView extends LinearLayout {

    @BindView(R.id.dot1)
    View dot1;
    @BindView(R.id.dot2)
    View dot2;
    @BindView(R.id.dot3)
    View dot3;

    List<View> dotList;
    Timer timer;

    public DotLoadingView(Context context) {
        super(context);
        init();
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attached to this layout, so ButterKnife.bind can find dot1 to dot3 by id immediately
        // after.
        inflater.inflate(R.layout.dot_loading_view, this, true);
        ButterKnife.bind(this);

        dotList = new ArrayList<>();

        // Order here fixes the order in which the brightest dot moves.
        dotList.add(dot1);
        dotList.add(dot2);
        dotList.add(dot3);
        loading();
    }


    private void loading() {
        // Step counter shared with the runnable posted to the main thread
        final int[] i = {0};

        if (timer!=null){
            timer.cancel();
            timer=null;

        }

        timer=new Timer();

        // Runs first at once and then every 600ms on the Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Views may only be touched on the main thread, so each tick posts the alpha
                // change there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Step 0 gives dot1 0.3, dot2 0.6, dot3 0.9; step 1 gives dot2 0.3, dot3
                        // 0.6, dot1 0.9, so the brightest dot advances one place per tick.
                        dotList.get(i[0] % 3).setAlpha(0.3f);
                        dotList.get((i[0] + 1) % 3).setAlpha(0.6f);
                        dotList.get((i[0] + 2) % 3).setAlpha(0.9f);
                        // Incremented only inside the posted runnable, so every change happens on
                        // the main thread.
                        i[0]++;
                    }
                });

            }
        }, 0, 600);

    }

    /**
     * Stops the animation; dots keep their last alpha, and calling it twice does nothing more.
     */
    public void release(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }



}
