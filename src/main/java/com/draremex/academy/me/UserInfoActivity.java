/*
 * Edits the signed-in user's profile and saves it. The screen fills its avatar, nickname,
 * description, phone, gender, city and birth date from the cached user details. The user changes
 * them through bottom-sheet dialogs, a city picker, a date picker and photo selection, or through
 * a one-shot AMap location fix when no city is stored. Saving sends the base info through
 * DataProvider.saveUserInfo and, when a new photo exists, uploads the avatar as well. Two state
 * fields track the two uploads, and closeActivity finishes the screen only once neither is
 * UPDATING.
 */
package com.draremex.academy.me;

import android.app.Dialog;
import unnamed.R2;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.draremex.academy.base.BasePhotoActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.Picture;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.requests.UploadAvatarRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.LocationUtil;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.CityPickerUtil;
import com.draremex.academy.view.dialog.CommonDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.cache.CacheMode;
import androidx.core.content.ContextCompat;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import unnamed.R;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoActivity extends BasePhotoActivity {
    /**
     * Values shared by uploadBaseInfoState and uploadAvatarState. UPDATE_WAITTING marks an unsaved
     * edit, which closeActivityByHand checks before it offers to save.
     */
    public static final int UPDATE_WAITTING = 4;
    public static final int UPDATE_FAIL = 3;
    public static final int UPDATED = 2;
    public static final int UPDATING = 1;
    public static final int NO_UPDATE = 0;

    @BindView(R2.id.profile_image) CircleImageView profileImage;
    @BindView(R2.id.et_desc) EditText etDesc;
    @BindView(R2.id.tv_phone) TextView tvPhone;
    @BindView(R2.id.tv_birth_date) TextView tvBirthDate;
    @BindView(R2.id.et_nickname) EditText etNickname;
    @BindView(R2.id.tv_gender) TextView tvGender;
    @BindView(R2.id.tv_current_city) TextView tv_current_city;
    @BindView(R2.id.tv_count) TextView tvCount;

    private String currentGender;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private File avatarFile;
    /**
     * These ids are sent as they are by saveInfo unless the cached details, a location fix or the
     * city picker replaces them.
     */
    private long currentCityId = 34L;
    private long currentProvinceId = 2L;
    /**
     * Becomes true after a city is chosen in the picker or after the first applied location fix.
     * Once true, later location results no longer overwrite the city.
     */
    private boolean locationChanged = false;
    /**
     * Set by every saveInfo call, even one that fails validation. It makes finish report RESULT_OK
     * to the caller.
     */
    private boolean isChange;//是否有修改

    /**
     * Besides the values 0 to 3, this also becomes UPDATE_WAITTING (4) after any base-info edit.
     * closeActivityByHand reads that value to decide whether to ask about saving.
     */
    public int uploadBaseInfoState = NO_UPDATE;//记录基础信息是否更新成功,0表示没有更新，1表示更新中，2表示更新成功,3表示更新失败
    public int uploadAvatarState = NO_UPDATE;//记录头像是否更新成功,0表示没有更新，1表示更新中，2表示更新成功,3表示更新失败

    /************************ 输入合法性检查 **************************/
    private int normalColor;
    private int hintColor;
    /************************** 定位相关 **************************************/
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    public PermissionProcessor permissionProcessor = new PermissionProcessor();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setStatusBarLightMode();
    }

    @Override public void initViews() {
        super.initViews();
        header.setRightText(R.string.save, new View.OnClickListener() {
            @Override public void onClick(View v) {
                saveInfo();
            }
        });
        header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
            @Override public void onClick(View v) {
                closeActivityByHand();
            }
        });
        // Both colours are read here and are used only by the description counter watcher in
        // initListener.
        normalColor = getResources().getColor(R.color.text_gray_color);
        hintColor = getResources().getColor(R.color.text_gray_color);
        //不允许输入emoji和限制输入长度
        CommonUtils.voidEmojiAndMaxLength(etNickname, 11);
        CommonUtils.voidEmojiAndMaxLength(etDesc, getResources().getInteger(R.integer.max_sign_length));
    }


    @Override public void initData() {
        super.initData();
        initUserInfo();
    }

    /**
     * Location permission is checked first, and the client is created only once all permissions
     * are granted. It is set up for a single battery-saving fix with the address included, so that
     * province and city names come back. LocationUtil turns those names into ids, and names it
     * cannot map (null result) are ignored.
     */
    private void getLocation() {
        permissionProcessor.checkAndRequestLocationPermission(this, new PermissionProcessor.PermissionCallback() {
            @Override public void onPermissionsGranted() {
                Ln.e("onPermissionsGranted");
            }

            @Override public void onPermissionsDenied() {
                Ln.e("onPermissionsDenied");
            }

            @Override public void onPermissionsAllGranted() {
                mlocationClient = new AMapLocationClient(UserInfoActivity.this);
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation.getErrorCode() == 0) {
                            String city = amapLocation.getCity();
                            String province = amapLocation.getProvince();
                            // The callback may arrive after the screen has started finishing, so
                            // the views are not touched then.
                            if (isFinish()) {
                                return;
                            }
                            LocationUtil.CityInfo cityInfo = LocationUtil.transferCityProvinceName2Code(province, city);
                            if (cityInfo == null) {
                                return;
                            }
                            // Only the first usable fix is applied. A city already picked by the
                            // user, which sets locationChanged, is never overwritten, and the
                            // applied fix marks the base info as waiting to be saved.
                            if (!locationChanged) {
                                locationChanged = true;
                                uploadBaseInfoState = UPDATE_WAITTING;
                                currentProvinceId = cityInfo.provinceId;
                                currentCityId = cityInfo.cityId;
                                showCity(cityInfo.provinceName, cityInfo.cityName);
                            }
                        }
                    }
                });
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                mLocationOption.setNeedAddress(true);
                mLocationOption.setOnceLocation(true);
                // The option is handed to the client only after it is fully configured, just
                // before startLocation.
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        });
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that PermissionProcessor can run its callback. The location
        // client in getLocation is created only through that path.
        if (permissionProcessor != null) {
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (permissionProcessor != null) {
            permissionProcessor.destroy();
        }
        // Stops and releases the location client so that no fix is delivered to a destroyed
        // screen.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    private void initUserInfo() {
        UserDetailInfo.DataEntity userDetailInfo = mSharedConfig.getUserDetailInfo();
        // With no cached details, every field keeps its layout default.
        if (userDetailInfo == null) {
            return;
        }
        // A URL containing "pic180x180" is not loaded, so the default avatar image stays.
        if (!TextUtils.isEmpty(userDetailInfo.getHeadImageUrl()) && !userDetailInfo.getHeadImageUrl().contains("pic180x180")) {
            ImageLoader.loadNoCrop(this, userDetailInfo.getHeadImageUrl(), profileImage);
        }

        String nickName = userDetailInfo.getNickName();
        // A blank nickname is shown as "学员" followed by the user's uid.
        etNickname.setText(StringUtils.isEmpty(nickName) ? "学员" + mSharedSession.getUid() : nickName);
        CommonUtils.moveCursorToEnd(etNickname);

        int maxDescLength = getResources().getInteger(R.integer.max_sign_length);

        if (StringUtils.isNotBlank(userDetailInfo.getDescription())) {
            etDesc.setText(userDetailInfo.getDescription());
        } else {
            // The hint string is set as real text here. It counts toward the remaining characters
            // and is saved as the description unless the user edits it.
            etDesc.setText(R.string.desc_hint);
        }
        // This shows the remaining characters. For example, a limit of 140 with 20 characters
        // entered shows "120".
        tvCount.setText(String.valueOf(maxDescLength - etDesc.length()));
        CommonUtils.moveCursorToEnd(etDesc);
        tvPhone.setText(userDetailInfo.getMobile());

        // The code "f" shows 女, and any other non-null code shows 男.
        if (userDetailInfo.getGendar() == null) {
            tvGender.setText(R.string.unset);
        } else if ("f".equals(userDetailInfo.getGendar())) {
            tvGender.setText("女");
        } else {
            tvGender.setText("男");
        }
        // A missing province or city shows the unset label and starts a location request, which
        // can then fill in the city.
        if (StringUtils.isEmpty(userDetailInfo.getProvince()) || StringUtils.isEmpty(userDetailInfo.getCity())) {
            tv_current_city.setText(R.string.unset);
            getLocation();
        } else {
            currentCityId = userDetailInfo.getCityId();
            currentProvinceId = userDetailInfo.getProvinceId();
            tv_current_city.setText(userDetailInfo.getProvince() + " " + userDetailInfo.getCity());
        }

        String birthday;
        if (StringUtils.isEmpty(userDetailInfo.getBirthday())) {
            tvBirthDate.setText(R.string.unset);
        } else {
            long birthday1 = 0L;
            try {
                birthday1 = Long.parseLong(userDetailInfo.getBirthday());
            } catch (Exception e) {
                Ln.e(e);
            }
            birthday = TimeUtils.getDate(birthday1);
            tvBirthDate.setText(birthday);
        }
    }

    @Override public void initListener() {
        super.initListener();

        // Any change to the nickname marks the base info as waiting to be saved.
        etNickname.addTextChangedListener(new DefaultTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                uploadBaseInfoState = UPDATE_WAITTING;
            }
        });

        etDesc.addTextChangedListener(new DefaultTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                int editLength = s.length();//输入框已输入内容长度
                int maxLength = getResources().getInteger(R.integer.max_sign_length);//最大签名长度
                // Past the limit the counter goes negative. For example, a limit of 140 with 145
                // characters shows "-5".
                if (editLength > maxLength) {
                    tvCount.setTextColor(hintColor);
                } else {
                    tvCount.setTextColor(normalColor);
                }
                tvCount.setText(String.valueOf(maxLength - editLength));
                uploadBaseInfoState = UPDATE_WAITTING;

            }
        });
    }

    /**
     * Opens a bottom-sheet date picker. It is preset from the displayed birth date, and its new
     * value is applied only on confirm.
     */
    @OnClick(R2.id.ll_birth_date) public void ll_birth_date(View view) {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(getActivity(), R.layout.dialog_change_date, null);
        DatePicker datePicker = inflate.findViewById(R.id.dp_date);
        setDatePickerDate(datePicker);
        changeDataPickerColor(datePicker);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                currentYear = datePicker.getYear();
                currentMonth = datePicker.getMonth();
                currentDay = datePicker.getDayOfMonth();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // Only dates strictly before today are accepted, and today itself is rejected.
                // DatePicker and Calendar both count months from 0, so the comparison holds.
                if (currentYear < year || currentYear == year && currentMonth < month || currentYear == year && currentMonth == month && currentDay < day) {
                    dialog.dismiss();
                    showBirthDate();
                    uploadBaseInfoState = UPDATE_WAITTING;
                } else {
                    showNotifyToast("您的选择不正确，出生日期不能大于当前日期");
                }
            }
        });
        CommonUtils.showDialogInBottom(this, dialog, inflate);
    }

    /**
     * Reads the displayed date and removes the dashes, so yyyy-MM-dd becomes eight digits. Only an
     * eight-digit string is parsed. The unset label does not match, so the picker keeps its
     * default date.
     */
    private void setDatePickerDate(DatePicker datePicker) {

        try {
            String begin = tvBirthDate.getText().toString();
            begin = begin.replaceAll("-", "");
            if (begin.matches("\\d{8}")) {
                // 时间戳
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                Date date = f.parse(begin);
                long time = date.getTime();
                calendar.setTimeInMillis(time);
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    private void changeDataPickerColor(DatePicker datePicker) {
        try {
            // Assumes the DatePicker's first child holds, as its own first child, the group of
            // spinners. A different layout throws, the error is logged and the picker keeps its
            // default look.
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0);
            int mSpinnersCount = mSpinners.getChildCount();

            for (int i = 0; i < mSpinnersCount; i++) {
                NumberPicker child = (NumberPicker) mSpinners.getChildAt(i);
                setNumberPickerDividerColor(child);
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Uses reflection to set NumberPicker's private divider drawable to the line colour and its
     * height to 0.5dp in pixels. Exceptions go to the caller.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) throws Exception {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pickerField : pickerFields) {
            if ("mSelectionDivider".equals(pickerField.getName())) {
                pickerField.setAccessible(true);
                pickerField.set(numberPicker, new ColorDrawable(ContextCompat.getColor(this, R.color.line_color)));
            } else if ("mSelectionDividerHeight".equals(pickerField.getName())) {
                pickerField.setAccessible(true);
                pickerField.set(numberPicker, ScreenUtils.dip2px(this, 0.5F));
            }
        }
    }

    private void hideDay(DatePicker datePicker) {
        try {
            NumberPicker mDayPicker = (NumberPicker) datePicker.findViewById(getResources().getIdentifier("android:id/day", null, null));
            if (mDayPicker != null) {
                mDayPicker.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * The chosen Chinese label is stored in currentGender and shown in tvGender. saveInfo later
     * maps it back to a code through formatGender.
     */
    @OnClick(R2.id.ll_gender) public void ll_gender(View view) {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(getActivity(), R.layout.dialog_change_gender, null);
        TextView tv_male = inflate.findViewById(R.id.tv_male);
        TextView tv_female = inflate.findViewById(R.id.tv_female);
        tv_female.setOnClickListener(new View.OnClickListener() {//女
            @Override public void onClick(View view) {
                dialog.dismiss();
                currentGender = "女";
                showGender();
                uploadBaseInfoState = UPDATE_WAITTING;
            }
        });
        tv_male.setOnClickListener(new View.OnClickListener() {//男
            @Override public void onClick(View view) {
                dialog.dismiss();
                currentGender = "男";
                showGender();
                uploadBaseInfoState = UPDATE_WAITTING;
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        CommonUtils.showDialogInBottom(this, dialog, inflate);
    }

    @OnClick(R2.id.ll_current_city) public void ll_current_city(View view) {
        //城市选择条目
        CityPickerUtil.showCityPicker(this, false, new CityPickerUtil.CitySelectedListener() {
            @Override public void onCitySelected(CityVo province, CityVo city, CityVo district) {
                // A selection without a province or city is ignored. A valid one sets
                // locationChanged so that a later location fix cannot replace it.
                if (province == null || city == null) {
                    return;
                }
                locationChanged = true;
                currentProvinceId = province.getId();
                currentCityId = city.getId();
                showCity(province.getName(), city.getName());
                uploadBaseInfoState = UPDATE_WAITTING;
            }
        });
    }

    private void showCity(String provinceName, String cityName) {
        tv_current_city.setText(provinceName + " " + cityName);
    }

    @OnClick(R2.id.ll_avatar) public void ll_avatar(View view) {
        getPhoto(true);
    }

    private void showGender() {
        tvGender.setText(currentGender);
    }

    private void showBirthDate() {
        // The month is stored 0-based, hence the +1. Year, month and day are zero-padded to 4, 2
        // and 2 digits, so month index 0 is shown as "01".
        tvBirthDate.setText(String.format("%04d-%02d-%02d", currentYear, currentMonth + 1, currentDay));
    }


    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    private void closeActivityByHand() {
        // With an unsaved edit in either part, the user chooses between saving (saveInfo) and
        // leaving (finish). Otherwise the screen simply closes.
        if (uploadBaseInfoState == UPDATE_WAITTING || uploadAvatarState == UPDATE_WAITTING) {
            CommonDialog.create().setMessage(getString(R.string.is_save_modify)).setPositiveText("保存").setNegativeText("不保存").setOnBtnClickListener(new SimpleOnBtnClickListener() {
                @Override public void onPositiveClick() {
                    saveInfo();
                }

                @Override public void onNegativeClick() {
                    finish();
                }
            }).show(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    /**
     * Both states must be UPDATING before either request starts, because closeActivity returns
     * early while either one is UPDATING. Each completion then sets its final state and calls
     * closeActivity, and only the last one to finish actually closes the screen.
     */
    private void saveInfo() {
        AnalyzeUtils.event("个人资料页_保存");

        isChange = true;
        String nickName = etNickname.getText().toString().trim();
        String sign = etDesc.getText().toString().trim();
        // Validation runs on the trimmed text. A failure shows a toast and sends nothing.
        if (TextUtils.isEmpty(nickName)) {
            showNotifyToast("昵称不能为空");
            return;
        }
        if (nickName.length() > 11) {
            showNotifyToast("昵称不能超过10个字符");
            return;
        }

        if (sign.length() > 140) {
            showNotifyToast("简介不能超过140个字");
            return;
        }
        uploadBaseInfoState = UPDATING;
        uploadAvatarState = UPDATING;
        showProgressDialog();
        // The birth date, gender and city are taken from the displayed views and the current ids.
        // The gender label is turned into a code through formatGender.
        DataProvider.saveUserInfo(getActivity(), tvBirthDate.getText().toString(), currentCityId, sign, formatGender(tvGender.getText().toString().trim()), nickName, currentProvinceId, mSharedSession.getUid(), new DataProvider.OnRespondListener<BaseInfo>() {
            @Override public void onSuccess(BaseInfo baseInfo) {
                showNotifyToast(R.string.save_user_info_success);
                setResult(RESULT_OK);
                uploadBaseInfoState = UPDATED;
                closeActivity();
            }

            @Override public void onFail(String msg) {
                super.onFail(msg);
                uploadBaseInfoState = UPDATE_FAIL;
                closeActivity();
            }
        });
        // Without a new photo, the avatar part counts as done right away. The closeActivity call
        // here closes the screen only if the base-info callback has already finished.
        if (avatarFile != null) {
            uploadAvatar();
        } else {
            uploadAvatarState = NO_UPDATE;
            closeActivity();
        }

    }


    @Override public void onBackPressed() {
        closeActivityByHand();
    }

    private void closeActivity() {
        // The screen stays open while either upload is still running. NO_UPDATE and UPDATED both
        // count as success, and any UPDATE_FAIL shows the failure toast.
        if (uploadAvatarState == UPDATING || uploadBaseInfoState == UPDATING) {
            return;
        } else {
            if (uploadAvatarState == UPDATE_FAIL || uploadBaseInfoState == UPDATE_FAIL) {
                showNotifyToast("保存失败", false);
            } else {
                showNotifyToast("保存成功", false);
            }
        }
        closeProgressDialog();
        finish();
    }

    /**
     * Any text other than 男 maps to "f".
     */
    private String formatGender(String textGender) {
        if ("男".equals(textGender)) {
            return "m";
        }
        return "f";
    }

    @Override public void finish() {
        // Reports RESULT_OK whenever a save was tried, whether the screen closes from a callback
        // or by hand.
        if (isChange) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override public void onProcessPhoto(File tempFile) {
        if (tempFile == null) {
            return;
        }
        if (TextUtils.isEmpty(tempFile.getAbsolutePath())) {
            return;
        }
        // Compression happens here, on the calling thread, before the Observable exists. The io
        // scheduler therefore only re-emits the ready result, which observeOn delivers on the main
        // thread.
        final Picture picture = BitmapUtils.compressBitmap(tempFile.getPath(), 50);
        if (picture == null) {
            return;
        }
        Observable.just(picture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressed -> {
                    if (isFinish()) {
                        return;
                    }
                    // The preview and avatarFile are updated only when a bitmap exists. The avatar
                    // is marked as waiting only when the compressed file exists on disk.
                    if (compressed == null || compressed.getBitmap() == null) {
                        return;
                    }
                    profileImage.setImageBitmap(compressed.getBitmap());
                    avatarFile = compressed.getFile();
                    if (avatarFile == null || !avatarFile.exists()) {
                        return;
                    }
                    uploadAvatarState = UPDATE_WAITTING;
                });
    }


    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // If there is no file, the avatar part counts as done, and closeActivity can finish the
        // screen once the base info is also done.
        if (avatarFile == null) {
            uploadAvatarState = NO_UPDATE;
            closeActivity();
            return;
        }
        uploadAvatarState = UPDATING;
        UploadAvatarRequest request = new UploadAvatarRequest(avatarFile);
        RequestExcutor.execute(this, CacheMode.NO_CACHE, request, new HxJsonCallBack<String>(this) {
            @Override public void onSuccess(LzyResponse<String> response) {
                // A response that arrives after the screen has started finishing is ignored, so
                // its state is never updated.
                if (isFinish()) {
                    return;
                }
                setResult(RESULT_OK);
                uploadAvatarState = UPDATED;
                closeActivity();
            }

            @Override public void onFail(Throwable e) {
                if (isFinish()) {
                    return;
                }
                uploadAvatarState = UPDATE_FAIL;
                closeActivity();
            }
        });
    }
}
