package com.base.domain.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * One analytics tag: the event ("screen_view", "click", "uaeventni" or "custom"), the screen and
 * click values the screen gives, and the site, user, vehicle and dealer values
 * PushAnalyticsTagUseCase fills in before the tag goes to GTM and Firebase. Every value is text,
 * empty when not set.
 *
 * Besides the full constructor (all values optional, in the order below), the screens build tags
 * in a few short forms:
 * - (screenName, pageName): a screen;
 * - (eventCategory, eventAction, eventLabel): a click or custom event;
 * - (eventCategory, eventAction, eventLabel, screenName): a click on a screen;
 * - (eventCategory, eventAction, eventLabel, clickName, screenName): a click with its click name;
 * - (pageName, screenName, virtualScreenName, ignoreGtm): a virtual screen (popin, layer), which
 *   is sent to Firebase only when ignoreGtm is true.
 */
class TaggingData(
    brand: String? = null,
    country: String? = null,
    callee: String? = null,
    language: String? = null,
    siteCategory: String? = null,
    siteFamily: String? = null,
    siteOwner: String? = null,
    siteTarget: String? = null,
    siteTypeLevel1: String? = null,
    siteTypeLevel2: String? = null,
    uaID: String? = null,
    screenName: String? = null,
    pageName: String? = null,
    screenClass: String? = null,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    virtualScreenName: String? = null,
    clickName: String? = null,
    appendClickValue: String? = null,
    event: String? = null,
    messageType: String? = null,
    date: String? = null,
    uiLogged: String? = null,
    uiGender: String? = null,
    uiUser: String? = null,
    uiVehicleModelBodystyleLabel: String? = null,
    uiVehicleModelBodystyle: String? = null,
    uiVehicleEngineType: String? = null,
    uiVehicleConnectionState: String? = null,
    uiVehiculePrivacyState: String? = null,
    uiEDealerSiteGeo: String? = null,
    uiEDealerIDLocal: String? = null,
    uiEDealerID: String? = null,
    analyticsSDK: String? = null,
    ignoreGtm: Boolean = false
) : Parcelable {

    var brand: String = brand.orEmpty()
    var country: String = country.orEmpty()
    var callee: String = callee.orEmpty()
    var language: String = language.orEmpty()
    var siteCategory: String = siteCategory.orEmpty()
    var siteFamily: String = siteFamily.orEmpty()
    var siteOwner: String = siteOwner.orEmpty()
    var siteTarget: String = siteTarget.orEmpty()
    var siteTypeLevel1: String = siteTypeLevel1.orEmpty()
    var siteTypeLevel2: String = siteTypeLevel2.orEmpty()
    var uaID: String = uaID.orEmpty()
    var screenName: String = screenName.orEmpty()
    var pageName: String = pageName.orEmpty()
    var screenClass: String = screenClass.orEmpty()
    var eventCategory: String = eventCategory.orEmpty()
    var eventAction: String = eventAction.orEmpty()
    var eventLabel: String = eventLabel.orEmpty()
    var virtualScreenName: String = virtualScreenName.orEmpty()
    var clickName: String = clickName.orEmpty()
    var appendClickValue: String = appendClickValue.orEmpty()
    var event: String = event.orEmpty()
    var messageType: String = messageType.orEmpty()
    var date: String = date.orEmpty()
    var uiLogged: String = uiLogged.orEmpty()
    var uiGender: String = uiGender.orEmpty()
    var uiUser: String = uiUser.orEmpty()
    var uiVehicleModelBodystyleLabel: String = uiVehicleModelBodystyleLabel.orEmpty()
    var uiVehicleModelBodystyle: String = uiVehicleModelBodystyle.orEmpty()
    var uiVehicleEngineType: String = uiVehicleEngineType.orEmpty()
    var uiVehicleConnectionState: String = uiVehicleConnectionState.orEmpty()
    var uiVehiculePrivacyState: String = uiVehiculePrivacyState.orEmpty()
    var uiEDealerSiteGeo: String = uiEDealerSiteGeo.orEmpty()
    var uiEDealerIDLocal: String = uiEDealerIDLocal.orEmpty()
    var uiEDealerID: String = uiEDealerID.orEmpty()
    var analyticsSDK: String = analyticsSDK.orEmpty()
    var ignoreGtm: Boolean = ignoreGtm

    constructor(screenName: String?, pageName: String?) :
        this(screenName = screenName, pageName = pageName, brand = null)

    constructor(eventCategory: String?, eventAction: String?, eventLabel: String?) :
        this(eventCategory = eventCategory, eventAction = eventAction, eventLabel = eventLabel, brand = null)

    constructor(eventCategory: String?, eventAction: String?, eventLabel: String?, screenName: String?) :
        this(
            eventCategory = eventCategory,
            eventAction = eventAction,
            eventLabel = eventLabel,
            screenName = screenName,
            brand = null
        )

    constructor(
        eventCategory: String?,
        eventAction: String?,
        eventLabel: String?,
        clickName: String?,
        screenName: String?
    ) : this(
        eventCategory = eventCategory,
        eventAction = eventAction,
        eventLabel = eventLabel,
        clickName = clickName,
        screenName = screenName,
        brand = null
    )

    constructor(pageName: String?, screenName: String?, virtualScreenName: String?, ignoreGtm: Boolean) :
        this(
            pageName = pageName,
            screenName = screenName,
            virtualScreenName = virtualScreenName,
            ignoreGtm = ignoreGtm,
            brand = null
        )

    /**
     * A new tag with the same values, so a data source can rewrite the values for its SDK without
     * touching the tag the screen pushed.
     */
    fun copy(): TaggingData = TaggingData(
        brand = brand,
        country = country,
        callee = callee,
        language = language,
        siteCategory = siteCategory,
        siteFamily = siteFamily,
        siteOwner = siteOwner,
        siteTarget = siteTarget,
        siteTypeLevel1 = siteTypeLevel1,
        siteTypeLevel2 = siteTypeLevel2,
        uaID = uaID,
        screenName = screenName,
        pageName = pageName,
        screenClass = screenClass,
        eventCategory = eventCategory,
        eventAction = eventAction,
        eventLabel = eventLabel,
        virtualScreenName = virtualScreenName,
        clickName = clickName,
        appendClickValue = appendClickValue,
        event = event,
        messageType = messageType,
        date = date,
        uiLogged = uiLogged,
        uiGender = uiGender,
        uiUser = uiUser,
        uiVehicleModelBodystyleLabel = uiVehicleModelBodystyleLabel,
        uiVehicleModelBodystyle = uiVehicleModelBodystyle,
        uiVehicleEngineType = uiVehicleEngineType,
        uiVehicleConnectionState = uiVehicleConnectionState,
        uiVehiculePrivacyState = uiVehiculePrivacyState,
        uiEDealerSiteGeo = uiEDealerSiteGeo,
        uiEDealerIDLocal = uiEDealerIDLocal,
        uiEDealerID = uiEDealerID,
        analyticsSDK = analyticsSDK,
        ignoreGtm = ignoreGtm
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(country)
        parcel.writeString(callee)
        parcel.writeString(language)
        parcel.writeString(siteCategory)
        parcel.writeString(siteFamily)
        parcel.writeString(siteOwner)
        parcel.writeString(siteTarget)
        parcel.writeString(siteTypeLevel1)
        parcel.writeString(siteTypeLevel2)
        parcel.writeString(uaID)
        parcel.writeString(screenName)
        parcel.writeString(pageName)
        parcel.writeString(screenClass)
        parcel.writeString(eventCategory)
        parcel.writeString(eventAction)
        parcel.writeString(eventLabel)
        parcel.writeString(virtualScreenName)
        parcel.writeString(clickName)
        parcel.writeString(appendClickValue)
        parcel.writeString(event)
        parcel.writeString(messageType)
        parcel.writeString(date)
        parcel.writeString(uiLogged)
        parcel.writeString(uiGender)
        parcel.writeString(uiUser)
        parcel.writeString(uiVehicleModelBodystyleLabel)
        parcel.writeString(uiVehicleModelBodystyle)
        parcel.writeString(uiVehicleEngineType)
        parcel.writeString(uiVehicleConnectionState)
        parcel.writeString(uiVehiculePrivacyState)
        parcel.writeString(uiEDealerSiteGeo)
        parcel.writeString(uiEDealerIDLocal)
        parcel.writeString(uiEDealerID)
        parcel.writeString(analyticsSDK)
        parcel.writeInt(if (ignoreGtm) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is TaggingData &&
            other.brand == brand &&
            other.country == country &&
            other.callee == callee &&
            other.language == language &&
            other.siteCategory == siteCategory &&
            other.siteFamily == siteFamily &&
            other.siteOwner == siteOwner &&
            other.siteTarget == siteTarget &&
            other.siteTypeLevel1 == siteTypeLevel1 &&
            other.siteTypeLevel2 == siteTypeLevel2 &&
            other.uaID == uaID &&
            other.screenName == screenName &&
            other.pageName == pageName &&
            other.screenClass == screenClass &&
            other.eventCategory == eventCategory &&
            other.eventAction == eventAction &&
            other.eventLabel == eventLabel &&
            other.virtualScreenName == virtualScreenName &&
            other.clickName == clickName &&
            other.appendClickValue == appendClickValue &&
            other.event == event &&
            other.messageType == messageType &&
            other.date == date &&
            other.uiLogged == uiLogged &&
            other.uiGender == uiGender &&
            other.uiUser == uiUser &&
            other.uiVehicleModelBodystyleLabel == uiVehicleModelBodystyleLabel &&
            other.uiVehicleModelBodystyle == uiVehicleModelBodystyle &&
            other.uiVehicleEngineType == uiVehicleEngineType &&
            other.uiVehicleConnectionState == uiVehicleConnectionState &&
            other.uiVehiculePrivacyState == uiVehiculePrivacyState &&
            other.uiEDealerSiteGeo == uiEDealerSiteGeo &&
            other.uiEDealerIDLocal == uiEDealerIDLocal &&
            other.uiEDealerID == uiEDealerID &&
            other.analyticsSDK == analyticsSDK &&
            other.ignoreGtm == ignoreGtm

    override fun hashCode(): Int = listOf(event, screenName, pageName, eventCategory, eventAction, eventLabel).hashCode()

    override fun toString(): String = "TaggingData(event=$event, screenName=$screenName, pageName=$pageName, eventCategory=$eventCategory, eventAction=$eventAction, eventLabel=$eventLabel, clickName=$clickName, virtualScreenName=$virtualScreenName, callee=$callee, messageType=$messageType, analyticsSDK=$analyticsSDK)"

    companion object CREATOR : Parcelable.Creator<TaggingData> {
        override fun createFromParcel(parcel: Parcel): TaggingData =
            TaggingData(
                brand = parcel.readString(),
                country = parcel.readString(),
                callee = parcel.readString(),
                language = parcel.readString(),
                siteCategory = parcel.readString(),
                siteFamily = parcel.readString(),
                siteOwner = parcel.readString(),
                siteTarget = parcel.readString(),
                siteTypeLevel1 = parcel.readString(),
                siteTypeLevel2 = parcel.readString(),
                uaID = parcel.readString(),
                screenName = parcel.readString(),
                pageName = parcel.readString(),
                screenClass = parcel.readString(),
                eventCategory = parcel.readString(),
                eventAction = parcel.readString(),
                eventLabel = parcel.readString(),
                virtualScreenName = parcel.readString(),
                clickName = parcel.readString(),
                appendClickValue = parcel.readString(),
                event = parcel.readString(),
                messageType = parcel.readString(),
                date = parcel.readString(),
                uiLogged = parcel.readString(),
                uiGender = parcel.readString(),
                uiUser = parcel.readString(),
                uiVehicleModelBodystyleLabel = parcel.readString(),
                uiVehicleModelBodystyle = parcel.readString(),
                uiVehicleEngineType = parcel.readString(),
                uiVehicleConnectionState = parcel.readString(),
                uiVehiculePrivacyState = parcel.readString(),
                uiEDealerSiteGeo = parcel.readString(),
                uiEDealerIDLocal = parcel.readString(),
                uiEDealerID = parcel.readString(),
                analyticsSDK = parcel.readString(),
                ignoreGtm = parcel.readInt() == 1
            )

        override fun newArray(size: Int): Array<TaggingData?> = arrayOfNulls(size)
    }
}
