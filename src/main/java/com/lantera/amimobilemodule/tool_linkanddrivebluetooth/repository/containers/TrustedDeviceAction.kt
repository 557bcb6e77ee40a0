package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

/**
 * Actions on a trusted device item; the ordinal is the action byte sent with useListViewItem.
 */
enum class TrustedDeviceAction {
    CONNECT,
    MAKE_FAVOURITE,
}
