/*
 * Base RxJava observer for API calls. It ties each subscription to the caller's
 * CompositeDisposable and hides the caller's loading indicator when the stream completes or fails.
 * Subclasses supply onNext. onError also reacts to the HTTP code Global.CODE_CANCELLED by opening
 * UserCancelledActivity with no transition and marking the stored user's step as cancelled.
 */
package com.taldavia.themethod.network;

import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.base.BaseView;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.utils.Global;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class APIsCallbackWrapper<T> implements Observer<T> {
  private CompositeDisposable compositeDisposable;
  private BaseView view;

  public APIsCallbackWrapper(BaseView view, CompositeDisposable compositeDisposable) {
    this.view = view;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Registering the Disposable lets the owner cancel the call by disposing or clearing its
    // composite.
    compositeDisposable.add(d);
  }

  @Override
  public void onComplete() {
    view.hideLoading();
  }

  @Override
  public void onError(Throwable e) {
    if (e instanceof HttpException) {
      int code = ((HttpException) e).response().code();
      if(code == Global.CODE_CANCELLED) {
        // A fragment starts the screen from its hosting activity; a view that is neither an
        // activity nor a fragment gets no redirect, only the step update below.
        if (view instanceof BaseActivity) {
          UserCancelledActivity.actionStart((BaseActivity) view);
          ((BaseActivity) view).overridePendingTransition(0, 0);
        } else if (view instanceof BaseFragment) {
          UserCancelledActivity.actionStart(((BaseFragment) view).getActivity());
          ((BaseFragment) view).getParentActivity().overridePendingTransition(0, 0);
        }
        // The stored user, if there is one, is saved back with the cancel step; with no user only
        // the screen change happens.
        User user = Global.getUser();
        if(user != null) {
          user.setCurrent_step(Global.USER_STEP_CANCEL);
          Global.setUser(user);
        }
      }
    }
    view.hideLoading();
  }
}
