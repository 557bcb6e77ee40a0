// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): the device registration, which the stand-in never makes.
package com.salesforce.marketingcloud.registration

class RegistrationManager {
    /** The push token the Marketing Cloud registered; none without a Marketing Cloud server. */
    val systemToken: String? = null
}
