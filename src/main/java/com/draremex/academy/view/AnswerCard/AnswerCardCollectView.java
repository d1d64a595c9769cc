/*
 * A tappable frame that inflates the collect-button layout, binds its child views, and holds a
 * collected flag. A tap does not change the flag. It asks the listener for the opposite of
 * isCollect, and the view only changes when the caller answers with collect. collect shows the
 * collected overlay and plays either the collect or the uncollect animation on the star and the
 * collected image. reset clears the flag and hides the overlay without any animation.
 */
package com.draremex.academy.view.AnswerCard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.R;

public class AnswerCardCollectView extends FrameLayout {

    @BindView(R.id.normal)
    TextView normal;
    @BindView(R.id.collected)
    ImageView collected;
    @BindView(R.id.star)
    ImageView star;

    @BindView(R.id.fl_collected)
    FrameLayout flCollected;

    OnCollectListener onCollectListener;
    /**
     * The last state passed to collect. It is false at construction and after reset, and the click
     * listener always requests its negation.
     */
    boolean isCollect;

    public AnswerCardCollectView(Context context) {
        super(context);
        init();
    }

    public AnswerCardCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnswerCardCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AnswerCardCollectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the bind call below
        // searches the inflated children under this frame.
        View layout = layoutInflater.inflate(R.layout.include_answer_card_collect_button, this, true);
        ButterKnife.bind(this, layout);
        initListener();
    }

    private void initListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onCollectListener != null) {
                    // This only requests the toggled state. If the listener never calls collect,
                    // isCollect and the visuals stay as they were, and repeated taps keep
                    // requesting the same value.
                    onCollectListener.onCollect(!isCollect);
                }
            }
        });
    }

    public void collect(boolean _isCollect) {
        isCollect = _isCollect;
        // The overlay is made visible in both branches because reset may have set it to GONE, and
        // the uncollect animation must also play on a visible view.
        flCollected.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) flCollected, View.VISIBLE);
        AnimationSet animationC;
        AnimationSet animationS;
        if (isCollect) {
            // Each view gets its own AnimationSet loaded from the same resource, so each view runs
            // its own animation state. The interpolator on the star's set gives it an overshoot
            // that the collected image does not have.
            animationC = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.answer_card_collect);
            animationS = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.answer_card_collect);
            animationS.setInterpolator(new AnticipateOvershootInterpolator());
        }
        else {
            animationC = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.answer_card_uncollect);
            animationS = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.answer_card_uncollect);
        }

        // fillAfter keeps each view in its end transformation after the animation finishes, so the
        // final collected or uncollected pose persists.
        animationC.setFillAfter(true);
        animationS.setFillAfter(true);

        if (star != null && collected!= null) {
            star.startAnimation(animationS);
            collected.startAnimation(animationC);
        }
    }


    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public void reset() {
        isCollect = false;
        // reset does not animate or clear the child transformations. It only hides the overlay
        // that holds them.
        flCollected.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) flCollected, View.GONE);
    }

    public interface OnCollectListener {
        void onCollect(boolean isCollect);
    }
}
