/*
 * Finds the question-and-answer row's root RelativeLayout and its ten id-tagged views once, and
 * passes them to LiveCcQaItemBinding. No data is bound. The constructor tags the root and calls
 * invalidateAll, and dirtyFlags then moves between 0x1 and 0 through invalidateAll and
 * executeBindings under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LiveCcQaItemBindingImpl extends LiveCcQaItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids fill slots 1 to 10, and slot 0 stays for the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_left, 1);
        sViewsWithIds.put(R.id.tv_left_name, 2);
        sViewsWithIds.put(R.id.rl_left_question_and_answer, 3);
        sViewsWithIds.put(R.id.view_line_1, 4);
        sViewsWithIds.put(R.id.tv_left_question_content, 5);
        sViewsWithIds.put(R.id.view_line_2, 6);
        sViewsWithIds.put(R.id.tv_answer_content, 7);
        sViewsWithIds.put(R.id.tv_left_simple_question_content, 8);
        sViewsWithIds.put(R.id.ll_right, 9);
        sViewsWithIds.put(R.id.tv_right_content, 10);
    }

    private long dirtyFlags = -1;

    public LiveCcQaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids, up to the highest index, 10, that the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveCcQaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps each index to a field. For example, bindings[1] (ll_left) becomes llLeft,
        // bindings[9] (ll_right) becomes llRight, bindings[0] (the root) becomes rlRoot, and the
        // two View slots, 4 and 6, become viewLine1 and viewLine2.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (View) bindings[4]
                , (View) bindings[6]
        );
        // rlRoot is the root view, so its plain tag is cleared first and setRootTag then attaches
        // this binding.
        this.rlRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, which resets dirtyFlags to 0.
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
        // The super call registers no observable fields, so there is never a field change to react
        // to.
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
