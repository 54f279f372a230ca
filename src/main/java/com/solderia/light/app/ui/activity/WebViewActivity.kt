/*
 * Shows one web page, chosen by route extras, inside a WebView with a title bar, a loading
 * indicator and a failure view. onCreate injects the extras first, and then initWebView sets up
 * the page. It configures settings, installs the chrome and page clients, the download handler and
 * the JavaScript bridge, and starts the load. The page client switches between the loading,
 * content and failure views as the main frame starts, finishes or fails, and it raises a dialog on
 * SSL errors. File uploads go through one stored callback, which the chooser result, a failed
 * chooser launch or a newer upload request answers and clears. Back presses step through the web
 * history before the activity closes.
 */
package com.solderia.light.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.solderia.light.R
import com.solderia.light.app.utils.CustomerServiceHelper
import com.solderia.light.databinding.ActivityWebviewBinding
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.presentation.activity.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@Route(path = "/app/web")
class WebViewActivity : BaseActivity<ActivityWebviewBinding>(R.layout.activity_webview) {
    /**
     * The injector called in onCreate fills this from the intent extra of the same name, and the
     * title bar shows it.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    /**
     * This is the page to load; a null or empty value shows the failure view instead of loading.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Keeps the keyboard hidden at start and resizes the window around it, which matches the
        // keyboard mode set in initImmersionBar.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.webView.settings.apply {
            allowFileAccess = true
            // Fixed at 100 percent so that the system font-size setting does not rescale page
            // text.
            textZoom = 100
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            builtInZoomControls = true
            useWideViewPort = true
            setSupportMultipleWindows(false)
            domStorageEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            pluginState = WebSettings.PluginState.ON_DEMAND
            setMediaPlaybackRequiresUserGesture(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }

       window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Answers any earlier pending upload with null before storing the new callback, so the
            // earlier request still gets a reply. Returning true tells the WebView that the
            // activity will answer this request.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                this@WebViewActivity.filePathCallback = filePathCallback
                openFileChooser()
                return true
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.loadingView.setVisible(false)
            }

            // Every new load resets the screen to the loading state and hides the failure view,
            // which matters after a reload started from that view.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.loadingView.setVisible(true)
                binding.webView.setVisible(true)
                binding.viewLoadingFailed.root.setVisible(false)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures swap in the failure view; a failed image or script
                // leaves the page visible.
                if (request?.isForMainFrame == true) {
                    binding.loadingView.setVisible(false)
                    binding.webView.setVisible(false)
                    binding.viewLoadingFailed.root.setVisible(true)
                }
            }

            // Let the user decide whether to continue despite the SSL error
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                val alertDialog = AlertDialog.Builder(this@WebViewActivity)
                alertDialog.setMessage(R.string.bscl_ssl_error)
                alertDialog.setPositiveButton("continue", ProceedClickListener(handler))
                alertDialog.setNegativeButton("cancel", CancelClickListener(handler))
                alertDialog.create().show()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From API 23 the request-based overload above handles errors with its main-frame
                // check. This older callback therefore only changes views on earlier releases,
                // where it reports failures of the main page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                binding.loadingView.setVisible(false)
                binding.webView.setVisible(false)
                binding.viewLoadingFailed.root.setVisible(true)
            }
        }
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Downloads are not handled here; the URL is passed to an outside app that can view it,
        // and the other listener arguments are ignored.
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        binding.titleView.setTitle(title)
        // Exposes JsInterface to page scripts as the global object named android, so a script can
        // call android.fdUserAccountLoginOut().
        binding.webView.addJavascriptInterface(JsInterface(this@WebViewActivity), "android")
        // A null or empty url skips loading and shows the failure view, and in that case the
        // reload button gets no click handler.
        if (TextUtils.isEmpty(url)) {
            binding.loadingView.setVisible(false)
            binding.webView.setVisible(false)
            binding.viewLoadingFailed.root.setVisible(true)
        } else {
            binding.webView.loadUrl(url!!)
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, url)
            // Reload always loads the initial url again, not the page currently shown.
            binding.viewLoadingFailed.tvReload.setOnDebouncedClickListener {
                binding.webView.loadUrl(url!!)
                SensorsDataAutoTrackHelper.loadUrl2(binding.webView, url)
            }
        }
    }

    /**
     * Steps back one entry in the WebView history when there is one, and otherwise closes the
     * activity. Both the title-bar arrow and the system back key use it.
     */
    private fun goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun initBackButton() {
        val backButton = binding.titleView.ivBack
        backButton.setOnDebouncedClickListener {
            goBackOrFinish()
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.titleView.root)
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init()
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    /**
     * Holds the upload callback from onShowFileChooser until openFileChooser fails or
     * onActivityResult delivers the picked files. A null value means no upload is pending.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun openFileChooser() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            // Request code 0 is the value onActivityResult checks before routing the result back
            // to the page.
            startActivityForResult(Intent.createChooser(intent, "上传文件"), 0)
        } catch (e: Exception) {
            e.printStackTrace()
            // If no chooser can start, the page receives null so that its upload request ends.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            // parseResult turns the result into the URI array the page expects, or null when the
            // user cancels. The callback is then cleared so it is answered only once.
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initWebView, because initWebView reads title and url.
        ARouter.getInstance().inject(this)
        initBackButton()
        initImmersionBar()
        initWebView()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle to the WebView so that it pauses and resumes its page work along
        // with the activity.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }


    /**
     * Bridge object registered under the name android. Page scripts can call each method marked
     * JavascriptInterface, and those calls arrive on a WebView background thread, not the main
     * thread.
     */
    class JsInterface(private val context: Context) {
        @JavascriptInterface
        fun fdUserAccountLoginOut() {
            // A page call to fdUserAccountLoginOut opens the online customer service screen, using
            // the activity as its context.
            CustomerServiceHelper.openOnlineService(context)
        }

        @JavascriptInterface
        fun fdCallMe(mobile: String) {
        }

        @JavascriptInterface
        fun fdEmailMe(mail: String) {
        }
    }
}
