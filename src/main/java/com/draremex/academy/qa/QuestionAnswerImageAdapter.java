/*
 * Drives a RecyclerView of question-and-answer entries in eight display modes chosen by
 * AdapterType: plain lists, lists with a spacer header, and detail pages. setData stores the list,
 * and in detail modes it marks element 0 as the original question and the rest as follow-ups.
 * getItemCount and getItemViewType place extra rows around the data, onCreateViewHolder picks a
 * holder subclass from the mode and view type, and onBindViewHolder maps each row position back to
 * a list index. Each holder binds its views once, inflates its optional stubs in init, and fills
 * text, images, score stars, thumb-up and collect controls in refresh. User actions go out through
 * the two listeners passed at construction, or open activities and dialogs through the owning
 * fragment.
 */
package com.draremex.academy.qa;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QAAnswerVo;
import com.draremex.academy.network.databean.QAStatisticsVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.service.AbsQAFetcherService;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.QAScoreDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.lzy.imagepicker.bean.ImageItem;

/**
 * Row layout depends on mType and on the first and last list elements, so any change to those
 * elements needs a notify call before RecyclerView reads counts and types again.
 */
public class QuestionAnswerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Resources mResources;
    private List<QuestionAnswerVo> mQAVos;
    private Activity mActivity;
    /**
     * May be null when the adapter is built through the shorter constructors; item clicks then
     * report nothing.
     */
    private final BaseQuestionAnswerFragment.OnListFragmentInteractionListener mListener;
    /**
     * May be null; each upload helper then shows a toast instead of reporting the change.
     */
    private final BaseQuestionAnswerFragment.OnUploadingListener mUploadingListener;
    private AdapterType mType;
    private Fragment mFragment;
    /**
     * Index into the fetcher's data list for the entry that a detail page shows. It is passed with
     * every appraisal and thumb-up upload, so the listener can update that source entry as well.
     */
    private int mSourceIndexForDetail;
    private AbsQAFetcherService.FetcherBinder mFetcherBinder;

    public void setSourceIndexForDetail(int index) {
        mSourceIndexForDetail = index;
    }

    /**
     * Reads from the fetcher's list, not from mQAVos, so setFetcherBinder and
     * setSourceIndexForDetail must both have been called first.
     */
    public QuestionAnswerVo getSourceForDetail() {
        return mFetcherBinder.getData().get(mSourceIndexForDetail);
    }

    public int getSourceIndexForDetail() {
        return mSourceIndexForDetail;
    }

    public void setFetcherBinder(AbsQAFetcherService.FetcherBinder fetcherBinder) {
        mFetcherBinder = fetcherBinder;
    }

    /**
     * DETAIL and the three *_DETAIL values select the detail layout (see isDetail). The other four
     * values are list layouts, and of those RESPONDED and TO_RESPOND add a header row.
     */
    public enum AdapterType {
        NORMAL, DETAIL, RESPONDED, TO_RESPOND, COLLECTED, RESPONDED_DETAIL, TO_RESPOND_DETAIL, COLLECTED_DETAIL
    }

    /**
     * Detail-mode view types use 0 to 4 and list-mode types use 10 and 11, so a single
     * getItemViewType value cannot mean both.
     */
    private static final int DETAIL_TYPE_NORMAL = 0; // 非追问条目
    private static final int DETAIL_TYPE_FURTHER = 1; // 追问条目
    private static final int DETAIL_TYPE_FURTHER_TAG = 2; // 追问标签
    private static final int DETAIL_TYPE_FURTHER_BTN = 3; // 追问按钮
    private static final int DETAIL_TYPE_FOOT = 4; // head/foot
    private static final int TYPE_NORMAL = 10;
    private static final int TYPE_HEAD = 11;


    public QuestionAnswerImageAdapter(Fragment fragment, AdapterType type) {
        this(fragment, type, null);
    }

    public QuestionAnswerImageAdapter(Fragment fragment, AdapterType type, BaseQuestionAnswerFragment.OnListFragmentInteractionListener listener) {
        this(fragment, type, listener, null);
    }

    /**
     * Resources and the activity are read from the fragment here, so the fragment must already be
     * attached. The list starts empty until setData is called.
     */
    public QuestionAnswerImageAdapter(Fragment fragment, AdapterType type, BaseQuestionAnswerFragment.OnListFragmentInteractionListener listener, BaseQuestionAnswerFragment.OnUploadingListener uploadingListener) {
        mResources = fragment.getResources();
        mActivity = fragment.getActivity();
        mFragment = fragment;
        mType = type;
        mListener = listener;
        mUploadingListener = uploadingListener;
        mQAVos = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear after the
     * next notify. In detail modes the list must hold at least one element, because element 0 is
     * read unconditionally and marked PRIMITIVE while every later element is marked FURTHER.
     */
    public void setData(List<QuestionAnswerVo> QAVos) {
        mQAVos = QAVos;
        if (isDetail()) {
            mQAVos.get(0).setType(QuestionAnswerVo.Type.PRIMITIVE);
            for (int i = 1; i < mQAVos.size(); i++) {
                mQAVos.get(i).setType(QuestionAnswerVo.Type.FURTHER);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Every data row uses item_question_and_answer. The holder class depends on mType, and in
     * modes with extra rows it also depends on viewType. NORMAL and COLLECTED ignore viewType
     * because they have no header or extra rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_and_answer, parent, false);
        RecyclerView.ViewHolder holder = null;
        switch (mType) {
            case NORMAL:
                holder = new QAViewHolder(view);
                break;
            case DETAIL:
            case RESPONDED_DETAIL:
            case TO_RESPOND_DETAIL:
            case COLLECTED_DETAIL:
                switch (viewType) {
                    // A viewType of -1 is handled the same way as a data row.
                    case -1:
                    case DETAIL_TYPE_NORMAL:
                    case DETAIL_TYPE_FURTHER:
                        if (mType == AdapterType.DETAIL) {
                            holder = new QADetailViewHolder(view);
                        } else if (mType == AdapterType.RESPONDED_DETAIL) {
                            holder = new QARespondedDetailViewHolder(view);
                        } else if (mType == AdapterType.TO_RESPOND_DETAIL) {
                            holder = new QAToRespondDetailViewHolder(view);
                        } else if (mType == AdapterType.COLLECTED_DETAIL) {
                            holder = new QACollectedDetailViewHolder(view);
                        }
                        break;
                    // The tag and button rows use their own layouts; the foot is a blank spacer
                    // view.
                    case DETAIL_TYPE_FURTHER_TAG:
                        holder = new QAFurtherTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_detail_further_tag, parent, false));
                        break;
                    case DETAIL_TYPE_FURTHER_BTN:
                        holder = new QAFurtherBtnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_detail_further_btn, parent, false));
                        break;
                    case DETAIL_TYPE_FOOT:
                        holder = new QAHeadOrFootViewHolder(getFootView());
                        break;
                }
                break;
            // In RESPONDED and TO_RESPOND, position 0 is TYPE_HEAD, a spacer, and every other row
            // is a data row.
            case RESPONDED:
                switch (viewType) {
                    case TYPE_NORMAL:
                        holder = new QARespondedViewHolder(view);
                        break;
                    case TYPE_HEAD:
                        holder = new QAHeadOrFootViewHolder(getHeadView());
                        break;
                }
                break;
            case TO_RESPOND:
                switch (viewType) {
                    case TYPE_NORMAL:
                        holder = new QAToRespondViewHolder(view);
                        break;
                    case TYPE_HEAD:
                        holder = new QAHeadOrFootViewHolder(getHeadView());
                        break;
                }
                break;
            case COLLECTED:
                holder = new QACollectedViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Only BaseQAViewHolder rows and the further tag carry data; the button, head and foot rows
     * need no binding. In list modes that have a header, the position is reduced by one, so row 1
     * shows mQAVos.get(0).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseQAViewHolder) {
            if (!isDetail()) {
                if (mType == AdapterType.RESPONDED || mType == AdapterType.TO_RESPOND) {
                    position--;
                }
                ((BaseQAViewHolder) holder).updateDataItem(mQAVos.get(position), position);
                ((BaseQAViewHolder) holder).refresh();
            } else { // mType is fit for DETAIL
                // Detail rows: position 0 is the original question. Follow-up rows are bound from
                // mQAVos at position - 1, which skips the tag row, and rows after the last
                // follow-up (the button when enabled, then the foot) are not bound. Example with
                // three entries, tag and button: rows 0 to 5 are question, tag, follow-up,
                // follow-up, button and foot, and rows 2 and 3 show mQAVos.get(1) and
                // mQAVos.get(2).
                if (position == 0) { // 0 is for $DETAIL_TYPE_NORMAL
                    ((BaseQAViewHolder) holder).updateDataItem(mQAVos.get(position), position);
                    ((BaseQAViewHolder) holder).refresh();
                } else if ((!isFurtherBtnEnabled() && position > 1 && position < getItemCount() - 1) || (position > 1 && position < getItemCount() - 2)) { // skips the further tag, the further button and the foot
                    ((BaseQAViewHolder) holder).updateDataItem(mQAVos.get(position - 1), position - 1); // position -1 is exclude $DETAIL_TYPE_FURTHER_TAG
                    ((BaseQAViewHolder) holder).refresh();
                }
            }
        } else if (holder instanceof QAFurtherTagViewHolder) {
            ((QAFurtherTagViewHolder) holder).refresh();
        }
    }

    /**
     * Counts data rows plus extra rows. In detail mode it is the entries, plus one for the tag and
     * one for the button when each is enabled, plus the foot. An empty list therefore still yields
     * one foot row, and three entries with both extras give 6. In list mode it is the entries,
     * plus one header for RESPONDED and TO_RESPOND.
     */
    @Override
    public int getItemCount() {
        int itemNum;
        if (isDetail()) {
            if ((itemNum = mQAVos.size()) > 0) {
                if (isFurtherTagEnabled()) {
                    itemNum++;
                }
                if (isFurtherBtnEnabled()) {
                    itemNum++;
                }
            }
            itemNum++; // add foot
        } else {
            itemNum = mQAVos.size();
            if (mType == AdapterType.RESPONDED || mType == AdapterType.TO_RESPOND) {
                itemNum++; // add header
            }
        }
        return itemNum;
    }

    /**
     * Must agree with getItemCount and with the index mapping in onBindViewHolder. In detail mode
     * with the tag enabled, row 1 is the tag and the last one or two rows are the button and the
     * foot. Without the tag, every row except the button and the foot keeps DETAIL_TYPE_NORMAL.
     * For three entries with tag and button, a count of 6 puts the button at 4 and the foot at 5.
     */
    @Override
    public int getItemViewType(int position) {
        int type = DETAIL_TYPE_NORMAL;
        if (isDetail()) {
            if (isFurtherTagEnabled()) {
                switch (position) {
                    case 0:
                        type = DETAIL_TYPE_NORMAL;
                        break;
                    case 1:
                        type = DETAIL_TYPE_FURTHER_TAG;
                        break;
                    default:
                        if (position == getItemCount() - 2 && isFurtherBtnEnabled()) {
                            type = DETAIL_TYPE_FURTHER_BTN;
                        } else if (position == getItemCount() - 1) {
                            type = DETAIL_TYPE_FOOT;
                        } else {
                            type = DETAIL_TYPE_FURTHER;
                        }
                        break;
                }
            } else if (position == getItemCount() - 2 && isFurtherBtnEnabled()) {
                type = DETAIL_TYPE_FURTHER_BTN;
            } else if (position == getItemCount() - 1) {
                type = DETAIL_TYPE_FOOT;
            }
        } else {
            if ((mType == AdapterType.RESPONDED || mType == AdapterType.TO_RESPOND) && position == 0) {
                type = TYPE_HEAD;
            } else {
                type = TYPE_NORMAL;
            }
        }
        return type;
    }

    /**
     * The tag row exists only when the first entry's question reports follow-ups and is answered.
     * An empty list, a null first entry or a null question gives false.
     */
    private boolean isFurtherTagEnabled() {
        if (!ListUtils.isEmpty(mQAVos)) {
            QuestionAnswerVo qaVo = mQAVos.get(0);
            if (qaVo != null) {
                QuestionVo questionVo = qaVo.getQuestionVo();
                if (questionVo != null) {
                    return questionVo.isFurtherQueExist() && questionVo.isAnswered();
                }
            }
        }
        return false;
    }

    /**
     * The button row requires that the first question is the user's own, that its source type is
     * not 4, and that the last entry's question is answered. For example, a list whose last
     * follow-up is still unanswered has no button row.
     */
    private boolean isFurtherBtnEnabled() {
        if (!ListUtils.isEmpty(mQAVos)) {
            QuestionAnswerVo qaVo = mQAVos.get(0);
            if (qaVo != null) {
                QuestionVo questionVo = qaVo.getQuestionVo();
                if (questionVo != null) {
                    return questionVo.getQuestionSourceType() != 4 && questionVo.isMyQuestion() && mQAVos.get(mQAVos.size() - 1).getQuestionVo().isAnswered();
                }
            }
        }
        return false;
    }

    /**
     * The row layout, the score controls and the thumb-up upload all branch on this check.
     */
    public boolean isDetail() {
        return mType == AdapterType.DETAIL || mType == AdapterType.RESPONDED_DETAIL || mType == AdapterType.TO_RESPOND_DETAIL || mType == AdapterType.COLLECTED_DETAIL;
    }

    public AdapterType getType() {
        return mType;
    }

    /**
     * Shared base for every data row. The constructor binds views, collects the stars and calls
     * init once, and onBindViewHolder then calls updateDataItem and refresh on each bind.
     * Subclasses add optional parts in init by inflating stubs, and add per-item content in
     * refresh after calling super.
     */
    public abstract class BaseQAViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        protected int mQuestionLineSpacing;
        protected int mAnswerLineSpacing;
        /**
         * Index of the bound entry within mQAVos, after the header or tag offset has been removed;
         * it is sent back with item clicks and uploads.
         */
        public int mDataItemIndex;
        public int mMaxLinesQuestion;
        public int mMaxLinesAnswer;
        public QuestionAnswerVo mDataItem;
        public QuestionVo mQuestionVo;
        public QAAnswerVo mAnswerVo;
        public QAStatisticsVo mStatisticsVo;
        /**
         * Question and answer text with HTML tags removed; the question text is kept so that the
         * edit action can reuse it.
         */
        public String mQuestionContentParsed;
        public String mAnswerContentParsed;
        @BindView(R.id.mine_tag_stub)
        ViewStub mMineTagStub;
        @BindView(R.id.question)
        TextView mQuestion;
        @BindView(R.id.further_info)
        TextView mFurtherInfo;
        @BindView(R.id.q_img_area)
        RecyclerView mQImgArea;
        @BindView(R.id.q_edit_stub)
        ViewStub mQEditStub;
        @BindView(R.id.q_center_info)
        ViewStub mQCenterInfoStub;
        @BindView(R.id.responder_icon)
        ImageView mResponderIcon;
        @BindView(R.id.responder_name)
        TextView mResponderName;
        @BindView(R.id.a_info_time)
        ViewStub mAInfoTimeStub;
        @BindView(R.id.area_answer)
        RelativeLayout mAreaAnswer;
        @BindView(R.id.answer)
        TextView mAnswer;
        @BindView(R.id.a_img_area)
        RecyclerView mAImgArea;
        @BindView(R.id.area_collect_thumbup)
        LinearLayout mAreaCollectThumbup;
        @BindView(R.id.score_result)
        LinearLayout mScoreResult;
        @BindView(R.id.score_button)
        ImageView mScoreButton;
        @BindView(R.id.star1)
        ImageView mStar1;
        @BindView(R.id.star2)
        ImageView mStar2;
        @BindView(R.id.star3)
        ImageView mStar3;
        @BindView(R.id.star4)
        ImageView mStar4;
        @BindView(R.id.star5)
        ImageView mStar5;

        /**
         * The five score stars in order, so star i stands for a score greater than i.
         */
        public final List<ImageView> mStars;
        @BindView(R.id.collect_stub)
        ViewStub mCollectStub;
        @BindView(R.id.area_thumbup)
        View mAreaThumbup;
        @BindView(R.id.thumb_up)
        TextView mThumbUp;
        @BindView(R.id.waiting_for_answer)
        TextView mWaitingTip;

        /**
         * These fields are filled only by subclasses that inflate the matching stub in init; other
         * subclasses leave them null, so code touching them belongs in those subclasses.
         */
        TextView mMineTag;
        TextView mQEdit;
        TextView mQInfoTime;
        TextView mQInfoSubjectTags;
        TextView mQInfoRelatedExams;
        TextView mAInfoTime;
        View mAreaCollect;
        TextView mCollect;
        LinearLayout mAreaQInfoRelated;

        public BaseQAViewHolder(View view) {
            super(view);
            mView = view;
            // Binding has to come first, because the star fields stay null until ButterKnife fills
            // them.
            ButterKnife.bind(this, mView);
            mStars = new ArrayList<>();
            mStars.add(mStar1);
            mStars.add(mStar2);
            mStars.add(mStar3);
            mStars.add(mStar4);
            mStars.add(mStar5);
            // init is called from this constructor, so subclass overrides run before the subclass
            // constructor bodies. They can rely only on bound views and on fields of the outer
            // adapter.
            init();
        }

        /**
         * Reads the line limits and spacings used by subclasses and by refresh. A ViewStub can be
         * inflated only once, so stubs are inflated here and not on each bind.
         */
        protected void init() {
            mMaxLinesQuestion = mActivity.getResources().getInteger(R.integer.qa_question_maxlines);
            mMaxLinesAnswer = mActivity.getResources().getInteger(R.integer.qa_answer_maxlines);
            mQuestionLineSpacing = mActivity.getResources().getDimensionPixelSize(R.dimen.qa_item_q_question_line_spacing);
            mAnswerLineSpacing = mActivity.getResources().getDimensionPixelSize(R.dimen.qa_item_a_answer_line_spacing);
            if (onMineTagEnabled()) {
                mMineTag = (TextView) mMineTagStub.inflate();
            }
        }

        /**
         * Subclasses return true to inflate and show the mine tag; the base leaves it off.
         */
        protected boolean onMineTagEnabled() {
            return false;
        }

        /**
         * Only stores references; the views change only when refresh runs afterwards.
         */
        protected void updateDataItem(QuestionAnswerVo dataItem, int dataItemIndex) {
            mDataItem = dataItem;
            mQuestionVo = mDataItem.getQuestionVo();
            mAnswerVo = mDataItem.getAnswerVo();
            mStatisticsVo = mDataItem.getQaStatisticsVo();
            mDataItemIndex = dataItemIndex;
        }

        /**
         * Selects the first score stars and clears the rest, so the score is expected to lie from
         * 0 to 5. Example: score 3 selects stars 0 to 2 and clears stars 3 and 4.
         */
        private void updateScoreStars() {
            for (int i = 0; i < mAnswerVo.getAnswerScore(); ++i) {
                mStars.get(i).setSelected(true);
            }
            for (int i = mAnswerVo.getAnswerScore(); i < 5; ++i) {
                mStars.get(i).setSelected(false);
            }
        }

        /**
         * This and the two upload helpers below report a change with the current entry index. The
         * appraisal and thumb-up helpers also send mSourceIndexForDetail, and the thumb-up helper
         * sends whether the adapter is in detail mode. Without an uploading listener each helper
         * shows a short toast and sends nothing.
         */
        private void uploadAppraisal(int score, String content) {
            if (mUploadingListener == null) {
                ToastAlone.shortToast("请检查网络状态");
            } else {
                mUploadingListener.onAppraisalUploading(mAnswerVo.getAnswerId(), content, score, mDataItemIndex, mSourceIndexForDetail);
            }
        }

        private void uploadThumbUp(boolean isEnabled) {
            if (mUploadingListener == null) {
                ToastAlone.shortToast("请检查网络状态");
            } else {
                mUploadingListener.onThumbupUploading(mQuestionVo.getQuestionId(), isEnabled, mDataItemIndex, mSourceIndexForDetail, isDetail());
            }
        }

        protected void uploadCollect(boolean isEnabled) {
            if (mUploadingListener == null) {
                ToastAlone.shortToast("请检查网络状态");
            } else {
                mUploadingListener.onCollectUploading(mQuestionVo.getQuestionId(), isEnabled, mDataItemIndex);
            }
        }

        /**
         * Collects only the image parts of the content into picker items and lays them out in a
         * grid with one column per image, so three images share one row. When there are no images
         * the grid is left untouched, and callers hide it in that case.
         */
        public void refreshImgGrid(RecyclerView imgGrid, List<TextImgVo> list) {
            List<ImageItem> items = new ArrayList<>();
            for (TextImgVo item : list) {
                if (QuestionAnswerVo.getContentType(item) == QuestionAnswerVo.ContentType.IMG) {
                    ImageItem imgItem = new ImageItem();
                    imgItem.path = item.getContent();
                    items.add(imgItem);
                }
            }
            if (!items.isEmpty()) {
                GridLayoutManager manager = new GridLayoutManager(mActivity, items.size());
                imgGrid.setLayoutManager(manager);
                // Holders are reused, so the spacing decoration is added only on the first bind;
                // adding it on every bind would stack the gaps.
                if (imgGrid.getItemDecorationCount() == 0) {
                    imgGrid.addItemDecoration(new QustionAnswerImageItemDecoration(mActivity.getResources().getDimensionPixelOffset(R.dimen.qa_img_grid_spacing)));
                }
                // The width given to the image adapter is the screen width less the content margin
                // on each side.
                int width = CommonUtils.getScreenSize(mActivity)[0] - mActivity.getResources().getDimensionPixelSize(R.dimen.qa_item_content_margin_lr) * 2;
                QuestionImagePickerAdapter adapter = new QuestionImagePickerAdapter(mActivity, items, items.size());
                adapter.disableAdding(true);
                adapter.setMaxWidth(width);
                adapter.setOnItemClickListener(new QuestionImagePickerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping an image opens the preview with the whole list and the tapped
                        // position, with deleting turned off.
                        Intent intentPreview = new Intent(mActivity, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", (Serializable) items);
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, false);
                        mFragment.startActivity(intentPreview);
                    }
                });
                imgGrid.setAdapter(adapter);
            }
        }

        /**
         * Skips image loading once the activity is finishing; otherwise it loads the responder
         * avatar and passes the default portrait drawable.
         */
        public void refreshAvatarIcon() {
            if (!mActivity.isFinishing()) {
                ImageLoader.loadNoCrop(mActivity, mAnswerVo.getAnswerCreateByAvatar(), R.drawable.default_teacher_protrait, mResponderIcon);
            }
        }

        /**
         * Treats the string as milliseconds since the epoch and formats it in the device's default
         * time zone. An empty string yields an empty result, and a non-numeric one makes
         * Long.valueOf throw.
         */
        public String getTimeStr(String timestamps) {
            String time;
            if (TextUtils.isEmpty(timestamps)) {
                time = "";
            } else {
                Date date = new Date(Long.valueOf(timestamps));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                time = sdf.format(date);
            }
            return time;
        }

        /**
         * Score controls appear only in detail mode and not for source type 4. An unrated answer
         * (score 0) shows the rating button to the question's owner and nothing to other users; a
         * rated answer shows the stars.
         */
        public void refreshScoreState() {
            if (!isDetail() || mQuestionVo.getQuestionSourceType() == 4) {
                mScoreResult.setVisibility(View.GONE);
                mScoreButton.setVisibility(View.GONE);
            } else {
                if (mAnswerVo.getAnswerScore() == 0) {
                    if (mQuestionVo.isMyQuestion()) {
                        mScoreResult.setVisibility(View.GONE);
                        mScoreButton.setVisibility(View.VISIBLE);
                        mScoreButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                AnalyzeUtils.event("问答_评价按钮");
                                // After a score is submitted, the button is swapped for the result
                                // row and the rating is uploaded. The stars themselves are set
                                // only on a later bind that sees a non-zero score.
                                QAScoreDialog dialogRating = QAScoreDialog.newDialog(new QAScoreDialog.ScoreRatingListener() {
                                    @Override
                                    public void onScoreSubmit(int score, String appraisal) {
                                        mScoreButton.setVisibility(View.GONE);
                                        mScoreResult.setVisibility(View.VISIBLE);
                                        uploadAppraisal(score, appraisal);
                                    }
                                });
                                FragmentManager fm = mFragment.getFragmentManager();
                                // Shows the dialog through the VdsAgent hook when it is a
                                // DialogFragment and directly otherwise; either way it is tagged
                                // score_button in the fragment's manager.
                                if (!(dialogRating instanceof DialogFragment)) {
                                    dialogRating.show(fm, "score_button");
                                } else {
                                    VdsAgent.showDialogFragment((DialogFragment) dialogRating, fm, "score_button");
                                }
                            }
                        });
                    } else {
                        mScoreResult.setVisibility(View.GONE);
                        mScoreButton.setVisibility(View.GONE);
                    }
                } else {
                    mScoreResult.setVisibility(View.VISIBLE);
                    mScoreButton.setVisibility(View.GONE);
                    updateScoreStars();
                }
            }
        }

        /**
         * Runs after the selection has been toggled, and uses the stored count and state from the
         * last bind, which are not updated. The count is adjusted by one only when the selection
         * differs from the stored state. A result of 0 shows the label instead.
         */
        protected void refreshCollect() {
            String collect;
            // Example: a stored count of 4, not a favorite, now selected gives 5. A stored count
            // of 1 as a favorite, now cleared, gives 0 and the label text.
            int count = mStatisticsVo.getFavoriteCustomerCount();
            if (mCollect.isSelected() && !mStatisticsVo.isFavorite()) {
                count++;
            } else if (!mCollect.isSelected() && mStatisticsVo.isFavorite()) {
                count--;
            }
            if (count == 0) {
                collect = mFragment.getString(R.string.qa_answer_collect);
            } else {
                collect = String.valueOf(count);
            }
            mCollect.setText(collect);
        }

        /**
         * Fills the parts common to every data row; subclasses call it first and then set their
         * own parts.
         */
        protected void refresh() {
            if (onMineTagEnabled()) {
                // The mine tag shows only for the user's own questions, and in detail mode only on
                // the original question row.
                mMineTag.setVisibility((isDetail() && mDataItem.getType() != QuestionAnswerVo.Type.PRIMITIVE) || !mQuestionVo.isMyQuestion() ? View.GONE : View.VISIBLE);
            }
            int icon;
            // The type icon is passed with position 0 into the question text; entries of any other
            // type get icon 0.
            switch (mDataItem.getType()) {
                case PRIMITIVE:
                    icon = R.drawable.qa_question_type_tag_ask;
                    break;
                case FURTHER:
                    icon = R.drawable.qa_question_type_tag_further;
                    break;
                default:
                    icon = 0;
                    break;
            }
            mQuestionContentParsed = StringUtils.delHtmlTags(mQuestionVo.getQuestionContent());
            mQuestion.setText(CommonUtils.getSpannableImgString(mActivity, mQuestionContentParsed, new int[]{icon}, new int[]{0}, false, mQuestionLineSpacing));
            // An unanswered question hides the answer area and the collect and thumb-up area, and
            // shows the waiting tip instead.
            if (!mQuestionVo.isAnswered()) {
                mAreaAnswer.setVisibility(View.GONE);
                mAreaCollectThumbup.setVisibility(View.GONE);
                mWaitingTip.setVisibility(View.VISIBLE);
                String waitForAnswer = mActivity.getString(R.string.qa_waiting_for_answer, mStatisticsVo.getWaitForAnswerCount());
                int color = mActivity.getResources().getColor(R.color.qa_waiting_info_highlight);
                // The count is highlighted from character 5 for as many characters as it has
                // digits, so a count of 12 colours characters 5 and 6 (end index 7, exclusive).
                // This relies on the formatted string placing the number at index 5.
                int startIndex = 5;
                int endIndex = startIndex + String.valueOf(mStatisticsVo.getWaitForAnswerCount()).length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                mWaitingTip.setText(CommonUtils.getSpannableString(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, waitForAnswer));
            } else {
                mAreaAnswer.setVisibility(View.VISIBLE);
                mAreaCollectThumbup.setVisibility(View.VISIBLE);
                mWaitingTip.setVisibility(View.GONE);
                // From here on mAnswerVo is used without a null check, so an answered question is
                // expected to carry an answer.
                refreshAvatarIcon();
                refreshScoreState();
                // An empty responder name falls back to a default string; any other name gets a
                // suffix string appended.
                mResponderName.setText(TextUtils.isEmpty(mAnswerVo.getAnswerCreateByName()) ? mActivity.getString(R.string.qa_answer_responder_name_default) : mAnswerVo.getAnswerCreateByName() + mActivity.getString(R.string.qa_answer_responder_name_teacher_tail));
                mAnswerContentParsed = StringUtils.delHtmlTags(mAnswerVo.getAnswerContent());
                // In RESPONDED and RESPONDED_DETAIL, an unread question puts a new-marker image at
                // the start of the answer text; other cases show the plain text.
                int[] showNew = new int[]{(mType == AdapterType.RESPONDED || mType == AdapterType.RESPONDED_DETAIL) && !mQuestionVo.isRead() ? 1 : 0};
                mAnswer.setText(showNew[0] == 0 ? mAnswerContentParsed : CommonUtils.getSpannableImgString(mActivity, mAnswerContentParsed, new int[]{R.drawable.common_icon_new}, new int[]{0}, false, mAnswerLineSpacing));
                // Shows the support count, or a label when the count is zero.
                mThumbUp.setText(mStatisticsVo.getSupportCustomerCount() == 0 ? mActivity.getString(R.string.qa_answer_thumb_up) : String.valueOf(mStatisticsVo.getSupportCustomerCount()));
                mThumbUp.setSelected(mStatisticsVo.isSupported());

                // Tapping flips the selected state and uploads the new state; the count text stays
                // as it is until the next bind.
                mAreaThumbup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mThumbUp.setSelected(!mThumbUp.isSelected());
                        uploadThumbUp(mThumbUp.isSelected());
                    }
                });
            }
            // question img area
            if (QuestionAnswerVo.containsImages(mQuestionVo.getQuestionContentArray())) {
                // The question and answer image grids are shown only when the content holds
                // images; the answer check also covers a null answer.
                mQImgArea.setVisibility(View.VISIBLE);
                refreshImgGrid(mQImgArea, mQuestionVo.getQuestionContentArray());
            } else {
                mQImgArea.setVisibility(View.GONE);
            }
            // answer img area
            if (mAnswerVo != null && QuestionAnswerVo.containsImages(mAnswerVo.getAnswerContentArray())) {
                mAImgArea.setVisibility(View.VISIBLE);
                refreshImgGrid(mAImgArea, mAnswerVo.getAnswerContentArray());
            } else {
                mAImgArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for NORMAL mode: clipped question and answer, a collect control, a follow-up count line,
     * and a click that reports the entry to mListener.
     */
    public class QAViewHolder extends BaseQAViewHolder {
        public QAViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mQuestion.setMaxLines(mMaxLinesQuestion);
            mAnswer.setMaxLines(mMaxLinesAnswer);
            // The collect stub is inflated once here; refresh only updates its text and state.
            mAreaCollect = mCollectStub.inflate();
            mCollect = (TextView) mAreaCollect.findViewById(R.id.collect);
        }

        @Override
        protected void refresh() {
            super.refresh();

            // The follow-up count line shows only when the question reports follow-ups.
            if (mQuestionVo.isFurtherQueExist()) {
                mFurtherInfo.setVisibility(View.VISIBLE);
                mFurtherInfo.setText(mResources.getString(R.string.qa_further_questions_info, mQuestionVo.getFurtherQuestionCount()));
            } else {
                mFurtherInfo.setVisibility(View.GONE);
            }
            mCollect.setText(mStatisticsVo.getFavoriteCustomerCount() == 0 ? mResources.getString(R.string.qa_answer_collect) : String.valueOf(mStatisticsVo.getFavoriteCustomerCount()));
            mCollect.setSelected(mStatisticsVo.isFavorite());

            // Listeners are set again on each bind. They read holder fields at click time, so they
            // act on whichever entry is bound then. The click toggles the selection, recomputes
            // the label through refreshCollect and uploads the new state.
            mAreaCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mCollect.setSelected(!mCollect.isSelected());
                    refreshCollect();
                    uploadCollect(mCollect.isSelected());
                }
            });

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (null != mListener) {
                        mListener.onListFragmentItemClick(mDataItem, mDataItemIndex);
                    }
                }
            });
        }

        @Override
        protected boolean onMineTagEnabled() {
            return true;
        }
    }

    /**
     * Row for RESPONDED mode: adds the answer time and a collect control to the center-info layout
     * of BaseQAMineViewHolder.
     */
    public class QARespondedViewHolder extends BaseQAMineViewHolder {

        public QARespondedViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mQuestion.setMaxLines(mMaxLinesQuestion);
            mAnswer.setMaxLines(mMaxLinesAnswer);
            mAreaCollect = mCollectStub.inflate();
            mCollect = (TextView) mAreaCollect.findViewById(R.id.collect);
            mAInfoTime = (TextView) mAInfoTimeStub.inflate();

            // Set once in init, because the listener reads mDataItem only at click time.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (null != mListener) {
                        mListener.onListFragmentItemClick(mDataItem, mDataItemIndex);
                    }
                }
            });
        }

        @Override
        protected void refresh() {
            super.refresh();

            mAInfoTime.setText(getTimeStr(String.valueOf(mAnswerVo.getAnswerCreateDate())));
            mCollect.setText(mStatisticsVo.getFavoriteCustomerCount() == 0 ? mResources.getString(R.string.qa_answer_collect) : String.valueOf(mStatisticsVo.getFavoriteCustomerCount()));
            mCollect.setSelected(mStatisticsVo.isFavorite());

            mAreaCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mCollect.setSelected(!mCollect.isSelected());
                    refreshCollect();
                    uploadCollect(mCollect.isSelected());
                }
            });
        }
    }

    /**
     * Row for COLLECTED mode: no collect stub is inflated, so mCollect stays null here. It shows
     * the answer time only when an answer exists.
     */
    public class QACollectedViewHolder extends BaseQAMineViewHolder {

        public QACollectedViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mQuestion.setMaxLines(mMaxLinesQuestion);
            mAnswer.setMaxLines(mMaxLinesAnswer);
            mAInfoTime = (TextView) mAInfoTimeStub.inflate();

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (null != mListener) {
                        mListener.onListFragmentItemClick(mDataItem, mDataItemIndex);
                    }
                }
            });
        }

        @Override
        protected void refresh() {
            super.refresh();

            if (mAnswerVo != null) {
                mAInfoTime.setText(getTimeStr(String.valueOf(mAnswerVo.getAnswerCreateDate())));
            }
        }

        @Override
        protected boolean onMineTagEnabled() {
            return true;
        }
    }

    /**
     * Row for TO_RESPOND mode: only the question is clipped, and there is no answer time or
     * collect control.
     */
    public class QAToRespondViewHolder extends BaseQAMineViewHolder {
        public QAToRespondViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mQuestion.setMaxLines(mMaxLinesQuestion);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (null != mListener) {
                        mListener.onListFragmentItemClick(mDataItem, mDataItemIndex);
                    }
                }
            });
        }
    }

    /**
     * Adds the center-info block, which holds the question time, the subject and source type
     * names, and an optional related line.
     */
    public class BaseQAMineViewHolder extends BaseQAViewHolder {
        public BaseQAMineViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();
            View centerInfo = mQCenterInfoStub.inflate();
            mQInfoTime = (TextView) centerInfo.findViewById(R.id.q_info_time);
            mQInfoSubjectTags = (TextView) centerInfo.findViewById(R.id.info_tags);
            mQInfoRelatedExams = (TextView) centerInfo.findViewById(R.id.info_related);
            mAreaQInfoRelated = (LinearLayout) centerInfo.findViewById(R.id.area_info_related);
        }

        @Override
        protected void refresh() {
            super.refresh();
            // The subject and the source type name are joined with two spaces.
            mQInfoTime.setText(mResources.getString(R.string.qa_center_info_time_header, getTimeStr(String.valueOf(mQuestionVo.getCreateDate()))));
            mQInfoSubjectTags.setText(mQuestionVo.getSubjectName() + "  " + mQuestionVo.getQuestionSourceTypeName());
            // The related row is hidden when the outline name is empty or null.
            if (TextUtils.isEmpty(mQuestionVo.getOutlineName())) {
                mAreaQInfoRelated.setVisibility(View.GONE);
            } else {
                mAreaQInfoRelated.setVisibility(View.VISIBLE);
                mQInfoRelatedExams.setText(mQuestionVo.getOutlineName());
            }
        }
    }

    /**
     * Original or follow-up row in DETAIL mode; it adds an edit action for the user's own
     * unanswered questions.
     */
    public class QADetailViewHolder extends BaseQAViewHolder {
        public QADetailViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mQEdit = (TextView) (mQEditStub.inflate());
        }

        @Override
        protected void refresh() {
            super.refresh();
            if (mQuestionVo.isMyQuestion() && !mQuestionVo.isAnswered()) {
                mQEdit.setVisibility(View.VISIBLE);
                mQEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        AnalyzeUtils.event("问答_编辑按钮");
                        // Passes the current text and image paths to the editor in UPDATING mode
                        // under request code 2, so the result comes back to the fragment.
                        List<TextImgVo> data = mQuestionVo.getQuestionContentArray();
                        List<ImageItem> imgItems = new ArrayList<>();
                        for (TextImgVo textImgVo : data) {
                            if (QuestionAnswerVo.getContentType(textImgVo) == QuestionAnswerVo.ContentType.IMG) {
                                ImageItem item = new ImageItem();
                                item.path = textImgVo.getContent();
                                imgItems.add(item);
                            }
                        }
                        mFragment.startActivityForResult(QuestionAnswerAddingActivity.newIntent(mActivity, mQuestionVo.getQuestionId(), QuestionAnswerAddingActivity.SubmitType.UPDATING, 0, mQuestionContentParsed, imgItems), 2);
                        mActivity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                    }
                });
            } else {
                mQEdit.setVisibility(View.GONE);
            }
        }

        @Override
        protected boolean onMineTagEnabled() {
            return true;
        }
    }

    /**
     * Detail row for RESPONDED_DETAIL; it shows the answer time when an answer exists.
     */
    public class QARespondedDetailViewHolder extends BaseQAMineViewHolder {
        public QARespondedDetailViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mAInfoTime = (TextView) mAInfoTimeStub.inflate();
        }

        @Override
        protected void refresh() {
            super.refresh();
            if (mAnswerVo != null) {
                mAInfoTime.setText(getTimeStr(String.valueOf(mAnswerVo.getAnswerCreateDate())));
            }
        }
    }

    /**
     * Same as the responded detail row, with the mine tag turned on.
     */
    public class QACollectedDetailViewHolder extends QARespondedDetailViewHolder {
        public QACollectedDetailViewHolder(View view) {
            super(view);
        }

        @Override
        protected boolean onMineTagEnabled() {
            return true;
        }
    }

    /**
     * Detail row for TO_RESPOND_DETAIL: the edit action shows for any unanswered question, without
     * the ownership check that QADetailViewHolder makes.
     */
    public class QAToRespondDetailViewHolder extends BaseQAMineViewHolder {
        public QAToRespondDetailViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            super.init();

            mQEdit = (TextView) (mQEditStub.inflate());
        }

        @Override
        protected void refresh() {
            super.refresh();
            if (!mQuestionVo.isAnswered()) {
                mQEdit.setVisibility(View.VISIBLE);
                mQEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        AnalyzeUtils.event("问答_编辑按钮");
                        List<TextImgVo> data = mQuestionVo.getQuestionContentArray();
                        List<ImageItem> imgItems = new ArrayList<>();
                        for (TextImgVo textImgVo : data) {
                            if (QuestionAnswerVo.getContentType(textImgVo) == QuestionAnswerVo.ContentType.IMG) {
                                ImageItem item = new ImageItem();
                                item.path = textImgVo.getContent();
                                imgItems.add(item);
                            }
                        }
                        mFragment.startActivityForResult(QuestionAnswerAddingActivity.newIntent(mActivity, mQuestionVo.getQuestionId(), QuestionAnswerAddingActivity.SubmitType.UPDATING, 0, mQuestionContentParsed, imgItems), 2);
                        mActivity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                    }
                });
            } else {
                mQEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row above the follow-ups that shows how many there are, read from the first entry's
     * question.
     */
    public class QAFurtherTagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.further_tag)
        TextView mFurtherTag;

        public QAFurtherTagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Filled once at creation and again on each bind, so the count follows data changes.
            // The row exists only when isFurtherTagEnabled found a first entry with a question, so
            // the get(0) chain has data to read.
            refresh();
        }

        public void refresh() {
            mFurtherTag.setText(mResources.getString(R.string.qa_detail_further_tag, mQAVos.get(0).getQuestionVo().getFurtherQuestionCount()));
        }
    }

    /**
     * Button row near the end of a detail list that starts a new follow-up question.
     */
    public class QAFurtherBtnViewHolder extends RecyclerView.ViewHolder {
        private TextView mBtn;

        public QAFurtherBtnViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root is used directly as the button, so
            // item_qa_detail_further_btn must have a TextView as its root.
            mBtn = (TextView) itemView;
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("问答_继续追问");
                    appendQuestion();
                }
            });
        }

        /**
         * Asks for the service status first and acts in the callback. That callback can arrive
         * after the fragment has been removed, and then nothing happens; nothing happens for a
         * null status either. Type 0 opens the editor in FURTHERING mode for the first question
         * under request code 1. Types 1 to 3 show a single-button message dialog in the child
         * fragment manager, and any other type does nothing.
         */
        private void appendQuestion() {
            DataProvider.qaStatus(mActivity, new DataProvider.OnRespondListener<QaServiceStatusVo>() {
                @Override
                public void onSuccess(QaServiceStatusVo qaServiceStatusVo) {
                    if (mFragment.isAdded() && qaServiceStatusVo != null) {
                        CommonDialog dialogCommon = CommonDialog.create();
                        switch (qaServiceStatusVo.getType()) {
                            case 0:
                                if (mQAVos != null && !mQAVos.isEmpty()) {
                                    QuestionAnswerVo qaVo = mQAVos.get(0);
                                    if (qaVo != null) {
                                        QuestionVo questionVo = qaVo.getQuestionVo();
                                        if (questionVo != null) {
                                            int questionId = questionVo.getQuestionId();
                                            mFragment.startActivityForResult(QuestionAnswerAddingActivity.newIntent(mActivity, questionId, QuestionAnswerAddingActivity.SubmitType.FURTHERING), 1);
                                        }
                                    }
                                }
                                break;
                            case 1: {
                                CommonDialog dialogNotPaid = dialogCommon.setMessage(mActivity.getString(R.string.qa_answer_ask_not_paid)).setBtnType(CommonDialog.BtnType.SINGLE);
                                FragmentManager childFragmentManager = mFragment.getChildFragmentManager();
                                if (!(dialogNotPaid instanceof DialogFragment)) {
                                    dialogNotPaid.show(childFragmentManager, "not paid");
                                } else {
                                    VdsAgent.showDialogFragment((DialogFragment) dialogNotPaid, childFragmentManager, "not paid");
                                }
                                break;
                            }
                            case 2: {
                                CommonDialog dialogNoService = dialogCommon.setMessage(mActivity.getString(R.string.qa_answer_ask_no_service)).setBtnType(CommonDialog.BtnType.SINGLE);
                                FragmentManager childFragmentManager = mFragment.getChildFragmentManager();
                                if (!(dialogNoService instanceof DialogFragment)) {
                                    dialogNoService.show(childFragmentManager, "not service");
                                } else {
                                    VdsAgent.showDialogFragment((DialogFragment) dialogNoService, childFragmentManager, "not service");
                                }
                                break;
                            }
                            case 3: {
                                // The limit taken from the status is formatted into the message
                                // string.
                                CommonDialog dialogNoServiceCount = dialogCommon.setMessage(String.format(mActivity.getString(R.string.qa_answer_ask_no_service_count), qaServiceStatusVo.getMaxServiceTimes())).setBtnType(CommonDialog.BtnType.SINGLE);
                                FragmentManager childFragmentManager = mFragment.getChildFragmentManager();
                                if (!(dialogNoServiceCount instanceof DialogFragment)) {
                                    dialogNoServiceCount.show(childFragmentManager, "not service count");
                                } else {
                                    VdsAgent.showDialogFragment((DialogFragment) dialogNoServiceCount, childFragmentManager, "not service count");
                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Blank full-width spacer used as the list header; its height comes from
     * qa_list_head_view_height.
     */
    private View getHeadView() {
        View view = new View(mActivity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelSize(R.dimen.qa_list_head_view_height));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Blank full-width spacer used as the last row of detail lists.
     */
    private View getFootView() {
        View view = new View(mActivity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelSize(R.dimen.qa_list_foot_view_height));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Holds a spacer view and has nothing to bind.
     */
    public class QAHeadOrFootViewHolder extends RecyclerView.ViewHolder {
        public QAHeadOrFootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
