/*
 * Supplies drawables for img tags from a disk cache under the external storage directory. The
 * cache folder is named after the package, and each file is named by the MD5 of the source plus
 * its last dot-separated part. A cached file is sized at once. Otherwise a URLDrawable showing the
 * default image is returned, and an ImageAsync task downloads the file, swaps the result into that
 * placeholder and resets the TextView's text to redraw it.
 */
package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import com.draremex.academy.utils.FileUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 处理网络图片 
 * 
 */
public class ImageGetterFromHTTP extends BaseImageGetter {
	private float scale;
	private TextView tv;
	public ImageGetterFromHTTP(Context context, TextView tv) {
		super(context);
		scale = context.getResources().getDisplayMetrics().density;
		this.tv = tv;
	}
	
	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		/*
		 * md5(图片地址).格式名 作为保存图片的文件名
		 */
		String md5 = Common.md5(source);
		String dir = Environment.getExternalStorageDirectory().toString();
		// A source ending in "a.png" is cached with the "png" suffix.
		String[] split = source.split("\\.");
		
        String format = split[split.length-1];
        File fl = new File(dir + "/" + context.getPackageName() + "/" + md5 + "." + format);
		
        if (fl.exists() && (drawable = Drawable.createFromPath(fl.getAbsolutePath())) != null) {
			int newWidth = 0;
            // Example: intrinsic width 200 at density 2 is 400; with maxWidth 300 it becomes 300.
            if (maxWidth > -1 && (drawable.getIntrinsicWidth() * scale) > maxWidth) {
                newWidth = maxWidth;
            } else {
                newWidth = (int) (drawable.getIntrinsicWidth() * scale);
            }
			// With isNotChange set, the image is sized to maxWidth exactly, even if narrower.
			if (isNotChange) {
				drawable = DrawableZoomer.zoomDrawableByWidth(drawable,
						maxWidth);
			} else {
				drawable = DrawableZoomer.zoomDrawableByWidth(drawable,
						newWidth);
			}
		} else {
			Resources res = context.getResources();
			// Html.fromHtml needs a drawable now; the ImageSpan keeps this same instance, which
			// the task fills later.
			drawable = new URLDrawable(res.getDrawable(R.drawable.defualt_image));
			new ImageAsync((URLDrawable) drawable)
					.execute(fl.getAbsolutePath(), source);
		}
		return drawable;
	}

	class ImageAsync extends AsyncTask<String, Integer, Drawable> {
		private URLDrawable drawable;

		public ImageAsync(URLDrawable drawable) {
			this.drawable = drawable;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			final String file_name = params[0];
			InputStream is = null;
			Drawable d;
			try {
				String source = params[1];
				try {
					// Sources containing "http" are fetched over the network, others read from
					// assets; any failure leaves is null and the task returns null.
					if (source.contains("http")) {
						HttpGet request = new HttpGet(source);
						HttpClient client = new DefaultHttpClient();
						HttpResponse response = client.execute(request);
						HttpEntity entity = response.getEntity();
						BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
						is = bufferedHttpEntity.getContent();
					} else {
						is = context.getResources().getAssets().open(source);
					}
				} catch (Exception e1) {
				}
				if (is == null) {
					return null;
				} else {
					// Parent folders are created so the first write succeeds.
					File file = new File(file_name);
					String parent = file.getParent();
					File f = new File(parent);
					if (!f.exists()) {
						f.mkdirs();
					}
					file.createNewFile();
					OutputStream ous = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024 * 4];
						int len;
						while ((len = is.read(buffer)) != -1) {
							ous.write(buffer, 0, len);
						}
						ous.flush();
					} finally {
						ous.close();
					}
					Drawable dd = Drawable.createFromPath(file_name);
					int newWidth = 0;
					if (maxWidth > -1 && (dd.getIntrinsicWidth() * scale) > maxWidth) {
						newWidth = maxWidth;
					} else {
						newWidth = (int) (dd.getIntrinsicWidth() * scale);
					}
					d = DrawableZoomer.zoomDrawableByWidth(dd,
									newWidth);
					return d;
				}
			} catch (Exception e) {
				// A partial or undecodable file is deleted so it is not later taken as a cache
				// hit.
				new File(file_name).delete();
				return null;
			} finally {
				FileUtils.closeQuietly(is);
			}
		}

		@Override
		protected void onPostExecute(Drawable result) {
			super.onPostExecute(result);
			if (result != null) {
				drawable.setDrawable(result);
				// 为了刷新，重设置文本
				tv.setText(tv.getText());
			}
		}
	}

	@SuppressWarnings("deprecation")
    public class URLDrawable extends BitmapDrawable {
		private Drawable drawable;

		public URLDrawable(Drawable drawable) {
			setDrawable(drawable);
		}

		private void setDrawable(Drawable d){
			this.drawable = d;
			int originWidth = this.drawable.getIntrinsicWidth();
			int originHeight = this.drawable.getIntrinsicHeight();
			// Both the wrapper and the wrapped image get bounds at maxWidth with the image's
			// ratio, so a 200x100 image at maxWidth 300 becomes 300x150. Because draw delegates,
			// swapping the inner drawable changes what the span paints.
			int newHeight = (int) (maxWidth * originHeight * 1.0F / originWidth);
			this.drawable.setBounds(0, 0, maxWidth, newHeight);
			this.setBounds(0, 0, maxWidth , newHeight);
		}
		
		@Override
		public void draw(Canvas canvas) {
			drawable.draw(canvas);
		}
	}
}
