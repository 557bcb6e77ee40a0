package com.obreno.mmx.pushnotification.model

/**
 * Class represents status of a PIMS callback.
 */
enum class Status {
    /**
     * Having no value field, each status is identified only by its constant name.
     */
    Running,
    Paused,
    Failed,
    Unknown
}
