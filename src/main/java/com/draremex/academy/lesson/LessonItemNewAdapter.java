/*
 * Shows the modules of one SubjectVo as RecyclerView rows, one LessonItemNewView per module.
 * setSubjectVo stores the subject and refreshes the list, and getItemCount and getItem both read
 * its module list. onBindViewHolder picks a CourseType for each module from its type, its live
 * time window and its finished counts, then fills in the year tag, update text, progress, new
 * badge, teachers and title. The row's courseType and clickable fields, set through setCourseType,
 * decide which texts show and whether a tap on the content area opens the video or live list
 * screen. A tap on the live strip shows an InteractLiveTipDialog when canCCGuide holds, and
 * otherwise starts the live screen.
 */
package com.draremex.academy.lesson;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.dialog.InteractLiveTipDialog;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonItemNewAdapter extends RecyclerView.Adapter {
    /**
     * Host activity; it supplies resources, the fragment manager for dialogs, the incoming
     * COURSE_TYPE extra and the context for every started screen.
     */
    BaseAppActivity mActivity;
    /**
     * Source of every row; while it is null the list shows no rows.
     */
    SubjectVo subjectVo;

    public SubjectVo getSubjectVo() {
        return subjectVo;
    }

    public void setSubjectVo(SubjectVo subjectVo) {
        // CommonExam.setYearTag runs on the new value before it is stored and the rows refresh, so
        // whatever it changes on the object is in place when onBindViewHolder reads isNeedShowTag.
        CommonExam.setYearTag(subjectVo);
        this.subjectVo = subjectVo;
        notifyDataSetChanged();
    }


    public LessonItemNewAdapter(BaseAppActivity activity) {
        mActivity = activity;
    }

    /**
     * Returns null when there is no subject or its module list is empty; the position is not
     * range-checked, so callers must pass an index below getItemCount.
     */
    public GoodsModuleVo getItem(int position) {
        if (subjectVo != null && !ListUtils.isEmpty(subjectVo.getModules())) {
            return (GoodsModuleVo) subjectVo.getModules().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so a module's id changes if its index changes.
        return position;
    }
    @Override
    public int getItemCount() {
        // A null subject or an empty module list gives zero rows, so onBindViewHolder and its
        // getItem call never run in that case.
        if (subjectVo != null && !ListUtils.isEmpty(subjectVo.getModules())) {
            return subjectVo.getModules().size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row is the same kind of view.
        LessonItemNewView lessonItemNewView = new LessonItemNewView(mActivity);
        return new LessonHolder(lessonItemNewView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonItemNewView lessonItemNewView = ((LessonHolder)holder).lessonItemNewView;
        View finalConvertView = lessonItemNewView;
        final GoodsModuleVo moduleVo = getItem(position);
        setTeacherAvatar(lessonItemNewView, moduleVo);
        final boolean isLive;
        // type 0 is a recorded (video) module, anything else is live
        if (moduleVo.getType() == 0) {
            isLive = false;
            // A recorded module with no finished videos becomes VIDEO_FUTURE, which hides the
            // progress ring, shows the "暂无课程" text and blocks taps on the content area.
            if (moduleVo.getFinishVideoTotal() == 0) {
                lessonItemNewView.setCourseType(LessonItemNewView.CourseType.VIDEO_FUTURE);
            } else {
                lessonItemNewView.setCourseType(LessonItemNewView.CourseType.VIDEO);
            }
        } else {
            isLive = true;
            // The live window check is inclusive at both ends: with start 1000, end 2000 and today
            // 2000 the row is LIVING, but only if at least one live lesson has finished.
            if (moduleVo.getOnLiving() != null && moduleVo.getOnLiving().getTodayTimestamp() >= moduleVo.getOnLiving().getLiveStartTime() &&
                    moduleVo.getOnLiving().getTodayTimestamp() <= moduleVo.getOnLiving().getLiveEndTime() && moduleVo.getFinishLiveTotal() != 0) {
                lessonItemNewView.setCourseType(LessonItemNewView.CourseType.LIVING);
                lessonItemNewView.tvLivingTitle.setMode(FirstLabelTextView.Mode.NORMAL);
                final LiveVo liveData = moduleVo.getOnLiving();
                // The interact icon shows when isHuDongFlag is set or the provider is 3; the two
                // branches differ only in the getDrawable overload, since the theme argument
                // exists from API 21.
                if (liveData.isHuDongFlag() || liveData.getServiceProvider() == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        lessonItemNewView.tvLivingTitle.setDrawable(mActivity.getResources().getDrawable(R.drawable.ic_interact, null));
                        lessonItemNewView.tvLivingTitle.setMarginEndValue(DimentionUtils.convertDpToPx(5));
                    } else {
                        lessonItemNewView.tvLivingTitle.setDrawable(mActivity.getResources().getDrawable(R.drawable.ic_interact));
                        lessonItemNewView.tvLivingTitle.setMarginEndValue(DimentionUtils.convertDpToPx(5));
                    }
                }
                lessonItemNewView.tvLivingTitle.setText(moduleVo.getOnLiving().getLiveName());
                lessonItemNewView.rlLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // canCCGuide decides between a guide dialog and the live screen; the
                        // dialog's text and button depend on whether checkJJXTAppInstalled returns
                        // true.
                        if (canCCGuide(liveData)) {
                            if (CommonAppUtils.checkJJXTAppInstalled()) {
                                //已安装
                                InteractLiveTipDialog.create(false, LessonItemNewAdapter.this.mActivity.getResources().getString(R.string.cc_goto_jjxt), LessonItemNewAdapter.this.mActivity.getResources().getString(R.string.open), LessonItemNewAdapter.this.mActivity.getResources().getString(R.string.vd_cancle), InteractLiveTipDialog.GuideType.CC_GUIDE).show(LessonItemNewAdapter.this.mActivity.getSupportFragmentManager());
                            } else {
                                InteractLiveTipDialog.create(false, LessonItemNewAdapter.this.mActivity.getResources().getString(R.string.cc_download_jjxt), LessonItemNewAdapter.this.mActivity.getResources().getString(R.string.download), LessonItemNewAdapter.this.mActivity.getResources().getString(R.string.vd_cancle), InteractLiveTipDialog.GuideType.CC_GUIDE).show(LessonItemNewAdapter.this.mActivity.getSupportFragmentManager());
                            }

                        } else {
                            // Opens the live screen for this live and module with the constant
                            // 0xC9, then logs a play-click event with the live id, live name and a
                            // fixed label.
                            CommonStart.toLiveActivity(LessonItemNewAdapter.this.mActivity, liveData, moduleVo, null, null, false, 0xC9);
                            AnalyzeUtils.eventLivePlayClick(String.valueOf(liveData.getLiveId()), liveData.getLiveName(), "\u4f53\u9a8c\u8bfe");
                        }
                    }
                });
            } else {
                // Reached when the module has no live in its window, or has one but no finished
                // live lessons; zero finished gives LIVE_FUTURE, and any other count gives
                // LIVE_PAST.
                if (moduleVo.getFinishLiveTotal() == 0) {
                    lessonItemNewView.setCourseType(LessonItemNewView.CourseType.LIVE_FUTURE);
                } else {
                    lessonItemNewView.setCourseType(LessonItemNewView.CourseType.LIVE_PAST);
                }
            }
        }
        int year = moduleVo.getSuitableDateInt();

        // When shown, the tag reads the getSuitableDateInt value followed by 年; the divider is
        // hidden in both branches.
        if (moduleVo.isNeedShowTag()) {
            lessonItemNewView.topYearTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lessonItemNewView.topYearTag, View.VISIBLE);
            lessonItemNewView.divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lessonItemNewView.divider, View.GONE);
            lessonItemNewView.topYearTag.setText(year + "年");
        } else {
            lessonItemNewView.topYearTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lessonItemNewView.topYearTag, View.GONE);
            lessonItemNewView.divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lessonItemNewView.divider, View.GONE);
        }
        // Future types show "暂无课程"; the others show finished over total for live or video, e.g. 3
        // finished of 10 live lessons gives "更新至3/10节".
        if (lessonItemNewView.courseType == LessonItemNewView.CourseType.LIVE_FUTURE || lessonItemNewView.courseType == LessonItemNewView.CourseType.VIDEO_FUTURE) {
                lessonItemNewView.tvUpdate.setText("暂无课程");
        } else {
            if (isLive) {
                lessonItemNewView.tvUpdate.setText(String.format("更新至%d/%d节", moduleVo.getFinishLiveTotal(), moduleVo.getLiveTotal()));
            } else {
                lessonItemNewView.tvUpdate.setText(String.format("更新至%d/%d节", moduleVo.getFinishVideoTotal(), moduleVo.getVideoTotal()));
            }
        }

        int progress = moduleVo.getProgress();
        // Progress is read as a percent: 75 sets the ring to 0.75f and the label to "75".
        lessonItemNewView.circleProgress.setProgress(progress / 100f);
        lessonItemNewView.txtProgress.setText(String.valueOf(progress));

        int newVisibility = moduleVo.isNewModule() ? View.VISIBLE : View.GONE;
        lessonItemNewView.tvNew.setVisibility(newVisibility);
        VdsAgent.onSetViewVisibility(lessonItemNewView.tvNew, newVisibility);
        setTitle(lessonItemNewView, moduleVo.getModuleName());
        // The listener reads the row's clickable flag when the tap happens, so the state from the
        // latest setCourseType on that view decides whether the tap is ignored.
        lessonItemNewView.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!((LessonItemNewView) finalConvertView).clickable) { //不可点击状态
                    return;
                }
                Intent intent;
                // Recorded modules open LessonVodListActivity and live modules open
                // LessonLiveListActivity; both get this activity's own COURSE_TYPE extra (-1 when
                // absent) and the module under GOODS_MODULE.
                if (!isLive) {
                    intent = new Intent(LessonItemNewAdapter.this.mActivity, LessonVodListActivity.class);
                    intent.putExtra("COURSE_TYPE", LessonItemNewAdapter.this.mActivity.getIntent().getIntExtra("COURSE_TYPE", -1));
                } else {
                    intent = new Intent(LessonItemNewAdapter.this.mActivity, LessonLiveListActivity.class);
                }
                intent.putExtra("COURSE_TYPE", LessonItemNewAdapter.this.mActivity.getIntent().getIntExtra("COURSE_TYPE", -1));
                intent.putExtra("GOODS_MODULE", moduleVo);
                LessonItemNewAdapter.this.mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Returns true only for provider 3, and then only if the live has not finished, or it has
     * finished with a playback that is also supported; every other provider gives false.
     */
    private boolean canCCGuide(LiveVo liveVo) {
        if (liveVo.getServiceProvider() == 3) {
            if (!liveVo.isFinishLive()) { //直播未结束
                return true;
            } else { //直播已结束
                if (liveVo.isHavePlayback() && liveVo.isSupportPlayBack()) { //支持回放
                    return true;
                } else {//不支持回放
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Fills llTeacher with the module's teacher list through CommonLive.showTeachers, passing
     * false as its last argument.
     */
    private void setTeacherAvatar(LessonItemNewView convertView, GoodsModuleVo moduleVo) {
        List<TeacherVo> teachers = moduleVo.getTeacherList();
        CommonLive.showTeachers(mActivity, convertView.llTeacher, teachers, false);
    }

    /**
     * Sets the title only after layout, because the parent's width is 0 before it is measured.
     * With tvNew visible, the width drops by ScreenUtils.dip2px of 26 to leave room for the badge:
     * if that gave 52, a 600-pixel parent leaves 548. The listener stays registered while the
     * width is 0 and removes itself after the first non-zero width.
     */
    private void setTitle(final LessonItemNewView convertView, final String title) {
        convertView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int width;
                if (convertView.tvNew.getVisibility() == View.VISIBLE) {
                    width = ((RelativeLayout) convertView.tvTitle.getParent()).getWidth() - ScreenUtils.dip2px(mActivity, 26);
                } else {
                    width = ((RelativeLayout) convertView.tvTitle.getParent()).getWidth();
                }
                if (width != 0) {
                    convertView.tvTitle.setMaxWidth(width);
                    convertView.tvTitle.setText(title);
                    CommonUtils.setTextBold(convertView.tvTitle);
                    //第一次获取到宽度后，需要把ViewTreeObserver移除
                    convertView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public class LessonHolder extends RecyclerView.ViewHolder {
        /**
         * The row view this holder was built around, cast once so binding needs no lookup.
         */
        LessonItemNewView lessonItemNewView;

        public LessonHolder(View itemView) {
            super(itemView);
            lessonItemNewView = ((LessonItemNewView) itemView);
        }
    }

}
