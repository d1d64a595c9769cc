/*
 * Helpers for question screens. Two methods split a question's mixed content list: one collects
 * its image parts as picker ImageItems, the other joins its text parts in order. The image route
 * gathers the content strings first and then hands them to createImageItems, so both routes build
 * items the same way. checkCanAsk asks the server whether the user may post a question for a
 * subject. It closes the activity's progress dialog when the reply or the failure arrives, and
 * calls the listener only when the reply allows asking.
 */
package com.draremex.academy.question;

import android.text.TextUtils;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ToastAlone;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CommonQuestion {
    /**
     * Throwing here stops the class being created even through reflection.
     */
    private CommonQuestion() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 从问题中分离出图片
     */
    public static List<ImageItem> getImgsFromQuestion(QuestionVo questionVo) {
        // A null question or a null content list gives this empty list, not null, so callers can
        // iterate without a check.
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if (questionVo == null) {
            return imageItems;
        }

        List<String> imgs = new ArrayList<>();
        List<TextImgVo> questionContentArray = questionVo.getQuestionContentArray();
        if (questionContentArray == null) {
            return imageItems;
        }

        // Null entries are skipped and only parts flagged as images count; each one's content
        // string is taken as the image path, in content order.
        for (TextImgVo textImgVo : questionContentArray) {
            if (textImgVo == null) {
                continue;
            }

            if (textImgVo.isImage()) {
                imgs.add(textImgVo.getContent());
            }
        }

        return createImageItems(imgs);
    }

    /**
     * 从问题中分离出文字
     */
    public static String getTextFromQuestion(QuestionVo questionVo) {
        // Unlike the image method, a missing question or content list returns null, while a
        // content list with no text parts returns an empty string.
        StringBuilder questionText = new StringBuilder();
        if (questionVo == null) {
            return null;
        }
        List<TextImgVo> questionContentArray = questionVo.getQuestionContentArray();
        if (questionContentArray == null) {
            return null;
        }

        for (TextImgVo textImgVo : questionContentArray) {
            if (textImgVo == null) {
                continue;
            }

            // Text parts are joined with no separator, so text "Hi", an image, then text "there"
            // gives "Hithere".
            if (!textImgVo.isImage()) {
                questionText.append(textImgVo.getContent());
            }
        }

        return questionText.toString();
    }


    /**
     * 由图片url集合创建ImageItem集合
     */
    public static List<ImageItem> createImageItems(List<String> paths) {
        List<ImageItem> items = new ArrayList<>();
        // Null or empty input yields a new empty list rather than null.
        if (ListUtils.isEmpty(paths)) {
            return items;
        }

        for (String path : paths) {
            // Each path becomes one ImageItem, in the same order as the input.
            ImageItem item = new ImageItem(path);
            items.add(item);
        }
        return items;
    }

    /**
     * 获取是否可以提问
     */
    public static void checkCanAsk(final BaseAppActivity activity, int subjectId,
                                   final QuestionAnswerListActivity.OnCanAskListener onCanAskListener) {
        // Nothing is requested for a finishing activity, so no reply handler runs against it and
        // the listener is never called.
        if (ActivityUtils.isFinish(activity)) {
            return;
        }
        DataProvider.qaStatus(activity, subjectId, new DataProvider.OnRespondListener<QaServiceStatusVo>() {
            @Override
            protected void onSuccess(QaServiceStatusVo data) {
                super.onSuccess(data);
                // The dialog is closed before the null check, so a null reply still clears it.
                activity.closeProgressDialog();
                if (data == null) {
                    return;
                }

                String toast = null;
                // Only type 0 reaches the listener; types 1 to 4 each choose a message, and any
                // other value does nothing.
                switch (data.getType()) {
                    case 0:
                        if (onCanAskListener != null) {
                            // 只有当可以提问才回调
                            onCanAskListener.onCanAsk();
                        }
                        break;
                    case 1:
                        toast = activity.getString(R.string.qa_answer_ask_not_paid);
                        break;
                    case 2:
                        toast = activity.getString(R.string.qa_answer_ask_no_service);
                        break;
                    case 3:
                        // The server's maximum service count is substituted into the message
                        // template, for example a count of 5 fills the template's placeholder with
                        // 5.
                        toast = String.format(activity.getString(R.string.qa_answer_ask_no_service_count),
                                data.getMaxServiceTimes());
                        break;
                    case 4:
                        toast = activity.getString(R.string.qa_answer_ask_no_service_subject);
                        break;
                    default:
                        break;
                }
                // Only types 1 to 4 set a message, so type 0 and unknown types show no toast.
                if (!TextUtils.isEmpty(toast)) {
                    ToastAlone.shortToast(toast);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failure only closes the dialog; neither the listener nor a toast runs.
                activity.closeProgressDialog();
            }
        });
    }
}
