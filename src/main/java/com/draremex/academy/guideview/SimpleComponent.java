/*
 * Builds a guide overlay layer from one layout holding three images (arrow, words, button) in a
 * linear container, and passes taps on the whole layer to an optional listener. The load methods
 * only store resource ids, dp margins and a right offset. getView inflates the layout, binds the
 * views, then applies each stored value that is positive, so loads must come before getView to
 * take effect. The public setters work on the bound views directly, so getView must run first or
 * the view fields are still null.
 */
package com.draremex.academy.guideview;

import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimpleComponent implements Component {

    /**
     * Set by the constructor or setListener and may stay null, in which case taps do nothing.
     */
    private ComponentListener listener;
    private int anchor;
    private int arrowResId;
    private int wordsResId;
    private int btnResId;
    /**
     * Top margins in dp, turned into pixels when applied; zero or less keeps the margin from the
     * layout.
     */
    private int arrowDpValue;
    private int wordsDpValue;
    private int btnDpValue;
    /**
     * Right padding in pixels for the content container, applied only when positive.
     */
    private int offset;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_words)
    ImageView ivWords;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.content)
    LinearLayout content;

    /**
     * Starts with anchor 4, which setAnchor can replace before getAnchor reads it.
     */
    public SimpleComponent() {
        this.anchor = 4;
    }

    public SimpleComponent(ComponentListener listener) {
        this();
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // With no parent given, the root's own XML layout params are dropped, but its children
        // still get LinearLayout params.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_frends, null);
        // Fills the four annotated fields through the binding class, which throws if any id is
        // missing from the layout.
        ButterKnife.bind(this, ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // Each stored value is applied only if positive, so the default 0 keeps the layout's
        // value; for example loadMargin(10, 0, 20) sets the arrow and button margins and leaves
        // the words image as inflated.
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

        if (offset > 0) {
            // Replaces all padding: left, top and bottom become 0 and only the right side gets the
            // offset.
            content.setPadding(0, 0, offset, 0);
        }

        return ll;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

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

    @Override
    public void loadRes(@DrawableRes int arrowResId, @DrawableRes int wordsResId, @DrawableRes int btnResId) {
        this.arrowResId = arrowResId;
        this.wordsResId = wordsResId;
        this.btnResId = btnResId;
    }

    @Override
    public void loadMargin(int arrowDpValue, int wordsDpValue, int btnDpValue) {
        this.arrowDpValue = arrowDpValue;
        this.wordsDpValue = wordsDpValue;
        this.btnDpValue = btnDpValue;
    }

    @Override
    public void loadOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public Component setListener(ComponentListener listener) {
        this.listener = listener;
        return this;
    }

    public void setWords(@DrawableRes int resId) {
        ivWords.setImageResource(resId);
    }

    public void setArrow(@DrawableRes int resId) {
        ivArrow.setImageResource(resId);
    }

    public void setBtn(@DrawableRes int resId) {
        ivBtn.setImageResource(resId);
    }

    public void setArrowMarginTop(int dpValue) {
        // Edits the existing params in place without calling setLayoutParams; from getView this
        // runs before the first layout, so the change is picked up then. The cast throws if the
        // params are not LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();
        lp.topMargin = DimentionUtils.convertDpToPx(dpValue);
    }

    public void setWordsMarginTop(int dpValue) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivWords.getLayoutParams();
        lp.topMargin = DimentionUtils.convertDpToPx(dpValue);
    }

    public void setBtnMarginTop(int dpValue) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBtn.getLayoutParams();
        lp.topMargin = DimentionUtils.convertDpToPx(dpValue);
    }

    public interface ComponentListener {
        void onClick();
    }
}
