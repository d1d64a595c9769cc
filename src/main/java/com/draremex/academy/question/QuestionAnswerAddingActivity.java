/*
 * Lets the user write a question of up to 300 characters, attach images and submit it, then hands
 * the outcome back to the calling screen. Setup reads the launch extras in beforeInit and then
 * builds the image fragment, the header and the editor in initViews; the text watcher keeps the
 * counter and the submit button in step with the text. submitQuestion takes the fragment's images
 * and splits them into remote URLs and local files. If there are local files, uploadImages sends
 * them first and then calls uploadContent; otherwise uploadContent is called directly. The shared
 * tip dialog first shows progress and then success or failure, and its button or its dismissal
 * sets the result and finishes the screen.
 */
package com.draremex.academy.question;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppPermissionActivity;
import com.draremex.academy.base.BaseImageAddFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnImageAddFinishListener;
import com.draremex.academy.event.FinishEvent;
import com.draremex.academy.event.QuestionAddSuccessEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QAStatisticsVo;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.requests.QAQuestionAddingRequest;
import com.draremex.academy.network.requests.UploadImageQiniuRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.NotificationDialog;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import unnamed.R;

public class QuestionAnswerAddingActivity extends BaseAppPermissionActivity {
    /**
     * Counted in characters of the editor. Above it, e.g. at 301, the counter is shown as selected
     * and submit is disabled; exactly 300 is still allowed.
     */
    private static final int MAX_CHAR = 300;  
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_sum)
    TextView txtSum;
    @BindView(R.id.layout_image)
    FrameLayout layoutImage;
    @BindView(R.id.txt_question_type)
    TextView txtQuestionType;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.layout_question_type)
    LinearLayout layoutQuestionType;
    @BindView(R.id.question_line)
    View questionLine;

    /**
     * Starting enabled state of the submit button, set from the prefilled content or images before
     * the header exists.
     */
    private boolean mSubmitEnabled;
    private boolean isUpdate;   
    /**
     * Defaults to 1. Type 1 marks the success event as a new question, and types other than 1
     * return the edited content in the result.
     */
    private int mQuestionType;  

    /**
     * Used only for the empty-editor hint; 0 picks the hint without a number.
     */
    private int mNum;   
    private CommonDialog mTipDialog;
    private TextView mTxtRight;  
    private BaseImageAddFragment mBaseImageAddFragment;
    /**
     * Items whose path starts with "http" are already remote; all others are treated as local file
     * paths. Replaced with the fragment's list when submitting.
     */
    private ArrayList<ImageItem> mImageItems;   
    /**
     * Defaults to -1 and is sent unchanged with the request and in the result.
     */
    private int mQuestionId; 
    /**
     * Extra key read as a long, default 0, and passed as the last request argument.
     */
    public static final String SERVICE_SOURCE = "SERVICE_SOURCE";   

    private String mQuestionContent; 
    /**
     * Built only after a successful submit; null until then, in which case no update data is put
     * in the result.
     */
    private QuestionAnswerVo mReturnQuestion; 
    private boolean mIsSubmittedOK;
    private int mQuestionSourceType;
    private int mQuestionSourceId; 
    private String mHelpId;
    private String mHelpTitle;
    private int outlineId;
    /**
     * Image name to URL map that was last sent with the content; its values become the returned
     * image list.
     */
    private Map<String, String> mImageMaps;
    /**
     * Defaults to -1; only the value 1, together with question type 1, returns RESULT_OK with a
     * data intent.
     */
    private int mJumpPage; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_add);
    }

    @Override
    public void beforeInit() {
        // Runs before initViews, so every field the views depend on is filled here from the launch
        // intent, using defaults for missing extras.
        super.beforeInit();
        Intent intent = getIntent();
        mQuestionContent = intent.getStringExtra("QUESTION_SUBMIT_CONTENT");
        mImageItems = (ArrayList<ImageItem>) intent.getSerializableExtra("QUESTION_SUBMIT_IMAGE_LIST");
        mQuestionId = intent.getIntExtra("QUESTION_ID", -1);   
        mNum = intent.getIntExtra("QUESTION_NUM", 0);
        mQuestionType = intent.getIntExtra("QUESTION_SUBMIT_TYPE", 1); 
        // Submit starts enabled if there is prefilled text or at least one prefilled image, e.g.
        // an empty text with two images.
        mSubmitEnabled = !TextUtils.isEmpty(mQuestionContent) || ListUtils.isNotEmpty(mImageItems);
        isUpdate = intent.getBooleanExtra("UPDATE", false); 
        mQuestionSourceId = intent.getIntExtra("QUESTION_SOURCE_ID", 0); 
        mQuestionSourceType = intent.getIntExtra("QUESTION_SOURCE_TYPE", 1); 
        mHelpId = intent.getStringExtra("QUESTION_HELP_ID");
        mHelpTitle = intent.getStringExtra("QUESTION_HELP_TITLE");
        outlineId = intent.getIntExtra("question_outlineId", 0);//大纲id
        mJumpPage = intent.getIntExtra("question_page", -1); 
    }

    @Override
    public void initViews() {
        super.initViews();
        initImageFragment();
        initHeader();
        initEdit();
    }

    /**
     * Source types 1 and 5 share one label, and 2 and 3 each have their own; any other value, e.g.
     * 4, leaves the label blank and hides the type row and its divider. Then builds the submit
     * text button and the back icon that closes without a result.
     */
    private void initHeader() {
        String questionType = "";
        switch (mQuestionSourceType) {
            case 1:
                questionType = "课程问题";
                break;
            case 2:
                questionType = "试题问题";
                break;
            case 3:
                questionType = "教材问题";
                break;
            case 5:
                questionType = "课程问题";
                break;
            default:
                break;
        }
        if (StringUtils.isBlank(questionType)) {
            layoutQuestionType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutQuestionType, View.GONE);
            questionLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(questionLine, View.GONE);
        } else {
            layoutQuestionType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutQuestionType, View.VISIBLE);
            questionLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(questionLine, View.VISIBLE);
            txtQuestionType.setText(questionType);
            txtSubject.setText(mHelpTitle);
        }
        // Inflated with no parent because the header takes the view through setRightView.
        mTxtRight = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_title_text, null);
        mTxtRight.setEnabled(mSubmitEnabled);
        mTxtRight.setText("提交");
        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                submitQuestion();
            }
        });
        header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                close(false);
            }
        });
        header.setRightView(mTxtRight, null);
    }

    /**
     * With prefilled text the counter and button state come from that text; without it the counter
     * shows 0 and a hint is chosen from mNum. The watcher added afterwards keeps both in sync on
     * every edit.
     */
    private void initEdit() {
        if (StringUtils.isNotBlank(mQuestionContent)) {   
            edtContent.setText(mQuestionContent);
            // Puts the cursor after the prefilled text.
            edtContent.setSelection(mQuestionContent.length());
            txtSum.setText(String.valueOf(mQuestionContent.length()));
            updateSumInfo();
            updateSubmitStatus();
        } else {   
            txtSum.setText(String.valueOf(0));
            if (mNum == 0) {
                edtContent.setHint(getResources().getString(R.string.qa_adding_edit_hint_further)); 
            } else {
                // The hint string is formatted with mNum, e.g. a count of 3 is inserted into the
                // hint.
                edtContent.setHint(getResources().getString(R.string.qa_adding_edit_hint, mNum));
            }
        }

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips emoji from the text. Calling setText re-enters this watcher, but the
                // second pass finds no emoji, so it does not loop.
                String texts = StringUtils.filterEmoji(s.toString());
                if (!s.toString().equalsIgnoreCase(texts)) {
                    ToastAlone.shortToast(R.string.emoji_not_supported);
                    edtContent.setText(texts);
                    // setText resets the cursor, so it is moved back to the end of the filtered
                    // text.
                    edtContent.setSelection(edtContent.getText().length());
                }
                // Counts the text after filtering, so removed emoji are not counted.
                txtSum.setText(String.valueOf(edtContent.length()));
                updateSumInfo();
                updateSubmitStatus();
            }
        });
    }

    private void initImageFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Seeds the fragment with the images passed in the intent; the fragment's own list is read
        // back at submit.
        mBaseImageAddFragment = BaseImageAddFragment.newInstance(mImageItems, 3);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_image, mBaseImageAddFragment,
                transaction.add(R.id.layout_image, mBaseImageAddFragment));
        FragmentTransaction showTransaction = transaction.show(mBaseImageAddFragment);
        VdsAgent.onFragmentShow(transaction, mBaseImageAddFragment, showTransaction);
        showTransaction.commit();
        mBaseImageAddFragment.setAddFinishListener(new OnImageAddFinishListener() {
            @Override
            public void onImageAddFinish() {
            }
        });
    }

    private void updateSumInfo() {
        txtSum.setSelected(edtContent.length() > MAX_CHAR);
    }

    /**
     * Disables submit above 300 characters, whatever images are present. Otherwise it enables
     * submit for 1 to 300 characters, or when mImageItems holds more than one item.
     */
    private void updateSubmitStatus() {
        if (edtContent.length() > MAX_CHAR) {
            mTxtRight.setEnabled(false);
            return;
        }
        boolean contentAva = edtContent.length() <= MAX_CHAR && edtContent.length() > 0;
        boolean pictureAva = mImageItems != null && mImageItems.size() > 1;
        mTxtRight.setEnabled(contentAva || pictureAva);
    }

    /**
     * Uploads the local files; each returned name is joined to the response prefix to form its
     * URL. Those entries are merged with the remote images from getImageMaps and sent by
     * uploadContent.
     */
    private void uploadImages(List<File> imageFiles) {
        Ln.e("uploadImages");
        RequestExcutor.execute(this, new UploadImageQiniuRequest(imageFiles, "question_exam"),
                new HxJsonCallBack<ImageQiniuResponse>(QuestionAnswerAddingActivity.this) {
                    @Override
                    public void onSuccess(LzyResponse<ImageQiniuResponse> responseData) {
                        // A null response, null data or an empty name list returns without sending
                        // the content and without changing the tip dialog.
                        if (responseData == null) {
                            return;
                        }
                        ImageQiniuResponse data = responseData.getData();
                        if (data == null) {
                            return;
                        }
                        List<String> imageList = data.getImageList();
                        if (ListUtils.isEmpty(imageList)) {
                            return;
                        }
                        if (ListUtils.isEmpty(mImageItems)) {
                            mImageMaps = new LinkedHashMap<>();
                            for (String image : imageList) {
                                // The URL is the prefix followed by the name, e.g. "p/" and
                                // "a.jpg" give "p/a.jpg".
                                String imageUrl = String.format("%s%s", data.getImagePre(), image);
                                mImageMaps.put(image, imageUrl);
                            }
                            uploadContent(mQuestionContent, getImagesJson(mImageMaps));
                        } else {
                            // keep the already uploaded remote images and append the new ones
                            Map<String, String> imageMaps = getImageMaps();
                            // Adds the new uploads to the map that already holds the remote
                            // images, so both are sent together.
                            for (String image : imageList) {
                                imageMaps.put(image, String.format("%s%s", data.getImagePre(), image));
                            }
                            uploadContent(mQuestionContent, getImagesJson(imageMaps));
                            // Kept so that the result can return the image URLs after the dialog
                            // closes.
                            mImageMaps = imageMaps;
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        submitFailedTips();
                    }
                });
    }

    
    /**
     * Re-enables the dialog button and shows the success message. The extra notification dialog
     * appears only when system notifications are off and the shared config still allows the
     * prompt. Does nothing once the activity is finishing.
     */
    private void submitSuccessTips() {
        if (isFinish()) {
            return;
        }
        if (mTipDialog != null) {
            mTipDialog.setPositiveEnable(true);
            mTipDialog.setPositiveText(getString(R.string.bind_phone_success_dialog_btn));
            mTipDialog.setMessage(getString(R.string.qa_adding_question_submit_succeeded));
            if (!CommonUtils.isNotificationEnable(this) && SharedConfig.getInstance().isNotificationShow()) {
                NotificationDialog.create("开启【系统通知】，示例应用会在老师回复后第一时间通知你", 2, 7) 
                        .show(getSupportFragmentManager());
            }
        }
    }

    
    /**
     * Re-enables the dialog button with the error message, so the user can close the screen after
     * a failure.
     */
    private void submitFailedTips() {
        if (isFinish()) {
            return;
        }
        if (mTipDialog != null) {
            mTipDialog.setPositiveEnable(true);
            mTipDialog.setPositiveText(getString(R.string.bind_phone_success_dialog_btn));
            mTipDialog.setMessage(getString(R.string.error_submit));
        }
    }


    
    /**
     * Sends the question with all the stored ids and types, the content and the image JSON. On
     * success it stores the returned question, with empty statistics, for the result and posts an
     * event before switching the dialog to success.
     */
    private void uploadContent(final String content, String images) {
        Ln.e("uploadContent content = " + content + " images = " + images);
        RequestExcutor.execute(this,
                new QAQuestionAddingRequest(
                        mQuestionType,
                        mQuestionId, 
                        mQuestionSourceId, 
                        mQuestionSourceType, 
                        mHelpId,
                        content,
                        images,
                        outlineId, 
                        getIntent().getLongExtra(SERVICE_SOURCE, 0)

                ),
                new HxJsonCallBack<QuestionVo>(QuestionAnswerAddingActivity.this) {
                    @Override
                    public void onSuccess(LzyResponse<QuestionVo> responseData) {
                        // Stops if the activity is already finishing, so no event or dialog update
                        // follows a closed screen.
                        if (isFinish()) {
                            return;
                        }
                        mIsSubmittedOK = true;
                        QuestionVo questionVo = responseData.getData();
                        mReturnQuestion = new QuestionAnswerVo();
                        mReturnQuestion.setQuestionVo(questionVo);
                        QAStatisticsVo qAStatisticsVo = new QAStatisticsVo();
                        mReturnQuestion.setQaStatisticsVo(qAStatisticsVo);
                        QuestionAddSuccessEvent hd = new QuestionAddSuccessEvent();
                        // Example: type 1 and not an update posts only a FinishEvent; type 2, or
                        // any type with isUpdate, posts the success event, with newQA true only
                        // for type 1.
                        if (mQuestionType == 1) {
                            hd.newQA = true;
                        }
                        hd.newQuestionAnswerVo = mReturnQuestion;
                        if (mQuestionType == 2 || isUpdate) {
                            EventBus.getDefault().post(hd);
                        } else {  
                            EventBus.getDefault().post(new FinishEvent());
                        }
                        submitSuccessTips();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        submitFailedTips();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        close(false);
    }

    /**
     * When submitted is true the caller has already set the result, so it is not overwritten with
     * RESULT_CANCELED.
     */
    private void close(boolean submitted) {
        hideIME();
        if (!submitted) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Collects only remote ("http") images. Each key is a random int plus ".jpg", from a Random
     * seeded with the list's hashCode, so an equal list gives the same keys. A null or empty list
     * gives an empty map.
     */
    private Map<String,String> getImageMaps(){
        Map<String, String> imageMaps = new HashMap<>();
        if (ListUtils.isNotEmpty(mImageItems)) {
            Random random = new Random(mImageItems.hashCode());
            for (ImageItem imageItem : mImageItems) {
                if (imageItem.path.startsWith("http")) {
                    imageMaps.put(random.nextInt() + ".jpg", imageItem.path);
                }
            }
        }
        return imageMaps;
    }

    /**
     * Writes each entry as "key":"value", joined by commas inside braces, with keys and values
     * inserted as they are. An empty map gives "{}", and {a.jpg=u} gives {"a.jpg":"u"}.
     */
    private String getImagesJson(Map<String, String> imageMaps) {
        //"{"32424.jpg":"resouresouresouresouresouresouresouresouresouresouresouresouresouresouresouresouresouresouresoure"}
        StringBuilder imagesJson = new StringBuilder();
        List<String> imageJson = new ArrayList<>();
        for (Map.Entry<String, String> entry : imageMaps.entrySet()) {
            imageJson.add("\"" + entry.getKey() + "\":\"" + entry.getValue() + "\"");
        }
        for (int i = 0; i < imageJson.size(); i++) {
            imagesJson.append(imageJson.get(i));
            if (i < imageJson.size() - 1)
                imagesJson.append(",");
        }
        imagesJson.insert(0, "{");
        imagesJson.append("}");
        return imagesJson.toString();
    }

    public void hideIME() {
        SystemUtils.hideInputMethod(this, edtContent);
    }

    /**
     * Starts the request before creating the tip dialog. The tip methods check mTipDialog for
     * null, and both the dialog button and the dismissal finish the screen with a result.
     */
    private void submitQuestion() {
        if (mBaseImageAddFragment != null) {
            mImageItems = (ArrayList<ImageItem>) mBaseImageAddFragment.getImageDatas();
        }
        List<File> imageFiles = new ArrayList<>();
        if (ListUtils.isNotEmpty(mImageItems)) {
            for (ImageItem imageItem : mImageItems) {
                if (!imageItem.path.startsWith("http")) {
                    imageFiles.add(new File(imageItem.path));
                }
            }
        }
        // The content is read at submit time, so uploadImages also sends the current text through
        // this field.
        mQuestionContent = edtContent.getText().toString();
        if (ListUtils.isEmpty(imageFiles)) {
            Map<String, String> imageMaps = getImageMaps();
            uploadContent(mQuestionContent, getImagesJson(imageMaps));
            mImageMaps = imageMaps;
        } else {
            uploadImages(imageFiles);
        }
        // The dialog's button stays disabled until a success or failure tip enables it.
        mTipDialog = CommonDialog.create()
                .setMessage("提交中...")
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveEnable(false)
                .show(getSupportFragmentManager());
        // Runs the show transaction now so that getDialog below returns the dialog instead of
        // null.
        getSupportFragmentManager().executePendingTransactions();
        mTipDialog.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                Intent data = new Intent();
                if (mReturnQuestion != null) {
                    data.putExtra("QUESTION_UPDATE_DATA", mReturnQuestion);
                }
                // 问题回答 -1  问题新建 -1 教材问答回复 -1
                if (mQuestionType != 1 && mIsSubmittedOK) {
                    data.putExtra("QUESTION_ID", mQuestionId);
                    data.putExtra("QUESTION_SUBMIT_CONTENT", mQuestionContent);
                    if (mImageMaps != null) {
                        data.putExtra("QUESTION_SUBMIT_IMAGE_LIST", new ArrayList<>(mImageMaps.values()));
                    }
                    setResult(RESULT_OK, data);
                } else if (mQuestionType == 1 && mJumpPage == 1) {
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_OK);
                }
                close(true);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        // Dismissing the dialog, e.g. with the back key, sets the same result as the button and
        // closes the screen.
        mTipDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent data = new Intent();
                if (mReturnQuestion != null) {
                    data.putExtra("QUESTION_UPDATE_DATA", mReturnQuestion);   
                }
                // 问题回答 -1  问题新建 -1 教材问答回复 -1
                if (mQuestionType != 1 && mIsSubmittedOK) {
                    data.putExtra("QUESTION_ID", mQuestionId);
                    data.putExtra("QUESTION_SUBMIT_CONTENT", mQuestionContent);
                    if (mImageMaps != null) {
                        data.putExtra("QUESTION_SUBMIT_IMAGE_LIST", new ArrayList<>(mImageMaps.values()));
                    }
                    setResult(RESULT_OK, data);
                } else if (mQuestionType == 1 && mJumpPage == 1) {
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_OK);
                }
                close(true);
            }
        });
    }
}
