/*
 * Shows a bottom-anchored dialog where the user types a question, attaches up to three images and
 * submits it. A send click checks the network and the text, shows a loading dialog, then asks the
 * server whether this subject accepts questions. Only a status type of 0 reaches submit. Submit
 * either posts the text right away with an empty image JSON, or first uploads the image files and
 * then posts the text with a JSON object built from the returned keys. Success closes this dialog
 * and notifies SendOnSuccessListener. Images come from the camera or the gallery and are
 * compressed in onActivityResult before the adapter shows them.
 */
package com.draremex.academy.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.base.BaseImageAddAdapter;
import com.draremex.academy.common.listener.OnImageAddListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.requests.QAQuestionAddingRequest;
import com.draremex.academy.network.requests.UploadImageQiniuRequest;
import com.draremex.academy.utils.ImageCompressor;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.popwindow.AddPictureDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lzy.imagepicker.ImagePicker;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * The fragment's fields hold state that the asynchronous callbacks read later, so they must stay
 * valid until those callbacks run.
 */
public class QuestionDialog extends BaseDialogFragment {

    /**
     * Request codes for the gallery grid and the preview screen; the camera path uses the literal
     * 1001 instead.
     */
    private static final int REQUEST_IMAGE_PICKER = 1;
    private static final int REQUEST_IMAGE_PREVIEW = 2;

    /**
     * The four view fields are filled by QuestionDialog_ViewBinding, which maps each one to an id
     * in the inflated layout.
     */
    @BindView(2131428907)
    RecyclerView recyclerView;
    @BindView(2131427760)
    EditText et_content;
    @BindView(2131429791)
    TextView tv_content_sum;
    @BindView(2131430137)
    TextView tv_send;

    /**
     * Permission results reach this processor through onRequestPermissionsResult, which lets it
     * finish a pending camera permission request.
     */
    private PermissionProcessor permissionProcessor = new PermissionProcessor();

    private BaseActivity mActivity;
    /**
     * This list is passed to the adapter's constructor, and the picked images are added through
     * the adapter.
     */
    private ArrayList<ImageItem> mImageItems = new ArrayList<>();
    private BaseImageAddAdapter mImageAddAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Captured at click time and read again after the asynchronous status check and upload finish.
     */
    private String mQuestionContent;
    private Handler handler;

    private int subjectId; // 科目id
    private int mOutlineId;
    private int mQuestionSourceId;
    private int mQuestionSourceType;

    private SendOnSuccessListener mSuccessListener;

    /**
     * Maximum number of attachments; the gallery limit is this value minus the number of images
     * already in the adapter.
     */
    private int mImageCount = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_dialog;
    }

    @Override
    public void initView() {
        setCancelable(true);
        // The null check makes the adapter, loading dialog and listeners get built only on the
        // first initView call for this instance.
        if (mImageAddAdapter == null) {
            this.mActivity = (BaseActivity) getActivity();
            mLoadingDialog = new LoadingDialog.Builder(mActivity).setBgTransparent(false).create();
            mImageAddAdapter = new BaseImageAddAdapter(mActivity, mImageItems, mImageCount, R.layout.item_image_picker_01);
            mImageAddAdapter.setImageResource(R.drawable.btn_add_pic_01);
            mImageAddAdapter.setImageAddListener(new OnImageAddListener() {
                @Override
                public void onAddImage() {
                    // Camera permission is checked before the picture menu appears, even for the
                    // gallery choice; only onPermissionsGranted opens the menu.
                    permissionProcessor.checkAndRequestCameraPermission(getActivity(), new PermissionProcessor.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            Ln.d("onPermissionsGranted");
                            selectImages();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            Ln.d("onPermissionsDenied");
                        }

                        @Override
                        public void onPermissionsAllGranted() {
                            Ln.d("onPermissionsAllGranted");
                        }
                    });
                }

                @Override
                public void onDelete(List<ImageItem> list) {

                }

                @Override
                public void onImageClick(ImageItem item, int position) {

                }
            });
            // Attachments and the add button are laid out in a three-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerView.setAdapter(mImageAddAdapter);
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps the character counter and the send button in step with the text: empty
                    // text shows 0, a grey background and a disabled button; otherwise it shows
                    // the length, for example 12, and enables the button.
                    if (TextUtils.isEmpty(s)) {
                        tv_content_sum.setText(String.valueOf(0));
                        tv_send.setBackgroundResource(R.drawable.shape_c8c8d3_radius2);
                        tv_send.setEnabled(false);
                    } else {
                        tv_content_sum.setText(String.valueOf(s.length()));
                        tv_send.setBackgroundResource(R.drawable.shape_4285f4_radius2);
                        tv_send.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void initWindow(Window window) {
        // Full screen width, height fitted to the content, anchored at the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are three cases. Gallery items with request 1 are compressed and then appended. A
        // back result from the preview with request 2 replaces the adapter's list. RESULT_OK with
        // request 1001 is a camera shot.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == REQUEST_IMAGE_PICKER) {
                // The picker returns its chosen items under this extra key; an empty or missing
                // list ends the handling.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (ListUtils.isEmpty(images)) {
                    return;
                }
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    paths.add(images.get(i).path);
                }

                ImageCompressor imageCompressor = new ImageCompressor();
                imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
                    @Override
                    public void onSuccess() {
                        // Compression reports back later, so the images are dropped if the
                        // fragment has been detached by then.
                        if (!isAdded()) {
                            return;
                        }
                        // Appends the original items; the compressor was given only their paths.
                        mImageAddAdapter.addImageItems(images);
                    }

                    @Override
                    public void onFailure() {
                        // The toast text means "Image compression failed!".
                        Toast toast = Toast.makeText(getContext(), "图片压缩失败!", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                });
                imageCompressor.compressBitmap(getActivity(), paths, 400);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {

            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

                // The whole adapter list is replaced with the item list returned by the preview.
                mImageAddAdapter.setImageItems(images);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Reads the file that ImagePicker's takePicture, started in selectImages, wrote the
            // shot to.
            File imageFile = ImagePicker.getInstance().getTakeImageFile();
            if (imageFile == null) {
                return;
            }
            final ImageItem imageItem = new ImageItem();
            imageItem.path = imageFile.getAbsolutePath();
            List<String> paths = new ArrayList<>();
            paths.add(imageItem.path);

            ImageCompressor imageCompressor = new ImageCompressor();
            imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
                @Override
                public void onSuccess() {
                    // Clears the picker's shared selection and makes the new photo its only
                    // selected item before adding it to the adapter.
                    ImagePicker.getInstance().clearSelectedImages();
                    ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);

                    mImageAddAdapter.addImageItem(imageItem);
                }

                @Override
                public void onFailure() {
                    Toast toast = Toast.makeText(getContext(), "图片压缩失败!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            });
            imageCompressor.compressBitmap(getActivity(), paths, 400);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (permissionProcessor != null) {
            // Passes the result on so a pending check can call back into onPermissionsGranted or
            // onPermissionsDenied.
            permissionProcessor.continueProcessPermission(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (permissionProcessor != null) {
            permissionProcessor.destroy();
        }
        // Clears the activity reference once the fragment is destroyed.
        mActivity = null;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (et_content != null) {
            if (handler == null) {
                handler = new Handler();
            }
            // A zero delay runs after the current main-thread message, so focus and the soft
            // keyboard are requested once the dialog has been shown.
            handler.postDelayed(() -> {
                if (et_content == null) {
                    return;
                }
                et_content.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(et_content, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 0);
        }
    }

    @OnClick(2131430137)
    public void onViewClicked(View view) {
        // Order of checks: network first, then non-empty text, then the loading dialog, then the
        // server status check.
        if (!NetWorkUtils.isNetworkConnected(mActivity)) {
            showNetWorkFail();
            return;
        }

        mQuestionContent = et_content.getText().toString();
        // The text watcher already disables send for empty text, but the content is checked again
        // here; the toast asks for a question description.
        if (TextUtils.isEmpty(mQuestionContent)) {
            ToastAlone.shortToast("请输入问题描述");
            return;
        }

        // Showing the loading dialog only when it is not already visible stops repeated taps from
        // showing it again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showProgressBar();
            mLoadingDialog.show();
            VdsAgent.showDialog((Dialog) mLoadingDialog);
        }

        checkCanAsk();
    }

    /**
     * subjectId goes to the status check; the outline and source values go into the question
     * request. Call this before the user can press send.
     */
    public void setParameter(int subjectId,int outlineId,int questionSourceId,int questionSourceType) {
        this.subjectId = subjectId;
        this.mOutlineId = outlineId;
        this.mQuestionSourceId = questionSourceId;
        this.mQuestionSourceType = questionSourceType;
    }

    public void setSuccessListener(SendOnSuccessListener mSuccessListener) {
        this.mSuccessListener = mSuccessListener;
    }

    private void selectImages() {
        AddPictureDialog addPictureDialog = new AddPictureDialog();
        addPictureDialog.setOnItemClickListener(new AddPictureDialog.OnItemClickListener() {
            @Override
            public void onShotClick() {
                addPictureDialog.dismiss();
                // Starts the camera with request code 1001, which onActivityResult handles as the
                // camera branch.
                ImagePicker.getInstance().takePicture(QuestionDialog.this, 1001);
            }

            @Override
            public void onSelectClick() {
                addPictureDialog.dismiss();
                int imageCount = mImageAddAdapter.getImageCount();
                // Example: with two images already added and a maximum of three, the gallery
                // allows only one more.
                ImagePicker.getInstance().setSelectLimit(mImageCount - imageCount);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_PICKER);
            }

            @Override
            public void onCancelClick() {
                addPictureDialog.dismiss();
            }
        });
        addPictureDialog.show(getChildFragmentManager());
    }

    /**
     * Shows a network-failure message in the loading dialog and hides it one second later, posted
     * through the send view's handler.
     */
    private void showNetWorkFail() {
        mLoadingDialog.showNetWorkFail("网络连接失败");
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
        tv_send.getHandler().postDelayed(() -> mLoadingDialog.dismiss(), 1000);
    }

    private void showFail() {
        mLoadingDialog.showFail("提问失败");
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
        // Posts to the main looper because it can be called from network callbacks.
        new Handler(Looper.getMainLooper()).postDelayed(() -> mLoadingDialog.dismiss(), 1000);
    }

    /**
     * Replaces the loading dialog with a one-button confirmation; closing that dialog also
     * dismisses this one and then notifies the listener.
     */
    private void showSuccess() {
        mLoadingDialog.dismiss();
        CommonDialog commonDialog = CommonDialog.create();
        commonDialog.setBtnType(CommonDialog.BtnType.SINGLE);
        commonDialog.setPositiveEnable(true);
        commonDialog.setPositiveText(getString(R.string.bind_phone_success_dialog_btn));
        commonDialog.setMessage(getString(R.string.qa_adding_question_submit_succeeded));
        commonDialog.show(getChildFragmentManager());
        commonDialog.setOnDismissListener(() -> {
            QuestionDialog.this.dismiss();

            if (mSuccessListener != null) {
                mSuccessListener.onSuccess();
            }
        });
    }


    /**
     * Joins the entries into a flat JSON object in map order. An empty map gives {} and a single
     * key K with value V gives {"K":"V"}. Keys and values are inserted as they are.
     */
    private String getImagesJson(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        List<String> items = new ArrayList<>();
        for (Map.Entry entry : map.entrySet()) {
            items.add("\"" + entry.getKey() + "\":\"" + entry.getValue() + "\"");
        }

        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i));
            if (i < items.size() - 1) {
                sb.append(",");
            }
        }
        sb.insert(0,"{").append("}");
        return sb.toString();
    }

    private List<ImageItem> getImageData(){
        // Returns null when initView has not built the adapter yet; submit handles this the same
        // as an empty list.
        return mImageAddAdapter == null ? null : mImageAddAdapter.getImageDatas();
    }

    private void uploadImages(List<File> paths) {
        // Uploads the files under the "question_exam" tag. The question is posted only after this
        // upload succeeds.
        UploadImageQiniuRequest request = new UploadImageQiniuRequest(paths,
                "question_exam");
        RequestExcutor.execute(mActivity, request, new HxJsonCallBack<ImageQiniuResponse>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<ImageQiniuResponse> response) {
                // A null response, null data or an empty key list all count as a failed question.
                if (response == null) {
                    showFail();
                    return;
                }

                ImageQiniuResponse data = response.getData();
                if (data == null) {
                    showFail();
                    return;
                }
                List<String> imageKeys = data.getImageList();
                if (ListUtils.isEmpty(imageKeys)) {
                    showFail();
                    return;
                }
                // LinkedHashMap keeps the keys in the order the server returned them, so the JSON
                // lists the images in that order.
                Map<String, String> imgUrlMap = new LinkedHashMap<>();
                for (String imageKey : imageKeys) {
                    // Each URL is the returned prefix with the key appended; prefix P and key K
                    // give PK.
                    String imgUrl = String.format("%s%s", data.getImagePre(), imageKey);
                    imgUrlMap.put(imageKey, imgUrl);
                }
                uploadContent(mQuestionContent,getImagesJson(imgUrlMap));
            }

            @Override
            public void onFail(Throwable e) {
                showFail();
            }
        });
    }

    private void uploadContent(String description,String images) {
        QAQuestionAddingRequest request = new QAQuestionAddingRequest(1,0,
                mQuestionSourceId,mQuestionSourceType,null, description,
                images,mOutlineId);
        // Any success callback shows the confirmation; the returned QuestionVo is not read.
        RequestExcutor.execute(mActivity,request,new HxJsonCallBack<QuestionVo>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<QuestionVo> response) {
                showSuccess();
            }

            @Override
            public void onFail(Throwable e) {
                showFail();
            }
        });
    }

    /**
     * Without attachments the question is posted with {} as images; otherwise each item's path
     * becomes a File for the upload first.
     */
    private void submit() {
        List<ImageItem> imageItems = getImageData();
        if (ListUtils.isEmpty(imageItems)) {
            Map<String, String> imgUrlMap = new LinkedHashMap<>();
            uploadContent(mQuestionContent,getImagesJson(imgUrlMap));
        } else {
            List<File> files = new ArrayList<>();
            for (ImageItem imageItem : imageItems) {
                files.add(new File(imageItem.path));
            }
            uploadImages(files);
        }
    }

    /**
     * The status type decides the next step. 0 submits the question. 1 to 4 close the loading
     * dialog and show a one-button message: not paid, no Q&A service, maximum question count
     * reached (with the count filled in), or subject not among the enrolled ones. A null status or
     * a failed request shows the failure message.
     */
    private void checkCanAsk() {
        DataProvider.qaStatus(mActivity, subjectId, new DataProvider.OnRespondListener<QaServiceStatusVo>() {
            @Override
            public void onSuccess(QaServiceStatusVo qaServiceStatusVo) {
                if (qaServiceStatusVo != null) {
                    CommonDialog commonDialog = CommonDialog.create();
                    switch (qaServiceStatusVo.getType()) {
                        case 0: //可提问
                            submit();
                            break;
                        case 1: //未支付
                            mLoadingDialog.dismiss();
                            commonDialog.setMessage(getString(R.string.qa_answer_ask_not_paid)).setBtnType(CommonDialog.BtnType.SINGLE).show(getChildFragmentManager());
                            break;
                        case 2: //当前科目没有答疑服务
                            mLoadingDialog.dismiss();
                            commonDialog.setMessage(getString(R.string.qa_answer_ask_no_service)).setBtnType(CommonDialog.BtnType.SINGLE).show(getChildFragmentManager());
                            break;
                        case 3: //已达到最大提问次数
                            mLoadingDialog.dismiss();
                            commonDialog.setMessage(String.format(getString(R.string.qa_answer_ask_no_service_count), qaServiceStatusVo.getMaxServiceTimes())).setBtnType(CommonDialog.BtnType.SINGLE).show(getChildFragmentManager());
                            break;
                        case 4: //当前科目不属于报名的科目
                            mLoadingDialog.dismiss();
                            commonDialog.setMessage(getString(R.string.qa_answer_ask_no_service_subject)).setBtnType(CommonDialog.BtnType.SINGLE).show(getChildFragmentManager());
                            break;
                        default:
                            break;
                    }
                } else {
                    showFail();
                }
            }

            @Override
            public void onFail(String msg) {
                showFail();
            }
        });
    }

    /**
     * Called once after a successful submission, when the confirmation dialog is dismissed.
     */
    public interface SendOnSuccessListener {
        void onSuccess();
    }
}
