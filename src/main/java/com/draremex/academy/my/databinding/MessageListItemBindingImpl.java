/*
 * Fills a message row from a MessageEntity: the first title, the content, and a date text produced
 * by the entity's dataFormat from its created date go into three TextViews. setMessage stores the
 * entity, raises flag 0x1 and requests a rebind. executeBindings takes and clears the flags under
 * the lock, reads the getters, then writes the texts through TextViewBindingAdapter. The image and
 * the arrow are only found by id and are never written here.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.BR;
import com.draremex.academy.my.R;
import com.draremex.academy.my.entity.MessageEntity;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class MessageListItemBindingImpl extends MessageListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only msg_img and msg_arrow are looked up by id. The root and the three bound text views
        // take slots 0 to 3 by tag, so id slots start at 4.
        sViewsWithIds.put(R.id.msg_img, 4);
        sViewsWithIds.put(R.id.msg_arrow, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MessageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, tagged text views at 1 to 3, id views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views, now that they are held in fields.
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The 0x2 flag makes the first pass write the texts even with no message set; in that case
        // they get null.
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
        // Only BR.message is accepted; other ids return false. A value that is not a MessageEntity
        // fails at the cast.
        if (BR.message == variableId) {
            setMessage((com.draremex.academy.my.entity.MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable MessageEntity message) {
        // Stored before the flag is raised, so the scheduled pass reads this value.
        // notifyPropertyChanged then informs listeners on this binding.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageContent = null;
        java.lang.String messageCreatedDate = null;
        com.draremex.academy.my.entity.MessageEntity message = mMessage;
        java.lang.String messageFirstTitle = null;
        java.lang.String messageDataFormatMessageCreatedDate = null;

        // 0x3 joins the message flag 0x1 and the invalidate flag 0x2. Example: setMessage alone
        // leaves 0x1, and 0x1 & 0x3 = 1, so values are read and written. A pass with flags at 0
        // does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (message != null) {
                    // read message.content
                    messageContent = message.getContent();
                    // read message.createdDate
                    messageCreatedDate = message.getCreatedDate();
                    // read message.firstTitle
                    messageFirstTitle = message.getFirstTitle();
                }
                // dataFormat is called with the created date read in the block just above, for the
                // same non-null message.
                if (message != null) {
                    // read message.dataFormat(message.createdDate)
                    messageDataFormatMessageCreatedDate = message.dataFormat(messageCreatedDate);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // name receives the formatted date, not a name. A null message sends null to all three
            // views.
            TextViewBindingAdapter.setText(this.desc, messageContent);
            TextViewBindingAdapter.setText(this.name, messageDataFormatMessageCreatedDate);
            TextViewBindingAdapter.setText(this.title, messageFirstTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
