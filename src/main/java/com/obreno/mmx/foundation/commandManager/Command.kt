package com.obreno.mmx.foundation.commandManager

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.genericComponent.GenericComponentInterface
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.jsonadapters.CommandNameSerializer
import com.obreno.mmx.foundation.tools.jsonadapters.CommandStatusSerializer
import com.obreno.mmx.foundation.tools.jsonadapters.CommandTypeSerializer
import com.obreno.mmx.foundation.tools.jsonadapters.Exclude
import com.obreno.mmx.foundation.extensions.ISOZonedDateTimeTypeAdapter
import java.time.ZonedDateTime
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * One call of a component API. A component registers one command per API name and action with
 * CommandManager.fillCommandMapper; every call then runs on a copy of it that carries the call's
 * transaction id, parameters and caller callback.
 *
 * A subclass does its work in [execute], reports its outcome with [success] or [failure], and
 * calls the completion callback once. The caller receives [toMap]: transactionId, name, type,
 * parameters, status, result and error.
 */
open class Command() : Cloneable {

    /** Identifies this call; returned to the caller of get/set/subscribe/unsubscribe. */
    var transactionId: String = UUID.randomUUID().toString()

    var name: CommandName? = null

    var type: CommandType? = null

    var parameters: Map<String, Any>? = null

    var status: CommandStatus = CommandStatus.SENDING

    var result: Map<String, Any?>? = null

    var error: Map<String, Any?>? = null

    /** The component running this call; held weakly so a command never keeps it alive. */
    @Exclude
    var componentReference: WeakReference<GenericComponentInterface>? = null

    /** The caller's callback, called with [toMap] once the call ends and on each later result. */
    @Exclude
    var callback: ((Map<String, Any?>) -> Unit)? = null

    constructor(name: CommandName?, type: CommandType?, parameters: Map<String, Any>?) : this() {
        this.name = name
        this.type = type
        this.parameters = parameters
    }

    /** Same as [transactionId]. */
    val id: String
        get() = transactionId

    /**
     * Sets up this command for a call and returns it. [result] is the result it starts with.
     */
    fun init(
        name: CommandName?,
        type: CommandType?,
        parameters: Map<String, Any>?,
        result: Map<String, Any?>?
    ): Command {
        this.name = name
        this.type = type
        this.parameters = parameters
        this.result = result
        this.error = null
        this.status = CommandStatus.SENDING
        return this
    }

    /**
     * Does the work of the command. Implementations report through [success] or [failure] and
     * then call [callback] exactly once. The base command only succeeds.
     */
    open suspend fun execute(callback: () -> Unit) {
        success()
        callback()
    }

    /**
     * Delivers the current state to the caller's callback, e.g. each time a subscription gets a
     * result or an error.
     */
    fun execute() {
        PIMSLogger.v("transactionId: $transactionId, status: $status")
        callback?.invoke(toMap())
    }

    fun success(result: Map<String, Any?>? = null) {
        this.status = CommandStatus.SUCCEEDED
        this.result = result
        this.error = null
    }

    fun failure(error: Map<String, Any?>?) {
        this.status = CommandStatus.FAILED
        this.result = null
        this.error = error
    }

    /**
     * A copy of this command for one call: same collaborators, new transaction id, no outcome.
     */
    fun copyForCall(): Command = (clone() as Command).also { copy ->
        copy.transactionId = UUID.randomUUID().toString()
        copy.status = CommandStatus.SENDING
        copy.result = null
        copy.error = null
        copy.callback = null
    }

    public override fun clone(): Any = super.clone()

    /**
     * The command as the caller sees it. Only the fields declared here are written (subclass
     * collaborators and [Exclude] fields are left out); names, types and statuses are written
     * as text and absent values are omitted.
     */
    fun toMap(): Map<String, Any> {
        val json = gson.toJson(this)
        return gson.fromJson(json, mapType) ?: emptyMap()
    }

    override fun toString(): String =
        "Command(transactionId=$transactionId, name=$name, type=$type, status=$status, parameters=$parameters, result=$result, error=$error)"

    private companion object {
        val mapType = object : TypeToken<Map<String, Any>>() {}.type

        val gson = GsonBuilder()
            .registerTypeAdapter(CommandName::class.java, CommandNameSerializer())
            .registerTypeHierarchyAdapter(CommandType::class.java, CommandTypeSerializer())
            .registerTypeAdapter(CommandStatus::class.java, CommandStatusSerializer())
            .registerTypeAdapter(ZonedDateTime::class.java, ISOZonedDateTimeTypeAdapter())
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean =
                    f.getAnnotation(Exclude::class.java) != null || f.declaringClass != Command::class.java

                override fun shouldSkipClass(clazz: Class<*>): Boolean = false
            })
            .create()
    }
}
