/*
 * Adapts a list of image URL strings into grid cells, each holding a single ImageView bound
 * through the nested ViewHolder. setData sizes each cell before loading. With exactly one item it
 * loads a bitmap, sizes the view to the bitmap's aspect ratio capped by mImageMaxWidth, and
 * reports the chosen size through OnImageParamListener. With several items every cell is a fixed
 * square and the image loads straight into the view. Tapping any cell opens the image screen at
 * that item's position.
 */
package com.draremex.academy.question;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAImageAdapter extends BaseCommonAdapter<String,VodQAImageAdapter.ViewHolder> {

    /**
     * Side of the square shown when the single-image load fails; that square is also what gets
     * reported.
     */
    private int mWidth;
    /**
     * Side of every square cell when the list holds more than one item.
     */
    private int mHeight;
    /**
     * Cap in layout-param pixels for the longer side of the lone image when the list holds exactly
     * one item.
     */
    private int mImageMaxWidth;
    private BaseAppActivity context;
    private List<String> urlList;

    /**
     * Optional; when set, receives the width and height chosen for the lone image after it loads
     * or fails, so a caller can resize the enclosing grid.
     */
    private OnImageParamListener mImageParamListener;

    public void setImageParamListener(OnImageParamListener imageParamListener) {
        this.mImageParamListener = imageParamListener;
    }

    /**
     * The same list reference goes to the base adapter and into urlList; the three sizes are
     * applied directly as layout-param values.
     */
    public VodQAImageAdapter(List<String> list, BaseAppActivity context, int width, int height, int maxWidth) {
        super(context, list, R.layout.item_vod_qa_image);
        this.urlList = list;
        this.context = context;
        this.mWidth = width;
        this.mHeight = height;
        this.mImageMaxWidth = maxWidth;
    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setData(ViewHolder holder, final int position) {
        final String path = getItem(position);

        // The cast requires the ImageView's parent in item_vod_qa_image to be a FrameLayout; this
        // one params object is changed and reapplied below.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imvImage.getLayoutParams();
        //防止复用错乱
        ImageLoader.clear(mActivity,holder.imvImage);

        // Single-image mode: the cell size depends on the bitmap, so it is set only once the
        // bitmap arrives.
        if (getCount() == 1) {
            ImageLoader.loadAsBitmap(mActivity, path, R.mipmap.image_place_new,
                    new ImageLoader.BitmapListener() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            // A null bitmap leaves the cell as the clear above left it, and the
                            // listener is not called.
                            if (resource == null) {
                                return;
                            }
                            // Computed in double so that, for example, a 400x800 bitmap gives 0.5
                            // rather than 0.
                            double ratio = resource.getWidth() / (double) resource.getHeight();

                            // Landscape or square images take the cap as width, portrait ones take
                            // it as height, keeping the ratio: with a cap of 540, an 800x400
                            // bitmap (ratio 2.0) becomes 540x270 and a 400x800 one (ratio 0.5)
                            // becomes 270x540; the int casts truncate.
                            if (ratio >= 1) {
                                layoutParams.width = mImageMaxWidth;
                                layoutParams.height = (int) (mImageMaxWidth / ratio);
                            } else {
                                layoutParams.height = mImageMaxWidth;
                                layoutParams.width = (int) (mImageMaxWidth * ratio);
                            }

                            holder.imvImage.setLayoutParams(layoutParams);
                            holder.imvImage.setImageBitmap(resource);
                            if (mImageParamListener != null) {
                                mImageParamListener.onImageParam(layoutParams.width, layoutParams.height);
                            }
                        }
                    },
                    new ImageLoader.BitmapErrorListener() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the cell becomes an mWidth square showing the error
                            // drawable.
                            layoutParams.width = mWidth;
                            layoutParams.height = mWidth;
                            holder.imvImage.setLayoutParams(layoutParams);
                            holder.imvImage.setImageDrawable(errorDrawable);
                            if (mImageParamListener != null) {
                                mImageParamListener.onImageParam(mWidth, mWidth);
                            }
                        }
                    });
        } else {
            // Multi-image mode: every cell is an mHeight square whatever each image's shape, set
            // before the load so the view has its size at once.
            layoutParams.width = mHeight;
            layoutParams.height = mHeight;
            holder.imvImage.setLayoutParams(layoutParams);
            ImageLoader.load(mActivity, path, holder.imvImage, R.mipmap.image_place_new);
        }

        // The click handler captures only the row position; the whole list is passed on when it
        // fires.
        holder.imvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startImageView(position);
            }
        });
    }

    /**
     * Holds the single ImageView of a row, which ButterKnife fills through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.imv_image)
        ImageView imvImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passes the inherited mList and the tapped position to CommonStart.toImage2Activity.
     */
    private void startImageView(int position) {
        CommonStart.toImage2Activity(mActivity,mList,position);
    }

}
