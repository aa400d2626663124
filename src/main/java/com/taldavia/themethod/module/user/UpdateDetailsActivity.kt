/*
 * Shows a web page from the app's host in a WebView, sending the stored user token and ID as
 * request headers and exposing WebJsCallback to the page's scripts. ClientWebViewClient keeps
 * navigation on that host and shows or hides the progress bar, and ClientWebChromeClient fills the
 * same bar and answers the page's file inputs. A file request runs in a fixed order:
 * onShowFileChooser stores the page's callback and accept type, requestMultiPermissions asks for
 * any missing camera or storage permission, openImageChooserActivity offers a file picker, camera
 * or video recorder, and onActivityResult hands the chosen URI back to the stored callback.
 */
@file:JvmName("UpdateDetailsActivityKt")

package com.taldavia.themethod.module.user

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.taldavia.themethod.R
import com.taldavia.themethod.base.BaseActivity
import com.taldavia.themethod.service.WebJsCallback
import com.taldavia.themethod.utils.Global
import com.taldavia.themethod.utils.LogUtil

import java.io.File
import java.util.ArrayList

/**
 * Request codes tell results apart: FILE_CHOOSER_RESULT_CODE is handled in onActivityResult and
 * REQUEST_CODE_PERMISSION in onRequestPermissionsResult, while any other code reaching
 * onActivityResult goes to the base class.
 */
const val FILE_CHOOSER_RESULT_CODE = 1005
const val REQUEST_PICK_PHOTO = 9
const val REQUEST_TAKE_PHOTO = 8
const val REQUEST_CODE_PERMISSION = 1001
const val REQUEST_CODE_CROP = 1002

/**
 * Implementing DownloadListener routes the WebView's downloads to onDownloadStart.
 */
class UpdateDetailsActivity : BaseActivity() , DownloadListener{

    private lateinit var progressBar: ProgressBar
    /**
     * URI the camera writes its photo to; it is set each time the chooser opens and is returned to
     * the page when the chooser result carries no data URI.
     */
    private var cameraFileUri: Uri? = null

    private lateinit var webView: WebView
    /**
     * Start page; its host is also written out in shouldOverrideUrlLoading, so the two must change
     * together or the start page itself would be blocked.
     */
    private var mUrl:String = "https://api.app.example/users/wizard/in_app_wizard"
    private var mAcceptType: String = "*/*"

    // upload different condition file
    var fileOnShowCB: ValueCallback<Array<Uri>>? = null
    // only upload one file
    private var uploadFile: ValueCallback<Array<Uri>>? = null

    /**
     * The layout must be set before findViewById, and both lateinit views must be bound before
     * initView reads them.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_details)

        setStatusBar()

        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progress_bar)

        initView()
    }

    /**
     * Needs Lollipop because setAcceptThirdPartyCookies exists only from that API level.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initView(){

        // These headers belong to the single loadUrl call below, so they go with the first request
        // only, not with pages the site opens later.
        val extraHeaders = mutableMapOf<String, String>()
        extraHeaders.put("X-USER-ACCESS-TOKEN", Global.getTOKEN())
        extraHeaders.put("X-USER-ID", Global.getID())

        // Cookies, including those from other hosts, are kept for this WebView.
        CookieManager.getInstance().run {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }

        // The listener lets the client close this screen through onEvent without holding the
        // activity type.
        webView.setWebViewClient(ClientWebViewClient(this, progressBar, object :EventListener{
            override fun onEvent() {
                finish()
            }
        }))

        var mWebSettings = webView.settings
        mWebSettings?.setUseWideViewPort(true)
        mWebSettings?.setLoadWithOverviewMode(true)
        // JavaScript must be on for the page's scripts and for the themethodJsAgent bridge to run.
        mWebSettings?.setJavaScriptEnabled(true)

        mWebSettings?.setAllowFileAccess(true)
        mWebSettings?.setAllowContentAccess(true)

        webView.setHorizontalScrollBarEnabled(false)    // set horizontal scroll bar
        webView.setVerticalScrollBarEnabled(true)       // set vertical scroll bar
        webView.setScrollbarFadingEnabled(false)        // fade scroll bar

        // add webview download listener
        webView.setDownloadListener(this)

        // add webchromeclient to add progressbar
        webView.setWebChromeClient(ClientWebChromeClient(progressBar))


        // loadUrl only starts the load; progress and errors arrive later in the two client
        // classes.
        webView.loadUrl(mUrl, extraHeaders)
        webView.requestFocus(View.FOCUS_DOWN)
        webView.requestFocus()

        // add JsToAndroidFunction
        webView.addJavascriptInterface(WebJsCallback(this), "themethodJsAgent")


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the WebView has history, Back goes to the previous page and the screen stays open;
        // otherwise the default handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The WebView must not be touched after destroy, so it runs last.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }


    /**
     * A nested, not inner, class: it cannot reach the activity's fields, so the context, bar and
     * listener all come in through the constructor.
     */
    private class ClientWebViewClient( context:Context, bar : ProgressBar, event:EventListener ): WebViewClient(){

        // using member var to set global value of progressbar
        var mContent : Context  = context;
        var progress = bar
        var listener = event

        /**
         * Older error callback for the main page; it only logs the description before default
         * handling.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            LogUtil.d("webView ", "onReceivedError: $description")
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * Per-request error callback, which can also fire for sub-resources; it logs the error and
         * URL and keeps default handling.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            LogUtil.d("webView ", "onReceivedError error: $error")
            LogUtil.d("webView ", "onReceivedError request: ${request?.url}")
            super.onReceivedError(view, request, error)
        }

        /**
         * Each page start shows the bar; ClientWebChromeClient fills it and onPageFinished hides
         * it.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progress.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Hides the shared bar once the page has finished loading.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onPageFinished(view: WebView?, url: String?) {
            progress.visibility = View.GONE
            if(null != view){
                val settings = view.settings
                if(null != settings){
                    settings.setJavaScriptEnabled(true);
                }
            }
            super.onPageFinished(view, url)
        }


        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            LogUtil.d("webView ", "in shouldOverrideKeyEvent ${event}")
            return super.shouldOverrideKeyEvent(view, event)
        }

        /**
         * Returning true stops the WebView from loading the URL, and nothing here opens it
         * elsewhere, so links off the app host simply do nothing.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            LogUtil.d("webView ", "shouldOverrideUrlLoading request url:${request?.url}")
            LogUtil.d("webView ", "shouldOverrideUrlLoading request is from main frame:${request?.isForMainFrame}")
            LogUtil.d("webView ", "shouldOverrideUrlLoading request is redirect:${request?.isRedirect}")
            LogUtil.d("webView ", "shouldOverrideUrlLoading request method:${request?.method}")
            LogUtil.d("webView ", "shouldOverrideUrlLoading request headers:${request?.requestHeaders}")

            var uri : Uri? = null
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                uri = request?.url
            }else{
                uri = Uri.parse(request?.toString())
            }
            LogUtil.d("webView ", "shouldOverrideUrlLoading uri:${uri?.toString()}")

            // only pages of the app host are loaded inside the web view
            val isAppHost = uri != null &&
                    "https".equals(uri.scheme, ignoreCase = true) &&
                    "api.app.example".equals(uri.host, ignoreCase = true) &&
                    uri.port == -1
            // Example: an https link to the app host with no port gives port -1, so this returns
            // false and the WebView loads it; the same host with ":8443", or any http link,
            // returns true and is dropped.
            return !isAppHost
        }

    }

    /**
     * Inner so it can set the activity's mAcceptType and fileOnShowCB and call
     * requestMultiPermissions.
     */
    inner class ClientWebChromeClient(progressBar: ProgressBar) : WebChromeClient(){
        var progress : ProgressBar = progressBar

        /**
         * newProgress runs from 0 to 100, matching the bar's default maximum of 100.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progress.progress = newProgress
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Alerts are only logged and then shown by the default handling.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            LogUtil.d("webView ", "in onJsAlert url: $url  . message: $message")
            return super.onJsAlert(view, url, message, result)
        }

        /**
         * Returning true tells the WebView the app will answer filePathCallback; the answer comes
         * later in onActivityResult.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            LogUtil.d("webView ", "in onShowFileChooser params: $fileChooserParams")
            // we retrieve the accept types from the fileChooserParams
            val acceptTypes = fileChooserParams?.getAcceptTypes()
            mAcceptType = if (acceptTypes?.size!! > 0) (if (acceptTypes[0].isNullOrBlank()) "*/*" else acceptTypes[0]) else "*/*"

            LogUtil.d("webView ", "in onShowFileChooser acceptTypes: $mAcceptType")
            // Replaces any earlier stored callback.
            fileOnShowCB = filePathCallback

            // check the permissions, then launch the file chooser activity
            requestMultiPermissions()
            return true
        }
    }

    /**
     * Translucency is cleared and system bar backgrounds are enabled because statusBarColor only
     * takes effect with both set.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(R.color.white)
    }

    /**
     * Builds one chooser that combines file picking of mAcceptType with photo and video capture.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun openImageChooserActivity(){
        val i = Intent(Intent.ACTION_GET_CONTENT)
        // To search specified accpet type files on phone or computer
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = mAcceptType

        // using camera to take photos.
        val takeImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Each photo goes to a fresh file under "method" on external storage, named by the current
        // millisecond with a ".JPEG" suffix.
        val imageStorageDir: File = Environment.getExternalStorageDirectory()
        val file = File(imageStorageDir.absolutePath + "/method/",
            System.currentTimeMillis().toString()+".JPEG")
        // A fresh name does not exist yet, so mkdir runs every time; when the folder is already
        // there, it does nothing.
        if (!file.exists()) {
            file.parentFile.mkdir()
        }
        // Shared through the app's FileProvider: a file:// URI may not leave the app.
        cameraFileUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        // With EXTRA_OUTPUT set, the camera writes the image to this URI and returns no data URI,
        // which is how onActivityResult tells a photo from a picked file.
        takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)

        // using camrecorder to record videos.
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

        // The GET_CONTENT targets are listed with the camera and video intents added as initial
        // entries; every choice returns under FILE_CHOOSER_RESULT_CODE.
        val extraIntent = Intent(Intent.ACTION_CHOOSER)
        // add all intents
        extraIntent.putExtra(Intent.EXTRA_INTENT, i)
        extraIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takeImageIntent, takeVideoIntent))
        startActivityForResult(extraIntent, FILE_CHOOSER_RESULT_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        LogUtil.d("webView ", "in onActivityResult ")

        when(requestCode){
            FILE_CHOOSER_RESULT_CODE -> {
                if(resultCode == Activity.RESULT_OK){
                    LogUtil.d("webView ", "in onActivityResult ok data: authority= ${data?.data?.authority} ," +
                            "flags = ${data?.flags} ")
                    // A result that carries a URI is a picked file or a recorded video, whatever its
                    // flags; one without is the camera's photo.
                    if(data?.data != null){
                        LogUtil.d("webView ", "in  ok data flag: ${data.flags} ")
                        var uri = Uri.parse("${data?.data?.scheme.toString()}:${data?.data?.encodedSchemeSpecificPart.toString()}")
                        LogUtil.d("webView ", "in file path : ${uri.toString()} ")
                        // The page expects an array, so the single URI is wrapped; clearing the
                        // field afterwards keeps a later result from reaching an answered
                        // callback.
                        fileOnShowCB?.onReceiveValue(arrayOf(uri!!))
                        fileOnShowCB = null

                    }else if(cameraFileUri != null){
                        LogUtil.d("webView ", "in camera path : ${cameraFileUri} ")
                        fileOnShowCB?.onReceiveValue(arrayOf(cameraFileUri!!))
                        fileOnShowCB = null
                    }
                }
                else if(resultCode == Activity.RESULT_CANCELED){
                    // A cancelled chooser discards the pending photo URI, so a later result cannot
                    // return it.
                    if(cameraFileUri != null){
                        cameraFileUri = null
                    }
                    // Answering with null tells the page no file was chosen, so its file input can
                    // be used again.
                    fileOnShowCB?.onReceiveValue((null))
                    fileOnShowCB = null
                    LogUtil.d("webView ", "in onActivityResult canceled data: ${data?.data?.toString()}")
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }


    }

    /**
     * Only the URL is used: the download is handed to an outside app through ACTION_VIEW, and a
     * null URL is ignored.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {

        LogUtil.d("webView ", "in onDownloadStart urr: ${url}")

        url?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    /**
     * Only missing permissions are requested: for example, if CAMERA is granted and both storage
     * permissions are not, a two-item request goes out; if none are missing, the chooser opens at
     * once.
     */
    private fun requestMultiPermissions(){
        val permissionsList = ArrayList<String>()

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            permissionsList.add(Manifest.permission.CAMERA)
        }

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }


        if(permissionsList.isNotEmpty()){
            ActivityCompat.requestPermissions(this,
                permissionsList.toTypedArray(),
                REQUEST_CODE_PERMISSION)
        }else{
            // have permissions
            LogUtil.d("webView ", "have permissions!")
            openImageChooserActivity()
        }
    }

    /**
     * Each granted result is logged, and the next step is the same whatever was granted.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode){
            REQUEST_CODE_PERMISSION -> {
                if(!grantResults.isEmpty()){
                    for(result in grantResults){
                        if(PackageManager.PERMISSION_GRANTED == result){
                            LogUtil.d("webView ", "have permissions result is granted: $result")
                        }
                    }
                }
                // the chooser is opened whether or not the permissions were granted
                openImageChooserActivity()
            }
            else -> {

            }
        }

    }
    
    /**
     * Asks a crop app for a square 200-by-200 JPEG written to outUri rather than returned in the
     * result intent.
     */
    private fun startPicCropActivity(uri: Uri, outUri: Uri) {
        //裁剪图片的Intent
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        //裁剪宽高比例，根据需要-可修改
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        //返回图片的宽高-可修改；截取图片实则输出上的显示高宽
        intent.putExtra("outputX", 200)
        intent.putExtra("outputY", 200)
        intent.putExtra("scale", true)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        // The crop result comes back as REQUEST_CODE_CROP, which the when in onActivityResult
        // passes to the base class.
        val capture = Intent.createChooser(intent, "Crop Picture")
        startActivityForResult(capture, REQUEST_CODE_CROP)
    }

    /**
     * Single-callback interface that ClientWebViewClient uses to reach the activity; here onEvent
     * is wired to finish.
     */
    interface EventListener {
        abstract fun onEvent()
    }
}
