/*
 * First-run guide: four layouts are inflated once into viewContainer and shown in a ViewPager,
 * with a row of dots tracking the current page through lastPosition. On the last page a box
 * appears holding either register and login links or, for a user already logged in, a single enter
 * link. Any of these clicks records the app's version code through spUtils before leaving. The
 * screen publishes itself in static fields of LoginActivity and RegisterActivity, and
 * LoginActivity finishes it after login. The back key does not leave the screen.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.utils.PackageUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseHandleErrorActivity implements View.OnClickListener {

    private ViewPager vp_navigation;
    private TextView tv_regist;
    private TextView tv_login;
    /**
     * Layout resources for the pages; their count sets getCount and the number of dots, and must
     * match the four views added to viewContainer.
     */
    int[] imageIds = {
            R.layout.navigation_list1,
            R.layout.navigation_list2,
            R.layout.navigation_list3,
            R.layout.navigation_list4
    };
    List<View> viewContainer;

    LinearLayout llPointGroup;
    /**
     * Index of the highlighted dot, so onPageSelected can reset it before lighting the new one.
     */
    int lastPosition = 0;

    LinearLayout ll_new;

    TextView tv_experience;

    RelativeLayout rl_box_navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        LoginActivity.NAVI = this;
        RegisterActivity.NAVI = this;
        // initView must run first: the dot loop below and the pager setup use views it looks up.
        initView();
        viewContainer = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(imageIds[0], null);
        View view1 = LayoutInflater.from(this).inflate(imageIds[1], null);
        View view2 = LayoutInflater.from(this).inflate(imageIds[2], null);
        View view3 = LayoutInflater.from(this).inflate(imageIds[3], null);
        viewContainer.add(view);
        viewContainer.add(view1);
        viewContainer.add(view2);
        viewContainer.add(view3);
        //设置导航点
        for (int i = 0; i < imageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            // Dot 0 starts highlighted to match the pager's initial page.
            if (i == 0) {
                imageView.setBackgroundResource(cn.dalmevia.resource.R.drawable.shape_point);
            } else {
                imageView.setBackgroundResource(cn.dalmevia.resource.R.drawable.shape_dot);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels.
            params.leftMargin = 22;
            llPointGroup.addView(imageView, params);
        }
        Log.e("vp_navigation",vp_navigation.toString());

        //设置数据
        vp_navigation.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            // Pages are reused, not recreated: instantiateItem adds the stored view and returns it
            // as the key, which is why isViewFromObject can compare by identity, and destroyItem
            // removes that same view.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(viewContainer.get(position));
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(viewContainer.get(position));
                return viewContainer.get(position);
            }
        });
        //设置监听事件
        vp_navigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            // Example: selecting page 3 after page 1 resets dot 1, lights dot 3, sets lastPosition
            // to 3 and shows the box, since 3 is the last index; any other page hides the box as
            // INVISIBLE, which keeps its layout space.
            @Override
            public void onPageSelected(int position) {
                llPointGroup.getChildAt(lastPosition).setBackgroundResource(cn.dalmevia.resource.R.drawable.shape_dot);
                llPointGroup.getChildAt(position).setBackgroundResource(cn.dalmevia.resource.R.drawable.shape_point);
                lastPosition = position;
                if(position==imageIds.length-1){
                    rl_box_navigation.setVisibility(View.VISIBLE);

                    // The choice uses the login state at the moment the last page is selected.
                    if(spUtils.isLogin()){
                        ll_new.setVisibility(View.GONE);
                        tv_experience.setVisibility(View.VISIBLE);
                    }else {
                        ll_new.setVisibility(View.VISIBLE);
                        tv_experience.setVisibility(View.GONE);
                    }
                }else {
                    rl_box_navigation.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    private void initView() {
        vp_navigation = (ViewPager) findViewById(R.id.vp_navigation);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_experience = (TextView) findViewById(R.id.tv_experience);
        llPointGroup = (LinearLayout) findViewById(R.id.ll_point_group);
        ll_new= (LinearLayout) findViewById(R.id.ll_new);
        rl_box_navigation= (RelativeLayout) findViewById(R.id.rl_box_navigation);

        tv_regist.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does nothing here; other keys keep their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when they still point here, so a newer guide instance that has replaced
        // them is not dropped.
        if (LoginActivity.NAVI == this) LoginActivity.NAVI = null;
        if (RegisterActivity.NAVI == this) RegisterActivity.NAVI = null;
    }

    @Override
    public void onClick(View v) {
        // Runs for every click before the switch, recording the current version code.
        spUtils.setFirst(PackageUtils.getVersionCode(this));
        switch (v.getId()) {
            case R.id.tv_regist:
                toActivityAfterFinishThis(RegisterActivity.class);
                break;
            case R.id.tv_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // FLAG false makes LoginActivity hide its toolbar's left button.
                intent.putExtra(LoginActivity.FLAG, false);
                toActivityAfterFinishThis(intent);
                break;
            case R.id.tv_experience:
                toActivityAfterFinishThis(HomeActivity.class);
                break;
        }
    }
}
