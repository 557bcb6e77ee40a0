/*
 * Adapts the PIMS vehicle-trip service to the trip data source interface. Each one-shot request
 * builds a parameter map from the string keys declared below, sends it with pims.get or pims.set
 * on a "pims.vehicle..." path, and suspends in suspendCancellableCoroutine until the handler made
 * by the matching ...Callback factory resumes the continuation. Subscriptions run inside
 * callbackFlow instead, where awaitClose keeps the flow open while handlers publish to the
 * observables of the shared PIMSTripNDriveDataSubscription. Methods whose results carry trips
 * first load the category table from the database and hand it to their handler. Listing and
 * counting send a query string built from a validity filter plus optional category filters.
 */
package com.base.framework.datasources.impl.pims

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.data.datasources.pims.PIMSTripNDriveDataSource
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.framework.datasources.impl.pims.models.TdTrip
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.PIMSTripNDriveDataSubscription
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.Failure
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Context is used only for the Bluetooth permission check. The subscription object owns every
 * observable exposed here, and the database source supplies the categories given to trip handlers.
 */
class PIMSTripNDriveDataSourceImpl constructor(
  val context: Context,
  val pims: PIMSInterface,
  private val pimsTripNDriveDataSubscription: PIMSTripNDriveDataSubscription,
  private val dbTripCategoryDataSource: DBTripCategoryDataSource
) : PIMSTripNDriveDataSource {
  /**
   * Keys of the parameter maps sent to pims.
   */
  val ACTION = "action"
  val ID = "id"
  val VIN = "vin"
  val DATA = "data"
  val CATEGORY = "category"
  val PRICE_FUEL = "priceFuel"
  val FILE = "file"
  val FROM = "from"
  val TO = "to"
  val RANGE = "range"
  val IDS = "ids"
  val VINS = "vins"

  val GDPR = "gdpr"
  val QUERY = "query"
  val DISTANCE = "distance"
  val FUEL_CONSUMPTION = "fuelConsumption"
  val STARTDATE = "startdate"
  val ENDDATE = "enddate"
  /**
   * A trip counts as valid when its distance is at least 0.100, its fuel consumption is not
   * negative, and both its start and end dates are set.
   */
  val VALID_TRIPS_QUERY = "$DISTANCE >= 0.100 " +
    " AND $FUEL_CONSUMPTION >= 0 " +
    " AND   $STARTDATE IS NOT NULL " +
    " AND  $ENDDATE IS NOT NULL "
  /**
   * The %s is filled by computeQueryWithCategories with the comma-joined, quoted category ids.
   */
  val CATEGORIES_FILTER_QUERY = "$CATEGORY IN (%s)"
  val CATEGORIES_NULL_FILTER_QUERY = "$CATEGORY IS NULL"
  /**
   * Tests only distance and fuel consumption. The date columns are not checked here.
   */
  val INVALID_TRIPS_QUERY = "($DISTANCE < 0.100 OR $FUEL_CONSUMPTION < 0)"
  /**
   * Values sent under the action key. ACTION_LAST and ACTION_FIRST are sent under the range key
   * instead.
   */
  val ACTION_ID = "id"
  val ACTION_RANGE = "range"
  val ACTION_EDIT = "edit"
  val ACTION_REMOVE = "remove"
  val ACTION_MERGE = "merge"
  val ACTION_IMPORT = "import"
  val ACTION_EXPORT = "export"
  val ACTION_LAST = "last"
  val ACTION_FIRST = "first"
  val ACTION_TRIPS = "trips"
  val ACTION_COUNT = "count"
  override fun getConnectionObservable(): GenericObservable<TnDConnection> =
    pimsTripNDriveDataSubscription.connectionObservable

  override fun getTripObservable(): GenericObservable<TripBOMyM> = pimsTripNDriveDataSubscription.tripObservable

  override fun getImportedTripsObservable(): GenericObservable<TripImportResult> =
    pimsTripNDriveDataSubscription.importedTripsObservable

  override fun getPrivacyStatusObservable(): GenericObservable<String> =
    pimsTripNDriveDataSubscription.privacyStatusObservable

  /**
   * Posts the state to the shared privacy observable as given, including null.
   */
  override fun setPrivacyStatusObservable(privacyState: String?) {
    pimsTripNDriveDataSubscription.privacyStatusObservable.postValue(privacyState)
  }

  /**
   * With permission, registers the connection handler on the connection path. Without it, sends
   * failure 2341 into this flow and posts the same error to the connection and privacy
   * observables, so their observers are told as well. The awaitClose block is empty, so cancelling
   * the flow does not unsubscribe from pims. Only unsubscribeConnection does that.
   */
  override fun subscribeConnection(): Flow<ResultEvent<Unit>> = callbackFlow {
    if (BluetoothPermissionHelper.hasBluetoothPermission(context)) {
      pims.subscribe("pims.vehicle.connection", null, connectionCallback())
    } else {
      trySend(ResultEvent.Failure(2341, "Bluetooth Permission error"))
      getConnectionObservable().postError(Failure(2341, "Bluetooth Permission error"))
      getPrivacyStatusObservable().postError(
        Failure(
          2341,
          "Bluetooth Permission error from getPrivacyStatusObservable"
        )
      )
    }
    awaitClose { }
  }

  /**
   * Categories are loaded once, before the flow is built, because getCategories suspends. That one
   * SparseArray is then handed to the trip subscription body.
   */
  override suspend fun subscribeTrip(): Flow<ResultEvent<Unit>> {
    val categories = getCategories()
    return callbackFlow {
      subscribeTripBlock(categories)
    }
  }

  /**
   * Suspends until UnsubscribeTripHandler resumes the continuation with the outcome.
   */
  override suspend fun unsubscribeTrip() = suspendCancellableCoroutine<ResultEvent<Unit>> { continuation ->
    pims.unSubscribe("pims.vehicle.trips", null, unsubscribeTripCallback(continuation))
  }

  override suspend fun unsubscribeConnection() = suspendCancellableCoroutine<ResultEvent<Unit>> { continuation ->
    pims.unSubscribe(
      "pims.vehicle.connection", null, unsubscribeConnectionCallback(continuation)
    )
  }

  /**
   * Sends an edit action for exactly one trip: IDS holds only trip.idTrip, and DATA carries the
   * category id as a string plus the price per liter. For example, category id 3 is sent as "3".
   * The loaded categories let the handler resolve the category of the returned trip.
   */
  override suspend fun updateTrip(trip: TripBOMyM): ResultEvent<TripBOMyM> {
    val categories = getCategories()
    // With no category, none is sent (the trip keeps having none).
    val map: Map<String, Any?> = hashMapOf(
      CATEGORY to trip.category?.id?.toString(),
      PRICE_FUEL to trip.pricePerLiter
    )
    val list = arrayListOf<Long>()
    list.add(trip.idTrip)
    val data: Map<String, Any?> = hashMapOf(
      ACTION to ACTION_EDIT,
      VIN to trip.carID,
      IDS to list,
      DATA to map
    )
    return suspendCancellableCoroutine<ResultEvent<TripBOMyM>> { continuation ->
      pims.set(
        "pims.vehicle.trips",
        data.pimsParameters(),
        updateTripCallback(continuation, categories)
      )
    }
  }

  /**
   * The Uri object itself goes under the file key. The map is passed to pims directly, without
   * pimsParameters. ImportTripsResponseHandler also receives this instance.
   */
  override suspend fun importTrips(fileUri: Uri) =
    suspendCancellableCoroutine<ResultEvent<TripImportResult>> { continuation ->
      val map: MutableMap<String, Any> = hashMapOf(
        ACTION to ACTION_IMPORT,
        FILE to fileUri
      )
      pims.set(
        "pims.vehicle.trips",
        map,
        importTripsCallback(continuation)
      )
    }

  /**
   * Sends only the export action. The handler resumes with a nullable string.
   */
  override suspend fun exportTrips() = suspendCancellableCoroutine<ResultEvent<String?>> { continuation ->
    val map: MutableMap<String, Any> = hashMapOf(
      ACTION to ACTION_EXPORT
    )
    pims.set(
      "pims.vehicle.trips",
      map,
      exportTripsCallback(continuation)
    )
  }

  /**
   * The query always includes VALID_TRIPS_QUERY, so only valid trips are listed. A null carID is
   * still put in the map under the vin key.
   */
  override suspend fun listTrips(
    carID: String?,
    categories: Set<Int>?
  ): ResultEvent<List<TripBOMyM>> {
    val categoriesList = getCategories()
    return suspendCancellableCoroutine { continuation ->
      val map: Map<String, Any?> = hashMapOf(
        VIN to carID,
        ACTION to ACTION_TRIPS,
        QUERY to computeQueryWithCategories(VALID_TRIPS_QUERY, categories)
      )
      pims.get(
        "pims.vehicle.trips",
        map.pimsParameters(),
        listTripsCallback(continuation, categoriesList)
      )
    }
  }

  /**
   * Same shape as listTrips with the count action and INVALID_TRIPS_QUERY. Unlike the other
   * counters, it resumes with a bare Int rather than a ResultEvent.
   */
  override suspend fun countInvalidTrips(
    carID: String?,
    categories: Set<Int>?
  ) =
    suspendCancellableCoroutine<Int> { continuation ->
      val map: Map<String, Any?> = hashMapOf(
        VIN to carID,
        ACTION to ACTION_COUNT,
        QUERY to computeQueryWithCategories(INVALID_TRIPS_QUERY, categories)
      )
      pims.get(
        "pims.vehicle.trips",
        map.pimsParameters(),
        countInvalidTripsCallback(continuation)
      )
    }

  /**
   * Each call builds its own SimpleDateFormat. The pattern gives millisecond precision followed by
   * a literal Z. A null date is sent as a null value under its from or to key.
   */
  override suspend fun listTripsByDates(
    carID: String?,
    startDate: Date?,
    endDate: Date?,
    categories: Set<Int>?
  ): ResultEvent<List<TripBOMyM>> {
    val categoriesList = getCategories()
    return suspendCancellableCoroutine { continuation ->
      val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") //RFC 3339 formatted strings
      val startStr = startDate?.let { simpleDateFormat.format(it) }
      val endStr = endDate?.let { simpleDateFormat.format(it) }
      val map: Map<String, Any?> = hashMapOf(
        VIN to carID, FROM to startStr, TO to endStr,
        ACTION to ACTION_TRIPS,
        QUERY to computeQueryWithCategories(VALID_TRIPS_QUERY, categories)
      )
      pims.get(
        "pims.vehicle.trips",
        map.pimsParameters(),
        listTripsByDatesCallback(continuation, categoriesList)
      )
    }
  }

  /**
   * Same map as listTripsByDates, but with the count action, so the handler resumes with the
   * number of matching valid trips.
   */
  override suspend fun countTripsByDates(
    carID: String?,
    startDate: Date?,
    endDate: Date?,
    categories: Set<Int>?
  ) = suspendCancellableCoroutine<ResultEvent<Int>> { continuation ->
    val simpleDateFormat =
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") //RFC 3339 formatted strings
    val startStr = startDate?.let { simpleDateFormat.format(it) }
    val endStr = endDate?.let { simpleDateFormat.format(it) }
    val query = computeQueryWithCategories(VALID_TRIPS_QUERY, categories)
    val map: Map<String, Any?> = hashMapOf(
      VIN to carID, FROM to startStr, TO to endStr, ACTION to ACTION_COUNT,
      QUERY to query
    )
    pims.get(
      "pims.vehicle.trips",
      map.pimsParameters(),
      countTripsByDatesCallback(continuation)
    )
  }

  /**
   * Returns the query unchanged when categories is null or empty. Otherwise it ANDs a category IN
   * filter onto the query. For {2}: Q AND category IN ("2"). When 0 or -1 is present, the filter
   * becomes a parenthesised OR with the null check. For {0,5}: Q AND (category IS NULL OR category
   * IN (...)), and the list holds "0", "5" and "-1" in the set's iteration order.
   */
  private fun computeQueryWithCategories(query: String, categories: Set<Int>?): String {
    var filteredQuery = query
    if (!categories.isNullOrEmpty()) {
      // Works on a copy, so adding 0 and -1 never modifies the caller's set.
      val categoriesCopy = categories.toHashSet()
      // Categories 0 and -1 also match trips without a category
      if (categoriesCopy.contains(0) || categoriesCopy.contains(-1)) {
        filteredQuery = String.format("%s AND (%s", query, CATEGORIES_NULL_FILTER_QUERY)
        // Both values are added, so the IN list holds 0 and -1 whichever of the two the caller
        // passed.
        categoriesCopy.add(-1)
        categoriesCopy.add(0)
      }
      // filteredQuery differs from query only when the null branch opened a parenthesis, which this
      // format then closes.
      val format = if (filteredQuery != query) "%s OR %s)" else "%s AND %s"
      val categoriesQuery = String.format(
        CATEGORIES_FILTER_QUERY,
        categoriesCopy.joinToString(",") { "\"$it\"" }
      )
      filteredQuery = String.format(format, filteredQuery, categoriesQuery)
    }
    return filteredQuery
  }

  /**
   * The date-bounded form of countInvalidTrips. It also resumes with a bare Int.
   */
  override suspend fun countInvalidTripsByDates(
    carID: String?,
    startDate: Date?,
    endDate: Date?,
    categories: Set<Int>?
  ) =
    suspendCancellableCoroutine<Int> { continuation ->
      val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") //RFC 3339 formatted strings
      val startStr = startDate?.let { simpleDateFormat.format(it) }
      val endStr = endDate?.let { simpleDateFormat.format(it) }
      val map: Map<String, Any?> = hashMapOf(
        VIN to carID, FROM to startStr, TO to endStr, ACTION to ACTION_COUNT,
        QUERY to computeQueryWithCategories(INVALID_TRIPS_QUERY, categories)
      )
      pims.get(
        "pims.vehicle.trips",
        map.pimsParameters(),
        countInvalidTripsByDatesCallback(continuation)
      )
    }

  /**
   * Converts each TdTrip with the category table through toTripBOMyM. A null input list yields an
   * empty list.
   */
  fun getTripBoMyMList(
    categories: SparseArray<TripCategoryMyM>,
    tdTripList: List<TdTrip>?
  ): List<TripBOMyM> =
    tdTripList?.map { it.toTripBOMyM(categories) } ?: listOf()

  /**
   * Returns the SparseArray of categories that the trip handlers receive.
   */
  private suspend fun getCategories() = dbTripCategoryDataSource.getCategoriesByIds()

  /**
   * Uses the singular "pims.vehicle.trip" path with the range action and the last value. Note that
   * latestTripCallback takes the categories before the continuation, unlike the other factories.
   */
  override suspend fun getLatestTrip(): ResultEvent<TripBOMyM?> {
    val categories = getCategories()
    return suspendCancellableCoroutine { continuation ->
      val map: Map<String, Any?> = hashMapOf(
        ACTION to ACTION_RANGE, RANGE to ACTION_LAST
      )
      pims.get("pims.vehicle.trip", map.pimsParameters(), latestTripCallback(categories, continuation))
    }
  }

  /**
   * Mirrors getLatestTrip with the first value under the range key.
   */
  override suspend fun getEarliestTrip() : ResultEvent<TripBOMyM?> {
    val categories = getCategories()
    return suspendCancellableCoroutine { continuation ->
      val map: Map<String, Any?> = hashMapOf(
        ACTION to ACTION_RANGE, RANGE to ACTION_FIRST
      )
      pims.get("pims.vehicle.trip", map.pimsParameters(), earliestTripCallback(continuation, categories))
    }
  }

  /**
   * Sends the same request as getTripPositions: the id action with the vin and trip id. The two
   * differ only in the handler that reads the response.
   */
  override suspend fun getTripData(vin: String?, idTrip: Long) : ResultEvent<TripBOMyM> {
    val categories = getCategories()
    return suspendCancellableCoroutine { continuation ->
      val map: MutableMap<String, Any?> =
        hashMapOf(ACTION to ACTION_ID, VIN to vin, ID to idTrip)
      pims.get("pims.vehicle.trip", map.pimsParameters(), tripDataCallback(continuation, categories))
    }
  }

  /**
   * Needs no categories, because its handler yields positions rather than trips.
   */
  override suspend fun getTripPositions(
    carID: String?,
    idTrip: Long
  ): ResultEvent<List<TripPositionBOMyM>> =
    suspendCancellableCoroutine { continuation ->
      val map: Map<String, Any?> =
        hashMapOf(ACTION to ACTION_ID, VIN to carID, ID to idTrip)
      pims.get(
        "pims.vehicle.trip",
        map.pimsParameters(),
        tripPositionsCallback(continuation)
      )
    }

  /**
   * compareBy { it } orders the trips by TripBOMyM's own compareTo, so TripBOMyM must be
   * Comparable. Sorting a mutable copy leaves the caller's list in its original order.
   */
  override suspend fun mergeTrips(
    carID: String?,
    trips: List<TripBOMyM>
  ): ResultEvent<TripBOMyM> {
    val categories = getCategories()
    // The ids of the trips to be merged, given to pims in sorted order
    val arrayList: ArrayList<Long> = arrayListOf()
    val tripsSorted = trips.toMutableList()
    tripsSorted.sortWith(nullsLast(compareBy { it }))
    tripsSorted.forEach { tripBOMyM -> arrayList.add(tripBOMyM.idTrip) }
    return suspendCancellableCoroutine<ResultEvent<TripBOMyM>> { continuation ->
      val map: Map<String, Any?> = hashMapOf(
        ACTION to ACTION_MERGE, VIN to carID, IDS to arrayList
      )
      pims.set("pims.vehicle.trips", map.pimsParameters(), mergeTripsCallback(continuation, categories))
    }
  }

  /**
   * Wraps the single id in a one-element list and reuses deleteTripList.
   */
  override suspend fun deleteTrip(carID: String?, tripId: Long) =
    deleteTripList(carID, arrayListOf(tripId))

  /**
   * The id list is sent as given. An empty list is not rejected here.
   */
  override suspend fun deleteTripList(
    carID: String?,
    tripIdList: List<Long>
  ) = suspendCancellableCoroutine<ResultEvent<Boolean>> { continuation ->
    val map = hashMapOf(
      ACTION to ACTION_REMOVE,
      VIN to carID,
      IDS to tripIdList
    )
    pims.set("pims.vehicle.trips", map.pimsParameters(), deleteTripListCallback(continuation))
  }

  /**
   * Uses its own "pims.vehicle.price" path. The Float map goes to pims directly, without
   * pimsParameters.
   */
  override suspend fun setFuelPrice(fuelPrice: Float) =
    suspendCancellableCoroutine<ResultEvent<Boolean>> { continuation ->
      val map: Map<String, Float> = hashMapOf(
        PRICE_FUEL to fuelPrice
      )
      pims.set("pims.vehicle.price", map, setFuelPriceCallback(continuation))
    }

  /**
   * Returns an empty string for a null alert, a null code or an empty code. The return inside let
   * exits getAlertTitle itself. Otherwise the code is parsed as an Int and zero-padded to three
   * digits: "7" gives ShortAlertVehicle_007, and "1234" gives ShortAlertVehicle_1234. A
   * non-numeric code makes toInt throw NumberFormatException.
   */
  override fun getAlertTitle(alert: AlertBO?): String {
    val alertFormattedCode = alert?.code?.let {
      if (it.isEmpty()) return ""
      return@let String.format("%03d", it.toInt())
    } ?: return ""
    return "ShortAlertVehicle_${alertFormattedCode}"
  }

  override fun getTripMigrationEventObservable(): GenericObservable<String> =
    pimsTripNDriveDataSubscription.tripsMigrationEventsObservable

  /**
   * Subscribes to vehicle events filtered by actionType tripNDrive. As with the connection flow,
   * the empty awaitClose block leaves the pims subscription active after the flow closes.
   */
  override suspend fun subscribeTripMigrationEvents(): Flow<ResultEvent<Unit>> = callbackFlow {
    val map = hashMapOf("actionType" to "tripNDrive")
    pims.subscribe("pims.vehicle.event", map, migrationEventsCallback())
    awaitClose { }
  }

  /**
   * Must send the same actionType filter that was used to subscribe.
   */
  override suspend fun unsubscribeTripMigrationEvents() =
    suspendCancellableCoroutine<ResultEvent<Unit>> { continuation ->
      val map = hashMapOf("actionType" to "tripNDrive")
      pims.unSubscribe("pims.vehicle.event", map, unsubscribeTripMigrationEventsCallback(continuation))
    }

  /**
   * True only for exactly one of the three listed strings. Matching is case-sensitive.
   */
  fun isValidMigrationEvent(result: String): Boolean =
    result.isNotEmpty() &&
      listOf("migrationBegin",
            "migrationEnd",
            "noMigration")
        .contains(result)

  override fun getCarInfoObservable(): GenericObservable<CarInfoMyM> = pimsTripNDriveDataSubscription.lastCarInfoMyM

  // Observables the PIMS response handlers publish to (internal, so their getters do not clash
  // with the get...Observable functions of the interface).
  internal val connectionObservable: GenericObservable<TnDConnection>
    get() = pimsTripNDriveDataSubscription.connectionObservable
  internal val privacyStatusObservable: GenericObservable<String>
    get() = pimsTripNDriveDataSubscription.privacyStatusObservable
  internal val tripObservable: GenericObservable<TripBOMyM>
    get() = pimsTripNDriveDataSubscription.tripObservable
  internal val importedTripsObservable: GenericObservable<TripImportResult>
    get() = pimsTripNDriveDataSubscription.importedTripsObservable
  internal val tripMigrationEventObservable: GenericObservable<String>
    get() = pimsTripNDriveDataSubscription.tripsMigrationEventsObservable
  internal val carInfoObservable: GenericObservable<CarInfoMyM>
    get() = pimsTripNDriveDataSubscription.lastCarInfoMyM

  // The PIMS callback of each request: the response handler that resumes its caller.
  private fun ProducerScope<ResultEvent<Unit>>.connectionCallback() =
    SubscribeConnectionResponseHandler(this, this@PIMSTripNDriveDataSourceImpl)
  /**
   * Delegates to subscribeTripBody, passing the producer scope explicitly along with the
   * categories.
   */
  private suspend fun ProducerScope<ResultEvent<Unit>>.subscribeTripBlock(categories: SparseArray<TripCategoryMyM>) =
    this@PIMSTripNDriveDataSourceImpl.subscribeTripBody(this, categories)
  private fun ProducerScope<ResultEvent<Unit>>.migrationEventsCallback() =
    SubscribeTripMigrationEventsHandler(this, this@PIMSTripNDriveDataSourceImpl)
  /**
   * Takes the scope and the instance as parameters, so it can be called outside a ProducerScope
   * receiver.
   */
  internal fun subscribeTripCallback(scope: ProducerScope<ResultEvent<Unit>>, categories: SparseArray<TripCategoryMyM>, impl: PIMSTripNDriveDataSourceImpl) =
    SubscribeTripResponseHandler(scope, categories, impl)
  internal val subscribeTripCloseAction: () -> Unit = SubscribeTripEmptyHandler
  private fun unsubscribeTripCallback(continuation: CancellableContinuation<ResultEvent<Unit>>) = UnsubscribeTripHandler(continuation)
  private fun unsubscribeConnectionCallback(continuation: CancellableContinuation<ResultEvent<Unit>>) = UnsubscribeConnectionHandler(continuation)
  private fun unsubscribeTripMigrationEventsCallback(continuation: CancellableContinuation<ResultEvent<Unit>>) =
    UnsubscribeTripMigrationEventsHandler(continuation)
  private fun updateTripCallback(continuation: CancellableContinuation<ResultEvent<TripBOMyM>>, categories: SparseArray<TripCategoryMyM>) =
    UpdateTripHandler(continuation, categories)
  /**
   * The import handler is given this instance in addition to the continuation.
   */
  private fun importTripsCallback(continuation: CancellableContinuation<ResultEvent<TripImportResult>>) =
    ImportTripsResponseHandler(continuation, this)
  private fun exportTripsCallback(continuation: CancellableContinuation<ResultEvent<String?>>) = ExportTripsCallback(continuation)
  /**
   * The list handlers receive this instance as well as the categories loaded before the request.
   */
  private fun listTripsCallback(continuation: CancellableContinuation<ResultEvent<List<TripBOMyM>>>, categories: SparseArray<TripCategoryMyM>) =
    ListTripsResponseHandler(continuation, this, categories)
  private fun listTripsByDatesCallback(continuation: CancellableContinuation<ResultEvent<List<TripBOMyM>>>, categories: SparseArray<TripCategoryMyM>) =
    ListTripsByDatesResponseHandler(continuation, this, categories)
  private fun countInvalidTripsCallback(continuation: CancellableContinuation<Int>) = CountInvalidTripsCallback(continuation)
  private fun countTripsByDatesCallback(continuation: CancellableContinuation<ResultEvent<Int>>) = CountTripsByDatesCallback(continuation)
  private fun countInvalidTripsByDatesCallback(continuation: CancellableContinuation<Int>) = CountInvalidTripsByDatesCallback(continuation)
  /**
   * The categories come first here, in the reverse order of the other factories.
   */
  private fun latestTripCallback(categories: SparseArray<TripCategoryMyM>, continuation: CancellableContinuation<ResultEvent<TripBOMyM?>>) =
    LatestTripResponseHandler(categories, continuation, this)
  private fun earliestTripCallback(continuation: CancellableContinuation<ResultEvent<TripBOMyM?>>, categories: SparseArray<TripCategoryMyM>) =
    GetEarliestTripCallback(continuation, categories)
  private fun tripDataCallback(continuation: CancellableContinuation<ResultEvent<TripBOMyM>>, categories: SparseArray<TripCategoryMyM>) =
    TripDataResponseHandler(continuation, categories)
  private fun tripPositionsCallback(continuation: CancellableContinuation<ResultEvent<List<TripPositionBOMyM>>>) =
    TripPositionsResponseHandler(continuation)
  private fun mergeTripsCallback(continuation: CancellableContinuation<ResultEvent<TripBOMyM>>, categories: SparseArray<TripCategoryMyM>) =
    MergeTripsResponseHandler(continuation, categories)
  /**
   * Resumes deleteTripList and, through it, deleteTrip.
   */
  private fun deleteTripListCallback(continuation: CancellableContinuation<ResultEvent<Boolean>>) = DeleteTripListCallback(continuation)
  private fun setFuelPriceCallback(continuation: CancellableContinuation<ResultEvent<Boolean>>) = SetFuelPriceResponseHandler(continuation)
}
