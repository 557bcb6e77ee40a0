/*
 * Shows a video's title and description and plays it in a WebView page whose URL is the embed base
 * plus the id of the VideoBO passed in the fragment arguments under VIDEO_KEY. The binding lives
 * from onCreateView to onDestroyView. onViewCreated fills the texts, sets up the WebView and loads
 * the page only on a fresh start, while onSaveInstanceState and onActivityCreated save and restore
 * the WebView's own state when the fragment is recreated. CustomChromeClient handles fullscreen
 * playback by laying the player's custom view over the activity's decor view, then putting back
 * the earlier UI flags and orientation when it is hidden.
 */
package com.peldeto.mym.activity.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.peldeto.bouser.mym.bo.VideoBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.activity.BaseFragment
import com.peldeto.mym.databinding.YoutubeWebviewLayoutBinding

class YoutubePlayerFragment : BaseFragment() {
    private var _binding: YoutubeWebviewLayoutBinding? = null
    private var videoBO: VideoBO? = null
    private var videoId = ""
    private val BASE_YOUTUBE_URL = "https://www.youtube.com/embed/"
    private val VIDEO_KEY = "VIDEO_KEY"
    /**
     * Throws if read before onCreateView or after onDestroyView, because it only unwraps _binding.
     */
    private val binding get() = requireNotNull(_binding)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        _binding = YoutubeWebviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the nullable field, so saving state after the view is gone does nothing instead of
        // throwing.
        _binding?.webviewPlayerView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is bound, configured or loaded, so the layout keeps its
        // defaults.
        if (arguments != null) {
            val videoBO = arguments?.getParcelable<VideoBO>(VIDEO_KEY)
            this.videoBO = videoBO
            if (videoBO != null) {
                binding.title.text = videoBO.title
                binding.description.text = videoBO.description
                videoId = videoBO.id
            } else {
                MyMLogger.e("videoBO is null")
            }
            binding.webviewPlayerView.webViewClient = WebViewClient()
            binding.webviewPlayerView.webChromeClient = CustomChromeClient()
            val settings = binding.webviewPlayerView.settings
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            // On recreation the page comes back through restoreState in onActivityCreated, so
            // loading here would replace the restored history.
            if (savedInstanceState == null) {
                binding.webviewPlayerView.loadUrl(BASE_YOUTUBE_URL + videoId)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) (binding.webviewPlayerView
            .restoreState(savedInstanceState))
    }

    private inner class CustomChromeClient() : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        /**
         * These hold the values that onHideCustomView puts back; the ?: 0 there covers a null
         * activity at show time.
         */
        private var mOriginalSystemUiVisibility: Int? = 0
        private var mOriginalOrientation: Int? = 0
        override fun onHideCustomView() {
            (activity?.window?.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            activity?.window?.decorView?.systemUiVisibility = mOriginalSystemUiVisibility ?: 0
            activity?.requestedOrientation = mOriginalOrientation ?: 0
            // Tells the WebView the fullscreen view is gone, then drops the callback so it is not
            // called again.
            mCustomViewCallback?.onCustomViewHidden()
            mCustomViewCallback = null
        }

        override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback?) {
            // A second show request while a custom view is up closes the current one and does not
            // display the new view.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = paramView
            mOriginalSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility
            mOriginalOrientation = activity?.requestedOrientation
            mCustomViewCallback = paramCustomViewCallback
            (activity?.window?.decorView as FrameLayout).addView(mCustomView,
                FrameLayout.LayoutParams(-1, -1))
            // 256 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity?.window?.decorView?.systemUiVisibility = 256
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree when the view is destroyed; binding must not be read after this.
        _binding = null
    }
}
