package com.obreno.pims.core.v2.channelAdaptor

/**
 * Every operation returns a transaction id and reports its result to callback as a map. The api
 * has the form "framework.service.topic". ChannelAdaptor still returns an id for an unsupported
 * api, taken from a failure command.
 */
interface IChannelAdaptor {

    /**
     * Entry point to the framework to GET information about a topic
     *
     * @param api String "framework.service.topic"
     * @param parameters Parameters that the service is expecting
     * @param callback Function used to return the result of this process
     *
     * @return transaction id
     */
    fun get(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String

    /**
     * Entry point to the framework to SET information about a topic
     *
     * @param api String "framework.service.topic"
     * @param parameters Parameters that the service is expecting
     * @param callback Function used to return the result of this process
     *
     * @return transaction id
     */
    fun set(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String

    /**
     * Entry point to the framework to SUBSCRIBE to a topic
     *
     * @param api String "framework.service.topic"
     * @param parameters Parameters that the service is expecting
     * @param callback Function used to return the result of this process
     *
     * @return transaction id
     */
    fun subscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String

    /**
     * Entry point to the framework to UNSUBSCRIBE to a topic
     *
     * @param api String "framework.service.topic"
     * @param parameters Parameters that the service is expecting
     * @param callback Function used to return the result of this process
     *
     * @return transaction id
     */
    fun unsubscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String
}
