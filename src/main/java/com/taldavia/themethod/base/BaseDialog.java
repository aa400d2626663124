package com.taldavia.themethod.base;

import android.app.DialogFragment;

/**
 * Base of the app's small dialogs. They are shown with the platform FragmentManager from
 * getFragmentManager().
 */
public abstract class BaseDialog extends DialogFragment {
}
