/*
 * Gives Gson the generic HashMap<String, String> type to deserialize string-to-string maps.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class CarDataTypeToken: TypeToken<HashMap<String, String>>()
