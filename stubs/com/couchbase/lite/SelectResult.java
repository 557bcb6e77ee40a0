// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

public final class SelectResult {

    final boolean all;
    final Meta.MetaExpression meta;

    private SelectResult(boolean all, Meta.MetaExpression meta) {
        this.all = all;
        this.meta = meta;
    }

    /**
     * Every property, nested under the database name.
     */
    public static SelectResult all() {
        return new SelectResult(true, null);
    }

    public static SelectResult expression(Meta.MetaExpression expression) {
        return new SelectResult(false, expression);
    }
}
