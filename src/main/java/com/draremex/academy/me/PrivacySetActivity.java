/*
 * Shows a privacy settings screen with seven permission rows (notification, camera, album,
 * storage, microphone, location, contacts) and a clickable agreement link. onCreate wires every
 * row to two shared ItemClickListener instances, one for the detail action and one for the
 * operation action, and the listener tells rows apart by the String tag of the clicked view.
 * onStart reads the current state of each permission and sets each row's toggle, so the rows are
 * refreshed whenever the screen becomes visible again, for example after returning from system
 * settings. The detail action builds a PrivacyDetailBean and opens PrivacyDetailActivity. The
 * operation action either requests the missing permission or sends the user to settings.
 */
package com.draremex.academy.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppPermissionActivity;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.network.databean.PrivacyDetailBean;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.view.ItemPrivacyView;
import com.draremex.academy.view.dialog.UniversalDialog;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PrivacySetActivity extends BaseAppPermissionActivity {

    /**
     * Row identifiers compared against the String tag of a clicked row view in ItemClickListener;
     * a tag must equal one of these exactly for its row to be handled.
     */
    private final static String NOTIFICATION = "notification";
    private final static String CAMERA = "camera";
    private final static String ALBUM = "album";
    private final static String SDCARD = "sdcard";
    private final static String MICROPHONE = "microphone";
    private final static String LOCATION = "location";
    private final static String ADDRESS_LIST = "addressList";


    /**
     * Intent extra key under which the detail action puts the PrivacyDetailBean.
     */
    public static final String ITEM_BEAN = "bean";
    /**
     * Selects which branch ItemClickListener.onClick runs: detail opens the explanation screen,
     * operation requests a permission or opens settings.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_OPERATION = 1;

    /**
     * Receives the clickable agreement text, which onCreate appends.
     */
    @BindView(R.id.tv_privacy_explain)
    TextView tvPrivacyExplain;

    /**
     * Each row has a detail listener slot, an operation listener slot and an openOrClosePermission
     * toggle, which is set from onStart and from grant callbacks.
     */
    @BindView(R.id.item_view_notification)
    ItemPrivacyView itemViewNotification;

    @BindView(R.id.item_view_camera)
    ItemPrivacyView itemViewCamera;

    @BindView(R.id.item_view_album)
    ItemPrivacyView itemViewAlbum;

    @BindView(R.id.item_view_sdcard)
    ItemPrivacyView itemViewSdcard;

    @BindView(R.id.item_view_microphone)
    ItemPrivacyView itemViewMicrophone;

    @BindView(R.id.item_view_location)
    ItemPrivacyView itemViewLocation;

    @BindView(R.id.item_view_address_list)
    ItemPrivacyView itemViewAddressList;


    /**
     * Sets the layout, then wires the listeners and the agreement link; toggle states are left to
     * onStart, which runs after this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_set);

        // header is inherited and may be absent, so the title is set only when it exists.
        if(header != null) header.setCenterText("隐私设置");

        // Two listener objects serve all seven rows; the row is identified at click time from the
        // view tag, not from which row registered the listener.
        ItemClickListener listenerDetail = new ItemClickListener(TYPE_DETAIL, this);
        ItemClickListener listenerOperation = new ItemClickListener(TYPE_OPERATION, this);

        itemViewNotification.setOnDetailListener(listenerDetail);
        itemViewNotification.setOnOperationListener(listenerOperation);

        itemViewCamera.setOnDetailListener(listenerDetail);
        itemViewCamera.setOnOperationListener(listenerOperation);

        itemViewAlbum.setOnDetailListener(listenerDetail);
        itemViewAlbum.setOnOperationListener(listenerOperation);

        itemViewSdcard.setOnDetailListener(listenerDetail);
        itemViewSdcard.setOnOperationListener(listenerOperation);

        itemViewMicrophone.setOnDetailListener(listenerDetail);
        itemViewMicrophone.setOnOperationListener(listenerOperation);

        itemViewLocation.setOnDetailListener(listenerDetail);
        itemViewLocation.setOnOperationListener(listenerOperation);

        itemViewAddressList.setOnDetailListener(listenerDetail);
        itemViewAddressList.setOnOperationListener(listenerOperation);

        // The whole agreement string becomes one clickable span that opens the privacy page in the
        // in-app web view, titled with agreement_str_2.
        SpannableStringBuilder task = new SpannableStringBuilder(getResources().getString(R.string.agreement));
        ClickableSpan annual = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                // Reports the click to the analytics agent before handling it, as
                // ItemClickListener.onClick also does.
                VdsAgent.onClick(this, widget);
                String privacyUrl = "http://mobile.school.example/v5/privacy";
                CommonStart.toWebViewActivity(PrivacySetActivity.this, privacyUrl, getResources().getString(R.string.agreement_str_2));
            }

            // Keeps the default link paint from super, then replaces the color with color_3377FF
            // and removes the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3377FF));
                ds.setUnderlineText(false);
            }
        };
        // The span covers index 0 to length, so every character is clickable;
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span and text added
        // at the end stay outside it.
        task.setSpan(annual, 0, task.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // append keeps any text the view already holds and adds the link after it.
        tvPrivacyExplain.append(task);
        // Without LinkMovementMethod the TextView does not route touches to a ClickableSpan, so
        // the link would not respond.
        tvPrivacyExplain.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs on every start, including a return from system settings or a permission prompt, so the
     * toggles reflect grants changed outside this screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Notification state comes from Util.isNotificationEnable rather than from the permission
        // processor.
        if (Util.isNotificationEnable(this))
            itemViewNotification.openOrClosePermission(true);
        else
            itemViewNotification.openOrClosePermission(false);

        // Camera and album rows share one check: both follow hasCameraPermission, so after each
        // start they show the same state.
        if (getPermissionProcessor().hasCameraPermission(this)) {
            itemViewCamera.openOrClosePermission(true);
            itemViewAlbum.openOrClosePermission(true);
        } else {
            itemViewCamera.openOrClosePermission(false);
            itemViewAlbum.openOrClosePermission(false);
        }

        // Storage, microphone, location and contacts each map to one processor check and one row.
        if (getPermissionProcessor().hasStoragePermission(this))
            itemViewSdcard.openOrClosePermission(true);
        else
            itemViewSdcard.openOrClosePermission(false);

        if (getPermissionProcessor().hasAudioPermission(this))
            itemViewMicrophone.openOrClosePermission(true);
        else
            itemViewMicrophone.openOrClosePermission(false);

        if (getPermissionProcessor().hasLocationPermission(this))
            itemViewLocation.openOrClosePermission(true);
        else
            itemViewLocation.openOrClosePermission(false);

        if (getPermissionProcessor().hasContactsPermission(this))
            itemViewAddressList.openOrClosePermission(true);
        else
            itemViewAddressList.openOrClosePermission(false);
    }

    /**
     * Non-static inner class, so it can reach the outer activity's item views,
     * getPermissionProcessor and startActivity; context is the activity passed in onCreate.
     */
    class ItemClickListener implements View.OnClickListener{

        /**
         * Either TYPE_DETAIL or TYPE_OPERATION; any other value makes onClick do nothing after the
         * analytics call.
         */
        int type;
        Context context;

        public ItemClickListener(int type, Context context) {
            this.type = type;
            this.context = context;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (type == TYPE_DETAIL) {
                PrivacyDetailBean bean = new PrivacyDetailBean();
                // The tag must be a String. Switching on a null String throws
                // NullPointerException, and a tag that matches no case leaves the bean's fields
                // unset but still opens the detail screen.
                String resultTag = (String)v.getTag();

                switch (resultTag) {
                    case NOTIFICATION:
                        bean.setName(context.getResources().getString(R.string.name_notification));
                        bean.setPurpose(context.getResources().getString(R.string.notification_purpose));
                        // Every row except location uses the shared not_location_explain text;
                        // only the location row gets location_explain.
                        bean.setExplain(context.getResources().getString(R.string.not_location_explain));
                        break;
                    case CAMERA:
                        bean.setName(context.getResources().getString(R.string.name_camera));
                        bean.setPurpose(context.getResources().getString(R.string.camera_purpose));
                        bean.setExplain(context.getResources().getString(R.string.not_location_explain));
                        break;
                    case ALBUM:
                        bean.setName(context.getResources().getString(R.string.name_album));
                        bean.setPurpose(context.getResources().getString(R.string.album_purpose));
                        bean.setExplain(context.getResources().getString(R.string.not_location_explain));
                        break;
                    case SDCARD:
                        bean.setName(context.getResources().getString(R.string.name_sdcard));
                        bean.setPurpose(context.getResources().getString(R.string.sdcard_purpose));
                        bean.setExplain(context.getResources().getString(R.string.not_location_explain));
                        break;
                    case MICROPHONE:
                        bean.setName(context.getResources().getString(R.string.name_microphone));
                        bean.setPurpose(context.getResources().getString(R.string.microphone_purpose));
                        bean.setExplain(context.getResources().getString(R.string.not_location_explain));
                        break;
                    case LOCATION:
                        bean.setName(context.getResources().getString(R.string.name_location));
                        bean.setPurpose(context.getResources().getString(R.string.location_purpose));
                        bean.setExplain(context.getResources().getString(R.string.location_explain));
                        break;
                    case ADDRESS_LIST:
                        bean.setName(context.getResources().getString(R.string.name_address_list));
                        bean.setPurpose(context.getResources().getString(R.string.address_list_purpose));
                        bean.setExplain(context.getResources().getString(R.string.not_location_explain));
                        break;
                }

                // Opens the detail screen with the filled bean attached under ITEM_BEAN.
                startActivity(new Intent(context, PrivacyDetailActivity.class)
                        .putExtra(ITEM_BEAN, bean));
            } else if (type == TYPE_OPERATION){
                // For each row, a missing permission leads to a request or a guide dialog, and an
                // existing grant sends the user to system settings via Util.toSetting.
                String resultTag = (String)v.getTag();

                switch (resultTag) {
                    case NOTIFICATION:
                        // Notifications are not requested at runtime; when they are disabled, a
                        // dialog tells the user where to enable them and offers a button that
                        // opens settings.
                        if (!Util.isNotificationEnable(context))
                            showGuidePermissionDialog(context.getResources().getString(R.string.name_notification));
                        else
                            Util.toSetting(context);
                        break;
                    case CAMERA:
                    // ALBUM falls through to CAMERA, so both rows check and request the camera
                    // permission and are switched on together when it is granted.
                    case ALBUM:
                        if (!getPermissionProcessor().hasCameraPermission(context))
                            getPermissionProcessor().checkAndRequestCameraPermission(context, new PermissionProcessor.PermissionCallbackNew() {
                                @Override
                                public void onPermissionsGranted() {
                                    // Only the grant path updates the rows here; any other outcome
                                    // is picked up by the next onStart.
                                    itemViewCamera.openOrClosePermission(true);
                                    itemViewAlbum.openOrClosePermission(true);
                                }
                            }, "");
                        else
                            Util.toSetting(context);
                        break;
                    case SDCARD:
                        if (!getPermissionProcessor().hasStoragePermission(context))
                            getPermissionProcessor().checkAndRequestStoragePermission(context, new PermissionProcessor.PermissionCallbackNew() {
                                @Override
                                public void onPermissionsGranted() {
                                    itemViewSdcard.openOrClosePermission(true);
                                }
                            }, "");
                        else
                            Util.toSetting(context);
                        break;
                    case MICROPHONE:
                        if (!getPermissionProcessor().hasAudioPermission(context))
                            getPermissionProcessor().checkAndRequestAudioPermission(context, new PermissionProcessor.PermissionCallbackNew() {
                                @Override
                                public void onPermissionsGranted() {
                                    itemViewMicrophone.openOrClosePermission(true);
                                }
                            }, "");
                        else
                            Util.toSetting(context);
                        break;
                    case LOCATION:
                        if (!getPermissionProcessor().hasLocationPermission(context))
                            getPermissionProcessor().checkAndRequestLocationPermission(context, new PermissionProcessor.PermissionCallbackNew() {
                                @Override
                                public void onPermissionsGranted() {
                                    itemViewLocation.openOrClosePermission(true);
                                }
                            }, "");
                        else
                            Util.toSetting(context);
                        break;
                    case ADDRESS_LIST:
                        if (!getPermissionProcessor().hasContactsPermission(context))
                            getPermissionProcessor().checkAndRequestReadContactsPermission(context, new PermissionProcessor.PermissionCallbackNew() {
                                @Override
                                public void onPermissionsGranted() {
                                    itemViewAddressList.openOrClosePermission(true);
                                }
                            }, "");
                        else
                            Util.toSetting(context);
                        break;
                }
            }
        }
    }

    /**
     * Builds a two-button dialog naming the permission. The positive button opens system settings
     * and the negative one does nothing more; setCancelable(false) is applied after show.
     */
    private void showGuidePermissionDialog(String permissionName){
        UniversalDialog
                .create()
                .setMessage("请在“系统设置-应用管理-示例应用”选项中，允许访问您的" + permissionName,
                        getResources().getColor(R.color.color_272755),
                        16,
                        true)
                .setPositiveText("去设置",
                        getResources().getColor(R.color.color_3377FF),
                        16,
                        true)
                .setNegativeText("知道了",
                        getResources().getColor(R.color.color_3377FF),
                        16,
                        true)
                .setBtnType(UniversalDialog.BtnType.DOUBLE)
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The inherited getActivity() supplies the context for opening settings
                        // from inside the anonymous listener.
                        Util.toSetting(getActivity());
                    }

                    // The negative button runs no action of its own.
                    @Override
                    public void onNegativeClick() {
                    }
                })
                .show(getSupportFragmentManager())
                .setCancelable(false);
    }
}
