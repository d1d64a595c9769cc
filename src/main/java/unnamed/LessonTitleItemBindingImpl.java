/*
 * Looks up the title row's root LinearLayout and its two TextViews once, then hands them to
 * LessonTitleItemBinding's final fields. No data is written to the views. Construction ends with
 * invalidateAll, so the object starts with a pending rebind, and executeBindings later only resets
 * the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LessonTitleItemBindingImpl extends LessonTitleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are positions in the array mapBindings returns: root at 0, tv_number_one at 1
     * and tv_title_name at 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_number_one, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
    }

    private long dirtyFlags = -1;

    public LessonTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root and the two registered ids; the private constructor reads
        // indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LessonTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first executeBindings pass is
        // pending right after construction.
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
            // Reading and zeroing happen together under the lock. An invalidateAll that races with
            // this call is either consumed now or leaves the flag set for the next pass.
            this.dirtyFlags = 0;
        }
    }
}
