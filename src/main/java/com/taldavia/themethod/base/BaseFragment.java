/*
 * Base for fragments that keeps the host activity when it is a BaseActivity, forwards the spinner
 * and support mail to it, and disposes subscriptions on destroy. The forwarding methods work only
 * while the fragment is attached to a BaseActivity, because otherwise the stored host is null.
 */
package com.taldavia.themethod.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment implements BaseView {

    private BaseActivity parentActivity;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected Disposable disposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not extend BaseActivity leaves the field null.
        if (context instanceof BaseActivity) {
            this.parentActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        parentActivity = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    private void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (compositeDisposable.size() > 0 && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * This must only be called while attached to a BaseActivity, since it calls the stored host
     * without a check.
     */
    @Override
    public void showLoading() {
        getParentActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getParentActivity().hideLoading();
    }

    public BaseActivity getParentActivity() {
        return parentActivity;
    }

    public void sendMail(Context context,String subject){
        parentActivity.sendMail(context,subject);
    }
}
