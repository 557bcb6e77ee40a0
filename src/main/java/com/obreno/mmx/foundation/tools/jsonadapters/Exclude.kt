package com.obreno.mmx.foundation.tools.jsonadapters

/**
 * Marks a field that is never serialized, e.g. the collaborators a command holds, which
 * Command.toMap must leave out.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
