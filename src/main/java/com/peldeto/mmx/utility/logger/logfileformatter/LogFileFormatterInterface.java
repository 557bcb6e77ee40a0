package com.peldeto.mmx.utility.logger.logfileformatter;

/**
 * Builds the line written to the log file for an already formatted message.
 */
public interface LogFileFormatterInterface {

    String formatMessage(int logLevel, String logLibName, String logMessage);
}
