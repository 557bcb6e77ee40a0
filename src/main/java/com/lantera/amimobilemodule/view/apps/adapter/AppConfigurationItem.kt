/*
 * Sealed root for the row types that are compared and bound in this list.
 */
package com.lantera.amimobilemodule.view.apps.adapter

sealed class AppConfigurationItem {
}
