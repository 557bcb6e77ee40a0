/*
 * Radio list row that pairs a Station with its favorite flag and shares IRadioListModelView with
 * header rows.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station

class RadioListModelView(
    val isFavorite: Boolean,
    val station: Station,
) : IRadioListModelView
