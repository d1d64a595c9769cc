/*
 * Exposes the nine views of the item_question_selection_test layout as final fields: two
 * LinearLayouts, a RelativeLayout, a FrameLayout, two ImageViews, two TextViews and one plain
 * View. Subclasses supply the views they looked up through the protected constructor. Callers get
 * instances from the inflate overloads, which pass the layout resource to DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class QuestionSelectionTestItemBinding extends ViewDataBinding {
    public final View downLineView;
    public final FrameLayout flTestContent;
    public final ImageView ivIsCorrect;
    public final ImageView ivTest;
    public final LinearLayout llRoot;
    public final LinearLayout llTest;
    public final RelativeLayout rlTestRoot;
    public final TextView tvTestContent;
    public final TextView tvTestDate;

    /**
     * rlTestRoot is the first parameter, although it is the sixth field declared. Values are
     * stored by name, so subclasses must follow this parameter order.
     */
    protected QuestionSelectionTestItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rlTestRoot
        , View downLineView
        , FrameLayout flTestContent
        , ImageView ivIsCorrect
        , ImageView ivTest
        , LinearLayout llRoot
        , LinearLayout llTest
        , TextView tvTestContent
        , TextView tvTestDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rlTestRoot = rlTestRoot;
        this.downLineView = downLineView;
        this.flTestContent = flTestContent;
        this.ivIsCorrect = ivIsCorrect;
        this.ivTest = ivTest;
        this.llRoot = llRoot;
        this.llTest = llTest;
        this.tvTestContent = tvTestContent;
        this.tvTestDate = tvTestDate;
    }

    public static QuestionSelectionTestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static QuestionSelectionTestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root gives layout parameters and, if attachToRoot is true, becomes the parent. A binding
        // of another type for this layout fails the cast.
        return (QuestionSelectionTestItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_question_selection_test, root, attachToRoot, bindingComponent);
    }
}
