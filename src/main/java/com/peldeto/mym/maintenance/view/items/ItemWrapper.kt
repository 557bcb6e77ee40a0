package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * One row of the maintenance timeline of PCD cars: a MaintenanceStepBO, a TechnicalCheckBO, an
 * alert list or a marker string ("WELCOME", "TODAY", "HEADER", "CALENDAR", a year section), placed
 * at date. hasMenu marks rows whose details can be opened.
 */
class ItemWrapper(val item: Any?, val date: Date?, var hasMenu: Boolean = false)
