/*
 * Binds one logged API call to a list row: it colours the first text by the call's outcome, fills
 * both text views according to the row type, and opens a detail screen when the row is tapped.
 * Both views are looked up once, when the holder is created, and reused on every bind. On a tap,
 * the row's fields are copied into an ApiCall. That ApiCall is passed to DetailApiLogCallActivity
 * under EXTRA_API_CALL.
 */
package com.base.view.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.bouser.mym.bo.ApiCall
import com.peldeto.mym.R
import com.peldeto.mym.activity.debug.DetailApiLogCallActivity
import com.peldeto.mym.view.CustomTextView

class ApiCallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val dateApiCall = itemView.findViewById<CustomTextView>(R.ViewIds.date_api_call)
    private val durationApiCall = itemView.findViewById<CustomTextView>(R.ViewIds.duration_api_call)

    fun bind(apiResponse: ApiCallCellItem.ApiResponse) {
        //set color text
        when {
            // The order of these branches matters. A "WEB" method is always blue, whatever its
            // status. Otherwise the row is green only if the status is exactly "200" and the
            // response does not contain lowercase "error", since the check is case-sensitive. A
            // "200" response containing "error" is shown red.
            apiResponse.method == "WEB" -> dateApiCall?.setTextColor(
                itemView.context.getColor(R.color.bleu_3)
            )
            apiResponse.status == SUCCES_CODE && !apiResponse.response.contains(ERROR_TEXT) ->
                dateApiCall?.setTextColor(itemView.context.getColor(R.color.yellow_green))
            else -> dateApiCall?.setTextColor(itemView.context.getColor(R.color.dark_red))
        }

        when {
            // A type that is neither BY_SERVICE nor BY_DATE sets no text, so a recycled row keeps
            // the text from its previous bind.
            apiResponse.type == BY_SERVICE -> {
                // Each "à" in the date is replaced by "at". The duration is divided by 1000 and
                // followed by " s".
                dateApiCall?.text = apiResponse.date.replace(A_BOND, AT)
                this.durationApiCall?.text =
                    (apiResponse.duration / 1000).toString() + SEC
            }
            // In by-date rows the first view shows the URL without its query, and the date and
            // duration move into the second view. For example, a date "D à T" becomes "D at T(...
            // s)".
            apiResponse.type == BY_DATE -> {
                dateApiCall?.text =
                    getUrlDisplayText(apiResponse.url)
                this.durationApiCall?.text =
                    apiResponse.date.replace(
                        A_BOND,
                        AT
                    ) + OPEN_PARENTHESIS + (apiResponse.duration / 1000).toString() + SEC + CLOSE_PARENTHESIS
            }
        }

        // The listener is set again on each bind so that it captures this bind's apiResponse
        // rather than the data of a recycled row.
        itemView?.setOnClickListener {
            val call = ApiCall(
                apiResponse.date,
                apiResponse.url,
                apiResponse.method,
                apiResponse.status,
                apiResponse.duration,
                apiResponse.header,
                apiResponse.response
            )
            launchDetailApiLogCall(itemView.context, call)
        }

    }

    /** The URL without its query string: the same service name the by-service sections show. */
    private fun getUrlDisplayText(url: String): String = url.substringBefore('?')

    private fun launchDetailApiLogCall(
        context: Context,
        apiCall: ApiCall
    ) {
        val detailActivityIntent = Intent(context, DetailApiLogCallActivity::class.java)
        // putExtra accepts this object, so ApiCall must be Parcelable or Serializable.
        detailActivityIntent.putExtra(EXTRA_API_CALL, apiCall)
        context.startActivity(detailActivityIntent)
    }

    companion object {
        const val BY_SERVICE = "byservice"
        const val BY_DATE = "bydate"
        const val AT = "at"
        const val A_BOND = "à"
        const val ERROR_TEXT = "error"
        const val SUCCES_CODE = "200"
        const val SEC = " s"
        const val OPEN_PARENTHESIS = "("
        const val CLOSE_PARENTHESIS = ")"
        const val EXTRA_API_CALL = "EXTRA_API_CALL"
    }
}
