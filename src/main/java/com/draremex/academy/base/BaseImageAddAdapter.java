/*
 * Backs a grid of picked images that ends with a tappable add tile while more images are allowed.
 * The tile is an empty ImageItem appended to the list, and mAllowAdding records that it is there,
 * so getImageDatas and getImageCount can leave it out. The add methods first strip the tile, add
 * the new items, and then append a new tile only if the item count is still below mMaxImgNum.
 * setData binds the tile to onAddImage, and binds each real image to onImageClick and to a delete
 * button that reports through onDelete.
 */
package com.draremex.academy.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.listener.OnImageAddListener;
import com.draremex.academy.utils.ScreenUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseImageAddAdapter extends BaseRecyclerAdapter<ImageItem, BaseImageAddAdapter.ItemHolder> {
    private int mMaxImgNum;
    /**
     * Set when an empty add tile is appended and cleared when the list is full. getImageDatas,
     * getImageCount and setData treat the last entry as the tile while it is true.
     */
    private boolean mAllowAdding;
    private int imgResource = -1;
    private OnImageAddListener mImageAddListener ;
    private int mImageWidth;

    public void setImageAddListener(OnImageAddListener imageAddListener) {
        this.mImageAddListener = imageAddListener;
    }

    public BaseImageAddAdapter(BaseActivity activity, List<ImageItem> list, int maxImgNum) {
        this(activity, list, maxImgNum, R.layout.item_image_picker);
    }

    public BaseImageAddAdapter(BaseActivity activity, List<ImageItem> list, int maxImgNum, int layoutId) {
        super(activity, list, layoutId);
        mMaxImgNum = maxImgNum;
        // Side of a square cell for three columns: the screen width less two edge spaces and two
        // 10dp gaps, divided by three. For example, a 1080px screen with 30px edges and 30px gaps
        // gives (1080 - 60 - 60) / 3 = 320.
        mImageWidth = (ScreenUtils.getScreenWidth(mActivity) -
                ScreenUtils.getPixelSize(mActivity, R.dimen.edge_space) * 2 -
                ScreenUtils.dip2px(mActivity, 10) * 2) / 3;
        this.setImageItems(list);
    }

    /**
     * Replaces the whole list, so the given list must not already end with a tile. When there is
     * room, a null list is swapped for a new one so the tile can be appended.
     */
    public void setImageItems(List<ImageItem> list) {
        this.mList = list;
        if (this.getItemCount() < mMaxImgNum) {
            mAllowAdding = true;
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.add(new ImageItem());
        } else {
            mAllowAdding = false;
        }
        notifyDataSetChanged();
    }

    public void addImageItem(ImageItem imageItem) {
        // Strips the tile before the limit check, so the check counts only real images. With a
        // limit of 6 and an item count of 5, the image is added, the count reaches 6 and no new
        // tile is appended.
        mList = getImageDatas();
        if (this.getItemCount() < mMaxImgNum) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.add(imageItem);
            if (this.getItemCount() < mMaxImgNum) {
                this.mList.add(new ImageItem());
                mAllowAdding = true;
            } else {
                mAllowAdding = false;
            }
        } else {
            mAllowAdding = false;
        }

        notifyDataSetChanged();
    }

    public void addImageItems(List<ImageItem> items) {
        // addAll is not trimmed to the remaining room. The fragment sets the picker's select limit
        // to that room before opening it.
        mList = getImageDatas();
        if (this.getItemCount() < mMaxImgNum) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.addAll(items);
            if (this.getItemCount() < mMaxImgNum) {
                this.mList.add(new ImageItem());
                mAllowAdding = true;
            } else {
                mAllowAdding = false;
            }
        } else {
            mAllowAdding = false;
        }

        notifyDataSetChanged();
    }

    public List<ImageItem> getImageDatas() {
        // While the tile is present, returns a new list of every entry but the last. Otherwise it
        // returns the adapter's own list, so changing that result changes the adapter's data.
        return mAllowAdding ? new ArrayList<>(this.mList.subList(0, mList.size() - 1)) : this.mList;
    }

     public int getImageCount() {
        if (this.mList == null) {
            return 0;
        }
        return mAllowAdding ? mList.size() - 1 : mList.size();
    }

    @Override
    protected ItemHolder initViewHolder(View view) {
        return new ItemHolder(view);
    }

    @Override
    protected void setData(ItemHolder itemHolder, int position) {
        ImageItem item = getItem(position);
        if (item == null) {
            return;
        }

        // Forces a square cell of mImageWidth. The cast requires the image view's parent in the
        // row layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.iv.getLayoutParams();
        lp.height = mImageWidth;
        lp.width = mImageWidth;
        itemHolder.iv.setLayoutParams(lp);

        // Only the last row, and only while mAllowAdding is true, is the add tile.
        if (mAllowAdding && position == getItemCount() - 1) {
            if (imgResource != -1) {
                itemHolder.iv.setImageResource(imgResource);
            } else {
                itemHolder.iv.setImageResource(R.drawable.image_plus);
            }
            itemHolder.delete.setVisibility(View.GONE);
            itemHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mImageAddListener != null) {
                        mImageAddListener.onAddImage();
                    }
                }
            });
        } else {
            ImageLoader.load( mActivity , item.path, itemHolder.iv);
            itemHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
               public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Removes by the position captured when this row was bound. If the list had
                    // been full and so had no tile, one is appended because there is now room.
                    // onDelete receives the images without the tile.
                    mList.remove(position);
                    if (!mAllowAdding) {
                        mAllowAdding = true;
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        mList.add(new ImageItem());
                    }
                    if (mImageAddListener != null) {
                        mImageAddListener.onDelete(getImageDatas());
                    }
                    notifyDataSetChanged();
                }
            });
            itemHolder.delete.setVisibility(View.VISIBLE);
            itemHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mImageAddListener != null) {
                        mImageAddListener.onImageClick(item, position);
                    }
                }
            });
        }

    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        @BindView(R.id.delete)
        ImageView delete;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setImageResource(int imageResource) {
        this.imgResource = imageResource;
    }
}
