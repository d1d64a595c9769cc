/*
 * Shows the subjects of one course package as swipeable pages with a matching tab strip.
 * beforeInit reads the package from the intent and can show a category-change dialog, which a
 * CategoryHandler message closes two seconds later. initViews must run before any data arrives,
 * because it creates the pager adapter and the navigator that setSubjectVos and updateTabs use.
 * loadDataFromServer fetches the goods detail and copies its subjects into subjectVos, the one
 * list that both the pager adapter and the tab adapter read. The selected tab index lives in
 * mSharedConfig and is written by page swipes, tab clicks and the clamping in updateTabs.
 */
package com.draremex.academy.lesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.FixViewPager;
import com.draremex.academy.view.dialog.CategoryChangeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.R;

public class LessonActivity extends BaseAppActivity {

    /**
     * Request code for the subject chooser; onActivityResult reacts only to this code when the
     * result is RESULT_OK.
     */
    private static final int CHOOSE_SUBJECT = 301;
    /**
     * Message what-value for the delayed dialog dismissal; onDestroy removes pending messages by
     * this value.
     */
    private static final int CATEGORY_CHANGE = 0;

    @BindView(R.id.mic_tab)
    MagicIndicator micTab;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_tb)
    View rlTb;
    @BindView(R.id.vp)
    FixViewPager vp;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    /**
     * Never replaced, only cleared and refilled, so the pager adapter and the tab adapter keep
     * reading the same list instance.
     */
    private List<SubjectVo> subjectVos = new ArrayList<>();
    private LessonAdapter pagerAdapter;
    private CommonNavigator commonNavigator;
    private Goods4SaleVo mGoods4SaleVo;

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that creates the activity.
     */
    private CategoryHandler handler = new CategoryHandler();

    private CategoryChangeDialog categoryDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_experience);
        ButterKnife.bind(this);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Intent intent = getIntent();
        if (intent != null) {
            // May be null; initTitle then keeps the layout's title and loadDataFromServer shows
            // NO_DATA.
            mGoods4SaleVo = (Goods4SaleVo) intent.getSerializableExtra("GOODS_SALE_VO");
            boolean needDisplayCategoryDialog = intent.getBooleanExtra("CATEGORY_CHANGE_DIALOG_DISPLAY", false);
            if (needDisplayCategoryDialog) {
                String oldCategory = intent.getStringExtra("OLD_CATEGORY");
                String newCategory = intent.getStringExtra("NEW_CATEGORY");
                CategoryChangeDialog dialog = new CategoryChangeDialog(this);
                categoryDialog = dialog;
                dialog.setCategory(oldCategory, newCategory);
                dialog.show();
                VdsAgent.showDialog((Dialog) dialog);
                Message message = new Message();
                message.what = CATEGORY_CHANGE;
                // The message carries the dialog itself, so the static handler can dismiss it
                // without a reference to the activity.
                message.obj = dialog;
                // Dismisses the dialog after 2000 ms unless onDestroy removes the message first.
                handler.sendMessageDelayed(message, 2000);
            }
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        loadDataFromServer();
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarLightMode();
        initTitle();
        initAdapter();
        initIndicator();
    }

    private void initTitle() {
        if (mGoods4SaleVo != null) {
            tvTitle.setText(mGoods4SaleVo.getGoodsName());
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadDataFromServer();
    }

    /**
     * A null package shows NO_DATA, while a goods id of -1 sends no request and leaves the page
     * status unchanged.
     */
    private void loadDataFromServer() {
        if (mGoods4SaleVo != null) {
            int goodsId = mGoods4SaleVo.getGoodsId();
            if (goodsId != -1) {
                showProgressDialog();
                DataProvider.getGoodsDetail(getActivity(), new DataProvider.OnRespondListener<GoodsVo>() {
                    @Override
                    public void onSuccess(GoodsVo goodsVo) {
                        // Skips all view updates once isFinish() is true, since the response can
                        // arrive after the screen has closed.
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        showError(PageErrorStatus.NORMAL);
                        if (goodsVo != null) {
                            List<SubjectVo> vos = goodsVo.getSubjects();
                            // A null or empty subject list counts as NO_DATA and leaves the
                            // current tabs as they are.
                            if (vos == null || vos.isEmpty()) {
                                showError(PageErrorStatus.NO_DATA);
                            } else {
                                showError(PageErrorStatus.NORMAL);
                                setSubjectVos(vos);
                            }
                        } else {
                            showError(PageErrorStatus.NO_DATA);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        if (isFinish()) {
                            return;
                        }
                        // Closes the progress dialog and shows the network error page;
                        // onNetErrorRefresh repeats the same request.
                        closeProgressDialog();
                        showError(PageErrorStatus.NET_ERROR);
                    }
                }, goodsId);
            }
        } else {
            showError(PageErrorStatus.NO_DATA);
        }
    }

    @Override
    public void showError(PageErrorStatus status) {
        super.showError(status);
        // Only the no-data page gets a white background; every other status keeps the base class
        // look.
        if (status == PageErrorStatus.NO_DATA) {
            if (noData != null) {
                noData.setBackResource(R.color.white);
            }
        }
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadDataFromServer();
    }

    @Override
    public void initListener() {
        super.initListener();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
                // The zero offset snaps the indicator onto the selected tab, and the index is
                // saved so updateTabs can restore it later.
                commonNavigator.onPageScrolled(position, 0, 0);
                mSharedConfig.setLessonCurSubjectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    private void initAdapter() {
        pagerAdapter = new LessonAdapter(getSupportFragmentManager(), getActivity());
        pagerAdapter.setSubjectVos(subjectVos);
        pagerAdapter.setCanPullRefresh(false);
        vp.setAdapter(pagerAdapter);
        // Keeps one page alive on each side of the current one.
        vp.setOffscreenPageLimit(1);
    }

    private void updateTabs() {
        // The tab adapter is refreshed before the empty check, so an empty list still clears the
        // tabs before the early return.
        commonNavigator.getAdapter().notifyDataSetChanged();
        int index = mSharedConfig.getLessonCurSubjectIndex();
        if (ListUtils.isEmpty(subjectVos)) {
            return;
        }
        // Clamps a stale saved index: with 3 subjects, a stored 5 gives 6 > 3, so it resets to 0
        // and is saved; a stored 2 gives 3 > 3, which is false, so it is kept.
        if (index + 1 > subjectVos.size()) {
            index = 0;
            mSharedConfig.setLessonCurSubjectIndex(index);
        }
        commonNavigator.onPageSelected(index);
        commonNavigator.onPageScrolled(index, 0, 0);
        // When the page changes, setCurrentItem fires onPageSelected, which saves the same index
        // again.
        vp.setCurrentItem(index);
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setEnablePivotScroll(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return subjectVos == null ? 0 : subjectVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // CommonLesson builds the title view; when it returns null, this tab gets no title
                // view.
                SimplePagerTitleView commonPagerTitleView = CommonLesson.getPagerTitle(context);
                if (commonPagerTitleView == null) {
                    return null;
                }
                commonPagerTitleView.setText(subjectVos.get(index).getSubjectShortName());
                // The tag carries this tab's index to the click listener, which saves it and lets
                // updateTabs move the pager.
                commonPagerTitleView.setTag(index);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mSharedConfig.setLessonCurSubjectIndex((Integer) v.getTag());
                        updateTabs();
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        micTab.setNavigator(commonNavigator);
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_SUBJECT) {
            if (resultCode == Activity.RESULT_OK) {
                // updateTabs re-reads the saved index, so any index stored while the chooser was
                // open takes effect here.
                updateTabs();
            }
        }
    }

    /**
     * Refills the shared list in place; a null or empty argument leaves it empty and clears the
     * tabs.
     */
    public void setSubjectVos(List<SubjectVo> vos) {
        subjectVos.clear();
        if (ListUtils.isNotEmpty(vos)) {
            subjectVos.addAll(vos);
        }
        pagerAdapter.setSubjectVos(subjectVos);
        commonNavigator.getAdapter().notifyDataSetChanged();
        // Waits 150 ms before measuring, so the indicator's width reflects the new titles, and
        // then selects the saved tab.
        micTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                if (micTab == null || ivMore == null) {
                    return;
                }
                // Show the "more" button only when the tabs nearly fill the screen width
                if (micTab.getWidth() + ScreenUtils.dip2px(getActivity(), 50) >= ScreenUtils.getScreenWidth(getActivity())) {
                    // If dip2px turns 50 dp into 150 px on a 1080 px screen, a 930 px indicator
                    // gives 1080 ≥ 1080 and shows the button, while a 920 px one gives 1070 and
                    // hides it.
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
                // Runs after the width check, so the saved index, clamped to the new list, chooses
                // the visible page.
                updateTabs();
            }
        }, 150);
    }

    @OnClick(R.id.iv_more)
    public void subjectChoose() {

        Intent intent = new Intent(this, SubjectChooseActivity.class);
        // The ArrayList goes out as a Serializable extra together with the saved index;
        // CHOOSE_MODE 0 is passed unchanged.
        intent.putExtra("SUBJECTVOS", (Serializable) subjectVos);
        intent.putExtra("SUBJECT_INDEX", mSharedConfig.getLessonCurSubjectIndex());
        intent.putExtra("CHOOSE_MODE", 0);
        startActivityForResult(intent, CHOOSE_SUBJECT);
        // Opens the chooser with the bottom_in animation while this screen uses still.
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending dismissal and closes the dialog here, so neither outlives the
        // activity.
        handler.removeMessages(CATEGORY_CHANGE);
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        }
    }

    /**
     * Static, so it holds no reference to the activity; the dialog to close arrives in msg.obj.
     */
    static class CategoryHandler extends Handler {
        private CategoryHandler() {}

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CATEGORY_CHANGE) {
                if (msg.obj != null && msg.obj instanceof CategoryChangeDialog) {
                    CategoryChangeDialog dialog = (CategoryChangeDialog) msg.obj;
                    // Dismisses only while the dialog is still showing, since it may already have
                    // been closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }

}
