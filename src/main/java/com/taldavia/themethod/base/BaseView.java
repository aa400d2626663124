/*
 * Busy-indicator contract that BaseActivity and BaseFragment both implement.
 */
package com.taldavia.themethod.base;

public interface BaseView {
    void showLoading();
    void hideLoading();
}
