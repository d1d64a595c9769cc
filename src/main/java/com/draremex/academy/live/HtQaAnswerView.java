/*
 * Row view for one answer in a question-and-answer list. It inflates its layout into itself, binds
 * three text views and fills them from a LiveQaVo. Only the constructor that takes a LiveQaVo
 * shows data; the XML constructors leave the answer null and just show the layout.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.StringUtils;

import unnamed.R;

public class HtQaAnswerView extends LinearLayout {
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    LiveQaVo answer;

    public HtQaAnswerView(Context context, LiveQaVo answer) {
        super(context);
        // The answer must be stored before init runs, because init reads it.
        this.answer = answer;
        init();
    }

    public HtQaAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtQaAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HtQaAnswerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.include_live_ht_answer_item, this, true));

        // The role label is marked selected whether or not there is an answer.
        tvRole.setSelected(true);
        if (answer == null) {
            return;
        }
        tvName.setText(answer.getName());
        tvAnswer.setText(StringUtils.parseHxExpressText(getContext(), answer.getContent()));
        // Only "admin" and "spadmin" get their own labels. Any other role keeps the label text
        // from the layout.
        switch (answer.getRole()) {
            case "admin":
                tvRole.setText("班主任");
                break;
            case "spadmin":
                tvRole.setText("老师");

                break;
        }
    }
}
