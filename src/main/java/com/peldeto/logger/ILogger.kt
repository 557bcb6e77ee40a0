package com.peldeto.logger

/**
 * A log output of the app. Messages may name the component ([LogComponentName]) and category
 * ([LogCategory]) they belong to; when no component is given the output works it out from the
 * calling code.
 */
interface ILogger {
    fun v(message: String?)
    fun v(logCategory: LogCategory, message: String?)
    fun v(componentName: LogComponentName, message: String?)
    fun v(componentName: LogComponentName, logCategory: LogCategory, message: String?)

    fun i(message: String?)
    fun i(logCategory: LogCategory, message: String?)
    fun i(componentName: LogComponentName, message: String?)
    fun i(componentName: LogComponentName, logCategory: LogCategory, message: String?)
    fun i(logCategory: LogCategory, message: String?, logContext: Array<String>?)
    fun i(message: String?, logContext: Array<String>?)

    fun d(message: String?)
    fun d(logCategory: LogCategory, message: String?)
    fun d(componentName: LogComponentName, message: String?)
    fun d(componentName: LogComponentName, logCategory: LogCategory, message: String?)

    fun w(message: String?)
    fun w(logCategory: LogCategory, message: String?)
    fun w(componentName: LogComponentName, message: String?)
    fun w(componentName: LogComponentName, logCategory: LogCategory, message: String?)

    fun e(message: String?)
    fun e(logCategory: LogCategory, message: String?)
    fun e(componentName: LogComponentName, message: String?)
    fun e(componentName: LogComponentName, logCategory: LogCategory, message: String?)
    fun e(t: Throwable?, message: String?)
    fun e(logCategory: LogCategory, t: Throwable?, message: String?)
    fun e(componentName: LogComponentName, logCategory: LogCategory, t: Throwable?, message: String?)
    fun e(t: Throwable?)
    fun e(logCategory: LogCategory, t: Throwable?)
    fun e(componentName: LogComponentName, logCategory: LogCategory, t: Throwable?)

    /**
     * The context given with the latest info message that had one; null when none was given.
     */
    fun logContext(): Array<String>?
}
