/*
 * Finds the test row's root LinearLayout and eight id-tagged views once, and passes them in
 * QuestionSelectionTestItemBinding's parameter order. No data is bound. The constructor runs
 * mapBindings, the casts, the tag setup and invalidateAll in sequence. dirtyFlags, guarded by the
 * object's lock, is shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class QuestionSelectionTestItemBindingImpl extends QuestionSelectionTestItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_test_date, 1);
        // R.id.divider takes slot 2, which the constructor casts to RelativeLayout and stores as
        // rlTestRoot.
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.down_line_view, 3);
        sViewsWithIds.put(R.id.fl_test_content, 4);
        sViewsWithIds.put(R.id.ll_test, 5);
        sViewsWithIds.put(R.id.iv_is_correct, 6);
        sViewsWithIds.put(R.id.iv_test, 7);
        sViewsWithIds.put(R.id.tv_test_content, 8);
    }

    private long dirtyFlags = -1;

    public QuestionSelectionTestItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuestionSelectionTestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[2] (id divider) becomes rlTestRoot, bindings[0] (the root) becomes
        // llRoot, and bindings[1] (tv_test_date) becomes tvTestDate.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (View) bindings[3]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
        );
        // llRoot is the root, so its plain tag is cleared before setRootTag attaches this binding.
        this.llRoot.setTag(null);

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
        // True from construction or any invalidateAll until executeBindings zeroes the flag.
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
