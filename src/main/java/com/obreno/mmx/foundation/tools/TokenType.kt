/*
 * Models the kinds of token as a sealed hierarchy, each with a fixed name. Singletons cover the
 * plain kinds, while data classes carry an FCAApiKey or an external value. The companion rebuilds
 * every subclass by reflection to list the tokens or look one up.
 */
package com.obreno.mmx.foundation.tools

sealed class TokenType(val name: String) {
    override fun toString(): String {
        return name
    }

    object OTPToken : TokenType("OTPToken")
    object CVSToken : TokenType("CVSToken")
    data class AWSToken(val type: FCAApiKey? = FCAApiKey.NONE) : TokenType("AWSToken")
    data class NotConnectedAWSToken(val type: FCAApiKey? = FCAApiKey.NONE): TokenType("NotConnectedAWSToken")
    object CEATokenV1 : TokenType("CEATokenV1")
    object CEATokenV2 : TokenType("CEATokenV2")
    object RCZToken : TokenType("RCZToken")
    object IDToken : TokenType("IDToken")
    object CustomerID : TokenType("CustomerID")
    data class External(val value: String = "") : TokenType("External")
    object None : TokenType("None")

    companion object {
        // Case-insensitive lookup by name over all sealed subclasses; falls back to None
        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun valueOf(value: String): TokenType {
            // Objects give their single instance. The data classes give every parameter a default,
            // so Kotlin adds a no-argument constructor that newInstance calls, for example
            // AWSToken(type = NONE).
            val instances = TokenType::class.sealedSubclasses.map { it.objectInstance ?: it.java.newInstance() }
            // Only names are compared, so valueOf("awstoken") yields the default AWSToken with
            // type NONE, never one that carries a key.
            return instances.firstOrNull { it.name.equals(value, true) }
                ?: None
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun values(): Array<TokenType> {
            val instances = TokenType::class.sealedSubclasses.map { it.objectInstance ?: it.java.newInstance() }
            return instances.toTypedArray()
        }
    }
}
