/*
 * Turns the operations and packages picked on the appointment screens into trimmed operation
 * lists, price totals and cleared selection controls, and passes appointment, quotation and
 * calendar work to the injected repositories. In the pure list methods, packages are linked to
 * parents through reference and parentReference, grouped under the catalogue operations that
 * contain them, then trimmed to the chosen ones and priced. Several methods change caller-owned
 * lists or objects in place (toOperationForfaitList, setOperationPackages, setAppointment,
 * getSelectedOperationList), so callers see the results through their own references. The suspend
 * methods add the current user email and, mostly, the selected car VIN, and run on IO or Default.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.domain.entities.RequestAppointmentData
import com.peldeto.mym.dealer.domain.repository.CalendarRepository
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import com.peldeto.mym.view.CustomCheckBox
import com.peldeto.mym.view.CustomRadioButton
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the injected repositories, and the user email and selected VIN are read
 * again on each call, so results follow whatever user and car are current at that moment.
 */
class DealerAppointmentUseCase(
    private val boUserServiceRepository: BOUserServiceRepository,
    private val dealerAppointmentRepository: DealerAppointmentRepository,
    private val parametersRepository: ParametersRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val calendarRepository: CalendarRepository,
    private val salesforceManagerRepository: SalesforceManagerRepository
) {

    fun getUrlCGUDealerAppointment(): String = parametersRepository.getUrlCGUDealerAppointment()

    // Create a new operation
    private fun getSelectedOperation(
        selectedOperation: OperationBO,
        chosenPackages: List<PackageBO>
    ): OperationBO {
        // The copy keeps the operation's display and identity fields but swaps in only the chosen
        // packages; an empty choice becomes a null packages list rather than an empty one.
        // toMutableList makes a new list, which matters because the caller reuses and clears
        // chosenPackages for the next operation.
        return OperationBO().apply {
            setIcon(selectedOperation.getIcon())
            setAlerts(selectedOperation.getAlerts())
            setTitle(selectedOperation.getTitle())
            setCode(selectedOperation.getCode())
            setId(selectedOperation.getId())
            setType(selectedOperation.getType())
            if (chosenPackages.isEmpty()) setPackages(null)
            else packages = chosenPackages.toMutableList()
        }
    }

    // Create a new package
    private fun getSelectedPackage(selectedPackageBO: PackageBO, chosenSubPackages: List<PackageBO>): PackageBO {
        // The copy keeps every field but swaps in only the chosen sub-packages, or null when none
        // were chosen. toMutableList copies the list because the caller clears and refills the
        // same chosenSubPackages buffer for each package.
        return PackageBO().apply {
            reference = selectedPackageBO.reference
            referenceTp = selectedPackageBO.referenceTp
            title = selectedPackageBO.title
            descriptions = selectedPackageBO.descriptions
            nature = selectedPackageBO.nature
            operation = selectedPackageBO.operation
            niveauZt = selectedPackageBO.niveauZt
            typeOperation = selectedPackageBO.typeOperation
            typeBtob = selectedPackageBO.typeBtob
            price = selectedPackageBO.price
            maintenanceStepId = selectedPackageBO.maintenanceStepId
            operationId = selectedPackageBO.operationId
            parentReference = selectedPackageBO.parentReference
            if (chosenSubPackages.isEmpty()) subpackages = null
            else subpackages = chosenSubPackages.toMutableList()
        }
    }

    // to remove the forfaits whiches are not chosen
    fun toOperationForfaitList(isInEdition: Boolean,
                               selectedOperationBOs: MutableList<OperationBO>,
                               listAppointmentStep1Selected: List<OperationBO>,
                               selectedPackages: List<PackageBO>,): List<OperationBO> {
        // In edition mode the step-1 operations are taken unchanged, with no filtering by
        // selectedPackages.
        if (isInEdition) {
            selectedOperationBOs.clear()
            selectedOperationBOs.addAll(listAppointmentStep1Selected)
        } else {
            // These two buffers are shared across the loops and cleared before each use; the copy
            // helpers take snapshots, so clearing them later does not affect operations already
            // added.
            val chosenSubPackages: MutableList<PackageBO> = ArrayList()
            val chosenPackages: MutableList<PackageBO> = ArrayList()
            selectedOperationBOs.clear()
            // Example: an operation with packages A (subs A1, A2) and B, where selectedPackages
            // holds A and A1, yields a copy with packages [A' with subs [A1]]. An operation
            // without packages is added as is. One whose packages are all unselected is still
            // added, with packages null.
            listAppointmentStep1Selected.forEach { selectedOperation ->
                if (selectedOperation.packages != null && !selectedOperation.packages.isNullOrEmpty()) {
                    chosenPackages.clear()
                    if (selectedOperation.packages != null) {
                        selectedOperation.packages.forEach { selectedPackage ->
                            if (selectedPackages.contains(selectedPackage)) {
                                // A selected package without sub-packages is added as the original
                                // object and not copied.
                                if (selectedPackage.subpackages != null && selectedPackage.subpackages.isNotEmpty()) {
                                    chosenSubPackages.clear()
                                    selectedPackage.subpackages.forEach { selectedSubPackage ->
                                        if (selectedPackages.contains(selectedSubPackage)) chosenSubPackages.add(selectedSubPackage)
                                    }
                                    chosenPackages.add(getSelectedPackage(selectedPackage, chosenSubPackages))
                                } else chosenPackages.add(selectedPackage)
                            }
                        }
                    }
                    selectedOperationBOs.add(getSelectedOperation(selectedOperation, chosenPackages))
                } else selectedOperationBOs.add(selectedOperation)
            }
        }
        // Returns the same list passed in, so the caller's selectedOperationBOs is already
        // refilled.
        return selectedOperationBOs
    }

    // refresh the total price depending of the chosen operations
    fun refreshTotal(selectedOperationBOs:List<OperationBO>): Int {
        // Sums each package price plus its sub-package prices over all operations; operations
        // without packages add 0. Example: one package priced 100 with subs 20 and 30 gives 150,
        // and an empty list gives 0.
        var total = 0
        if (selectedOperationBOs.isNotEmpty()) {
            selectedOperationBOs.forEach { selectedOperation ->
                if (selectedOperation.packages!= null && selectedOperation.packages.isNotEmpty()) {
                    selectedOperation.packages.forEach { selectedPackage ->
                        total += selectedPackage.price
                        if (selectedPackage.subpackages != null && selectedPackage.subpackages.isNotEmpty()) {
                            selectedPackage.subpackages.forEach { selectedSubPackage ->
                                total += selectedSubPackage.price
                            }
                        }
                    }
                }
            }
        }
        return total
    }

    // refresh the total price depending of the chosen package, returns the total and the discounted total
    fun getPackageTotal(packageList: List<PackageBO>, discount: Int = 0): Pair<Int, Int> {
        var total = 0
        packageList.forEach {
            total += it.price
            // Null sub-package entries count as 0.
            it.subpackages?.forEach { itSub ->
                total += itSub?.price ?: 0
            }
        }
        // discount is a percentage and the integer division truncates: total 250 with discount 15
        // gives (85 * 250) / 100 = 212. A discount of 0 or less, or a total of 0 or less, returns
        // the total unchanged as both values.
        val discountedTotal = if (total > 0 && discount > 0) ((100 - discount) * total) / 100 else total

        return Pair(total, discountedTotal)
    }


    // to check if all subpackages of selected packages were selected
    fun checkSubPackagesNotChecked(selectedPackages: List<PackageBO>): Boolean {
        // Get the number of selectedPackages
        val nbSelectedPackages = selectedPackages.size

        // Returns true at the first sub-package of a selected package that is not itself in the
        // list, so true means the selection is incomplete. An empty list, or packages without
        // sub-packages, give false.
        if (nbSelectedPackages > 0) {
            selectedPackages.forEach { selectedPackageBO ->
                if (selectedPackageBO.subpackages != null && selectedPackageBO.subpackages.size > 0) {
                    selectedPackageBO.subpackages.forEach { selectedSubPackage ->
                        if (!selectedPackages.contains(selectedSubPackage)) return true
                    }
                }
            }
        }

        return false
    }

    // remove an operation from selectedOperations
    fun removeSelectedOperation(
        items: ArrayList<OperationBO>,
        position: Int,
        mapRadioPackages: Map<PackageBO, CustomRadioButton>,
        mapCheckboxPackages: Map<PackageBO, CustomCheckBox>,
    ) {
        // The operation's packages are unchecked in the UI before it leaves items; position must
        // be a valid index, or ArrayList indexing throws before anything is unchecked.
        val selectedOperation = items[position]
        if (selectedOperation.packages != null && selectedOperation.packages.size > 0) {
            selectedOperation.packages.forEach { selectedPackageBO ->
                removeSelectedPackage(selectedPackageBO, mapRadioPackages, mapCheckboxPackages)
            }
        }
        items.removeAt(position)
    }

    // To uncheck an operation
    fun removeSelectedPackage(
        packageBO: PackageBO,
        mapRadioPackages: Map<PackageBO, CustomRadioButton>,
        mapCheckboxPackages: Map<PackageBO, CustomCheckBox>,
    ) {
        // A package may be shown as a radio button or a checkbox, so both maps are tried.
        // Sub-packages are only looked up among the checkboxes.
        if (mapRadioPackages.containsKey(packageBO)) {
            mapRadioPackages[packageBO]?.setChecked(false)
        }
        if (mapCheckboxPackages.containsKey(packageBO)) {
            mapCheckboxPackages[packageBO]?.setChecked(false)
        }
        if (packageBO.subpackages != null && packageBO.subpackages.size > 0) {
            packageBO.subpackages.forEach { selectedSubPackageBO ->
                mapCheckboxPackages[selectedSubPackageBO]?.setChecked(false)
            }
        }
    }

    // Check if package was selected
    fun wasSelected(packageBO: PackageBO, selectedPackages: List<PackageBO>): Boolean {
        // Matches on the reference and parentReference pair rather than on object equality, so a
        // different instance with the same pair counts as selected.
        selectedPackages.forEach { realPackage ->
            if (packageBO.reference.equals(realPackage.reference) && packageBO.parentReference.equals(realPackage.parentReference)) {
                return true
            }
        }
        return false
    }

    // Check if any package is selected
    fun isAnyPackageSelected(packageBOList: List<PackageBO>?, selectedPackages: List<PackageBO>): Boolean {
        // A null list returns false.
        packageBOList?.forEach { packageBO ->
            if (wasSelected(packageBO, selectedPackages)) {
                return true
            }
        }
        return false
    }

    /**
     * True when any operation's package list contains packageBO. The loop keeps scanning after a
     * match, but the result does not change.
     */
    fun isInMaintenanceStepBOPackage(
        packageBO: PackageBO,
        listContextOperations: List<OperationBO>
    ): Boolean {
        var isPresent = false
        for (selectedOperationBO in listContextOperations) {
            if (selectedOperationBO.packages != null && selectedOperationBO.packages.size > 0) {
                if (selectedOperationBO.packages.contains(packageBO)) isPresent = true
            }
        }
        return isPresent
    }

    fun getDefaultPriceUnit():String {
        return unitServiceRepository.getDefaultPriceUnit()
    }

    /**
     * A null operation list is passed on as an empty list, while alertCodes is passed through
     * unchanged.
     */
    fun getAlerts(operationBOs: List<OperationBO>? , alertCodes: List<String>?): List<OperationBO> {
        return boUserServiceRepository.filterOperationsListByAlerts(operationBOs ?: emptyList(), alertCodes)
    }

    /**
     * Runs the repository read on the IO dispatcher for the current user email and selected VIN,
     * with an empty list as the second argument.
     */
    suspend fun getLastUserOperation(type: Int): ArrayList<OperationBO> {
        return withContext(Dispatchers.IO) {
            boUserServiceRepository.getLastUserOperations(type, emptyList(), userRepository.getUserEmail(), carRepository.getSelectedCarVin()) as ArrayList<OperationBO>
        }
    }

    /**
     * Saves the given operations on IO for the current user and selected car.
     */
    suspend fun insertForPackagesOrInterventions(operationBOs: List<OperationBO>) {
        withContext(Dispatchers.IO) {
            dealerAppointmentRepository.insertForPackagesOrInterventions(
                userRepository.getUserEmail(),
                carRepository.getSelectedCarVin(),
                operationBOs
            )
        }
    }

    // to find the list of operations needed to seek packages
    fun getSelectedOperationList(
        selectedPackages: List<PackageBO>,
        listOperationForfait: List<OperationBO>?
    ): List<OperationBO> {
        val listContextOperations: MutableList<OperationBO> = ArrayList()
        // The copy is shallow: the list is new but the PackageBO objects are the caller's, so the
        // subpackages changes below also change the caller's packages.
        val selectedPackagesCopy = ArrayList(selectedPackages)
        val packagesToAdd = ArrayList<PackageBO>()

        // Existing sub-package lists are emptied so the parent links can be rebuilt only from what
        // is in the selection.
        selectedPackagesCopy.forEach { selectedPackageBO ->
            selectedPackageBO.subpackages?.clear()
        }

        val subPackagesToRemove = ArrayList<PackageBO>()

        // Each package whose parentReference equals another selected package's reference is
        // attached to that package and marked for removal from the top level. Example: [P(ref
        // "A"), C(parentRef "A"), Q(ref "B")] becomes P with subs [C], plus Q.
        selectedPackagesCopy.forEach { selectedPackageBO ->
            selectedPackagesCopy.forEach {
                if (selectedPackageBO.parentReference == it.reference) {
                    if (it.subpackages == null) it.subpackages = ArrayList()
                    it.subpackages.add(selectedPackageBO)
                    subPackagesToRemove.add(selectedPackageBO)
                }
            }
        }

        // Only top-level packages remain, each carrying its selected sub-packages.
        selectedPackagesCopy.removeAll(subPackagesToRemove)

        // Each top-level package is grouped under every catalogue operation whose packages contain
        // it, using a trimmed copy of that operation. The lookup with contains and indexOf
        // compares a source operation against the copies already built, so the grouping depends on
        // how OperationBO defines equality.
        selectedPackagesCopy.forEach { selectedPackageBO ->
            val viewOperationForfaits = listOperationForfait ?: listOf()
            viewOperationForfaits.forEach { selectedOperationBO ->
                if (selectedOperationBO.packages?.contains(selectedPackageBO) == true) {
                    packagesToAdd.add(selectedPackageBO)
                    if (listContextOperations.contains(selectedOperationBO))
                        listContextOperations[listContextOperations.indexOf(selectedOperationBO)].packages?.add(selectedPackageBO)
                    else {
                        val operationBO = OperationBO().apply {
                            icon = selectedOperationBO.icon
                            alerts = selectedOperationBO.alerts
                            title = selectedOperationBO.title
                            code = selectedOperationBO.code
                            id = selectedOperationBO.id
                            packages = mutableListOf()
                            packages?.add(selectedPackageBO)
                        }
                        listContextOperations.add(operationBO)
                    }
                }
            }
        }

        // Drops the packages placed under at least one operation; duplicates in packagesToAdd are
        // removed just the same.
        selectedPackagesCopy.removeAll(packagesToAdd)

        // Packages that match no operation are gathered into one placeholder operation with id -1,
        // empty icon and title, and null code. In the earlier example, with an operation holding
        // P, the result is that operation's copy with [P] followed by a placeholder holding [Q].
        if (selectedPackagesCopy.size > 0) {
            val operationBO = OperationBO().apply {
                icon = ""
                alerts = null
                title = ""
                code = null
                id = -1
                packages = mutableListOf()
                packages?.addAll(selectedPackagesCopy)
            }
            listContextOperations.add(operationBO)
        }

        return listContextOperations
    }

    /**
     * Both output lists are cleared and refilled. Type 0 goes to packages. Type 2 goes to packages
     * only when it has at least one package, else to interventions. Every other type goes to
     * interventions.
     */
    fun setOperationPackages(operationList: List<OperationBO>,
                             selectedPackages: MutableList<OperationBO>,
                             selectedInterventions: MutableList<OperationBO>) {
        selectedPackages.clear()
        selectedInterventions.clear()
        operationList.forEach {
            when (it.type) {
                0 -> selectedPackages.add(it)
                2 -> {
                    if ((it.packages?.size ?: 0) > 0) {
                        selectedPackages.add(it)
                    } else selectedInterventions.add(it)
                }
                else -> selectedInterventions.add(it)
            }
        }
    }



    // get a dealer quotation by appointment ID
    suspend fun getDealerAppointment(appointmentId: String): DealerAppointmentBO {
        // When the repository finds nothing, an empty DealerAppointmentBO is returned instead of
        // null.
        return withContext(Dispatchers.Default) {
            dealerAppointmentRepository.getDealerByAppointmentId(
                appointmentId,
                userRepository.getUserEmail(),
                carRepository.getSelectedCarVin()
            ) ?: DealerAppointmentBO()
        }
    }

    /**
     * Uses the vin argument rather than the selected car's VIN. Returns true whenever the
     * repository call returns, and an exception from it propagates instead.
     */
    suspend fun deleteUserDealerQuotation(vin: String, dealerId: String): Boolean {
        return withContext(Dispatchers.Default) {
            dealerAppointmentRepository.deleteUserDealerQuotation(dealerId, userRepository.getUserEmail(), vin)
            true
        }
    }

    // to update a dealer quotation
    suspend fun updateDealerAppointment(dealerAppointmentBO: DealerAppointmentBO) {
        withContext(Dispatchers.Default) {
            dealerAppointmentRepository.insertOrUpdateAppointment(
                dealerAppointmentBO,
                userRepository.getUserEmail()
            )
        }
    }

    // To check if a calendar event id is present
    suspend fun isEventIdPresentInCalendar(calendarId: String): Boolean {
        return withContext(Dispatchers.Default) {
            calendarRepository.isEventIdPresentInCalendar(calendarId)
        }
    }

    // To check if an event is present from the cursor
    suspend fun isEventPresentFromCursor(calendarId: String): Boolean {
        return withContext(Dispatchers.Default) {
            calendarRepository.isEventPresentFromCursor(calendarId)
        }
    }

    // To check if an appointment id is present on a calendar event description
    suspend fun isAppointmentIdPresentInEventDescription(dealerAppointmentBO: DealerAppointmentBO): Pair<Boolean, Long> {
        // When an event is found, its id from the pair's second value is stored as the
        // appointment's calendarId and the appointment is saved. The pair is returned whether or
        // not an event was found.
        return withContext(Dispatchers.Default) {
            val result = calendarRepository.isAppointmentIdPresentInEventDescription(dealerAppointmentBO.id)
            if (result.first) {
                // Update the appointment
                dealerAppointmentBO.calendarId = result.second.toString()

                dealerAppointmentRepository.insertOrUpdateAppointment(dealerAppointmentBO, userRepository.getUserEmail())
            }
            result
        }
    }

    fun getUserEmail():String {
        return userRepository.getUserEmail()
    }

    /**
     * Changes and returns the same object, marking it as a quotation created now for the selected
     * car.
     */
    fun setAppointment(appointmentBO: DealerAppointmentBO, selectedForfaits: List<OperationBO>): DealerAppointmentBO {
        // Save the selected operation list
        // create the appointment object
        appointmentBO.apply {
            operations = selectedForfaits
            creationDate = Date()
            isQuotation = true
            vin = carRepository.getSelectedCarVin()
        }
        return appointmentBO
    }

    // insert a Quotation to the database
    suspend fun insertQuotation(dealerAppointment: DealerAppointmentBO?) {
        withContext(Dispatchers.IO) {
            // A null appointment returns without touching the repository.
            dealerAppointment ?: return@withContext
            dealerAppointmentRepository.insertQuotation(
                dealerAppointment,
                userRepository.getUserEmail()
            )
        }
    }

    suspend fun requestAppointment(
        dealerBO: DealerMYM?,
        selectedOperations: List<OperationBO>,
        selectedDate: DealerAgendaBO.TimeSlotBO?,
        comment: String?,
        contactPhone: String?,
        contactOption: Int,
        withMobility: Boolean,
        basketId: Int,
        modificationRdv: Boolean,
        dealerSitegeo: String?,
        idRdvLead: String?,
        valetService: String?,
        loyaltyService: String?
    ): ResultEvent<Rdv> {
        return withContext(Dispatchers.Default) {
            // A missing dealer or time slot gives Failure(-1) without calling the repository.
            if (dealerBO == null || selectedDate == null) return@withContext ResultEvent.Failure(-1)

            dealerAppointmentRepository.requestAppointment(
                RequestAppointmentData(
                    dealerBO = dealerBO,
                    vin = carRepository.getSelectedCarVin(),
                    selectedOperations = selectedOperations,
                    selectedDate = selectedDate,
                    comment = comment,
                    contactPhone = contactPhone,
                    contactOption = contactOption,
                    withMobility = withMobility,
                    basketId = basketId,
                    modificationRdv = modificationRdv,
                    dealerSitegeo = dealerSitegeo,
                    idRdvLead = idRdvLead,
                    valetService = valetService,
                    loyaltyService = loyaltyService
                )
            )
        }
    }

    fun convertToDealerAppointment(
        dealerBO: DealerBO?,
        data: Rdv,
        selectedOperations: List<OperationBO>?,
        loyaltyService: String
    ): DealerAppointmentBO {
        // Not a suspend function, so it runs on the caller's thread. It adds the selected car's
        // VIN to the caller's data.
        return dealerAppointmentRepository.convertToDealerAppointment(
            vin = carRepository.getSelectedCarVin(),
            dealerBO = dealerBO,
            data = data,
            selectedOperations = selectedOperations,
            loyaltyService = loyaltyService
        )
    }

    /**
     * Saves the appointment on IO under the current user's email.
     */
    suspend fun insertOrUpdateAppointment(dealerAppointmentBO: DealerAppointmentBO) {
        withContext(Dispatchers.IO){
            dealerAppointmentRepository.insertOrUpdateAppointment(
                dealerAppointmentBO,
                userRepository.getUserEmail()
            )
        }
    }

    suspend fun updateSalesForceAlertAppointmentInDB(
        dealerAppointmentBO: DealerAppointmentBO,
        alertId: String,
        isDevis: Boolean
    ) {
        // The local alert update runs on IO first. For a quotation (isDevis) the Salesforce update
        // then runs on Main, and the outer withContext waits for it, so the method returns only
        // after both steps have run.
        withContext(Dispatchers.IO) {
            dealerAppointmentRepository.updateAlertDAOForAppointment(dealerAppointmentBO, alertId)
            if (isDevis) {
                withContext(Dispatchers.Main) {
                    salesforceManagerRepository.updateDealerAppointment(dealerAppointmentBO)
                }
            }
        }
    }

}
