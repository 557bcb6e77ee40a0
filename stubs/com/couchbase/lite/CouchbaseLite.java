// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

import android.content.Context;

import java.io.File;

public final class CouchbaseLite {

    private static File directory;

    private CouchbaseLite() {
    }

    /**
     * Databases are then kept under files/couchbase of the application.
     */
    public static synchronized void init(Context context) {
        directory = new File(context.getApplicationContext().getFilesDir(), "couchbase");
    }

    static synchronized File getDirectory() {
        if (directory == null) {
            throw new IllegalStateException("CouchbaseLite.init must be called first");
        }
        return directory;
    }
}
