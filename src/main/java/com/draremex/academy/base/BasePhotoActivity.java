/*
 * Base activity that gets one photo from the camera or the gallery, can crop it, and hands the
 * resulting file to onProcessPhoto in a subclass. A getPhoto variant or selectTaskPhoto stores the
 * crop size and aspect fields and shows a chooser; the camera path passes a camera-permission
 * check, and startTakePhoto then writes to mTempFile. onActivityResult routes each result by
 * request code. With mNeedCropped set, camera and gallery images go to startActionCrop, which
 * picks mCroppedFile and launches the crop activity; the crop result then calls onProcessPhoto.
 * Otherwise the file goes straight to onProcessPhoto. mCroppedFile survives recreation through the
 * saved instance state.
 */
package com.draremex.academy.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.popwindow.AddPictureDialog;

import java.io.File;

import androidx.appcompat.app.AlertDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

public abstract class BasePhotoActivity extends BaseAppPermissionActivity {
    /**
     * 拍照缓存文件名称
     */
    public static final String IMAGE_CAMERA_TEMP_NAME = "temp.jpg";

    /**
     * 拍照请求码
     */
    public static final int REQUEST_CODE_IMAGE_CAMERA = 10;

    /**
     * 相册选择照片请求码
     */
    public static final int REQUEST_CODE_IMAGE_GALLERY = 11;

    /**
     * 裁剪照片请求码
     */
    public static final int REQUEST_CODE_IMAGE_CROP = 12;

    /**
     * Camera output file, set by startTakePhoto and read when the REQUEST_CODE_IMAGE_CAMERA result
     * arrives.
     */
    protected File mTempFile;
    /**
     * Holds the crop target chosen by startActionCrop, or the picked or shot file when cropping is
     * off; this is the file onProcessPhoto receives.
     */
    protected File mCroppedFile; // 裁剪文件

    public static final int PICTRUE_LIMIT_SIZE = 6;
    public boolean mMultiPhotos;
    /**
     * Reset to true in every onCreate, so a subclass must call setCropped(false) after
     * super.onCreate for the setting to hold.
     */
    public boolean mNeedCropped; // 需要裁剪

    /**
     * Crop output size and aspect ratio passed to the crop intent. They start at 400×400 and 1:1
     * and keep whatever values the last getPhoto call set.
     */
    private int mOutputX = 400;
    private int mOutputY = 400;
    private int mAspectX = 1;
    private int mAspectY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mNeedCropped = true;
        // Restores the crop target, so that a REQUEST_CODE_IMAGE_CROP result arriving after the
        // activity was recreated still finds mCroppedFile.
        if (savedInstanceState != null) {
            String croppedPath = savedInstanceState.getString("mCroppedFile");
            if (croppedPath != null) {
                mCroppedFile = new File(croppedPath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back; nothing is saved while no crop target
        // exists.
        if (mCroppedFile != null) {
            outState.putString("mCroppedFile", mCroppedFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ln.e("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of all three requests are ignored, and the current files
        // stay as they were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 从相机获取照片后发生的操作
                case REQUEST_CODE_IMAGE_CAMERA:
                    // A null temp file means startTakePhoto did not run in this instance, so there
                    // is no camera output to read.
                    if (mTempFile == null) {
                        Ln.e("onActivityResult mTempFile = null");
                        return;
                    }

                    // With cropping on, the temp file is turned into a URI through FileUtils and
                    // cropped into a new file. With cropping off, the camera file itself becomes
                    // mCroppedFile.
                    if (mNeedCropped) {
                        // 裁剪照片
                        startActionCrop(FileUtils.getUriFromFile(this, mTempFile));
                    } else {
                        // 不裁剪照片
                        mCroppedFile = mTempFile;
                        onProcessPhoto(mCroppedFile);
                    }
                    break;

                // 从相册选择照片后发生的操作
                case REQUEST_CODE_IMAGE_GALLERY:
                    // A gallery result with no intent or no data URI ends handling without any
                    // message.
                    if (data == null) {
                        return;
                    }

                    // 获取返回的图片Uri
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }

                    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                        String path = uri.getPath();
                        if (path != null && new File(path).exists()) {
                            uri = FileUtils.getUriFromFile(this, new File(path));
                        }
                    }

                    Ln.e("onActivityResult uri = " + uri.getPath());
                    if (mNeedCropped) {
                        // 裁剪照片
                        startActionCrop(uri);
                    } else {
                        // 不裁剪照片
                        String strPath = BitmapUtils.getPathFromUri(this, uri);
                        Ln.e("onActivityResult strPath = " + strPath);
                        // Without cropping, the URI is resolved to a path through BitmapUtils. A
                        // blank path shows the read-error toast, and onProcessPhoto is not called.
                        if (StringUtils.isBlank(strPath)) {
                            showNotifyToast(R.string.error_data_read);
                        } else {
                            mCroppedFile = new File(strPath);
                            onProcessPhoto(mCroppedFile);
                        }
                    }
                    break;

                case REQUEST_CODE_IMAGE_CROP:
                    // Relies on mCroppedFile having been chosen by startActionCrop, or restored in
                    // onCreate, before the crop activity started; the crop writes into that file
                    // through EXTRA_OUTPUT.
                    onProcessPhoto(mCroppedFile);
                    break;

                default:
                    break;
            }
        }
    }

    // 是否需要裁剪
    public void setCropped(boolean cropped) {
        this.mNeedCropped = cropped;
    }

    /**
     * 从相机获取照片
     *
     * @param filePath 文件路径
     */
    public Intent getImageFromCamera(String filePath) {
        return getImageFromCamera(new File(filePath));
    }

    /**
     * 从相机获取照片
     *
     * @param file 文件对象
     */
    public Intent getImageFromCamera(File file) {
        // Returns null when no file is given or when FileUtils cannot make a URI for it;
        // startTakePhoto then starts nothing.
        if (file == null) {
            return null;
        }

        Uri uri = FileUtils.getUriFromFile(this, file);
        if (uri == null) {
            return null;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 on, this flag grants the camera app read access to the URI. EXTRA_OUTPUT
        // tells the camera where to write the full-size image.
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return cameraIntent;
    }

    /**
     * 从相册获取照片
     */
    public Intent getImageFromGallery() {
        // Builds the picker intent; the URI it returns is read in the REQUEST_CODE_IMAGE_GALLERY
        // branch.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 从裁剪获取照片
     */
    public Intent getImageFromCrop(Uri uri, Uri cropUri, int aspectX, int aspectY, int outputX, int outputY) {
        Ln.e("getImageFromCrop outputX = " + outputX);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 on, the grant flags cover the URIs in the intent's data and ClipData.
        // Putting the output URI in ClipData gives the crop app write access to it, as well as
        // read access to the source.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        // The size and ratio extras are added only when cropping is on. For example,
        // getPhoto(false) gives aspect 4:3 and output 1080×810; since 1080/810 = 4/3, the frame
        // and the output agree.
        if (mNeedCropped) {
            // crop=true是设置在开启的Intent中设置可裁剪的,是否在开启的intent中显示选中的功能
            intent.putExtra("crop", "true");
            // aspectX,aspectY是宽高的比例 设置裁剪框的宽高比例
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            // outputX,outputY是裁剪图片的宽高 设置裁剪框的宽高
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            Ln.e("getImageFromCrop outputX = " + outputX + " outputY = " + outputY);
        }

        intent.putExtra("scale", true);// 去掉黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去掉黑边
        intent.putExtra("return-data", false);// true直接返回bitmap，耗内存
        return intent;
    }

    /**
     * 获取照片裁剪后文件对象
     */
    public File getCroppedFile(String path) {
        // Builds a File in FileUtils.getDstDir("Pictures") with the given name. startTakePhoto
        // passes a fixed name, so every camera shot targets the same file.
        return new File(FileUtils.getDstDir("Pictures"), path);
    }

    /**
     * 操作照片
     */
    public void selectTaskPhoto() {
        // Checks camera permission before the chooser appears, then asks for a 4:3 photo with
        // 2000×1500 output (2000/1500 = 4/3). A denial does nothing.
        getPermissionProcessor().checkAndRequestCameraPermission(this, new PermissionProcessor.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                getPhoto(4, 3, 2000, 1500);
            }

            @Override
            public void onPermissionsAllGranted() {
            }

            @Override
            public void onPermissionsDenied() {
            }
        });
    }

    /**
     * @param defResultSize 为false时按1080*810、宽高比4:3输出
     */
    public void getPhoto(boolean defResultSize) {
        // True keeps the current size fields, which are 400×400 and 1:1 unless an earlier call
        // changed them. False sets 1080×810 output at 4:3.
        if (!defResultSize) {
            // 按1080*810输出，宽高比4:3
            this.mOutputX = 1080;
            this.mOutputY = 810;
            this.mAspectX = 4;
            this.mAspectY = 3;
        }
        this.mMultiPhotos = false;
        // Each option dismisses the dialog after acting. The gallery choice logs and swallows
        // ActivityNotFoundException when no app handles the picker.
        final AddPictureDialog addPicDialog = new AddPictureDialog();
        addPicDialog.setOnItemClickListener(new AddPictureDialog.OnItemClickListener() {
            @Override
            public void onShotClick() {
                takePhoto();
                addPicDialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                try {
                    startActivityForResult(getImageFromGallery(), REQUEST_CODE_IMAGE_GALLERY);
                } catch (ActivityNotFoundException e) {
                    Ln.e(e);
                }
                addPicDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                addPicDialog.dismiss();
            }
        });
        addPicDialog.show(getSupportFragmentManager(), "addimg");
    }

    /**
     * 按指定比例和输出尺寸选择照片（相册或拍照）
     */
    public void getPhoto(int aspectX, int aspectY, int outputX, int outputY) {
        // Stores the crop settings before the dialog is shown, so they are in place when the
        // result later reaches startActionCrop.
        this.mOutputX = outputX;
        this.mOutputY = outputY;
        this.mAspectX = aspectX;
        this.mAspectY = aspectY;
        this.mMultiPhotos = false;
        CharSequence[] items = new CharSequence[]{getString(R.string.gallery), getString(R.string.camera)};
        new AlertDialog.Builder(this).setTitle(R.string.select_image).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                // Reports the click to VdsAgent before handling it.
                VdsAgent.onClick(this, dialog, which);
                // Index 0 is the gallery and index 1 the camera, matching the items array; any
                // index other than 1 opens the gallery.
                if (which == 1) {
                    takePhoto();
                } else {
                    try {
                        startActivityForResult(getImageFromGallery(), REQUEST_CODE_IMAGE_GALLERY);
                    } catch (ActivityNotFoundException e) {
                        Ln.e(e);
                    }
                }
            }
        }).show();
    }

    /**
     * 打开相机
     */
    public void startTakePhoto() {
        // The output goes to a fixed name in the Pictures directory, so each shot targets the same
        // temp file.
        mTempFile = getCroppedFile("camera.temp");
        if (mTempFile == null) {
            return;
        }

        Intent cameraIntent = getImageFromCamera(mTempFile);
        if (cameraIntent == null) {
            return;
        }

        startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAMERA);
    }

    /**
     * 操作照片前判断是否有相机权限，需要动态判断是否有相机权限
     */
    public void takePhoto() {
        // Only onPermissionsGranted starts the camera. The other two callbacks are empty, so a
        // denial leaves the screen as it was.
        getPermissionProcessor().checkAndRequestCameraPermission(this, new PermissionProcessor.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                startTakePhoto();
            }

            @Override
            public void onPermissionsAllGranted() {
            }

            @Override
            public void onPermissionsDenied() {
            }
        });
    }

    /**
     * 获取拍照照片文件
     */
    public File getImageFile() {
        // The file name is the current time from TimeUtils plus .jpg, in the same Pictures
        // directory used for camera shots.
        String imageName = TimeUtils.getCurSpaceTime() + ".jpg";
        return new File(FileUtils.getDstDir("Pictures"), imageName);
    }

    /**
     * 裁剪照片
     */
    public void startActionCrop(Uri uri) {
        // Picks the crop output file before launching, so onActivityResult can hand that file to
        // onProcessPhoto.
        mCroppedFile = getImageFile();
        if (mCroppedFile == null) {
            Ln.e("startActionCrop mCroppedFile = null");
            return;
        }

        Uri contentUri = Build.VERSION.SDK_INT >= 24 ? FileUtils.getUriFromFile(this, mCroppedFile) : Uri.fromFile(mCroppedFile);
        Ln.e("startActionCrop contentUri = " + contentUri.toString());
        startActivityForResult(getImageFromCrop(uri, contentUri, mAspectX, mAspectY, mOutputX, mOutputY), REQUEST_CODE_IMAGE_CROP);
    }

    /**
     * 处理照片文件
     *
     * @param file 照片文件
     */
    public abstract void onProcessPhoto(File file);
}
