package com.base.utils

/** Where the user's biometric sign-in setup stands after a prompt. */
enum class STATE { REGISTERED, CANCELLED, UNKNOWN }
