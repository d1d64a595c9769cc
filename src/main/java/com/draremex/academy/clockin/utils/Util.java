package com.draremex.academy.clockin.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.draremex.academy.clockin.receiver.RequestAlarmReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock-in helpers: the daily reminder alarm and its notification, dates of a task's period, and
 * the bitmaps of share cards and WeChat thumbnails.
 */
public class Util {

    /** Channel of the daily clock-in reminder. */
    public static final String CLOCK_NOTIFY_CHANNEL_ID = "clock_in_notify";
    private static final String CLOCK_NOTIFY_CHANNEL_NAME = "打卡提醒";
    private static final int CLOCK_NOTIFY_ID = 0x0C10;
    private static final int ALARM_REQUEST_CODE = 0x0C11;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private Util() {
    }

    /**
     * True when the user lets the app post notifications.
     */
    public static boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system's settings page of this app, where permissions and notifications are
     * switched.
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, RequestAlarmReceiver.class);
        return PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the daily reminder at hourOfDay:minute, starting today if that time is still ahead,
     * else tomorrow.
     */
    public static void setAlarmClock(int hourOfDay, int minute, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(context));
    }

    /**
     * Removes the daily reminder.
     */
    public static void cancelAlarmClock(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent(context));
        }
    }

    /**
     * Creates the reminder's notification channel (Android 8 and later).
     */
    public static void initClockNotifyChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            NotificationChannel channel = new NotificationChannel(CLOCK_NOTIFY_CHANNEL_ID,
                    CLOCK_NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the clock-in reminder; tapping it opens the app.
     */
    public static void showNotification(Context context) {
        initClockNotifyChannel(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = launch == null ? null
                : PendingIntent.getActivity(context, CLOCK_NOTIFY_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CLOCK_NOTIFY_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText(CLOCK_NOTIFY_CHANNEL_NAME)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManagerCompat.from(context).notify(CLOCK_NOTIFY_ID, builder.build());
    }

    /**
     * A time in epoch milliseconds as "yyyy.MM.dd".
     */
    public static String dateToStamp(long time) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * A study duration in seconds as whole minutes, rounded up.
     */
    public static int timeTakeInt(int seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return (seconds + 59) / 60;
    }

    /**
     * True when the WeChat app is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Draws the view, laid out at its current size, into a bitmap.
     */
    public static Bitmap createBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder and adds it to the gallery. The file path,
     * or null when it could not be written.
     */
    public static String createShareFile(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "clock_in_share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                    // already written or failed above
                }
            }
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception ignored) {
            // The file stays saved even when the gallery does not take it.
        }
        return file.getAbsolutePath();
    }

    /**
     * The bitmap as PNG bytes; the bitmap is recycled after when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * The bitmap as JPEG bytes at quality (0-100); the bitmap is recycled after when needRecycle
     * is true.
     */
    public static byte[] bmpToByteArray2(Bitmap bmp, int quality, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * The centre of the bitmap cut to the aspect ratio widthRatio:heightRatio, e.g. 5:4.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int widthRatio, int heightRatio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetHeight = width * heightRatio / widthRatio;
        if (targetHeight <= height) {
            return Bitmap.createBitmap(bitmap, 0, (height - targetHeight) / 2, width, targetHeight);
        }
        int targetWidth = height * widthRatio / heightRatio;
        return Bitmap.createBitmap(bitmap, (width - targetWidth) / 2, 0, targetWidth, height);
    }
}
