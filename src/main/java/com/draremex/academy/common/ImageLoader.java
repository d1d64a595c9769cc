/*
 * Wraps Glide so screens can load remote URLs, local files, content Uris and drawable resources
 * into ImageViews or into callbacks, using a few preset display rules. Private factories build
 * RequestOptions for crop mode, placeholder, error image and disk caching. Each public overload
 * picks a Glide request scope from its Activity, Fragment or Context argument, applies one preset,
 * and hands the result to a view, a SimpleTarget or a listener. Callback overloads drop results
 * once the owning activity reports it is finishing or the fragment is no longer added. Two GIF
 * overloads read per-frame delays through reflection into Glide's private decoder, so a callback
 * can run after one playback loop.
 */
package com.draremex.academy.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.utils.FileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.draremex.app.android.DraremexAcademy.h4.R;
import kotlin.jvm.functions.Function0;

public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * Measures Glide's photo cache folder through FileUtils.getFolderSize, in whatever unit that
     * helper reports. The context comes from the BaseContanst singleton, so no screen is needed.
     */
    public static long getGlideCacheSize() {
        return FileUtils.getFolderSize(Glide.getPhotoCacheDir(BaseContanst.getInstance().getContext()));
    }

    /**
     * Returns the same folder that getGlideCacheSize measures, so callers can list or delete the
     * cached files.
     */
    public static File getGlideCacheHolder() {
        return Glide.getPhotoCacheDir(BaseContanst.getInstance().getContext());
    }

    /**
     * Each factory builds a new RequestOptions per call, so settings chained onto one result
     * cannot leak into another request.
     */
    private static RequestOptions getCenterCrop() {
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        return requestOptions;
    }

    private static RequestOptions getFitCenter() {
        RequestOptions requestOptions = new RequestOptions().fitCenter();
        return requestOptions;
    }

    private static RequestOptions getError(int resId) {
        RequestOptions requestOptions = new RequestOptions().error(resId);
        return requestOptions;
    }

    private static RequestOptions getPlace(int resId) {
        RequestOptions requestOptions = new RequestOptions().placeholder(resId);
        return requestOptions;
    }

    /**
     * Preset for large images: the app placeholder while loading, the app error image on failure,
     * and a centre crop to fill the view.
     */
    private static RequestOptions getPlaceErrorCenter(){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.image_place)
                .error(R.drawable.image_error)
                .centerCrop();
        return requestOptions;
    }

    /**
     * Same as the large preset but with the small placeholder and error drawables, chosen when
     * isLarge is false.
     */
    private static RequestOptions getPlaceErrorCenterSmall(){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.image_place_small)
                .error(R.drawable.image_error_small)
                .centerCrop();
        return requestOptions;
    }

    /**
     * One resource serves as both placeholder and error, so the view shows the same image while
     * loading and after a failure.
     */
    private static RequestOptions getPlaceErrorCenter(int resId){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .centerCrop();
        return requestOptions;
    }

    private static RequestOptions getPlaceErrorFitCenter(int resId) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .fitCenter();
        return requestOptions;
    }

    /**
     * Placeholder and error with no scale transform, so Glide picks one from the ImageView's own
     * scaleType.
     */
    private static RequestOptions getPlaceError(int resId){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resId)
                .error(resId);
        return requestOptions;
    }

    /**
     * Cancels any pending request for the view and releases the resource Glide held for it, which
     * matters before a view is reused for another image.
     */
    public static void clear(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    /**
     * Glide.with(Activity) ties the request to that activity's lifecycle, so it pauses and is
     * cleared together with the screen.
     */
    public static void load(Activity context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getCenterCrop()).into(imageView);
    }

    /**
     * No explicit crop, so Glide chooses the transform from the view's scaleType.
     */
    public static void loadNoCrop(Activity context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadNoCrop(Context context, String url, int noNet, ImageView imageView) {
        // A zero error resource returns before any request starts, so the view keeps whatever it
        // already shows.
        if (noNet == 0) {
            return;
        }
        Glide.with(context).load(url).apply(getError(noNet)).into(imageView);
    }

    public static void loadNoCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Fit-center scales the whole image inside the view without cutting edges, unlike the
     * centre-crop loaders.
     */
    public static void loadFitCenter(Activity context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getFitCenter()).into(imageView);
    }

    public static void loadFitCenter(Activity context, String url, ImageView imageView,int resId) {
        Glide.with(context).load(url).apply(getPlaceErrorFitCenter(resId)).into(imageView);
    }

    public static void loadFitCenter(Activity context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(getFitCenter()).into(imageView);
    }

    public static void loadFitCenter(Activity context, File file, ImageView imageView) {
        Glide.with(context).load(file).apply(getFitCenter()).into(imageView);
    }

    /**
     * isLarge chooses between the full-size and small placeholder and error presets. The File, Uri
     * and Fragment overloads below follow the same rule.
     */
    public static void load(Activity context, String url, ImageView imageView, boolean isLarge) {
        if (isLarge) {
            Glide.with(context).load(url).apply(getPlaceErrorCenter()).into(imageView);
        } else {
            Glide.with(context).load(url).apply(getPlaceErrorCenterSmall()).into(imageView);
        }
    }

    public static void load(Activity context, File file, ImageView imageView, boolean isLarge) {
        if (isLarge) {
            Glide.with(context).load(file).apply(getPlaceErrorCenter()).into(imageView);
        } else {
            Glide.with(context).load(file).apply(getPlaceErrorCenterSmall()).into(imageView);
        }
    }

    public static void load(Activity context, Uri uri, ImageView imageView, boolean isLarge) {
        if (isLarge) {
            Glide.with(context).load(uri).apply(getPlaceErrorCenter()).into(imageView);
        } else {
            Glide.with(context).load(uri).apply(getPlaceErrorCenterSmall()).into(imageView);
        }
    }

    public static void load(Context context, String url, ImageView imageView, int resId) {
        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // so loading the same URL again can skip the network.
        Glide.with(context).load(url).apply(getPlaceErrorCenter(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    public static void loadWithWidthHeightAndCache(Context context, String url, ImageView imageView, int resId, int width, int height) {
        // Appends a fixed query to the URL. For url "a.jpg", width 200 and height 100, the request
        // goes to "a.jpg?imageView2/3/200/h/100/ignore-error/1". Because the sizes are part of the
        // string, each width and height pair is cached as a separate entry.
        String imageUrl = url + "?imageView2/3/" + width + "/h/" + height + "/ignore-error/1";
        Glide.with(context).load(imageUrl).apply(getPlaceErrorCenter(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeResId,int errorResId) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .placeholder(placeResId)
                .error(errorResId)
                .centerCrop()).into(
                imageView);
    }


    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getCenterCrop()).into(imageView);
    }

    /**
     * Only a placeholder is set; with no error drawable, Glide shows the placeholder again when
     * the load fails.
     */
    public static void load(Activity context, String uri, int resId, ImageView imageView) {
        Glide.with(context).load(uri).apply(getPlace(resId)).into(imageView);
    }

    public static void load(Context context, String uri, int resId, ImageView imageView) {
        Glide.with(context).load(uri).apply(getPlace(resId)).into(imageView);
    }

    /**
     * Fragment scope makes the request follow the fragment's lifecycle rather than its host
     * activity's.
     */
    public static void load(Fragment context, String uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(getCenterCrop()).into(imageView);
    }

    public static void load(Fragment context, String uri, ImageView imageView, boolean isLarge) {
        if (isLarge) {
            Glide.with(context).load(uri).apply(getPlaceErrorCenter()).into(imageView);
        } else {
            Glide.with(context).load(uri).apply(getPlaceErrorCenterSmall()).into(imageView);
        }
    }

    public static void load(Activity context, File file, int resId, ImageView imageView) {
        Glide.with(context).load(file).apply(getPlace(resId)).into(imageView);
    }

    public static void load(Fragment context, File file, ImageView imageView) {
        // No options at all: no placeholder, no error image and no explicit crop.
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadAsBitmap(final BaseActivity activity, int resId, final BitmapListener listener) {
        // Decodes a drawable resource to a Bitmap and passes it to the listener instead of a view.
        // A failed load reaches nobody, because onLoadFailed is not overridden.
        Glide.with(activity).asBitmap().load(resId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is dropped when activity.isFinish() is true or no listener
                        // was given.
                        if (!activity.isFinish() && listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }

    public static void loadAsBitmap(Activity context, int resId, ImageView imageView){
        Glide.with(context).asBitmap().load(resId).into(imageView);
    }

    public static void loadAsBitmap(final BaseActivity activity, File file, final BitmapListener listener){
        // Same guards as the resource variant, with a file as the source.
        Glide.with(activity).asBitmap().load(file)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!activity.isFinish() && listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }

    public static void loadAsBitmap(Activity context, File file, ImageView imageView){
        Glide.with(context).asBitmap().load(file).into(imageView);
    }

    public static void loadAsGif(Activity context, File file, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(file)
                .into(imageView);
    }

    public static void loadAsGif(final BaseActivity activity, File file, final ImageView imageView, final Function0 callback) {
        // Plays a GIF file once into imageView and schedules callback for the moment that single
        // pass should end.
        Glide.with(activity)
                .asGif()
                .load(file)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false hands the failure to Glide's normal handling through the
                        // ImageView target, and no callback is scheduled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // When the activity is finishing, no timer is set; returning false still
                        // lets Glide put the drawable into the view.
                        if (activity.isFinish()) {
                            return false;
                        }
                        try {
                            // Sum the frame delays via reflection to fire the callback once the single loop ends
                            Field gifStateField = GifDrawable.class.getDeclaredField("state");
                            gifStateField.setAccessible(true);
                            Class gifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field frameLoaderField = gifState.getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);
                            Class gifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = gifFrameLoader.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Class gifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            // Walks GifDrawable.state, then GifState.frameLoader, then
                            // GifFrameLoader.gifDecoder to reach the decoder that holds per-frame
                            // timing. A missing field, class or method lands in the catch blocks
                            // below, and the callback is then not scheduled.
                            Object gifDecoderObject = gifDecoderField.get(frameLoaderField.get(gifStateField.get(resource)));
                            Method getDelay = gifDecoder.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            // Limits playback to one loop so that the summed delay matches how
                            // long the animation runs.
                            resource.setLoopCount(1);
                            int frameCount = resource.getFrameCount();
                            int delay = 0;
                            for (int i = 0; i < frameCount; i++) {
                                // getDelay gives each frame's display time in milliseconds. For
                                // three frames of 100, 100 and 200 the total is 400.
                                delay += (int) getDelay.invoke(gifDecoderObject, i);
                            }
                            // View.postDelayed takes milliseconds and runs the callback on the
                            // main thread. The timer starts when this listener runs, just before
                            // Glide sets the drawable.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.invoke();
                                    }
                                }
                            }, delay);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false on every path lets the ImageView passed to into()
                        // receive the drawable.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadAsGif(final BaseActivity activity, int resId, final ImageView imageView) {
        // Loads the resource as a plain Drawable rather than asGif, so a still image also works.
        // Only a GifDrawable is limited to one loop and started before it is shown.
        Glide.with(activity).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (activity.isFinish()) {
                    return;
                }
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(1);
                    gifDrawable.start();
                }
                // The view is set by hand because a SimpleTarget, unlike into(imageView), never
                // touches a view itself.
                imageView.setImageDrawable(resource);
            }
        });
    }

    public static void loadAsGif(final BaseActivity activity, int resId, final ImageView imageView, final Function0 callback) {
        // Same one-pass playback with a completion callback. A non-GIF resource is neither shown
        // nor reported, since all the work sits inside the instanceof branch.
        Glide.with(activity).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (activity.isFinish()) {
                    return;
                }
                if (resource instanceof GifDrawable) {
                    try {
                        // Sum the frame delays via reflection to fire the callback once the single loop ends
                        Field gifStateField = GifDrawable.class.getDeclaredField("state");
                        gifStateField.setAccessible(true);
                        Class gifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                        Field frameLoaderField = gifState.getDeclaredField("frameLoader");
                        frameLoaderField.setAccessible(true);
                        Class gifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                        Field gifDecoderField = gifFrameLoader.getDeclaredField("gifDecoder");
                        gifDecoderField.setAccessible(true);
                        Class gifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                        Object gifDecoderObject = gifDecoderField.get(frameLoaderField.get(gifStateField.get(resource)));
                        Method getDelay = gifDecoder.getDeclaredMethod("getDelay", int.class);
                        getDelay.setAccessible(true);
                        ((GifDrawable) resource).setLoopCount(1);
                        ((GifDrawable) resource).start();
                        // The GIF is started and shown only after every reflection lookup has
                        // succeeded; if a lookup fails, nothing is set on the view.
                        imageView.setImageDrawable(resource);
                        int frameCount = ((GifDrawable) resource).getFrameCount();
                        int delay = 0;
                        for (int i = 0; i < frameCount; i++) {
                            // Same millisecond sum as the file variant: ten frames of 50 each post
                            // the callback 500 ms later.
                            delay += (int) getDelay.invoke(gifDecoderObject, i);
                        }
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.invoke();
                                }
                            }
                        }, delay);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void loadAsBitmap(final Fragment fragment, final String url, final BitmapListener listener) {
        Glide.with(fragment)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is delivered only while fragment.isAdded() is true and a
                        // listener exists.
                        if (listener != null && fragment.isAdded()) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }


    public static void loadAsBitmap(final BaseActivity activity, String url, int resId, final BitmapListener listener) {
        // resId fills both placeholder and error, but a failure is not forwarded because this
        // target does not override onLoadFailed.
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .apply(getPlaceError(resId))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!activity.isFinish() && listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }


    public static void loadAsBitmap(final BaseActivity activity, String url,int resId, final BitmapListener listener, final BitmapErrorListener errorListener) {
        // Adds a failure path: errorListener receives Glide's error drawable, unless the activity
        // is finishing or errorListener is null.
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .apply(getPlaceError(resId))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!activity.isFinish() && listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (!activity.isFinish() && errorListener != null) {
                            errorListener.onLoadFailed(errorDrawable);
                        }
                    }
                });
    }

    public static void loadAsBitmap(final BaseActivity activity, String url, final BitmapListener listener) {
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!activity.isFinish() && listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }

    public static void loadAsBitmap(final BaseActivity activity, Uri uri, int defaultImgId, final BitmapListener listener) {
        // defaultImgId serves as both placeholder and error image. This target ignores both, so
        // the listener sees only a successfully decoded bitmap.
        Glide.with(activity)
                .asBitmap()
                .load(uri)
                .apply(getPlaceError(defaultImgId))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!activity.isFinish() && listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }
                });
    }

    public static void loadAsGif(Fragment fragment, String url, RequestListener listener) {
        // submit() starts a load with no view attached and the returned future is not kept, so the
        // GIF reaches the caller only through listener. Full disk caching keeps the file for later
        // loads.
        Glide.with(fragment)
                .asGif()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(listener)
                .submit();
    }

    public static void loadNoCrop(Context context, String url, ImageView imageView, int resId) {
        Glide.with(context).load(url).apply(getPlaceError(resId)).into(imageView);
    }

    public static void loadNoCrop(Context context, String url, ImageView imageView, int placeResId, int errorResId) {
        // The two apply calls merge: the second keeps the placeholder from the first and adds the
        // error image.
        Glide.with(context).load(url).apply(getPlace(placeResId)).apply(getError(errorResId)).into(imageView);
    }

    public interface BitmapProgressListener {

        void onSuccess(boolean isDownloaded);
    }

    /**
     * Receives the decoded bitmap from the loadAsBitmap overloads.
     */
    public interface BitmapListener {
        void onResourceReady(Bitmap resource);
    }

    /**
     * Used only by the five-argument loadAsBitmap, to report a failed load.
     */
    public interface BitmapErrorListener{
        void onLoadFailed(Drawable errorDrawable);
    }
}
