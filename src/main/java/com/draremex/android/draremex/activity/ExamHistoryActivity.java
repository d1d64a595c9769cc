/*
 * Shows practice history in two tabs, chapter practice and real-exam practice, each a fragment
 * placed in the frame fl. initDatas creates both fragments and the fragment manager, then selects
 * the left tab. Each tab handler highlights its own title and indicator, dims the other, records
 * an event through AnalyzeUtils and calls switchContent. switchContent keeps fragments added once
 * and toggles them with hide and show, with lastFragment recording which one is on screen.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.draremex.fragment.ExamHistoryFragment;
import com.draremex.android.draremex.fragment.TrueExamHistoryFragment;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 功能描述：考试历史
 */
public class ExamHistoryActivity extends BaseTitleActivity {
    private ExamHistoryFragment examFragment;
    private TrueExamHistoryFragment trueExamFragment;
    private int selectCategory;
    @Bind(R.id.fl)
    FrameLayout fl;
    private String title;
    @Bind(R.id.tv_navi_title_left)
    TextView tvNaviTitleLeft;
    @Bind(R.id.tv_navi_indicate_left)
    View tvNaviIndicateLeft;
    @Bind(R.id.rl_left_menu)
    RelativeLayout rlLeftMenu;
    @Bind(R.id.tv_navi_title_right)
    TextView tvNaviTitleRight;
    @Bind(R.id.tv_navi_indicate_right)
    View tvNaviIndicateRight;
    @Bind(R.id.rl_right_menu)
    RelativeLayout rlRightMenu;

    private FragmentManager supportFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_exam);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle("练习历史");
        tb.setLeftImageButton(R.drawable.white_back);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        examFragment = new ExamHistoryFragment();
        trueExamFragment = new TrueExamHistoryFragment();
        supportFragmentManager = getSupportFragmentManager();
        // Calls the handler directly with a null view to show the chapter tab first; it must come
        // after the fragments and manager are set above, since switchContent uses both.
        rl_left_menu(null);
    }

    @OnClick(R.id.rl_left_menu)
    public void rl_left_menu(View view) {
        tvNaviIndicateLeft.setVisibility(View.VISIBLE);
        tvNaviIndicateRight.setVisibility(View.INVISIBLE);
        tvNaviTitleLeft.setTextColor(getResources().getColor(R.color.tab_text_color_activity));
        tvNaviTitleRight.setTextColor(getResources().getColor(R.color.title_text_color_skin));
        AnalyzeUtils.event("练习历史_章节练习按钮");

        switchContent(examFragment);
    }

    @OnClick(R.id.rl_right_menu)
    public void rl_right_menu(View view) {
        tvNaviIndicateLeft.setVisibility(View.INVISIBLE);
        tvNaviIndicateRight.setVisibility(View.VISIBLE);
        tvNaviTitleRight.setTextColor(getResources().getColor(R.color.tab_text_color_activity));
        tvNaviTitleLeft.setTextColor(getResources().getColor(R.color.title_text_color_skin));
        AnalyzeUtils.event("练习历史_真题练习按钮");

        switchContent(trueExamFragment);
    }

    /**
     * Null until the first switch, so the first call hides nothing.
     */
    private Fragment lastFragment;

    /**
     * Trace: start adds examFragment; tapping right hides it and adds trueExamFragment; tapping
     * left hides that and shows examFragment again. Tapping the tab already shown skips the hide
     * and just shows it again.
     */
    public void switchContent(Fragment nowFragment) {

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (lastFragment != null) {
            if (lastFragment != nowFragment) {
                transaction.hide(lastFragment);
            }
        }
        // A fragment is added to fl only on its first display; later displays only show it, so
        // each keeps its state while hidden.
        if (!nowFragment.isAdded()) {
            transaction.add(R.id.fl, nowFragment).commit();

        } else {
            transaction.show(nowFragment).commit();
        }

        // Recorded after committing so the next call knows which fragment to hide.
        lastFragment = nowFragment;
    }

}
