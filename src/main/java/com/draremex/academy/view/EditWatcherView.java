/*
 * Shows a live character count for an EditText passed to setEditText. sumInfo holds the current
 * length and sumInfoTail holds the "/max" suffix. After each edit the length is compared with the
 * limit, which sets both the selected state of sumInfo and the beyondLimit flag returned by
 * isBeyondLimit. Until setEditText is called, the limit is 300 and the flag is false.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EditWatcherView extends LinearLayout {

    @BindView(R.id.sum_info)
    TextView sumInfo;
    @BindView(R.id.sum_info_tail)
    TextView sumInfoTail;

    /**
     * Default limit, replaced by the maxChar argument of setEditText.
     */
    private int mCharMax = 300;
    private boolean beyondLimit;
    EditText mEditText;


    public EditWatcherView(Context context) {
        super(context);
        init();
    }

    public EditWatcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditWatcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_watcher_edit, this, true);
        ButterKnife.bind(this);


    }

    /**
     * Each call adds another watcher to the given EditText and leaves earlier watchers in place;
     * sumInfo shows a count only after the next edit.
     */
    public void setEditText(EditText editText, int maxChar) {
        mEditText = editText;
        mCharMax = maxChar;
        sumInfoTail.setText("/" + mCharMax + "");
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sumInfo.setText(s.length() + "");
                // Reaching the limit exactly still counts as within it: with maxChar 300, 300
                // characters clears the flag and 301 sets it.
                if (s.length() <= mCharMax) {
                    beyondLimit = false;
                    sumInfo.setSelected(false);
                } else {
                    beyondLimit = true;
                    sumInfo.setSelected(true);
                }
            }
        });
    }

    public boolean isBeyondLimit() {
        return beyondLimit;
    }

}
