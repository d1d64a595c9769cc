/*
 * Exposes the views of the item_live_cc_flower layout as final fields: two ImageViews, a
 * LinearLayout and three TextViews. Subclasses pass the views they looked up to the protected
 * constructor. Callers get an instance through the inflate overloads, which hand the layout
 * resource to DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LiveCcFlowerItemBinding extends ViewDataBinding {
    public final ImageView ivFlower;
    public final ImageView ivFlowerBling;
    public final LinearLayout llFlower;
    public final TextView tvDescribeFlower;
    public final TextView tvRoleFlower;
    public final TextView tvTimeFlower;

    /**
     * Each argument is stored by name, so a subclass must pass each view in its matching position.
     * The two ImageViews share a type, as do the three TextViews, so a swap would still compile.
     */
    protected LiveCcFlowerItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivFlower
        , ImageView ivFlowerBling
        , LinearLayout llFlower
        , TextView tvDescribeFlower
        , TextView tvRoleFlower
        , TextView tvTimeFlower
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivFlower = ivFlower;
        this.ivFlowerBling = ivFlowerBling;
        this.llFlower = llFlower;
        this.tvDescribeFlower = tvDescribeFlower;
        this.tvRoleFlower = tvRoleFlower;
        this.tvTimeFlower = tvTimeFlower;
    }

    public static LiveCcFlowerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static LiveCcFlowerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil builds for item_live_cc_flower, cast to this
        // type.
        return (LiveCcFlowerItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_live_cc_flower, root, attachToRoot, bindingComponent);
    }
}
