/*
 * Shows the first discovery guide step: a dimmed full-screen overlay with a Lottie animation
 * centred on a target view, a pointer line and a caption image below it. The overlay gets the id
 * R.id.rl_guid, which is what GuideRunnable and EGDismissRunnable look up. After three seconds it
 * hands off to GuideRunnable when the news guide is still due, otherwise to EGDismissRunnable, so
 * the overlay always has a follow-up that replaces or removes it. All referenced objects are held
 * weakly until run() is posted.
 */
package com.draremex.academy.discover.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import com.airbnb.lottie.LottieCompositionFactory;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExperienceRunnable implements Runnable{
    private WeakReference<Activity> mActivity;
    private WeakReference<Fragment> mFragment;
    private WeakReference<View> mExperienceClassView;

    public ExperienceRunnable(Activity activity, Fragment fragment, View rlExperience) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        mExperienceClassView = new WeakReference<>(rlExperience);
    }

    @Override
    public void run() {
        Activity activity = mActivity.get();
        Fragment fragment = mFragment.get();
        // A collected target view makes guideExperience do nothing, so no overlay appears and no
        // follow-up is scheduled.
        guideExperience(mExperienceClassView.get(), activity, fragment);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void guideExperience(View view, Activity activity, Fragment fragment) {
        if (view != null) {
            // The guide is marked shown before any view is built, so a failure during layout still
            // counts it as shown.
            SharedConfig.getInstance().setShowedExperienceGuide();
            int[] arr = new int[2];
            // Window coordinates are used because the overlay fills the content view, whose origin
            // is near the window's.
            view.getLocationInWindow(arr);
            int statusBarHeight = 0;
            // read the status bar height from the internal dimen resources
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The field holds a resource id; on any reflection failure statusBarHeight stays 0
                // and positions are simply not shifted.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                Ln.e(e);
            }
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            RelativeLayout rlGuide = new RelativeLayout(activity);
            // Semi-transparent black, so the screen underneath stays visible but dimmed.
            rlGuide.setBackgroundColor(Color.parseColor("#99000000"));
            rlGuide.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            rlGuide.setId(R.id.rl_guid);
            // Returning true consumes every touch, so nothing under the overlay can be tapped
            // while the guide shows.
            rlGuide.setOnTouchListener((v, event) -> {
                return true;
            });

            LottieAnimationView lottieGuide = new LottieAnimationView(activity);

            RelativeLayout.LayoutParams lottieParams = new RelativeLayout.LayoutParams(DimentionUtils.convertDpToPx(100), DimentionUtils.convertDpToPx(100));
            // Centres the 100dp box on the target horizontally: at 3x density, x=200, width=120
            // gives 200 - 150 + 60 = 110px, box centre 110 + 150 = 260 = 200 + 60.
            int marginLeft_lottie = arr[0] - DimentionUtils.convertDpToPx(50) + view.getMeasuredWidth() / 2;
            // Same centring vertically, also lifted by half the status bar: y=600, bar=72,
            // height=120 gives 600 - 36 - 150 + 60 = 474px.
            int marginTop_lottie = arr[1] - statusBarHeight / 2 - DimentionUtils.convertDpToPx(50) + view.getMeasuredHeight() / 2;
            lottieParams.setMargins(marginLeft_lottie, marginTop_lottie, 0, 0);

            lottieGuide.setLayoutParams(lottieParams);

            String imagesFolder = "discover_experience_icon_guide/images";
            String jsonPath = "discover_experience_icon_guide/data.json";
            lottieGuide.setImageAssetsFolder(imagesFolder);
            // The composition loads asynchronously and is set on the view when the listener fires.
            LottieCompositionFactory.fromAsset(activity, jsonPath).addListener(result -> {
                lottieGuide.setComposition(result);
            });
            // This id must be set before the line below is laid out, because its BELOW rule refers
            // to it.
            lottieGuide.setId(R.id.lottie_guide1);
            rlGuide.addView(lottieGuide, lottieParams);

            ImageView imgLine1 = new ImageView(activity);
            imgLine1.setImageResource(R.drawable.discover_guide1_line);
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lineParams.addRule(RelativeLayout.BELOW, R.id.lottie_guide1);
            // The line starts at the target view's horizontal centre, under the animation.
            int marginLeft_line = arr[0] + view.getMeasuredWidth() / 2;
            int marginTop_line = DimentionUtils.convertDpToPx(8);
            lineParams.setMargins(marginLeft_line, marginTop_line, 0, 0);
            imgLine1.setId(R.id.img_line1);
            rlGuide.addView(imgLine1, lineParams);

            ImageView imgWords1 = new ImageView(activity);
            imgWords1.setImageResource(R.drawable.discover_guide1_words);
            RelativeLayout.LayoutParams wordsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The caption sits below the line, relying on the id set on imgLine1 just before.
            wordsParams.addRule(RelativeLayout.BELOW, R.id.img_line1);
            int marginLeft_words = DimentionUtils.convertDpToPx(36);
            int marginTop_words = DimentionUtils.convertDpToPx(3);
            wordsParams.setMargins(marginLeft_words, marginTop_words, 0, 0);
            rlGuide.addView(imgWords1, wordsParams);
            // The overlay is attached only after all children are configured.
            viewGroup.addView(rlGuide);

            lottieGuide.playAnimation();

            // The click handler only reports the click to the analytics agent; it does not dismiss
            // the overlay.
            rlGuide.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
            });

            // Delay is posted on the target view, so it runs only while that view stays attached.
            if (SharedConfig.getInstance().shouldShowNewsGuide()) {
                view.postDelayed(new GuideRunnable(activity, fragment), 3000);
            } else {
                view.postDelayed(new EGDismissRunnable(activity, fragment), 3000);
            }
        }
    }
}
