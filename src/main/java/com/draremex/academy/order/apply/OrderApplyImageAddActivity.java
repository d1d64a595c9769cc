/*
 * Collects exam-score screenshots for an order application in a hosted BaseImageAddFragment and
 * returns their image keys. initViews reads an optional ImageQiniuResponse from IMAGE_URLS, turns
 * it into URLs that seed the fragment, and sets the confirm button from those URLs. After that,
 * the fragment's add-finish callback rechecks the button from its current images. On confirm,
 * remote URLs become keys and local paths become files. uploadImages then either returns the kept
 * keys directly or uploads the files and adds the kept keys to the response; both paths return it
 * as ORDER_APPLY_EXAM_SCORE.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseImageAddFragment;
import com.draremex.academy.common.listener.OnImageAddFinishListener;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.UploadImageQiniuRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.fragment.app.FragmentTransaction;

/**
 * 订单申请-补充成绩截图
 */

public class OrderApplyImageAddActivity extends OrderApplyBaseActivity {

    @BindView(R.id.layout_image)
    FrameLayout layoutImage;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    private BaseImageAddFragment mBaseImageAddFragment;

    private ArrayList<String> mImageUrls;

    private boolean mIsHaveModify;  //是否有修改和新增图片
    /**
     * True only when the launch intent carried a response.
     */
    private boolean mIsAllowModify;

    private ImageQiniuResponse mQiniuResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_apply_image_add);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            mQiniuResponse = (ImageQiniuResponse) intent.getSerializableExtra("IMAGE_URLS");
            // Without a response, mImageUrls stays null, the fragment starts empty and
            // mIsAllowModify stays false.
            if (mQiniuResponse != null) {
                mImageUrls = CommonUtils.getImageUrlList(mQiniuResponse);
                mIsAllowModify = true;
            }
        }

        header.setCenterText("成绩截图");

        initImageFragment();

        // commit() schedules the transaction asynchronously, so this first check reads mImageUrls
        // instead of asking the fragment.
        checkBtnEnable(true);
    }


    private void initImageFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mBaseImageAddFragment = BaseImageAddFragment.newInstance(6, mImageUrls);

        transaction.add(R.id.layout_image, mBaseImageAddFragment);
        transaction.show(mBaseImageAddFragment).commit();

        mBaseImageAddFragment.setAddFinishListener(new OnImageAddFinishListener() {
            @Override
            public void onImageAddFinish() {
                checkBtnEnable(false);
            }
        });
    }


    /**
     * Example: opened without IMAGE_URLS, mImageUrls is null, the list counts as empty, and
     * confirm stays disabled until the fragment reports an added image.
     */
    private void checkBtnEnable(boolean isFirst) {
        if (mBaseImageAddFragment == null) {
            return;
        }

        boolean isEnable = true;

        List<?> imageItemList;
        if (isFirst) {
            imageItemList = mImageUrls;
        } else {
            imageItemList = mBaseImageAddFragment.getImageDatas();
        }

        if (ListUtils.isEmpty(imageItemList)) {
            isEnable = false;
        }

        txtOk.setEnabled(isEnable);
    }


    @OnClick(R.id.txt_ok)
    public void onViewClicked() {
        if (mBaseImageAddFragment == null) {
            return;
        }

        List<ImageItem> imageItemList = mBaseImageAddFragment.getImageDatas();
        if (ListUtils.isEmpty(imageItemList)) {
            return;
        }

        // Rebuilt on every confirm from the fragment's current images, in its order. Remote URLs
        // have the prefix stripped when a launch response exists and are kept whole otherwise.
        // Local paths go to imageFiles and mark the list as modified.
        mImageUrls = new ArrayList<>();
        List<File> imageFiles = new ArrayList<>();
        String imagePath;
        for (ImageItem item : imageItemList) {

            imagePath = item.path;
            if (StringUtils.isHttpUrl(imagePath)) {
                if (mQiniuResponse != null) {
                    imagePath = imagePath.replace(mQiniuResponse.getImagePre(), "");
                    mImageUrls.add(imagePath);
                } else {
                    mImageUrls.add(imagePath);
                }
            } else {
                mIsHaveModify = true;
                imageFiles.add(new File(imagePath));
            }
        }

        uploadImages(imageFiles);
    }

    private void uploadImages(List<File> imageFiles) {

        if (ListUtils.isEmpty(imageFiles)) {
            //没有需要上传的新图片，直接返回已有图片
            if (mQiniuResponse != null) {
                // Replaces the response's list with the kept keys, so images removed in the
                // fragment drop out. With no launch response, the result extra holds null.
                mQiniuResponse.setImageList(mImageUrls);
            }

            Intent intent = new Intent();
            intent.putExtra("ORDER_APPLY_EXAM_SCORE", mQiniuResponse);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        if (mIsAllowModify && !mIsHaveModify) {
            finish();
            return;
        }

        showProgressDialog();
        // Only new local files are uploaded, under the examscore tag. Kept images travel as keys
        // in mImageUrls.
        final UploadImageQiniuRequest upLoadImgeRequest = new UploadImageQiniuRequest(imageFiles, "examscore");
        RequestExcutor.execute(OrderApplyImageAddActivity.this, upLoadImgeRequest, new HxJsonCallBack<ImageQiniuResponse>(OrderApplyImageAddActivity.this) {
            @Override
            public void onSuccess(LzyResponse<ImageQiniuResponse> response) {
                upLoadImgeRequest.delCopFile();
                closeProgressDialog();

                //服务器已经完成图片上传，将上传图片的Key返回给app
                mQiniuResponse = response.getData();

                // The kept keys are added after the keys of the newly uploaded files, so new
                // images come first in the result.
                if (mQiniuResponse != null && ListUtils.isNotEmpty(mImageUrls)) {
                    mQiniuResponse.addList(mImageUrls);
                }

                Intent intent = new Intent();
                intent.putExtra("ORDER_APPLY_EXAM_SCORE", mQiniuResponse);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                // On failure no result is set and the screen stays open; mImageUrls is rebuilt on
                // the next confirm.
                upLoadImgeRequest.delCopFile();

                closeProgressDialog();
            }
        });
    }

}
