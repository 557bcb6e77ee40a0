/*
 * Holds model-code substrings that CheckEligibilitiesRepo matches against Build.MODEL. A partial
 * match is enough, so a prefix covers longer model names.
 */
package com.obreno.pims.eligibilities.actions.repository

internal val eligibleDevices : List<String> = listOf(
    "SM-G991", "SM-G996", "SM-G998", "SM-G990",
    "SM-S908", "SM-S906", "SM-S901",
    "GB7N6",
    "G9S9B",
    "GLUOG",
    "G8VOU",
    "GVU6C",
    "GQML3",
    "GP4BC",
    "GE2AE",
)
