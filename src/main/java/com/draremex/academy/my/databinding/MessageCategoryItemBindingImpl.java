/*
 * Fills a message category row from a MessageCategoryEntity, writing the type name, latest message
 * content, latest message time and unread count string into four TextViews. setMessageCategory
 * stores the entity, sets flag 0x1 and requests a rebind. executeBindings then takes and clears
 * the flags under the lock, reads the four getters once and pushes the values through
 * TextViewBindingAdapter. The icon and the other-level dot are only located by id and are never
 * written here.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.BR;
import com.draremex.academy.my.R;
import com.draremex.academy.my.entity.MessageCategoryEntity;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class MessageCategoryItemBindingImpl extends MessageCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only icon and other_level_dot have ids. The root and the four text views bound to data
        // take slots 0 to 4 and are found by the tags mapBindings reads, so id slots start at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.other_level_dot, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView4;

    public MessageCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, tagged views at 1 to 4, id views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.draremex.academy.view.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find the bound views, now that each view is held in
        // a field.
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.oneLevelDot.setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag so the first pass writes the texts even before an entity is set; in
        // that case the texts receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.messageCategory is accepted; any other id returns false. A value that is not a
        // MessageCategoryEntity fails with ClassCastException at the cast.
        if (BR.messageCategory == variableId) {
            setMessageCategory((com.draremex.academy.my.entity.MessageCategoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageCategory(@Nullable MessageCategoryEntity messageCategory) {
        // Stores the entity before raising the flag, so the scheduled pass reads the new value.
        // notifyPropertyChanged then tells listeners on this binding that messageCategory changed.
        this.mMessageCategory = messageCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageCategory);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a set that arrives during this
            // pass raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageCategoryTypeName = null;
        java.lang.String messageCategoryUnReadNumStr = null;
        java.lang.String messageCategoryNewMessageTime = null;
        com.draremex.academy.my.entity.MessageCategoryEntity messageCategory = mMessageCategory;
        java.lang.String messageCategoryNewMessageContent = null;

        // 0x3 covers both the entity flag 0x1 and the invalidate flag 0x2. Example: after
        // setMessageCategory alone the flags are 0x1, and 0x1 & 0x3 = 1, so the getters run. A
        // later pass with no change sees 0 and skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves all four strings null. The texts are then set to null
                // rather than skipped.
                if (messageCategory != null) {
                    // read messageCategory.typeName
                    messageCategoryTypeName = messageCategory.getTypeName();
                    // read messageCategory.unReadNumStr
                    messageCategoryUnReadNumStr = messageCategory.getUnReadNumStr();
                    // read messageCategory.newMessageTime
                    messageCategoryNewMessageTime = messageCategory.getNewMessageTime();
                    // read messageCategory.newMessageContent
                    messageCategoryNewMessageContent = messageCategory.getNewMessageContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // desc gets the latest content, the slot-4 view the time, name the type name, and
            // oneLevelDot the unread count string.
            TextViewBindingAdapter.setText(this.desc, messageCategoryNewMessageContent);
            TextViewBindingAdapter.setText(this.mboundView4, messageCategoryNewMessageTime);
            TextViewBindingAdapter.setText(this.name, messageCategoryTypeName);
            TextViewBindingAdapter.setText(this.oneLevelDot, messageCategoryUnReadNumStr);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageCategory
        flag 1 (0x2L): null
    flag mapping end*/
}
