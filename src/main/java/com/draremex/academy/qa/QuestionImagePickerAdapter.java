/*
 * Shows the chosen images of a question in a RecyclerView, plus one trailing placeholder item that
 * acts as an "add picture" cell while fewer than the maximum are present. setImageData copies the
 * caller's list and appends an empty ImageItem as that placeholder, and mAllowAdding records
 * whether it is there. getImageData, disableAdding and getCanAddNumber all rely on the placeholder
 * being the last element. Each ItemHolder fixes its cell size once, when it is created, from the
 * adding state at that moment. A click reports either the image's position or PICKER_POSITION to
 * the registered listener.
 */
package com.draremex.academy.qa;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.Ln;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import com.lzy.imagepicker.bean.ImageItem;

public class QuestionImagePickerAdapter extends RecyclerView.Adapter<QuestionImagePickerAdapter.ItemHolder> {

    /**
     * Position reported to the listener when the placeholder "add" cell is clicked, so it can
     * never clash with a real image index.
     */
    public static final int PICKER_POSITION = -1;
    private Activity mActivity;
    /**
     * Working copy of the images; when mAllowAdding is true its last element is the empty
     * placeholder item, not a real image.
     */
    private List<ImageItem> mImageData;
    private boolean mAllowAdding;
    private int mMaxImgNum;
    private OnItemClickListener mListener;
    /**
     * Row width in pixels that fixed-size cells are fitted into; only holders created after a
     * change see a new value.
     */
    private int mMaxWidth;
    private boolean mIsSquareItem;

    /**
     * Callback for cell clicks; position is the image index, or PICKER_POSITION for the add cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Hook for listeners that keep their own copy of the images; this adapter deletes none
         * itself, so it does nothing unless a listener overrides it.
         */
        default void onDelete(List<ImageItem> imageItems) {
        }
    }

    public QuestionImagePickerAdapter(Activity activity, List<ImageItem> imgData, int maxImgNum) {
        this(activity, imgData, maxImgNum, false);
    }

    public QuestionImagePickerAdapter(Activity activity, List<ImageItem> imgData, int maxImgNum, boolean isSquareItem) {
        mActivity = activity;
        mMaxImgNum = maxImgNum;
        mIsSquareItem = isSquareItem; // 是否每项都为方形
        // Starts as the screen width minus the left and right content margins.
        mMaxWidth = CommonUtils.getScreenSize(mActivity)[0] -
                                    mActivity.getResources().getDimensionPixelSize(R.dimen.qa_item_content_margin_lr) * 2;   // 添加到一行UI限制显示图片的宽度
        setImageData(imgData);
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter; with a
     * maximum of 3, two images give 2 < 3, and the placeholder makes three items, while three
     * images add none.
     */
    public void setImageData(List<ImageItem> imgData) {
        mImageData = new ArrayList<>(imgData);
        if (getItemCount() < mMaxImgNum) {
            mAllowAdding = true;
            ImageItem pickerItem = new ImageItem();
            mImageData.add(pickerItem);
        } else {
            mAllowAdding = false;
        }
        notifyDataSetChanged();
    }

    /**
     * With the placeholder present a new list without its last element is returned; otherwise the
     * adapter's own list is returned, so edits to it change what the adapter shows.
     */
    public List<ImageItem> getImageData() {
        return mAllowAdding ? new ArrayList<>(mImageData.subList(0, mImageData.size() - 1)) :
                mImageData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_img_picker,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return mImageData.size();
    }

    /**
     * Passing false does nothing, so adding cannot be re-enabled here; only setImageData can bring
     * the placeholder back.
     */
    public void disableAdding(boolean disabled) {
        if (disabled) {
            if (mAllowAdding) {
                mImageData.remove(getItemCount() - 1);
            }
            mAllowAdding = false;
            notifyDataSetChanged();
        }
    }

    public int getCanAddNumber() {
        // The placeholder is not counted as an image: with a maximum of 3, one image plus the
        // placeholder gives a count of 2, so 3 - (2 - 1) = 2 more may be added.
        return mAllowAdding ? (mMaxImgNum - (getItemCount() - 1)) : (mMaxImgNum - getItemCount());
    }

    /**
     * Sizes its ImageView once at construction, reading mAllowAdding and mMaxWidth at that time,
     * so holders already created keep their size when those change.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int mClickPosition;
        ImageView mImageView;

        public ItemHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView;
            if (!mAllowAdding) {
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                // Splits the row into mMaxImgNum equal cells minus the gaps between them: with
                // mMaxWidth 1000, a spacing of 20 and a maximum of 3, (1000 - 20 * 2) / 3 = 320.
                layoutParams.width = (mMaxWidth -
                        mActivity.getResources().getDimensionPixelOffset(R.dimen.qa_img_grid_spacing) *
                        (mMaxImgNum - 1)) / mMaxImgNum;
                if (mIsSquareItem) {
                    layoutParams.height = layoutParams.width; // width = height
                } else {
                    // Non-square cells get a fixed height of a third of the row width, however
                    // many cells there are.
                    layoutParams.height = mMaxWidth / 3;
                }
                mImageView.setLayoutParams(layoutParams);
            } else {
                // While adding is allowed, cells are square and sized from the full screen width
                // minus four item gaps, divided by the maximum count; mMaxWidth is not used here.
                int with = (CommonUtils.getScreenSize(mActivity)[0] -
                        mActivity.getResources().getDimensionPixelSize(R.dimen.oe_exams_item_gap) * 2
                 - mActivity.getResources().getDimensionPixelSize(R.dimen.oe_exams_item_gap) * 2) / mMaxImgNum;
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                layoutParams.width = with;

                layoutParams.height = with;
                mImageView.setLayoutParams(layoutParams);
            }

        }

        /**
         * The click listener is reset on every bind, and mClickPosition is stored per holder so a
         * recycled view reports the position it was last bound to.
         */
        public void bindItem(int position) {
            mImageView.setOnClickListener(this);
            ImageItem item = mImageData.get(position);
            if (item != null) {
                // Only the last item is the add button, and only while the placeholder exists;
                // every other item loads its path through ImageLoader.
                if (mAllowAdding && position == getItemCount() - 1) {
                    mImageView.setImageResource(Const.isNightMode ? R.drawable.btn_add_pic_night :
                            R.drawable.btn_add_pic);
                    mClickPosition = PICKER_POSITION;
                } else {
                    Ln.e("bindItem path = " + item.path);
                    ImageLoader.load(mActivity, item.path, mImageView);

                    mClickPosition = position;
                }
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before forwarding it; with no listener set
            // the click is ignored.
            VdsAgent.onClick(this, v);
            if (mListener != null) {
                mListener.onItemClick(v, mClickPosition);
            }
        }
    }

    /**
     * Used only by holders created afterwards, and only on the non-adding sizing path.
     */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }
}
