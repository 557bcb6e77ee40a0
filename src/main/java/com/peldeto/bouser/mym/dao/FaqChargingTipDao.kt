/*
 * Defines the SQLite schema for a charging-tip table and offers one static step that creates it;
 * the class adds no instance methods of its own to what it inherits.
 */
package com.peldeto.bouser.mym.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class FaqChargingTipDao(ctx: Context) : AbstractDAO(ctx) {

    companion object {

        /**
         * Runs the CREATE TABLE statement, which keys rows on a non-null integer id and leaves
         * title, description, vehicle_type, url and url_label as nullable text. A plain CREATE
         * TABLE throws if the table already exists, so this belongs in first-time setup.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(SQL_CREATE_TABLE)
        }

        /**
         * Table name
         */
        private const val TABLE_NAME = "Charging_Tip"
        /**
         * Table columns names
         */
        private const val COLUMN_CHARGING_TIP_ID = "id"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_DESCRIPTION = "description"
        private const val COLUMN_TYPE = "vehicle_type"
        private const val COLUMN_URL = "url"
        private const val COLUMN_URL_LABEL = "url_label"
        /**
         * Primary key
         */
        private const val PK_COLUMN = COLUMN_CHARGING_TIP_ID
        /**
         * Create table SQL statement
         */
        private const val SQL_CREATE_TABLE = ("CREATE TABLE " +
                TABLE_NAME + '(' +
                COLUMN_CHARGING_TIP_ID + " INTEGER NOT NULL, " +
                COLUMN_TITLE + " TEXT, " +
                COLUMN_DESCRIPTION + " TEXT, " +
                COLUMN_TYPE + " TEXT, " +
                COLUMN_URL + " TEXT, " +
                COLUMN_URL_LABEL + " TEXT, " +
                "PRIMARY KEY (" + PK_COLUMN + "));")


    }
}
