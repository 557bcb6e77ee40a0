// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named set of documents, written to <name>.cblite.json in the configured directory after
 * every change. Databases of the same name share their documents within the process.
 */
public class Database {

    private static final Map<String, Map<String, Map<String, Object>>> OPEN = new LinkedHashMap<>();
    private static final Type FILE_TYPE = new TypeToken<LinkedHashMap<String, LinkedHashMap<String, Object>>>() { }.getType();

    private final String name;
    private final File file;
    private final Map<String, Map<String, Object>> documents;

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        this.name = name;
        this.file = new File(config.getDirectory(), name + ".cblite.json");
        synchronized (OPEN) {
            String key = file.getAbsolutePath();
            Map<String, Map<String, Object>> loaded = OPEN.get(key);
            if (loaded == null) {
                loaded = load(file);
                OPEN.put(key, loaded);
            }
            documents = loaded;
        }
    }

    private static Map<String, Map<String, Object>> load(File file) throws CouchbaseLiteException {
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, Map<String, Object>> stored = new Gson().fromJson(reader, FILE_TYPE);
            return stored != null ? stored : new LinkedHashMap<>();
        } catch (IOException | RuntimeException e) {
            throw new CouchbaseLiteException("Cannot read database " + file, e);
        }
    }

    private void write() throws CouchbaseLiteException {
        File directory = file.getParentFile();
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            throw new CouchbaseLiteException("Cannot create " + directory);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(documents, writer);
        } catch (IOException e) {
            throw new CouchbaseLiteException("Cannot write database " + file, e);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Saves the document over the stored one with the same id.
     */
    public void save(MutableDocument document) throws CouchbaseLiteException {
        synchronized (documents) {
            documents.put(document.getId(), new LinkedHashMap<>(document.properties));
            write();
        }
    }

    /**
     * Null when no document has this id.
     */
    public Document getDocument(String id) {
        synchronized (documents) {
            Map<String, Object> properties = documents.get(id);
            return properties == null ? null : new Document(id, properties);
        }
    }

    /**
     * Removes the document for good; an unknown id changes nothing.
     */
    public void purge(String id) throws CouchbaseLiteException {
        synchronized (documents) {
            if (documents.remove(id) != null) {
                write();
            }
        }
    }

    List<Document> allDocuments() {
        synchronized (documents) {
            List<Document> all = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
                all.add(new Document(entry.getKey(), entry.getValue()));
            }
            return all;
        }
    }
}
