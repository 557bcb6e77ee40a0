package com.base.domain.repository

interface PhoneNumberUtilRepository {
    /** The calling code of a country ("33" for "FR"), "" when unknown. */
    fun getCountryCodeForRegion(country: String?): String
}
