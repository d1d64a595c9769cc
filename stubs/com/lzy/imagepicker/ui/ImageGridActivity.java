/*
 * Shows every image on the device in one grid with a done button. Unlike the library's grid, it
 * has no folder chooser, camera cell, preview or crop step, and no single-select mode, so every
 * tap toggles the image's selection.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePicker's ImageGridActivity (com.lzy.imagepicker, not served by any registry):
 * shows the device's images newest first in a grid. A tap selects or unselects an image, up to
 * {@link ImagePicker#getSelectLimit()}; the button returns the selection as
 * {@link ImagePicker#EXTRA_RESULT_ITEMS} with result code {@link ImagePicker#RESULT_CODE_ITEMS}.
 */
public class ImageGridActivity extends Activity {

    private static final int COLUMNS = 4;

    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private GridAdapter mAdapter;
    private Button mDoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        GridView grid = new GridView(this);
        // The grid is the screen's list (so android:id/list names it).
        grid.setId(android.R.id.list);
        grid.setNumColumns(COLUMNS);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImages.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        mDoneButton = new Button(this);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        root.addView(mDoneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDoneButton();
        loadImages();
    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> found = new ArrayList<>();
                String[] projection = {MediaStore.Images.Media.DATA};
                try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null) {
                            found.add(new ImageItem(path));
                        }
                    }
                } catch (RuntimeException e) {
                    // Without permission to read the images the grid stays empty.
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImages.clear();
                        mImages.addAll(found);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void toggle(ImageItem item) {
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() < ImagePicker.getInstance().getSelectLimit()) {
            mSelected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        mDoneButton.setText(getString(android.R.string.ok) + " (" + mSelected.size() + "/"
                + ImagePicker.getInstance().getSelectLimit() + ")");
        mDoneButton.setEnabled(!mSelected.isEmpty());
    }

    private void finishWithSelection() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.clearSelectedImages();
        for (ImageItem item : mSelected) {
            picker.addSelectedImageItem(0, item, true);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, mSelected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                int size = parent.getWidth() / COLUMNS;
                imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            ImageItem item = getItem(position);
            // A selected image is shown dimmed.
            imageView.setAlpha(mSelected.contains(item) ? 0.4f : 1f);
            Glide.with(ImageGridActivity.this).load(item.path).into(imageView);
            return imageView;
        }
    }
}
