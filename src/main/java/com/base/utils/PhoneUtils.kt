/*
 * Launches system intents for dialing, sharing, and composing email, and builds a diagnostic email
 * body. The Context given at construction starts the dial and email intents, so those set
 * FLAG_ACTIVITY_NEW_TASK. The share methods start from the passed Activity instead.
 */
package com.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.ShareCompat

import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R

import java.util.Locale

class PhoneUtils(private val context: Context) {

    /**
     * ACTION_DIAL only opens the dialer prefilled with the number; it does not place the call. An
     * empty number does nothing.
     */
    fun callNumber(phoneNumber: String) {
        if (phoneNumber.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_DIAL)
            // A bare number is prefixed, so 0123 becomes tel:0123, while tel:0123 is kept as is.
            intent.data = Uri.parse(if (phoneNumber.startsWith("tel:")) phoneNumber else "tel:$phoneNumber")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    fun shareFile(
        activity: Activity,
        subject: String,
        body: String?,
        fileURI: Uri?,
        mimeType: String
    ) {
        // The chooser intent receives the read grant, so the picked app can open the content Uri.
        val intent = ShareCompat.IntentBuilder
            .from(activity)
            .setType(mimeType)
            .setStream(fileURI)
            .setSubject(subject)
            .setText(body)
            .setChooserTitle(activity.getString(R.string.Common_Share))
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        activity.startActivity(intent)
    }

    fun shareFiles(
        activity: Activity,
        subject: String,
        body: String?,
        uriFiles: ArrayList<Uri>,
        mimeType: String
    ) {
        // Unlike shareFile, this starts ACTION_SEND_MULTIPLE directly without a chooser title.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriFiles)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    fun sendEmail(
        emailAddresses: Array<String>?,
        subject: String?,
        text: String?
    ) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"

        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Failures such as no app handling the intent are logged instead of thrown.
        try {
            context.startActivity(emailIntent)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not compose an email =>")
        }
    }

    /**
     * This uses the context parameter rather than the field. It yields lines such as Device model
     * :X, each ending in a newline.
     */
    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.N)
    fun buildEmailBody(context: Context): String {
        val sb = StringBuilder()
        sb.append("Application : ").append(context.getString(R.string.app_name)).append(", ").append("Version ")
        try {
            sb.append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package name leaves Version ? instead of failing.
            sb.append("?")
        }
        sb.append("\n")
        sb.append("Device model :" + Build.MODEL).append("\n")
        sb.append("Build version : " + Build.FINGERPRINT).append("\n")
        sb.append("Language : " + Locale.getDefault().getISO3Language() + "/" + Locale.getDefault().displayLanguage).append("\n")
        sb.append("Country : " + context.resources.configuration.locale.country).append("\n")
        return sb.toString()
    }

}
