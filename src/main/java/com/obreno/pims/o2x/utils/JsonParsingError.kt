/*
 * Signals a null frame in update; it extends Throwable, not Exception.
 */
package com.obreno.pims.o2x.utils

internal class JsonParsingError : Throwable()
