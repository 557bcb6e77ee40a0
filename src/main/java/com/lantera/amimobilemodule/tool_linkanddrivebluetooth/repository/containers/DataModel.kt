package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

/**
 * An item a smart audio list container holds (a media item, a recent call, a trusted device):
 * containers take any item type, each parsed by its container's parseContentValue.
 */
typealias DataModel = Any?
