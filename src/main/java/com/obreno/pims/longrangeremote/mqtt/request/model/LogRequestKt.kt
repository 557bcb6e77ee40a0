/*
 * Holds the platform name that LogRequest writes into ExchangeStatus.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model

const val OS = "android"
