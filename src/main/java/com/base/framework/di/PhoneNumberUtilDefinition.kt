/*
 * Returns libphonenumber's shared PhoneNumberUtil singleton instead of constructing a new one.
 */
package com.base.framework.di

import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.koin.core.definition.Definition

val PhoneNumberUtilDefinition: Definition<PhoneNumberUtil> =
    { PhoneNumberUtil.getInstance() }
