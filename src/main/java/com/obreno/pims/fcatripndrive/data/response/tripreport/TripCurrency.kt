/*
 * Maps each currency to its display symbol and an optional selector label.
 */
package com.obreno.pims.fcatripndrive.data.response.tripreport

enum class TripCurrency(val symbol: String, val stringSelector: String? = null) {
    USD("$", "USD ($)"),
    CAD("$", "CAD ($)"),
    EURO("€", "EURO (€)"),
    GBP("£", "GBP (£)"),
    /**
     * From here on, stringSelector stays null; CNY and JPY share one symbol.
     */
    BRL("R$"),
    CNY("¥"),
    INR("₹"),
    KRW("₩"),
    JPY("¥"),
    AUD("A$")
}
