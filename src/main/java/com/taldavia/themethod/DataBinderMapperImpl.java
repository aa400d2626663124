/*
 * Turns an inflated data-binding layout into its typed binding object. LAYOUT_TAGS is the one
 * table of known layouts. getDataBinder uses it to reject unknown ids and to check the root's tag
 * before building the matching BindingImpl, and getLayoutId reads it in reverse to go from a tag
 * back to a layout id. A new layout needs both a table entry and its own branch in getDataBinder.
 */
package com.taldavia.themethod;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldavia.themethod.databinding.ActivityCancelMembershipBindingImpl;
import com.taldavia.themethod.databinding.ActivityChangeCoachBindingImpl;
import com.taldavia.themethod.databinding.ActivityChangeMembershipBindingImpl;
import com.taldavia.themethod.databinding.ActivityPauseMembershipBindingImpl;
import com.taldavia.themethod.databinding.ActivityUpdateMembershipBindingImpl;
import com.taldavia.themethod.databinding.ItemButtonMembershipBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each data-binding layout to its binding class. A layout's root carries the tag
 * "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is the layout resource id and value is the tag its root view must carry. The static block
   * fills it once, before any lookup can run.
   */
  private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

  static {
    LAYOUT_TAGS.put(R.layout.activity_cancel_membership, "layout/activity_cancel_membership_0");
    LAYOUT_TAGS.put(R.layout.activity_change_coach, "layout/activity_change_coach_0");
    LAYOUT_TAGS.put(R.layout.activity_change_membership, "layout/activity_change_membership_0");
    LAYOUT_TAGS.put(R.layout.activity_pause_membership, "layout/activity_pause_membership_0");
    LAYOUT_TAGS.put(R.layout.activity_update_membership, "layout/activity_update_membership_0");
    LAYOUT_TAGS.put(R.layout.item_button_membership, "layout/item_button_membership_0");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null means the id is not a data-binding layout of this module, so null is returned instead
    // of an exception.
    String expected = LAYOUT_TAGS.get(layoutId);
    if (expected == null) {
      return null;
    }
    // A root whose tag differs fails here before any binding is built, and so does a root with no
    // tag at all.
    if (!expected.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.activity_cancel_membership) {
      return new ActivityCancelMembershipBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_change_coach) {
      return new ActivityChangeCoachBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_change_membership) {
      return new ActivityChangeMembershipBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_pause_membership) {
      return new ActivityPauseMembershipBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_update_membership) {
      return new ActivityUpdateMembershipBindingImpl(component, view);
    }
    // Reached only for item_button_membership: the table check lets exactly six ids through, and
    // the five branches above take the other five.
    return new ItemButtonMembershipBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so every id gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Linear search by value. An unknown tag gives a negative index and so the layout id 0.
    int index = LAYOUT_TAGS.indexOfValue(tag);
    return index < 0 ? 0 : LAYOUT_TAGS.keyAt(index);
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>();
  }
}
