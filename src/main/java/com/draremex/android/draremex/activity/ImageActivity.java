/*
 * Shows the image whose URI arrives as the launching intent's data, with zoom and pan handled by
 * PhotoViewAttacher. A matrix-change listener stores the displayed rectangle's left edge in the
 * static field left, and the tap listener reads it. A tap while the image is panned past its left
 * edge resets the scale to 1; any other tap closes the screen. Back and tap both close it with no
 * transition animation.
 */
package com.draremex.android.draremex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends Activity {

    private ImageView mImageView;
    private TextView mCurrMatrixTv;

    private PhotoViewAttacher mAttacher;

    /**
     * Left edge of the displayed image in view coordinates, rewritten on every matrix change;
     * being static, it is shared by every instance of this activity.
     */
    private static float left = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        mImageView = (ImageView) findViewById(R.id.iv_photo);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        Drawable drawable = null;
        InputStream in = null;
        // If opening the stream throws FileNotFoundException, drawable stays null and the
        // ImageView is shown empty instead of the screen closing.
        try {
            in = getContentResolver().openInputStream(uri);
            drawable = Drawable.createFromStream(in, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mImageView.setImageDrawable(drawable);

        mAttacher = new PhotoViewAttacher(mImageView);

        // Lets subscribe for matrix changes within the ImageView
        mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());

        // Lets subscribe for tap events on the ImageView
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(0, 0);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            // A negative left means the zoomed image has been moved so that its left edge lies off
            // screen. For example, left = -120 resets the zoom, while left = 0 at normal scale
            // closes the activity.
            if (left < 0)
                mAttacher.setScale(1);
            else {
                ImageActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
            left = rect.left;
        }
    }
}
