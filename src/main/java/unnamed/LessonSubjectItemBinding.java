/*
 * Exposes the root LinearLayout and the name TextView of the item_lesson_subject layout as final
 * fields, and builds instances through DataBindingUtil in the inflate overloads.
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

public abstract class LessonSubjectItemBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView tvName;

    protected LessonSubjectItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvName = tvName;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static LessonSubjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static LessonSubjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes the binding that DataBindingUtil creates for this layout extends this
        // class. Any other type throws ClassCastException.
        return (LessonSubjectItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_lesson_subject, root, attachToRoot, bindingComponent);
    }
}
