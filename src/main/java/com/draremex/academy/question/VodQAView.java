/*
 * Renders one question-and-answer entry as a FrameLayout: init inflates item_vod_qa into itself,
 * binds the child views and derives the image sizes from the screen width. Callers pass a
 * QuestionAnswerVo to bindData. It shows the question text and images, then the answer's author,
 * media, text, images and time, then either the like and collect controls or, for a follow-up,
 * hides them. Content arrays are split into joined text and an image URL list, and showImages lays
 * up to three images into a CustomGridView. Like and collect taps flip the shared QAStatisticsVo
 * locally, animate, and send the new state through DataProvider.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.QAAnswerVo;
import com.draremex.academy.network.databean.QAStatisticsVo;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.CountView.CountView;
import com.draremex.academy.view.ExpandableTextView;
import com.draremex.academy.view.custom.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAView extends FrameLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;

    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_answer_bottom)
    LinearLayout llAnswerBottom;

    @BindView(R.id.iv_teacher_head)
    CircleImageView ivTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.rv_audio)
    RecyclerView rv_audio;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.tv_answer_content)
    ExpandableTextView tvAnswerContent;
    @BindView(R.id.grid_answer_image)
    CustomGridView gridAnswerImage;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.txt_like)
    CountView txtLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.txt_collect)
    CountView txtCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;

    @BindView(R.id.v_collection_divider_like)
    View vCollectionDividerLike;

    @BindView(R.id.ll_question)
    LinearLayout llQuestion;

    @BindView(R.id.grid_question_image)
    CustomGridView gridQuestionImage;

    @BindView(R.id.first_label_tv)
    ExpandableTextView firstLabelTv;

    /**
     * Set in init by casting the constructor context, so that context must be a BaseAppActivity or
     * init throws ClassCastException.
     */
    private BaseAppActivity mActivity;
    /**
     * Screen width minus four edge_space margins; both grid cell sizes are derived from it.
     */
    private float mContentWidth;
    /**
     * Height of a one-image grid, and the cap passed to the image adapter for the lone image's
     * longer side.
     */
    private int mImageMaxWidth;
    /**
     * Grid cell side that showImages uses when isStrangeBottomLayout is false.
     */
    private int mImageWidth;
    /**
     * Smaller cell side used when isStrangeBottomLayout is true; every call shown passes false.
     */
    private int mImageChildWidth;
    /**
     * Notified before a like or collect tap changes local state; may be null.
     */
    private QuestionView.QuestionViewClickListener listener;

    public void setQuestionViewClickListener(QuestionView.QuestionViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Grids show at most this many images; further URLs are dropped.
     */
    private static final int MAX_PICTURE_COUNT = 3;

    public VodQAView(Context context) {
        super(context);
        init(context);
    }

    public VodQAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VodQAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VodQAView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor funnels here, so each instance inflates and binds the layout exactly once.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_vod_qa, this, true);
        ButterKnife.bind(this, this);
        mActivity = (BaseAppActivity) context;

        mImageMaxWidth = (int) ScreenUtils.dip2px(mActivity, 180);
        // Example: with a 1080 px screen, an edge_space of 48 and a dip2px(10) result of 30, the
        // content width is 1080 - 48*4 = 888 and mImageWidth is (888 - 60) / 3 = 276; the 25
        // variant gives (888 - 150) / 3 = 246. The int cast applies before the division, so the
        // results are truncated.
        mContentWidth = ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.getPixelSize(mActivity, R.dimen.edge_space) * 2 * 2;
        mImageWidth = (int) (mContentWidth - ScreenUtils.dip2px(mActivity, 10) * 2) / 3;
        mImageChildWidth = (int) (mContentWidth - ScreenUtils.dip2px(mActivity, 25) * 2) / 3;
    }

    /**
     * Binds as a top-level entry: not a follow-up, position 0.
     */
    public boolean bindData(QuestionAnswerVo vo) {
        return bindData(vo, false, 0);

    }

    /**
     * Returns false when vo or its question is null, or when there is no answer; returns true only
     * when the answer block was filled. Position matters only for follow-ups, where it numbers the
     * label.
     */
    public boolean bindData(QuestionAnswerVo vo, boolean isFollowUp, int position) {
        // When the check fails, only the question block is hidden; the other views keep whatever
        // an earlier bind set.
        if (checkQuestionAnswerVo(vo)) {
            llQuestion.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llQuestion, View.GONE);
            return false;
        } else {
            llQuestion.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llQuestion, View.VISIBLE);
        }
        // initQuestion relies on getQuestionVo() being non-null, which the check above guarantees.
        initQuestion(vo, isFollowUp, position);
        boolean hasAnswer = initAnswer(vo);

        ViewGroup.LayoutParams params = llAnswerBottom.getLayoutParams();

        // The answer bottom bar gets a top margin of dip2px(14) for follow-ups and dip2px(-8)
        // otherwise, pulling it upward; margins apply only when the params are MarginLayoutParams.
        if (isFollowUp) {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, ScreenUtils.dip2px(getContext(), 14), 0, 0);
            }
        } else {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, ScreenUtils.dip2px(getContext(), -8), 0, 0);
            }
        }

        // Follow-ups never show the like or collect controls or the divider; top-level entries
        // show them only when statistics exist.
        if (!isFollowUp) {
            initLike(vo);
            initCollect(vo);
        } else {
            llCollect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCollect, View.GONE);
            llLike.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llLike, View.GONE);
            vCollectionDividerLike.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vCollectionDividerLike, View.GONE);
        }
        return hasAnswer;
    }

    /**
     * Returns true when the entry cannot be shown: vo is null or its QuestionVo is null.
     */
    private boolean checkQuestionAnswerVo(QuestionAnswerVo vo) {
        if (vo == null) {
            return true;
        }
        QuestionVo questionVo = vo.getQuestionVo();
        if (questionVo == null) {
            return true;
        }

        return false;
    }

    /**
     * Walks the question content in order: text pieces are joined with no separator and image
     * pieces become URLs, so text split by an image reads as one run. The loop does not guard
     * against a null array.
     */
    private void initQuestion(QuestionAnswerVo vo, boolean isFollowUp, int position) {

        QuestionVo questionVo = vo.getQuestionVo();

        List<TextImgVo> list;
        List<String> urls;
        final StringBuilder sb = new StringBuilder();
        urls = new ArrayList<>();
        list = questionVo.getQuestionContentArray();
        for (TextImgVo textImgVo : list) {
            if (textImgVo.isImage()) {
                urls.add(textImgVo.getContent());
            } else {
                sb.append(textImgVo.getContent());
            }
        }

        // Blank text swaps the label for ivIcon; otherwise the label is set up and filled with the
        // joined text.
        if (StringUtils.isBlank(sb.toString())) {
            firstLabelTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(firstLabelTv, View.GONE);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
            firstLabelTv.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(firstLabelTv, VISIBLE);
            firstLabelTv.setTextLineSpace(12, 1.2f);
            // The label width is the screen width minus two edge_space margins, wider than
            // mContentWidth, which subtracts four.
            firstLabelTv.setTextViewWidthPx(ScreenUtils.getScreenWidth(mActivity) -
                    ScreenUtils.getPixelSize(mActivity, R.dimen.edge_space) * 2);
            firstLabelTv.setTextColor(R.color.text_body_color);
            // Follow-ups get a leading label made from the fixed prefix and the position; position
            // 2, for example, yields the prefix followed by 2.
            if (isFollowUp) {
                firstLabelTv.setContentFirstLabel("追问" + position);
                firstLabelTv.setFirstLabelMarginEnd(DimentionUtils.convertDpToPx(10));
            }
            firstLabelTv.setText(sb.toString());
        }
        // Question images always use the wider cell size.
        showImages(urls, gridQuestionImage, false);

    }


    /**
     * Hides the grid when ListUtils.isEmpty reports the list empty. Otherwise it sets one column
     * per image (one to three), sizes the grid from the cell side and attaches a
     * QuestionAnswerImageAdapter.
     */
    private void showImages(List<String> urls, final CustomGridView gridView, boolean isStrangeBottomLayout) {
        if (ListUtils.isEmpty(urls)) {
            gridView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(gridView, GONE);
        } else {
            gridView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(gridView, VISIBLE);
            if (urls.size() > MAX_PICTURE_COUNT) {
                // subList is a view of the caller's list, not a copy; only its first three URLs
                // are shown.
                urls = urls.subList(0, MAX_PICTURE_COUNT);
            }
            final List<String> futureList = urls;

            int column = futureList.size();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            gridView.setNumColumns(column);
            int bottomWidth = mImageWidth;
            if (isStrangeBottomLayout) {
                bottomWidth = mImageChildWidth;
            }
            int width = bottomWidth;
            int height = bottomWidth;
            // Widths include dip2px(10) gaps between cells. With a cell of 276 and a gap of 30,
            // three images give 276*3 + 60 = 888 by 276, and two give 276*2 + 30 = 582 by 276. One
            // image gives 276 wide by mImageMaxWidth high.
            if (column == 3) {
                width = bottomWidth * 3 + (int) ScreenUtils.dip2px(mActivity, 10) * 2;
                height = bottomWidth;
            } else if (column == 2) {
                width = bottomWidth * 2 + (int) ScreenUtils.dip2px(mActivity, 10);
                height = bottomWidth;
            } else if (column == 1) {
                width = bottomWidth;
                height = height = mImageMaxWidth;
            }

            params.width = width;
            params.height = height;
            gridView.setLayoutParams(params);

            // The adapter receives the grid's computed width and height plus the single-image cap.
            QuestionAnswerImageAdapter adapter = new QuestionAnswerImageAdapter(mActivity, futureList, width, height, mImageMaxWidth);

            // The adapter may report a different size later, for instance once a lone image has
            // loaded, and the grid then takes that size; nothing happens when mActivity is null or
            // isFinish() is true.
            adapter.setImageParamListener((width1, height1) -> {
                if (mActivity == null || mActivity.isFinish()) {
                    return;
                }
                params.width = width1;
                params.height = height1;

                // Applying the params is posted to the grid's queue, and the activity is checked
                // again because it may finish before the posted task runs.
                gridView.post(() -> {
                    if (mActivity == null || mActivity.isFinish()) {
                        return;
                    }
                    gridView.setLayoutParams(params);
                });
            });

            gridView.setAdapter(adapter);
        }
    }

    /**
     * Hides the answer block and returns false when there is no answer; otherwise fills the
     * author, media, text, images and date and returns true.
     */
    private boolean initAnswer(QuestionAnswerVo vo) {

        QAAnswerVo qaAnswerVo = vo.getAnswerVo();

        if (qaAnswerVo == null) {
            llAnswer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llAnswer, View.GONE);
            return false;
        } else {
            llAnswer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llAnswer, View.VISIBLE);

        }

        // The avatar loads with the application context and header_teacher_question as
        // placeholder.
        ImageLoader.load(mActivity.getApplicationContext(), qaAnswerVo.getAnswerCreateByAvatar(), ivTeacherHead, R.mipmap.header_teacher_question);

        String name = qaAnswerVo.getAnswerCreateByName();
        // A null or empty name falls back to a fixed placeholder name.
        tvTeacherName.setText(TextUtils.isEmpty(name) ? "神秘人" : name);

        // Audio and video URL lists go to AnswerMediaManager together with their RecyclerViews.
        AnswerMediaManager.answerMediaShow(qaAnswerVo.getAudioUrls(), rv_audio, qaAnswerVo.getVideoUrls(), rv_video);

        final StringBuilder sb = new StringBuilder();
        List<TextImgVo> list;
        List<String> urls = new ArrayList<>();
        // Split the same way as the question: text is joined and images become URLs; the array
        // must not be null.
        list = qaAnswerVo.getAnswerContentArray();
        for (TextImgVo textImgVo : list) {
            if (textImgVo.isImage()) {
                urls.add(textImgVo.getContent());
            } else {
                sb.append(textImgVo.getContent());
            }
        }
        if (StringUtils.isBlank(sb.toString())) {
            tvAnswerContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAnswerContent, View.GONE);
        } else {
            tvAnswerContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAnswerContent, View.VISIBLE);
            tvAnswerContent.setTextLineSpace(12, 1.2f);
            // The answer text uses the same width as the question label.
            tvAnswerContent.setTextViewWidthPx(ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.getPixelSize(mActivity, R.dimen.edge_space) * 2);
            tvAnswerContent.setTextColor(R.color.color_333333);
            tvAnswerContent.setText(sb.toString());
        }
        showImages(urls, gridAnswerImage, false);
        tvAnswerTime.setText(TimeUtils.getFormatDate(qaAnswerVo.getAnswerCreateDate()));
        return true;
    }


    /**
     * Shows the like control with its count and selected state, or hides it when no statistics
     * exist.
     */
    private void initLike(QuestionAnswerVo questionAnswerVo) {
        //点赞

        QAStatisticsVo qaStatisticsVo = questionAnswerVo.getQaStatisticsVo();

        if (qaStatisticsVo == null) {
            llLike.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llLike, View.GONE);
            return;
        } else {
            llLike.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llLike, View.VISIBLE);
        }

        // The selector drawable goes in first so that the selected flag picks its liked or unliked
        // look.
        ivLike.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.thumb_selector));
        ivLike.setSelected(qaStatisticsVo.isSupported());
        txtLike.setCount(qaStatisticsVo.getSupportCustomerCount());
        txtLike.setTextSize(DimentionUtils.convertSpToPx(12));
        txtLike.setTextNormalColor(getContext().getResources().getColor(R.color.text_gray_color));

        // The listener runs first, then onLikeViewChange flips isSupported, so qaThumb receives
        // the new state. Example: unliked with a count of 5, a tap shows 6, sets isSupported to
        // true and sends true.
        llLike.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.onLikeViewClick();
            }
            onLikeViewChange(qaStatisticsVo);

            DataProvider.qaThumb(getContext(), questionAnswerVo, qaStatisticsVo.isSupported());
        });
    }


    /**
     * Liked: decrements the count and restores the static selector. Unliked: increments the count
     * and plays thumb_list once. It then flips the flag and the selected state. Any exception is
     * printed and the steps after it are skipped.
     */
    public void onLikeViewChange(QAStatisticsVo qaStatisticsVo) {
        try {
            if (qaStatisticsVo.isSupported()) {
                txtLike.minusCount();
                ivLike.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.thumb_selector));
            } else {
                txtLike.addCount();
                AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.thumb_list);
                ivLike.setImageDrawable(drawable);
                // One-shot makes the animation play once and stop on its last frame instead of
                // looping.
                drawable.setOneShot(true);
                drawable.start();
            }
            // The flag flips only after the count and drawable change, so the branch above tested
            // the old state.
            qaStatisticsVo.setIsSupported(!qaStatisticsVo.isSupported());
            ivLike.setSelected(qaStatisticsVo.isSupported());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like initLike but for favorites: collect_selector, isFavorite and
     * getFavoriteCustomerCount.
     */
    private void initCollect(QuestionAnswerVo questionAnswerVo) {
        //收藏

        QAStatisticsVo qaStatisticsVo = questionAnswerVo.getQaStatisticsVo();

        if (qaStatisticsVo == null) {
            llCollect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCollect, View.GONE);
            return;
        } else {
            llCollect.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCollect, View.VISIBLE);
        }

        ivCollect.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.collect_selector));
        ivCollect.setSelected(qaStatisticsVo.isFavorite());
        txtCollect.setCount(qaStatisticsVo.getFavoriteCustomerCount());
        txtCollect.setTextSize(DimentionUtils.convertSpToPx(12));
        txtCollect.setTextNormalColor(getContext().getResources().getColor(R.color.text_gray_color));

        // As with likes, the flip happens before qaCollect, so the request carries the new
        // favorite state.
        llCollect.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.onCollectViewClick();
            }
            onCollectViewChange(qaStatisticsVo);

            DataProvider.qaCollect(getContext(), questionAnswerVo, qaStatisticsVo.isFavorite());
        });
    }

    /**
     * Mirrors onLikeViewChange for favorites: adding increments the count and plays collect_list
     * once; removing decrements the count and restores collect_selector; then isFavorite flips.
     */
    public void onCollectViewChange(QAStatisticsVo qaStatisticsVo) {
        try {
            if (qaStatisticsVo.isFavorite()) {
                txtCollect.minusCount();
                ivCollect.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.collect_selector));
            } else {
                txtCollect.addCount();
                AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.collect_list);
                ivCollect.setImageDrawable(drawable);
                drawable.setOneShot(true);
                drawable.start();
            }
            qaStatisticsVo.setIsFavorite(!qaStatisticsVo.isFavorite());
            ivCollect.setSelected(qaStatisticsVo.isFavorite());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only defers to the superclass; no listeners or loads are released here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Callbacks for like and collect taps; the listener field is typed as
     * QuestionView.QuestionViewClickListener, not as this interface.
     */
    public interface QuestionViewClickListener {
        void onLikeViewClick();

        void onCollectViewClick();
    }
}
