// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private final SelectResult[] results;
    private final DataSource dataSource;
    private final Expression where;

    Query(SelectResult[] results, DataSource dataSource, Expression where) {
        this.results = results;
        this.dataSource = dataSource;
        this.where = where;
    }

    public Query where(Expression condition) {
        return new Query(results, dataSource, condition);
    }

    /**
     * One row per matching document, in the order the documents were first saved.
     */
    public ResultSet execute() throws CouchbaseLiteException {
        if (dataSource.database == null) {
            throw new CouchbaseLiteException("No database");
        }
        List<Result> rows = new ArrayList<>();
        for (Document document : dataSource.database.allDocuments()) {
            if (where != null && !where.matches(document)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (SelectResult result : results) {
                if (result.all) {
                    row.put(dataSource.database.getName(), new Dictionary(document.properties));
                } else if (result.meta != null) {
                    row.put(result.meta.key, document.getId());
                }
            }
            rows.add(new Result(row));
        }
        return new ResultSet(rows);
    }
}
