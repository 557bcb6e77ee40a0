/*
 * Routes log calls through one shared, process-wide object that filters by level and forwards them
 * to a pluggable ILogger. configure stores the target and the level. After that, each log method
 * checks logLevel.canLog against its own fixed level: VERBOSE for v, INFO for i, DEBUG for d,
 * WARNING for w and ERROR for e. If the check passes, the method hands the same arguments to the
 * stored logger. Until configure runs, logger is null, so every call is dropped without error
 * while logLevel starts at INFO. logger and logLevel are plain vars on a singleton with no
 * synchronization.
 */
package com.peldeto.logger

/**
 * MyMLogger: facade object for logging.
 * It is built around the ILogger interface.
 * It provides v(verbose), i(info), d(debug), w(warning) and e(error) methods to log.
 * Before use, MyMLogger requires to be configured with:
 *   - An implementation of ILogger interface
 *   - A log level
 */
object MyMLogger : ILogger {
    /**
     * Target of all forwarding; it stays null until configure is called, and every method reaches
     * it through a safe call, so logging before configuration does nothing.
     */
    private var logger: ILogger? = null
    /**
     * Public and mutable, so it can be changed after configure; every log method reads it again on
     * each call, so a new value takes effect at the next call.
     */
    var logLevel: LogLevel = LogLevel.INFO
    /**
     * Configures the logger with an output and level
     */
    fun configure(logger: ILogger, logLevel: LogLevel): MyMLogger {
        this.logger = logger
        this.logLevel = logLevel
        return this
    }

    override fun v(message: String?) {
        // The level check runs before the logger is touched, so a filtered message costs only the
        // canLog call. The argument is the message's own level, tested against the configured
        // logLevel.
        if (logLevel.canLog(LogLevel.VERBOSE))
            logger?.v(message)
    }

    override fun v(logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.VERBOSE))
            logger?.v(logCategory, message)
    }

    override fun v(componentName: LogComponentName, message: String?) {
        if (logLevel.canLog(LogLevel.VERBOSE))
            logger?.v(componentName, message)
    }

    override fun v(
            componentName: LogComponentName,
            logCategory: LogCategory,
            message: String?) {
        if (logLevel.canLog(LogLevel.VERBOSE))
            logger?.v(componentName, logCategory, message)
    }

    override fun i(message: String?) {
        if (logLevel.canLog(LogLevel.INFO))
            logger?.i(message)
    }

    override fun i(logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.INFO))
            logger?.i(logCategory, message)
    }

    override fun i(
            componentName: LogComponentName,
            message: String?) {
        if (logLevel.canLog(LogLevel.INFO))
            logger?.i(componentName, message)
    }

    override fun i(
            componentName: LogComponentName,
            logCategory: LogCategory,
            message: String?) {
        if (logLevel.canLog(LogLevel.INFO))
            logger?.i(componentName, logCategory, message)
    }

    /**
     * The context array is forwarded unchanged, null included, and filtering still uses INFO like
     * the other i overloads.
     */
    override fun i(logCategory: LogCategory, message: String?, logContext: Array<String>?) {
        if (logLevel.canLog(LogLevel.INFO))
            logger?.i(logCategory, message, logContext)
    }

    override fun i(message: String?, logContext: Array<String>?) {
        if (logLevel.canLog(LogLevel.INFO))
            logger?.i(message, logContext)
    }

    override fun d(message: String?) {
        if (logLevel.canLog(LogLevel.DEBUG))
            logger?.d(message)
    }

    override fun d(logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.DEBUG))
            logger?.d(logCategory, message)
    }

    override fun d(
            componentName: LogComponentName,
            message: String?) {
        if (logLevel.canLog(LogLevel.DEBUG))
            logger?.d(componentName, message)
    }

    override fun d(
            componentName: LogComponentName,
            logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.DEBUG))
            logger?.d(componentName, logCategory, message)
    }

    override fun w(message: String?) {
        if (logLevel.canLog(LogLevel.WARNING))
            logger?.w(message)
    }

    override fun w(logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.WARNING))
            logger?.w(logCategory, message)
    }

    override fun w(
            componentName: LogComponentName,
            message: String?) {
        if (logLevel.canLog(LogLevel.WARNING))
            logger?.w(componentName, message)
    }

    override fun w(
            componentName: LogComponentName,
            logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.WARNING))
            logger?.w(componentName, logCategory, message)
    }

    override fun e(message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(message)
    }

    override fun e(logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(logCategory, message)
    }

    override fun e(
            componentName: LogComponentName,
            message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(componentName, message)
    }

    override fun e(
            componentName: LogComponentName,
            logCategory: LogCategory, message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(componentName, logCategory, message)
    }

    /**
     * The Throwable overloads of e pass t through as given, even when it is null, and filter on
     * ERROR like the other e overloads.
     */
    override fun e(t: Throwable?, message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(t, message)
    }

    override fun e(logCategory: LogCategory, t: Throwable?, message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(logCategory, t, message)
    }

    override fun e(componentName: LogComponentName, logCategory: LogCategory, t: Throwable?, message: String?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(componentName, logCategory, t, message)
    }

    override fun e(t: Throwable?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(t)
    }

    override fun e(logCategory: LogCategory, t: Throwable?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(logCategory, t)
    }

    override fun e(componentName: LogComponentName, logCategory: LogCategory, t: Throwable?) {
        if (logLevel.canLog(LogLevel.ERROR))
            logger?.e(componentName, logCategory, t)
    }

    /**
     * Unlike the log methods, this reads straight through with no level check and yields null
     * while no logger is configured.
     */
    override fun logContext(): Array<String>? = logger?.logContext()
}
