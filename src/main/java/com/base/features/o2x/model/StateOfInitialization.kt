/*
 * Initialization progress states; ordinals run NONE 0, PERFORMING 1, COMPLETED 2.
 */
package com.base.features.o2x.model

enum class StateOfInitialization{
    NONE,
    PERFORMING,
    COMPLETED
}
