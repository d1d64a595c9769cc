/*
 * Finds the course row's root LinearLayout and thirteen id-tagged views once, casts each to its
 * declared class and stores them through QuestionSelectionCourseItemBinding's constructor. No data
 * is bound. The constructor finishes by tagging the root and calling invalidateAll. dirtyFlags
 * then tracks whether executeBindings has run since the last invalidation.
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

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleProgressView;
import androidx.databinding.DataBindingComponent;

public class QuestionSelectionCourseItemBindingImpl extends QuestionSelectionCourseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids take slots 1 to 13 in the order listed, and the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_vedio_date, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.rl_course_content, 3);
        sViewsWithIds.put(R.id.ll_type, 4);
        sViewsWithIds.put(R.id.iv_video_type, 5);
        sViewsWithIds.put(R.id.tv_video_type, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.tv_video_title, 8);
        sViewsWithIds.put(R.id.fl_progress, 9);
        sViewsWithIds.put(R.id.circle_progress, 10);
        sViewsWithIds.put(R.id.txt_progress, 11);
        sViewsWithIds.put(R.id.ll_course_name, 12);
        sViewsWithIds.put(R.id.tv_course_name, 13);
    }

    private long dirtyFlags = -1;

    public QuestionSelectionCourseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus thirteen ids, matching the highest index, 13, that the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private QuestionSelectionCourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[10] (circle_progress) is cast to CircleProgressView, bindings[8]
        // (tv_video_title) to BoldTextView, and bindings[0] (the root) becomes llRoot. A view
        // whose class does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (CircleProgressView) bindings[10]
                , (RelativeLayout) bindings[2]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[5]
                , (View) bindings[7]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[1]
                , (BoldTextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
        );
        // llRoot is the root view. Clearing its plain tag before setRootTag keeps the binding that
        // setRootTag attaches intact.
        this.llRoot.setTag(null);

        setRootTag(root);
        // Leaves dirtyFlags at 0x1 with a rebind requested, so hasPendingBindings is true until
        // the first executeBindings.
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
