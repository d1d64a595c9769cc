/*
 * Finds the flower row's six views once and passes them to LiveCcFlowerItemBinding, with the root
 * LinearLayout becoming llFlower. The constructor runs mapBindings, casts each slot to its field,
 * tags the root and raises the dirty flag. hasPendingBindings and executeBindings read that flag,
 * and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LiveCcFlowerItemBindingImpl extends LiveCcFlowerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers do not follow the constructor's parameter order: iv_flower is slot 4 even
     * though ivFlower is the first view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_role_flower, 1);
        sViewsWithIds.put(R.id.tv_describe_flower, 2);
        sViewsWithIds.put(R.id.iv_flower_bling, 3);
        sViewsWithIds.put(R.id.iv_flower, 4);
        sViewsWithIds.put(R.id.tv_time_flower, 5);
    }

    private long dirtyFlags = -1;

    public LiveCcFlowerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five registered ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveCcFlowerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index matches sViewsWithIds. For example, bindings[4] is the view with id
        // iv_flower and becomes ivFlower, while bindings[0] is the root and becomes llFlower.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        // llFlower is the root here, so this clears the root's plain tag before setRootTag
        // attaches the binding.
        this.llFlower.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
