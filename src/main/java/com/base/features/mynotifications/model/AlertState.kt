/*
 * The two outcomes used as the required state of an Alert.
 */
package com.base.features.mynotifications.model

enum class AlertState {
    SUCCESS,
    ERROR
}
