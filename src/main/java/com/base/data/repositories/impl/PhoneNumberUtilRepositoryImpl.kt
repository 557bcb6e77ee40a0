package com.base.data.repositories.impl

import com.base.domain.repository.PhoneNumberUtilRepository
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberUtilRepositoryImpl(private val phoneNumberUtil: PhoneNumberUtil) : PhoneNumberUtilRepository {
    /**
     * Returns the dialling code as text. It returns "" for a null or empty country, or for a
     * region libphonenumber does not know (it answers 0). For example, "fr" is upper-cased to
     * "FR", giving "33".
     */
    override fun getCountryCodeForRegion(country: String?): String {
        if (country.isNullOrEmpty()) return ""
        val code = phoneNumberUtil.getCountryCodeForRegion(country.uppercase())
        return if (code == 0) "" else code.toString()
    }
}
