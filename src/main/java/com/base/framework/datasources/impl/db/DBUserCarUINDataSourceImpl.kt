/*
 * Holds a UserCarUINDAO for the DBUserCarUINDataSource interface and declares no body of its own.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBUserCarUINDataSource
import com.peldeto.mmx.userprofile.implementation.dao.UserCarUINDAO

internal class DBUserCarUINDataSourceImpl(
    private val userCarUINDAO: UserCarUINDAO
) : DBUserCarUINDataSource
