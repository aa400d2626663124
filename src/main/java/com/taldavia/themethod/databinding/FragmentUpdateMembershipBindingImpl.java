/*
 * Binds the membership screen layout, which nests four copies of item_button_membership, one
 * inside each of four FrameLayouts. The constructor maps the view tree into an 11-slot array,
 * hands the typed views to the superclass and schedules a first pass. The four nested bindings are
 * observed as local fields 0–3, and a change in one sets its own bit in mDirtyFlags.
 * executeBindings clears the bits and runs each nested binding's pending work, while
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to all four so the nested rows
 * stay in step with this binding.
 */
package com.taldavia.themethod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldavia.themethod.BR;

public class FragmentUpdateMembershipBindingImpl extends FragmentUpdateMembershipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1–4 are the FrameLayout hosts, 5–8 the nested bindings and
        // 9–10 the views found only by id. Each setIncludes call says the host at the given index
        // holds one item_button_membership layout whose binding lands in the listed slot; for
        // example, host 1 fills slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"item_button_membership"},
            new int[] {5},
            new int[] {com.taldavia.themethod.R.layout.item_button_membership});
        sIncludes.setIncludes(2, 
            new String[] {"item_button_membership"},
            new int[] {6},
            new int[] {com.taldavia.themethod.R.layout.item_button_membership});
        sIncludes.setIncludes(3, 
            new String[] {"item_button_membership"},
            new int[] {7},
            new int[] {com.taldavia.themethod.R.layout.item_button_membership});
        sIncludes.setIncludes(4, 
            new String[] {"item_button_membership"},
            new int[] {8},
            new int[] {com.taldavia.themethod.R.layout.item_button_membership});
        // Views found by id rather than by binding tag; their slots, 9 and 10, come after the
        // included slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taldavia.themethod.R.id.top_bar, 9);
        sViewsWithIds.put(com.taldavia.themethod.R.id.banner, 10);
    }

    public FragmentUpdateMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must cover every index that the private constructor casts, from 0 through
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per nested binding. The casts follow
        // the superclass constructor's parameter order, so a reordered slot would hand a view of
        // the wrong type to a field.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[10]
            , (com.taldavia.themethod.databinding.ItemButtonMembershipBinding) bindings[8]
            , (com.taldavia.themethod.databinding.ItemButtonMembershipBinding) bindings[6]
            , (com.taldavia.themethod.databinding.ItemButtonMembershipBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.taldavia.themethod.databinding.ItemButtonMembershipBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Resets the tag of each mapped host view to null once mapBindings has read it.
        this.layoutBase.setTag(null);
        this.layoutCancelMembership.setTag(null);
        this.layoutChangeCoach.setTag(null);
        this.layoutChangeMembership.setTag(null);
        this.layoutPauseMembership.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x10 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, this binding's own bit; the nested bindings are invalidated
                // through their own calls below rather than through bits 0–3.
                mDirtyFlags = 0x10L;
        }
        pauseMembership.invalidateAll();
        changeCoach.invalidateAll();
        changeMembership.invalidateAll();
        cancelMembership.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts as pending here; the checks run in a fixed
        // order and stop at the first hit.
        if (pauseMembership.hasPendingBindings()) {
            return true;
        }
        if (changeCoach.hasPendingBindings()) {
            return true;
        }
        if (changeMembership.hasPendingBindings()) {
            return true;
        }
        if (cancelMembership.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so any lifecycle-bound observers inside them
        // follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pauseMembership.setLifecycleOwner(lifecycleOwner);
        changeCoach.setLifecycleOwner(lifecycleOwner);
        changeMembership.setLifecycleOwner(lifecycleOwner);
        cancelMembership.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0–3 match bits 0x1–0x8 in the flag mapping below; any other id returns
        // false and so triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCancelMembership((com.taldavia.themethod.databinding.ItemButtonMembershipBinding) object, fieldId);
            case 1 :
                return onChangeChangeMembership((com.taldavia.themethod.databinding.ItemButtonMembershipBinding) object, fieldId);
            case 2 :
                return onChangeChangeCoach((com.taldavia.themethod.databinding.ItemButtonMembershipBinding) object, fieldId);
            case 3 :
                return onChangePauseMembership((com.taldavia.themethod.databinding.ItemButtonMembershipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCancelMembership(com.taldavia.themethod.databinding.ItemButtonMembershipBinding ItemButtonMembership, int fieldId) {
        // Only a whole-binding change (BR._all) marks the bit; any other field id of the nested
        // binding is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeMembership(com.taldavia.themethod.databinding.ItemButtonMembershipBinding ItemButtonMembership, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeCoach(com.taldavia.themethod.databinding.ItemButtonMembershipBinding ItemButtonMembership, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePauseMembership(com.taldavia.themethod.databinding.ItemButtonMembershipBinding ItemButtonMembership, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change that arrives during
            // the pass sets its bit again and gets a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pauseMembership);
        executeBindingsOn(changeCoach);
        executeBindingsOn(changeMembership);
        executeBindingsOn(cancelMembership);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cancelMembership
        flag 1 (0x2L): changeMembership
        flag 2 (0x4L): changeCoach
        flag 3 (0x8L): pauseMembership
        flag 4 (0x10L): null
    flag mapping end*/
}
