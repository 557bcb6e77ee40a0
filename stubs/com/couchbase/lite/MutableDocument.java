// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class MutableDocument extends Document {

    /**
     * A new document with a generated id.
     */
    public MutableDocument() {
        this(UUID.randomUUID().toString(), new LinkedHashMap<>());
    }

    MutableDocument(String id, Map<String, Object> properties) {
        super(id, properties);
    }

    public MutableDocument setString(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public MutableDocument setBoolean(String key, boolean value) {
        properties.put(key, value);
        return this;
    }

    public MutableDocument setInt(String key, int value) {
        properties.put(key, value);
        return this;
    }

    public MutableDocument setDate(String key, Date value) {
        properties.put(key, value == null ? null : dateFormat().format(value));
        return this;
    }
}
