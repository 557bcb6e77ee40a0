/*
 * Holds one analytics tag and carries it between components as a Parcelable. The primary
 * constructor turns each core argument into a non-null property and packs every other tag
 * parameter that was given into extraValues. copy and createFromParcel rebuild a tag from the core
 * values and then assign extraValues directly, so the extra parameters are never passed again.
 * writeToParcel and createFromParcel must keep one order: 35 strings, the ignoreGtm int, the count
 * of extra values, then name and value pairs. equals covers every core value and the extra map,
 * while hashCode uses only six values.
 */
package com.base.domain.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * One analytics tag: the event ("screen_view", "click", "uaeventni" or "custom"), the screen and
 * click values the screen gives, and the site, user, vehicle and dealer values
 * PushAnalyticsTagUseCase fills in before the tag goes to GTM and Firebase. Every value is text,
 * empty when not set.
 *
 * The screens' other values (dataTag_screen, clickAction, page, phase, ...) are kept in
 * extraValues under their parameter names and sent along.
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
    ignoreGtm: Boolean = false,
    CTToBeRenamed: String? = null,
    CustomProp07: String? = null,
    CustomProp14: String? = null,
    CustomProp15: String? = null,
    CustomProp18: String? = null,
    CustomProp30: String? = null,
    action: String? = null,
    actionLabel: String? = null,
    actionName: String? = null,
    actionTag: String? = null,
    actionType: String? = null,
    atInternetAction: String? = null,
    atInternetChapter01: String? = null,
    atInternetClic: String? = null,
    atInternetpage: String? = null,
    attributeEngagement: String? = null,
    attributeOpenScreenCategory: String? = null,
    attributeOpenScreenName: String? = null,
    attributeVerticalclient: String? = null,
    branchName: String? = null,
    businessEvent: String? = null,
    category: String? = null,
    categoryCategory: String? = null,
    categoryName: String? = null,
    category_level_2: String? = null,
    category_level_3: String? = null,
    chapter1: String? = null,
    chapter2: String? = null,
    chapterAction: String? = null,
    choice: String? = null,
    click: String? = null,
    clickAction: String? = null,
    clickActionInfo: String? = null,
    clickActionNameContentInfo: String? = null,
    clickActivity: String? = null,
    clickChapter1: String? = null,
    clickChapter1Value: String? = null,
    clickChapter2: String? = null,
    clickChapter3: String? = null,
    clickContent: String? = null,
    clickEvent: String? = null,
    clickEventCategory: String? = null,
    clickEventName: String? = null,
    clickFunnel: String? = null,
    clickLabel: String? = null,
    clickManualComputedEventName: String? = null,
    clickManualEventName: String? = null,
    clickPageEventName: String? = null,
    clickPageName: String? = null,
    clickType: String? = null,
    clickTypeValue: String? = null,
    clickWidgetEventName: String? = null,
    click_location_tagging: String? = null,
    click_name_tagging: String? = null,
    componentEvent: String? = null,
    content: String? = null,
    currentLevel: String? = null,
    currentPage: String? = null,
    currentScreen: String? = null,
    customEvent: String? = null,
    customLabel: String? = null,
    custom_01: String? = null,
    custom_07: String? = null,
    dataTag_action: String? = null,
    dataTag_categorie: String? = null,
    dataTag_chapter1: String? = null,
    dataTag_screen: String? = null,
    deeplevel2: String? = null,
    dspLabel: String? = null,
    email: String? = null,
    eVar3: String? = null,
    eVar32: String? = null,
    eVar33: String? = null,
    eventContext: String? = null,
    eventDetail: String? = null,
    eventInfo: String? = null,
    eventName: String? = null,
    eventSiteContext: String? = null,
    eventSiteContextPopin: String? = null,
    eventSiteLabel: String? = null,
    eventType: String? = null,
    evtAction: String? = null,
    evtCategory: String? = null,
    from: String? = null,
    fromScreenName: String? = null,
    functionalMessageDisplayed: String? = null,
    historyLevel: String? = null,
    info: String? = null,
    isPopin: Boolean = false,
    journeyLevel1: String? = null,
    key: String? = null,
    label: String? = null,
    layerName: String? = null,
    level2: String? = null,
    level3Name: String? = null,
    levelTwo: String? = null,
    leveloneAction: String? = null,
    libClickAction: String? = null,
    libelle: String? = null,
    mSiteName: String? = null,
    name: String? = null,
    nameInteraction: String? = null,
    navigationEvent: String? = null,
    navigationPath: String? = null,
    newLevel: String? = null,
    nextPage: String? = null,
    nonInteraction: Boolean = false,
    onClick: String? = null,
    onClickAction: String? = null,
    onClickCategoryCode: String? = null,
    onClickLabel: String? = null,
    openWindow: Boolean = false,
    origin_tagging: String? = null,
    page: String? = null,
    pageAction: String? = null,
    pageCallAppSection: String? = null,
    pageCategory: String? = null,
    pageInfo: String? = null,
    pagePath: String? = null,
    pageSubSection: String? = null,
    pageTagId: String? = null,
    parentNamelevelFive: String? = null,
    parentapp: String? = null,
    phase: String? = null,
    pmPage: String? = null,
    pmProcess1: String? = null,
    pname: String? = null,
    popinPageName: String? = null,
    previousScreen: String? = null,
    roles: String? = null,
    savedFrom: String? = null,
    screenDetails: String? = null,
    screenEvent: String? = null,
    screenId: String? = null,
    screenLabel: String? = null,
    screenLevel1: String? = null,
    screenType: String? = null,
    siteName: String? = null,
    siteVersion: String? = null,
    specificEventName: String? = null,
    stateType: String? = null,
    ste2: String? = null,
    ste3: String? = null,
    ste4: String? = null,
    subCategory: String? = null,
    subcategory: String? = null,
    tagAction: String? = null,
    tagActionName: String? = null,
    tagCategory: String? = null,
    tagPageName: String? = null,
    tagVirtualScreenName: String? = null,
    taggingAction: String? = null,
    taggingActionOpenScreen: String? = null,
    taggingClickLocation: String? = null,
    taggingFunctionality: String? = null,
    taggingLabel: String? = null,
    taggingLabelDetails: String? = null,
    taggingScreen: String? = null,
    task: String? = null,
    tcHighestFunctional1: String? = null,
    tcHighestFunctional2: String? = null,
    tcHighestFunctional3: String? = null,
    text: String? = null,
    topicId: String? = null,
    trackingName: String? = null,
    type: String? = null,
    typeInteraction: String? = null,
    typePage: String? = null,
    userAction: String? = null,
    userClick: String? = null,
    vehicleType: String? = null,
    virtualScreenname: String? = null
) : Parcelable {

    // brand is the 1st string written by writeToParcel and read back by createFromParcel; each
    // property down to analyticsSDK keeps its declaration position in both, so reordering these
    // lines alone does not change the parcel format, but changing either method alone breaks it.
    var brand: String = brand.orEmpty()
    var country: String = country.orEmpty()
    // callee is the 3rd parcel string and one of the few site values that toString prints.
    var callee: String = callee.orEmpty()
    var language: String = language.orEmpty()
    var siteCategory: String = siteCategory.orEmpty()
    var siteFamily: String = siteFamily.orEmpty()
    var siteOwner: String = siteOwner.orEmpty()
    var siteTarget: String = siteTarget.orEmpty()
    var siteTypeLevel1: String = siteTypeLevel1.orEmpty()
    // The site values brand through siteTypeLevel2 take parcel positions 1 to 10; no short
    // constructor sets them, so a tag built with one has them empty until assigned.
    var siteTypeLevel2: String = siteTypeLevel2.orEmpty()
    // uaID is the 11th parcel string; only the full constructor or a later assignment sets it.
    var uaID: String = uaID.orEmpty()
    // screenName (12th parcel string) is one of the six values hashCode uses, with pageName,
    // event, eventCategory, eventAction and eventLabel; editing any of them changes the hash, so a
    // tag held in a hash set or map key must not be changed while there.
    var screenName: String = screenName.orEmpty()
    // The two-string form fills this from its second argument: TaggingData("home", "Home page")
    // gives screenName "home" and pageName "Home page", with brand and country left empty.
    var pageName: String = pageName.orEmpty()
    // screenClass, the 14th parcel string, is set by no short constructor.
    var screenClass: String = screenClass.orEmpty()
    // eventCategory, eventAction and eventLabel are the first three arguments of every click form
    // (three, four or five strings) and are all part of hashCode.
    var eventCategory: String = eventCategory.orEmpty()
    var eventAction: String = eventAction.orEmpty()
    var eventLabel: String = eventLabel.orEmpty()
    // virtualScreenName is set only by the full constructor and the four-argument form that ends
    // with ignoreGtm.
    var virtualScreenName: String = virtualScreenName.orEmpty()
    // In the five-string form clickName is the fourth argument and screenName the fifth; in the
    // four-string form the fourth argument is screenName and clickName stays empty.
    var clickName: String = clickName.orEmpty()
    // appendClickValue is the 20th parcel string; no short constructor sets it.
    var appendClickValue: String = appendClickValue.orEmpty()
    // event, the 21st parcel string, is part of hashCode and the first value toString prints.
    var event: String = event.orEmpty()
    // messageType is the 22nd parcel string and is printed by toString.
    var messageType: String = messageType.orEmpty()
    var date: String = date.orEmpty()
    // The user values uiLogged, uiGender and uiUser take parcel positions 24 to 26.
    var uiLogged: String = uiLogged.orEmpty()
    var uiGender: String = uiGender.orEmpty()
    var uiUser: String = uiUser.orEmpty()
    // The vehicle values, uiVehicleModelBodystyleLabel through uiVehiculePrivacyState, take parcel
    // positions 27 to 31.
    var uiVehicleModelBodystyleLabel: String = uiVehicleModelBodystyleLabel.orEmpty()
    var uiVehicleModelBodystyle: String = uiVehicleModelBodystyle.orEmpty()
    var uiVehicleEngineType: String = uiVehicleEngineType.orEmpty()
    var uiVehicleConnectionState: String = uiVehicleConnectionState.orEmpty()
    var uiVehiculePrivacyState: String = uiVehiculePrivacyState.orEmpty()
    // The dealer values uiEDealerSiteGeo, uiEDealerIDLocal and uiEDealerID take parcel positions
    // 32 to 34.
    var uiEDealerSiteGeo: String = uiEDealerSiteGeo.orEmpty()
    var uiEDealerIDLocal: String = uiEDealerIDLocal.orEmpty()
    var uiEDealerID: String = uiEDealerID.orEmpty()
    // analyticsSDK is the 35th and last string of the parcel's core values, and toString prints
    // it.
    var analyticsSDK: String = analyticsSDK.orEmpty()
    // The one core value that is not text: it travels in the parcel as an int after the 35
    // strings, 1 for true and 0 for false.
    var ignoreGtm: Boolean = ignoreGtm

    /**
     * The screens' other tag values (dataTag_screen, clickAction, page, ...), each under its
     * parameter name; a true flag is kept as "true". The data sources send them with the rest.
     */
    var extraValues: Map<String, String> = listOf(
        "CTToBeRenamed" to CTToBeRenamed,
        "CustomProp07" to CustomProp07,
        "CustomProp14" to CustomProp14,
        "CustomProp15" to CustomProp15,
        "CustomProp18" to CustomProp18,
        "CustomProp30" to CustomProp30,
        "action" to action,
        "actionLabel" to actionLabel,
        "actionName" to actionName,
        "actionTag" to actionTag,
        "actionType" to actionType,
        "atInternetAction" to atInternetAction,
        "atInternetChapter01" to atInternetChapter01,
        "atInternetClic" to atInternetClic,
        "atInternetpage" to atInternetpage,
        "attributeEngagement" to attributeEngagement,
        "attributeOpenScreenCategory" to attributeOpenScreenCategory,
        "attributeOpenScreenName" to attributeOpenScreenName,
        "attributeVerticalclient" to attributeVerticalclient,
        "branchName" to branchName,
        "businessEvent" to businessEvent,
        "category" to category,
        "categoryCategory" to categoryCategory,
        "categoryName" to categoryName,
        "category_level_2" to category_level_2,
        "category_level_3" to category_level_3,
        "chapter1" to chapter1,
        "chapter2" to chapter2,
        "chapterAction" to chapterAction,
        "choice" to choice,
        "click" to click,
        "clickAction" to clickAction,
        "clickActionInfo" to clickActionInfo,
        "clickActionNameContentInfo" to clickActionNameContentInfo,
        "clickActivity" to clickActivity,
        "clickChapter1" to clickChapter1,
        "clickChapter1Value" to clickChapter1Value,
        "clickChapter2" to clickChapter2,
        "clickChapter3" to clickChapter3,
        "clickContent" to clickContent,
        "clickEvent" to clickEvent,
        "clickEventCategory" to clickEventCategory,
        "clickEventName" to clickEventName,
        "clickFunnel" to clickFunnel,
        "clickLabel" to clickLabel,
        "clickManualComputedEventName" to clickManualComputedEventName,
        "clickManualEventName" to clickManualEventName,
        "clickPageEventName" to clickPageEventName,
        "clickPageName" to clickPageName,
        "clickType" to clickType,
        "clickTypeValue" to clickTypeValue,
        "clickWidgetEventName" to clickWidgetEventName,
        "click_location_tagging" to click_location_tagging,
        "click_name_tagging" to click_name_tagging,
        "componentEvent" to componentEvent,
        "content" to content,
        "currentLevel" to currentLevel,
        "currentPage" to currentPage,
        "currentScreen" to currentScreen,
        "customEvent" to customEvent,
        "customLabel" to customLabel,
        "custom_01" to custom_01,
        "custom_07" to custom_07,
        "dataTag_action" to dataTag_action,
        "dataTag_categorie" to dataTag_categorie,
        "dataTag_chapter1" to dataTag_chapter1,
        "dataTag_screen" to dataTag_screen,
        "deeplevel2" to deeplevel2,
        "dspLabel" to dspLabel,
        "email" to email,
        "eVar3" to eVar3,
        "eVar32" to eVar32,
        "eVar33" to eVar33,
        "eventContext" to eventContext,
        "eventDetail" to eventDetail,
        "eventInfo" to eventInfo,
        "eventName" to eventName,
        "eventSiteContext" to eventSiteContext,
        "eventSiteContextPopin" to eventSiteContextPopin,
        "eventSiteLabel" to eventSiteLabel,
        "eventType" to eventType,
        "evtAction" to evtAction,
        "evtCategory" to evtCategory,
        "from" to from,
        "fromScreenName" to fromScreenName,
        "functionalMessageDisplayed" to functionalMessageDisplayed,
        "historyLevel" to historyLevel,
        "info" to info,
        "isPopin" to (if (isPopin) "true" else null),
        "journeyLevel1" to journeyLevel1,
        "key" to key,
        "label" to label,
        "layerName" to layerName,
        "level2" to level2,
        "level3Name" to level3Name,
        "levelTwo" to levelTwo,
        "leveloneAction" to leveloneAction,
        "libClickAction" to libClickAction,
        "libelle" to libelle,
        "mSiteName" to mSiteName,
        "name" to name,
        "nameInteraction" to nameInteraction,
        "navigationEvent" to navigationEvent,
        "navigationPath" to navigationPath,
        "newLevel" to newLevel,
        "nextPage" to nextPage,
        "nonInteraction" to (if (nonInteraction) "true" else null),
        "onClick" to onClick,
        "onClickAction" to onClickAction,
        "onClickCategoryCode" to onClickCategoryCode,
        "onClickLabel" to onClickLabel,
        "openWindow" to (if (openWindow) "true" else null),
        "origin_tagging" to origin_tagging,
        "page" to page,
        "pageAction" to pageAction,
        "pageCallAppSection" to pageCallAppSection,
        "pageCategory" to pageCategory,
        "pageInfo" to pageInfo,
        "pagePath" to pagePath,
        "pageSubSection" to pageSubSection,
        "pageTagId" to pageTagId,
        "parentNamelevelFive" to parentNamelevelFive,
        "parentapp" to parentapp,
        "phase" to phase,
        "pmPage" to pmPage,
        "pmProcess1" to pmProcess1,
        "pname" to pname,
        "popinPageName" to popinPageName,
        "previousScreen" to previousScreen,
        "roles" to roles,
        "savedFrom" to savedFrom,
        "screenDetails" to screenDetails,
        "screenEvent" to screenEvent,
        "screenId" to screenId,
        "screenLabel" to screenLabel,
        "screenLevel1" to screenLevel1,
        "screenType" to screenType,
        "siteName" to siteName,
        "siteVersion" to siteVersion,
        "specificEventName" to specificEventName,
        "stateType" to stateType,
        "ste2" to ste2,
        "ste3" to ste3,
        "ste4" to ste4,
        "subCategory" to subCategory,
        "subcategory" to subcategory,
        "tagAction" to tagAction,
        "tagActionName" to tagActionName,
        "tagCategory" to tagCategory,
        "tagPageName" to tagPageName,
        "tagVirtualScreenName" to tagVirtualScreenName,
        "taggingAction" to taggingAction,
        "taggingActionOpenScreen" to taggingActionOpenScreen,
        "taggingClickLocation" to taggingClickLocation,
        "taggingFunctionality" to taggingFunctionality,
        "taggingLabel" to taggingLabel,
        "taggingLabelDetails" to taggingLabelDetails,
        "taggingScreen" to taggingScreen,
        "task" to task,
        "tcHighestFunctional1" to tcHighestFunctional1,
        "tcHighestFunctional2" to tcHighestFunctional2,
        "tcHighestFunctional3" to tcHighestFunctional3,
        "text" to text,
        "topicId" to topicId,
        "trackingName" to trackingName,
        "type" to type,
        "typeInteraction" to typeInteraction,
        "typePage" to typePage,
        "userAction" to userAction,
        "userClick" to userClick,
        "vehicleType" to vehicleType,
        "virtualScreenname" to virtualScreenname
    ).mapNotNull { (name, value) -> value?.let { name to it } }.toMap()

    // A positional call with two strings resolves here rather than to brand and country of the
    // primary constructor, since this overload needs no default values; naming brand in the
    // delegation makes it resolve to the primary constructor and not back to this one.
    constructor(screenName: String?, pageName: String?) :
        this(screenName = screenName, pageName = pageName, brand = null)

    // Like every short form, it passes none of the extra parameters, so extraValues starts empty.
    constructor(eventCategory: String?, eventAction: String?, eventLabel: String?) :
        this(eventCategory = eventCategory, eventAction = eventAction, eventLabel = eventLabel, brand = null)

    // Four strings resolve here; a Boolean as fourth argument selects the virtual screen form
    // instead.
    constructor(eventCategory: String?, eventAction: String?, eventLabel: String?, screenName: String?) :
        this(
            eventCategory = eventCategory,
            eventAction = eventAction,
            eventLabel = eventLabel,
            screenName = screenName,
            brand = null
        )

    // clickName comes before screenName here, unlike in the primary constructor's parameter list,
    // so positional arguments must follow this order.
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

    // pageName comes before screenName, the reverse of the two-string form: TaggingData("p", "s",
    // "v", true) gives pageName "p", screenName "s", virtualScreenName "v" and ignoreGtm true.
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
    ).also { it.extraValues = extraValues }

    // Writes the 35 core strings in declaration order, then ignoreGtm, then extraValues;
    // createFromParcel reads in exactly this order, so adding, removing or moving a value means
    // changing both methods together.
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
        // The flag travels as an int; createFromParcel turns only 1 back into true.
        parcel.writeInt(if (ignoreGtm) 1 else 0)
        // The count goes first so the reader knows how many name and value pairs follow; an empty
        // map writes 0 and no pairs.
        parcel.writeInt(extraValues.size)
        // Pairs go in the map's iteration order; for a map built by the primary constructor that
        // is the order of its list, since toMap keeps insertion order.
        extraValues.forEach { (name, value) ->
            parcel.writeString(name)
            // Each name is followed straight by its value, the order createFromParcel reads them
            // back in.
            parcel.writeString(value)
        }
    }

    // 0, as the parcel holds only strings and ints and no file descriptors.
    override fun describeContents(): Int = 0

    // Compares all 35 core strings, ignoreGtm and extraValues; map equality ignores order, so tags
    // whose extras differ only in order are equal.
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
            other.ignoreGtm == ignoreGtm &&
            other.extraValues == extraValues

    // Hashes only six values; equal tags share them, which keeps it consistent with equals, while
    // tags that differ only in other values share a hash but stay unequal.
    override fun hashCode(): Int = listOf(event, screenName, pageName, eventCategory, eventAction, eventLabel).hashCode()

    // Prints a subset: the site, user, vehicle and dealer values are left out, so two tags can
    // print alike and still differ in equals.
    override fun toString(): String = "TaggingData(event=$event, screenName=$screenName, pageName=$pageName, eventCategory=$eventCategory, eventAction=$eventAction, eventLabel=$eventLabel, clickName=$clickName, virtualScreenName=$virtualScreenName, callee=$callee, messageType=$messageType, analyticsSDK=$analyticsSDK, extraValues=$extraValues)"

    // Named CREATOR so that it is exposed as the static CREATOR field the Parcelable contract
    // needs to rebuild tags.
    companion object CREATOR : Parcelable.Creator<TaggingData> {
        /**
         * Each read goes straight to the primary constructor, where a null becomes an empty
         * string; arguments are evaluated left to right, so the reads follow the write order, and
         * since no extra parameter is passed, extraValues starts empty and is replaced below.
         */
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
            ).also { tag ->
                tag.extraValues = (0 until parcel.readInt()).associate {
                    // The count is read once before any pair, and the name before the value, as
                    // they were written; orEmpty only changes a null read, which writeToParcel
                    // does not produce from these non-null strings.
                    parcel.readString().orEmpty() to parcel.readString().orEmpty()
                }
            }

        /**
         * Gives an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<TaggingData?> = arrayOfNulls(size)
    }
}
