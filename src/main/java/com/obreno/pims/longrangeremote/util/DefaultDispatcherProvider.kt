/*
 * Takes every dispatcher method's default from DispatcherProvider, overriding none.
 */
package com.obreno.pims.longrangeremote.util

class DefaultDispatcherProvider : DispatcherProvider
