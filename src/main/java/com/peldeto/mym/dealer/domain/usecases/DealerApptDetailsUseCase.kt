/*
 * Loads the basket behind a dealer appointment and decides what the appointment flow shows next: a
 * failure, the time-slot step, an intervention modal or a warning popup. The basket comes from
 * DealerDetailsRepository and is rejected once its limit date has passed. Otherwise the
 * appointment's operations are sorted into three groups by whether their titles appear in the
 * basket lines and whether they carry packages. Those groups, together with the caller's
 * comingFrom value, pick the branch that builds the returned DealerApptBasketData. The whole
 * computation runs inside withContext(Dispatchers.Default).
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.Basket
import com.peldeto.mym.dealer.domain.entities.DealerApptBasketData
import com.peldeto.mym.dealer.domain.repository.DealerDetailsRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DealerApptDetailsUseCase(private val dealerDetailsRepository: DealerDetailsRepository) {
    /**
     * comingFrom is passed on as typeOfPopUp. Values 1 and 2 get their own branches, and any other
     * value ends in the intervention modal.
     */
    suspend operator fun invoke(dealerAppointment: DealerAppointmentBO, comingFrom: Int): ResultEvent<DealerApptBasketData> =
        withContext(Dispatchers.Default) {
            val basketResultEvent = dealerDetailsRepository.getBasket(dealerAppointment.basketId)

            // A repository failure is passed on with its own code and label, so the basket is only
            // inspected on success.
            when (basketResultEvent) {
                is ResultEvent.Success -> {
                    handleBasketResponse(dealerAppointment, basketResultEvent.value, comingFrom)
                }
                is ResultEvent.Failure -> ResultEvent.Failure(basketResultEvent.errorCode, basketResultEvent.errorLabel)
            }
        }

    private fun handleBasketResponse(
        dealerAppointmentBO: DealerAppointmentBO,
        basket: Basket,
        typeOfPopUp: Int
    ): ResultEvent<DealerApptBasketData> {
        return when {
            // An unparsable date counts as still valid (see isDateLimitAfterNow), so only a limit
            // at or before the current time fails here with -999.
            !isDateLimitAfterNow(basket.dateLimite) -> ResultEvent.Failure(-999)

            else -> {
                // Split the appointment operations against the basket lines (see getIntersection)
                val listsAfterCompare = getIntersection(
                    dealerAppointmentBO.operations,
                    basket.listeLigneBaskets
                )

                // getIntersection always fills all three keys, so these fallbacks only guard the
                // map lookup.
                val listEditableIntervention = listsAfterCompare["INTERSECTION_KEY_COMMON"] ?: emptyList()
                val listInDifferenceIntervention = listsAfterCompare["INTERSECTION_KEY_DIFFERENCE"] ?: emptyList()
                val listUneditableIntervention = listsAfterCompare["INTERSECTION_KEY_UNEDITABLE"] ?: emptyList()

                when {
                    // No operation matched the basket without packages, so every operation sits in
                    // the difference list. Type 1 fails, type 2 warns about all of them and leaves
                    // no time-slot operations, and other types show the modal.
                    listEditableIntervention.isEmpty() ->
                        when (typeOfPopUp) {
                            1 -> ResultEvent.Failure(-999)
                            2 -> ResultEvent.Success(
                                displayInterventionWarningPopup(
                                    listInDifferenceIntervention,
                                    listUneditableIntervention,
                                    dealerAppointmentBO = dealerAppointmentBO
                                )
                            )
                            else -> ResultEvent.Success(
                                DealerApptBasketData(
                                    isDisplayInterventionModal = true,
                                    displayInterventionList = getInterventionList(listUneditableIntervention)
                                )
                            )
                        }
                    // Uneditable operations are also appended to the difference list, so an empty
                    // difference list means the uneditable list is empty too, and the modal built
                    // here gets an empty intervention list.
                    listInDifferenceIntervention.isEmpty() -> {
                        when {
                            // Only type 1 goes straight to the time slot, carrying every
                            // appointment operation.
                            typeOfPopUp == 1 -> ResultEvent.Success(
                                DealerApptBasketData(
                                    selectedGarageServiceList = dealerAppointmentBO.operations,
                                    isDisplayInterventionTimeSlot = true
                                )
                            )
                            else -> ResultEvent.Success(
                                DealerApptBasketData(
                                    isDisplayInterventionModal = true,
                                    displayInterventionList = getInterventionList(listUneditableIntervention)
                                )
                            )
                        }
                    }
                    // Both the common and the difference lists are non-empty here.
                    typeOfPopUp != 1 && typeOfPopUp != 2 -> ResultEvent.Success(
                        DealerApptBasketData(
                            isDisplayInterventionModal = true,
                            displayInterventionList = getInterventionList(listUneditableIntervention)
                        )
                    )
                    else -> ResultEvent.Success(displayInterventionWarningPopup(listInDifferenceIntervention, listUneditableIntervention, dealerAppointmentBO))
                }
            }
        }
    }

    /**
     * Builds one warning line per difference operation and offers the remaining operations for the
     * time slot. Example: operations A (title in basket, no packages), B (not in basket, no
     * packages) and C (with packages) give difference [C, B]. The body is then "\n - C\n - B", the
     * time-slot list is [A], and the intervention list holds B only if its type is 2.
     */
    private fun displayInterventionWarningPopup(
        inDifferenceList: List<OperationBO>,
        uneditableList: List<OperationBO>,
        dealerAppointmentBO: DealerAppointmentBO
    ): DealerApptBasketData {
        val compile = DealerApptBasketData(isDisplayInterventionWarning = true)
        val requestedInterventionsStringBuilder = StringBuilder()

        inDifferenceList.forEach { operationBO ->
            requestedInterventionsStringBuilder.append("\n - " + operationBO.title)
        }
        compile.displayInterventionWarningBody = requestedInterventionsStringBuilder.toString()
        val requestedInterventions = mutableListOf<OperationBO>()
        requestedInterventions.addAll(dealerAppointmentBO.operations)
        // removeAll drops each element that equals an entry of inDifferenceList under OperationBO
        // equality, keeping appointment order for the rest.
        requestedInterventions.removeAll(inDifferenceList)
        compile.displayInterventionTimeSlotList = requestedInterventions

        compile.displayInterventionList = getInterventionList(uneditableList)

        return compile
    }


    /**
     * Keeps the operations whose type is 2, in input order; an empty input yields an empty list.
     */
    private fun getInterventionList(operations: List<OperationBO>): MutableList<OperationBO> {
        val filteredList = mutableListOf<OperationBO>()
        operations.forEach {
            if (it.type == 2) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    private fun isDateLimitAfterNow(dateLimitString: String): Boolean {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared across coroutines on the Default pool. The string is read in the default locale
        // and time zone.
        val sdf = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
        val dateLimit: Date = try {
            sdf.parse(dateLimitString)
        } catch (parse: ParseException) {
            // Returning true on a parse failure lets an unreadable limit pass the expiry check in
            // handleBasketResponse.
            return true
        }
        return dateLimit.after(Date())
    }

    private fun getIntersection(
        operationList: List<OperationBO>,
        listLigneBaskets: List<String>
    ): Map<String, List<OperationBO>> {
        val equalsList1List2 = mutableListOf<OperationBO>()
        val differenceEquals = mutableListOf<OperationBO>()
        val listUnequalsList1List2 = mutableListOf<OperationBO>()
        val resultMap = HashMap<String, List<OperationBO>>()

        // Common: title in basket and no packages.
        // Uneditable: title not in basket and no packages.
        // Difference: every operation with packages, plus the uneditable ones.
        operationList.forEach { myOp ->
            val containsohClientList = listLigneBaskets.contains(myOp.title)
            // Null packages count the same as an empty list.
            val isPackagesClientIsEmpty = myOp.packages.isNullOrEmpty()
            when {
                // Branch order matters: an operation in the basket with packages falls to the
                // second branch, and one outside the basket with packages falls to the last, so
                // both land in the difference list.
                containsohClientList && isPackagesClientIsEmpty -> {
                    differenceEquals.add(myOp)
                }
                containsohClientList -> {
                    equalsList1List2.add(myOp)
                }
                isPackagesClientIsEmpty -> {
                    listUnequalsList1List2.add(myOp)
                }
                else -> {
                    equalsList1List2.add(myOp)
                }
            }
        }
        // Appending the uneditable operations after the packaged ones fixes that order in the
        // difference list and makes it contain every uneditable operation.
        equalsList1List2.addAll(listUnequalsList1List2)

        // The local names are crossed: differenceEquals holds the common group and
        // equalsList1List2 the difference group.
        resultMap["INTERSECTION_KEY_COMMON"] = differenceEquals
        resultMap["INTERSECTION_KEY_DIFFERENCE"] = equalsList1List2
        resultMap["INTERSECTION_KEY_UNEDITABLE"] = listUnequalsList1List2

        return resultMap
    }
}
