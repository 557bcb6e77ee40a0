package com.lantera.amimobilemodule.view.home.constants

/**
 * Paging limits for home actions, kept as separate values, so a change to one does not adjust the
 * others.
 */
object HomeConstants {
    /**
     * Max actions number
     */
    const val MAX_ACTION_NUMBER = 15

    /**
     * Number of actions on first page
     */
    const val ACTION_NUMBER_FIRST_PAGE = 4

    /**
     * Number of actions per page
     */
    const val ACTION_NUMBER_PER_PAGE = 6

    /**
     * Max number of config pages
     */
    const val MAX_CONFIG_PAGES_NUMBER = 3
}
