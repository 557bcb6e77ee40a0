/*
 * Holds only the DROP statement for the CarInfo table; there is no create statement and no query
 * method.
 */
package com.peldeto.carprotocol.bta.dao;

import android.content.Context;

@Deprecated
public class CarInfoDAO extends AbstractDAO{
	public CarInfoDAO(Context context) {
		super(context);
	}

	private static final String TABLE_NAME = "CarInfo";

	public static final String SQL_REMOVE_TABLE = " DROP TABLE CarInfo;";

}
