package com.base.data.datasources.db

/**
 * Declares an interface with no members, so it serves only as a type.
 */
interface DBUserCarUINDataSource
