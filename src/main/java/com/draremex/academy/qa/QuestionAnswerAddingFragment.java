/*
 * Editing pane for question text and up to MAX_PIC images, set up from arguments holding a
 * sequence number, the original text and the original images. A TextWatcher strips emoji, updates
 * the character counter and its color against mCharMax, and toggles the host activity's submit
 * button. Images arrive in onActivityResult from the picker grid, the camera or the preview
 * screen. Picked and captured images are compressed before they are added to mSelectData, which is
 * the list the grid adapter shows. The activity reads getContent and getImages when it submits.
 */
package com.draremex.academy.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.base.BasePermissionFragment;
import com.draremex.academy.utils.ImageCompressor;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.popwindow.AddPicturePopWindow;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;

/**
 * Receives grid clicks from QuestionImagePickerAdapter: the add cell opens the picture source
 * popup, and any image opens the preview.
 */
public class QuestionAnswerAddingFragment extends BasePermissionFragment implements QuestionImagePickerAdapter.OnItemClickListener {

    public static final String KEY_SEQ_NUM = "seq_num";
    public static final String KEY_SRC_QUE = "src_que";
    public static final String KEY_SRC_IMG = "src_img";

    public static final String KEY_RELATED_ID = "related_id";

    /*私有常量*/
    private static final int REQUEST_IMAGE_PICKER = 1;
    /**
     * Request codes matched in onActivityResult. The camera uses 1001, passed straight to
     * takePicture.
     */
    private static final int REQUEST_IMAGE_PREVIEW = 2;
    /**
     * Caps the image count, and also sets the grid's column count and the adapter's limit.
     */
    private static final int MAX_PIC = 3;

    private Activity mActivity;

    private int mSeqNum;
    private String mSrcQue;

    /**
     * Character limit read from an integer resource. Longer text disables submit unless images are
     * present.
     */
    private int mCharMax;
    /**
     * Replaced in onCreateView by the argument image list when that list is non-empty.
     */
    private List<ImageItem> mSelectData = new ArrayList<>();
    private List<ImageItem> mImageItems;
    private QuestionImagePickerAdapter mPickerAdapter;

    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.grid)
    RecyclerView mRecyclerView;
    @BindView(R.id.sum_info)
    TextView mSumInfo;
    @BindView(R.id.sum_info_tail)
    TextView mSumInfoTail;
    @BindView(R.id.edit_scroll)
    ScrollView mScrollView;

    /**
     * Stores the sequence number, text and image list in the arguments that onCreate reads back.
     */
    public static QuestionAnswerAddingFragment newInstance(int seq_num, String content, List<ImageItem> imgs) {
        Bundle args = new Bundle();
        args.putInt(QuestionAnswerAddingFragment.KEY_SEQ_NUM, seq_num);
        args.putString(QuestionAnswerAddingFragment.KEY_SRC_QUE, content);
        args.putSerializable(QuestionAnswerAddingFragment.KEY_SRC_IMG, (Serializable)imgs);
        QuestionAnswerAddingFragment fragment = new QuestionAnswerAddingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mSeqNum = args.getInt(KEY_SEQ_NUM);
            mSrcQue = args.getString(KEY_SRC_QUE);
            mImageItems = (List<ImageItem>) args.getSerializable(KEY_SRC_IMG);
        }
        // mCharMax is read here because onCreateView and the watcher need it before any text is
        // shown.
        mCharMax = getResources().getInteger(R.integer.qa_question_adding_chars_max);
    }

    /**
     * The same layout that onCreateView inflates; onCreateView is overridden, so the base class
     * does not call this.
     */
    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_answer_adding, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as getLayoutView, then binds the annotated views.
        View view = inflater.inflate(R.layout.fragment_question_answer_adding, container, false);
        ButterKnife.bind(this, view);

        mSumInfoTail.setText(getString(R.string.qa_adding_sum_tail, mCharMax));
        // Existing text is shown with the cursor at its end. Otherwise sequence 0 gets the
        // follow-up hint, and any other value is formatted into the hint, for example 2.
        if (mSrcQue != null && !mSrcQue.isEmpty()) {
            mEdit.setText(mSrcQue);
            mEdit.setSelection(mSrcQue.length());
        } else {
            if (mSeqNum == 0) {
                mEdit.setHint(getResources().getString(R.string.qa_adding_edit_hint_further));
            } else {
                mEdit.setHint(getResources().getString(R.string.qa_adding_edit_hint, mSeqNum));
            }
        }
        // The counter starts at the source text length, or 0 when there is no source text.
        mSumInfo.setText(String.valueOf(mSrcQue != null ? mSrcQue.length() : 0));

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Calling setText here re-enters this watcher with the filtered text. On that pass the
            // strings match, so the recursion stops after one round.
            @Override
            public void afterTextChanged(Editable s) {
                //过滤emoji
                String str = s.toString();
                String replacedStr = StringUtils.filterEmoji(str);
                // Any difference between the text and its filtered form means emoji were removed,
                // so a toast is shown and the field is rewritten.
                if (!s.toString().equalsIgnoreCase(replacedStr)) {
                    Toast toast = Toast.makeText(mActivity, R.string.emoji_not_supported, Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                    mEdit.setText(replacedStr);
                    // Moves the cursor to the end of the replaced text.
                    mEdit.setSelection(VdsAgent.trackEditTextSilent(mEdit).length());
                }
                // The count, color and submit state are refreshed on every edit, including the
                // filtered rewrite.
                mSumInfo.setText(String.valueOf(mEdit.length()));
                updateSumInfo();
                updateSubmit();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }
        // When original images exist, mSelectData becomes that argument list, so the grid starts
        // with them.
        if (ListUtils.isNotEmpty(mImageItems)) {
            mSelectData = mImageItems;
        }

        mPickerAdapter = new QuestionImagePickerAdapter(mActivity, mSelectData, MAX_PIC);
        mPickerAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, MAX_PIC));
        // Grid spacing comes from a dimension resource, converted to pixels.
        mRecyclerView.addItemDecoration(new QustionAnswerImageItemDecoration(mActivity.getResources().getDimensionPixelSize(R.dimen.qa_img_grid_spacing)));
        mRecyclerView.setAdapter(mPickerAdapter);

        return view;
    }

    /**
     * A length equal to mCharMax still uses the normal color. Only a longer text switches to the
     * exceeded color.
     */
    private void updateSumInfo() {
        if (mEdit.length() <= mCharMax) {
            mSumInfo.setTextColor(getResources().getColor(R.color.qa_adding_sum_info_normal));
        } else {
            mSumInfo.setTextColor(getResources().getColor(R.color.qa_adding_sum_info_exceeded));
        }
    }

    /**
     * Submit is enabled when the text is 1 to mCharMax characters long, or when any image is
     * selected. For example, empty text with one image still enables it.
     */
    private void updateSubmit() {
        boolean enabled = mEdit.length() > 0 && mEdit.length() <= mCharMax;
        ((BaseCustomTopBarActivity) mActivity).getTopBarBuilder().getRightButtonTxt().setEnabled(enabled || ListUtils.isNotEmpty(mSelectData));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three result paths are handled: items from the picker grid, the list back from preview,
        // and a photo from the camera.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE_PICKER) {
                //添加图片返回
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // A picker result with no items leaves the selection unchanged.
                if (ListUtils.isEmpty(images)) {
                    return;
                }
                List<String> imgPaths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imgPaths.add(images.get(i).path);
                }
                // The keyboard is hidden before compression starts.
                hideIME();
                //压缩图片
                ImageCompressor comp = new ImageCompressor();
                comp.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {

                    @Override
                    public void onSuccess() {
                        // The selection is updated only while the fragment is still attached,
                        // because the activity may have closed before compression reports back.
                        if (isAdded()) {
                            mSelectData.addAll(images);
                            mPickerAdapter.setImageData(mSelectData);
                            updateSubmit();
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastAlone.shortToast("图片压缩失败！");
                    }

                });
                comp.compressBitmap(getActivity(), imgPaths, 1000);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                //预览图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images == null) {
                    return;
                }
                hideIME();
                mSelectData.clear();
                mSelectData.addAll(images);
                mPickerAdapter.setImageData(mSelectData);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            File file = ImagePicker.getInstance().getTakeImageFile();
            if (file == null) {
                return;
            }
            ImageItem imageItem = new ImageItem();
            imageItem.path = file.getAbsolutePath();
            List<String> imgPaths = new ArrayList<>();
            imgPaths.add(imageItem.path);
            ImageCompressor comp = new ImageCompressor();
            comp.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {

                @Override
                public void onSuccess() {
                    hideIME();
                    // Resets the picker's shared selection to just the new photo, at index 0.
                    ImagePicker.getInstance().clearSelectedImages();
                    ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                    mSelectData.add(imageItem);
                    mPickerAdapter.setImageData(mSelectData);
                    updateSubmit();
                }

                @Override
                public void onFailure() {
                    ToastAlone.shortToast("图片压缩失败！");
                }
            });
            comp.compressBitmap(getActivity(), imgPaths, 1000);
        }
        // Runs for every result. Submit is refreshed again in each compression callback once
        // images are actually added.
        updateSubmit();
    }

    /**
     * Also called by the activity's close before it finishes.
     */
    public void hideIME() {
        SystemUtils.hideInputMethod(mActivity, mEdit);
    }

    //gridRecylerView列表子项点击回调
    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is treated as the add-picture cell. Any other position opens the preview at
        // that index.
        switch (position) {
            case -1: {
                final AddPicturePopWindow addPicturePopWindow = new AddPicturePopWindow(mActivity);

                addPicturePopWindow.setOnItemClickListener(new AddPicturePopWindow.OnItemClickListener() {
                    @Override
                    public void onShotClick() {
                        hideIME();
                        addPicturePopWindow.dismiss();

                        // The camera opens only after the permission callback reports a grant. A
                        // denial is only logged.
                        PermissionProcessor processor = getPermissionProcessor();
                        processor.checkAndRequestCameraPermission(QuestionAnswerAddingFragment.this,
                                new PermissionProcessor.PermissionCallback() {
                                    @Override
                                    public void onPermissionsGranted() {
                                        Ln.d("onPermissionsGranted");
                                        ImagePicker.getInstance().takePicture(QuestionAnswerAddingFragment.this, 1001);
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
                    public void onSelectClick() {
                        // The picker limit is the number of free slots. For example, with MAX_PIC
                        // 3 and 1 image selected it allows 2.
                        ImagePicker.getInstance().setSelectLimit(MAX_PIC - mSelectData.size());
                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_IMAGE_PICKER);
                        addPicturePopWindow.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        addPicturePopWindow.dismiss();
                    }
                });

                // The popup is told how many more images the adapter can accept.
                addPicturePopWindow.setNumberCanAdd(mPickerAdapter.getCanAddNumber());
                if (!(addPicturePopWindow instanceof PopupWindow)) {
                    addPicturePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    VdsAgent.showAtLocation(addPicturePopWindow, view, Gravity.CENTER, 0, 0);
                }
                break;
            }
            default: {
                //打开预览
                Intent intentPreview = new Intent(mActivity, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list, and its edits come back through
                // REQUEST_IMAGE_PREVIEW.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mPickerAdapter.getImageData());
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, REQUEST_IMAGE_PREVIEW);
                break;
            }
        }
    }

    /**
     * Returns the field's current text. The emoji filter has already run on it.
     */
    public String getContent() {
        String ret = VdsAgent.trackEditTextSilent(mEdit).toString();
        return ret;
    }

    /**
     * Returns the adapter's list of both kept remote and new local images. The activity tells them
     * apart by the "http" path prefix.
     */
    public List<ImageItem> getImages() {
        return this.mPickerAdapter.getImageData();
    }
}
