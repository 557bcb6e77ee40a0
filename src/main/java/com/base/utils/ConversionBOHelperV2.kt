/*
 * Builds business objects from network data: a vehicle response plus plate and maker becomes a
 * UserCarMergeBO, and an appointment Rdv plus dealer and operations becomes a DealerAppointmentBO.
 * Both create a new object and copy fields across with small conversions: eligibility tags to
 * protocol names, second timestamps to Date, and an int flag to a boolean.
 */
package com.base.utils

import com.base.data.datasources.boModels.UserVehicleV2Success
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.user.iuser.bo.EnumCarMaker
import java.util.ArrayList
import java.util.Date

class ConversionBOHelperV2 {

    companion object {
        /**
         * Appointment timestamps arrive in seconds; multiplying by this gives the milliseconds
         * Date takes.
         */
        private const val TO_MILLISECONDS = 1000L

        fun onGetVehicleV2InfoSuccess(userVehicle: UserVehicleV2Success, immat: String?, brand: EnumCarMaker) : UserCarMergeBO {
            val userCarMergeBO = UserCarMergeBO()
            userCarMergeBO.vin = userVehicle.userVehicleSuccess.vin
            userCarMergeBO.carMaker = brand
            userCarMergeBO.brand = brand.enumCarMakerToString()
            userCarMergeBO.urlVisuel = userVehicle.userVehicleSuccess.visual
            userCarMergeBO.shortModel = userVehicle.userVehicleSuccess.short_label
            userCarMergeBO.lcdv = userVehicle.userVehicleSuccess.lcdv
            userCarMergeBO.attributes = userVehicle.userVehicleSuccess.attributes
            val protocols: MutableList<String> = ArrayList()
            // A null eligibility leaves protocols empty. Tags are tested in this fixed order, so
            // the list follows code order, not input order; "nac" and "NAC" are matched separately
            // and can both be added.
            userVehicle.userVehicleSuccess.eligibility?.let {
                if (userVehicle.userVehicleSuccess.eligibility.contains("smartappsv1")) {
                    // Two tags are renamed: "smartappsv1" becomes "SMARTAPPS_V1" and "bta" becomes
                    // "BTA2"; the others keep their spelling.
                    protocols.add("SMARTAPPS_V1")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("bta")) {
                    protocols.add("BTA2")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("o2x")) {
                    protocols.add("o2x")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("dimbo")) {
                    protocols.add("dimbo")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("nac")) {
                    protocols.add("nac")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("NAC")) {
                    protocols.add("NAC")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("bsrf")) {
                    protocols.add("bsrf")
                }
                if (userVehicle.userVehicleSuccess.eligibility.contains("raccess")) {
                    protocols.add("raccess")
                }
            }
            // immat is set only when it is non-empty and differs from the VIN ignoring case; for
            // example, vin "AB12" with immat "ab12" leaves immat unset.
            if (!immat.isNullOrEmpty() && !userCarMergeBO.vin.equals(immat, ignoreCase = true)) {
                userCarMergeBO.immat = immat
            }
            userCarMergeBO.protocolsEligibility = protocols
            return userCarMergeBO
        }

        /**
         * Only the three makers listed get a display name; any other maker leaves brand null.
         */
        private fun EnumCarMaker.enumCarMakerToString(): String? {
            return when (this) {
                EnumCarMaker.CITROEN -> "Citroën"
                EnumCarMaker.PEUGEOT -> "Peugeot"
                EnumCarMaker.DS -> "DS"
                else -> null
            }
        }

        fun toDealerAppointmentBO(vin: String?, dealerBO: DealerBO?, data: Rdv, selectedOperations: List<OperationBO>?, loyaltyService: String): DealerAppointmentBO {
            val dealerAppointmentBO = DealerAppointmentBO()
            dealerAppointmentBO.vin = vin
            dealerAppointmentBO.id = data.rid
            dealerAppointmentBO.comment = data.comment
            dealerAppointmentBO.dealerBO = dealerBO
            // For example, created 1_600_000_000 s becomes Date(1_600_000_000_000 ms).
            dealerAppointmentBO.creationDate = Date(data.created * TO_MILLISECONDS)
            dealerAppointmentBO.updateDate = Date(data.created * TO_MILLISECONDS) //TODO correct date
            // A fresh TimeSlotBO must be set first, because the next three lines write day, start
            // time and discount through timeSlotBO.
            dealerAppointmentBO.setTimeSlotBO(DealerAgendaBO.TimeSlotBO())
            dealerAppointmentBO.timeSlotBO.day = data.day
            dealerAppointmentBO.timeSlotBO.startTime = data.hour
            dealerAppointmentBO.timeSlotBO.discount = data.discount
            dealerAppointmentBO.contactPhone = data.phone
            // Only a mobility value of exactly 1 maps to true; every other value gives false.
            dealerAppointmentBO.withMobilitySolution = data.mobility == 1
            dealerAppointmentBO.contactOption = data.contact
            dealerAppointmentBO.operations = selectedOperations
            dealerAppointmentBO.basketId = data.basketId
            dealerAppointmentBO.valetService = data.valetService
            dealerAppointmentBO.selectedLoyaltyService = loyaltyService
            return dealerAppointmentBO
        }


    }
}
