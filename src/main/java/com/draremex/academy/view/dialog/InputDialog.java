/*
 * Bottom-anchored box that either posts a new comment or replies to an existing one, using the
 * CommentOrReplyVo held by ListBottomSheetDialogFragment.CacheData both as the target and as the
 * draft store. initData loads that object, restores a saved draft or sets a hint, caps input at
 * 300 characters and wires the send button. Send caches the text, then calls commitRequest when
 * replyType is 0 and replyRequest otherwise. A successful response goes to successHandle, which
 * stamps the server id and time, posts InsertContentEvent, hides the keyboard and dismisses.
 * onDismiss always posts ClearDataEvent and, while contentId is still 0, saves the current text
 * back as a draft and posts it too.
 */
package com.draremex.academy.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.event.ClearDataEvent;
import com.draremex.academy.event.InsertContentEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.databean.CommentOrReplyVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToastAlone;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 输入评论对话框
 */
public class InputDialog extends BaseDialogFragment {

    public final static String CONTENT_BEAN = "content_bean";

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Holds the comment or reply target plus the draft text. initData reads it from CacheData, or
     * creates an empty one, and send and dismiss update it, so initData must run before any
     * handler uses it.
     */
    private CommentOrReplyVo commentOrReplyVo;

    /**
     * Takes no arguments; all input state comes from CacheData when initData runs.
     */
    public static InputDialog create() {
        InputDialog inputDialog = new InputDialog();
        return inputDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    /**
     * Stretches the dialog across the screen width, sizes it to its content and pins it to the
     * bottom edge; a null window keeps the defaults.
     */
    @Override
    public void initWindow(Window window) {
        if (null != window) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void initData() {
        super.initData();
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Send starts disabled. afterTextChanged enables it once the field holds any character,
        // spaces included, because it checks the untrimmed text.
        tvSend.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Ln.e("s.toString().trim().length() is: " + s.toString().trim().length());
                // Counts the trimmed text but cuts the raw text: 301 letters become the first 300,
                // with the cursor at the end. setText calls this method again, which then sees 300
                // and stops.
                if (s.toString().trim().length() > 300) {
                    et.setText(s.toString().substring(0, 300));
                    et.setSelection(300);
                    ToastAlone.shortCenterToast("最多可输入300个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSend.setEnabled(!TextUtils.isEmpty(et.getText().toString()));
            }
        });

        // A cached object with content is an unsent draft, restored with the cursor at its end.
        // Otherwise a nonzero replyType puts the name being replied to in the hint, and 0 shows
        // the new-comment hint.
        commentOrReplyVo = ListBottomSheetDialogFragment.CacheData.getInstance().getCommentOrReplyVo();
        if (commentOrReplyVo == null) {
            commentOrReplyVo = new CommentOrReplyVo();
        }
        if (!TextUtils.isEmpty(commentOrReplyVo.getContent())) {
            et.setText(commentOrReplyVo.getContent());
            et.setSelection(et.getText().toString().length());
        } else if (commentOrReplyVo.getReplyType() != 0) {//回复类型不为0则为回复
            et.setHint("回复 " + commentOrReplyVo.getReplyName());
        } else {
            et.setHint("写下你的精彩评论");
        }

        tvSend.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String content = et.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastAlone.shortCenterToast("内容为空");
            }
            // The text is cached before the request, so it survives a failed send and is restored
            // the next time initData runs.
            commentOrReplyVo.setContent(content);
            //缓存评论内容
            ListBottomSheetDialogFragment.CacheData.getInstance().setCacheContent(commentOrReplyVo);
            // Without a context no request is made; the cast below also requires the host to be a
            // BaseActivity.
            if (getContext() == null) {
                return;
            }
            ((BaseActivity) getContext()).showProgressDialog();

            // replyType picks the endpoint: 0 posts a top-level comment on topicId, and any other
            // value replies under commentId to replyId, passing the type along.
            int commentType = commentOrReplyVo.getReplyType();
            if (commentType == 0) {//0不具有以上，则为发表评论
                ListBottomSheetDialogFragment.Api.commitRequest(getContext(), content, commentOrReplyVo.getTopicId(), new HxJsonCallBack<Long>(getContext()) {
                    @Override
                    public void onFail(Throwable e) {
                        if (InputDialog.this.getContext() != null) {
                            ((BaseActivity) InputDialog.this.getContext()).closeProgressDialog();
                        }
                        ToastAlone.shortCenterToast("发布失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(LzyResponse<Long> response) {
                        if (InputDialog.this.getContext() != null) {
                            ((BaseActivity) InputDialog.this.getContext()).closeProgressDialog();
                        }
                        // A response status other than 1 is handled like onFail; only status 1
                        // reaches successHandle with the returned id.
                        if (response.getS() != 1) {
                            ToastAlone.shortCenterToast("发布失败，请稍后再试");
                            return;
                        }

                        successHandle(content, response);
                    }
                });
            } else {
                ListBottomSheetDialogFragment.Api.replyRequest(getContext(), commentOrReplyVo.getCommentId(),
                        content, commentOrReplyVo.getReplyId(), commentOrReplyVo.getReplyType(), commentOrReplyVo.getTopicId(), new HxJsonCallBack<Long>(getContext()) {
                            @Override
                            public void onFail(Throwable e) {
                                if (InputDialog.this.getContext() != null) {
                                    ((BaseActivity) InputDialog.this.getContext()).closeProgressDialog();
                                }
                                ToastAlone.shortCenterToast("发布失败，请稍后再试");
                            }

                            @Override
                            public void onSuccess(LzyResponse<Long> response) {
                                if (InputDialog.this.getContext() != null) {
                                    ((BaseActivity) InputDialog.this.getContext()).closeProgressDialog();
                                }
                                // Same handling as the comment branch: status 1 goes to
                                // successHandle, and any other status shows the failure toast.
                                if (response.getS() != 1) {
                                    ToastAlone.shortCenterToast("发布失败，请稍后再试");
                                    return;
                                }

                                successHandle(content, response);
                            }
                        });
            }
        });
    }

    /**
     * Marks the object as sent by storing the server-assigned id from the response data and the
     * server time, then posts it in an InsertContentEvent.
     */
    final void successHandle(String content, LzyResponse<Long> response) {
        commentOrReplyVo.setContentId(response.getData());
        commentOrReplyVo.setContentTime(response.getCurrServerDate());
        //发送插入消息
        EventBus.getDefault().post(new InsertContentEvent(commentOrReplyVo));
        // Hides the keyboard and dismisses after 100 ms on a Handler. Because contentId was set
        // first, onDismiss does not save the text as a draft again when that id is nonzero.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            dismiss();
        }, 100);

        // The analytics event is sent only when CacheData holds video details; a JSONException
        // while building the payload is printed and the event is dropped.
        VideoDetailVo.VideoDetailDataVo videoDetailDataVo = ListBottomSheetDialogFragment.CacheData.getInstance().getVideoDetailDataVo();
        if (videoDetailDataVo == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("name", videoDetailDataVo.getTitle());
            object.put("model_id", String.valueOf(videoDetailDataVo.getId()));
            object.put("news_type", videoDetailDataVo.getCode());
            object.put("author", videoDetailDataVo.getAuthor());
            AnalyzeUtils.event("news_comment", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toggles the soft keyboard 100 ms after resume, so it comes up for the EditText that
        // initData focused.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // ClearDataEvent is posted on every dismissal, before the draft check.
        EventBus.getDefault().post(new ClearDataEvent());
        // contentId 0 means nothing was sent successfully. The current text, even if empty, is
        // written into the shared object as the draft and posted in an InsertContentEvent that
        // carries no id.
        if (commentOrReplyVo.getContentId() == 0) {
            String content = et.getText().toString();
            //缓存评论内容
            commentOrReplyVo.setContent(content);
            //发送插入消息
            EventBus.getDefault().post(new InsertContentEvent(commentOrReplyVo));
        }
        super.onDismiss(dialog);
    }

}
