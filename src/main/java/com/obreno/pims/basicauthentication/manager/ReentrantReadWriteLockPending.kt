package com.obreno.pims.basicauthentication.manager

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * This class is a thread safe pending checker
 * use case:
 *      1 - one thread call setPending
 *      2 - many other thread call isPending until pending === false
 *      3 - first thread call reset
 */
class ReentrantReadWriteLockPending {

    private val rwLock = ReentrantReadWriteLock()
    private val readLock: Lock = rwLock.readLock()
    private val writeLock: Lock = rwLock.writeLock()

    /**
     * Guarded by rwLock: many isPending readers can hold the read lock together, while set and
     * reset take it exclusively.
     */
    private var pending = false

    fun setPending() {
        writeLock.withLock {
            pending = true
        }
    }
    fun reset() {
        writeLock.withLock {
            pending = false
        }
    }
    fun isPending(): Boolean {
        // The return inside withLock still releases the lock.
        readLock.withLock {
            return pending
        }
    }
}
