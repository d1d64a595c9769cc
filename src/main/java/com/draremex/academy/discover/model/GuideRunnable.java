/*
 * Shows the second guide step: it reuses the overlay with id R.id.rl_guid left by
 * ExperienceRunnable, or creates one, replaces its children with a centred Lottie animation, a
 * line anchored near the bottom and a caption above it. After three seconds it posts
 * EGDismissRunnable, which removes the overlay and signals the guide is over.
 */
package com.draremex.academy.discover.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.DimentionUtils;

import java.lang.ref.WeakReference;

import com.airbnb.lottie.LottieCompositionFactory;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class GuideRunnable implements Runnable {
    private WeakReference<Activity> mWeakReference;
    private WeakReference<Fragment> mFragment;

    public GuideRunnable(Activity activity, Fragment fragment) {
        mWeakReference = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void run() {
        Activity activity = mWeakReference.get();
        // With the activity gone, the news guide is neither marked shown nor displayed.
        if (activity == null) {
            return;
        }
        Fragment fragment = mFragment.get();
        // Marked shown before layout, so it will not be offered again even if building the overlay
        // fails.
        SharedConfig.getInstance().setShowedNewsGuide();
        RelativeLayout rlGuide = activity.findViewById(R.id.rl_guid);
        // Only created when no earlier step left an overlay, matching the dim colour and id used
        // there.
        if (rlGuide == null) {
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            rlGuide = new RelativeLayout(activity);
            rlGuide.setBackgroundColor(Color.parseColor("#99000000"));
            rlGuide.setId(R.id.rl_guid);
            viewGroup.addView(rlGuide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Set again on both paths so a newly created overlay also swallows all touches.
        rlGuide.setOnTouchListener((View v, MotionEvent event) -> {
            return true;
        });

        // Clears the previous step's animation and images so only this step's children remain.
        rlGuide.removeAllViews();
        LottieAnimationView lottieGuide = new LottieAnimationView(activity);

        // Fixed 160 by 306 dp box placed 124dp from the top.
        RelativeLayout.LayoutParams lottieParams = new RelativeLayout.LayoutParams(DimentionUtils.convertDpToPx(160), DimentionUtils.convertDpToPx(306));
        lottieParams.setMargins(0, DimentionUtils.convertDpToPx(124), 0, 0);
        lottieGuide.setLayoutParams(lottieParams);
        // The rule is added after setLayoutParams, but it is the same params object, so it still
        // takes effect.
        lottieParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        String imagesFolder = "discover_news_guide/images";
        String jsonPath = "discover_news_guide/data.json";
        lottieGuide.setImageAssetsFolder(imagesFolder);
        LottieCompositionFactory.fromAsset(activity, jsonPath).addListener(result -> {
            lottieGuide.setComposition(result);
        });
        lottieGuide.setId(R.id.lottie_guide2);
        rlGuide.addView(lottieGuide, lottieParams);

        ImageView imgLine1 = new ImageView(activity);
        imgLine1.setImageResource(R.drawable.discover_guide2_line);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The line hangs from the overlay bottom with a 76dp gap, independent of the animation
        // position.
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int marginBottom_line = DimentionUtils.convertDpToPx(76);
        lineParams.setMargins(0, 0, 0, marginBottom_line);
        imgLine1.setId(R.id.img_line2);
        rlGuide.addView(imgLine1, lineParams);

        ImageView imgWords1 = new ImageView(activity);
        imgWords1.setImageResource(R.drawable.discover_guide2_words);
        RelativeLayout.LayoutParams wordsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Caption is placed above the line by its id, set just before it was added.
        wordsParams.addRule(RelativeLayout.ABOVE, R.id.img_line2);
        wordsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlGuide.addView(imgWords1, wordsParams);

        lottieGuide.playAnimation();
        // Dismissal is posted on the overlay, so it runs only while that overlay stays attached.
        rlGuide.postDelayed(new EGDismissRunnable(activity, fragment), 3000);
    }
}
