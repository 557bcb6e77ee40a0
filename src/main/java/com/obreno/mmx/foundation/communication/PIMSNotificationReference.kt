/*
 * Holds a shared, synchronized list of listened-to notifications, duplicates kept, which callers
 * add to, prune, query and count by notification name.
 */
package com.obreno.mmx.foundation.communication

import com.obreno.mmx.foundation.tools.PIMSNotification
import java.util.Collections

object PIMSNotificationReference {

    private var referenceList = Collections.synchronizedCollection(mutableListOf<PIMSNotification>())

    fun add(entry: List<PIMSNotification>) {
        referenceList.addAll(entry)
    }

    fun remove(notification: List<PIMSNotification>) = synchronized(referenceList) {
        // under the list's lock, as its iterator needs: other threads add and remove meanwhile
        val iterator = referenceList.iterator()
        while (iterator.hasNext()) {
            // Removes every equal entry, duplicates included, not just the first match.
            if (notification.contains(iterator.next())) {
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun hasComponentOnListen(element: PIMSNotification): Boolean {
        // Matches by equality, unlike the name-based count below.
        return referenceList.contains(element);
    }

    @JvmStatic
    fun listeningComponents(notification: PIMSNotification): Int {
        // Counts entries sharing the name: two entries named "a" give 2 for any notification named
        // "a"; no match gives 0.
        return synchronized(referenceList) { referenceList.groupBy { it.name }[notification.name]?.size ?: 0 }
    }

    @JvmStatic
    fun clear() {
        referenceList.clear()
    }

}
