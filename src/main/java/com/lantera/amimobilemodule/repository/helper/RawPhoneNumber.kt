/*
 * Pairs a phone number string with a type decoded from the integer read from the Phone.TYPE column
 * by ContactsCursorHelper.getPhoneNumber. Codes 0 to 20 map onto named constants.
 */
package com.lantera.amimobilemodule.repository.helper

/**
 * Basic phone number data
 */
internal class RawPhoneNumber(
    val number: String,
    val type: Type
) {
    /**
     * The order of the constants follows the codes in their comments. Because from maps each code
     * explicitly, reordering the constants would not change decoding.
     */
    enum class Type {
        CUSTOM /*0*/,
        HOME /*1*/,
        MOBILE /*2*/,
        WORK /*3*/,
        FAX_WORK /*4*/,
        FAX_HOME /*5*/,
        PAGER /*6*/,
        OTHER /*7*/,
        CALLBACK /*8*/,
        CAR /*9*/,
        COMPANY_MAIN /*10*/,
        ISDN /*11*/,
        MAIN /*12*/,
        OTHER_FAX /*13*/,
        RADIO /*14*/,
        TELEX /*15*/,
        TTY_TDD /*16*/,
        WORK_MOBILE /*17*/,
        WORK_PAGER /*18*/,
        ASSISTANT /*19*/,
        MMS /*20*/,
        UNKNOWN;

        companion object {
            /**
             * Any code outside 0..20, including a negative one, yields UNKNOWN. UNKNOWN has no
             * code of its own, so it is never produced from a valid type.
             */
            fun from(value: Int): Type =
                when(value) {
                    0 -> CUSTOM
                    1 -> HOME
                    2 -> MOBILE
                    3 -> WORK
                    4 -> FAX_WORK
                    5 -> FAX_HOME
                    6 -> PAGER
                    7 -> OTHER
                    8 -> CALLBACK
                    9 -> CAR
                    10 -> COMPANY_MAIN
                    11 -> ISDN
                    12 -> MAIN
                    13 -> OTHER_FAX
                    14 -> RADIO
                    15 -> TELEX
                    16 -> TTY_TDD
                    17 -> WORK_MOBILE
                    18 -> WORK_PAGER
                    19 -> ASSISTANT
                    20 -> MMS
                    else -> UNKNOWN
                }
        }
    }
}
