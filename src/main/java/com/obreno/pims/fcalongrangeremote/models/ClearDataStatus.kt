/*
 * Declares an empty class with no properties or behavior.
 */
package com.obreno.pims.fcalongrangeremote.models

public class ClearDataStatus
