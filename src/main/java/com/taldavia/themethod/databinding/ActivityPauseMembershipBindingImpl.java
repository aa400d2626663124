/*
 * Binds the view tree of activity_pause_membership, which has no variables. The public constructor
 * walks the inflated tree once and puts each id-bearing view into a 17-slot array. The private
 * constructor then casts those slots to their widget types and hands them to the base binding's
 * fields. The dirty flag and rebind methods only meet the ViewDataBinding contract:
 * executeBindings has nothing to set, so a rebind just clears the flag.
 */
package com.taldavia.themethod.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.taldavia.themethod.R;

public class ActivityPauseMembershipBindingImpl extends ActivityPauseMembershipBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, which has no id, so the ids start at 1.
     */
    /**
     * Slot 0 is the root layoutBase, so the ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. The 16 ids plus the root give the count
        // of 17 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.layout_views, 3);
        sViewsWithIds.put(R.id.bullet_one, 4);
        sViewsWithIds.put(R.id.staring_one, 5);
        sViewsWithIds.put(R.id.bullet_two, 6);
        sViewsWithIds.put(R.id.staring_two, 7);
        sViewsWithIds.put(R.id.bullet_three, 8);
        sViewsWithIds.put(R.id.staring_three, 9);
        sViewsWithIds.put(R.id.bullet_four, 10);
        sViewsWithIds.put(R.id.staring_four, 11);
        sViewsWithIds.put(R.id.layout_views2, 12);
        sViewsWithIds.put(R.id.tv_current_details, 13);
        sViewsWithIds.put(R.id.layout_selectable_calendar, 14);
        sViewsWithIds.put(R.id.calendar_view, 15);
        sViewsWithIds.put(R.id.btn_submit, 16);
    }

    public ActivityPauseMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first because its array is the other constructor's argument. Any slot
        // whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPauseMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach parameters by number, not by order. For example, btn_back is slot 2 but the
        // first view argument, so renumbering sViewsWithIds means changing these casts too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (com.test.mycalendar.MaterialCalendarView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tag that the mapper checked. setRootTag then tags the root with this
        // binding.
        this.layoutBase.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and schedules a rebind, so hasPendingBindings stays true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // With no variables, every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent across
        // threads.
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
