/*
 * Privacy levels: FULL and GEOLOCATION save destinations locally, while NONE sends them.
 */
package com.obreno.pims.sendtonav.enums

enum class Privacy { FULL, GEOLOCATION, NONE }
