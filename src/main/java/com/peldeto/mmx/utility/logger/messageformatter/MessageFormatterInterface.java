package com.peldeto.mmx.utility.logger.messageformatter;

/**
 * Builds the line logged for a message: the calling class, the library that logs, the method
 * and the message.
 */
public interface MessageFormatterInterface {

    String formatMessage(Class pClass, String mLogLibName, String pMethodName, String pMessage);

    /**
     * The form sent to a server, when logs are uploaded.
     */
    String formatMessageForServer(Class pClass, String mLogLibName, String pMethodName, String pMessage);
}
