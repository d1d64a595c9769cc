/*
 * Holds the root LinearLayout and the two TextViews of the item_lesson_title layout, tvNumberOne
 * and tvTitleName, as final fields. The static inflate methods build it through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LessonTitleItemBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView tvNumberOne;
    public final TextView tvTitleName;

    /**
     * Only stores the views. Every field is final, so a binding instance keeps the same views for
     * its whole life.
     */
    protected LessonTitleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextView tvNumberOne
        , TextView tvTitleName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvNumberOne = tvNumberOne;
        this.tvTitleName = tvTitleName;
    }

    public static LessonTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static LessonTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // view. The cast throws ClassCastException if the created binding is not this type.
        return (LessonTitleItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_lesson_title, root, attachToRoot, bindingComponent);
    }
}
