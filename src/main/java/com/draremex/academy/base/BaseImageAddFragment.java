/*
 * Shows the user's chosen images in a three-column grid and lets them add, preview and delete
 * images up to a maximum. beforeInit reads the maximum and the starting images from the arguments,
 * and initViews builds the BaseImageAddAdapter around them. The adapter's callbacks drive the
 * rest: tapping the add tile asks for camera permission and then opens a dialog offering the
 * camera or the gallery picker, and tapping an image opens a preview that can remove images. New
 * images are compressed before they reach the adapter, and mAddFinishListener is told after every
 * add, delete or preview change.
 */
package com.draremex.academy.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.common.listener.OnImageAddFinishListener;
import com.draremex.academy.common.listener.OnImageAddListener;
import com.draremex.academy.utils.ImageCompressor;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.view.custom.GridImageItemDecoration;
import com.draremex.academy.view.popwindow.AddPictureDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImagePicker;

public class BaseImageAddFragment extends BasePermissionFragment {

    /**
     * Set only when an image is deleted from the grid. Adds and preview changes leave it
     * unchanged.
     */
    private boolean mIsModify;
    private static final int MAX_PIC = 6;
    private OnImageAddFinishListener mAddFinishListener ;
    private List<ImageItem> mImageItems;
    private BaseImageAddAdapter mImageAddAdapter;
    public static final int REQUEST_CODE_CHOOSE_LESSON = 12;
    public static final int REQUEST_CODE_IDCARD = 10;
    public static final int REQUEST_CODE_IMAGE_ADD = 11;
    private ArrayList<String> mImageUrls;
    /**
     * Maximum number of images: MAX_PIC unless the arguments give another value.
     */
    private int mImageCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final int REQUEST_IMAGE_PICKER = 1;
    private static final int REQUEST_IMAGE_PREVIEW = 2;

    public boolean isModify() {
        return mIsModify;
    }

    public void setAddFinishListener(OnImageAddFinishListener addFinishListener) {
        mAddFinishListener = addFinishListener;
    }

    public static BaseImageAddFragment newInstance(int maxImageCount, ArrayList<String> imageUrl) {
        BaseImageAddFragment fragment = new BaseImageAddFragment();
        Bundle args = new Bundle();
        args.putInt("image_max_count", maxImageCount);
        // Stored as a Serializable argument; beforeInit reads it back as an ArrayList of Strings.
        args.putSerializable("IMAGE_URLS", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseImageAddFragment newInstance(ArrayList<ImageItem> imageItems, int maxImageCount) {
        BaseImageAddFragment fragment = new BaseImageAddFragment();
        Bundle args = new Bundle();
        args.putInt("image_max_count", maxImageCount);
        args.putSerializable("IMAGE_ITEMS", imageItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_base_image_add, null);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Set before the null-arguments check, so a fragment created without arguments still
        // allows MAX_PIC images.
        mImageCount = MAX_PIC;
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mImageUrls = (ArrayList<String>) bundle.getSerializable("IMAGE_URLS");
        mImageItems = (ArrayList<ImageItem>) bundle.getSerializable("IMAGE_ITEMS");
        mImageCount = bundle.getInt("image_max_count" , MAX_PIC);
        // A non-empty URL list takes precedence over IMAGE_ITEMS: each URL becomes an ImageItem
        // and the items argument is replaced.
        if (ListUtils.isNotEmpty(mImageUrls)) {
            mImageItems = new ArrayList<>();
            for (String url : mImageUrls) {
                mImageItems.add(new ImageItem(url));
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // mImageItems may still be null here. The adapter appends its placeholder to this same
        // list object, so a placeholder left there by an earlier view is removed first.
        if (ListUtils.isNotEmpty(mImageItems) && mImageItems.get(mImageItems.size() - 1).path == null) {
            mImageItems.remove(mImageItems.size() - 1);
        }
        mImageAddAdapter = new BaseImageAddAdapter(mActivity, mImageItems, mImageCount);
        mImageAddAdapter.setImageAddListener(new OnImageAddListener() {
            @Override
            public void onImageClick(ImageItem imageItem, int pos) {
                Intent intentPreview = new Intent(mActivity, ImagePreviewDelActivity.class);
                // The preview screen receives the images without the add tile, both through
                // DataHolder and as an intent extra, and opens at the tapped position. Its edited
                // list comes back with RESULT_CODE_BACK.
                DataHolder.getInstance().save("dh_current_image_folder_items" ,  mImageAddAdapter.getImageDatas());
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mImageAddAdapter.getImageDatas());
                intentPreview.putExtra("selected_image_position", pos);
                startActivityForResult(intentPreview, REQUEST_IMAGE_PREVIEW);
            }

            @Override
            public void onDelete(List<ImageItem> imageItems) {
                // The list passed in is not used here, because the adapter has already removed the
                // image before calling onDelete.
                mIsModify = true;
                if (mAddFinishListener != null) {
                    mAddFinishListener.onImageAddFinish();
                }
            }

            @Override
            public void onAddImage() {
                // The dialog opens only after camera permission is granted; a denial is only
                // logged.
                getPermissionProcessor().checkAndRequestCameraPermission(BaseImageAddFragment.this, new PermissionProcessor.PermissionCallback() {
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
        });
        // Three columns match the cell width the adapter computes by dividing the available width
        // by three.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity , 3));
        recyclerView.addItemDecoration(new GridImageItemDecoration(getResources().getDimensionPixelSize(R.dimen.qa_img_grid_spacing)));
        recyclerView.setAdapter(mImageAddAdapter);

    }

    private void selectImages() {

        AddPictureDialog addPictureDialog = new AddPictureDialog();
        addPictureDialog.setOnItemClickListener(new AddPictureDialog.OnItemClickListener() {
            @Override
            public void onShotClick() {
                addPictureDialog.dismiss();
                // Request code 1001 is matched by the camera branch of onActivityResult.
                ImagePicker.getInstance().takePicture(BaseImageAddFragment.this, 1001);
            }

            @Override
            public void onSelectClick() {
                addPictureDialog.dismiss();
                // The picker may select only the remaining room. With a maximum of 6 and 2 images
                // shown, this is 6 - 2 = 4.
                int selected = mImageAddAdapter.getImageCount();
                ImagePicker.getInstance().setSelectLimit(mImageCount - selected);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_PICKER);
            }

            @Override
            public void onCancelClick() {
                addPictureDialog.dismiss();
            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        addPictureDialog.show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ln.e("onActivityResult");
        // The picker and preview results are matched on their own result codes, not on
        // RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE_PICKER) {
                // Compression runs on the picked paths, but on success the adapter receives the
                // original ImageItems. On failure nothing is added and a toast is shown.
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (ListUtils.isEmpty(images)) {
                    return;
                }
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < images.size(); i ++) {
                    paths.add(images.get(i).path);
                }

                ImageCompressor imageCompressor = new ImageCompressor();
                imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {

                    @Override
                    public void onSuccess() {
                        // The compressor calls back later, possibly after the fragment has been
                        // detached, and in that case the adapter is left untouched.
                        if (!isAdded()) {
                            return;
                        }
                        mImageAddAdapter.addImageItems(images);
                        if (mAddFinishListener != null  ) {
                            mAddFinishListener.onImageAddFinish();
                        }
                    }

                    @Override
                    public void onFailure() {
                        showNotifyToast("图片压缩失败！");
                    }
                });
                imageCompressor.compressBitmap(getActivity(), paths, 400);
            }

        }  else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                ArrayList<ImageItem> images =
                        (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview's list replaces the adapter's contents, and setImageItems appends
                // the tile again if there is room.
                mImageAddAdapter.setImageItems(images);
                if (mAddFinishListener != null) {
                    mAddFinishListener.onImageAddFinish();
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // If ImagePicker gives no captured file, the result is ignored.
            final File file = ImagePicker.getInstance().getTakeImageFile();
            if (file == null) {
                return;
            }
            final ImageItem imageItem = new ImageItem();
            imageItem.path = file.getAbsolutePath();
            List<String> paths = new ArrayList<>();
            paths.add(imageItem.path);

            ImageCompressor imageCompressor = new ImageCompressor();
            imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {

                @Override
                public void onSuccess() {
                    // The picker's selection is reset to just this photo before the photo is added
                    // to the grid.
                    ImagePicker.getInstance().clearSelectedImages();
                    ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                    mImageAddAdapter.addImageItem(imageItem);

                    if (mAddFinishListener != null  ) {
                        mAddFinishListener.onImageAddFinish();
                    }
                }

                @Override
                public void onFailure() {
                    showNotifyToast("图片压缩失败！");
                }
            });
            imageCompressor.compressBitmap(getActivity(), paths, 400);
        }

    }

    public List<ImageItem> getImageDatas() {
        // Returns null until initViews has created the adapter; otherwise returns the adapter's
        // images without the add tile.
        return mImageAddAdapter == null ? null : mImageAddAdapter.getImageDatas();
    }


}
