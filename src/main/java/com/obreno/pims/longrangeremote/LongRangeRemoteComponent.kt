package com.obreno.pims.longrangeremote

/**
 * File-private, so other files can declare their own TAG without a clash.
 */
private const val TAG = "MQTTComponent"
