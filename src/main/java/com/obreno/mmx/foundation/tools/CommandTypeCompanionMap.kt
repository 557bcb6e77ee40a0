package com.obreno.mmx.foundation.tools

/** Mapping CommandTypeNestedClassMapper on all CommandType's nested classes.
 *
 * Sequences allow lazy evaluation but provide functions to map and filter elements. */
internal object CommandTypeCompanionMap : () -> Sequence<CommandType> {
    /**
     * Nested classes the mapper does not turn into a CommandType are dropped; nothing is evaluated
     * until consumed.
     */
    override fun invoke() = CommandType::class.nestedClasses
            .asSequence()
            .map(CommandTypeNestedClassMapper)
            .filterIsInstance<CommandType>()
}
