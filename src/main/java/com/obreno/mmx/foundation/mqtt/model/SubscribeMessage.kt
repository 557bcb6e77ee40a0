/*
 * Describes one subscription as parallel topic and QoS arrays, with QoS defaulting to a single 0.
 */
package com.obreno.mmx.foundation.mqtt.model

data class SubscribeMessage(var topic: Array<String>, val qos: IntArray = intArrayOf(0)) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of another class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as SubscribeMessage

        if (!topic.contentEquals(other.topic)) return false
        if (!qos.contentEquals(other.qos)) return false

        return true
    }

    /**
     * Builds the hash from the array contents, so two messages that equals treats as equal also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = topic.contentHashCode()
        result = 31 * result + qos.contentHashCode()
        return result
    }
}
