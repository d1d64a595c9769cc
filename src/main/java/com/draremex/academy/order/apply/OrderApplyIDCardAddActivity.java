/*
 * Lets the user pick or photograph the front and back of an ID card, then uploads them and returns
 * the image keys to the calling screen. initViews seeds both sides from an ImageQiniuResponse
 * passed as IMAGE_URLS when it yields exactly two URLs. Tapping a side records which one in
 * mIsFace, asks for camera permission and opens a shoot-or-pick dialog; onActivityResult runs the
 * compressor, and on success setImageData stores the image on that side. The confirm button is
 * enabled only while both sides hold an image. uploadImages sends local files, keeps remote images
 * as keys, and returns the merged response as ORDER_APPLY_IDCARD.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BasePermissionActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.UploadImageQiniuRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ImageCompressor;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.popwindow.AddPictureDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.ImagePicker;

public class OrderApplyIDCardAddActivity extends BasePermissionActivity {

    /**
     * Request code for the gallery picker. The camera uses the literal 1001 in both selectImage
     * and onActivityResult, so those two values must stay in step.
     */
    private static final int REQUEST_IMAGE_PICKER = 1;
    private static final int REQUEST_IMAGE_PREVIEW = 2;
    @BindView(R.id.header)
    public Header header;
    @BindView(R.id.imv_face)
    ImageView imvFace;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_face)
    FrameLayout layoutFace;
    @BindView(R.id.layout_back)
    FrameLayout layoutBack;

    private ArrayList<String> mImageUrls;
    private ImageItem mFaceItem;
    private ImageItem mBackItem;

    /**
     * Which side the next image belongs to. selectImages sets it before the dialog opens, and
     * setImageData reads it when the result arrives.
     */
    private boolean mIsFace;
    /**
     * Set once a side is replaced. Together with mIsAllowModify it lets uploadImages finish
     * without a request when prefilled images are untouched.
     */
    private boolean mIsHaveModify;
    /**
     * True only when the launch intent supplied exactly two image URLs.
     */
    private boolean mIsAllowModify;

    /**
     * Holds the launch response until upload, where its getImagePre prefix is stripped from reused
     * remote paths. It is replaced by the upload response on success.
     */
    private ImageQiniuResponse mQiniuResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_apply_idcard_add);
    }

    @Override
    public void initViews() {
        super.initViews();

        Intent intent = getIntent();
        if (intent != null) {
            mQiniuResponse = (ImageQiniuResponse) intent.getSerializableExtra("IMAGE_URLS");

            // Exactly two URLs are taken as face then back, in list order. Any other count leaves
            // both sides empty, and editing starts from nothing.
            mImageUrls = CommonUtils.getImageUrlList(mQiniuResponse);
            if (ListUtils.isNotEmpty(mImageUrls) && mImageUrls.size() == 2) {
                mIsAllowModify = true;
                mFaceItem = new ImageItem(mImageUrls.get(0));
                mBackItem = new ImageItem(mImageUrls.get(1));
                ImageLoader.load(this, mFaceItem.path, imvFace);
                ImageLoader.load(this, mBackItem.path, imvBack);
            }
        }

        header.setCenterText("身份证照片");

        // Runs after seeding, so the button starts enabled only if both prefilled sides were
        // loaded.
        checkBtnEnable();
    }

    @OnClick({R.id.layout_face, R.id.layout_back, R.id.txt_ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_face) {
            selectImages(true);
        } else if (id == R.id.layout_back) {
            selectImages(false);
        } else if (id == R.id.txt_ok) {
            uploadImages();
        }
    }

    private void selectImages(boolean isFace) {
        // Set before the permission check because the chosen image arrives later through
        // onActivityResult. A denied permission only logs, so that side keeps its image.
        mIsFace = isFace;
        PermissionProcessor permissionProcessor = getPermissionProcessor();
        permissionProcessor.checkAndRequestCameraPermission(this, new PermissionProcessor.PermissionCallback() {

            @Override
            public void onPermissionsGranted() {
                // 权限通过
                Ln.d("onPermissionsGranted");
                selectImage();
            }

            @Override
            public void onPermissionsDenied() {
                // 权限拒绝
                Ln.d("onPermissionsDenied");
            }

            @Override
            public void onPermissionsAllGranted() {
                Ln.d("onPermissionsAllGranted");

            }
        });
    }

    private void selectImage() {
        AddPictureDialog addPictureDialog = new AddPictureDialog();
        addPictureDialog.setOnItemClickListener(new AddPictureDialog.OnItemClickListener() {

            @Override
            public void onShotClick() {
                addPictureDialog.dismiss();
                // Request code 1001 must match the camera branch in onActivityResult, which reads
                // the photo back from getTakeImageFile.
                ImagePicker.getInstance().takePicture(getActivity(), 1001);
            }

            @Override
            public void onSelectClick() {
                addPictureDialog.dismiss();
                // Limits the grid to one image because each side holds a single picture. The
                // selection comes back under extra_result_items.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_PICKER);
            }

            @Override
            public void onCancelClick() {
                addPictureDialog.dismiss();
            }
        });
        addPictureDialog.show(getSupportFragmentManager());
    }

    private void checkBtnEnable() {
        boolean isEnable = true;
        // Example: with only the face chosen, mBackItem is null and confirm stays disabled.
        if (mBackItem == null || mFaceItem == null) {
            isEnable = false;
        }
        txtOk.setEnabled(isEnable);
    }

    private void setImageData(ImageItem imageItem) {

        // A null item returns before mIsHaveModify is set, so the modify flag only turns on when a
        // side really changes.
        if (imageItem == null) {
            return;
        }

        mIsHaveModify = true;

        if (mIsFace) {
            ImageLoader.load(getActivity(), imageItem.path, imvFace);
            mFaceItem = imageItem;
        } else {
            ImageLoader.load(getActivity(), imageItem.path, imvBack);
            mBackItem = imageItem;
        }

        checkBtnEnable();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera's resultCode is checked: a cancelled camera wrote no photo, so the side
        // keeps its image. Any request code other than the two below leaves imageItem null and
        // returns.
        Ln.e("onActivityResult");
        ImageItem imageItem = null;

        // Receives the picked image's path for the compressor; the camera branch adds nothing to
        // it.
        List<String> imageList = new ArrayList<>();
        if (requestCode == REQUEST_IMAGE_PICKER) {
            //添加图片返回
            if (data != null) {
                // The picker returns its selection as a serializable list. An empty list or a null
                // first item ends handling with no change.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (ListUtils.isEmpty(images)) {
                    return;
                }
                imageItem = images.get(0);
                if (imageItem == null) {
                    return;
                }
                imageList.add(imageItem.path);

            }
        } else if (requestCode == 1001) {
            //拍照返回
            File file = ImagePicker.getInstance().getTakeImageFile();
            if (file == null || resultCode != RESULT_OK) {
                return;
            }
            imageItem = new ImageItem();
            imageItem.path = file.getAbsolutePath();
        }

        if (imageItem == null) {
            return;
        }

        // Copied to a final local so the anonymous listener can capture it.
        final ImageItem imageItem1 = imageItem;
        ImageCompressor imageCompressor = new ImageCompressor();
        imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
            @Override
            public void onSuccess() {
                //图片压缩成功

                setImageData(imageItem1);
            }

            @Override
            public void onFailure() {
                //图片压缩失败
                showNotifyToast("图片压缩失败！");
            }
        });
        // setImageData runs only from onSuccess, so a failed compression shows a toast and leaves
        // both sides and the button as they were.
        imageCompressor.compressBitmap(getActivity(), imageList, 400);
    }

    private void uploadImages() {

        if (mFaceItem == null || mBackItem == null) {
            return;
        }

        // Prefilled images with neither side replaced: the screen finishes without setting a
        // result.
        if (mIsAllowModify && !mIsHaveModify) {
            finish();
            return;
        }

        List<File> imageFiles = new ArrayList<>();
        final List<String> imageList = new ArrayList<>();
        // A side whose path is an http URL is reused as a key with the prefix removed; for
        // example, prefix plus "a.jpg" becomes "a.jpg". A local path goes into imageFiles for
        // upload.
        if (mQiniuResponse != null && StringUtils.isHttpUrl(mFaceItem.path)) {
            imageList.add(mFaceItem.path.replace(mQiniuResponse.getImagePre(), ""));
        } else {
            imageFiles.add(new File(mFaceItem.path));
        }

        if (mQiniuResponse != null && StringUtils.isHttpUrl(mBackItem.path)) {
            imageList.add(mBackItem.path.replace(mQiniuResponse.getImagePre(), ""));
        } else {
            imageFiles.add(new File(mBackItem.path));
        }

        showProgressDialog();
        // The files go up under the cardno tag. delCopFile and closeProgressDialog run in both
        // callbacks, whatever the outcome.
        final UploadImageQiniuRequest upLoadImgeRequest = new UploadImageQiniuRequest(imageFiles, "cardno");
        RequestExcutor.execute(OrderApplyIDCardAddActivity.this, upLoadImgeRequest, new HxJsonCallBack<ImageQiniuResponse>(OrderApplyIDCardAddActivity.this) {
            @Override
            public void onSuccess(LzyResponse<ImageQiniuResponse> response) {
                upLoadImgeRequest.delCopFile();
                closeProgressDialog();

                //服务器已经完成图片上传，将上传图片的Key返回给app
                mQiniuResponse = response.getData();
                // Keys of the reused remote images are added to the keys returned by the upload,
                // face first: a kept face key is moved from the end to before the uploaded back key.
                if (mQiniuResponse != null && ListUtils.isNotEmpty(imageList)) {
                    mQiniuResponse.addList(imageList);
                    if (StringUtils.isHttpUrl(mFaceItem.path)) {
                        Collections.rotate(mQiniuResponse.getImageList(), 1);
                    }
                }

                Intent intent = new Intent();
                // The caller reads the merged response under ORDER_APPLY_IDCARD. On failure no
                // result is set and the screen stays open for another try.
                intent.putExtra("ORDER_APPLY_IDCARD", mQiniuResponse);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                upLoadImgeRequest.delCopFile();
                closeProgressDialog();
            }
        });
    }


    @Override
    public void initListener() {
        // The back arrow and light status-bar mode are applied only when the header exists and
        // reports white.
        if (header != null && header.isWhite()) {
            setStatusBarLightMode();
            header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
