/*
 * Lets the user pick which course packages of the current exam category to keep, and saves that
 * choice. Goods come either from the USER_GOOD_VO intent extra read in beforeInit or from
 * DataProvider.getGoods, and updateCategory then filters them by the session's category id,
 * restores checked flags from the saved id string and feeds the adapter. The select-all box, row
 * clicks and the confirm button all work on the shared lists mGoodsVos and mInTimeGoodsVos.
 * Confirming stores the ids of the in-time goods and returns the goods object under the same
 * USER_GOOD_VO key, and a category change event rebuilds the list from the cached data.
 */
package com.draremex.academy.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.LessonUserGoodsEvent;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.CategoryGoodsVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.UserGoodsVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.statusbar.StatusBarCompat;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;

public class LessonCheckActivity extends BaseAppActivity {

    private LessonCheckAdapter mAdapter;
    @BindView(2131429765)
    TextView tvCategory;
    @BindView(2131427532)
    CheckBox cbAll;
    @BindView(2131429085)
    RecyclerView rv;
    @BindView(2131430255)
    TextView tvYes;
    @BindView(2131428077)
    ImageView ivClose;
    @BindView(2131430214)
    TextView tvTitle;

    /**
     * Per-category goods from mUserGoodsVo, kept so that a category change can refilter them
     * without a new request.
     */
    List<CategoryGoodsVo> mCateList;
    /**
     * Goods of the current category shown in the list; null when no category matches.
     */
    List<GoodsVo> mGoodsVos;
    /**
     * Subset from CommonLesson.getInTimeGoods that drives the select-all state, the confirm button
     * and what gets saved.
     */
    List<GoodsVo> mInTimeGoodsVos;
    UserGoodsVo mUserGoodsVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_check);
        // Fills the @BindView fields through LessonCheckActivity_ViewBinding, which needs the
        // layout set on the line before.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so category change events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // finishThisWithData writes the same key back, so a caller can pass in a result from an
        // earlier visit and skip the network request.
        mUserGoodsVo = (UserGoodsVo) getIntent().getSerializableExtra("USER_GOOD_VO");
        if (mUserGoodsVo != null) {
            mCateList = mUserGoodsVo.getGoodsInfo();
        }
    }

    /**
     * 获取当前课程包列表
     */
    private List<GoodsVo> getGoodsByCategory(List<CategoryGoodsVo> cateList) {
        if (ListUtils.isNotEmpty(cateList)) {
            for (CategoryGoodsVo vo : cateList) {
                // The first category whose id equals the session's wins; no match or an empty list
                // returns null, which updateCategory shows as the no-data state.
                if (vo.getCategoryId() == mSharedSession.getCategoryId()) {
                    return vo.getGoodsList();
                }
            }
        }
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarCompat.setDarkMode(getActivity());

        mAdapter = new LessonCheckAdapter(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);

        initNoDataView();
        netError.setBack(R.color.white);
    }

    /**
     * 初始化没有课程视图
     */
    private void initNoDataView() {
        noData.setHint("当前考试项目暂无课程");
        SpannableString span = new SpannableString("您可以切换考试项目或");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                DefaultUriRequest routeBuilder = new DefaultUriRequest(getActivity(), "/common/sku/category");
                // Same route and flag as the category text click in initListener.
                routeBuilder.putExtra("JUST_FINISH_AFTER_CHOOSE", true);
                Router.startUri(routeBuilder);
            }
        };

        // The range 3 to 9 covers 切换考试项目, characters 3 through 8 of the ten-character text, so
        // only that phrase is blue and clickable.
        noData.setClickHint(span, 3, 9, clickableSpan);
        noData.setVisibleBtn(true);
        noData.setBackResource(R.color.white);
        noData.setIvEmpty(R.drawable.lesson_no_course);
        noData.setBtnClick("", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Selects tab 0 through the event bus, then closes this screen.
                EventBus.getDefault().post(new SelectTabEvent(0));
                finish();
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // Fetches goods only when none came with the intent; otherwise the passed goods are shown
        // at once.
        if (mUserGoodsVo == null) {
            loadGoods();
        } else {
            updateCategory();
        }
    }

    /**
     * 加载数据
     */
    private void loadGoods() {
        showProgressDialog();
        DataProvider.getGoods(getActivity(), new DataProvider.OnRespondListener<UserGoodsVo>() {
            @Override
            public void onSuccess(UserGoodsVo mUserGoodsVo) {
                closeProgressDialog();
                // A null body only closes the dialog and leaves the page state unchanged.
                if (null == mUserGoodsVo) {
                    return;
                }
                // The callback parameter shadows the field, so the qualified this is needed to
                // store it.
                LessonCheckActivity.this.mUserGoodsVo = mUserGoodsVo;
                mCateList = LessonCheckActivity.this.mUserGoodsVo.getGoodsInfo();
                // Other subscribers receive the fetched goods through this event.
                EventBus.getDefault().post(new LessonUserGoodsEvent(LessonCheckActivity.this.mUserGoodsVo));
                updateCategory();
            }

            @Override
            public void onFail(String errorName) {
                super.onFail(errorName);
                closeProgressDialog();
                // onNetErrorRefresh retries by calling loadGoods again.
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }


    private void updateCategory() {
        if (!TextUtils.isEmpty(mSharedSession.getCategoryName())) {
            // The title is the category name, plus a hyphen and the direction short name when
            // there is one; for example, name A with short name B gives A-B.
            StringBuilder builder = new StringBuilder(mSharedSession.getCategoryName());
            String shortName = mSharedSession.getDirectionShortName();
            if (!TextUtils.isEmpty(shortName)) {
                builder.append("-" + shortName);
            }
            if (!TextUtils.isEmpty(builder)) {
                tvCategory.setText(builder.toString());
            }
        }

        mGoodsVos = getGoodsByCategory(mCateList);

        if (ListUtils.isEmpty(mGoodsVos)) {
            showError(PageErrorStatus.NO_DATA);
        } else {
            showError(PageErrorStatus.NORMAL);
        }
        // Must be computed before resumeCheckedGoods, which updates select-all and the confirm
        // button from this list.
        mInTimeGoodsVos = CommonLesson.getInTimeGoods(mGoodsVos);
        resumeCheckedGoods(mGoodsVos);

        // The adapter gets the whole category list, not only the in-time subset.
        mAdapter.setDatas(mGoodsVos);
    }

    /**
     * 恢复课程选中状态
     */
    private void resumeCheckedGoods(List<GoodsVo> goodsVos) {
        String ids = mSharedConfig.getGoodsIds();
        // With no goods or no saved ids, this early return also skips the select-all and confirm
        // updates.
        if (ListUtils.isEmpty(goodsVos) || ids == null) {
            return;
        }
        for (GoodsVo vo : goodsVos) {
            // The id must stand alone in the saved string, because the lookarounds reject a letter
            // or digit on either side; with ids "12,345", goods 345 matches and goods 34 does not,
            // and Pattern.quote keeps the id literal.
            if (vo != null && Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(String.valueOf(vo.getGoodsId()))
                    + "(?![0-9A-Za-z])").matcher(ids).find()) {
                // Flags are only set, never cleared, so goods not found keep whatever checked
                // state they already had.
                vo.setChecked(true);
            }
        }
        updateIfAllCheck(mInTimeGoodsVos);
        updateIfYesEnable(mInTimeGoodsVos);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DefaultUriRequest routeBuilder = new DefaultUriRequest(getActivity(), "/common/sku/category");
                routeBuilder.putExtra("JUST_FINISH_AFTER_CHOOSE", true);
                Router.startUri(routeBuilder);
            }
        });//考试项目
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Applies the box state to every goods item of the category, then recomputes the
                // confirm button from the in-time subset only.
                setAllCheck(cbAll.isChecked(), mGoodsVos);
                updateIfYesEnable(mInTimeGoodsVos);
            }
        });
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                updateIfAllCheck(mInTimeGoodsVos);
                updateIfYesEnable(mInTimeGoodsVos);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finishThis();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CommonLesson.saveGoodsIds(mInTimeGoodsVos);
                CommonLesson.saveSubjectsIds(mInTimeGoodsVos);
                // finishThisWithData calls setResult again with an intent, and that later call is
                // the result the caller receives.
                setResult(RESULT_OK);
                finishThisWithData();
            }
        });
    }

    /**
     * 结束时带数据结束
     */
    private void finishThisWithData() {
        Intent intent = new Intent();
        intent.putExtra("USER_GOOD_VO", mUserGoodsVo);
        setResult(RESULT_OK, intent);
        finishThis();
    }

    /**
     * 关闭自己
     */
    private void finishThis() {
        finish();
        // Runs after finish to replace the default exit transition with the still/bottom_out pair.
        getActivity().overridePendingTransition(R.anim.still, R.anim.bottom_out);
    }

    /**
     * 更新确定按钮是否可用
     */
    private void updateIfYesEnable(List<GoodsVo> goodsVos) {
        // The button is enabled only when at least one non-null goods item is checked; an empty or
        // null list disables it.
        if (ListUtils.isEmpty(goodsVos)) {
            tvYes.setEnabled(false);
            return;
        }
        for (GoodsVo vo : goodsVos) {
            if (vo != null && vo.isChecked()) {
                tvYes.setEnabled(true);
                return;
            }
        }
        tvYes.setEnabled(false);
    }

    /**
     * 更新全选按钮
     */
    private void updateIfAllCheck(List<GoodsVo> goodsVos) {
        // An empty list leaves the box as it is.
        if (ListUtils.isEmpty(goodsVos)) {
            return;
        }
        int countChildChecked = 0;
        for (GoodsVo vo : goodsVos) {
            if (vo != null && vo.isChecked()) {
                countChildChecked++;
            }
        }
        // Null entries count as unchecked; for example, three goods with two checked, or any list
        // that holds a null, clears the box.
        if (countChildChecked == goodsVos.size()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
    }

    private void setAllCheck(boolean checked, List<GoodsVo> goodsVos) {
        if (ListUtils.isEmpty(goodsVos)) {
            return;
        }
        for (GoodsVo vo : goodsVos) {
            if (vo == null) {
                continue;
            }
            vo.setChecked(checked);
        }
        if (mAdapter != null) {
            // Redraws every row so the new flags show.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 处理点击考试项目之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryDirectionChange(ChangeCategoryOrDirectionEvent event) {
        // Runs on the main thread and refilters the cached mCateList by the new session category;
        // no request is made.
        updateCategory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadGoods();
    }

    @Override
    public void onBackPressed() {
        // Skips super, so back closes with the same animation as the close icon and sets no result
        // data here.
        finishThis();
    }
}
