/*
 * Shows the outcome of a send-to-nav request from an integer error code passed in the intent. A
 * code of 0 or a missing extra means success: the success texts and icon are shown and the retry
 * button is hidden. Three known codes map to dedicated messages, and any other code is looked up
 * as a string resource by name. Retry returns RESULT_OK to the caller; OK just closes.
 */
package com.peldeto.mym.activity.send2nav

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.base.utils.UIUtils
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getDefaultScope

class SendToNavStatusActivity : AppCompatActivity() {
    /**
     * Resolved from the Koin default scope only on first use, which happens only for unlisted
     * error codes.
     */
    private val uiUtils: UIUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDefaultScope().get<UIUtils>() }

    companion object {
        const val ERROR_SEND_TO_NAV_PREFIX = "CEA_ErrorNavigation_"
        const val EXTRA_CODE_ERROR = "EXTRA_CODE_ERROR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_to_nav_status)

        val intent = intent
        val errorCode = intent.getIntExtra(EXTRA_CODE_ERROR, 0)

        when {
            errorCode != 0 -> {
                findViewById<CustomTextView>(R.id.send2nav_status_title).text = this.getString(R.string.AssistanceCard_Form_ConfirmationPage_Fail_Title)
                var errorMessage: String? = ""
                if (errorCode == 2342) {
                    errorMessage = this.getString(R.string.Send2Nav_Navigation_NotParied)
                } else if (errorCode == 2201) {
                    errorMessage = this.getString(R.string.Send2Nav_ErrorNavigation_Timeout)
                } else if (errorCode == 2304) {
                    errorMessage = this.getString(R.string.Send2Nav_Error_VinMismatch)
                } else {
                    // The resource name is the prefix followed by the code, e.g. code 1234 looks
                    // up "CEA_ErrorNavigation_1234".
                    val errorMessageKey = ERROR_SEND_TO_NAV_PREFIX + errorCode
                    errorMessage = uiUtils.getStringResourceByName(errorMessageKey)
                }
                findViewById<CustomTextView>(R.id.send2nav_status_subtitle).text = errorMessage
            }
            else -> {
                findViewById<CustomTextView>(R.id.send2nav_status_title).text = this.getString(R.string.AssistanceCard_Form_ConfirmationPage_Title)
                findViewById<CustomTextView>(R.id.send2nav_status_subtitle).text = this.getString(R.string.Send2Nav_success)
                findViewById<CustomTextView>(R.id.send2nav_status_btn_retry).visibility = View.GONE
                findViewById<ImageView>(R.id.send2nav_status_icon).visibility = View.VISIBLE
            }

        }

        findViewById<CustomTextView>(R.id.send2nav_status_btn_retry).setOnClickListener { view ->
            setResult(RESULT_OK)
            finish()
        }

        findViewById<CustomTextView>(R.id.send2nav_status_btn_ok).setOnClickListener { view ->
            finish()
        }

    }
}
