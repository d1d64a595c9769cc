/*
 * Shows an image captcha dialog: it fetches the picture from the server, shows it, and hands the
 * typed code together with the captcha uuid back to an OnSureClick callback. initData loads the
 * first image and tapping the image loads a new one. Each successful response replaces uuid with
 * its captcha_uuid header, so the uuid matches the latest image received. Cancel dismisses the
 * dialog, while the sure button leaves closing to the callback.
 */
package com.draremex.academy.me.info.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.ThreadManager;
import com.draremex.academy.network.URL;
import com.draremex.academy.utils.Ln;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.okgo.callback.Callback;

/**
 * 输入图形验证码对话框
 *
 */
public class GraphicVerCodeDialog extends BaseDialogFragment {

    @BindView(2131427749)
    EditText etInputImgCode;
    @BindView(2131428017)
    ImageView ivImgCode;
    @BindView(2131429682)
    TextView tvCancel;
    @BindView(2131429699)
    TextView tvSure;

    private OnSureClick mOnSureClick;

    /**
     * Empty until a response arrives, so pressing sure before then passes an empty session id. A
     * response without the captcha_uuid header sets it to null.
     */
    String uuid = "";

    @Override
    public void initView() {
        setCancelable(true);

    }

    @Override
    public void initData() {
        super.initData();
        getGraphicVerCode();
    }

    //获取图形验证码
    private void getGraphicVerCode() {
        // The current time in milliseconds goes out as app_key, and the request is tagged with
        // this dialog.
        String time = String.valueOf(System.currentTimeMillis());
        ((PostRequest) ((PostRequest) OkGo.post(URL.USER_GET_GRAPHIC_VER_CODE).tag(this))
                .params("app_key", time)).execute(new Callback<ResponseBody>() {
            @Override
            public void onStart(Request<ResponseBody, ? extends Request> request) {

            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBody> response) {
                Headers headers = response.headers();
                uuid = headers.get("captcha_uuid");
                // convertResponse returns null, so the image bytes are read from the raw OkHttp
                // body instead of the converted one.
                ResponseBody body = response.getRawResponse().body();
                if (body != null) {
                    // Reading and decoding run inside the ThreadManager task. Only setImageBitmap
                    // is posted back with runOnUiThread, because views may be changed only on the
                    // main thread.
                    ThreadManager.getInstance().execute(() -> {
                        FragmentActivity activity = getActivity();
                        // A dialog already detached from its activity skips the read and decode.
                        if (activity != null) {
                            try {
                                byte[] picByte = body.bytes();
                                Bitmap bitmap = getPicFromBytes(picByte);
                                // Bytes that do not decode to an image leave the previous picture
                                // in place.
                                if (bitmap != null) {
                                    activity.runOnUiThread(() -> {
                                        ivImgCode.setImageBitmap(bitmap);
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<ResponseBody> response) {

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<ResponseBody> response) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void uploadProgress(Progress progress) {

            }

            @Override
            public ResponseBody convertResponse(Response response) throws Throwable {
                return null;
            }

            @Override
            public void downloadProgress(Progress progress) {

            }
        });
    }

    /**
     * Returns null for null input; BitmapFactory also returns null when the bytes are not a
     * decodable image.
     */
    final Bitmap getPicFromBytes(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    @Override
    public void initWindow(Window window) {
        // Full screen width, with the height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_graphic_ver_code;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the dialog becomes hidden the typed code is cleared, so a reopened dialog
        // starts empty.
        if (getUserVisibleHint() == false) {
            if (etInputImgCode != null) {
                etInputImgCode.setText(null);
            }
            Ln.e("不可见");
        }
    }

    @OnClick({2131429682, 2131428017, 2131429699})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Ids are compared against R.id, and any id not matched here dismisses the dialog.
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvSure) {
            clickSure();
        } else if (id == R.id.ivImgCode) {
            getGraphicVerCode();
        } else {
            dismiss();
        }

    }

    private void clickSure() {
        // The input is trimmed, so whitespace alone counts as empty; it shows the toast instead of
        // calling back.
        String input = etInputImgCode.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            //提示错误
            if (getContext() != null) {
                Toast toast = Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
            return;
        }
        // The dialog stays open here. In VerificationCodeActivity the callback dismisses it before
        // requesting the code.
        if (mOnSureClick != null) {
            mOnSureClick.onSure(input, uuid);
        }
    }

    public void setOnSureClick(OnSureClick onSureClick) {
        this.mOnSureClick = onSureClick;
    }

    public interface OnSureClick {
        void onSure(String imgCode, String sessionId);
    }
}
