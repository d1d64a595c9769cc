/*
 * Binds the goods change screen layout. mapBindings fills ten slots, and the views are handed to
 * the superclass fields. The one variable, allChooseIcon, sets dirty bit 0x1 and schedules a
 * rebind. invalidateAll sets bit 0x2 for a full pass. executeBindings reads the flags and applies
 * only the expressions they cover. The icon is pushed to tvAllChoose through
 * ViewAttrAdapter.setSrc. On a full pass, tvSku also gets the category name from the SharedSession
 * singleton.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;
import com.draremex.academy.course.binding.ViewAttrAdapter;
import com.draremex.academy.view.EmptyView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class GoodsChangeActivityBindingImpl extends GoodsChangeActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are missing from this map. tvSku and tvAllChoose carry bound expressions and
     * are located by their tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_sku_title, 5);
        sViewsWithIds.put(R.id.rv_goods_list, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.fl_bottom, 8);
        sViewsWithIds.put(R.id.tv_ok, 9);
    }
    // views
    private final RelativeLayout mboundView0;

    public GoodsChangeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 id views, 2 tagged views and the root give 10 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GoodsChangeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmptyView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views had tags used only to find them during mapping. The tags are cleared
        // once they are resolved.
        this.tvAllChoose.setTag(null);
        this.tvSku.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces the all-ones initial value, so the first
                // pass runs both the icon and the category expressions.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only allChooseIcon is recognized. The Integer is unboxed, so passing null here throws.
        // Any other id returns false and changes nothing.
        if (BR.allChooseIcon == variableId) {
            setAllChooseIcon((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllChooseIcon(int AllChooseIcon) {
        // The value is stored before the dirty bit is set, so the scheduled pass reads the new
        // icon.
        this.mAllChooseIcon = AllChooseIcon;
        synchronized(this) {
            // Sets only bit 0x1. The pass then updates the icon but skips the category text, whose
            // check needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that allChooseIcon changed, then schedules the pass.
        notifyPropertyChanged(BR.allChooseIcon);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The icon field is read once, after the flags are cleared, and that copy is used for the
        // whole pass.
        int allChooseIcon = mAllChooseIcon;
        String sessionCategory1 = null;
        SharedSession sessionSharedSession1 = null;

        // The category name is fetched only on a full rebind. If getInstance returns null,
        // sessionCategory1 stays null and the text view is set to null.
        if ((dirtyFlags & 0x2L) != 0) {

                sessionSharedSession1 = SharedSession.getInstance();


                if (sessionSharedSession1 != null) {
                    sessionCategory1 = sessionSharedSession1.getCategoryName();
                }
        }
        // Mask 0x3 covers both bits. After setAllChooseIcon the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the icon is applied. After invalidateAll, 0x2 & 0x3 also runs it.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAttrAdapter.setSrc(this.tvAllChoose, allChooseIcon);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when bit 0x2 is set. A flags value of 0x1 gives 0x1 & 0x2 = 0, so the
            // category text is skipped.
            TextViewBindingAdapter.setText(this.tvSku, sessionCategory1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allChooseIcon
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
