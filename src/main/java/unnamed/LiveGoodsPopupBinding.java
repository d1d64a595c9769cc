/*
 * Abstract binding for the live_goods_popup_window layout that exposes its icon, title and label
 * views as final fields for callers to fill. Inflation always uses no parent and no attaching, so
 * the root comes back detached and the caller decides where it goes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LiveGoodsPopupBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public final com.draremex.academy.view.FirstLabelTextView label;

    protected LiveGoodsPopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
        , com.draremex.academy.view.FirstLabelTextView label
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.icon = icon;
        this.title = title;
        this.label = label;
    }

    public static LiveGoodsPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, the inflater applies no parent-based layout params to the root.
     */
    public static LiveGoodsPopupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (LiveGoodsPopupBinding) DataBindingUtil.inflate(inflater, R.layout.live_goods_popup_window, null, false, bindingComponent);
    }

}
