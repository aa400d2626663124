/*
 * Lets JavaScript in a web view call the hosting activity through one entry point that dispatches
 * on a method name; only "back" is acted on, which closes the activity with an OK result.
 */
package com.taldavia.themethod.service

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.taldavia.themethod.base.BaseActivity
import com.taldavia.themethod.utils.LogUtil

class WebJsCallback(private val activity: BaseActivity) {

    private var mActivity: BaseActivity? = activity

    @JavascriptInterface
    fun invoke_native(method: String, params: Array<String>) {
        LogUtil.d("webView ", "method=$method;params=${params.size}")
        if (!TextUtils.isEmpty(method)) {
            when (method) {
                "back" -> {
                    LogUtil.d("webView ", "call back method!")
                    val intent = Intent()
                    // The result is set before finish so that the launching activity receives
                    // RESULT_OK with an empty intent.
                    mActivity?.setResult(Activity.RESULT_OK, intent)
                    mActivity?.finish()
                }
            }
        }
    }
}
