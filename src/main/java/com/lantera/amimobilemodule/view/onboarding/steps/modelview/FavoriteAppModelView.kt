/*
 * Pairs an external app with a flag marking whether it is favorite.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.modelview

import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp

data class FavoriteAppModelView(
    val app: ExternalApp,
    val isFavorite:Boolean)
