/*
 * Wraps a command name string, built either from one validated string or by joining framework,
 * service and method with dots. Instances compare by that name alone.
 */
package com.obreno.mmx.foundation.tools

import com.obreno.mmx.foundation.tools.Constants.PIMS
import com.obreno.mmx.foundation.tools.Constants.UNKNOWN

open class CommandName {
    var name: String?
        private set

    var framework: String? = null
        private set

    var service: String? = null
        private set

    var method: String? = null
        private set

    constructor(name: String) {
        // Invalid input becomes unknown, and framework, service and method stay null in this
        // constructor.
        this.name = if (DataValidation.isCommandNameValid(name)) name else UNKNOWN
    }

    constructor(service: String, method: String) {
        framework = PIMS
        this.service = service
        this.method = method
        name = "$PIMS.$service.$method"
    }

    constructor(framework: String?, service: String?, method: String?) {
        this.framework = framework
        this.service = service
        this.method = method
        name = "$framework.$service.$method"
    }

    override fun toString(): String {
        return name!!
    }

    override fun equals(other: Any?): Boolean {
        // Only the name counts, so CommandName("pims.a.b") equals CommandName("a", "b") although
        // only the second has its parts set.
        return other is CommandName && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
