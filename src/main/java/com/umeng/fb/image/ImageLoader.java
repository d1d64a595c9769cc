/*
 * Loads local image files into ImageViews in the background and keeps the decoded bitmaps in one
 * shared in-memory LRU cache. loadImage tags the view with the path, then either takes the bitmap
 * from the cache or starts a thread that decodes a downsampled copy and caches it. Every result
 * goes through refreashBitmap as a message to one Handler. The Handler resizes the view to the
 * bitmap and shows it only while the view's tag still equals the path, so a view reused for
 * another path ignores late results.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.fb.util.FileUtil;

public class ImageLoader
{

	/**
	 * 图片缓存的核心对象
	 */
	private LruCache<String, Bitmap> mLruCache;

	/**
	 * 单例
	 */
	private static ImageLoader mInstance;

	/**
	 * 异步加载图片，从图片路径
	 * 
	 * @param path
	 *            图片路径
	 * @param imageView
	 *            用于显示图片
	 */
	public void loadImage(final String path, final ImageView imageView,
			final int screenWidth)
	{
		// A null path, a missing file or a null view returns at once without setting a tag or
		// touching the view.
		if (path == null || !FileUtil.isExists(path) || imageView == null) {
			return;
		}
		// set tag
		imageView.setTag(path);
		// 根据path在缓存中获取bitmap
		Bitmap bitmap = getBitmapFromLruCache(path);
		// Even a cache hit is delivered through the Handler rather than set directly, so the view
		// is always updated on the handler's thread.
		if (bitmap != null) {
			refreashBitmap(path, imageView, bitmap);
		} else {
			addImage(path, imageView, screenWidth);
		}

	}

	/**
	 * Each cache miss starts its own thread, so two requests for one path decode it twice, and
	 * addBitmapToLruCache keeps only the first.
	 */
	private void addImage(final String path, final ImageView imageView,
			final int screenWidth)
	{

		// 加载图片
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// 加载图片
				// 获得适当的压缩的图片
				Bitmap bm = getImageFromPath(path, screenWidth);
				// A failed decode leaves the view unchanged and caches nothing.
				if (bm != null) {
					// 把图片加入到缓存
					addBitmapToLruCache(path, bm);
					refreashBitmap(path, imageView, bm);
				}
			}
		}).start();
	}

	/**
	 * 往LruCache中添加一张图片
	 * 
	 * @param path
	 * @param bitmap
	 */
	final void addBitmapToLruCache(String path, Bitmap bitmap)
	{
		// An existing entry for the path is kept, not replaced.
		if (getBitmapFromLruCache(path) == null) {
			if (bitmap != null)
				mLruCache.put(path, bitmap);
		}
	}

	/**
	 * 根据图片需要显示的宽度对图片进行压缩
	 * 
	 * @param path
	 * @param width
	 * @return
	 */
	final Bitmap getImageFromPath(String path, int width)
	{
		return ImageTool.decodeSampledBitmapFromPath(path, width);
	}

	/**
	 * 根据path从缓存中获取bitmap
	 * 
	 * @param path
	 * @return
	 */
	private Bitmap getBitmapFromLruCache(String path)
	{
		return mLruCache.get(path);
	}

	/**
	 * 获得单例对象
	 * 
	 * @return
	 */
	public static ImageLoader getInstance()
	{
		if (mInstance == null) {
			synchronized (ImageLoader.class) {
				if (mInstance == null) {
					mInstance = new ImageLoader();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 私有化构造方法
	 */
	private ImageLoader()
	{
		init();
	}

	/**
	 * 初始化
	 */
	private void init()
	{
		// 获取该app可用的最大运行内存
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// 利用1/8的内存来构建本地LRU缓存
		mLruCache = new LruCache<String, Bitmap>(maxMemory / 8)
		{

			@Override
			protected int sizeOf(String key, Bitmap value)
			{
				// Sizes are in bytes, so the maxMemory/8 limit is in bytes; for example, a 64 MB
				// heap gives an 8 MB cache, and a 100x200 ARGB_8888 bitmap (400 row bytes) counts
				// as 80,000.
				return value.getRowBytes() * value.getHeight();
			}

		};

		// new Handler() binds to the Looper of the thread running init, which is the first caller
		// of getInstance, so that call must come from a thread with a Looper.
		mUIHandler = new Handler()
		{
			public void handleMessage(android.os.Message msg)
			{
				// 回调代码
				ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
				Bitmap bitmap = holder.bitmap;

				ImageView imageView = holder.imageView;
				String path = holder.path;
				// Drops the result when the view has since been tagged with another path.
				if (!imageView.getTag().toString().equals(path)) {
					return;
				}
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				// 调整ImageView大小
				params.height = bitmap.getHeight();
				params.width = bitmap.getWidth();
				imageView.setLayoutParams(params);
				// 仅当tag仍为该路径时才显示图片
				if (imageView.getTag().toString().equals(path)) {
					imageView.setImageBitmap(bitmap);
				}
			}
		};
	}

	/**
	 * 刷新图片
	 * 
	 * @param path
	 * @param imageView
	 * @param bitmap
	 */
	final void refreashBitmap(String path, ImageView imageView, Bitmap bitmap)
	{
		Message message = Message.obtain();
		ImgBeanHolder holder = new ImgBeanHolder();
		holder.bitmap = bitmap;
		holder.path = path;
		holder.imageView = imageView;
		message.obj = holder;
		mUIHandler.sendMessage(message);
	}

	private Handler mUIHandler;

	/**
	 * Carries the bitmap, its target view and its path in Message.obj.
	 */
	class ImgBeanHolder
	{
		Bitmap bitmap;
		ImageView imageView;
		String path;

		private ImgBeanHolder()
		{
		}
	}

	private static final String TAG = ImageLoader.class.getName();

}
