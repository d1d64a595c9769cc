/*
 * Builds a guide overlay view from a layout holding three images (arrow, words, button) inside a
 * content row. The caller first stores image resources, top margins and a right offset through
 * loadRes, loadMargin and loadOffset, which only record values. getView then inflates the layout,
 * binds the views and applies each stored value that is above zero, so those load calls must come
 * before getView to take effect. A click anywhere on the returned layout goes to the current
 * ComponentListener, if one is set.
 */
package com.draremex.academy.common.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class SimpleComponent implements Component {

    /**
     * Returned by getAnchor until setAnchor replaces it.
     */
    private int anchor = 4;

    private ComponentListener listener;

    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R2.id.iv_words)
    ImageView ivWords;

    @BindView(R2.id.iv_btn)
    ImageView ivBtn;

    @BindView(R2.id.content)
    LinearLayout content;

    /**
     * Resource ids and dp margins stay 0 until loaded, and getView treats 0 or less as keeping the
     * layout's own value.
     */
    private int arrowResId;
    private int wordsResId;
    private int btnResId;

    private int arrowDpValue;
    private int wordsDpValue;
    private int btnDpValue;

    private int offset;

    public SimpleComponent() {
    }

    public SimpleComponent(ComponentListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        // Binding must come next, because the image fields stay null until ButterKnife.bind fills
        // them.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layer_frends, null);
        ButterKnife.bind(this, layout);
        final SimpleComponent component= this;
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                // The listener is read at click time, so one set through setListener after getView
                // still receives clicks.
                if (component.listener != null) {
                    component.listener.onClick();
                }
            }
        });
        // Each value is applied only if it is positive. For example, loadMargin(10, 0, 0) gives
        // only the arrow a top margin (10 dp converted to pixels), leaving the words and button at
        // the layout's margins.
        if (arrowResId > 0) {
            setArrow(arrowResId);
        }

        if (wordsResId > 0) {
            setWords(wordsResId);
        }

        if (btnResId > 0) {
            setBtn(btnResId);
        }

        if (arrowDpValue > 0) {
            setArrowMarginTop(arrowDpValue);
        }

        if (wordsDpValue > 0) {
            setWordsMarginTop(wordsDpValue);
        }

        if (btnDpValue > 0) {
            setBtnMarginTop(btnDpValue);
        }

        // The offset goes straight into right padding in pixels, unlike the margins, which are
        // converted from dp: 24 gives 24 px, not 24 dp.
        if (offset > 0) {
            content.setPadding(0, 0, offset, 0);
        }

        return layout;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    /**
     * 加载资源
     *
     * @param arrowResId 箭头图片
     * @param wordsResId 文字图片
     * @param btnResId   按钮图片
     */
    @Override
    public void loadRes(int arrowResId, int wordsResId, int btnResId) {
        this.arrowResId = arrowResId;
        this.wordsResId = wordsResId;
        this.btnResId = btnResId;
    }

    /**
     * 设置边距
     *
     * @param arrowDpValue 箭头上边距
     * @param wordsDpValue 文字上边距
     * @param btnDpValue   按钮上边距
     */
    @Override
    public void loadMargin(int arrowDpValue, int wordsDpValue, int btnDpValue) {
        this.arrowDpValue = arrowDpValue;
        this.wordsDpValue = wordsDpValue;
        this.btnDpValue = btnDpValue;
    }

    /**
     * 设置右侧偏移量，会设置在全局布局
     *
     * @param offset 右侧偏移量
     */
    @Override
    public void loadOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Returns this so the call can be chained, for example after the no-argument constructor.
     */
    @Override
    public Component setListener(ComponentListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置文字
     *
     * @param resId 文字图片
     */
    public void setWords(int resId) {
        // This and the other set methods need getView to have run first, since ivWords, ivArrow
        // and ivBtn are null before binding.
        ivWords.setImageResource(resId);
    }


    /**
     * 设置箭头
     *
     * @param resId 图片
     */
    public void setArrow(int resId) {
        ivArrow.setImageResource(resId);
    }

    /**
     * 设置按钮
     *
     * @param resId 图片
     */
    public void setBtn(int resId) {
        ivBtn.setImageResource(resId);
    }

    /**
     * 设置箭头的上边距
     *
     * @param dpValue dp值
     */
    public void setArrowMarginTop(int dpValue) {
        ((LinearLayout.LayoutParams) ivArrow.getLayoutParams()).topMargin = DimentionUtils.convertDpToPx(dpValue);
    }

    /**
     * 设置文字的上边距
     *
     * @param dpValue dp值
     */
    public void setWordsMarginTop(int dpValue) {
        ((LinearLayout.LayoutParams) ivWords.getLayoutParams()).topMargin = DimentionUtils.convertDpToPx(dpValue);
    }

    /**
     * 设置按钮的上边距
     *
     * @param dpValue dp值
     */
    public void setBtnMarginTop(int dpValue) {
        ((LinearLayout.LayoutParams) ivBtn.getLayoutParams()).topMargin = DimentionUtils.convertDpToPx(dpValue);
    }

    /**
     * Constant placement values that no stored state or setter changes.
     */
    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    public interface ComponentListener {
        void onClick();
    }
}
