/*
 * Shows a video's outline points as rows in a RecyclerView. Each row has a play-state icon, a
 * title, a mastery label, a star rating, a start time, exam and Q&A entries, and a nested list of
 * that point's questions. Rows are bound from a sorted copy of the DataBean list: setData fills
 * the displayed content first, then onBindViewHolder wires the clicks. Current video ids come from
 * the host fragment when it is a PlaylistFragment, and they feed the exam, question dialog and Q&A
 * list screens. Tapping a title reports the row and its start time to the OnItemClickListener,
 * then marks that row as the only playing one and rebinds all rows.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.StarView;
import com.draremex.academy.network.databean.ExamPointQAListVo.DataBean;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.question.VodQAAdapter;
import com.draremex.academy.question.VodQuestionAnswerListActivity;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.dialog.QuestionDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoOutlineAdapter extends RecyclerView.Adapter {

    /**
     * Values of a DataBean's pointStutas. setData maps each value to an icon, and title clicks are
     * ignored on rows whose status is IS_PAUSE.
     */
    public static final int IS_NOT_ON_THIS_POINT = 0;
    public static final int IS_PLAYING = 1;
    public static final int IS_PAUSE = 2;
    /**
     * Both the constructor and setList store a sorted copy here. getList returns that copy, so
     * changes made through it affect the rows shown.
     */
    List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    private Context mContext;
    public void setList(List<DataBean> list) {
        // setList does not notify the adapter itself, so the caller must trigger a refresh for the
        // new rows to appear.
        this.list = SortList(list);
    }

    private OnItemClickListener mOnItemClickListener;

    Fragment mFragment;

    public VideoOutlineAdapter(List<DataBean> list, Context context,Fragment fragment) {
        this.list = SortList(list);
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Copies before sorting by DataBean's natural ordering, so the caller's list keeps its order.
     * A null argument throws at addAll.
     */
    private List<DataBean> SortList(List<DataBean> list) {
        List<DataBean> sortList = new ArrayList<>();
        sortList.addAll(list);
        Collections.sort(sortList);
        return sortList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns null unless the host fragment is a PlaylistFragment, and callers then fall back to
     * ids of 0.
     */
    private PlaylistVo getCurrentPlayInfo() {
        if (mFragment == null) {
            return null;
        }

        if (!(mFragment instanceof PlaylistFragment)) {
            return null;
        }

        return ((PlaylistFragment) mFragment).getCurrentPlayInfo();
    }

    @Override
    public VideoOutlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_outline_item, parent, false);
        return new VideoOutlineHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((VideoOutlineHolder) holder).setData(list.get(position));
        DataBean data = list.get(position);
        if (holder instanceof VideoOutlineHolder) {
            VideoOutlineAdapter adapter = VideoOutlineAdapter.this;

            ((VideoOutlineHolder) holder).tvGoDoExam.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                PlaylistVo vo = adapter.getCurrentPlayInfo();
                // Without current play info, the subject and category ids sent with the exam stay
                // 0.
                int subjectId = 0;
                int categoryId = 0;
                if (vo != null) {
                    subjectId = vo.getVideoVo().getSubjectId();
                    categoryId = vo.getVideoVo().getCategoryId();
                }

                // The exam title is a fixed prefix followed by the outline name.
                CommonExam.doOutlineExam(adapter.mContext, data.getOutlineId(), "考点练习-" + data.getOutlineName(), subjectId, categoryId);
            });

            ((VideoOutlineHolder) holder).tvGoQAExam.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                PlaylistVo currentPlayInfo = adapter.getCurrentPlayInfo();
                // The dialog opens only when play info exists. The 64-bit goods-category video id
                // is narrowed to int for the dialog.
                if (currentPlayInfo != null) {
                    VideoVo videoVo = currentPlayInfo.getVideoVo();
                    long goodsCategoryVideoId = videoVo.getGoogscategoryVideoId();
                    QuestionDialog dialog = new QuestionDialog();
                    dialog.setParameter(videoVo.getSubjectId(), data.getOutlineId(),
                            (int) goodsCategoryVideoId, 1);
                    dialog.setSuccessListener(new QuestionDialog.SendOnSuccessListener() {
                        @Override
                        public void onSuccess() {
                            // After a successful submit, the fragment is told which row was
                            // answered and then refreshes.
                            if (adapter.mFragment != null && adapter.mFragment instanceof PlaylistFragment) {
                                PlaylistFragment fragment = (PlaylistFragment) adapter.mFragment;
                                fragment.setCommitAnswerPosition(position);
                                fragment.refreshAfterQAcommit();
                            }
                        }
                    });
                    dialog.show(adapter.mFragment.getFragmentManager());
                }
            });

            ((VideoOutlineHolder) holder).llTitleWrapper.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (adapter.list.get(position).getPointStutas() == IS_PAUSE) {
                    return;
                }

                // Defaults to 0 when the start time can't be parsed. The failure is logged and the
                // listener still gets a jump to 0.
                long startTime = 0;

                if (adapter.list.get(position) != null) {
                    String jumpTime = adapter.list.get(position).getStartTime();

                    try {
                        startTime = TimeUtils.getSecondByString(jumpTime);
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                }

                // Statuses change only when a listener is set. Every row is reset to
                // IS_NOT_ON_THIS_POINT, the tapped row is set to IS_PLAYING, and a full rebind
                // refreshes all icons.
                if (adapter.mOnItemClickListener != null) {
                    adapter.mOnItemClickListener.onItemClick(adapter, position, (int) startTime);

                    for(DataBean bean : adapter.list) {
                        bean.setPointStutas( 0);
                    }

                    adapter.list.get( position).setPointStutas( IS_PLAYING);
                    adapter.notifyDataSetChanged();
                }
            });

            ((VideoOutlineHolder) holder).startView.setExamOutlineStars(3);
            boolean[] points = new boolean[]{false, false, false};

            int level = data.getStarLevel();
            if (level == 1) {
                points[0] = true;
            } else if (level == 2) {
                points[0] = true;
                points[1] = true;
            } else if (level == 3) {
                points[0] = true;
                points[1] = true;
                points[2] = true;
            }

            ((VideoOutlineHolder) holder).startView.setStarsBoth(3, points);

            // 视频开始时间
            ((VideoOutlineHolder) holder).tvPointStartTime.setText(data.getStartTime());

            // These ids default to 0 when no play info is available, and they are copied below so
            // the click lambda can use them.
            PlaylistVo currentPlayInfo = getCurrentPlayInfo();
            int videoId = 0;
            long googleId = 0L;
            if (currentPlayInfo != null) {
                VideoVo videoVo = currentPlayInfo.getVideoVo();
                videoId = videoVo.getVideoId();
                googleId = videoVo.getGoogscategoryVideoId();
            }

            ((VideoOutlineHolder) holder).tvGotoSeeAllQA.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(((VideoOutlineHolder) holder).tvGotoSeeAllQA, View.VISIBLE);
            ((VideoOutlineHolder) holder).tvGotoSeeAllQA.setText("查看全部问答(" + 0 + ")");

            // A positive count shows the real number and opens the Q&A list screen. Otherwise the
            // entry is hidden, which overrides the visible default set just above.
            if (data.getQuestionCount() > 0) {
                ((VideoOutlineHolder) holder).tvGotoSeeAllQA.setText("查看全部问答(" + data.getQuestionCount() + ")");
                int finalVideoId = videoId;
                long finalGoogleId = googleId;
                ((VideoOutlineHolder) holder).tvGotoSeeAllQA.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    final int outlineId = data.getOutlineId();
                    final int subjectId = data.getSubjectId();
                    Ln.d("tvGotoSeeAllQA" + finalVideoId + "    " + outlineId);
                    VodQuestionAnswerListActivity.startAction(subjectId, outlineId, finalVideoId, finalGoogleId, adapter.mContext);
                });
            } else {
                ((VideoOutlineHolder) holder).tvGotoSeeAllQA.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(((VideoOutlineHolder) holder).tvGotoSeeAllQA, View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so an adapter built with no rows binds nothing.
        if (list != null && !ListUtils.isEmpty(list)) {
            return list.size();
        }
        return 0;
    }

    private void managePlayingIcon(int position) {
    }

    /**
     * jumpTime is the row's start time as converted to seconds by TimeUtils, narrowed to int, or 0
     * if the conversion failed.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, int position, int jumpTime);
    }

    class VideoOutlineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indicator_img)
        ImageView indicatorImg;
        @BindView(R.id.outline_name_tv)
        TextView outlineNameTv;

        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.start_view)
        StarView startView;
        @BindView(R.id.underline1)
        View underline1;
        @BindView(R.id.underline2)
        View underline2;
        @BindView(R.id.tv_cache_status)
        TextView tvPointStartTime;

        @BindView(R.id.exam_container)
        View examContainer;
        @BindView(R.id.question_container)
        View questionContainer;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.goto_do_exam_tv)
        TextView tvGoDoExam;
        @BindView(R.id.goto_do_qa_tv)
        TextView tvGoQAExam;
        @BindView(R.id.tv_goto_see_all_qa)
        TextView tvGotoSeeAllQA;

        @BindView(R.id.test_num_tv)
        TextView tvTestNum;
        @BindView(R.id.relative_qa_num)
        TextView tvrelativeQaNum;

        @BindView(R.id.ll_title_root)
        LinearLayout llTitleRoot;
        @BindView(R.id.ll_title_wrapper)
        LinearLayout llTitleWrapper;

        public VideoOutlineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private DataBean mdataBean;

        /**
         * The icon shows the action a tap would suggest: a playing row shows the pause icon, a
         * paused row shows the play icon, and any other status shows the plain circle.
         */
        public void setData(DataBean dataBean) {
            mdataBean = dataBean;
            int pointStutas = dataBean.getPointStutas();
            int pointId;
            switch (pointStutas) {
                case IS_PLAYING:
                    pointId = R.drawable.outline_pause;
                    break;
                case IS_PAUSE:
                    pointId = R.drawable.outline_play;
                    break;
                case IS_NOT_ON_THIS_POINT:
                default:
                    pointId = R.drawable.outline_circle;
                    break;
            }

            Drawable icon = ContextCompat.getDrawable(indicatorImg.getContext(), pointId);
            indicatorImg.setImageDrawable(icon);
            this.outlineNameTv.setText(dataBean.getOutlineName());

            this.tvTestNum.setText("学后测试(" + dataBean.getExamCount() + ")");
            this.tvrelativeQaNum.setText("相关问答(" + dataBean.getQuestionCount() + ")");

            // Clearing the nested adapter stops a recycled row from keeping the previous point's
            // questions when this point has none. showExtras sets a new adapter only for a
            // non-empty list.
            this.recyclerView.setAdapter(null);
            showExtras(dataBean);

            if (outlineNameTv != null) {
                // The check waits 500 ms so layout has run and getWidth returns real sizes. The
                // title is capped at the wrapper width minus 89 dp: for example, a 600 px wrapper
                // at 3x density leaves 333 px, so a 400 px title is narrowed to 333.
                outlineNameTv.postDelayed(() -> {
                    int moreWidth = 0;
                    if (llTitleWrapper != null) {
                        moreWidth = llTitleWrapper.getWidth() - ScreenUtils.dip2px(outerAdapter().mContext, 89);
                    }
                    ScreenUtils.dip2px(outerAdapter().mContext, 256);

                    if (outlineNameTv.getWidth() > moreWidth) {
                        outlineNameTv.setWidth(moreWidth);
                    }
                }, 500);
            }
        }

        /**
         * Gives the lambda above access to the adapter's context for the dp conversions.
         */
        private VideoOutlineAdapter outerAdapter() {
            return VideoOutlineAdapter.this;
        }

        /**
         * 如有不同布局需要特殊处理的在这里实现ui
         */
        private void showExtras(DataBean dataBean) {
            if (dataBean == null) {
                return;
            }
            // The first underline, the question container and the nested list are shown on every
            // bind. Only the exam section depends on data.
            underline1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(underline1, View.VISIBLE);
            questionContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(questionContainer, View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);

            // A point with no exams hides its exam container together with the second underline,
            // and both come back when the count is non-zero.
            if (dataBean.getExamCount() == 0) {
                examContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(examContainer, View.GONE);
                underline2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(underline2, View.GONE);
            } else {
                underline2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(underline2, View.VISIBLE);
                examContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(examContainer, View.VISIBLE);
            }
            // The mastery label follows isMaster on every bind, so a recycled row never keeps an
            // old label.
            if (dataBean.isMaster()) {
                tv_size.setText("已掌握");
            } else {
                tv_size.setText("未掌握");
            }

            // The nested adapter casts the list's context to BaseAppActivity, so this row must be
            // hosted in such an activity whenever a point has questions.
            if (!ListUtils.isEmpty(dataBean.getQaVos())) {
                List<QuestionAnswerVo> qaVos = dataBean.getQaVos();
                CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(recyclerView.getContext());
                recyclerView.setLayoutManager(layoutManager);
                VodQAAdapter adapter = new VodQAAdapter((BaseAppActivity) recyclerView.getContext(), qaVos, true);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
