package com.obreno.cd2.careasyapps;

/**
 * Receives the session errors of a connection that no pending request is waiting for.
 */
public interface ICeaConnectionCallback {
    void error(CeaError error);
}
