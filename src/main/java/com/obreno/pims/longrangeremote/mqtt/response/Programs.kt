/*
 * Holds up to four Program entries from JSON keys program1 to program4; setters are private, and
 * any key missing from the input leaves its slot null.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.model.Program

class Programs {

    @SerializedName("program1")
    var program1: Program? = null
        private set

    @SerializedName("program2")
    var program2: Program? = null
        private set

    @SerializedName("program3")
    var program3: Program? = null
        private set

    @SerializedName("program4")
    var program4: Program? = null
        private set

}
