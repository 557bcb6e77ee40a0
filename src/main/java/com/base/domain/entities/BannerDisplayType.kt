/*
 * Lists the display kinds a BannerData banner can take, BANNER_NONE being its default.
 */
package com.base.domain.entities

enum class BannerDisplayType {
    /**
     * The trailing numbers equal each constant's ordinal, so reordering entries changes them.
     */
    BANNER_NONE, //0
    BANNER_NONE_CCL_COMPLETE, //1
    BANNER_STATUS_PENDING_SUBSCRIPTION, //2
    BANNER_STATUS_PENDING_ACTIVATION, //3
    BANNER_STEP_NEED_ENROLLMENT, //4
    BANNER_STEP_SMART_ACCESS, //5
    BANNER_STATUS_ACTIVE_WITH_ERROR, //6
    BANNER_SEND_TO_NAV //7
}
