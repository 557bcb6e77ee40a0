/*
 * Hands a PDF URL to the system DownloadManager, which saves it in the public Downloads folder
 * over Wi-Fi or mobile data, including metered and roaming links, and keeps a notification after
 * completion. enqueue returns at once, and its id is discarded, so progress is not tracked here.
 */
package com.base.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

class DownloadPdfUtils(private val context: Context) {

     fun downloadPdf(downloadUrl: String) {
         val request = DownloadManager.Request(Uri.parse(downloadUrl))
             .setMimeType("application/pdf")
             .setTitle(getFileNameFromUrl(downloadUrl))
             .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
             .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${getFileNameFromUrl(downloadUrl)}.pdf")
             .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
             .setRequiresCharging(false)
             .setAllowedOverMetered(true)
             .setAllowedOverRoaming(true)

         request.allowScanningByMediaScanner()

        val manager: DownloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        manager.enqueue(request)
    }
}
