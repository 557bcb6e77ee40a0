package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

/**
 * An item a smart audio list container holds (a media item, a recent call, a trusted device).
 */
interface DataModel
