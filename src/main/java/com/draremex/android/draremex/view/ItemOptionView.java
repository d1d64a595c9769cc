/*
 * An exam answer option row made of an icon showing the option's name, its content, and a divider.
 * Its look depends on single or multiple choice, on the current state, and on the skin flag read
 * from SPUtils. setData must run first, because it stores the option name, the choice mode and the
 * question index that the later calls use. Selecting and unselecting also add or remove this
 * option in the stored answers of the question at that index in Consts.EXAM_DATA. clickItem
 * coordinates with the parent OptionView through its lastItemView and onOptionClickListener
 * fields. The status field records which look is showing, so changeSkin can repaint it.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;

import com.draremex.academy.view.TextViewForImg.TiikuDataView;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

/**
 * 考试界面选项view
 */
public class ItemOptionView extends LinearLayout {

    //是否单选   true 单选，false多选
    private boolean isSingle;

    //选项的状态：0 未知，1 被选择，2 正常，3 选中，4 正确，5 错误
    private int status;

	/**
	 * Bound to views inside the inflated item_exam_option layout by init, not to direct children
	 * of this view.
	 */
	@Bind(R.id.tv_option_icon)TextView tvOptionIcon;
	@Bind(R.id.tv_option_content)TiikuDataView tvOptionContent;
	@Bind(R.id.tv_option_cut_line)View tvOptionCutLine;

    //正常状态字体颜色
	private int normalColor;
	private int normalColornight;

    //选中状态字体颜色
    private int selectColor;
    private int selectColornight;

    //选项
    private String optionName;

    /**
     * True only after setSelectStatus and false again after normalStatus; changeStatus toggles on
     * it. showChoiceStatus, showRightStatus and showErrorStatus leave it unchanged.
     */
    private boolean isSelect;

    /**
     * Index of this option's question in Consts.EXAM_DATA; every select or unselect reads the list
     * at this index.
     */
    private int position;

    /**
     * Field initializers run after the super constructor has set the context and before init(), so
     * getContext() is usable here and spUtils is ready for the state methods.
     */
    SPUtils spUtils = SPUtils.getInstance(getContext());

    public ItemOptionView(Context context) {
        super(context);
        init();
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so each way of creating the view gets the same child layout and
     * cached colours.
     */
    private void init() {
        // With a null root, the layout's own root params are not applied; the explicit
        // LayoutParams added below give it full width and wrapped height instead.
        View v = View.inflate(getContext(), R.layout.item_exam_option, null);
        // Binding must happen before any method touches the three view fields, or they stay null.
        ButterKnife.bind(this, v);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        normalColor = getContext().getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff);
        normalColornight = getContext().getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d);

        selectColor = getContext().getResources().getColor(cn.dalmevia.resource.R.color.title_bar_bg_skin);
        selectColornight = getContext().getResources().getColor(cn.dalmevia.resource.R.color.title_bar_bg_skin_night);
    }

    /**
     * Resets the icon to the unselected ring for the current skin and choice mode, but leaves
     * status and isSelect as they were. The ring is round for single choice and a multi-choice
     * ring otherwise; the text colour is the same for both modes within one skin.
     */
    public void setData(Exam.ExamOptionVosEntity option, boolean isSingle, int position) {
        MyLog.d("setData:{}", option, isSingle, position);
        this.isSingle = isSingle;
        this.position = position;
        optionName = option.getOptionName();
        tvOptionIcon.setText(optionName);
        tvOptionContent.setText(option.getOptionContent());
        if(spUtils.isDefaultSkin()) {
            if(isSingle) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_ring);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_ring);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
            }
            tvOptionCutLine.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.cut_line_skin));
        } else {
            if(isSingle) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_ring_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_ring_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
            tvOptionCutLine.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.common_bg_color_skin_night));

        }
    }


    /**
     * 隐藏分割线
     */
    public void hiddenCutline() {
        tvOptionCutLine.setVisibility(View.GONE);
    }

    /**
     * 改变状态为可选中的正常状态
     */
    public void normalStatus() {
        // Status 2 is the normal, selectable state.
        status = 2;
        if(isSingle) {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_ring);
                tvOptionIcon.setTextColor(normalColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_ring_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        } else {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_ring);
                tvOptionIcon.setTextColor(normalColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_ring_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        }
        // Unselecting also removes this option from the question's stored answers, so this is not
        // only a visual change. The call needs a valid position, which setData provides.
        Consts.EXAM_DATA.get(position).removeUserChoice(optionName);
        isSelect = false;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 改变状态，
     * 如果已选中，
     * 则改变为可选中的正常状态
     * 如果为可选中的正常状态
     * 则改变为选中状态
     */
    public void changeStatus() {
        // For example, an option that isSelect says is chosen becomes normal and its name leaves
        // the stored answers; otherwise it is chosen and its name is added.
        if(isSelect) {
            normalStatus();
        } else {
            selectStatus();
        }
    }

    /**
     * A tap on the option (clicks are already gated by the OptionView's isClick, which follows the
     * browse mode {@code isDir} and the paper mode {@code isPaper}). In a single choice the option
     * chosen before is unchosen first; then this option toggles, the question's selected flag follows
     * its stored answers, and the OptionView's listener is told.
     */
    public void clickItem(boolean isDir, boolean isPaper, boolean isSingle) {
        // The cast requires this row to be a direct child of an OptionView; any other parent
        // throws here.
        OptionView parent = (OptionView) getParent();
        // In single choice, the previously tapped option is cleared only if it is a different row
        // and still selected. Multiple choice skips this step, so several options can stay
        // selected.
        if (isSingle && parent.lastItemView != null && parent.lastItemView != this && parent.lastItemView.isSelect()) {
            parent.lastItemView.normalStatus();
        }
        // For example, in single choice, tapping A and then B removes "A" from the stored answers
        // and adds "B".
        changeStatus();
        // Stored even when this tap unselected the row, so the next single-choice tap compares
        // against it.
        parent.lastItemView = this;
        Exam exam = Consts.EXAM_DATA.get(position);
        // The question counts as answered while at least one choice is stored. Unselecting the
        // only chosen option empties the list and sets this to false.
        exam.setSelect(exam.getUserChoice() != null && !exam.getUserChoice().isEmpty());
        if (parent.onOptionClickListener != null) {
            parent.onOptionClickListener.onOptionClick(this);
        }
    }

    /**
     * Status 3 is the selected state. Unlike setSelectStatus alone, this also adds the option to
     * the question's stored answers.
     */
    private void selectStatus() {
        status = 3;
        setSelectStatus();
        Consts.EXAM_DATA.get(position).addUserChoice(optionName);
    }

    /**
     * Only repaints with the chosen drawable and marks isSelect; stored answers are left
     * untouched.
     */
    private void setSelectStatus(){
        if(isSingle) {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setTextColor(selectColor);
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_choose);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_choose_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        } else {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setTextColor(selectColor);
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_choose);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_choose_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        }

        isSelect = true;
    }

    /**
     * 显示错误状态
     */
    public void showErrorStatus() {
        // Status 5 only changes the look; isSelect and the stored answers stay as they were.
        status = 5;

        if(isSingle) {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_error);
                tvOptionIcon.setTextColor(selectColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_error_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        } else {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_error);
                tvOptionIcon.setTextColor(selectColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_error_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        }
    }

    /**
     * 显示 正确答案的 状态
     */
    public void showRightStatus() {
        // Status 4 marks this option as the correct answer in the look only, without touching
        // isSelect or the stored answers.
        status = 4;
        if(isSingle) {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_right);
                tvOptionIcon.setTextColor(selectColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_right_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        } else {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_right);
                tvOptionIcon.setTextColor(selectColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_right_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        }
    }

    /**
     * 显示被选择的状态
     */
    public void showChoiceStatus(){
        // Status 1 uses the same drawables as the selected state but does not set isSelect or
        // store an answer. A later changeStatus still treats the row as unselected.
        status = 1;
        if(isSingle) {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_choose);
                tvOptionIcon.setTextColor(selectColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_option_choose_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        } else {
            if(spUtils.isDefaultSkin()) {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_choose);
                tvOptionIcon.setTextColor(selectColor);
            } else {
                tvOptionIcon.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_multi_option_choose_night);
                tvOptionIcon.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            }
        }
    }

    /**
     * Re-runs the painter for the current status so the icon picks up the skin from spUtils. The
     * isDefaultSkin argument only drives the divider colour. Status 0, meaning nothing has been
     * painted yet, is treated as normal. Statuses 2 and 0 also remove this option from the stored
     * answers, and status 3 adds it again.
     */
    public void changeSkin(boolean isDefaultSkin, int textSize) {
        switch (status) {
            case 2:
                normalStatus();
                break;
            case 3:
                selectStatus();
                break;
            case 4:
                showRightStatus();
                break;
            case 5:
                showErrorStatus();
                break;
            case 1:
                showChoiceStatus();
                break;
            case 0:
                normalStatus();
                break;
        }

        if(isDefaultSkin) {
            tvOptionCutLine.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.cut_line_skin));
        } else {
            tvOptionCutLine.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.common_bg_color_skin_night));
        }

        // The size is taken as raw pixels; for example, 42 means 42 px whatever the screen
        // density.
        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Null until setData has run.
     */
    public String getOptionName() {
        return optionName;
    }
}
