/*
 * Adapter that shows a list of image paths, one ImageView per row, and opens an image viewer when
 * a row is tapped. Sizing depends on how many images there are. A lone image is loaded as a bitmap
 * and scaled so its longer side equals mImageMaxWidth, while with several images each row is a
 * fixed square of side mHeight. For the lone image, the final width and height (or the error
 * fallback size) go to an optional OnImageParamListener so the caller can lay out around it. Sizes
 * are written into the ImageView's existing FrameLayout parameters, so the item layout must place
 * the image directly in a FrameLayout.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseCommonAdapter;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.listener.OnImageParamListener;

import java.util.List;

import unnamed.R;

/**
 * Each item is an image path string handed to ImageLoader; rows are inflated from
 * item_question_answer_image and bound through ViewHolder.
 */
public class QuestionAnswerImageAdapter extends BaseCommonAdapter<String, QuestionAnswerImageAdapter.ViewHolder> {

    /**
     * Side of the square used when the lone image fails to load.
     */
    private int mWidth;
    /**
     * Side of the square each row uses when there is more than one image.
     */
    private int mHeight;
    /**
     * Length given to the longer side of a lone image; the shorter side follows its aspect ratio.
     */
    private int mImageMaxWidth;
    private OnImageParamListener mImageParamListener;

    /**
     * Optional; it is checked for null each time a lone image finishes or fails, so it may be left
     * unset.
     */
    public void setImageParamListener(OnImageParamListener imageParamListener) {
        this.mImageParamListener = imageParamListener;
    }

    public QuestionAnswerImageAdapter(BaseAppActivity activity, List<String> list, int width, int height, int maxWidth) {
        super(activity, list, R.layout.item_question_answer_image);
        this.mWidth = width;
        this.mHeight = height;
        this.mImageMaxWidth = maxWidth;
    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setData(ViewHolder mHolder, final int position) {
        String path = getItem(position);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHolder.imvImage.getLayoutParams();
        // Runs before both branches, so every bind, whatever the count, clears the view through
        // ImageLoader before loading the new path.
        ImageLoader.clear(mActivity, mHolder.imvImage);
        if (getCount() == 1) {
            ImageLoader.loadAsBitmap(mActivity, path, R.drawable.image_place_new, bitmap -> {
                if (bitmap == null) {
                    return;
                }

                double imgWidth = bitmap.getWidth();
                double imgHeight = bitmap.getHeight();
                // Ratio is width over height. For example, an 800x400 bitmap gives 2.0, so with
                // mImageMaxWidth 300 the view becomes 300x150, while 400x800 gives 0.5 and a
                // 150x300 view. A square image takes the first branch and becomes 300x300.
                double rate = imgWidth / imgHeight;
                if (rate >= 1) {
                    layoutParams.width = mImageMaxWidth;
                    layoutParams.height = (int) ((double)mImageMaxWidth / rate);
                } else {
                    layoutParams.height = mImageMaxWidth;
                    layoutParams.width = (int) ((double)mImageMaxWidth * rate);
                }
                mHolder.imvImage.setLayoutParams(layoutParams);
                mHolder.imvImage.setImageBitmap(bitmap);
                if (mImageParamListener != null) {
                    mImageParamListener.onImageParam(layoutParams.width, layoutParams.height);
                }
            }, errorDrawable -> {
                layoutParams.width = mWidth;
                layoutParams.height = mWidth;
                mHolder.imvImage.setLayoutParams(layoutParams);
                mHolder.imvImage.setImageDrawable(errorDrawable);
                if (mImageParamListener != null) {
                    mImageParamListener.onImageParam(mWidth, mWidth);
                }
            });
        } else {
            // With two or more images the size is fixed before loading, so no bitmap callback or
            // listener call is needed.
            layoutParams.width = mHeight;
            layoutParams.height = mHeight;
            mHolder.imvImage.setLayoutParams(layoutParams);
            ImageLoader.load(mActivity, path, mHolder.imvImage, R.drawable.image_place_new);
        }

        // A fresh listener is set on each bind so a recycled view opens the viewer at its current
        // position; the click is reported to the GrowingIO agent first.
        mHolder.imvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startImageView(position);
            }
        });
    }

    /**
     * Holds the single ImageView that ButterKnife binds from imv_image when the row view is
     * created.
     */
    static class ViewHolder {
        @BindView(R.id.imv_image)
        ImageView imvImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Hands the whole path list and the tapped index to the image viewer screen.
     */
    private void startImageView(int position) {
        CommonStart.toImage2Activity(mActivity, mList, position);
    }
}
