package fr.cynenex.scanmycar.couchbase.exception;

/**
 * Thrown when the ScanMyCar database cannot be reached.
 */
public class CouchbaseExceptionController extends Exception {

    private final CouchbaseExceptionType type;

    public CouchbaseExceptionController(CouchbaseExceptionType type) {
        super(type.name());
        this.type = type;
    }

    public CouchbaseExceptionType getType() {
        return type;
    }
}
