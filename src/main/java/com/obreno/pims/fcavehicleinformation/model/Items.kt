/*
 * Tree node: a key, a value and a non-null list of child Items.
 */
package com.obreno.pims.fcavehicleinformation.model

import java.util.ArrayList

data class Items(
    var itemKey: String,
    var value: String,
    var items: ArrayList<Items>
)
