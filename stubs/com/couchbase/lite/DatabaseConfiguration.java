// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

import java.io.File;

public class DatabaseConfiguration {

    public DatabaseConfiguration() {
    }

    /**
     * The directory of the database files: the one given to CouchbaseLite.init.
     */
    public File getDirectory() {
        return CouchbaseLite.getDirectory();
    }
}
