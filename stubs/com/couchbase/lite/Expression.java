// Stand-in for Couchbase Lite 3.x (com.couchbase.lite:couchbase-lite-android 3.x is not served; the
// served 2.1.2 has another API and needs native code): a small document store that keeps each
// database as a JSON file under the directory given to CouchbaseLite.init, with the query subset
// ScanMyCar uses (select all / Meta.id, from one database, where property = string).
package com.couchbase.lite;

/**
 * The expressions ScanMyCar builds: a property, a string constant, and their equality.
 */
public class Expression {

    private final String property;
    private final Object constant;
    private final Expression left;
    private final Expression right;

    private Expression(String property, Object constant, Expression left, Expression right) {
        this.property = property;
        this.constant = constant;
        this.left = left;
        this.right = right;
    }

    public static Expression property(String name) {
        return new Expression(name, null, null, null);
    }

    public static Expression string(String value) {
        return new Expression(null, value, null, null);
    }

    public Expression equalTo(Expression other) {
        return new Expression(null, null, this, other);
    }

    Object evaluate(Document document) {
        if (property != null) {
            return document.properties.get(property);
        }
        return constant;
    }

    /**
     * True when this is an equality whose two sides have equal values for the document.
     */
    boolean matches(Document document) {
        if (left == null || right == null) {
            return false;
        }
        Object a = left.evaluate(document);
        Object b = right.evaluate(document);
        return a == null ? b == null : a.equals(b);
    }
}
