/*
 * Keeps only the DROP statement for the TripPositions table, with no create statement and no query
 * method.
 */
package com.peldeto.carprotocol.bta.dao;

import android.content.Context;

@Deprecated
public class TripPositionDAO extends AbstractDAO {

    public TripPositionDAO(Context context) {
        super(context);
    }

    private static final String TABLE_NAME = "TripPositions";

    public static final String SQL_REMOVE_TABLE = " DROP TABLE TripPositions;";
}
