package fr.cynenex.scanmycar.couchbase.exception;

/**
 * Why the ScanMyCar database could not be reached.
 */
public enum CouchbaseExceptionType {
    CONTEXT_MAY_NOT_BE_NULL
}
