/*
 * Static helpers for a card-payment plugin: ending a payment with a cancel result, building and
 * showing dialogs, reading device, network and location state, checking server responses, storing
 * bound-card lists as JSON in LocalStorage and reading them back as sorted BankCardInfo lists, and
 * formatting amounts. The class keeps no state of its own beyond a few public static flags. It
 * reads and writes shared static state elsewhere: GlobalState, which setUserInfo fills and
 * saveBindCardList, isFreeMode and isAccountChanged read, and BasicActivity.payMode, which picks
 * the result path and the stored card fields. Card data flows one way: saveBindCards or
 * saveBindCardList write the list and the selected card, and loadBindCards, loadBindCardInfo,
 * getSavedField and isCardExpired read them back, so the savers must run first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.chinaums.pppay.ActivityNFCPay;
import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.DisplayViewPayActivity;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.BindCardRequestAction;
import com.chinaums.pppay.net.action.GetStrCodeAndTokenAction;
import com.chinaums.pppay.net.action.IdentityVerifyAction;
import com.chinaums.pppay.net.action.RegisterVerifyTokenAction;
import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class PayUtils2 {
    public static int blockSize = 16;
    public static boolean debugEnabled = false;
    public static boolean debugFlag;
    /**
     * Copied once, when the class is first initialised. A later change to AppConfig.settings.key
     * does not reach this field unless it is assigned again.
     */
    public static String appKey = AppConfig.settings.key;
    public static String defaultPayMode = "01";
    public static Boolean enableAutoCheck = true;
    public static Boolean enableRetry = true;
    public static Boolean showLoading = true;
    /**
     * Read by showConnectInternetHint to choose between the two loading styles. Both branches
     * there use the same message text.
     */
    public static boolean useSpecialHint = true;

    /**
     * Ends the current payment as cancelled. In payMode "2" the cancel status is handed to
     * QuickPayService in a Bundle under "pay_result", and PayController cancels the pay. In any
     * other mode, code "1000" and its message are broadcast on WelcomeActivity.PAY_RESULT_ACTION,
     * and WelcomeActivity is finished with the same pair. showGiveUpDialog repeats these steps, so
     * a change here may be needed there too.
     */
    public static void finishPayWithCancel(Context context){
        // BasicActivity.payMode is dereferenced, so it must be set before this runs, or a
        // NullPointerException follows.
        if(BasicActivity.payMode.equals("2")){
            Bundle data = new Bundle();
            data.putString("resultStatus", "cancel");
            data.putString("resultInfo", context.getResources().getString(R.string.param_cancel));
            Intent i = new Intent(context, QuickPayService.class);
            i.putExtra("pay_result", data);
            context.startService(i);

            PayController.getInstance().cancelPay();
        }else{
            String errCode = "1000";
            String errInfo = context.getResources().getString(R.string.pos_pay_status_1000);
            Intent intent = new Intent(WelcomeActivity.PAY_RESULT_ACTION);
            intent.putExtra("errCode", errCode);
            intent.putExtra("errInfo", errInfo);
            // The broadcast goes out before finishWithResult, so listeners receive the result even
            // if finishing tears down the flow.
            context.sendBroadcast(intent);

            WelcomeActivity.finishWithResult(errCode, errInfo);
        }
    }
    //开启GPS
    public static final void openLocationSettings(Context context){
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Uses PayController's stored context, not a caller's, so PayController must already hold a
     * context. MODE_PRIVATE keeps the file readable by this app only.
     */
    public static SharedPreferences getSharedPreferences2(String PREFERENCE_NAME){
        SharedPreferences sp = PayController.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp;
    }

    //生成设备UUID
    public static String getDeviceUuid(Context context) {
        // Builds an id that stays the same for as long as the device id, SIM serial and Android id
        // do not change. Each value is prefixed with "" so that a null becomes the text "null" and
        // hashCode never throws. The Android id hash fills the high 64 bits. The device id hash,
        // shifted up 32 bits, is OR-ed with the serial hash to form the low 64 bits. toString
        // gives the usual 36-character 8-4-4-4-12 hex form.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, androidId, tmSerial;
        tmDevice = "" + tm.getDeviceId();

        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }


    //生成二维码
    public static Bitmap createQrBitmap(String url, int widthAndHeight) {
        // The UTF-8 hint lets non-ASCII text be encoded, and MARGIN 0 removes the quiet border
        // that ZXing adds by default, so the code fills the whole bitmap.
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.MARGIN, 0);
        try {
            // The matrix can come back larger than requested when the content needs more modules
            // than the requested size allows, so the bitmap size is taken from the matrix and not
            // from widthAndHeight.
            BitMatrix matrix = new MultiFormatWriter().encode(url,BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
            int width = matrix.getWidth(); // 宽度方向像素的个数
            int height = matrix.getHeight(); // 高度方向像素的个数
            // A new int array is all zeros, which is fully transparent in ARGB_8888. Only dark
            // modules are painted opaque black, so the light parts of the code are transparent,
            // not white.
            int[] pixels = new int[width*height]; // 创建保存像素值的数组
            for (int y = 0; y < height; y++){
                for (int x = 0; x < width; x++){
                    if(matrix.get(x, y)){ // 处理第y行(从上往下，从0开始)存在像素值的位置
                        pixels[y * width + x] = 0xff000000; // 对应像素点置为黑色
                    }
                }
            }
            Bitmap bm = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
            bm.setPixels(pixels, 0, width, 0, 0, width, height); // 设置bm的像素点
            return bm; // 返回根据二维码矩阵像素值生成的图像
        } catch (WriterException e) { // 二维码转换异常
            return null; // 返回null
        }
    }

    //生成条形码
    public static Bitmap createBarcodeBitmap(String url, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(url,BarcodeFormat.CODE_128, width, height);
            int w = matrix.getWidth(); // 宽度方向像素的个数
            int h = matrix.getHeight(); // 高度方向像素的个数
            int[] pixels = new int[w*h]; // 创建保存像素值的数组
            for (int y = 0; y < h; y++){
                for (int x = 0; x < w; x++){
                    if(matrix.get(x, y)){ // 处理第y行(从上往下，从0开始)存在像素值的位置
                        pixels[y * w + x] = 0xff000000; // 对应像素点置为黑色
                    }
                }
            }
            Bitmap bm = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);
            bm.setPixels(pixels, 0, w, 0, 0, w, h); // 设置bm的像素点
            return bm; // 返回根据条形码矩阵像素值生成的图像
        } catch (Exception e) { // 条形码转换异常
            return null; // 返回null
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isCardExpired(Context context){
        boolean flag = false;

        String cardJson = LocalStorage.getCardJson(context);

        // java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it. The date is
        // formatted in the device's default time zone.
        String todayDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));

        if(!TextUtils.isEmpty(todayDate) && !TextUtils.isEmpty(cardJson)){
            try {
                JSONObject cardObj = new JSONObject(cardJson);
                String expDate = cardObj.getString("expDate");

                int faceExpDate = Integer.valueOf(todayDate);
                int bankExpDate = Integer.valueOf(expDate);
                int leftHour = bankExpDate - faceExpDate;
                if (leftHour <= 0) {
                    flag = true;
                }
            }catch (Exception e){
                ;
            }
        }

        return flag;
    }

    public static void sendUpdateUserInfoBroadcast(Context context){
        // Broadcast with this fixed action and no extras. Receivers must reload user data
        // themselves.
        Intent orderIntent = new Intent("com.chinaums.updateuserinfo");
        context.sendBroadcast(orderIntent);
    }

    public static Boolean isSignatureValid(Context context){
        // Fetches the first signing certificate of that installed package. The scan in
        // getPackageSignature runs over every installed package, and null is returned when the
        // package is absent.
        Signature sign = getPackageSignature(context, "com.paic.zhifu.wallet.activity");
        if (sign == null) return false;
        String string = sign.toCharsString();
        if (isEmptyString(string)) return false;
        // Compared with the whole hex text from Signature.toCharsString, so any other certificate,
        // or a second signer in a different first place, gives false.
        String signature = "308202e53082024ea0030201020204527b27df300d06092a864886f70d01010505003081b5310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931343032060355040a132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c746431343032060355040b132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c7464311430120603550403130b79716220796f757169616e3020170d3133313130373035343034375a180f33303133303331303035343034375a3081b5310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931343032060355040a132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c746431343032060355040b132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c7464311430120603550403130b79716220796f757169616e30819f300d06092a864886f70d010101050003818d0030818902818100942ae73531e31f276175fa531c7efc4b0dcec0f8a6f6d8ab816beaaf51fe9613069179c1e6f7cb17c50b3a230e65e93f90257610997361db22abdfc6da8e5a68d3ca31bf3eebe0cd627b44853be4c87dc8f5594dee52c9eeb26da64d5ee2d0b425384fc5689b53224b6163b44d7b202fa8722c74f3881f1e39539298d8707b4b0203010001300d06092a864886f70d0101050500038181007aabcbe9342374e6c58c56e7762af6a9bfcf273223bdc2a9baefd342216b976255d314d0904b639ec975b21516d98c420bddcdd57d014f0dc66ec77b94a778a284b8c9fbf4a5acae1d63af4c4bd47f34f1e6c5b4c4238515ed31e93f599f2cde6cdcae36e2ab5b381c4bdbc23708579894da88398faf2740aef7005a8c41134d";

        return signature.equals(string) ? true : false;
    }

    /**
     * Each validator below returns false when any listed field is null, empty or whitespace-only,
     * per isEmptyString. The response object itself must be non-null.
     */
    public static boolean isGetStrCodeResponseValid(GetStrCodeAndTokenAction.Response response) {
        if (isEmptyString(response.token)     ||
                isEmptyString(response.strCode)  ||
                isEmptyString(response.timestamp))       return false;
        return true;
    }
    public static boolean isIdentityVerifyResponseValid(IdentityVerifyAction.Response response){
        if(isEmptyString(response.idName) ||
                isEmptyString(response.idNo) ||
                isEmptyString(response.verifyCode))
            return false;
        return true;
    }

    public static boolean isBindCardResponseValid(BindCardRequestAction.Response response) {
        // response.cardInfo is dereferenced first, so a response without cardInfo throws instead
        // of returning false.
        if (isEmptyString(response.cardInfo.token)     ||
                isEmptyString(response.bankCode)  ||
                isEmptyString(response.bankName)  ||
                isEmptyString(response.cardNo)    ||
                isEmptyString(response.expDate)   ||
                isEmptyString(response.signKey))       return false;
        return true;
    }

    public static boolean isRegisterVerifyTokenResponseValid(RegisterVerifyTokenAction.Response response) {
        // response.tokenInfo must be non-null for the same reason.
        if (isEmptyString(response.tokenInfo.token)     ||
                isEmptyString(response.mobile)     ||
                isEmptyString(response.cardNo)     ||
                isEmptyString(response.bankCode)   ||
                isEmptyString(response.expDate)   ||
                isEmptyString(response.cvn))       return false;
        return true;
    }

    public static boolean isCardInfoComplete(CardInfo cardInfo){
        if (isEmptyString(cardInfo.cardNo) ||
                isEmptyString(cardInfo.bankName) ||
                isEmptyString(cardInfo.expDate)) {
            return false;
        }
        return true;
    }

    //判断定位服务是否可用
    public static final boolean isLocationAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean ALLOW_MOCK_LOCATION = !(0 == Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0));
        if (ALLOW_MOCK_LOCATION) {
            // 虚拟定位
            return false;
        } else {
            if (gps_enabled || network_enabled) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkNetworkAvailable(Context context, boolean showDialog){
        // The service lookup uses the application context, but the no-network dialog is built from
        // the caller's context. Pass showDialog true only when that context can host a dialog
        // window, such as an Activity.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager == null){
            if(showDialog) PayUtils2.showNoNetworkDialog(context);
            return false;
        }
        // A missing active network and one reported as not available both lead to the same false
        // result and optional dialog.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if(info != null && info.isAvailable()){
            return true;
        }else{
            if(showDialog) PayUtils2.showNoNetworkDialog(context);
        }
        return false;
    }

    public static float getDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return density;
    }

    public static int dpToPx(Context context, float dpValue) {
        float density = getDensity(context);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 60 dp at density 1.5 gives 90.0 + 0.5, which is 90; 30 dp at density 2.75 gives 82.5 +
        // 0.5, which is 83.
        return (int) (dpValue * density + 0.5f);
    }

    public static Dialog createTwoButtonTitleDialog(Context context, String titleContent, String content, String okButton, String cancelButton,
                            int okId, int cancelId, int contentAlign, int offset, boolean cancelable, final View.OnClickListener okListener, final View.OnClickListener cancelListener){
        final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_button_with_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // The offset is taken in dp and negated after conversion. For example, offset 60 at
        // density 2 gives lp.y = -120 px, with lp.x reset to 0.
        lp.y = - PayUtils2.dpToPx(context, offset); // 新位置Y坐标
        // The attributes object was edited in place; handing it back lets the dialog's window
        // apply the new position.
        dialog.onWindowAttributesChanged(lp);
        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_title_textview);
        dialogTitle.setText(titleContent);
        TextView contentTextView = (TextView)dialog.findViewById(R.id.dialog_content_textview);
        contentTextView.setText(content);
        contentTextView.setGravity(contentAlign);
        Button btnDialogCancel = (Button) dialog.findViewById(R.id.btnDialogCancel);
        btnDialogCancel.setTextColor(cancelId);
        if(!TextUtils.isEmpty(cancelButton)) {
            btnDialogCancel.setText(cancelButton);
        }
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent is told about the click before the dialog is dismissed and the caller's
                // listener runs.
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if(cancelListener != null){
                    // The listener receives the button itself, not the clicked view argument. The
                    // dialog is already dismissed, so the listener can open another dialog without
                    // overlap.
                    cancelListener.onClick(btnDialogCancel);
                }
            }
        });

        Button btnDialogOK = (Button) dialog.findViewById(R.id.btnDialogOK);
        btnDialogOK.setTextColor(okId);
        if(!TextUtils.isEmpty(okButton)) {
            btnDialogOK.setText(okButton);
        }
        btnDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if(okListener != null){
                    okListener.onClick(btnDialogOK);
                }
            }
        });

        dialog.show();
        // Called after show so VdsAgent sees a dialog that is already displayed.
        VdsAgent.showDialog(dialog);

        return dialog;
    }

    public static Dialog createTwoButtonDialog(Context context, String content, String okButton, String cancelButton,
                                        int okId, int cancelId, int contentAlign, int offset, boolean cancelable, final DialogCallback okCallback, final DialogCallback cancelCallback){
        final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_buttons);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = - PayUtils2.dpToPx(context, offset); // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        TextView contentTextView = (TextView)dialog.findViewById(R.id.dialog_content_textview);
        contentTextView.setText(content);
        contentTextView.setGravity(contentAlign);
        Button btnDialogCancel = (Button) dialog.findViewById(R.id.btnDialogCancel);
        btnDialogCancel.setTextColor(cancelId);
        if(!TextUtils.isEmpty(cancelButton)) {
            btnDialogCancel.setText(cancelButton);
        }
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if(cancelCallback != null){
                    cancelCallback.onConfirm();
                }
            }
        });

        Button btnDialogOK = (Button) dialog.findViewById(R.id.btnDialogOK);
        btnDialogOK.setTextColor(okId);
        if(!TextUtils.isEmpty(okButton)) {
            btnDialogOK.setText(okButton);
        }
        btnDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if(okCallback != null){
                    okCallback.onConfirm();
                }
            }
        });

        dialog.show();
        VdsAgent.showDialog(dialog);

        return dialog;
    }

    public static Dialog buildTwoButtonDialog(Context context, String content, String okButton, String cancelButton,
                                        int contentAlign, int offset, boolean cancelable, final DialogCallback okCallback, final DialogCallback cancelCallback){
        final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_buttons);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = - PayUtils2.dpToPx(context, offset); // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        TextView contentTextView = (TextView)dialog.findViewById(R.id.dialog_content_textview);
        contentTextView.setText(content);
        contentTextView.setGravity(contentAlign);
        Button btnDialogCancel = (Button) dialog.findViewById(R.id.btnDialogCancel);
        if(!TextUtils.isEmpty(cancelButton)) {
            btnDialogCancel.setText(cancelButton);
        }
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                cancelCallback.onConfirm();
            }
        });

        Button btnDialogOK = (Button) dialog.findViewById(R.id.btnDialogOK);
        if(!TextUtils.isEmpty(okButton)) {
            btnDialogOK.setText(okButton);
        }
        btnDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                okCallback.onConfirm();
            }
        });

        return dialog;
    }

    //check if object is zero or empty
    public static boolean isZeroOrEmpty(String value) {
        // Only the exact text "0" counts as zero. "0.00", " 0" or whitespace return false.
        if (value == null || value.equals("") || value.equals("0"))
            return true;
        return false;
    }

    //check if current activity (top) is expected among all started activities
    public static boolean isTopActivity(Context context, String className) {
        // getRunningTasks(1) asks for the single front task. Since API 21 the platform limits this
        // list, mostly to the caller's own tasks. The list must have at least one entry, or get(0)
        // throws.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        // Both checks are substring matches, so a fully qualified name and a bare class name both
        // work. A short className can match other classes whose names contain it.
        if(taskInfo.get(0).topActivity.getPackageName().contains("com.chinaums.pppay") && taskInfo.get(0).topActivity.getClassName().contains(className)) //限定为com.chinaums.pppay下的类
            return true;
        else
            return false;
    }

    //获取屏幕分辨率，格式为 宽,高
    public static String getScreenSize(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the deprecated Display getters and returns text such as "1080,1920", width first.
        return (windowManager.getDefaultDisplay().getWidth()+","+windowManager.getDefaultDisplay().getHeight());
    }

    public static void showNoNetworkDialog(final Context context){
        // Offers to open settings when there is no network. The confirm callback opens the general
        // settings screen on SDK levels above 10 and the wireless settings component on older
        // ones. Any failure to start it, such as a missing activity, is swallowed. The cancel
        // callback does nothing. The dialog sits 60 dp off its default position and can be
        // cancelled.
        PayUtils2.showTwoButtonDialog(context, context.getResources().getString(R.string.ppplugin_no_network_prompt), context.getResources().getString(R.string.ppplugin_gotoset_network_prompt),
                context.getResources().getString(R.string.ppplugin_notdeal_network_prompt), Gravity.CENTER, 60, true,  new DialogCallback(){
                    @Override
                    public void onConfirm() {
                        try{
                            int sdkVersion = android.os.Build.VERSION.SDK_INT;
                            Intent intent = null;
                            if(sdkVersion > 10){
                                intent = new Intent(Settings.ACTION_SETTINGS);
                            }else{
                                intent = new Intent();
                                ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.VIEW");
                            }     //进入网络设置页面
                            context.startActivity(intent);
                        } catch (Exception e){

                        }
                    }
                }, new DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }
                });
    }

    /**
     * Cuts str to len characters and appends "..." when it is longer. For example, ("abcdef", 4)
     * gives "abcd...", which is seven characters. Null or empty input is returned unchanged. len
     * must not be negative when str is longer than it, or substring throws.
     */
    public static String trunText(String str, int len) {
        if (TextUtils.isEmpty(str))
            return str;
        if (str.length() > len)
            return str.substring(0, len) + "...";
        return str;
    }

    public static int getNetworkType(Context context) {
        // Returns 0 for no network or any other type, 1 for Wi-Fi, 3 for mobile whose extra info
        // equals "cmnet" ignoring case, and 2 for mobile with any other non-empty extra info.
        // Mobile with empty extra info falls through to 0. getNetworkTypeName maps these codes to
        // text.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return 0; // not connected
        int type = info.getType();

        if (type == ConnectivityManager.TYPE_MOBILE) { // mobile network
            String extraInfo = info.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet"))
                    return 3;
                else
                    return 2;
            }
        } else if (type == ConnectivityManager.TYPE_WIFI) { // wifi network
            return 1;
        }

        return 0;
    }

    public static String getNetworkTypeName(Context context) {
        String networkType = "";
        int networkTypeCode = getNetworkType(context);
        // Code 0 leaves the empty string. Code 2 is named "cmwap" although getNetworkType returns
        // 2 for every mobile extra info other than "cmnet".
        switch (networkTypeCode){
            case 1:
                networkType = "wifi";
                break;
            case 2:
                networkType = "cmwap";
                break;
            case 3:
                networkType = "cmnet";
                break;
        }
        return networkType;
    }

    public static Signature getPackageSignature(Context paramContext, String paramString)
    {
        // 64 is PackageManager.GET_SIGNATURES, which fills the signatures array. Only the first
        // signature of the first package with that exact name is returned. null means not
        // installed.
        for (PackageInfo localPackageInfo : paramContext.getPackageManager().getInstalledPackages(64)) {
            if (localPackageInfo.packageName.equals(paramString)) {

                return localPackageInfo.signatures[0];
            }
        }
        return null;
    }

    public static Boolean isNfcSupported(Context context){
        // True only on SDK 19 or later when an NFC adapter exists. It does not check whether NFC
        // is switched on.
        boolean nfcSupported = false;

        if(getSdkVersion() >= 19){
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if(nfcAdapter != null){
                nfcSupported = true;
            }
        }

        return nfcSupported;
    }

    public static boolean isKeyguardLocked(Context context){
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is shown or input is restricted by it.
        boolean lock = mKeyguardManager.inKeyguardRestrictedInputMode();
        return lock;
    }

    public static boolean isDialogPayShowing(Context context){
        // True when the activity is on top, or when DialogPayActivity's static isShowing flag is
        // set. The flag covers cases where the task check cannot see it. The two checks below use
        // isFinished the same way, negated.
        if(PayUtils2.isTopActivity(context, "com.chinaums.pppay.DialogPayActivity") || DialogPayActivity.isShowing){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isDisplayViewPayShowing(Context context){
        if(PayUtils2.isTopActivity(context, "com.chinaums.pppay.DisplayViewPayActivity") || !DisplayViewPayActivity.isFinished){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isNfcPayShowing(Context context){
        if(PayUtils2.isTopActivity(context, "com.chinaums.pppay.ActivityNFCPay") || !ActivityNFCPay.isFinished){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Copies every field of userInfo into GlobalState, nulls included, so previous values are
     * always overwritten. userInfo must be non-null. Later readers such as saveBindCardList,
     * isFreeMode and isCardHolderType depend on this having run.
     */
    public static void setUserInfo(UserInfo2 userInfo){
        GlobalState.accountNo = userInfo.accountNo;
        GlobalState.ownerName = userInfo.ownerName;
        GlobalState.ownerType = userInfo.ownerType;
        GlobalState.ownerCode = userInfo.ownerCode;
        GlobalState.channelCode = userInfo.channelCode;
        GlobalState.channelName = userInfo.channelName;
        GlobalState.ownerId = userInfo.ownerId;
        GlobalState.serviceName = userInfo.serviceName;
        GlobalState.serviceCode = userInfo.serviceCode;
        GlobalState.serviceId = userInfo.serviceId;
        GlobalState.channelId = userInfo.channelId;
        GlobalState.cardCategory = userInfo.cardCategory;
        GlobalState.mobile = userInfo.mobile;
        GlobalState.userName = userInfo.userName;
        GlobalState.certNo = userInfo.certNo;
        GlobalState.token = userInfo.token;
        GlobalState.signKey = userInfo.signKey;
        GlobalState.sessionId = userInfo.sessionId;
        GlobalState.appId = userInfo.appId;
        GlobalState.sessionFlag = userInfo.sessionFlag;
        GlobalState.usrSysId = userInfo.usrSysId;
        GlobalState.vendorId = userInfo.vendorId;
        GlobalState.freeMode = userInfo.freeMode;
        GlobalState.cardMode = userInfo.cardMode;
    }

    public static boolean isPositiveAmount(String amount){
        // Throws NumberFormatException for non-numeric text and NullPointerException for null;
        // nothing here catches either. For example, "0.00" gives false, "0.01" gives true, and
        // "NaN" gives false.
        double doubleAmount = Double.parseDouble(amount);
        if(doubleAmount > 0){
            return true;
        }
        return false;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static boolean isSpecialBankType(){
        // The literal is on the left, so a null cardCategory gives false instead of throwing.
        return "03".equals(GlobalState.cardCategory) || "11".equals(GlobalState.cardCategory) ;
    }

    public static Boolean isSingleSpecialCard(ArrayList<SeedItemInfo> seedItemList){
        // An empty list returns true. A list of exactly one item with paymentMedium "9" returns
        // true when that item's amount is not positive. Every other case returns false. For
        // example, one "9" item with amount "0" gives true, amount "5" gives false, and two items
        // give false. The amount must parse as a number, or isPositiveAmount throws.
        int cardNum = seedItemList.size();
        if(cardNum > 0){
            if(cardNum == 1){
                SeedItemInfo info = seedItemList.get(0);
                if(info.paymentMedium.equals("9")){
                    return !isPositiveAmount(info.amount);
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return true;
        }
    }

    static public boolean isFreeMode() {
        String mode = GlobalState.freeMode;

        // Null-safe: an unset freeMode is not free mode.
        if ("0".equals(mode))
            return true;
        return false;
    }

    static public boolean isCardHolderType() {

        String mode = GlobalState.cardMode;
        if ("11".equals(mode))
            return true;
        return false;
    }

    public static String getCardNumber(Context context, UserInfo2 userInfo, ArrayList<SeedItemInfo> seedItemList, String indexNum){
        // Returns the cardNum of the item at position indexNum, or "" when that position is out of
        // range, negative, or holds an empty cardNum. For example, indexNum "1" on a three-item
        // list gives item 1's number, and "5" gives "". indexNum is parsed only inside the loop,
        // so a non-numeric value throws NumberFormatException once an item with a cardNum is
        // reached.
        String cardNum = "";
        if(userInfo != null && seedItemList != null){
            int cardNumber = seedItemList.size();
            for(int i = 0; i < cardNumber; i++){
                if(!TextUtils.isEmpty(seedItemList.get(i).cardNum) && !TextUtils.isEmpty(indexNum)){
                    int idx = Integer.valueOf(indexNum);
                    if(cardNumber >= idx && idx == i){
                        cardNum = seedItemList.get(i).cardNum;
                        break;
                    }
                }
            }
        }

        return cardNum;
    }

    public static BindCardInfo getBankCard(Context context, UserInfo2 userInfo, ArrayList<SeedItemInfo> seedItemList, String indexNum){
        // Uses the same index rule as getCardNumber. usrSysId and accountNo are filled from
        // userInfo even when no card matches, so a BindCardInfo with no card fields means the
        // index did not match. Null userInfo or list gives an empty BindCardInfo.
        BindCardInfo cardInfo = new BindCardInfo();
        if(userInfo != null && seedItemList != null){
            cardInfo.usrSysId = userInfo.usrSysId;
            cardInfo.accountNo = userInfo.accountNo;
            int cardNumber = seedItemList.size();
            for(int i = 0; i < cardNumber; i++){
                if(!TextUtils.isEmpty(seedItemList.get(i).cardNum) && !TextUtils.isEmpty(indexNum)){
                    int idx = Integer.valueOf(indexNum);
                    if(cardNumber >= idx && idx == i){
                        cardInfo.bankName = seedItemList.get(i).bankName;
                        cardInfo.cardNum = seedItemList.get(i).cardNum;
                        cardInfo.cardType = seedItemList.get(i).cardType;
                        cardInfo.obfuscatedId = seedItemList.get(i).obfuscatedId;
                        cardInfo.paymentMedium = seedItemList.get(i).paymentMedium;
                        cardInfo.payChannel = seedItemList.get(i).payChannel;
                        cardInfo.requiredFactor = seedItemList.get(i).requiredFactor;
                        cardInfo.bankCode = seedItemList.get(i).bankCode;
                        break;
                    }
                }
            }
        }

        return cardInfo;
    }

    public static String encryptData(String plainText) {
        // Encrypts the text with DesCipher under the bytes of this fixed key literal, both in
        // Charsets.charset, and returns upper or lower hex as ByteUtils produces it. Any failure,
        // including null input, returns "" instead of throwing, so callers cannot tell failure
        // from empty input.
        String encryptedData = "";
        try {
            byte[] encryptedByteData = DesCipher.encrypt(plainText.getBytes(Charsets.charset), "REPLACE_WITH_24_CHAR_KEY".getBytes(Charsets.charset));
            encryptedData = ByteUtils.bytesToHex(encryptedByteData);
            return encryptedData;
        } catch (Exception e) {
            encryptedData = "";
            return encryptedData;
        }
    }

    public static String decryptData(String encryptedData) {
        // Inverse of encryptData with the same key. trim then drops leading and trailing
        // characters up to U+0020. That removes zero bytes left in the decoded text, but also any
        // real edge whitespace. Bad hex or a wrong key returns "".
        String decryptedData = "";
        try {
            decryptedData = new String(DesCipher.decrypt(ByteUtils.hexToBytes(encryptedData), "REPLACE_WITH_24_CHAR_KEY".getBytes(Charsets.charset)), Charsets.charset);
            decryptedData = decryptedData.trim();
            return decryptedData;
        } catch (Exception e) {
            decryptedData = "";
            return decryptedData;
        }
    }

    public static String getCardMobile(ArrayList<SeedItemInfo> seedItemList){
        // Returns the amount field of the first item when its paymentMedium is "9", and ""
        // otherwise or for an empty list. The list must be non-null.
        String mobile = "";
        int cardNum = seedItemList.size();
        if(cardNum > 0){
            SeedItemInfo info = seedItemList.get(0);
            if(info.paymentMedium.equals("9")){
                mobile = info.amount;
            }
        }

        return mobile;
    }

    public static void showGiveUpDialog(final Context context, String msg){
        // Asks whether to give up. The last listener passed, which follows a null one, runs the
        // same end-with-cancel steps as finishPayWithCancel. The msg parameter is not used.
        DialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.ppplugin_if_giveup_app_prompt), Gravity.CENTER, context.getResources().getString(R.string.ppplugin_no_prompt), context.getResources().getString(R.string.ppplugin_yes_prompt), null, new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(BasicActivity.payMode.equals("2")){
                    Bundle data = new Bundle();
                    data.putString("resultStatus", "cancel");
                    data.putString("resultInfo", context.getResources().getString(R.string.param_cancel));
                    Intent i = new Intent(context, QuickPayService.class);
                    i.putExtra("pay_result", data);
                    context.startService(i);

                    PayController.getInstance().cancelPay();
                }else{
                    String errCode = "1000";
                    String errInfo = context.getResources().getString(R.string.pos_pay_status_1000);
                    Intent intent = new Intent(WelcomeActivity.PAY_RESULT_ACTION);
                    intent.putExtra("errCode", errCode);
                    intent.putExtra("errInfo", errInfo);
                    context.sendBroadcast(intent);

                    WelcomeActivity.finishWithResult(errCode, errInfo);
                }
            }
        });
    }

    //获取imsi，如果取不到则为000000000000000 15位
	public static String getImsi(Context context){
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Some platform versions need phone-state permission here and throw SecurityException
        // without it. Nothing here catches that.
        String imsi = mTelephonyMgr.getSubscriberId();
        if(TextUtils.isEmpty(imsi)){
            imsi = "000000000000000";
        }
        return imsi;
    }

    //由imei和imsi生成设备摘要
    public static String getDeviceHash(Context context){
        // getImei may return null, which string concatenation turns into "null", so the input is
        // always non-null. getImsi never returns empty.
        return HashUtils.hash(getImei(context) + getImsi(context), 32, 0);
    }
	
	public static void showConnectInternetHint(Context context, Handler handler){
        String msg;
        int style;
        // Both branches load the same message. Only the loading style depends on useSpecialHint.
        if(PayUtils2.useSpecialHint){
            msg = context.getResources().getString(R.string.connect_internet_special);
            style = DialogUtils.styleRotationBlueSpecial;
        }else{
            msg = context.getResources().getString(R.string.connect_internet_special);
            style = DialogUtils.styleRotationWhite;
        }
        DialogUtils.showLoading(context, msg, false, style);
        //network checker
        NetworkChecker checker = new NetworkChecker(context, handler, 60 * 1000L);
        checker.check();
    }

    public static void showConfirmDialog(Context context, String msg){
        // An empty callback is passed because showOneButtonDialog calls okCallback without a null
        // check.
        showOneButtonDialog(context, msg, context.getResources().getString(R.string.confirm), Gravity.CENTER, 30, true, new DialogCallback(){
            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Shows the dialog and does not return it, so the caller can close it only through the button
     * or, when cancelable, the back key. okCallback must be non-null. offset is in dp, as in the
     * two-button dialogs.
     */
    public static void showOneButtonDialog(Context context, String content, String okButton, int contentAlign, float offset, boolean cancelable, final DialogCallback okCallback){
        final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_one_button);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = - PayUtils2.dpToPx(context, offset); // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        TextView contentTextView = (TextView)dialog.findViewById(R.id.dialog_content_textview);
        contentTextView.setText(content);
        contentTextView.setGravity(contentAlign);
        Button btnDialogOK = (Button) dialog.findViewById(R.id.btnDialogOK);
        if(!TextUtils.isEmpty(okButton)) {
            btnDialogOK.setText(okButton);
        }
        btnDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                okCallback.onConfirm();
            }
        });

        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Like showOneButtonDialog with a title line. The title view id here differs from the one the
     * two-button title layout uses, so each id must match its own layout. contentAlign sets the
     * gravity of both title and content.
     */
    public static void showOneButtonTitleDialog(Context context, String titleContent, String content, String okButton, int contentAlign, float offset, boolean cancelable, final DialogCallback okCallback){
        final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_one_button_with_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = - PayUtils2.dpToPx(context, offset); // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_content_title);
        dialogTitle.setText(titleContent);
        dialogTitle.setGravity(contentAlign);
        TextView contentTextView = (TextView)dialog.findViewById(R.id.dialog_content_textview);
        contentTextView.setText(content);
        contentTextView.setGravity(contentAlign);
        Button btnDialogOK = (Button) dialog.findViewById(R.id.btnDialogOK);
        if(!TextUtils.isEmpty(okButton)) {
            btnDialogOK.setText(okButton);
        }
        btnDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                okCallback.onConfirm();
            }
        });

        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Shows the two-button dialog without custom colours and returns nothing. Either callback may
     * be null. showNoNetworkDialog is built on this.
     */
    public static void showTwoButtonDialog(Context context, String content, String okButton, String cancelButton,
                                        int contentAlign, int offset, boolean cancelable, final DialogCallback okCallback, final DialogCallback cancelCallback){
        final Dialog dialog = new Dialog(context, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_buttons);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = - PayUtils2.dpToPx(context, offset); // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        TextView contentTextView = (TextView)dialog.findViewById(R.id.dialog_content_textview);
        contentTextView.setText(content);
        contentTextView.setGravity(contentAlign);
        Button btnDialogCancel = (Button) dialog.findViewById(R.id.btnDialogCancel);
        if(!TextUtils.isEmpty(cancelButton)) {
            btnDialogCancel.setText(cancelButton);
        }
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if(cancelCallback != null){
                    cancelCallback.onConfirm();
                }
            }
        });

        Button btnDialogOK = (Button) dialog.findViewById(R.id.btnDialogOK);
        if(!TextUtils.isEmpty(okButton)) {
            btnDialogOK.setText(okButton);
        }
        btnDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if(okCallback != null){
                    okCallback.onConfirm();
                }
            }
        });

        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public static void saveBindCardList(Context context, ArrayList<SeedItemInfo> seedItemList, String indexNum){
        // Stores the list in BasicActivity.seedItemList first, even when it is empty. It then
        // writes a JSON list of the items that qualify and, for the selected item, a separate card
        // record. Account data comes from GlobalState, so setUserInfo must have run. saveBindCards
        // does the same from a UserInfo2.
        BasicActivity.seedItemList = seedItemList;
        int seedNum = seedItemList.size();
        if(seedNum > 0){
            try{
                String accountNo = GlobalState.accountNo;
                String usrSysId = GlobalState.usrSysId;

                JSONObject json = new JSONObject();
                JSONArray array = new JSONArray();
                for (int i = 0; i < seedNum; i++) {
                    String cardType = seedItemList.get(i).cardType;
                    String cardNum = seedItemList.get(i).cardNum;
                    String bankName = seedItemList.get(i).bankName;
                    String expDate = seedItemList.get(i).expDate;
                    String seedId = seedItemList.get(i).seed;
                    String payPlugSeed = seedItemList.get(i).obfuscatedId;
                    String paymentMedium = seedItemList.get(i).paymentMedium;
                    String num = seedItemList.get(i).indexNum;

                    Boolean needSave1 = false;
                    Boolean needSave2 = false;
                    Boolean needSave3 = false;
                    Boolean needSave4 = false;

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave1 = true;
                    }

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(cardType) &&
                            !TextUtils.isEmpty(bankName) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave2 = true;
                    }

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(bankName) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave3 = true;
                    }

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(bankName) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave4 = true;
                    }

                    // So an item is kept when the base fields are present and it is medium "9", or
                    // it has a bankName and is medium "8" or "6", or it has both bankName and
                    // cardType whatever its medium. For example, a "9" item without bankName is
                    // kept, and a "7" item without cardType is dropped.
                    if( (needSave1 && paymentMedium.equals("9")) ||
                            (needSave4 && paymentMedium.equals("8")) ||
                            (needSave3 && paymentMedium.equals("6")) ||
                            needSave2){

                        JSONObject obj = new JSONObject();
                        obj.put("cardType", cardType);
                        // Only the last four digits go into the stored list. cardNum must then
                        // have at least four characters, or getLast4Digits throws.
                        obj.put("cardNum", getLast4Digits(cardNum));
                        obj.put("bankCode", seedItemList.get(i).bankCode);
                        obj.put("bankName", bankName);
                        obj.put("expDate", expDate);
                        obj.put("seed", seedId);
                        obj.put("obfuscatedId", payPlugSeed);
                        obj.put("paymentMedium", paymentMedium);
                        obj.put("indexNum", num);
                        array.put(obj);
                        if (!TextUtils.isEmpty(indexNum)) {
                            // indexNum must be numeric. A NumberFormatException is not caught
                            // below, since only JSONException is.
                            int index = Integer.valueOf(indexNum);
                            // The selected item is the one at position index. With a single-item
                            // list it is always the selected one, whatever the index. Only items
                            // that passed the filter can be selected.
                            if( (seedNum >= index && index == i) || seedNum == 1) {
                                //当前选中的卡另存一份，种子加密保存
                                JSONObject cardObj = new JSONObject(obj.toString());
                                cardObj.put("savedTime", String.valueOf(System.currentTimeMillis()));
                                cardObj.put("accountNo", GlobalState.accountNo);
                                cardObj.put("usrsysid", GlobalState.usrSysId);
                                cardObj.put("mobile", !TextUtils.isEmpty(GlobalState.mobile) ? GlobalState.mobile : "");
                                cardObj.put("seed", encryptData(seedId));
                                // Written at once, so a JSONException from a later item still
                                // leaves this selected-card record saved while the list itself is
                                // not.
                                LocalStorage.saveCardJson(context, cardObj.toString());
                            }
                        }
                    }
                }

                // When no item qualifies, nothing is written and any previously saved list stays.
                // saveBindCards writes "" instead.
                if (array.length() > 0) {
                    json.put("bindCardList", array);
                    LocalStorage.saveBindCardList(context, json.toString());
                }
            }catch (JSONException e){
                ;
            }
        }
    }

    public static void saveBindCards(Context context, UserInfo2 userInfo, ArrayList<SeedItemInfo> seedItemList, String indexNum){
        // Same filter and selected-card steps as saveBindCardList, with three changes. Account
        // fields come from userInfo, which must be non-null. A "9" item needs a positive amount to
        // pass by needSave1. The list is always written, as "" when empty, so a previous list is
        // cleared.
        BasicActivity.seedItemList = seedItemList;
        int seedNum = seedItemList.size();
        if(seedNum > 0){
            try{
                String accountNo = userInfo.accountNo;
                String usrSysId = userInfo.usrSysId;

                JSONObject json = new JSONObject();
                JSONArray array = new JSONArray();
                for (int i = 0; i < seedNum; i++) {
                    String cardType = seedItemList.get(i).cardType;
                    String cardNum = seedItemList.get(i).cardNum;
                    String bankName = seedItemList.get(i).bankName;
                    String expDate = seedItemList.get(i).expDate;
                    String seedId = seedItemList.get(i).seed;
                    String payPlugSeed = seedItemList.get(i).obfuscatedId;
                    String paymentMedium = seedItemList.get(i).paymentMedium;
                    String num = seedItemList.get(i).indexNum;
                    String amount = seedItemList.get(i).amount;

                    // An amount that is missing or not numeric stays 0, so such an item cannot
                    // pass by needSave1 but can still pass by needSave2.
                    double amountDouble = 0;
                    try{
                        amountDouble = Double.valueOf(amount);
                    }catch (Exception e){
                        ;
                    }

                    Boolean needSave1 = false;
                    Boolean needSave2 = false;
                    Boolean needSave3 = false;
                    Boolean needSave4 = false;

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium) &&
                            (amountDouble > 0) ){
                        needSave1 = true;
                    }

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(cardType) &&
                            !TextUtils.isEmpty(bankName) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave2 = true;
                    }

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(bankName) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave3 = true;
                    }

                    if(!TextUtils.isEmpty(accountNo) &&
                            !TextUtils.isEmpty(usrSysId) &&
                            !TextUtils.isEmpty(cardNum) &&
                            !TextUtils.isEmpty(bankName) &&
                            !TextUtils.isEmpty(expDate) &&
                            !TextUtils.isEmpty(seedId) &&
                            !TextUtils.isEmpty(payPlugSeed) &&
                            !TextUtils.isEmpty(paymentMedium)){
                        needSave4 = true;
                    }

                    // For example, a "9" item with amount "0" and no bankName is dropped, while
                    // the same item with amount "10" is kept. With bankName and cardType present
                    // it is kept through needSave2 whatever the amount.
                    if( (needSave1 && paymentMedium.equals("9")) ||
                            (needSave4 && paymentMedium.equals("8")) ||
                            (needSave3 && paymentMedium.equals("6")) ||
                                    needSave2){

                        JSONObject obj = new JSONObject();
                        obj.put("cardType", cardType);
                        obj.put("cardNum", getLast4Digits(cardNum));
                        obj.put("bankCode", seedItemList.get(i).bankCode);
                        obj.put("bankName", bankName);
                        obj.put("expDate", expDate);
                        obj.put("seed", seedId);
                        obj.put("obfuscatedId", payPlugSeed);
                        obj.put("paymentMedium", paymentMedium);
                        obj.put("indexNum", num);
                        // payChannel and requiredFactor are stored only in payMode "2".
                        // loadBindCardInfo reads them only in that mode and guards with has(),
                        // because saveBindCardList never writes them.
                        if(BasicActivity.payMode.equals("2")){
                            obj.put("payChannel", seedItemList.get(i).payChannel);
                            obj.put("requiredFactor", seedItemList.get(i).requiredFactor);
                        }
                        obj.put("display", seedItemList.get(i).display);
                        array.put(obj);
                        if (!TextUtils.isEmpty(indexNum)) {
                            int index = Integer.valueOf(indexNum);
                            if( (seedNum >= index && index == i) || seedNum == 1) {
                                //当前选中的卡另存一份，种子加密保存
                                JSONObject cardObj = new JSONObject(obj.toString());
                                cardObj.put("savedTime", String.valueOf(System.currentTimeMillis()));
                                cardObj.put("accountNo", userInfo.accountNo);
                                cardObj.put("usrsysid", userInfo.usrSysId);
                                cardObj.put("mobile", !TextUtils.isEmpty(userInfo.mobile) ? userInfo.mobile : "");
                                cardObj.put("seed", encryptData(seedId));
                                LocalStorage.saveCardJson(context, cardObj.toString());
                            }
                        }
                    }
                }

                String listJson;
                if (array.length() > 0) {
                    json.put("bindCardList", array);
                    listJson = json.toString();
                } else {
                    listJson = "";
                }
                LocalStorage.saveBindCardList(context, listJson);

                // Saved only when set, so an empty seedId or a null couponJson leaves the earlier
                // stored values in place.
                if(!TextUtils.isEmpty(BasicActivity.seedId)){
                    LocalStorage.saveSeedId(context, BasicActivity.seedId);
                }

                if(BasicActivity.couponJson != null){
                    LocalStorage.saveCouponJson(context, BasicActivity.couponJson);
                }
            }catch (JSONException e){
                ;
            }
        }
    }

    public static String getIpAddress2(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "0.0.0.0";
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return "0.0.0.0";
        }

        String ipAddress = "";

        if(info.getType() == ConnectivityManager.TYPE_WIFI){
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddr = wifiInfo.getIpAddress();
            if(ipAddr == 0){
                ipAddress = "";
            }else{
                ipAddress = ((ipAddr & 0xff)
                        + "." + ((ipAddr >> 8) & 0xff)
                        + "." + ((ipAddr >> 16) & 0xff)
                        + "." + (ipAddr >> 24 & 0xff));
            }
        }else{
            try{
                // On non-Wi-Fi networks every interface and address is scanned, and the last
                // non-loopback one seen wins. It may be an IPv6 address or belong to any
                // interface.
                for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();){
                    NetworkInterface networkInterface = en.nextElement();
                    for(Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();){
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if(!inetAddress.isLoopbackAddress()){
                            ipAddress = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }catch(Exception e){
                ipAddress = "0.0.0.0";
            }
        }

        if(TextUtils.isEmpty(ipAddress)){
            ipAddress = "0.0.0.0";
        }

        return ipAddress;
    }

    public static boolean checkGpsEnabled(final Context context, View.OnClickListener listener){
        // When location is not usable, including the case where mock locations are allowed, this
        // shows a titled dialog and returns false at once without waiting for the user. The
        // caller's listener is passed first and a listener that opens location settings second.
        if(!PayUtils2.isLocationAvailable(context)){
            DialogUtils.showTitledConfirmDialog(context, context.getResources().getString(R.string.location_GPS_disable_title), context.getResources().getString(R.string.location_GPS_disable_prompt), Gravity.CENTER,
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.location_GPS_disable_confirmBt),
                    listener, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            PayUtils2.openLocationSettings(context);
                        }
                    });
            return false;
        }else{
            return true;
        }
    }

    public static String getImei(Context context){
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Can return null, for example on devices without telephony. Some platform versions need
        // phone-state permission and throw SecurityException without it.
        return manager.getDeviceId();
    }

    public static String maskMobile(String mobile){
        // Keeps the first three characters, inserts four stars, and keeps everything from index 7
        // on. For example, "12345678901" gives "123****8901". mobile must have at least seven
        // characters, or substring throws.
        return (mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    //是否是合法手机号
    public static boolean isMobileNumber(String phoneNum) {
        boolean mobileFlag = false;

        if(isEmptyString(phoneNum)) {
            return mobileFlag;
        }

        // matches() tests the whole string, so "[0-9]*" accepts digits only. Together with the
        // length and prefix checks, "12345678901" passes, while "+12345678901", "1234567890" and a
        // value with surrounding spaces fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(phoneNum);
        if( !(isNum.matches()) ){
            return mobileFlag;
        }

        if (phoneNum.length() != 11) {
            return mobileFlag;
        }

        if(!(phoneNum.startsWith("1"))){
            return mobileFlag;
        }

        mobileFlag = true;
        return mobileFlag;
    }

    public static boolean isEmptyString(String input) {
        // trim removes characters up to U+0020, so whitespace and control characters count as
        // empty, but wider Unicode spaces do not.
        if (input == null || input.trim().equals(""))
            return true;
        return false;
    }

    //是否为null、空或全为空白字符
    public static boolean isBlank(CharSequence input) {
        if (input != null) {
            int length = input.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(input.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    //输入框输入校验
    public static Boolean checkSmsCodeLength(Context context, String smsCode, int codeLength){
        Boolean validResult = false;
        // The length must equal codeLength exactly. For example, "12345" with codeLength 6 gives
        // false and shows the length-error toast. A valid code shows nothing.
        if(isEmptyString(smsCode) || codeLength != smsCode.length()){
            validResult = false;
            DialogUtils.showToastById(context, R.string.ppplugin_smsverify_length_error);
        }else{
            validResult = true;
        }

        return validResult;
    }

    public static int getBankLogoRes(String bankName) {
        // Returns the logo of the first keyword found anywhere in bankName, so the order of the
        // checks matters. The longer keyword just before the agricultural one contains it and is
        // checked first, so it maps to the default logo instead of that bank's image. Null or
        // unmatched names also get the default.
        if (bankName == null) {
            return R.drawable.bank_logo_default;
        }
        if (bankName.indexOf("北京") != -1) {
            return R.drawable.bankimg_beijing;
        }
        if (bankName.indexOf("东亚") != -1) {
            return R.drawable.bankimg_dongya;
        }
        if (bankName.indexOf("光大") != -1) {
            return R.drawable.bankimg_guangda;
        }
        if (bankName.indexOf("工商") != -1) {
            return R.drawable.bankimg_gongshang;
        }
        if (bankName.indexOf("恒丰") != -1) {
            return R.drawable.bankimg_hengfeng;
        }
        if (bankName.indexOf("花旗") != -1) {
            return R.drawable.bankimg_huaqi;
        }
        if (bankName.indexOf("华夏") != -1) {
            return R.drawable.bankimg_huaxia;
        }
        if (bankName.indexOf("建设") != -1) {
            return R.drawable.bankimg_jianshe;
        }
        if (bankName.indexOf("交通") != -1) {
            return R.drawable.bankimg_jiaotong;
        }
        if (bankName.indexOf("民生") != -1) {
            return R.drawable.bankimg_minsheng;
        }
        if (bankName.indexOf("农业发展") != -1) {
            return R.drawable.bank_logo_default;
        }
        if (bankName.indexOf("农业") != -1) {
            return R.drawable.bankimg_nongye;
        }
        if (bankName.indexOf("平安") != -1) {
            return R.drawable.bankimg_pingan;
        }
        if (bankName.indexOf("浦发") != -1 || bankName.indexOf("浦东发展") != -1) {
            return R.drawable.bankimg_shanghaipufa;
        }
        if (bankName.indexOf("深圳发展") != -1) {
            return R.drawable.bankimg_shenfa;
        }
        if (bankName.indexOf("上海银行") != -1) {
            return R.drawable.bankimg_shanghai;
        }
        if (bankName.indexOf("兴业") != -1) {
            return R.drawable.bankimg_xingye;
        }
        if (bankName.indexOf("邮政") != -1 || bankName.indexOf("邮储") != -1) {
            return R.drawable.bankimg_youchu;
        }
        if (bankName.indexOf("渣打") != -1) {
            return R.drawable.bankimg_zhada;
        }
        if (bankName.indexOf("中国银行") != -1) {
            return R.drawable.bankimg_zhongguo;
        }
        if (bankName.indexOf("招商") != -1) {
            return R.drawable.bankimg_zhaoshang;
        }
        if (bankName.indexOf("中信") != -1) {
            return R.drawable.bankimg_zhongxin;
        }
        if (bankName.indexOf("广东发展") != -1 || bankName.indexOf("广发") != -1) {
            return R.drawable.bankimg_guangfa;
        }
        if (bankName.indexOf("东营") != -1) {
            return R.drawable.bankimg_dongying;
        }
        return R.drawable.bank_logo_default;
    }

    //判断手机是否为联通，移动或电信
    public static String getOperatorName(Context context){
        String operatorName = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator code from the SIM. Three known code groups map to fixed Chinese names, any
        // other code is returned as is, and null gives "".
        String iNumeric = manager.getSimOperator();

        if(iNumeric != null){
            if(iNumeric.equals("46000") || iNumeric.equals("46002")){
                operatorName = "中国移动";
            }else if(iNumeric.equals("46001")){
                operatorName = "中国联通";
            }else if(iNumeric.equals("46003")){
                operatorName = "中国电信";
            }else{
                operatorName = iNumeric;
            }
        }

        return operatorName;
    }

    /**
     * 传入App的包名，判断App是否已安装
     *
     * @param packagename 包名
     * @return true/false
     */
    public static boolean isAppInstalled(Context context,String packagename) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            // Only whether the lookup throws matters. Flag 1, GET_ACTIVITIES, just adds activity
            // data to a result that is thrown away.
            packageManager.getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Text that does not parse becomes 0, so mark 0 gives "0" and mark 1 gives "0.00". A mark
     * without a branch returns "0". Output uses DecimalFormat's default locale, so separators can
     * differ between devices, and rounding is HALF_EVEN.
     */
    public static String formatAmount(String format, int mark) {
        String amt;
        amt = "0";//默认

        double dbAmount = 0;
        try {
            dbAmount = Double.valueOf(format);
        } catch (Exception e) {
            ;
        }
        try {
            if (0 == mark) { // 以分为单位
                // For example, "12.34" becomes 1233.9999999999998 after multiplying, and pattern
                // "0" rounds it to "1234".
                dbAmount = dbAmount * 100;
                DecimalFormat myformat = new DecimalFormat("0");
                amt = myformat.format(dbAmount);
            } else if (1 == mark) { // 以元为单位，精确到分

                // For example, "1234" gives "12.34", and under mark 2 "123456789" gives
                // "1,234,567.89".
                dbAmount = dbAmount / 100;
                DecimalFormat myformat = new DecimalFormat("0.00");
                amt = myformat.format(dbAmount);
            } else if (2 == mark) { // 以元为单位，加逗号分隔，精确到分

                dbAmount = dbAmount / 100;
                DecimalFormat myformat = new DecimalFormat("#,##0.00");
                amt = myformat.format(dbAmount);
            } else if (4 == mark) { // 以元为单位，去除.00
                dbAmount = dbAmount / 100;
                DecimalFormat myformat = new DecimalFormat("");
                amt = myformat.format(dbAmount);
            } else if (3 == mark) { // 以万元为单位，精确到分
                // For example, "123456" gives 12.3456, which formats as "12.35".
                dbAmount = dbAmount / 10000;
                DecimalFormat myformat = new DecimalFormat("0.00");
                amt = myformat.format(dbAmount);
            } else if (11 == mark) { // 以万元或元为单位取整
                // The value is truncated, not rounded. For example, "1500000" gives 15000 and so
                // "1万元", and "99900" gives 999 and so "999元".
                dbAmount = dbAmount / 100;
                if (dbAmount >= 10000) {
                    amt = String.valueOf((int) (dbAmount / 10000)) + "万元";
                } else {
                    amt = String.valueOf((int) (dbAmount)) + "元";
                }
            }

        } catch (Exception e) {
            amt = "0";
        }

        return amt;
    }

    public static String getOsVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getRiskClientId(){
        // Generated once and cached under "riskClientId" in the "UUID" preferences file, so later
        // calls return the same value. commit writes synchronously before the id is returned.
        // Prefixing with "" turns a null from the generator into the text "null", which is then
        // cached.
        SharedPreferences sharedPreferences = PayUtils2.getSharedPreferences2("UUID");
        String riskClientId = sharedPreferences.getString("riskClientId", "");
        if(TextUtils.isEmpty(riskClientId)){ //本地未缓存时生成并保存
            riskClientId = "";
            RiskIdGenerator riskIdGenerator = new RiskIdGenerator();
            riskClientId += riskIdGenerator.generate(PayController.getContext());

            SharedPreferences.Editor editorID = sharedPreferences.edit();
            editorID.putString("riskClientId", riskClientId);
            editorID.commit();
            return riskClientId;
        }else{
            return sharedPreferences.getString("riskClientId", "");
        }
    }

    public static String getAndroidId(Context context){
        // A null Android id becomes the text "null".
        return "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    //构建设备信息
    public static String buildDeviceInfoJson(Context context){
        // Holds the device model, the fixed OS name, getDeviceUuid's id, this app's version name
        // and the OS release. A JSONException returns whatever keys were already added.
        JSONObject deviceInfo = new JSONObject();
        try{
            deviceInfo.put("model", PayUtils2.getDeviceModel());
            deviceInfo.put("os", "Android");
            deviceInfo.put("uuid", PayUtils2.getDeviceUuid(context));
            deviceInfo.put("umsPlugin", PayUtils2.getAppVersionName(context));
            deviceInfo.put("systemVersion", PayUtils2.getOsVersion());
        }catch (JSONException e){
            ;
        }
        return deviceInfo.toString();
    }

    public static final String getLast4Digits(String data) {
        // For example, "1234567890123456" gives "3456". Blank input gives "". Non-blank input
        // shorter than four characters makes substring throw.
        if(isEmptyString(data)) return "";
        StringBuffer buf = new StringBuffer();
        buf.append(data.substring(data.length() - 4));
        return buf.toString();
    }

    public static String getAppVersionName(Context context) {
        // "1.0.0" is used only if the app's own package cannot be found. pi.versionName can still
        // be null when the manifest sets none.
        String versionName = "1.0.0";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        String manufacture = android.os.Build.MANUFACTURER;
        if (manufacture == null) {
            manufacture = "";
        }
        return manufacture;
    }

    public static ArrayList<BankCardInfo> sortCardList(ArrayList<BankCardInfo> cardList, int rule){
        // qckPay 0 is the default, which puts the medium "9" card last.
        return sortCardListWithOption(cardList, rule, 0);
    }

    public static ArrayList<BankCardInfo> sortCardListWithOption(ArrayList<BankCardInfo> cardList, int rule, int qckPay){
        // A list of zero or one card is returned as the same object, not a copy. A longer list
        // yields a new list whose order is: with qckPay 1, every "9" card in input order first;
        // then the two groups in the order rule picks; then, when qckPay is not 1, one "9" card at
        // the end.
        ArrayList<BankCardInfo> otherCardList = new ArrayList<>();
        ArrayList<BankCardInfo> specialCardList = new ArrayList<>();
        ArrayList<BankCardInfo> sortedList = new ArrayList<>();

        if(cardList.size() > 1){
            BankCardInfo defaultCard = null;
            for(BankCardInfo info : cardList){
                if(info.paymentMedium.equals("9")){
                    if(qckPay == 1){
                        sortedList.add(info);
                    }else{
                        // When qckPay is not 1, only the last "9" card seen is kept, so with
                        // several such cards the earlier ones are left out of the result.
                        defaultCard = info;
                    }
                }else{
                    // Cards with cardType "1" or "c" in either case form the special group.
                    // cardType must be non-null for non-"9" cards.
                    if(info.cardType.equals("1") || info.cardType.equalsIgnoreCase("c")){
                        specialCardList.add(info);
                    }else{
                        otherCardList.add(info);
                    }
                }
            }

            //按照自定义顺序排列卡列表
            if(specialCardList.size() > 0){
                specialCardList = PayUtils2.sortByOrder(specialCardList);
            }

            if(otherCardList.size() > 0){
                otherCardList = PayUtils2.sortByOrder(otherCardList);
            }

            // rule 1 puts the other group before the special group, and any other rule puts the
            // special group first. For example, with rule 0 and qckPay 0, cards A (type "1"), B
            // (type "2") and C (medium "9") come out as A, B, C.
            if(rule == 1){
                for(BankCardInfo info : otherCardList){
                    sortedList.add(info);
                }
                for(BankCardInfo info : specialCardList){
                    sortedList.add(info);
                }
            }else{
                for(BankCardInfo info : specialCardList){
                    sortedList.add(info);
                }
                for(BankCardInfo info : otherCardList){
                    sortedList.add(info);
                }
            }

            if((qckPay != 1) && (defaultCard != null)){
                sortedList.add(defaultCard);
            }

        }else{
            sortedList = cardList;
        }

        return sortedList;
    }

    public static ArrayList<BankCardInfo> sortByOrder(ArrayList<BankCardInfo> cardList){
        // Sorts the given list in place and returns the same object.
        Collections.sort(cardList, new CardComparator());
        return cardList;
    }

    /**
     * Raw Comparator that casts to BankCardInfo. Cards with an empty indexNum sort before numbered
     * ones, and two empty ones are equal. Numbers compare by value, so "2" comes before "10". When
     * the indexNum values are equal, bankCode decides, and it must then parse as an int or
     * NumberFormatException ends the sort.
     */
    public static class CardComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            BankCardInfo bankCardInfo1 = (BankCardInfo)o1;
            BankCardInfo bankCardInfo2 = (BankCardInfo)o2;
            String num1 = bankCardInfo1.indexNum;
            String num2 = bankCardInfo2.indexNum;
            int sorted = -1;
            if(PayUtils2.isEmptyString(num1) || PayUtils2.isEmptyString(num2)){
                if(PayUtils2.isEmptyString(num1) && PayUtils2.isEmptyString(num2)){
                    return 0;
                }
                return PayUtils2.isEmptyString(num1) ? sorted : -sorted;
            }
            int numVal1 = 0;
            int numVal2 = 0;
            if(num1.equals(num2)){
                num1 = bankCardInfo1.bankCode;
                num2 = bankCardInfo2.bankCode;
                numVal1 = Integer.valueOf(num1);
                numVal2 = Integer.valueOf(num2);
            }else{
                numVal1 = Integer.valueOf(num1);
                numVal2 = Integer.valueOf(num2);
            }

            return numVal1 - numVal2;
        }
    }

    public static void hideSoftInput(Activity activity){
        try{
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Without a focused view, getCurrentFocus returns null. The resulting exception is
            // caught and printed, so the call then does nothing.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);        
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static ArrayList<BankCardInfo> buildCardList(Context context, ArrayList<SeedItemInfo> seedItemList, String indexNum){
        // Turns the items whose display is "1" into BankCardInfo entries and sorts them with rule
        // 0. display must be non-null on every item. In payModes "2", "5" and "4", payChannel and
        // requiredFactor are copied as well.
        ArrayList<BankCardInfo> cardList = new ArrayList<>();
        if(null != seedItemList){
            int cardNum = seedItemList.size();
            for(int i = 0; i < cardNum; i++){
                if(seedItemList.get(i).display.equals("1")){
                    String cardItem = seedItemList.get(i).bankName;
                    BankCardInfo item = new BankCardInfo();
                    item.bankName = cardItem;
                    item.cardNum = seedItemList.get(i).cardNum;
                    item.cardType = seedItemList.get(i).cardType;
                    item.seed = seedItemList.get(i).seed;
                    item.bankCode = seedItemList.get(i).bankCode;
                    item.obfuscatedId = seedItemList.get(i).obfuscatedId;
                    item.paymentMedium = seedItemList.get(i).paymentMedium;
                    item.indexNum = seedItemList.get(i).indexNum;
                    if(BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5") || BasicActivity.payMode.equals("4")){
                        item.bankCode = seedItemList.get(i).bankCode;
                        item.payChannel = seedItemList.get(i).payChannel;
                        item.requiredFactor = seedItemList.get(i).requiredFactor;
                    }
                    cardList.add(item);
                }
            }
        }

        if(cardList.size() > 0){
            return PayUtils2.sortCardList(cardList, 0);
        }else{
            return cardList;
        }
    }

    public static boolean hasDefaultCard(ArrayList<SeedItemInfo> seedItemList){
        boolean hasCard = false;
        int cardNum = seedItemList.size();
        if (cardNum > 0) {
            for (int i = 0; i < cardNum; i++) {
                String isDefaultBindCard = seedItemList.get(i).display;
                // True as soon as any item's display is exactly "1". An empty list gives false,
                // and the list must be non-null.
                if(!isEmptyString(isDefaultBindCard) && isDefaultBindCard.equals("1")){
                    hasCard = true;
                    break;
                }
            }
        }

        return hasCard;
    }

    public static BankCardInfo findCardByNo(Context context, String mobileNo){
        // Searches the saved list, already sorted by loadBindCards, for the first medium "7" card
        // whose bankCode equals mobileNo. Blank input or no match returns null. Every saved card
        // must have a non-null paymentMedium.
        BankCardInfo card = null;
        if(isEmptyString(mobileNo)){
            return card;
        }

        ArrayList<BankCardInfo> cardList = loadBindCards(context);
        int cardNum = cardList.size();
        if (cardNum > 0){
            for(BankCardInfo info : cardList){
                if(info.paymentMedium.equals("7")){
                    if(mobileNo.equals(info.bankCode)){
                        card = info;
                        break;
                    }
                }
            }
        }

        return card;
    }

    public static BindCardInfo buildCardInfo(Context context, UserInfo2 userInfo, ArrayList<SeedItemInfo> seedItemList, String indexNum){
        // Same index rule as getBankCard, adding mobile and the raw seed. The seed here is as held
        // in the item list, not encrypted.
        BindCardInfo cardInfo = new BindCardInfo();
        if(userInfo != null && seedItemList != null){
            cardInfo.usrSysId = userInfo.usrSysId;
            cardInfo.accountNo = userInfo.accountNo;
            cardInfo.mobile = userInfo.mobile;
            int cardNumber = seedItemList.size();
            for(int i = 0; i < cardNumber; i++){
                if(!TextUtils.isEmpty(seedItemList.get(i).cardNum) && !TextUtils.isEmpty(indexNum)){
                    int idx = Integer.valueOf(indexNum);
                    if(cardNumber >= idx && idx == i){
                        cardInfo.bankName = seedItemList.get(i).bankName;
                        cardInfo.cardNum = seedItemList.get(i).cardNum;
                        cardInfo.cardType = seedItemList.get(i).cardType;
                        cardInfo.seed = seedItemList.get(i).seed;
                        cardInfo.bankCode = seedItemList.get(i).bankCode;
                        cardInfo.obfuscatedId = seedItemList.get(i).obfuscatedId;
                        cardInfo.paymentMedium = seedItemList.get(i).paymentMedium;
                        break;
                    }
                }
            }
        }

        return cardInfo;
    }

    public static String getWifiSsid(Context context){
        String ssid = "";
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if(wifiInfo != null) {
            // The platform returns the SSID in double quotes when it decodes as UTF-8, so callers
            // comparing names must allow for the quotes.
            ssid = wifiInfo.getSSID();
        }
        return ssid;
    }

    public static CouponInfo loadCouponInfo(Context context){
        // Returns null when nothing is stored, the JSON does not parse, or either couponNo or
        // couponHexNo is missing.
        CouponInfo item = new CouponInfo();
        String couponJson = LocalStorage.loadCouponJson(context);
        if(!isEmptyString(couponJson)){
            try {
                JSONObject obj = new JSONObject(couponJson);
                item.couponNo = obj.getString("couponNo");
                item.couponHexNo = obj.getString("couponHexNo");
            }catch (Exception e){
                return null;
            }
        }else {
            return null;
        }

        return item;
    }

    public static BindCardInfo loadBindCardInfo(Context context){
        // Reads the selected-card record written by saveBindCardList or saveBindCards. The seed
        // there was stored through encryptData, so item.seed is still encrypted and needs
        // decryptData before use. Every required key must be present, or getString throws and null
        // is returned. "usrsysid" is lowercase to match the writer.
        BindCardInfo item = new BindCardInfo();
        String cardJson = LocalStorage.getCardJson(context);
        if(!isEmptyString(cardJson)){
            try {
                JSONObject obj = new JSONObject(cardJson);

                item.usrSysId = obj.getString("usrsysid");
                item.accountNo = obj.getString("accountNo");
                item.mobile = obj.getString("mobile");
                item.bankName = obj.getString("bankName");
                item.cardNum = obj.getString("cardNum");
                item.bankCode = obj.getString("bankCode");
                item.cardType = obj.getString("cardType");
                item.seed = obj.getString("seed");
                item.savedTime = obj.getString("savedTime");
                item.obfuscatedId = obj.getString("obfuscatedId");
                item.paymentMedium = obj.getString("paymentMedium");
                if(BasicActivity.payMode.equals("2")){
                    item.payChannel = obj.has("payChannel") ? obj.getString("payChannel") : "";
                    item.requiredFactor = obj.has("requiredFactor") ? obj.getString("requiredFactor") : "";
                }
            }catch (Exception e){
                return null;
            }
        }else {
            return null;
        }

        return item;
    }

    public static BindCardInfo loadSavedCardInfo(Context context){
        // Same fields as loadBindCardInfo but from LocalStorage.loadSavedCard's separate record,
        // with no pay-mode fields. It returns null on a missing record or any missing key.
        BindCardInfo item = new BindCardInfo();
        String cardJson = LocalStorage.loadSavedCard(context);
        if(!isEmptyString(cardJson)){
            try {
                JSONObject obj = new JSONObject(cardJson);

                item.usrSysId = obj.getString("usrsysid");
                item.accountNo = obj.getString("accountNo");
                item.mobile = obj.getString("mobile");
                item.bankName = obj.getString("bankName");
                item.cardNum = obj.getString("cardNum");
                item.bankCode = obj.getString("bankCode");
                item.cardType = obj.getString("cardType");
                item.seed = obj.getString("seed");
                item.savedTime = obj.getString("savedTime");
                item.obfuscatedId = obj.getString("obfuscatedId");
                item.paymentMedium = obj.getString("paymentMedium");
            }catch (Exception e){
                return null;
            }
        }else {
            return null;
        }

        return item;
    }

    public static ArrayList<BankCardInfo> loadBindCards(Context context){
        ArrayList<BankCardInfo> bindCardList = new ArrayList<>();
        //是否存在绑卡列表
        String cacheCardListJsonString = LocalStorage.loadBindCardJson(context);
        // Parsing is skipped unless the stored text is non-empty and contains "bindCardList". The
        // "" that saveBindCards writes for an empty list therefore yields an empty result.
        if ( !( TextUtils.isEmpty(cacheCardListJsonString) || !cacheCardListJsonString.contains("bindCardList")) ) {
            JSONObject cacheCardListJson;
            try {
                cacheCardListJson = new JSONObject(cacheCardListJsonString);
                JSONArray cardListArray = cacheCardListJson.getJSONArray("bindCardList");
                for (int count = 0; count < cardListArray.length(); count++) {
                    JSONObject cardItemJson = cardListArray.getJSONObject(count);
                    BankCardInfo cardInfo = BankCardInfo.fromJson(cardItemJson);
                    bindCardList.add(cardInfo);
                }
            } catch (JSONException e) {

            }
        }
        return sortCardList(bindCardList, 0);
    }

    //从缓存的卡信息中读取单个字段
    public static String getSavedField(Context context, String field) {
        String cardJson = LocalStorage.getCardJson(context);
        String fieldValue = "";
        if (!isEmptyString(cardJson)) {
            // A plain substring check on the JSON text, which can also match inside a value. If
            // the key itself is absent, getString throws and "" is returned. Non-string values
            // come back as their text form.
            if (cardJson.contains(field)) {
                try {
                    JSONObject json = new JSONObject(cardJson);
                    fieldValue = json.getString(field);
                } catch (JSONException e) {
                    fieldValue = "";
                }
            }
        }
        return fieldValue;
    }

    public static Boolean isAccountChanged(Context context){
        String accountNo_in_file = PayUtils2.getSavedField(context, "accountNo");
        String accountNo_in_memory = GlobalState.accountNo;
        // Also reports a change when nothing is saved yet or GlobalState has no account, so a
        // first run counts as changed.
        return isEmptyString(accountNo_in_file) || isEmptyString(accountNo_in_memory)
                || !accountNo_in_file.equals(accountNo_in_memory);
    }

    public static void saveSessionValue(Context context, String sessionValue){
        // Null or whitespace-only values are stored as "", so readers see one empty form. The
        // application context is used so a short-lived caller is not held.
        if(isEmptyString(sessionValue)){
            LocalStorage.saveSessionValue(context.getApplicationContext(), "");
        }else{
            LocalStorage.saveSessionValue(context.getApplicationContext(), sessionValue);
        }
    }

    public static String bundleToString(Bundle bundle){
        // Renders each entry as key:value;. For example, a Bundle holding a=1 gives "a:1;". Key
        // order follows the Bundle's key set and is not fixed.
        StringBuilder str = new StringBuilder();
        str.append("");
        for (String key : bundle.keySet()) {
            str.append(key);
            str.append(":");
            str.append(bundle.get(key));
            str.append(";");
        }
        return str.toString();
    }

    public static String checkIdCardMessage(final String idCard) {
        // Returns "" when IdCardValidator accepts the number, and a fixed Chinese error message
        // otherwise, so callers test for emptiness.
        String cardFlag = IdCardValidator.isValid(idCard) ? "" : "身份证输入有误";

        return cardFlag;
    }
}
