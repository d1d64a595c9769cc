/*
 * Builds its screen in code: a black FrameLayout holding a ViewPager, a page counter at the top
 * left and, when deleting is allowed, a delete button at the top right. The pager adapter, the
 * counter and the result all read the one list mImageItems, so removing the current item shrinks
 * the pager, renumbers the counter and changes what onBackPressed returns. Deleting the last
 * remaining image leaves the screen at once through onBackPressed.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePicker's ImagePreviewDelActivity (com.lzy.imagepicker, not served by any
 * registry): pages through {@link ImagePicker#EXTRA_IMAGE_ITEMS} (or, without that extra, the list
 * saved in the {@link DataHolder} as the current folder's images), starting at
 * {@link ImagePicker#EXTRA_SELECTED_IMAGE_POSITION}, and, unless {@link #EXTRA_CAN_DELETE} is
 * false, lets the user delete the image shown. Leaving returns the images that remain under
 * {@link ImagePicker#EXTRA_IMAGE_ITEMS} with result code {@link ImagePicker#RESULT_CODE_BACK}.
 */
public class ImagePreviewDelActivity extends Activity {

    /** Boolean extra: whether the delete button is offered; true when absent. */
    public static final String EXTRA_CAN_DELETE = "extra_can_delete";

    private ArrayList<ImageItem> mImageItems;
    private ViewPager mViewPager;
    private TextView mTitle;
    private PagerAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mImageItems = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        List<ImageItem> held = DataHolder.getInstance().retrieve(DataHolder.DH_CURRENT_IMAGE_FOLDER_ITEMS);
        if (mImageItems == null) {
            mImageItems = held == null ? new ArrayList<ImageItem>() : new ArrayList<>(held);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mAdapter = new PreviewAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        root.addView(mViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        if (intent.getBooleanExtra(EXTRA_CAN_DELETE, true)) {
            ImageButton delete = new ImageButton(this);
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setBackgroundColor(Color.TRANSPARENT);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);

        int position = intent.getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        mViewPager.setCurrentItem(Math.max(0, Math.min(position, mImageItems.size() - 1)), false);
        updateTitle();
    }

    private void updateTitle() {
        mTitle.setText(mImageItems.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + mImageItems.size());
    }

    private void deleteCurrent() {
        if (mImageItems.isEmpty()) {
            return;
        }
        mImageItems.remove(mViewPager.getCurrentItem());
        if (mImageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePreviewDelActivity.this).load(mImageItems.get(position).path).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a deletion, so the remaining images move into place.
            return POSITION_NONE;
        }
    }
}
