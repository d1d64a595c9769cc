/*
 * Shows one subject's course modules as a vertical list, one row per module, with a tag above the
 * list built from the date of the module at the top. beforeInit reads the fragment arguments,
 * initViews builds the list and its adapter, initDatas sets the tag from the first module, and a
 * scroll listener keeps the tag in step with the first visible row. The adapter and initDatas read
 * fields that beforeInit fills, so it has to run first. Each row's look depends on whether its
 * module is video or live, on its counts, and on whether the goods is paid and unpurchased;
 * tapping a row opens the matching module list screen.
 */
package com.draremex.academy.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.lesson.LessonItemNewView;
import com.draremex.academy.lesson.LessonLiveListActivity;
import com.draremex.academy.lesson.LessonVodListActivity;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ScreenUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * @description 发现-全部课程-H-子分页
 */

public class CourseTabFragment extends BaseAppFragment {

    /**
     * Argument key under which the serialized SubjectVo arrives; its modules become the list's
     * rows.
     */
    public static final String SUJECTVO = "SUJECTVO";

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.year_tag)
    TextView yearTag;

    private CourseCellAdapter mAdapter;

    private Goods4SaleVo mGoods4SaleVo;
    /**
     * Taken from the COURSE_FREE argument and false when absent; a free course never shows the
     * trial icon and is passed on to the module screen.
     */
    private boolean isFreeCourse;
    /**
     * Holds -1 when the COURSE_TYPE argument is absent, and the click handlers then send 201
     * instead.
     */
    private int mCourseType;
    /**
     * Shared by the adapter, initDatas and the scroll listener; null or empty gives an empty list
     * and no tag.
     */
    private List<GoodsModuleVo> mModuleVos;

    private SubjectVo subjectVo;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_course_tab_child, null);
        return view;
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Modules are taken only when a subject arrives; otherwise mModuleVos stays null and
            // the list shows nothing.
            subjectVo = (SubjectVo) bundle.getSerializable(SUJECTVO);
            if (subjectVo != null) {
                mModuleVos = subjectVo.getModules();
            }
            mGoods4SaleVo = (Goods4SaleVo) bundle.getSerializable("GOODS_SALE_VO");
            isFreeCourse = bundle.getBoolean("COURSE_FREE");
            mCourseType = bundle.getInt("COURSE_TYPE", -1);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        listView.setLayoutManager(layoutManager);
        mAdapter = new CourseCellAdapter();
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initDatas() {
        super.initDatas();

        if (subjectVo != null) {
            CommonExam.setYearTag(subjectVo);

            // The tag starts from the first module, and notifyDataSetChanged redraws the rows
            // because the adapter reads mModuleVos directly.
            if (mModuleVos != null && !mModuleVos.isEmpty()) {
                GoodsModuleVo vo = mModuleVos.get(0);
                if (vo != null) {
                    yearTag.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(yearTag, View.VISIBLE);
                    yearTag.setText(vo.getSuitableDateInt() + "考季");
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // On each scroll the tag is reset to the module of the first visible row, so with row 3 at
        // the top it shows module 3's date; positions outside the module list, such as -1 when no
        // row is visible, are ignored.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = listView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int pos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    if (mModuleVos == null || mModuleVos.isEmpty()
                            || pos < 0 || pos >= mModuleVos.size()) return;
                    GoodsModuleVo vo = mModuleVos.get(pos);
                    if (vo != null) {
                        yearTag.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(yearTag, View.VISIBLE);
                        yearTag.setText(vo.getSuitableDateInt() + "考季");
                    }
                }
            }
        });
    }

    /**
     * Caps the title width so the title and the new badge fit in the parent. The listener stays
     * registered and runs on every layout pass of the row, so a reused row picks up the right cap
     * when its badge visibility changes.
     */
    private void setTextMaxWidth(final LessonItemNewView lessonItemNewView) {
        lessonItemNewView.tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int maxWidth;
                if (lessonItemNewView.tvNew.getVisibility() == View.VISIBLE) {
                    maxWidth = ((View) lessonItemNewView.tvTitle.getParent()).getWidth() - ScreenUtils.dip2px(mActivity, 28);
                } else {
                    maxWidth = ((View) lessonItemNewView.tvTitle.getParent()).getWidth();
                }
                // A width of 0 means the parent has not been laid out yet. The cap follows the
                // badge as rows are rebound. For example, a 400px parent at 3x density with the
                // badge gives 400 - 84 = 316px.
                if (maxWidth != 0 && maxWidth != lessonItemNewView.tvTitle.getMaxWidth()) {
                    lessonItemNewView.tvTitle.setMaxWidth(maxWidth);
                }
            }
        });
    }

    /**
     * Rows map one to one to mModuleVos by position, all with a single view type.
     */
    class CourseCellAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LessonItemNewView view = new LessonItemNewView(parent.getContext());
            // The width listener is attached once per created view, not on each bind, so rebinding
            // adds no listeners.
            setTextMaxWidth(view);
            CourseCellHolder holder = new CourseCellHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Activity activity = getActivity();

            // 关闭状态, 后续请求返回
            if (activity == null) {
                return;
            }

            final LessonItemNewView itemView = (LessonItemNewView) holder.itemView;
            final GoodsModuleVo moduleVo = mModuleVos.get(position);

            final List<TeacherVo> teacherVoList = moduleVo.getTeacherList();
            CommonLive.showTeachers((BaseAppActivity) mActivity, itemView.llTeacher, teacherVoList, false);

            final boolean isLive;

            // Type 0 is a video module and any other type is treated as live. A video module with
            // no finished videos shows as upcoming without the progress circle.
            if (moduleVo.getType() == 0) {
                isLive = false;
                if (moduleVo.getFinishVideoTotal() == 0) {
                    itemView.setCourseType(LessonItemNewView.CourseType.VIDEO_FUTURE);
                    itemView.layoutProgress.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemView.layoutProgress, View.GONE);
                } else {
                    itemView.setCourseType(LessonItemNewView.CourseType.VIDEO);
                    itemView.layoutProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemView.layoutProgress, View.VISIBLE);
                }
            } else {
                isLive = true;
                // Shown as living only when a live exists, today's timestamp lies between its
                // start and end inclusive, and at least one live has finished; start 100, end 200,
                // today 150 and one finished live gives this case. Otherwise zero finished lives
                // means upcoming and any finished lives means past.
                if (moduleVo.getOnLiving() != null &&
                        moduleVo.getOnLiving().getTodayTimestamp() >= moduleVo.getOnLiving().getLiveStartTime()
                        && moduleVo.getOnLiving().getTodayTimestamp() <= moduleVo.getOnLiving().getLiveEndTime()
                        && moduleVo.getFinishLiveTotal() != 0) {
                    // 有直播
                    itemView.setCourseType(LessonItemNewView.CourseType.LIVING);
                    itemView.layoutProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemView.layoutProgress, View.VISIBLE);
                    itemView.tvLivingTitle.setText(moduleVo.getOnLiving().getLiveName());
                    final LiveVo liveData = moduleVo.getOnLiving();
                    // Captures this row's live and module so the tap opens that live, with the
                    // course type falling back to 201 when none was passed in.
                    itemView.rlLive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            int courseType;
                            if (mCourseType != -1) {
                                courseType = mCourseType;
                            } else {
                                courseType = 201;
                            }

                            CommonStart.toLiveActivity(mActivity, liveData, moduleVo, null, null, false, courseType);
                        }
                    });
                } else if (moduleVo.getFinishLiveTotal() == 0) {
                    itemView.setCourseType(LessonItemNewView.CourseType.LIVE_FUTURE);
                    itemView.layoutProgress.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemView.layoutProgress, View.GONE);
                } else {
                    itemView.setCourseType(LessonItemNewView.CourseType.LIVE_PAST);
                    itemView.layoutProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemView.layoutProgress, View.VISIBLE);
                }
            }
            // Both are hidden on every bind, so a reused row never shows them.
            itemView.topYearTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView.topYearTag, View.GONE);
            itemView.divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView.divider, View.GONE);

            // 展示直播或录播个数
            if (itemView.courseType == LessonItemNewView.CourseType.LIVE_FUTURE
                    || itemView.courseType == LessonItemNewView.CourseType.VIDEO_FUTURE) {
                itemView.tvUpdate.setText("暂无课程");
            } else {
                // A module marked "Yes" for complete shows only its finished total; an ongoing one
                // shows finished over planned, so 5 finished of 12 gives 5/12, using live counts
                // for live modules and video counts for video ones.
                if ("Yes".equals(moduleVo.getComplete())) {
                    // 结束
                    if (isLive) {
                        // 直播
                        itemView.tvUpdate.setText(String.format(getString(R.string.totalCourseNum), moduleVo.getFinishLiveTotal()));
                    } else {
                        // 录播
                        itemView.tvUpdate.setText(String.format(getString(R.string.totalCourseNum), moduleVo.getFinishVideoTotal()));
                    }
                } else {
                    // 更新
                    if (isLive) {
                        // 直播
                        itemView.tvUpdate.setText(String.format("更新至%d/%d节", moduleVo.getFinishLiveTotal(), moduleVo.getLiveTotal()));
                    } else {
                        // 录播
                        itemView.tvUpdate.setText(String.format("更新至%d/%d节", moduleVo.getFinishVideoTotal(), moduleVo.getVideoTotal()));
                    }
                }
            }
            // 未购买相关显示
            // 免费课程 || 已经购买 || 免费 时不可试听
            final boolean canAudition = !(mGoods4SaleVo == null || mGoods4SaleVo.getAmount() <= 0
                    || mGoods4SaleVo.isPurchased() || isFreeCourse);

            // The trial icon needs a paid, unpurchased, non-free goods and finished items of the
            // module's own kind; amount 99, not purchased and a live module with 3 finished lives
            // shows it. Showing it hides the progress circle set in the type branch above, so this
            // step must come after that branch.
            final boolean needShowAudition = isLive ?
                    canAudition && moduleVo.getFinishLiveTotal() > 0 : canAudition && moduleVo.getFinishVideoTotal() > 0;

            if (needShowAudition) {
                itemView.layoutProgress.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemView.layoutProgress, View.GONE);
                itemView.ivAudition.setVisibility(View.VISIBLE);
            } else {
                itemView.ivAudition.setVisibility(View.GONE);
            }

            // 进度
            final int progress = moduleVo.getProgress();
            // Progress is read as a percentage, so 45 fills 0.45 of the circle and the text shows
            // 45.
            itemView.circleProgress.setProgress((float) progress / 100);
            itemView.txtProgress.setText(String.valueOf(progress));

            //标识最新
            int newVisibility = moduleVo.isNewModule() ? View.VISIBLE : View.GONE;
            // This visibility also decides, on the next layout pass, whether the title width cap
            // leaves room for the badge.
            itemView.tvNew.setVisibility(newVisibility);
            VdsAgent.onSetViewVisibility(itemView.tvNew, newVisibility);

            itemView.tvTitle.setText(moduleVo.getModuleName());
            CommonUtils.setTextBold(itemView.tvTitle);

            itemView.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Taps are ignored while the row view reports itself not clickable.
                    if (!itemView.clickable) {
                        return;
                    }

                    Intent intent;
                    if (!isLive) {
                        // 录播
                        intent = new Intent(activity, LessonVodListActivity.class);
                    } else {
                        // 直播
                        intent = new Intent(activity, LessonLiveListActivity.class);
                    }
                    // The module screen gets the same goods, free flag and module, plus the course
                    // type with the same 201 fallback used by the live shortcut.
                    intent.putExtra("GOODS_SALE_VO", mGoods4SaleVo);
                    intent.putExtra("COURSE_FREE", isFreeCourse);
                    intent.putExtra("GOODS_MODULE", moduleVo);
                    intent.putExtra("COUNTER_TYPE", mCourseType != -1 ? mCourseType : 201);
                    startActivity(intent);
                    // The analytics event name is chosen by the free flag.
                    if (isFreeCourse) {
                        AnalyzeUtils.event("录播体验课_模块点击量");
                    } else {
                        AnalyzeUtils.event("课表_模块点击量");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null module list counts as empty, so no rows are drawn before data arrives.
            return mModuleVos == null ? 0 : mModuleVos.size();
        }
    }

    /**
     * Holds nothing of its own; the adapter reaches row views by casting itemView to
     * LessonItemNewView.
     */
    class CourseCellHolder extends RecyclerView.ViewHolder {

        CourseCellHolder(View itemView) {
            super(itemView);
        }
    }
}
