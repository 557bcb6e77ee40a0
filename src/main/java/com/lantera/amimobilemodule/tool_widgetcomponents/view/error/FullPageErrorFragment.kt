/*
 * Shows a full-screen error page with a logo toolbar, a description that may hold HTML links, and
 * a single action button, all configured from the arguments that newInstance packs. Pressing the
 * button first posts an empty fragment result under the optional request key, then applies the
 * dismiss mode: none, finish the activity, or go back. The system back press reads the same mode,
 * but treats every mode except finish as a normal back. Link taps in the description go to an
 * optional parcelable LinkInterceptor carried in the arguments.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.error

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentOnboardingErrorBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setLinkClickListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setTextWithHtmlCheck
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule

class FullPageErrorFragment :
    ABaseFragment(R.layout.fragment_onboarding_error) {

    private val binding by viewBinding(FragmentOnboardingErrorBinding::bind)

    /**
     * Read lazily on first access, which happens in onViewCreated; the empty-string default
     * applies only when the key is absent or null.
     */
    private val errorButtonLabel by lazy {
        requireArguments().getString(BUNDLE_ERROR_BUTTON_LABEL, "")
    }
    private val errorDescriptionLabel by lazy {
        requireArguments().getString(BUNDLE_ERROR_DESCRIPTION_LABEL, "")
    }

    /**
     * Null when newInstance got no interceptor, in which case link taps are not handled here.
     */
    private val linkInterceptor by lazy {
        requireArguments().getParcelable<LinkInterceptor>(BUNDLE_BTN_LINK_INTERCEPTOR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press finishes the activity in finish mode, otherwise falls through to the default back handling
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling this callback first keeps the onBackPressed call below from
                    // dispatching back into it again.
                    isEnabled = false
                    // A missing mode, none or back all fall to the else branch, so with
                    // BTN_DISMISS_MODE_NONE the back press still navigates back.
                    if (requireArguments().getString(BUNDLE_BTN_DISMISS_MODE) == BTN_DISMISS_MODE_FINISH) {
                        requireActivity().finish()
                    } else {
                        requireActivity().onBackPressed()
                    }
                }
            },
        )

        binding.run {
            toolbarView.setLeftModule(module = EmptyToolbarModule())
            toolbarView.setCenterModule(module = LogoToolbarModule())

            errorDescription.setTextWithHtmlCheck(errorDescriptionLabel)
            // The fragment and the tapped URL are handed to the interceptor, so a subclass can act
            // on the fragment, such as navigating from it.
            errorDescription.setLinkClickListener { url ->
                linkInterceptor?.onLinkClick(this@FullPageErrorFragment, url).safe()
            }

            errorButton.text = errorButtonLabel
            errorButton.setOnClickListener participate@{
                // The result is posted before any dismissal so that a listener for this key is
                // notified even when the activity is finished next; the empty bundle means the key
                // alone carries the signal.
                requireArguments().getString(BUNDLE_REQUEST_KEY)
                    ?.let { setFragmentResult(it, bundleOf()) }
                // Any mode string other than the three constants, or no mode, leaves the page open
                // after the click.
                requireArguments().getString(BUNDLE_BTN_DISMISS_MODE)?.let { mode ->
                    when (mode) {
                        BTN_DISMISS_MODE_NONE -> return@participate
                        BTN_DISMISS_MODE_FINISH -> return@participate requireActivity().finish()
                        BTN_DISMISS_MODE_BACK -> return@participate requireActivity().onBackPressed()
                    }
                }
            }

        }


    }

    /**
     * Subclasses override onLinkClick; the parcel holds one int that is written and then read back
     * and discarded, so no interceptor state crosses the parcel.
     */
    open class LinkInterceptor() : Parcelable {
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        open fun onLinkClick(fragment: FullPageErrorFragment, link: String): Boolean {
            return false
        }

        /**
         * createFromParcel builds a plain LinkInterceptor whatever subclass was written, so
         * onLinkClick then returns false.
         */
        companion object CREATOR : Parcelable.Creator<LinkInterceptor> {
            override fun createFromParcel(parcel: Parcel): LinkInterceptor {
                return LinkInterceptor(parcel)
            }

            override fun newArray(size: Int): Array<LinkInterceptor?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Private, so the arguments are meant to be built only through newInstance.
         */
        private const val BUNDLE_REQUEST_KEY = "bundle_request_key"
        private const val BUNDLE_ERROR_DESCRIPTION_LABEL = "bundle_error_description_label"
        private const val BUNDLE_ERROR_BUTTON_LABEL = "bundle_error_button_label"
        private const val BUNDLE_BTN_DISMISS_MODE = "bundle_btn_dismiss_mode"
        private const val BUNDLE_BTN_LINK_INTERCEPTOR = "bundle_btn_link_interceptor"

        const val BTN_DISMISS_MODE_BACK = "dismiss_mode_back"
        const val BTN_DISMISS_MODE_FINISH = "dismiss_mode_finish"
        const val BTN_DISMISS_MODE_NONE = "dismiss_mode_none"
        const val TAG = "FullPageErrorFragment"

        /**
         * A null requestKey makes the button skip the fragment result, and dismissMode defaults to
         * going back.
         */
        fun newInstance(
            requestKey: String?,
            errorDescriptionLabel: String,
            errorButtonLabel: String,
            dismissMode: String = BTN_DISMISS_MODE_BACK,
            linkInterceptor: LinkInterceptor? = null,
        ) = FullPageErrorFragment().apply {
            arguments = bundleOf(
                BUNDLE_REQUEST_KEY to requestKey,
                BUNDLE_ERROR_DESCRIPTION_LABEL to errorDescriptionLabel,
                BUNDLE_ERROR_BUTTON_LABEL to errorButtonLabel,
                BUNDLE_BTN_DISMISS_MODE to dismissMode,
                BUNDLE_BTN_LINK_INTERCEPTOR to linkInterceptor,
            )
        }

    }

}
