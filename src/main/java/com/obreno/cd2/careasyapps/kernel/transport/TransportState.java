package com.obreno.cd2.careasyapps.kernel.transport;

/**
 * State of a transport link: 0 idle, 1 listening, 2 a socket was accepted, 3 connected and
 * reading. Writers synchronise on the instance.
 */
public class TransportState {

    private volatile int currentState = 0;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
