package cn.dalmevia.android.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading of the older screens (over Glide): network images into views, round head images,
 * and the start-up ad image kept in a local file for the next start.
 */
public class ImageUtils {

    private static final String AD_FILE = "start_up_ad.jpg";
    private static ImageUtils instance;
    private final Context context;

    private ImageUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtils(context);
        }
        return instance;
    }

    public void showImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void showHeaderImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Local file of the start-up ad image (may not exist yet). */
    public String getAdPath() {
        return new File(context.getFilesDir(), AD_FILE).getAbsolutePath();
    }

    /** Downloads the ad image in the background and keeps it at {@link #getAdPath()}. */
    public void loadImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(context).downloadOnly().load(url).submit().get();
                    copy(file, new File(getAdPath()));
                } catch (Exception e) {
                    MyLog.e("load ad image failed", e);
                }
            }
        }).start();
    }

    private static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
