/*
 * Holds the views of the item_live_cc_qa layout as final fields: a left and a right LinearLayout,
 * two RelativeLayouts, five TextViews and two plain Views. A subclass supplies the views it looked
 * up through the protected constructor. Callers reach an instance through the inflate overloads,
 * which call DataBindingUtil with the item_live_cc_qa resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LiveCcQaItemBinding extends ViewDataBinding {
    public final LinearLayout llLeft;
    public final LinearLayout llRight;
    public final RelativeLayout rlLeftQuestionAndAnswer;
    public final RelativeLayout rlRoot;
    public final TextView tvAnswerContent;
    public final TextView tvLeftName;
    public final TextView tvLeftQuestionContent;
    public final TextView tvLeftSimpleQuestionContent;
    public final TextView tvRightContent;
    public final View viewLine1;
    public final View viewLine2;

    /**
     * Parameter order differs from field order: rlRoot comes before rlLeftQuestionAndAnswer here,
     * although the fields declare them the other way round. Values are assigned by name, so
     * subclasses must follow this parameter order, not the field list.
     */
    protected LiveCcQaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llLeft
        , LinearLayout llRight
        , RelativeLayout rlRoot
        , RelativeLayout rlLeftQuestionAndAnswer
        , TextView tvAnswerContent
        , TextView tvLeftName
        , TextView tvLeftQuestionContent
        , TextView tvLeftSimpleQuestionContent
        , TextView tvRightContent
        , View viewLine1
        , View viewLine2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.rlLeftQuestionAndAnswer = rlLeftQuestionAndAnswer;
        this.rlRoot = rlRoot;
        this.tvAnswerContent = tvAnswerContent;
        this.tvLeftName = tvLeftName;
        this.tvLeftQuestionContent = tvLeftQuestionContent;
        this.tvLeftSimpleQuestionContent = tvLeftSimpleQuestionContent;
        this.tvRightContent = tvRightContent;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    public static LiveCcQaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static LiveCcQaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. The result is cast, so a
        // binding of another type for this layout throws ClassCastException.
        return (LiveCcQaItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_live_cc_qa, root, attachToRoot, bindingComponent);
    }
}
