/*
 * Everything the session under test sends is queued by sendData, and nextSent takes the oldest
 * frame and decodes its JSON body; receive wraps a JSON object in a V1 frame and hands it to every
 * data callback on the caller's thread before it returns. connect calls onConnect on each
 * connection callback at once, so a listener has to be added before connect.
 */
package com.obreno.cd2.careasyapps.kernel

import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint
import com.obreno.cd2.careasyapps.kernel.transport.ITransportCompletionCallback
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback
import com.obreno.cd2.careasyapps.kernel.transport.ITransportDataCallback
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager
import com.obreno.cd2.careasyapps.kernel.transport.message.CeaTransportMsgV1
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Transport standing in for the link to a head unit: it keeps what the session writes and lets
 * the test play the head unit's frames back.
 */
class FakeHeadUnitTransport : ITransportManager {
    /**
     * Copy-on-write lists let a callback add or remove listeners while forEach is running over
     * them.
     */
    val connectionCallbacks = CopyOnWriteArrayList<ITransportConnectionCallback>()
    val dataCallbacks = CopyOnWriteArrayList<ITransportDataCallback>()
    val sent = LinkedBlockingQueue<ByteArray>()

    override fun connect(cea: CeaEndpoint) = connectionCallbacks.forEach { it.onConnect(cea) }
    override fun disconnect() {}
    override fun stopDiscover(cbStopDiscover: ITransportCompletionCallback?) {}
    override fun isConnected() = true
    override fun discard() {}
    /**
     * Only connection callbacks are cleared here; data callbacks stay registered.
     */
    override fun clearListeners() = connectionCallbacks.clear()
    override fun discover(cbDiscover: ITransportCompletionCallback?) {}
    override fun getNetworkId() = "AABBCCDDEEFF"
    override fun sendData(data: ByteArray): Boolean = sent.add(data)
    override fun addDataCallback(transportDataCallback: ITransportDataCallback) { dataCallbacks.add(transportDataCallback) }
    override fun removeDataCallback(cb: ITransportDataCallback) { dataCallbacks.remove(cb) }
    override fun addConnectionCallback(connectionCallback: ITransportConnectionCallback) { connectionCallbacks.add(connectionCallback) }
    override fun removeConnectionCallback(cb: ITransportConnectionCallback) { connectionCallbacks.remove(cb) }
    override fun prepareManagerForDiscard() {}

    /** The JSON body of the next V1 frame the session writes. */
    fun nextSent(): JSONObject {
        val frame = sent.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("nothing sent")
        // The same frame class reads a sent frame with false here and wraps a body with true in
        // receive.
        val message = CeaTransportMsgV1(frame, false)
        return JSONObject(String(message.msgBody, Charsets.UTF_8))
    }

    /** Plays a head unit message, framed as V1, into the session. */
    fun receive(json: JSONObject) {
        val frame = CeaTransportMsgV1(json.toString().toByteArray(Charsets.UTF_8), true).bytes
        dataCallbacks.forEach { it.onData(frame) }
    }
}
