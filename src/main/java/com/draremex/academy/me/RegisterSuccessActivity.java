/*
 * Lets a newly registered user set a nickname, an avatar or both, uploads whatever was given, then
 * logs in again and moves on to category selection. The nickname field holds at most 11 characters
 * and filters emoji. Confirm is enabled while there is a trimmed nickname or a compressed avatar
 * file. onConfirmClick records in flag which uploads it started; each upload success sets its own
 * uploaded boolean and calls handleSubmit, which calls login only once every upload named by flag
 * has succeeded. login re-authenticates and opens category selection, and this screen closes on a
 * ChangeCategoryOrDirectionEvent or when login fails or no user is stored.
 */
package com.draremex.academy.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BasePhotoActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.UserCacheManager;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.FinishLoginActivityEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.Picture;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.requests.UploadAvatarRequest;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.R;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

public class RegisterSuccessActivity extends BasePhotoActivity {
    /**
     * Values for flag, chosen in onConfirmClick and read by handleSubmit to decide which uploads
     * must succeed before login.
     */
    private static final int TYPE_NICK = 0;
    private static final int TYPE_AVATAR = 1;
    private static final int TYPE_NICK_AVATAR = 2;

    @BindView(R.id.iv_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.et_nick)
    EditText mNickEt;
    @BindView(R.id.iv_clear_nick)
    View mClearNick;
    @BindView(R.id.btn_confirm)
    Button mConfirmBtn;
    @BindView(R.id.txt_name)
    BoldTextView txtName;

    /**
     * Stays -1 until confirm is pressed; with -1, handleSubmit takes the default branch and does
     * nothing.
     */
    private int flag = -1;//0:提交昵称；1：提交头像；2：提交昵称&头像

    /**
     * Set only by onProcessPhoto; when non-null it enables confirm and makes onConfirmClick start
     * an avatar upload.
     */
    private File imgFile;//用户的用户头像拍照/从相册选择并压缩后的文件

    /**
     * Set true by the upload success callbacks and never reset in this class, so a later confirm
     * still counts an earlier success.
     */
    private boolean nickUploaded;
    private boolean avatarUploaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);

        // Registration lets onChangeCategoryOrDirectionEvent receive the event that
        // SelectCategoryActivity.clickCate posts.
        EventBus.getDefault().register(this);
        setStatusBarLightMode();
    }

    @Override
    public void initViews() {
        super.initViews();

        InputFilter filter = CommonUtils.getInputFilterProhibitEmoji();
        // The LengthFilter keeps the text at 11 characters at most, so the length check below can
        // reach 11 but never exceed it.
        InputFilter[] filters = {new InputFilter.LengthFilter(11), filter};
        mNickEt.setFilters(filters);
        mNickEt.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String curNick = mNickEt.getText().toString().trim();
                // The length is taken after trim, so surrounding spaces do not count; "ab " gives
                // 2.
                addListener(curNick.length());
            }

            private void addListener(int length) {
                // Shows the warning on each text change whose trimmed text is exactly 11
                // characters long.
                if (11 == length) {
                    String msg = "昵称最多11个字符";
                    Toast toast = Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                String curNick = mNickEt.getText().toString().trim();
                boolean isEmpty = TextUtils.isEmpty(curNick);
                int visibility = isEmpty ? View.GONE : View.VISIBLE;
                mClearNick.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearNick, visibility);
                // Re-checked on every edit so confirm follows whether a nickname or an avatar is
                // present.
                mConfirmBtn.setEnabled(isEnable());
            }
        });
        mNickEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String curNick = mNickEt.getText().toString().trim();
                // The clear icon shows only while the field is focused and holds text; losing
                // focus hides it even if text remains.
                int visibility = !hasFocus || TextUtils.isEmpty(curNick) ? View.GONE : View.VISIBLE;
                mClearNick.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearNick, visibility);
                int length = mNickEt.getText().length();
                // Puts the cursor after the last character. The length comes from the field's own
                // text, so it stays within the field's own length.
                mNickEt.setSelection(length);
            }
        });
    }

    @Override
    public void onProcessPhoto(final File photoFile) {
        // A null file or an empty path returns without touching the avatar view or imgFile.
        if (photoFile == null) return;
        if (TextUtils.isEmpty(photoFile.getAbsolutePath())) return;

        // Compression runs on the io scheduler and the result is handled on the main thread,
        // because it updates views.
        Observable.create(new ObservableOnSubscribe<Picture>() {
            @Override
            public void subscribe(ObservableEmitter<Picture> emitter) throws Exception {
                //对原文件进行压缩
                Picture compressedFile = BitmapUtils.compressBitmap(photoFile.getPath(), 50);
                // When compression returns null nothing is emitted, so the avatar and imgFile keep
                // their previous values.
                if (compressedFile != null) emitter.onNext(compressedFile);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Picture>() {
            @Override
            public void accept(Picture f) throws Exception {
                // Drops the result if the activity is already finishing, so no views are updated
                // after that.
                if (isFinish() || f == null) return;

                if (f.getBitmap() != null) mAvatar.setImageBitmap(f.getBitmap());
                // Replaces any earlier pick; the most recently processed photo is the one
                // uploaded.
                imgFile = f.getFile();
                mConfirmBtn.setEnabled(isEnable());
            }
        });
    }

    /**
     * True when the trimmed nickname is non-empty or an avatar file exists; "  " with no photo
     * gives false.
     */
    private boolean isEnable() {
        String curNick = mNickEt.getText().toString().trim();
        return !TextUtils.isEmpty(curNick) || imgFile != null;
    }

    @OnClick(R.id.iv_avatar)
    void onPhotoClick(View v) {
        // Hides the clear icon before the photo picker starts.
        mClearNick.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mClearNick, View.GONE);
        getPhoto(true);
    }

    @OnClick(R.id.iv_clear_nick)
    void onClearNickClick(View v) {
        // Clearing the text triggers afterTextChanged, which hides the clear icon and re-checks
        // confirm.
        mNickEt.setText(null);
    }

    @OnClick(R.id.btn_confirm)
    void onConfirmClick(View v) {
        mClearNick.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mClearNick, View.GONE);

        // The dialog stays open until handleSubmit reaches login or an upload failure closes it.
        showProgressDialog();
        String curNick = mNickEt.getText().toString().trim();
        // Both present gives flag 2 and two concurrent uploads, nickname only gives 0, avatar only
        // gives 1; isEnable keeps the button disabled when neither is present.
        if (!TextUtils.isEmpty(curNick) && imgFile != null) {
            // flag is set before the uploads start so their callbacks see the right mode.
            flag = TYPE_NICK_AVATAR;
            uploadNick(curNick);
            uploadAvatar();
        } else if (!TextUtils.isEmpty(curNick) && imgFile == null) {
            flag = TYPE_NICK;
            uploadNick(curNick);
        } else if (TextUtils.isEmpty(curNick) && imgFile != null) {
            flag = TYPE_AVATAR;
            uploadAvatar();
        }
    }

    private void uploadNick(final String nickname) {
        DataProvider.saveUserInfo(getActivity(), null, 34L, null, null, nickname, 2L,
                mSharedSession.getUid(), new DataProvider.OnRespondListener<BaseInfo>() {
            @Override
            protected void onSuccess(BaseInfo baseInfo) {
                // Marks the nickname done; handleSubmit logs in only if no avatar upload is still
                // outstanding.
                nickUploaded = true;
                handleSubmit();
            }

            @Override
            public void onFail(String errCode) {
                // Runs the listener's default failure handling before closing the dialog.
                super.onFail(errCode);
                closeProgressDialog();
                showNotifyToast("昵称上传失败");
            }
        });
    }

    private void uploadAvatar() {
        // imgFile is non-null here, because onConfirmClick calls this only when it is set.
        UploadAvatarRequest request = new UploadAvatarRequest(imgFile);
        RequestExcutor.execute(this, CacheMode.NO_CACHE, request, new HxJsonCallBack<String>(this) {
            @Override
            public void onSuccess(LzyResponse<String> response) {
                avatarUploaded = true;
                handleSubmit();
            }

            @Override
            public void onFail(Throwable errMsg) {
                closeProgressDialog();
                showNotifyToast("头像上传失败");
            }
        });
    }

    /**
     * Runs after each upload success; with flag 2, the first to finish sees the other flag still
     * false and does nothing, and the second one triggers login.
     */
    private void handleSubmit() {
        switch (flag) {
            case TYPE_NICK:
                if (nickUploaded) {
                    closeProgressDialog();
                    login();
                }
                break;
            case TYPE_AVATAR:
                if (avatarUploaded) {
                    closeProgressDialog();
                    login();
                }
                break;
            case TYPE_NICK_AVATAR:
                if (nickUploaded && avatarUploaded) {
                    closeProgressDialog();
                    login();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_skip)
    void onSkipClick(View v) {
        mClearNick.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mClearNick, View.GONE);
        login();
    }

    /**
     * Logs in again with the stored user's mobile and the password kept in SharedConfig.
     */
    private void login() {
        UserInfo user = mSharedSession.getUserInfo();
        if (user != null) {
            showProgressDialog();
            DataProvider.loginV2(this, user.getMobile(), SharedConfig.getInstance().getUserPass(),
                new DataProvider.OnRespondListener<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo userInfo) {
                        closeProgressDialog();
                        DataProvider.queryGioInfo(RegisterSuccessActivity.this);

                        // On success category selection opens, but this screen stays until
                        // onChangeCategoryOrDirectionEvent closes it.
                        if (!isFinish()) CommonStart.toSelectCategory(RegisterSuccessActivity.this);
                    }

                    @Override
                    public void onFail(String errCode) {
                        closeProgressDialog();

                        // On failure the flow still goes to category selection, and this screen
                        // also closes and asks the login screen to close.
                        if (!isFinish()) {
                            CommonStart.toSelectCategory(RegisterSuccessActivity.this);
                            finish();
                            postEventFinishLoginActivity();
                        }
                    }
                });
        } else {
            // With no stored user there is nothing to log in with, so the flow goes straight on
            // and closes.
            CommonStart.toSelectCategory(this);
            finish();
            postEventFinishLoginActivity();
        }
    }

    private void postEventFinishLoginActivity() {
        EventBus.getDefault().post(new FinishLoginActivityEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so it never leaves this screen; other keys
        // go to the superclass.
        return (keyCode == KeyEvent.KEYCODE_BACK) || super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCategoryOrDirectionEvent(ChangeCategoryOrDirectionEvent event) {
        // A category or direction has been chosen, so the user is marked logged in before this
        // screen and the login screen close.
        UserCacheManager.getInstance().setLogin(true);
        finish();
        postEventFinishLoginActivity();
    }
}
