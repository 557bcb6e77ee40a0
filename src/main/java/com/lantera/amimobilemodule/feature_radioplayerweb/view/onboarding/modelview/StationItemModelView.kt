/*
 * Holds a station's name, description, image URL and id, all nullable, plus its untyped rawData
 * payload.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview

class StationItemModelView (
        val name: String?,
        val description: String?,
        val imageUrl: String?,
        val id: String?,
        val rawData: Any
)
