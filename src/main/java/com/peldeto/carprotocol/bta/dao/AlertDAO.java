/*
 * Stores vehicle alerts in an SQLite table and reads them back as AlertBO objects. Rows are keyed
 * by VIN, alert code and activation time, and insertOrUpdateAlert replaces any row with the same
 * key. A missing resolution date is written as 0 and turned back into null when read. Each public
 * method opens the database before its work and closes it in a finally block, so a failure still
 * releases it.
 */
package com.peldeto.carprotocol.bta.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlertDAO extends AbstractDAO {
	private static final String TABLE_NAME = "Alert";


	private static final String COLUMN_ID_TRIP = "idTrip";
	private static final String COLUMN_VIN = "vin";
	private static final String COLUMN_DATE_ACTIVE = "dateActive";
	private static final String COLUMN_DATE_RESOLVED = "dateResolved";
	private static final String COLUMN_CODE = "alertCode";
	private static final String COLUMN_TEXT ="text";
	private static final String COLUMN_DESCRIPTION = "description";
	private static final String COLUMN_SEVERITY = "severity";

	/**
	 * Reads look columns up by name with getColumnIndex, so the order of this array does not
	 * matter to cursorToAlertBO.
	 */
	private static final String[] ALL_COLUMNS = {
			COLUMN_ID_TRIP,
			COLUMN_VIN,
			COLUMN_DATE_ACTIVE,
			COLUMN_DATE_RESOLVED,
			COLUMN_CODE,
			COLUMN_TEXT,
			COLUMN_DESCRIPTION,
			COLUMN_SEVERITY
	};

	/**
	 * Composite key: the same code on the same VIN at a different activation time is a separate
	 * row, while an identical triple is replaced on insert.
	 */
	public static final String SQL_CREATE_TABLE =
			"create table "
					+ TABLE_NAME
					+ "("
					+ COLUMN_ID_TRIP + " INTEGER NOT NULL ,"
					+ COLUMN_VIN + " TEXT NOT NULL, "
					+ COLUMN_DATE_ACTIVE + " INTEGER NOT NULL ,"
					+ COLUMN_DATE_RESOLVED + " INTEGER DEFAULT 0,"
					+ COLUMN_CODE + " TEXT NOT NULL,"
					+ COLUMN_TEXT + " TEXT,"
					+ COLUMN_DESCRIPTION + " TEXT ,"
					+ COLUMN_SEVERITY + " TEXT, PRIMARY KEY (" +
					COLUMN_VIN + "," + COLUMN_CODE + "," + COLUMN_DATE_ACTIVE +
					    ")" +
					");";

	public AlertDAO(final Context context) {
		super(context);
	}

	private ContentValues alertBOToContentValues(AlertBO alertBO) {
		final ContentValues values = new ContentValues();

		values.put(COLUMN_ID_TRIP, alertBO.getIdTrip());
		values.put(COLUMN_VIN, alertBO.getCarID());
		// getDateAlert must not be null; the resulting exception is caught in insertOrUpdateAlert,
		// which then returns false.
		values.put(COLUMN_DATE_ACTIVE, alertBO.getDateAlert().getTime());
		values.put(COLUMN_DATE_RESOLVED, alertBO.getDateResolved() != null ? alertBO.getDateResolved().getTime() : 0L);
		values.put(COLUMN_CODE, alertBO.getCode());
		values.put(COLUMN_TEXT, alertBO.getText());
		values.put(COLUMN_DESCRIPTION, alertBO.getDescription());
		values.put(COLUMN_SEVERITY, alertBO.getSeverity());

		return values;
	}

	private AlertBO cursorToAlertBO(final Cursor cursor) {
		AlertBO alertBO = new AlertBO();

		alertBO.setIdTrip(cursor.getLong(cursor.getColumnIndex(COLUMN_ID_TRIP)));
		alertBO.setCarID(cursor.getString(cursor.getColumnIndex(COLUMN_VIN)));
		alertBO.setDateAlert(new Date(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE_ACTIVE))));
		// Only a value above 0 becomes a Date, so the 0 written for an unresolved alert, or the
		// column default, reads back as null.
		alertBO.setDateResolved(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE_RESOLVED)) > 0 ? new Date
				(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE_RESOLVED))) : null);
		alertBO.setCode(cursor.getString(cursor.getColumnIndex(COLUMN_CODE)));
		alertBO.setText(cursor.getString(cursor.getColumnIndex(COLUMN_TEXT)));
		alertBO.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)));
		alertBO.setSeverity(cursor.getString(cursor.getColumnIndex(COLUMN_SEVERITY)));

		return alertBO;
	}

	protected List<AlertBO> cursorToList(Cursor cursor) {
		List<AlertBO> list = new ArrayList<>();
		if (cursor != null) {
			// On an empty cursor isAfterLast is already true, so the loop is skipped and an empty
			// list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				final AlertBO wait = cursorToAlertBO(cursor);
				list.add(wait);
				cursor.moveToNext();
			}
		}
		return list;
	}

	/**
	 *
	 * @param alertBO
	 * @return True is the alert has been well inserted, false otherwise
	 */
	public boolean insertOrUpdateAlert(AlertBO alertBO) {
		openDatabase();
		boolean insert = false;
		try {
			long updateCount = database.insertWithOnConflict(TABLE_NAME, null,
					alertBOToContentValues(alertBO), SQLiteDatabase
																			   .CONFLICT_REPLACE);
			// insertWithOnConflict returns -1 on failure and the row id otherwise, so any
			// non-negative result counts as success.
			insert = (updateCount > -1);
		} catch (Exception e) {
			MyMLogger.INSTANCE.e(e, "Could not insert " +
					"AlertBO" +
					" = " + alertBO.toString());
		} finally {
			closeDatabase();
		}
		return insert;
	}

	/**
	 *
	 * @return All the alerts of the vehicle ordered by decreasing activation date
	 * @param vin
	 */
	public List<AlertBO> getAllAlerts(String vin) {
		// Checked before openDatabase, so a null VIN throws without touching the database.
		if(vin==null){
			throw new IllegalArgumentException("VIN parameter cannot be null !");
		}
		openDatabase();
		// Starts empty so that a failed query returns an empty list rather than null.
		List<AlertBO> waitMileagePojo = new ArrayList<>();

		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_VIN + " = ? "  ,
					new String[]{vin}, null, null, COLUMN_DATE_ACTIVE+" DESC " );
			waitMileagePojo = cursorToList(cursor);
		} catch (Exception e) {
			MyMLogger.INSTANCE.e(e, "Could not retrieve all " +
					"alerts");
		} finally {
			// The cursor is closed before closeDatabase runs.
			if (cursor != null) cursor.close();
			closeDatabase();
		}

		return waitMileagePojo;
	}
}
