/*
 * Wraps a list of EndLocation points, compared by list equality.
 */
package com.obreno.pims.fcatripndrive.interactors.tripreport

data class EvMode(val locations: List<EndLocation>)
