// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served): a loaded feedback form, a
// fragment that is its own form client. It asks for a rating and a comment; sending keeps the answer
// (Usabilla.sentFeedback) and tells the host, as the SDK does, with the "com.usabilla.closeForm" local broadcast
// carrying the FeedbackResult.
package com.usabilla.sdk.ubform.sdk.form

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.sdk.entity.FeedbackResult

class FeedbackFormFragment : Fragment(), FormClient {

    override val fragment: Fragment get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val rating = RatingBar(context).apply { numStars = 5; stepSize = 1f; tag = "rating" }
        val comment = EditText(context).apply { hint = "Your comment"; tag = "comment" }
        val send = Button(context).apply { text = "Send"; tag = "send" }
        send.setOnClickListener {
            val stars = rating.rating.toInt()
            if (stars == 0) {
                comment.error = "Choose a rating"
                return@setOnClickListener
            }
            Usabilla.sentFeedback += Usabilla.Feedback(requireArguments().getString(FORM_ID).orEmpty(), stars, comment.text.toString())
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("com.usabilla.closeForm").putExtra("feedbackResult", FeedbackResult(stars, 0, true))
            )
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "How do you like the app?" })
            addView(rating, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(comment)
            addView(send)
        }
    }

    companion object {
        private const val FORM_ID = "formId"

        fun newInstance(formId: String) = FeedbackFormFragment().apply { arguments = Bundle().apply { putString(FORM_ID, formId) } }
    }
}
