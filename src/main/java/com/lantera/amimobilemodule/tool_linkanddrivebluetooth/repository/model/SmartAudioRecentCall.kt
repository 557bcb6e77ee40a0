/*
 * One recent-call entry, normally built from raw fields by from(), which converts the byte code to
 * a call type, the letter to a number category and the date string to a timestamp.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

data class SmartAudioRecentCall(
    val objectID: String,
    val callType: SmartAudioCallType,
    val name: String?,
    val surname: String?,
    val date: SmartAudioRecentCallTimestamp?,
    val number: SmartAudioPhoneNumber
) {
    companion object {
        /**
         * Empty name or surname strings are stored as null so callers test for absence rather than
         * blankness; an unknown call code such as 7 becomes MISSING.
         */
        fun from(
            objectID: String,
            callType: UByte,
            name: String,
            surname: String,
            date: String,
            numberType: Char,
            number: String
        ) = SmartAudioRecentCall(
            objectID,
            SmartAudioCallType.getCallType(callType.toInt()),
            if (name.isEmpty()) null else name,
            if (surname.isEmpty()) null else surname,
            SmartAudioRecentCallTimestamp.from(date),
            SmartAudioPhoneNumber(SmartAudioNumberType.getNumberType(numberType), number)
        )
    }
}
