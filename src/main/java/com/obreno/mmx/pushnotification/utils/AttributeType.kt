package com.obreno.mmx.pushnotification.utils

/**
 * The enumeration class that helps to detect from which place the attribute has been obtained.
 */
enum class AttributeType {
    /**
     * Records where an attribute came from: the header, the body or the query.
     */
    Header,
    Body,
    Query,
}
