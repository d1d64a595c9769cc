/*
 * Shows one subject's course modules as a vertical list and keeps a season label above the list in
 * step with the module at the top. beforeInit reads the subject, sale info and free flag from the
 * fragment arguments; initViews attaches a vertical-only layout manager and the adapter; initDatas
 * fills the label from the first module; a scroll listener updates it from the first visible row.
 * The adapter indexes the shared mModuleVos list directly, picks each row's course type from
 * module type, live window and finished counts, and opens the VOD or live lesson list on tap.
 * mModuleVos is set only in beforeInit, so until it runs the list shows no rows.
 */
package com.draremex.academy.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.lesson.LessonItemNewView;
import com.draremex.academy.lesson.LessonLiveListActivity;
import com.draremex.academy.lesson.LessonVodListActivity;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class CourseTabChildFragment extends BaseFragment {

    /**
     * Argument key for the SubjectVo; callers must use this exact constant, spelling included.
     */
    public static final String SUJECTVO = "SUJECTVO";

    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.year_tag)
    TextView year_tag;

    /**
     * Module list shared by the adapter and the scroll listener; adapter position i is module i,
     * so list order sets both row order and the label text.
     */
    private List<GoodsModuleVo> mModuleVos;
    private CourseCellAdapter mAdapter;
    private SubjectVo subjectVo;
    /**
     * Sale info and free flag are both forwarded to the lesson list screens and decide whether the
     * audition badge shows.
     */
    private Goods4SaleVo mGoods4SaleVo;
    private boolean isFreeCourse;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A null parent means the root layout params in the layout file are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_course_tab_child, null);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the key is absent or holds null, subjectVo and mModuleVos stay null, getItemCount
            // returns 0 and initDatas does nothing.
            subjectVo = (SubjectVo) arguments.getSerializable(SUJECTVO);
            if (subjectVo != null) {
                mModuleVos = subjectVo.getModules();
            }
            mGoods4SaleVo = (Goods4SaleVo) arguments.getSerializable("GOODS_SALE_VO");
            // getBoolean falls back to false when the key is missing, so the course counts as not
            // free.
            isFreeCourse = arguments.getBoolean("COURSE_FREE");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The anonymous subclass turns off horizontal scrolling; the default orientation of
        // LinearLayoutManager is vertical.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        list_view.setLayoutManager(linearLayoutManager);
        mAdapter = new CourseCellAdapter();
        list_view.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        if (subjectVo != null) {
            CommonExam.setYearTag(subjectVo);
            // The label and refresh are skipped for an empty list, leaving year_tag in its
            // layout-defined visibility.
            if (mModuleVos != null && !mModuleVos.isEmpty()) {
                GoodsModuleVo firstItem = mModuleVos.get(0);
                if (firstItem != null) {
                    year_tag.setVisibility(View.VISIBLE);
                    // parseInt needs a plain decimal integer string; null or other text throws
                    // NumberFormatException. Leading zeros drop out, so "07" shows as "7考季".
                    year_tag.setText(Integer.parseInt(firstItem.getSuitableDate()) + "考季");
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = list_view.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no row is
                    // visible, and the upper bound keeps the index inside the module list.
                    if (mModuleVos != null && !mModuleVos.isEmpty() && firstVisibleItemPosition >= 0 && firstVisibleItemPosition < mModuleVos.size()) {
                        GoodsModuleVo module = mModuleVos.get(firstVisibleItemPosition);
                        if (module != null) {
                            year_tag.setVisibility(View.VISIBLE);
                            // Same parse rule as in initDatas: a non-numeric suitable date throws
                            // here on every scroll event.
                            year_tag.setText(Integer.parseInt(module.getSuitableDate()) + "考季");
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one LessonItemNewView per row and rebinds it from mModuleVos on every bind.
     */
    class CourseCellAdapter extends RecyclerView.Adapter<CourseCellHolder> {

        @Override
        public CourseCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code, and the width listener is attached once per created view,
            // not on each bind.
            LessonItemNewView view = new LessonItemNewView(parent.getContext());
            setTextMaxWidth(view);
            return new CourseCellHolder(view);
        }

        @Override
        public void onBindViewHolder(CourseCellHolder holder, int position) {
            // getActivity is null once the fragment is detached; the bind then returns early and
            // the recycled row keeps what it showed before.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            final LessonItemNewView convertView = (LessonItemNewView) holder.itemView;
            final GoodsModuleVo module = mModuleVos.get(position);
            List<TeacherVo> teachers = module.getTeacherList();
            CommonLive.showTeachers(mActivity, convertView.llTeacher, teachers, false);
            // 模块类型, 0 : 点播, 其他 : 直播
            final boolean isLive = module.getType() != 0;
            // Video rows: none finished means a future course with no progress, otherwise a normal
            // video row with progress.
            if (!isLive) {
                if (module.getFinishVideoTotal() == 0) {
                    convertView.setCourseType(LessonItemNewView.CourseType.VIDEO_FUTURE);
                    convertView.layoutProgress.setVisibility(View.GONE);
                } else {
                    convertView.setCourseType(LessonItemNewView.CourseType.VIDEO);
                    convertView.layoutProgress.setVisibility(View.VISIBLE);
                }
            } else {
                // The live counts as now on only when onLiving exists and today's timestamp lies
                // in [start, end] inclusive; e.g. start 100, end 200, today 200 is inside.
                if (module.getOnLiving() != null && module.getOnLiving().getTodayTimestamp() >= module.getOnLiving().getLiveStartTime() && module.getOnLiving().getTodayTimestamp() <= module.getOnLiving().getLiveEndTime()) {
                    // Even inside the live window, a module with zero finished lives is shown as
                    // future, with no progress.
                    if (module.getFinishLiveTotal() != 0) {
                        convertView.setCourseType(LessonItemNewView.CourseType.LIVING);
                        convertView.layoutProgress.setVisibility(View.VISIBLE);
                        convertView.tvLivingTitle.setText(module.getOnLiving().getLiveName());
                        final LiveVo liveData = module.getOnLiving();
                        convertView.rlLive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                CommonStart.toLiveActivity(mActivity, liveData, module, null, null, false);
                            }
                        });
                    } else {
                        convertView.setCourseType(LessonItemNewView.CourseType.LIVE_FUTURE);
                        convertView.layoutProgress.setVisibility(View.GONE);
                    }
                } else {
                    // Outside the live window the finished count alone splits future (0) from past
                    // (any other value).
                    if (module.getFinishLiveTotal() == 0) {
                        convertView.setCourseType(LessonItemNewView.CourseType.LIVE_FUTURE);
                        convertView.layoutProgress.setVisibility(View.GONE);
                    } else {
                        convertView.setCourseType(LessonItemNewView.CourseType.LIVE_PAST);
                        convertView.layoutProgress.setVisibility(View.VISIBLE);
                    }
                }
            }
            //直接隐藏标签
            convertView.topYearTag.setVisibility(View.GONE);
            //添加的分割线默认隐藏
            convertView.divider.setVisibility(View.GONE);

            // 设置数据（课程更新数, 已完成数目）
            if (convertView.courseType == LessonItemNewView.CourseType.LIVE_FUTURE || convertView.courseType == LessonItemNewView.CourseType.VIDEO_FUTURE) {
                // 未来课程
                convertView.tvUpdate.setText("暂无课程");
            } else if ("Yes".equals(module.getComplete())) {
                // 课程已完结
                if (isLive) {
                    // Finished modules show just the total of finished lessons of the module's
                    // kind through the totalCourseNum format string.
                    convertView.tvUpdate.setText(String.format(getString(R.string.totalCourseNum), module.getFinishLiveTotal()));
                } else {
                    convertView.tvUpdate.setText(String.format(getString(R.string.totalCourseNum), module.getFinishVideoTotal()));
                }
            } else {
                if (isLive) {
                    // Ongoing modules show finished over total, e.g. 3 finished of 10 gives
                    // "更新至3/10节".
                    convertView.tvUpdate.setText(String.format("更新至%d/%d节", module.getFinishLiveTotal(), module.getLiveTotal()));
                } else {
                    convertView.tvUpdate.setText(String.format("更新至%d/%d节", module.getFinishVideoTotal(), module
                            .getVideoTotal()));
                }
            }

            // 不是免费课程，同时是试听模块
            boolean canAudition = mGoods4SaleVo != null &&
                    mGoods4SaleVo.getAmount() > 0 &&
                    !mGoods4SaleVo.isPurchased() &&
                    !isFreeCourse;
            // The badge shows only if the goods cost more than zero, are not bought, the course is
            // not free and the module has at least one finished lesson of its kind.
            boolean isShowAudition;
            if (isLive) {
                isShowAudition = canAudition && module.getFinishLiveTotal() > 0;
            } else {
                isShowAudition = canAudition && module.getFinishVideoTotal() > 0;
            }
            if (isShowAudition) {
                // This overrides the progress visibility chosen by course type above, so it must
                // come after those branches.
                convertView.layoutProgress.setVisibility(View.GONE);
                convertView.ivAudition.setVisibility(View.VISIBLE);
            } else {
                convertView.ivAudition.setVisibility(View.GONE);
            }

            // 设置进度条
            int progress = module.getProgress();
            // Progress is on a 0–100 scale; the circle takes a fraction, so 45 becomes 0.45 while
            // the text shows "45".
            convertView.circleProgress.setProgress(progress / 100f);
            convertView.txtProgress.setText(String.valueOf(progress));

            // 设置新模块
            convertView.tvNew.setVisibility(module.isNewModule() ? View.VISIBLE : View.GONE);

            // 设置名称
            convertView.tvTitle.setText(module.getModuleName());
            CommonUtils.setTextBold(convertView.tvTitle);

            // The listener is set again on every bind so it captures this position's module and
            // isLive, not those of an earlier bind.
            convertView.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Navigation happens only when the row's clickable flag is set; otherwise the
                    // tap is ignored.
                    if (((LessonItemNewView) convertView).clickable) {
                        Intent intent;
                        if (!isLive) {
                            intent = new Intent(activity, LessonVodListActivity.class);
                        } else {
                            intent = new Intent(activity, LessonLiveListActivity.class);
                        }
                        // These extra keys are the same ones this fragment reads from its own
                        // arguments, so the lesson list receives the sale info and free flag
                        // unchanged.
                        intent.putExtra("GOODS_SALE_VO", mGoods4SaleVo);
                        intent.putExtra("COURSE_FREE", isFreeCourse);
                        intent.putExtra("GOODS_MODULE", module);
                        startActivity(intent);

                        // The analytics event name depends on the free flag, so free and paid
                        // module taps are counted apart.
                        if (isFreeCourse) {
                            AnalyzeUtils.event("录播体验课_模块点击量");
                        } else {
                            AnalyzeUtils.event("课表_模块点击量");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows rather than a NullPointerException.
            return mModuleVos == null ? 0 : mModuleVos.size();
        }
    }

    /**
     * Plain holder; all row views are reached through the cast itemView.
     */
    class CourseCellHolder extends RecyclerView.ViewHolder {

        public CourseCellHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Limits the title width to its parent's width, minus 28dp when the "new" tag is visible. The
     * listener stays registered and recomputes on every layout pass, so a rebind that toggles the
     * tag is picked up.
     */
    private void setTextMaxWidth(final LessonItemNewView lessonItemView) {
        lessonItemView.tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last width applied to this row's title, kept per listener so the same value is not
            // set twice.
            private int appliedMaxWidth;

            @Override
            public void onGlobalLayout() {
                int maxWidth;
                if (lessonItemView.tvNew.getVisibility() == View.VISIBLE) {
                    maxWidth = ((View) lessonItemView.tvTitle.getParent()).getWidth() - ScreenUtils.dip2px(mActivity, 28);
                } else {
                    maxWidth = ((View) lessonItemView.tvTitle.getParent()).getWidth();
                }
                // A width of 0 means the parent is not measured yet; skipping unchanged values
                // avoids calling setMaxWidth again on each layout pass.
                if (maxWidth != 0 && maxWidth != appliedMaxWidth) {
                    appliedMaxWidth = maxWidth;
                    lessonItemView.tvTitle.setMaxWidth(maxWidth);
                }
            }
        });
    }
}
