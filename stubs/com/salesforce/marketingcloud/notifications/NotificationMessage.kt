// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): a push message, with the URL it opens if any.
package com.salesforce.marketingcloud.notifications

class NotificationMessage(private val url: String?, val alert: String?) {
    fun url(): String? = url
}
