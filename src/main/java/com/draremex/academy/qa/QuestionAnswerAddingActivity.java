/*
 * Composes a question in one of three submit modes (add, follow-up or edit) and hosts
 * QuestionAnswerAddingFragment, which holds the text and images. On submit, each image whose path
 * does not start with "http" is uploaded first. The returned name-to-URL map is merged with the
 * remote images that were kept, turned into a JSON-style object string, and sent with the text
 * through the request that mSubmitType selects. Network callbacks post delayed messages to
 * mHandler, which turns the progress dialog into a success or failure notice. Dismissing that
 * dialog sets the result and calls close, which reads the state (mIsSubmittedOK, mResQue, mResImg,
 * resultQAvo) that the callbacks filled in.
 */
package com.draremex.academy.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.base.BaseSingleFragmentActivity;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QAStatisticsVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.network.requests.QAQuestionAddingRequest;
import com.draremex.academy.network.requests.QAQuestionFurtheringRequest;
import com.draremex.academy.network.requests.QAQuestionUpdatingRequest;
import com.draremex.academy.network.requests.UpLoadImgRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.lzy.imagepicker.bean.ImageItem;

/**
 * 问答
 **/
public class QuestionAnswerAddingActivity extends BaseSingleFragmentActivity {

    /**
     * Chooses which request uploadContent builds. ADDING also returns without the id, question and
     * image extras when the dialog is dismissed.
     */
    public enum SubmitType {
        ADDING, FURTHERING, UPDATING
    }

    private static final String KEY_SUBMIT_TYPE = "type";

    /**
     * Message codes for mHandler. Each one is posted 500 ms after a network callback.
     */
    private static final int SUBMIT_SUCCEEDED = 1;
    private static final int SUBMIT_FAILED = 2;

    /**
     * Result extras that are set only after a successful FURTHERING or UPDATING submit.
     */
    public static final String RESULT_KEY_ID = "res_id";
    public static final String RESULT_KEY_QUE = "res_que";
    public static final String RESULT_KEY_IMG = "res_img";

    private QuestionAnswerAddingFragment mFragment;
    private SubmitType mSubmitType;
    private int mSeqNum;
    /**
     * Falls back to -1 when the intent carries no related id.
     */
    private int mRelatedId;
    private String mSrcQue;
    private List<ImageItem> mSrcImg;
    /**
     * Starting enabled state of the top bar submit button. The fragment's updateSubmit changes it
     * later.
     */
    private boolean mSubmitEnabled;

    /**
     * Text and name-to-URL image map from the last send, which are handed back to the caller.
     */
    private String mResQue;
    private Map<String, String> mResImg;

    /**
     * Set only by the content request's success callback. close treats false as a cancel.
     */
    private boolean mIsSubmittedOK = false;

    private CommonDialog mTipDialog;

    /**
     * Passes the chapter id as the related id, with sequence 0, an empty source question and no
     * images.
     */
    public static Intent newIntent(Context context, int chapterId, SubmitType submitType) {
        return newIntent(context, chapterId, submitType, 0, "");
    }

    public static Intent newIntent(Context context, int courseId, SubmitType submitType, int seq_num) {
        return newIntent(context, courseId, submitType, seq_num, "");
    }

    /**
     * Builds an intent with no source images.
     */
    public static Intent newIntent(Context context, int qa_id, SubmitType submitType, int seq_num, String srcQue) {
        return newIntent(context, qa_id, submitType, seq_num, srcQue, null);
    }

    /**
     * @param qa_id      问题ID/课程ID
     * @param seq_num    追加问答的序号
     * @param srcQue     编辑的原始问题，如不存在，传null或者""
     * @param srcImg     编辑的原始问题图片，如不存在，传null
     * @return 返回结果通过{@link #RESULT_KEY_ID}和{@link #RESULT_KEY_QUE}来取
     */
    public static Intent newIntent(Context context, int qa_id, SubmitType submitType, int seq_num, String srcQue, List<ImageItem> srcImg) {
        // The fragment's key constants are used here so that onInitParams and createFragment read
        // the same extras.
        Intent intent = new Intent(context, QuestionAnswerAddingActivity.class);
        intent.putExtra(QuestionAnswerAddingFragment.KEY_RELATED_ID, qa_id);
        intent.putExtra(QuestionAnswerAddingFragment.KEY_SEQ_NUM, seq_num);
        intent.putExtra(QuestionAnswerAddingFragment.KEY_SRC_QUE, srcQue);
        intent.putExtra(QuestionAnswerAddingFragment.KEY_SRC_IMG, (Serializable) srcImg);
        intent.putExtra(KEY_SUBMIT_TYPE, submitType);
        return intent;
    }

    @Override
    public void onInitParams() {
        super.onInitParams();
        // The source text and images read here are what createFragment passes to the fragment.
        mSrcQue = getIntent().getStringExtra(QuestionAnswerAddingFragment.KEY_SRC_QUE);
        mSrcImg = (List<ImageItem>) getIntent().getSerializableExtra(QuestionAnswerAddingFragment.KEY_SRC_IMG);
        // Submit starts enabled only when there is existing text or at least one existing image.
        // For example, srcQue "" with srcImg null gives false.
        mSubmitEnabled = !TextUtils.isEmpty(mSrcQue) || ListUtils.isNotEmpty(mSrcImg);
    }

    @Override
    public Fragment createFragment() {
        mRelatedId = getIntent().getIntExtra(QuestionAnswerAddingFragment.KEY_RELATED_ID, -1);
        // A missing sequence number reads as 0, which makes the fragment show its follow-up hint.
        mSeqNum = getIntent().getIntExtra(QuestionAnswerAddingFragment.KEY_SEQ_NUM, 0);
        mSubmitType = (SubmitType) getIntent().getSerializableExtra(KEY_SUBMIT_TYPE);
        mFragment = QuestionAnswerAddingFragment.newInstance(mSeqNum, mSrcQue, mSrcImg);
        return mFragment;
    }

    @Override
    public void onPrepareTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        builder.setTopBarType(25);
    }

    @Override
    public void onCreateTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        builder.setTitle(R.string.qa_title_topbar_question_desc).setRightButtonTxt(R.string.qa_btn_topbar_submit);
        builder.getRightButtonTxt().setEnabled(mSubmitEnabled);
    }

    @Override
    public void onRightButtonClick() {
        if (this.mFragment != null) {
            List<ImageItem> imageData = mFragment.getImages();
            List<File> imgFiles = new ArrayList<>();
            for (ImageItem item : imageData) {
                // Paths starting with "http" are remote images kept from the original question.
                // Every other path is a local file that still needs uploading.
                if (!item.path.startsWith("http")) {
                    imgFiles.add(new File(item.path));
                }
            }
            // With no new files, the content is sent at once, using only the kept remote images.
            if (imgFiles.isEmpty()) {
                //无新加图片
                Map<String,String> imgMap = buildSrcImgMaps();
                String imgContent = buildImgContentString(imgMap);
                uploadContent(mFragment.getContent(), imgContent);
                // These are assigned after uploadContent has dispatched its request, so they are
                // ready when the asynchronous callback finishes.
                mResImg = imgMap;
                mResQue = mFragment.getContent();
            } else {
                //有新加图片
                uploadImages(imgFiles);
            }
            // The dialog's button stays disabled until mHandler re-enables it with the outcome, so
            // the user cannot dismiss the dialog while the request is pending.
            mTipDialog = CommonDialog.create().setMessage("提交中...").setBtnType(CommonDialog.BtnType.SINGLE).setPositiveEnable(false).show(getSupportFragmentManager());
            // Runs the dialog's show transaction synchronously, so the dialog fragment is attached
            // before its dismiss listener is set below.
            getSupportFragmentManager().executePendingTransactions();
            // The dialog fragment's own listener: the Dialog's is cleared when OK dismisses it.
            mTipDialog.setOnDismissListener(new CommonDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // An ADDING submission returns no extras here. For any type, close(true)
                    // adds "UPDATE_QA" to this result whenever resultQAvo is set.
                    if (mSubmitType != SubmitType.ADDING && mIsSubmittedOK) {
                        Intent intent = new Intent();
                        mResultIntent = intent;

                        intent.putExtra(RESULT_KEY_ID, mRelatedId);
                        intent.putExtra(RESULT_KEY_QUE, mResQue);
                        // Only the URLs are returned. The generated ".jpg" keys are dropped.
                        intent.putExtra(RESULT_KEY_IMG, (Serializable) new ArrayList(mResImg.values()));
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    // On failure, close(false) sets RESULT_CANCELED, which replaces the RESULT_OK
                    // set just above.
                    close(mIsSubmittedOK);
                }
            });
        }
    }

    /**
     * Uploads the new local files. On success it merges the returned name-to-URL map with the kept
     * remote images and sends the content.
     */
    private void uploadImages(List<File> imgFiles) {
        RequestExcutor.execute(this
                , new UpLoadImgRequest(imgFiles)
                , new HxJsonCallBack<Map<String, String>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, String>> response) {
                        String imgContent;
                        // With no original images there are no kept remote ones, so the server's
                        // map alone becomes the image content.
                        if (ListUtils.isEmpty(mSrcImg)) {
                            //编辑原来就没有图片
                            imgContent = buildImgContentString(response.data);
                            uploadContent(mFragment.getContent(), imgContent);
                            mResImg = response.data;
                        } else {
                            Map<String, String> allImgs = buildSrcImgMaps();
                            // If a generated key matches an uploaded key, the uploaded URL
                            // replaces the kept one.
                            allImgs.putAll(response.data);
                            imgContent = buildImgContentString(allImgs);
                            uploadContent(mFragment.getContent(), imgContent);
                            mResImg = allImgs;
                        }
                        mResQue = mFragment.getContent();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed upload never sends the content. The dialog shows the failure
                        // message after 500 ms.
                        mHandler.sendEmptyMessageDelayed(SUBMIT_FAILED, 500);
                    }
                });
    }

    /**
     * Sends the text and image string through the request that matches mSubmitType, always keyed
     * by mRelatedId as a string.
     */
    private void uploadContent(String question, String imgContent) {
        BaseRequest request = null;
        switch (mSubmitType) {
            case ADDING://举手
                request = new QAQuestionAddingRequest(String.valueOf(mRelatedId), question, imgContent);
                break;
            case FURTHERING://追问
                request = new QAQuestionFurtheringRequest(String.valueOf(mRelatedId), question, imgContent);
                break;
            case UPDATING://编辑
                request = new QAQuestionUpdatingRequest(String.valueOf(mRelatedId), question, imgContent);
                break;
            default:
                break;
        }
        // request stays null only when the switch reaches its default branch. In that case nothing
        // is sent and the dialog stays disabled.
        if (request != null) {
            RequestExcutor.execute(this
                    , request
                    , new HxJsonCallBack<QuestionVo>(this) {
                        @Override
                        public void onSuccess(LzyResponse<QuestionVo> response) {
                            // Results that arrive after isFinish() reports true are ignored.
                            if (!isFinish()) {
                                mIsSubmittedOK = true;
                                mHandler.sendEmptyMessageDelayed(SUBMIT_SUCCEEDED, 500);
                                // Wraps the returned question with empty statistics. close puts it
                                // in the result under "UPDATE_QA".
                                resultQAvo = new QuestionAnswerVo();
                                resultQAvo.setQuestionVo(response.data);
                                QAStatisticsVo qastat = new QAStatisticsVo();
                                resultQAvo.setQaStatisticsVo(qastat);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (!isFinish()) {
                                mHandler.sendEmptyMessageDelayed(SUBMIT_FAILED, 500);
                            }
                        }
                    });
        }
    }

    /**
     * Both outcomes enable the dialog button. The user's dismissal, not this message, sets the
     * result and closes the screen.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUBMIT_SUCCEEDED: {
                    mTipDialog.setPositiveEnable(true);
                    mTipDialog.setMessage(getString(R.string.qa_adding_question_submit_succeeded));
                    break;
                }
                case SUBMIT_FAILED: {
                    mTipDialog.setPositiveEnable(true);
                    mTipDialog.setMessage(getString(R.string.error_submit));
                    break;
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back and the left top bar button both leave with RESULT_CANCELED.
        close(false);
    }

    @Override
    public void onLeftButtonClick() {
        close(false);
    }

    QuestionAnswerVo resultQAvo;

    private Intent mResultIntent;

    /**
     * Sets the result for a cancelled or submitted close, hides the keyboard, and finishes with
     * the action sheet animation.
     */
    private void close(boolean isSubmit) {
        if (!isSubmit) {
            setResult(RESULT_CANCELED);
        } else {
            // Reuses the intent built by the dismiss listener, so its id, question and image
            // extras sit alongside "UPDATE_QA".
            Intent intent = mResultIntent != null ? mResultIntent : new Intent();
            // When resultQAvo is null, whatever result was set earlier stays in place.
            if (this.resultQAvo != null) {
                intent.putExtra("UPDATE_QA", this.resultQAvo);
                setResult(RESULT_OK, intent);
            }
        }


        // The keyboard is hidden before finish() so it does not linger over the exit animation.
        if (getFragment() != null) {
            ((QuestionAnswerAddingFragment) getFragment()).hideIME();
        }
        finish();
        overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
    }

    /**
     * Maps a generated "<int>.jpg" name to each remote URL still kept in the fragment's images. The
     * Random is seeded with the original list's hashCode, so repeated calls give the same names.
     * Local paths are left out.
     */
    private Map<String, String> buildSrcImgMaps() {
        // Returns an empty map when there were no original images, even if the fragment shows
        // remote ones.
        Map<String, String> maps = new HashMap<>();
        if(ListUtils.isNotEmpty(mSrcImg)){
            Random random = new Random(mSrcImg.hashCode());
            for(ImageItem item : mFragment.getImages()){
                if (item.path.startsWith("http")) {
                    maps.put(random.nextInt() + ".jpg", item.path);
                }
            }
        }
        return maps;
    }

    /**
     * Joins the entries as "key":"value" pairs inside braces, in HashMap iteration order. For
     * example, {a.jpg→u1, b.jpg→u2} becomes {"a.jpg":"u1","b.jpg":"u2"}, and an empty map gives
     * "{}". Keys and values are inserted as they are.
     */
    private String buildImgContentString(Map<String, String> imgMap) {
        StringBuilder sb = new StringBuilder();
        List<String> imgList = new ArrayList<>();
        for (Map.Entry<String, String> entry : imgMap.entrySet()) {
            imgList.add("\"" + entry.getKey() + "\":\"" + entry.getValue() + "\"");
        }
        for (int i = 0; i < imgList.size(); i++) {
            sb.append(imgList.get(i));
            if (i < imgList.size() - 1) sb.append(",");
        }
        sb.insert(0, "{");
        sb.append("}");
        return sb.toString();
    }
}
