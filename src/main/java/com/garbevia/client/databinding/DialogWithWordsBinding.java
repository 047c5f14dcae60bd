/*
 * Wraps an inflated dialog_with_words view in typed fields for its back and delete images, confirm
 * text, word input, tab strip and pager, and nothing is bound to data. bind checks the root tag
 * before construction. The constructor maps the whole tree in one mapBindings walk and leaves a
 * first pass pending. The instance lock guards the dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Binds the dialog_with_words layout: the input row, the confirm text and the category pager are
 * referenced by id; the layout has no variables.
 */
public class DialogWithWordsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six id views take slots 1 to 6 in this order, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mImageBack, 1);
        sViewsWithIds.put(R.id.mTextRight, 2);
        sViewsWithIds.put(R.id.mEditWord, 3);
        sViewsWithIds.put(R.id.mImageDel, 4);
        sViewsWithIds.put(R.id.mTabLayout, 5);
        sViewsWithIds.put(R.id.mViewPager, 6);
    }

    public final EditText mEditWord;
    public final ImageView mImageBack;
    public final ImageView mImageDel;
    public final TabLayout mTabLayout;
    public final TextView mTextRight;
    public final ViewPager mViewPager;
    // Views
    private final LinearLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1;

    public DialogWithWordsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot count 7 is the root plus six ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each index must match the sViewsWithIds table. The fields are filled alphabetically, so
        // slot numbers jump around here. A mismatched index gives a ClassCastException or the
        // wrong view.
        this.mEditWord = (EditText) bindings[3];
        this.mImageBack = (ImageView) bindings[1];
        this.mImageDel = (ImageView) bindings[4];
        this.mTabLayout = (TabLayout) bindings[5];
        this.mTextRight = (TextView) bindings[2];
        this.mViewPager = (ViewPager) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag after mapping, before setRootTag records this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 has every bit set, and the constructor's call narrows it to 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // No view is bound to an expression, so a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogWithWordsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag, including one with a null tag, is refused and nothing is
        // built.
        if (!"layout/dialog_with_words_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWithWordsBinding(bindingComponent, view);
    }
}
