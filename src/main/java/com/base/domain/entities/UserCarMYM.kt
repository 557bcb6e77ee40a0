/*
 * Holds one user's car in app form, converts it to and from the back-office car objects, and
 * answers feature questions from its protocolsEligibility strings. toMMX builds a UserCarMergeBO
 * and fills missing numbers and flags with zero or false. UserCarBO.toMym reads the merge-only
 * fields only when the source really is a UserCarMergeBO. Each eligibility check is an exact,
 * case-sensitive match against that one list, and a null list makes every check false.
 */
package com.base.domain.entities

import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.bo.UserCarBO
import java.util.Date

data class UserCarMYM(
    val vin: String,
    val userEmail: String?,
    val name: String?,
    val model: String?,
    val shortModel: String?,
    val carMakerMYM: EnumCarMakerMYM?,
    val brand: String?,
    val imageLocalName: String?,
    val urlVisuel: String?,
    var mileage: Long?,
    val selected: Boolean?,
    val lcdv: String?,
    val protocolsEligibility: List<String>?,
    val listHeadUnitUIN: List<UserCarUINBOMYM?>?,
    var pricePerLiter: Float?,
    val isOrder: Boolean?,
    val immat: String?,
    val orderId: String?,
    var orderBOMyM: OrderBOMyM?,
    var smartAppsProtocol: String?,
    var oid: String?,
    var warrantyStartDate: Date? = null,
    var isReviewSubmitted:Boolean = false,
    var reviewMaxDate : Date? = null,
    var typeVehicle:Int = 0,
    var attributes:List<String>? = emptyList(),
    var isSync:Boolean = false,
    val socMiniForPrecond: String? = null
) {
    /**
     * Only the short model is shown, and a null shortModel gives an empty string rather than
     * "null".
     */
    override fun toString(): String = shortModel ?: ""

    /**
     * Nullable numbers and flags are flattened here: a null mileage becomes 0, a null
     * pricePerLiter becomes 0f, and a null selected or isOrder becomes false. A round trip through
     * toMym therefore gives 0 where null was before. Maker, head units and order each go through
     * their own toMMX, and null entries in the head-unit list stay null.
     */
    fun toMMX(): UserCarMergeBO = UserCarMergeBO().apply {
        setVin(this@UserCarMYM.vin)
        setUserEmail(this@UserCarMYM.userEmail)
        setName(this@UserCarMYM.name)
        setModel(this@UserCarMYM.model)
        setShortModel(this@UserCarMYM.shortModel)
        setCarMaker(this@UserCarMYM.carMakerMYM?.toMMX())
        setBrand(this@UserCarMYM.brand)
        setImageLocalName(this@UserCarMYM.imageLocalName)
        setUrlVisuel(this@UserCarMYM.urlVisuel)
        setMileage(this@UserCarMYM.mileage ?: 0)
        setSelected(this@UserCarMYM.selected == true)
        setLcdv(this@UserCarMYM.lcdv)
        setProtocolsEligibility(this@UserCarMYM.protocolsEligibility)
        setListHeadUnitUIN(this@UserCarMYM.listHeadUnitUIN?.map { it?.toMMX() })
        setPricePerLiter(this@UserCarMYM.pricePerLiter ?: 0f)
        setIsOrder(this@UserCarMYM.isOrder ?: false)
        setImmat(this@UserCarMYM.immat)
        setOrderId(this@UserCarMYM.orderId)
        setOrderBO(this@UserCarMYM.orderBOMyM?.toMMX())
        setSmartAppsProtocol(this@UserCarMYM.smartAppsProtocol)
        setWarrantyStartDate(this@UserCarMYM.warrantyStartDate)
        setReviewSubmitted(this@UserCarMYM.isReviewSubmitted)
        setReviewMaxDate(this@UserCarMYM.reviewMaxDate)
        setAttributes(this@UserCarMYM.attributes)
        setTypeVehicle(this@UserCarMYM.typeVehicle)
        setSync(this@UserCarMYM.isSync)
        setOid(this@UserCarMYM.oid)
        setSocMiniForPrecond(this@UserCarMYM.socMiniForPrecond)
    }

    /**
     * Either token counts, so a list of ["altran"] alone is enough for true.
     */
    fun isSmartAppsV1Compatible(): Boolean = protocolsEligibility?.let {
        it.contains("SMARTAPPS_V1") || it.contains("altran")
    } ?: false

    /**
     * Either token counts here too, so ["cea"] makes this true and also makes isCEAEligible true.
     */
    fun isSmartAppsV2Compatible(): Boolean = protocolsEligibility?.let {
        it.contains("SMARTAPPS_V2") || it.contains("cea")
    } ?: false

    /**
     * The comparison with true turns a null list into false.
     */
    fun isBTACompatible(): Boolean = protocolsEligibility?.contains("BTA2") == true

    fun hasNac(): Boolean = protocolsEligibility?.contains("NAC") == true

    /**
     * Because && binds tighter than ||, this reads as "list null or empty" or "none of the five
     * tokens present". Other tokens such as "NAC" or "scan" do not count, so ["NAC"] still gives
     * true.
     */
    fun isNoneCompatible(): Boolean = protocolsEligibility.isNullOrEmpty() ||
            !protocolsEligibility.contains("SMARTAPPS_V1") &&
            !protocolsEligibility.contains("SMARTAPPS_V2") &&
            !protocolsEligibility.contains("BTA2") &&
            !protocolsEligibility.contains("altran") &&
            !protocolsEligibility.contains("cea")

    fun isScanCompatible(): Boolean = protocolsEligibility?.contains("scan") == true
    fun isScanV2Compatible(): Boolean = protocolsEligibility?.contains("scanv2") == true

    fun isStartCompatible(): Boolean = protocolsEligibility?.contains("start") == true

    /**
     * The also block logs the result on every call and returns it unchanged.
     */
    fun isRemoteDemoEligible(): Boolean =
        (protocolsEligibility?.contains("remote_demo") == true).also {
            MyMLogger.i("Is vehicle eligible for remote demo: $it")
        }

    fun isCEAEligible(): Boolean = protocolsEligibility?.contains("cea") == true

    /**
     * For example, ["BTA2"] gives true through isBTACompatible even though no SmartApps token is
     * present.
     */
    fun isEligibleTripNDrive(): Boolean = isSmartAppsV1Compatible() || isBTACompatible() || isCEAEligible()

    fun isEligibleRemoteLev(): Boolean =
        (protocolsEligibility?.contains("remotelev") == true).also {
            MyMLogger.i("Is vehicle eligible for remote lev: $it")
        }

    fun isEligibleRemoteAccess(): Boolean =
        (protocolsEligibility?.contains("raccess") == true).also {
            MyMLogger.i("Is vehicle eligible for remote access: $it")
        }

    /**
     * The || operator short-circuits, so later checks and their log lines are skipped once one
     * check succeeds. With ["raccess"], only the remote-access line is logged.
     */
    fun isEligibleRemote(): Boolean = isEligibleRemoteAccess() || isEligibleRemoteLev() || isRemoteDemoEligible()

    fun isEligibleTmts(): Boolean = protocolsEligibility?.contains("tmts") == true

    fun isZarEligible(): Boolean = protocolsEligibility?.contains("zar") == true
    fun isNavcoZarEligible(): Boolean = protocolsEligibility?.contains("navcozar") == true

    /**
     * Uses the same three checks as isEligibleTripNDrive. The let guard does not change the
     * result, because each check already returns false on a null list.
     */
    fun isConnectedCar(): Boolean =
        protocolsEligibility?.let {
            isSmartAppsV1Compatible() || isBTACompatible() || isCEAEligible()
        } ?: false

    fun isDimboEligible(): Boolean = protocolsEligibility?.contains("dimbo") == true

    fun isO2XEligible(): Boolean = protocolsEligibility?.contains("o2x") == true

    fun isEligibleConnectedAlarm(): Boolean = protocolsEligibility?.contains("connectedalarm") == true

    /**
     * Matches any token exactly and case-sensitively, so "Cea" would not find "cea".
     */
    fun hasEligibility(eligibility: String): Boolean = protocolsEligibility?.contains(eligibility) == true

    // An existing order counts as in progress until it reaches step 5
    fun isCarInOrder(): Boolean = isOrder == true || orderBOMyM.let { it != null && it.currentStep != 5 }
}

/**
 * The app form of a stored car; the fields only the merged back-office car has (warranty,
 * review, type, attributes, sync) keep their defaults for a plain UserCarBO.
 */
fun UserCarBO.toMym(): UserCarMYM {
    // The safe cast yields null instead of throwing for a plain UserCarBO. Every merged?. read
    // below then falls back to null or the stated default.
    val merged = this as? UserCarMergeBO
    // oid, like the other merge-only fields, is null unless the source is a UserCarMergeBO.
    return UserCarMYM(
        vin = vin,
        userEmail = userEmail,
        name = name,
        model = model,
        shortModel = shortModel,
        carMakerMYM = carMaker?.toMym(),
        brand = brand,
        imageLocalName = imageLocalName,
        urlVisuel = urlVisuel,
        mileage = mileage,
        selected = isSelected,
        lcdv = lcdv,
        protocolsEligibility = protocolsEligibility,
        listHeadUnitUIN = listHeadUnitUIN?.map { it?.toMym() },
        pricePerLiter = pricePerLiter,
        isOrder = isOrder,
        immat = immat,
        orderId = orderId,
        orderBOMyM = orderBO?.toMym(),
        smartAppsProtocol = smartAppsProtocol,
        oid = merged?.oid,
        warrantyStartDate = merged?.warrantyStartDate,
        isReviewSubmitted = merged?.isReviewSubmitted ?: false,
        reviewMaxDate = merged?.reviewMaxDate,
        typeVehicle = merged?.typeVehicle ?: 0,
        attributes = merged?.attributes ?: emptyList(),
        isSync = merged?.isSync ?: false,
        socMiniForPrecond = merged?.socMiniForPrecond
    )
}
