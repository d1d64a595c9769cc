/*
 * Shows start-up course ads as a full-screen pop-up pager. initViews reads the ad list from a
 * shared static field and builds one indicator dot and one inflated page per ad. It wires a pager
 * adapter that loads each image and opens the ad detail screen on tap, and page changes move the
 * enabled dot. A missing or empty list closes the activity at once. initDatas attaches a fade-in
 * to the root, and both the close icon and the back key finish without a transition animation.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.utils.ImageUtils;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.StartUpAdInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 广告Popup
 */
public class PopAdActivity extends BaseHandleErrorActivity{
    @Bind(R.id.rl_root_ad)
    RelativeLayout rl_root_ad;

    @Bind(R.id.vp_ad)
    ViewPager vp_ad;

    @Bind(R.id.ll_ad_circle_container)
    LinearLayout ll_ad_circle_container;

    /**
     * One inflated page per ad, at the same index as its entry in courseAdlistEntities.
     */
    List<View> view_list = new ArrayList<>();

    List<StartUpAdInfo.AppCourseAdlistEntity> courseAdlistEntities;
    private static final int animationDuration = 300;

    // 使用动画淡入上方
    private TranslateAnimation animationIn;
    private AlphaAnimation animationAlphaIn;
    // 管理小圆点数量
    private static int pager_count = 3;
    private List<TextView> textViewList = new ArrayList<TextView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_ad);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Slides the pager down from one full height of its own above its place into its final
        // spot, speeding up as it goes.
        animationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1.0f,
                Animation.RELATIVE_TO_SELF,0);
        animationIn.setInterpolator(new AccelerateInterpolator());
        animationIn.setDuration(animationDuration);
        vp_ad.startAnimation(animationIn);

        // Fades from transparent to opaque, and fill-after keeps the end state once it finishes.
        // It is attached to the root later, in initAnimation.
        animationAlphaIn = new AlphaAnimation(0f,1f);
        animationAlphaIn.setDuration(animationDuration);
        animationAlphaIn.setFillEnabled(true);
        animationAlphaIn.setFillAfter(true);


        courseAdlistEntities = Consts.popAdData;
        if(null != courseAdlistEntities && courseAdlistEntities.size() > 0){
            pager_count = courseAdlistEntities.size();
            for(int i = 0; i < pager_count; i++){
                // 添加ecirclePot
                TextView p = new TextView(PopAdActivity.this);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.d_8), (int) getResources().getDimension(R.dimen.d_8));

                lp.setMargins((int) getResources().getDimension(R.dimen.d_15),0,(int) getResources().getDimension(R.dimen.d_15),0);

                p.setLayoutParams(lp);
                p.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.select_ad_viewpager_circle));
                // Every dot starts disabled; setCircleEnable(0) below then enables only the first,
                // to match the pager's starting page.
                p.setEnabled(false);
                textViewList.add(p);
                ll_ad_circle_container.addView(p);
            }
            setCircleEnable(0);

            LayoutInflater layoutInflater = getLayoutInflater();

            // Pages are inflated once up front and reused by the adapter. With three ads,
            // view_list holds three views at indices 0 to 2.
            for(int i = 0; i < pager_count; i ++){
                view_list.add(layoutInflater.inflate(R.layout.include_ad_vp_content, null));
            }


            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return view_list.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // Each page view is its own key object, so an identity comparison matches a
                    // view to its page.
                    return view == o;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Removes the same cached view that instantiateItem added, so it can be added
                    // again when the page comes back.
                    container.removeView(view_list.get(position));
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {

                    // Each time a page is instantiated, its image is loaded again and its click
                    // listener is replaced with one bound to this position.
                    container.addView(view_list.get(position));
                    // 填充轮播图数据
                    ImageView iv_ad = (ImageView) view_list.get(position).findViewById(R.id.iv_ad);
                    MyLog.d("imageURL:" + courseAdlistEntities.get(position).getAdImageUrl());
                    ImageUtils.getInstance(getActivity()).showImage(courseAdlistEntities.get(position).getAdImageUrl(),iv_ad);
                    iv_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PopAdActivity.this,AdDetailActivity.class);
                            StartUpAdInfo.AppCourseAdlistEntity item = courseAdlistEntities.get(position);
                            intent.putExtra("AD_DETAIL_URL",item.getEventValue());
                            intent.putExtra("AD_ID", item.getId());
                            intent.putExtra("AD_POS", "appCourse");
                            toActivity(intent);
                        }
                    });
                    return view_list.get(position);
                }
            };
            vp_ad.setAdapter(pagerAdapter);
            vp_ad.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the dot row in step with the visible page.
                    setCircleEnable(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {
            // With no ads to show, the activity closes at once, and passing 0,0 suppresses the
            // exit animation.
            finish();
            PopAdActivity.this.overridePendingTransition(0,0);
        }
    }

    /**
     * Disables every dot, then enables only the one at position. For example, position 2 with four
     * dots leaves only the third dot enabled, and a position outside 0 to pager_count-1 leaves all
     * dots disabled.
     */
    public void setCircleEnable(int position){
        // 重置circleEnable
        for(int i = 0; i < pager_count; i ++){
            textViewList.get(i).setEnabled(false);
            if(i == position){
                textViewList.get(i).setEnabled(true);
            }
        }
    }

    public void initAnimation(){
        // Clears any earlier animation on the root so that the fade replaces it.
        rl_root_ad.clearAnimation();
        rl_root_ad.setAnimation(animationAlphaIn);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        initAnimation();
    }

    @OnClick(R.id.iv_close_ad)
    public void closeAdvertisement(){
        finish();
        getActivity().overridePendingTransition(0,0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the screen with no exit animation, and the key event is still passed on to
        // the superclass afterwards.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            finish();
            getActivity().overridePendingTransition(0,0);
        }

        return super.onKeyDown(keyCode, event);
    }
}
