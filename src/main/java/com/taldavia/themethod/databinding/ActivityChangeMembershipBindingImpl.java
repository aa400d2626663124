/*
 * Concrete binding for the change-membership layout. The constructor collects the layout's 23
 * views into the abstract parent's fields, and a single dirty-flag word, guarded by the instance
 * lock, tracks whether a rebind is pending. The layout has no expressions or variables, so
 * executeBindings only clears that word.
 */
package com.taldavia.themethod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavia.themethod.R;

public class ActivityChangeMembershipBindingImpl extends ActivityChangeMembershipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a slot in the bindings array. The root occupies slot 0 with no entry, so the
     * ids run from 1 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.layout_views, 3);
        sViewsWithIds.put(R.id.layout_profile, 4);
        sViewsWithIds.put(R.id.cv_user_picture, 5);
        sViewsWithIds.put(R.id.user_profile_picture, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.bullet_one, 9);
        sViewsWithIds.put(R.id.string_one, 10);
        sViewsWithIds.put(R.id.bullet_two, 11);
        sViewsWithIds.put(R.id.string_two, 12);
        sViewsWithIds.put(R.id.layout_views2, 13);
        sViewsWithIds.put(R.id.tv_current_details, 14);
        sViewsWithIds.put(R.id.tv_next_check, 15);
        sViewsWithIds.put(R.id.tv_next_payment, 16);
        sViewsWithIds.put(R.id.tv_next_check_date, 17);
        sViewsWithIds.put(R.id.tv_next_payment_date, 18);
        sViewsWithIds.put(R.id.tv_update_details, 19);
        sViewsWithIds.put(R.id.spinner_frame, 20);
        sViewsWithIds.put(R.id.dropdown, 21);
        sViewsWithIds.put(R.id.btn_submit, 22);
    }

    public ActivityChangeMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots: the root plus the 22 ids above. For example, R.id.btn_submit
        // maps to 22, so bindings[22] becomes btnSubmit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityChangeMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot numbers. For example,
        // tvNextCheckDate receives bindings[17] while the next argument, tvNextPayment, receives
        // bindings[16]. Any change to the slot map must keep these indices in step.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.Spinner) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // The root's tag is cleared, and then setRootTag stores this binding on the root so that a
        // later lookup for that view finds this instance.
        this.layoutBase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only defined flag. requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this returns false and nothing is marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
