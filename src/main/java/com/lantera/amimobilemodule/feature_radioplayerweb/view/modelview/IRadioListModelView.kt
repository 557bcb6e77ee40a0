package com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview

/**
 * Rows of the radio lists: headers and stations.
 */
sealed interface IRadioListModelView
