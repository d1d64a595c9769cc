/*
 * Renders one question-and-answer thread inside a custom view: the question, its answer, the
 * follow-up questions stacked below, and an action row for like, collect, further-ask, modify,
 * cancel or customer service. Callers set flags through the setters, then call bindData, which
 * runs showQuestion, showAnswer, showOther and showChilds in turn. enableNightMode reruns the same
 * steps from the stored item. The show methods take a QuestionBaseView holder, so the same code
 * fills both this view and each inflated follow-up row. Clicks lead to network requests through
 * RequestExcutor, to other screens through CommonStart and VodPlayerActivity, or back to the host
 * through OnActionListener and QuestionViewClickListener.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnImageParamListener;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.NightMode;
import com.draremex.academy.exam.StarView;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QAAnswerVo;
import com.draremex.academy.network.databean.QAStatisticsVo;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.requests.DeleteQaRequest;
import com.draremex.academy.network.requests.GetLiveVoRequest;
import com.draremex.academy.network.requests.GetVideoVoRequest;
import com.draremex.academy.network.requests.QAAppraisalAddingRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.SobotUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CountView.CountView;
import com.draremex.academy.view.ExpandableTextView;
import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.QAScoreDialog;
import com.draremex.academy.vod.VodPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

/**
 * Night-mode colours and drawables are chosen only when CommonExam.isNightMode and the isExam flag
 * are both true, so a view outside exam mode keeps day styling even when the global flag is set.
 */
public class QuestionView extends QuestionBaseView implements NightMode {
    /**
     * Optional host callback, told about like and collect taps before the view toggles its own
     * state; when null, no callback is made.
     */
    private QuestionViewClickListener listener;

    /**
     * Both methods are invoked from the click handlers in initLike and initCollect, ahead of
     * onLikeViewChange/onCollectViewChange and the DataProvider call.
     */
    public interface QuestionViewClickListener {
        void onLikeViewClick();

        void onCollectViewClick();
    }

    public void setQuestionViewClick(QuestionViewClickListener listener){
        this.listener = listener;
    }

    /**
     * Taken by casting the context in init, so the view must be created with a BaseAppActivity
     * context; any other context makes the cast throw ClassCastException.
     */
    private BaseAppActivity mActivity;

    /**
     * These fields are filled by ButterKnife.bind in init from the inflated item layout and are
     * not usable before init has run.
     */
    @BindView(R2.id.layout_question)
    LinearLayout layoutQuestion;
    @BindView(R2.id.layout_question_like)
    LinearLayout layoutQuestionLike;
    @BindView(R2.id.layout_question_cancel)
    LinearLayout layoutQuestionCancel;
    @BindView(R2.id.layout_question_plus)
    LinearLayout layoutQuestionPlus;
    @BindView(R2.id.txt_question_service)
    TextView txtQuestionService;
    @BindView(R2.id.txt_question_plus)
    TextView txtQuestionPlus;
    @BindView(R2.id.txt_question_modify)
    TextView txtQuestionModify;
    @BindView(R2.id.txt_question_cancel)
    TextView txtQuestionCancel;
    @BindView(R2.id.ll_like)
    LinearLayout llLike;
    @BindView(R2.id.iv_like)
    ImageView ivLike;
    @BindView(R2.id.txt_like)
    CountView txtLike;
    @BindView(R2.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R2.id.iv_collect)
    ImageView ivCollect;
    @BindView(R2.id.txt_collect)
    CountView txtCollect;
    @BindView(R2.id.layout_child_outside)
    FrameLayout layoutChildOutside;
    @BindView(R2.id.layout_child)
    LinearLayout layoutChild;
    @BindView(R2.id.imv_child_back)
    ImageView imvChildBack;
    @BindView(R2.id.divider_top)
    View dividerTop;

    /**
     * The last non-null item passed to bindData, which enableNightMode re-renders from. A later
     * bindData(null) hides the layout but leaves this reference in place.
     */
    private QuestionAnswerVo mQuestionAnswerVo;

    /**
     * 180dp in pixels, used as the grid height for a single image and passed to the image adapter
     * as its maximum size.
     */
    private int mImageMaxWidth;

    /**
     * Screen width minus the edge_space margin on both sides. Text views are given this width so
     * their line wrapping matches the real column.
     */
    private float mContentWidth;
    /**
     * Cell width when three images share the content width with two 10dp gaps. Example: content
     * 990px and 10dp = 30px gives (990 - 60) / 3 = 310.
     */
    private int mImageWidth;
    /**
     * Cell width for images in follow-up rows, which reserve 25dp per gap instead of 10dp; with
     * the same numbers, (990 - 150) / 3 = 280.
     */
    private int mImageChildWidth;

    public QuestionView(Context context){super(context);}

    public QuestionView(Context context, AttributeSet attrs){super(context, attrs);}

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr){super(context, attrs, defStyleAttr);}

    /**
     * Set by bindData; when true, the further-ask button is hidden for answered questions.
     */
    private boolean noFurtherAsk;
    /**
     * Only ever compared with 1: mode 1 passes 207 to the live and video screens, and any other
     * value passes 208.
     */
    private int questionMode;
    /**
     * The caller's switch from setShowLinkView. The jump-to-source row shows only when this flag
     * and the per-question check in showQuestion are both true. It is read during showQuestion, so
     * set it before bindData.
     */
    boolean showLinkView = true;

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_question_answer_data, this);
        ButterKnife.bind(this, view);
        mActivity = (BaseAppActivity) getContext();

        mImageMaxWidth = ScreenUtils.dip2px(mActivity, 180);
        mContentWidth = ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.getPixelSize(mActivity, R.dimen.edge_space) * 2;
        // The cast to int happens before the division, so this is integer division and leftover
        // pixels are dropped.
        mImageWidth = (int) (mContentWidth - ScreenUtils.dip2px(mActivity, 10) * 2) / 3;
        mImageChildWidth = (int) (mContentWidth - ScreenUtils.dip2px(mActivity, 25) * 2) / 3;
    }

    /**
     * Stores the flags first because the show methods read them, then renders the question,
     * answer, action row and follow-ups in that order. Flags from the setters (isExam,
     * showLinkView, noModifyAndCancel, showSubject) must also be in place before this call to take
     * effect.
     */
    public void bindData(QuestionAnswerVo vo, boolean noFurtherAsk, int questionMode) {
        this.noFurtherAsk = noFurtherAsk;
        this.questionMode = questionMode;
        // A null item hides the whole question layout; the previously bound item and its click
        // listeners are kept.
        if (vo == null) {
            layoutQuestion.setVisibility(View.GONE);

        } else {
            mQuestionAnswerVo = vo;
            layoutQuestion.setVisibility(View.VISIBLE);
            showQuestion(this, vo.getQuestionVo(), false, 0);
            showAnswer(this, vo.getAnswerVo(), vo.getQuestionVo(), false);
            showOther(vo);
            showChilds(vo.getDetail());
        }
    }

    /**
     * Loads the live-session record for the question's source id behind a progress dialog and,
     * when a response arrives, opens the live screen with its data.
     */
    private void requestLiveVo(int questionSourceId) {
        // Skips the request when the activity is gone, so no dialog is shown on a finishing
        // screen.
        if (mActivity == null || mActivity.isFinish()) {
            return;
        }
        mActivity.showProgressDialog();
        RequestExcutor.execute(mActivity, new GetLiveVoRequest(questionSourceId), new HxJsonCallBack<LiveVo>(mActivity) {
            @Override
            public void onSuccess(final LzyResponse<LiveVo> leveResponse) {
                // If the activity finished while waiting, nothing is touched, including the
                // dialog.
                if (mActivity.isFinish()) {
                    return;
                }
                mActivity.closeProgressDialog();
                // A null response only closes the dialog. Otherwise the response data is handed to
                // the live screen as is.
                if (leveResponse != null){
                    CommonStart.toLiveActivity(mActivity, leveResponse.getData(), questionMode == 1 ? 207 : 208);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Failure only dismisses the dialog; no message is shown.
                mActivity.closeProgressDialog();
            }
        });
    }

    /**
     * Fetches the videos for the question's source id and category, then opens the player on the
     * first entry, passing the real source id along.
     */
    private void requestVideoVo(final QuestionVo vo) {
        if (mActivity == null || mActivity.isFinish() || vo == null) {
            return;
        }
        mActivity.showProgressDialog();
        RequestExcutor.execute(mActivity,
                new GetVideoVoRequest(String.valueOf(vo.getQuestionSourceId()), vo.getCategoryId()),
                new HxJsonCallBack<ArrayList<VideoVo>>(mActivity) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<VideoVo>> response) {
                        if (mActivity.isFinish()) {
                            return;
                        }
                        mActivity.closeProgressDialog();
                        if (response != null) {
                            List<VideoVo> list = response.getData();
                            // An empty list shows a toast saying the user has no access to this
                            // video, and no player opens.
                            if (ListUtils.isEmpty(list)) {
                                mActivity.showNotifyToast("你没有当前视频的权限");
                                return;
                            }
                            // Only list.get(0) is used; any further entries are ignored.
                            VodPlayerActivity.Router.toVodActivityAddSourceId(mActivity, list.get(0), questionMode == 1 ? 207 : 208, vo.getRealQuestionSourceId());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mActivity.closeProgressDialog();
                    }
                });
    }

    /**
     * Submits a rating and remark for an answer. On success it writes the score back into the
     * answer object and swaps the rate button for the star display, so a later re-render through
     * showAnswer shows stars as well.
     */
    private void requestEvalute(final QAAnswerVo vo, String remark, final int score, final TextView txtEvaluate, final StarView starView) {
        if (mActivity == null || mActivity.isFinish() || vo == null) {
            return;
        }
        mActivity.showProgressDialog();
        RequestExcutor.execute(mActivity,
                new QAAppraisalAddingRequest(String.valueOf(vo.getAnswerId()), remark, String.valueOf(score)),
                new HxJsonCallBack<String>(mActivity) {
                    @Override
                    public void onSuccess(LzyResponse<String> s) {
                        Ln.e("requestEvalute s = " + s);
                        if (mActivity.isFinish()) {
                            return;
                        }
                        // Both views come from the holder that opened the dialog, so the update
                        // lands on the right row, whether that is the main row or a follow-up.
                        if (txtEvaluate == null || starView == null) {
                            return;
                        }
                        mActivity.closeProgressDialog();
                        // Storing the score keeps the model in step with the screen, because
                        // showAnswer checks getAnswerScore() > 0 to choose stars over the button.
                        vo.setAnswerScore(score);
                        starView.setStars(score, CommonExam.isNightMode && isExam);
                        starView.setVisibility(VISIBLE);
                        txtEvaluate.setVisibility(GONE);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure, the dialog closes and a toast reports that the rating
                        // failed.
                        if (mActivity.isFinish()) {
                            return;
                        }
                        mActivity.closeProgressDialog();
                        mActivity.showNotifyToast("评价失败");
                    }
                });
    }

    /**
     * Fills the question part of a holder: type label, time, text and up to three images.
     * Top-level questions also get the subject/outline row and the jump-to-source link.
     */
    private void showQuestion(QuestionBaseView holder, final QuestionVo vo, boolean isChild, int index) {
        if (vo == null) {
            return;
        }
        // Label choice: a follow-up gets the ask-after string plus its 1-based index, so the
        // second follow-up gets 2; source types 1 and 5 use the lesson label; any other type shows
        // the type name from the data.
        String type = vo.getQuestionSourceTypeName();
        if (isChild) {
            type = mActivity.getString(R.string.qa_answer_ask_after) + index;
        } else if (vo.getQuestionSourceType() == 1 || vo.getQuestionSourceType() == 5) {
            type = mActivity.getString(R.string.qa_answer_lesson);
        }
        holder.txtQuestionType.setText(type);
        holder.txtQuestionType.setBackgroundResource(CommonExam.isNightMode && isExam ?
                R.drawable.shape_orange_solid_cornor_night : R.drawable.shape_orange_solid_cornor);
        holder.txtQuestionTime.setText(TimeUtils.getMinute(vo.getCreateDate(), false));

        // Content items are split: image items add their URLs for the grid, and text items are
        // joined in order into one string.
        StringBuilder content = new StringBuilder();
        List<String> images = new ArrayList<>();
        for (TextImgVo item : vo.getQuestionContentArray()) {
            if (item.isImage()) {
                images.add(item.getContent());
            } else {
                content.append(item.getContent());
            }
        }
        // Blank combined text hides the text view, leaving only the images, if any.
        if (StringUtils.isBlank(content.toString())) {
            holder.txtQuestionContent.setVisibility(GONE);
        } else {
            holder.txtQuestionContent.setVisibility(VISIBLE);
            holder.txtQuestionContent.setTextViewWidthPx(mContentWidth);
            holder.txtQuestionContent.setTextLineSpace(12, 1.2f);
            holder.txtQuestionContent.setText(content.toString());
            holder.txtQuestionContent.setTextColor(CommonExam.isNightMode && isExam ? R.color.text_body_color_night : R.color.text_body_color);
        }
        showImages(images, holder.gridQuestionImage, isChild);

        // Follow-up rows never show the source link or the subject row.
        if (isChild) {
            holder.layoutPointView.setVisibility(View.GONE);
            holder.layoutSubject.setVisibility(View.GONE);
        } else {
            // hideSubject ends up true only when both the subject name and the outline name are
            // blank, since a non-blank outline resets it to false. Example: a blank subject with
            // an outline still shows the row, holding just the outline line.
            boolean hideSubject ;
            if (StringUtils.isBlank(vo.getSubjectName())) {
                hideSubject = true;
                holder.txtSubject.setVisibility(GONE);
            } else {
                hideSubject = false;
                holder.txtSubject.setText(vo.getSubjectName());
                holder.txtSubject.setVisibility(VISIBLE);
            }

            if (StringUtils.isBlank(vo.getOutlineName())) {
                holder.txtQuestionPoint.setVisibility(GONE);
            } else {
                hideSubject = false;
                holder.txtQuestionPoint.setText("考点：" + vo.getOutlineName());
                holder.txtQuestionPoint.setVisibility(VISIBLE);
            }
            // The showSubject flag can still force the row off. Here that uses GONE, while
            // showSubject(false) itself uses INVISIBLE.
            holder.layoutSubject.setVisibility(hideSubject || !showSubject ? GONE : VISIBLE);


            // 是否显示 定位源
            boolean showLinkView = true;
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.question_view_test);
            // Source type picks the text and icon: 1 is video and needs a source id > 0, 2 is a
            // test and needs a question id > 0, 5 is live and needs a source id > 0. Other types
            // hide the link. The test icon loaded above is the one used for type 2.
            switch (vo.getQuestionSourceType()) {
                case 1:
                    holder.txtPointView.setText("查看视频");
                    drawable = ContextCompat.getDrawable(mActivity, R.mipmap.question_view_video);
                    holder.txtPointView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    showLinkView = vo.getQuestionSourceId() > 0;
                    break;
                case 2:
                    holder.txtPointView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.txtPointView.setText("查看试题");
                    showLinkView = vo.getQuestionId() > 0;
                    break;
                case 5:
                    holder.txtPointView.setText("查看直播");
                    drawable = ContextCompat.getDrawable(mActivity, R.mipmap.question_view_video);
                    holder.txtPointView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    showLinkView = vo.getQuestionSourceId() > 0;
                    break;
                default:
                    holder.layoutPointView.setVisibility(View.GONE);
                    showLinkView = false;
                    break;
            }
            // This assignment sets visibility in every case, including the default branch, where
            // showLinkView is already false.
            holder.layoutPointView.setVisibility(showLinkView && this.showLinkView ? VISIBLE : GONE);
            // 跳转到相关来源
            holder.txtPointView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (vo.getQuestionSourceType()) {
                        case 1:
                            requestVideoVo(vo);
                            break;
                        case 2:
                            CommonExam.toRelativeExam(mActivity, vo.getQuestionId(), true, "");
                            break;
                        case 5:
                            requestLiveVo(vo.getQuestionSourceId());
                            break;
                    }
                }
            });
        }
    }

    /**
     * Sizes a grid for at most three image URLs and attaches an adapter; URLs past the third are
     * dropped.
     */
    private void showImages(List<String> urls, CustomGridView grid, boolean isChild) {
        if (ListUtils.isEmpty(urls)) {
            grid.setVisibility(GONE);
        } else {
            if (urls.size() > 3) {
                // subList gives a view of the first three entries of the caller's list, not a
                // copy.
                urls = urls.subList(0, 3);
            }
            int imageCount = urls.size();
            grid.setVisibility(VISIBLE);
            final LinearLayout.LayoutParams gridParam = (LinearLayout.LayoutParams) grid.getLayoutParams();
            grid.setNumColumns(imageCount);
            int width = mImageWidth;
            if (isChild) {
                width = mImageChildWidth;
            }
            int gridWidth, gridHeight;
            // Grid size depends on the image count. With a cell width of 310px and 10dp = 30px,
            // three images give 3*310 + 60 = 990 wide by 310 high; two give 620 + 30 = 650 wide by
            // 310 high; one gives 310 wide by mImageMaxWidth high.
            if (imageCount == 3) {
                gridWidth = width * 3 + ScreenUtils.dip2px(mActivity, 10) * 2;
                gridHeight = width;
            } else if (imageCount == 2) {
                gridWidth = width * 2 + ScreenUtils.dip2px(mActivity, 10);
                gridHeight = width;
            } else if (imageCount == 1) {
                gridWidth = width;
                gridHeight = mImageMaxWidth;
            } else {
                gridWidth = width;
                gridHeight = width;
            }
            gridParam.width = gridWidth;
            gridParam.height = gridHeight;
            grid.setLayoutParams(gridParam);

            QuestionAnswerImageAdapter adapter = new QuestionAnswerImageAdapter(mActivity,
                    urls,
                    gridWidth,
                    gridHeight,
                    mImageMaxWidth);
            // The adapter can report a different size for its images; the shared layout params
            // object is then updated and applied again.
            adapter.setImageParamListener(new OnImageParamListener() {
                @Override
                public void onImageParam(int imageRequestWidth, int imageRequestHeight) {
                    if (mActivity == null || mActivity.isFinish()) {
                        return;
                    }
                    gridParam.width = imageRequestWidth;
                    gridParam.height = imageRequestHeight;
                    // The new params are applied through post, so they take effect on a later pass
                    // of the main loop rather than inside the adapter's callback. The activity is
                    // checked again because it may have finished in the meantime.
                    grid.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity == null || mActivity.isFinish()) {
                                return;
                            }
                            grid.setLayoutParams(gridParam);
                        }
                    });
                }
            });
            grid.setAdapter(adapter);
        }
    }

    /**
     * Fills the answer part of a holder, or shows the no-answer tip when vo is null, and decides
     * whether the rating control appears.
     */
    private void showAnswer(QuestionBaseView holder, final QAAnswerVo vo, final QuestionVo questionVo, boolean isChild) {
        // For the top-level view, the child-style modify/cancel row is hidden here. In follow-up
        // rows, showOther(holder, item) decides it after this call.
        if (!isChild) {
            holder.layoutQuestionChildCancel.setVisibility(GONE);
        }
        if (vo == null) {
            holder.layoutAnswer.setVisibility(GONE);
            holder.txtAnswerTips.setVisibility(VISIBLE);
        } else {
            holder.txtAnswerTips.setVisibility(GONE);
            holder.layoutAnswer.setVisibility(VISIBLE);
            holder.txtAnswerTime.setText("回答于" + TimeUtils.getMinute(vo.getAnswerCreateDate(), false));
            // Audio and video attachments are laid out by AnswerMediaManager into the holder's two
            // lists.
            AnswerMediaManager.answerMediaShow(vo.getAudioUrls(), holder.rv_audio, vo.getVideoUrls(), holder.rv_video);

            holder.txtAnswerContent.setTextViewWidthPx(mContentWidth);
            holder.txtAnswerContent.setTextLineSpace(12, 1.2f);
            holder.txtAnswerContent.setTextColor(CommonExam.isNightMode && isExam ? R.color.text_title_color_night : R.color.text_title_color);
            StringBuilder content = new StringBuilder();
            List<String> images = new ArrayList<>();
            for (TextImgVo item : vo.getAnswerContentArray()) {
                if (item.isImage()) {
                    images.add(item.getContent());
                } else {
                    content.append(item.getContent());
                }
            }
            if (StringUtils.isBlank(content.toString())) {
                holder.txtAnswerContent.setVisibility(GONE);
            } else {
                holder.txtAnswerContent.setVisibility(VISIBLE);
                holder.txtAnswerContent.setText(content.toString());
            }
            showImages(images, holder.gridAnswerImage, isChild);

            ImageLoader.load(mActivity, vo.getAnswerCreateByAvatar(), holder.imvTeacher, R.mipmap.header_teacher_question);
            // The teacher's name is shown with a teacher suffix appended.
            holder.txtTeacher.setText(vo.getAnswerCreateByName() + "老师");

            // 评分
            if ((questionVo == null || questionVo.getQuestionSourceType() == 4)
                    || !questionVo.isMyQuestion()) {
                // Rating is hidden when the question is missing, comes from source type 4, or is
                // not the user's own.
                holder.layoutEvaluate.setVisibility(GONE);
            } else {
                holder.layoutEvaluate.setVisibility(VISIBLE);
                // An existing score (> 0) shows read-only stars. Otherwise the rate button opens
                // QAScoreDialog, whose submit calls requestEvalute with this row's own views.
                if (vo.getAnswerScore() > 0) {
                    holder.txtEvaluate.setVisibility(GONE);
                    holder.starView.setVisibility(VISIBLE);
                    holder.starView.setStars(vo.getAnswerScore(), CommonExam.isNightMode && isExam);

                } else {
                    holder.txtEvaluate.setVisibility(VISIBLE);
                    holder.txtEvaluate.setBackgroundResource(CommonExam.isNightMode && isExam ? R.drawable.blue_oval_shape_night : R.drawable.blue_oval_shape);
                    holder.starView.setVisibility(GONE);
                    holder.txtEvaluate.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 打开评价弹窗
                            QAScoreDialog scoreRatingView = QAScoreDialog.newDialog(new QAScoreDialog.ScoreRatingListener() {
                                @Override
                                public void onScoreSubmit(int score, String remark) {
                                    // 调用评价接口
                                    requestEvalute(vo, remark, score, holder.txtEvaluate, holder.starView);
                                }
                            });
                            scoreRatingView.show(mActivity.getSupportFragmentManager(), "score_button");
                        }
                    });
                }
            }

        }
    }

    /**
     * Action row for a follow-up. Only the user's own unanswered follow-up, and only when
     * modify/cancel is allowed, shows modify and cancel buttons, which call modifyAsk and
     * cancelAsk with this follow-up item.
     */
    private void showOther(QuestionBaseView holder, final QuestionAnswerVo vo) {
        // Ownership is decided by comparing the question's creator with the uid from
        // SharedSession.
        if (vo != null && vo.getAnswerVo() == null && vo.getQuestionVo().getQuestionCreateBy() == SharedSession.getInstance().getUid() && !noModifyAndCancel) {
            holder.layoutQuestionChildCancel.setVisibility(VISIBLE);
            holder.txtQuestionChildModify.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyAsk(vo);
                }
            });
            holder.txtQuestionChildCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelAsk(vo);
                }
            });
        } else {
            holder.layoutQuestionChildCancel.setVisibility(GONE);
        }
    }

    /**
     * Action row for the top-level item. Source type 4 shows only the customer-service button. An
     * unanswered question shows modify/cancel to its owner. An answered one shows like and
     * collect, plus the further-ask button unless noFurtherAsk is set.
     */
    private void showOther(final QuestionAnswerVo vo) {
        if (vo == null) {
            return;
        }
        QuestionVo questionVo = vo.getQuestionVo();
        if (questionVo == null) {
            return;
        }

        boolean isOnline = questionVo.getQuestionSourceType() == 4;
        if (isOnline) {
            txtQuestionService.setVisibility(VISIBLE);
            layoutQuestionLike.setVisibility(GONE);
            layoutQuestionCancel.setVisibility(GONE);
            // 在线客服按钮
            txtQuestionService.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the support chat through SobotUtils.
                    SobotUtils.startSobot(mActivity);
                }
            });
        } else {
            if (vo.getAnswerVo() == null) {
                txtQuestionService.setVisibility(GONE);
                layoutQuestionLike.setVisibility(GONE);
                // The listeners below are attached even when the row is hidden, and only fire if
                // it is visible.
                if (vo.getQuestionVo().getQuestionCreateBy() == SharedSession.getInstance().getUid() && !noModifyAndCancel) {
                    layoutQuestionCancel.setVisibility(VISIBLE);
                } else {
                    layoutQuestionCancel.setVisibility(GONE);
                }
                txtQuestionModify.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyAsk(vo);
                    }
                });
                txtQuestionCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAsk(vo);
                    }
                });
            } else {
                txtQuestionService.setVisibility(GONE);
                layoutQuestionCancel.setVisibility(GONE);
                layoutQuestionLike.setVisibility(VISIBLE);

                if (noFurtherAsk) {
                    layoutQuestionPlus.setVisibility(GONE);
                } else {
                    layoutQuestionPlus.setVisibility(VISIBLE);
                }
                // 追问
                txtQuestionPlus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Further asking is blocked while any detail item still has no answer. The
                        // check covers every detail entry, not only the follow-ups that showChilds
                        // displays.
                        final List<QuestionAnswerVo> list = vo.getDetail();
                        if (ListUtils.isNotEmpty(list)) {
                            boolean noAnswer = false;
                            for (QuestionAnswerVo item : list) {
                                if (item.getAnswerVo() == null) {
                                    noAnswer = true;
                                    break;
                                }
                            }
                            if (noAnswer) {
                                mActivity.showNotifyToast(R.string.qa_answer_ask_plus_tips);
                                return;
                            }
                        }
                        // The view does not start the new question itself; the host handles it
                        // through onFurtherAsk.
                        if (mOnActionListener != null) {
                            mOnActionListener.onFurtherAsk(vo);
                        }
                    }
                });

                initLike(vo);

                initCollect(vo);
            }
        }

    }

    /**
     * Shows the like state and count from the statistics object. When statistics are missing,
     * nothing is set up and the views keep their previous content.
     */
    private void initLike(final QuestionAnswerVo vo) {
        final QAStatisticsVo statisticsVo = vo.getQaStatisticsVo();
        if (statisticsVo == null) {
            return;
        }
        ivLike.setImageDrawable(mActivity.getResources().getDrawable(CommonExam.isNightMode && isExam ? R.drawable.thumb_selector_night : R.drawable.thumb_selector));
        ivLike.setSelected(statisticsVo.isSupported());
        txtLike.setZeroText("点赞");
        txtLike.setCount(statisticsVo.getSupportCustomerCount());
        txtLike.setTextSize(DimentionUtils.convertSpToPx(12));
        txtLike.setTextNormalColor(getContext().getResources().getColor(CommonExam.isNightMode && isExam ?
                R.color.text_gray_color_night : R.color.text_gray_color));
        llLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeViewClick();
                }
                // The toggle runs first, then DataProvider, so qaThumb receives the new state:
                // tapping an unliked item passes true.
                onLikeViewChange(statisticsVo);
                DataProvider.qaThumb(getContext(), vo, statisticsVo.isSupported());
            }
        });
    }

    /**
     * Flips the favorite flag on the given statistics object and updates the count and icon.
     * Removing a favorite decrements and restores the selector; adding one increments and plays
     * the one-shot collect animation. Exceptions are caught and printed, and one thrown before the
     * flip leaves the flag as it was.
     */
    public void onCollectViewChange(QAStatisticsVo vo){
        try {
            if (vo.isFavorite()) {
                txtCollect.minusCount();
                ivCollect.setImageDrawable(mActivity.getResources().getDrawable(CommonExam.isNightMode && isExam ? R.drawable.collect_selector_night : R.drawable.collect_selector));
            } else {
                txtCollect.addCount();
                final AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(
                        CommonExam.isNightMode && isExam ? R.drawable.collect_list_night : R.drawable.collect_list);
                ivCollect.setImageDrawable(drawable);
                // setOneShot(true) makes the animation run once and stop on its last frame.
                drawable.setOneShot(true);
                drawable.start();
            }
            // The flip comes after the UI branch, which reads the old value to choose between add
            // and remove.
            vo.setIsFavorite(!vo.isFavorite());
            ivCollect.setSelected(vo.isFavorite());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onCollectViewChange, applied to the like flag, like count and thumb
     * animation.
     */
    public void onLikeViewChange(QAStatisticsVo vo){
        try {
            if (vo.isSupported()) {
                txtLike.minusCount();
                ivLike.setImageDrawable(mActivity.getResources().getDrawable(CommonExam.isNightMode && isExam ? R.drawable.thumb_selector_night : R.drawable.thumb_selector));
            } else {
                txtLike.addCount();
                final AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(
                        CommonExam.isNightMode && isExam ? R.drawable.thumb_list_night : R.drawable.thumb_list);
                ivLike.setImageDrawable(drawable);
                drawable.setOneShot(true);
                drawable.start();
            }
            vo.setIsSupported(!vo.isSupported());
            ivLike.setSelected(vo.isSupported());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the collect state and count from the statistics object; nothing is set up when
     * statistics are missing.
     */
    private void initCollect(final QuestionAnswerVo vo) {
        final QAStatisticsVo statisticsVo = vo.getQaStatisticsVo();
        if (statisticsVo == null) {
            return;
        }
        ivCollect.setImageDrawable(mActivity.getResources().getDrawable(CommonExam.isNightMode && isExam ? R.drawable.collect_selector_night : R.drawable.collect_selector));
        ivCollect.setSelected(statisticsVo.isFavorite());
        txtCollect.setZeroText("收藏");
        txtCollect.setCount(statisticsVo.getFavoriteCustomerCount());
        txtCollect.setTextSize(DimentionUtils.convertSpToPx(12));
        txtCollect.setTextNormalColor(getContext().getResources().getColor(CommonExam.isNightMode && isExam ?
                R.color.text_gray_color_night : R.color.text_gray_color));
        llCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onCollectViewClick();
                }
                // Same order as for likes: qaCollect receives the state after the toggle.
                onCollectViewChange(statisticsVo);
                DataProvider.qaCollect(getContext(), vo, statisticsVo.isFavorite());
            }
        });
    }


    /**
     * Rebuilds the follow-up area. It keeps only detail items whose question is marked as a
     * further question, creates one child view per item, and fills each with the same
     * showQuestion, showAnswer and showOther(holder) used for the main row.
     */
    private void showChilds(List<QuestionAnswerVo> vos) {
        // childLine here is this view's own inherited divider, and it is hidden in every case.
        childLine.setVisibility(GONE);
        imvChildBack.setBackgroundResource(CommonExam.isNightMode && isExam ? R.drawable.question_plus_back_night : R.drawable.question_plus_back);

        if (ListUtils.isEmpty(vos)) {
            layoutChildOutside.setVisibility(GONE);
        } else {
            if (mActivity == null || mActivity.isFinish()) {
                return;
            }
            List<QuestionAnswerVo> list = new ArrayList<>();
            for (QuestionAnswerVo item : vos) {
                if (item.getQuestionVo() != null && item.getQuestionVo().isFurtherQuestion()) {
                    list.add(item);
                }
            }
            if (ListUtils.isEmpty(list)) {
                layoutChildOutside.setVisibility(GONE);
            } else {
                // Old child views are removed before new ones are added, so rebinding or switching
                // night mode does not duplicate rows.
                layoutChild.removeAllViews();
                layoutChildOutside.setVisibility(VISIBLE);
                for (int i = 0, j = list.size(); i < j; i++) {
                    QuestionAnswerVo item = list.get(i);
                    // An anonymous QuestionBaseView whose init inflates the child layout; the show
                    // methods then fill its inherited fields.
                    QuestionBaseView view = new QuestionBaseView(getContext()) {
                        @Override
                        protected void init() {
                            View root = LayoutInflater.from(getContext()).inflate(R.layout.item_question_answer_child, this, true);
                            ButterKnife.bind(this, root);
                        }
                    };
                    // Passing i + 1 makes the follow-up labels start at 1.
                    showQuestion(view, item.getQuestionVo(), true, i + 1);
                    showAnswer(view, item.getAnswerVo(), item.getQuestionVo(), true);
                    showOther(view, item);
                    // The last row hides its bottom line.
                    if (i == j - 1) {
                        view.childLine.setVisibility(GONE);
                    }
                    layoutChild.addView(view);
                }
            }
        }
    }


    /**
     * Host callback for further-ask and for a successful delete; when null, both actions end
     * without notifying anyone.
     */
    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener listener) {
        this.mOnActionListener = listener;
    }

    public interface OnActionListener {
        void onFurtherAsk(QuestionAnswerVo vo);

        void onCancel(QuestionAnswerVo vo);
    }

    /**
     * 修改提问
     */
    private void modifyAsk(QuestionAnswerVo questionAnswerVo) {
        if (questionAnswerVo == null || ActivityUtils.isFinish(mActivity)) {
            return;
        }
        QuestionVo questionVo = questionAnswerVo.getQuestionVo();
        if (questionVo == null) {
            return;
        }
        int categoryId ;
        String subjectId = null;
        // Source type 3 passes the category id and the subject id. Other types pass the source id
        // in the category slot and a null subject id.
        if (questionVo.getQuestionSourceType() == 3) {
            categoryId = questionVo.getCategoryId();
            subjectId = String.valueOf(questionVo.getSubjectId());
        } else {
            categoryId = questionVo.getQuestionSourceId();
        }
        CommonStart.toQuestionAddActivity(mActivity,
                questionVo.getQuestionId(),
                2,
                categoryId,
                questionVo.getQuestionSourceType(),
                subjectId,
                questionVo.getSubjectName(),
                CommonQuestion.getTextFromQuestion(questionVo),
                CommonQuestion.getImgsFromQuestion(questionVo),
                0,
                1);
    }

    /**
     * Asks for confirmation, then sends a delete request by question id. Only a successful delete
     * reaches onCancel; a failed request or a negative click does nothing.
     */
    private void cancelAsk(QuestionAnswerVo questionAnswerVo) {
        if (questionAnswerVo == null || ActivityUtils.isFinish(mActivity)) {
            return;
        }
        final QuestionVo questionVo = questionAnswerVo.getQuestionVo();
        if (questionVo == null) {
            return;
        }
        CommonDialog.create()
                .setBtnType(CommonDialog.BtnType.DOUBLE)
                .setMessage("确认删除吗？")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        RequestExcutor.execute(mActivity, new DeleteQaRequest(questionVo.getQuestionId()), new HxStringCallBack(mActivity) {
                            @Override
                            public void onSuccess(String s) {
                                if (mOnActionListener != null) {
                                    mOnActionListener.onCancel(questionAnswerVo);
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {

                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {
                        
                    }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    // 是否显示top分割线
    public void setShowTopDivider(boolean show) {
        // Applied immediately; bindData does not change it.
        dividerTop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean noModifyAndCancel;

    /**
     * Read when showOther runs, so it must be set before bindData to hide modify/cancel.
     */
    public void setNoModifyAndCancel(boolean isNo) {
        this.noModifyAndCancel = isNo;
    }

    /***
     * 定位原文是否显示
     */
    public void setShowLinkView(boolean show) {
        // Only stored here; it takes effect on the next showQuestion, from bindData or
        // enableNightMode.
        this.showLinkView = show;
    }


    @Override
    public void enableNightMode(boolean isNightMode) {
        if (this.mQuestionAnswerVo != null) {
            showQuestion(this, this.mQuestionAnswerVo.getQuestionVo(), false, 0);

            showAnswer(this, this.mQuestionAnswerVo.getAnswerVo(), this.mQuestionAnswerVo.getQuestionVo(), false);

            // Unlike bindData, this rebuilds the follow-ups before the action row.
            showChilds(this.mQuestionAnswerVo.getDetail());

            showOther(this.mQuestionAnswerVo);
        }
    }

    /**
     * Remembered for showQuestion, which combines it with the subject/outline check.
     */
    private boolean showSubject = true;

    public void showSubject(boolean showSubject) {
        // Applied immediately as INVISIBLE, which keeps the row's space, and stored; the next
        // showQuestion hides the row with GONE instead.
        layoutSubject.setVisibility(showSubject ? VISIBLE : View.INVISIBLE);
        this.showSubject = showSubject;
    }

    private boolean isExam = false;

    public void setIsExam(boolean isExam) {
        // Night styling in every show method needs this to be true. It is read at render time, so
        // set it before bindData or call enableNightMode afterwards.
        this.isExam = isExam;
    }
}
