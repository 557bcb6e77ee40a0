/*
 * Drives the trip-data settings screen: it decides which export and import actions are enabled,
 * writes a CSV-named export of all trips, and exports or imports the selected car's trips. A car
 * for which IsCarUsingBTAUseCase is false goes through the PIMS trip repository. A BTA car is
 * instead serialised by hand to a JSON array holding one {vin, trips} object, and read back from
 * that same shape into the BTA trip database. Export failures come back as ResultEvent.Failure.
 * Import outcomes come back as a (title, text) pair of display strings, where "IMPORT_DONE" marks
 * success.
 */
package com.base.domain.usecases

import android.net.Uri
import android.util.SparseArray
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.DrivingDataSettingEnableData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.DrivingDataSettingsRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.framework.datasources.impl.pims.models.TripType
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

const val MY = "my"
const val TRIPS = "-trips-"
const val CSV_EXTN = ".csv"
const val DATE_FORMAT = "MM-dd-yyyy"
const val IMPORT_DONE = "IMPORT_DONE"

private const val TRIPS_KEY = "trips"
private const val TRIP_ID = "id"
private const val START_DATE_TIME = "startDateTime"
private const val END_DATE_TIME = "endDateTime"
private const val DISTANCE = "distance"
private const val START_MILEAGE = "startMileage"
private const val END_MILEAGE = "endMileage"
private const val PRICE_PER_LITER = "pricePerLiter"
private const val CONSUMPTION = "consumption"
private const val START_POS_ADDRESS = "startPosAddress"
private const val START_POS_LATITUDE = "startPosLatitude"
private const val START_POS_LONGITUDE = "startPosLongitude"
private const val END_POS_ADDRESS = "endPosAddress"
private const val END_POS_LATITUDE = "endPosLatitude"
private const val END_POS_LONGITUDE = "endPosLongitude"
private const val DEST_POS_ADDRESS = "destAddress"
private const val DEST_POS_LATITUDE = "destLatitude"
private const val DEST_POS_LONGITUDE = "destLongitude"
private const val CATEGORY_ID = "categoryId"
private const val ALERT_CODE = "code"
private const val COLUMN_TRIP_NUMBER = "tripNumber"
private const val SOURCE = "source"
private const val VIN = "vin"


// Maintenance
private const val MAINTENANCE_DAYS = "maintenanceDays"
private const val MAINTENANCE_PASSED = "maintenancePassed"
private const val MAINTENANCE_DISTANCE = "maintenanceDistance"


// Fuel
private const val FUEL_AUTONOMY = "fuelAutonomy"
private const val FUEL_LEVEL = "fuelLevel"


private const val ALERTS_ACTIVE = "alertsActive"

/**
 * Holds no mutable state of its own. Every call reads the selected car and the trips fresh from
 * the injected repositories.
 */
class DrivingDataSettingsUseCase(
	private val tripsProviderRepository: TripsProviderRepository,
	private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
	private val drivingDataSettingsRepository: DrivingDataSettingsRepository,
	private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
	private val resourcesRepository: ResourcesRepository,
	private val carRepository: CarRepository,
	private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
	private val btaTripsRepository: BTATripsRepository,
	private val tripCategoryRepository: TripCategoryRepository,
	private val getCarListUseCase: GetCarListUseCase
) {

	/**
	 * Export-to-Excel is enabled exactly when trips exist, and import is enabled exactly when the
	 * car list is non-empty. Export-trips keeps the default from DrivingDataSettingEnableData
	 * unless trips exist. With trips present, it becomes true when either VIN list is non-empty.
	 * For example, with no trips and one car, only isImportTripsEnabled is set true here.
	 */
	suspend fun checkSettingsEnabled(): DrivingDataSettingEnableData = DrivingDataSettingEnableData().apply {
		val trips = tripsProviderRepository.getTripsBOList()
		isExportExcelEnabled = trips.isNotEmpty()
		val cars = getCarListUseCase()
		isImportTripsEnabled = cars.isNotEmpty()
		if (trips.isNotEmpty()) {
			val vinList = cars.getAltranCeaVins()
			isExportTripsEnabled = vinList.first.isNotEmpty() || vinList.second.isNotEmpty()
		}

	}

	/**
	 * Splits cars by CEA eligibility: first holds the VINs of non-eligible cars and second the
	 * VINs of eligible ones. Every car lands in exactly one list, so their combined size equals
	 * the list size.
	 */
	private fun List<UserCarMYM>.getAltranCeaVins(): Pair<List<String>, List<String>> {
		val altranVinList = ArrayList<String>()
		val ceaVinList = ArrayList<String>()
		forEach { userCarMYM ->
			if (mymUserCarBOEligibilityRepository.isCEAEligible(userCarMYM)) {
				ceaVinList.add(userCarMYM.vin)
			} else {
				altranVinList.add(userCarMYM.vin)
			}
		}
		return Pair(altranVinList, ceaVinList)
	}

	/**
	 * The file name follows my<brand>-trips-MM-dd-yyyy.csv and uses the current date.
	 * Locale.ENGLISH keeps the digits and separators from being localised. All trips from the
	 * provider are exported, whatever car they belong to.
	 */
	suspend fun exportExcel() = withContext(Dispatchers.Default) {
		val fileName = "my${resourcesRepository.getCurrentBrandName()}-trips-${
			SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
				.format(Date())
		}.csv"

		drivingDataSettingsRepository.exportExcel(
			fileName,
			tripsProviderRepository.getTripsBOList()
		)
	}

	/**
	 * Returns Failure(-999) when no car is selected.
	 */
	suspend fun exportTrips(): ResultEvent<Uri?> = withContext(Dispatchers.IO) {
		val car = carRepository.getSelectedCar()
		if (car == null) {
			return@withContext ResultEvent.Failure(-999)
		} else if (!isCarUsingBTAUseCase(car)) {
			// Non-BTA path: the PIMS export result is turned into a shareable URI. PIMS failures
			// keep their own code and label.
			when (val result = pimsTripNDriveRepository.exportTrips()) {
				is ResultEvent.Success -> {
					// A null export value and a null URI both end as Failure(-999).
					val uri = result.value?.let { drivingDataSettingsRepository.getExportFileUri(it) }
					if (uri != null) {
						return@withContext ResultEvent.Success(uri)
					} else {
						return@withContext ResultEvent.Failure(-999)
					}
				}
				is ResultEvent.Failure -> {
					return@withContext ResultEvent.Failure(result.errorCode, result.errorLabel)
				}
			}
		} else {
			val tripList = btaTripsRepository.getBTATripsFromDB(car.vin)
			// An empty BTA trip list produces no file at all.
			if (tripList.isEmpty()) {
				return@withContext ResultEvent.Failure(-999)
			} else {
				return@withContext createBTAExportFile(car.vin, tripList)
			}
		}
	}

	/**
	 * Returns ("", "") for a null URI, ("IMPORT_DONE", "") on success, and otherwise a pair of
	 * error title and text taken from ResourcesRepository.
	 */
	suspend fun importTrips(uri: Uri?): Pair<String, String> = withContext(Dispatchers.IO) {


		if (uri == null) {
			return@withContext Pair("", "")
		} else {
			val car = carRepository.getSelectedCar()
			if (car == null) {
				//Car Response Error
				return@withContext Pair(
					resourcesRepository.getCommonError(),
					resourcesRepository.getMigrationLinkFailTitle()
				)
			} else {
				// For a BTA car, the file is read as a string and parsed locally. For other cars,
				// the URI itself is handed to the PIMS repository.
				if (isCarUsingBTAUseCase(car)) {
					val fileData = drivingDataSettingsRepository.getFileContent(uri)
					return@withContext if (fileData == null) {
						Pair(
							resourcesRepository.getCommonError(),
							resourcesRepository.getMigrationLinkFailTitle()
						)
					} else {
						importTripsToBTADB(car.vin, fileData)
					}
				} else {
					when (val result = pimsTripNDriveRepository.importTrips(uri)) {
						is ResultEvent.Success -> {
							return@withContext Pair("IMPORT_DONE", "")
						}
						is ResultEvent.Failure -> {
							when (result.errorCode) {
								// incompatible trips file
								-2 -> {
									return@withContext Pair(
										resourcesRepository.getTripsIncompatibleAttachedFileTitle(),
										resourcesRepository.getTripsIncompatibleAttachedFileText()
									)
								}
								else -> {
									return@withContext Pair(
										resourcesRepository.getCommonError(),
										resourcesRepository.getMigrationLinkFailTitle()
									)
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Trips are converted to the protocol TripBO type with toMMX before serialisation. A null or
	 * empty JSON string, or a null URI from the repository, yields Failure(-999).
	 */
	private fun createBTAExportFile(vin: String, tripList: List<TripBOMyM>): ResultEvent<Uri?> {
		val tripListMMX = tripList.map { it.toMMX() }
		val vehicleTripsVMIS = exportVehicle(vin, tripListMMX)
		if (vehicleTripsVMIS.isNullOrEmpty()) {
			return ResultEvent.Failure(-999)
		} else {
			val uri = drivingDataSettingsRepository.getExportFileUri(vehicleTripsVMIS)
			return if (uri != null) {
				ResultEvent.Success(uri)
			} else {
				ResultEvent.Failure(-999)
			}
		}
	}

	/**
	 * Output shape: [ { "vin": ..., "trips": [ ... ] } ], which importTripsToBTADB reads back from
	 * index 0. The org.json text is reparsed with Gson only so it can be pretty-printed. HTML
	 * escaping is disabled so that characters such as < > & in addresses stay literal. A
	 * JSONException returns null.
	 */
	private fun exportVehicle(vin: String, tripList: List<TripBO>): String? {
		val vehicleTrips = JSONArray()

		val vehicleTripsVMIS = JSONObject()


		return try {
			vehicleTripsVMIS.put("vin", vin)
			val tripsJSON = JSONArray()

			tripList.forEach { exportTrip(tripsJSON, it) }

			vehicleTripsVMIS.put("trips", tripsJSON)

			vehicleTrips.put(vehicleTripsVMIS)

			GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
				.toJson(JsonParser().parse(vehicleTrips.toString()))
		} catch (jsonEx: JSONException) {
			MyMLogger.e(jsonEx, "Could not parse Vehicle Data")
			null
		}
	}

	/**
	 * A trip that throws while being serialised is logged and left out. A trip for which
	 * toTripJSONObject returns null is also left out. Either way, the remaining trips are still
	 * exported.
	 */
	private fun exportTrip(tripsJSON: JSONArray, trip: TripBO) {
		try {
			toTripJSONObject(trip)?.let { tripsJSON.put(it) }
		} catch (jsonEx: JSONException) {
			MyMLogger.e(jsonEx, "Could not parse TripBO")
		}
	}

	/**
	 * Trips missing a start or end CarInfo, or the date on either, are skipped by returning null.
	 */
	private fun toTripJSONObject(trip: TripBO): JSONObject? {
		if (trip.carInfoStart == null || trip.carInfoStart.dateInfo == null || trip.carInfoEnd == null || trip.carInfoEnd.dateInfo == null) {
			return null
		}
		// Dates are written as Unix seconds through integer division, so for example 12_345_678 ms
		// becomes 12_345. Mileages are rounded to one decimal place. Fuel and maintenance values
		// come only from the end CarInfo. No tripNumber key is written.
		return JSONObject()
			.put("id", trip.idTrip)
			.put("startDateTime", trip.carInfoStart.dateInfo.time / 1000)
			.put("startMileage", trip.carInfoStart.mileage.round(1))
			.put("startPosLatitude", trip.carInfoStart.latitude)
			.put("startPosLongitude", trip.carInfoStart.longitude)
			.put("startPosAddress", trip.carInfoStart.address)
			.put("endDateTime", trip.carInfoEnd.dateInfo.time / 1000)
			.put("endMileage", trip.carInfoEnd.mileage.round(1))
			.put("endPosLatitude", trip.carInfoEnd.latitude)
			.put("endPosLongitude", trip.carInfoEnd.longitude)
			.put("endPosAddress", trip.carInfoEnd.address)
			.put("destLatitude", trip.carInfoEnd.destinationLatitude)
			.put("destLongitude", trip.carInfoEnd.destinationLongitude)
			.put("destAddress", trip.carInfoEnd.destinationAddress)
			.put("pricePerLiter", trip.pricePerLiter)
			.put("categoryId", trip.categoryId)
			.put("source", trip.source)
			.put("distance", trip.distance)
			.put("consumption", trip.consumption)
			.put("fuelAutonomy", trip.carInfoEnd.fuelAutonomy)
			.put("fuelLevel", trip.carInfoEnd.fuelLevel)
			.put("maintenanceDays", trip.carInfoEnd.nextMaintenanceDays)
			.put("maintenanceDistance", trip.carInfoEnd.nextMaintenanceDistance)
			.put("maintenancePassed", trip.carInfoEnd.isMaintenancePassed)
	}

	/**
	 * Rounds the Float's printed decimal form, not its binary value. For example, 12.25f becomes
	 * "12.25", which rounds HALF_UP to 12.3, while 12.24f becomes 12.2.
	 */
	private fun Float.round(decimals: Int): BigDecimal {
		return BigDecimal(this.toString()).setScale(decimals, BigDecimal.ROUND_HALF_UP)
	}

	/**
	 * Imports only when the file's VIN equals the selected car's VIN. A mismatch falls through to
	 * the generic error pair. Any missing key or malformed value throws inside the loop and
	 * returns the error pair. Trips inserted before that point remain in the database.
	 */
	suspend fun importTripsToBTADB(vin: String, data: String): Pair<String, String> {
		try {
			// Only the first array element is read. An empty array throws and is reported as an
			// error.
			val vehicleTripsVMIS = JSONArray(data).getJSONObject(0)
			val vehicleTripsVin = vehicleTripsVMIS.getString("vin")
			if (vehicleTripsVin == vin) {
				val trips = vehicleTripsVMIS.getJSONArray("trips")

				// Categories are loaded once per import and looked up for each trip below.
				val categoriesId = getCategories()

				for (i in 0 until trips.length()) {
					val tripJSON = trips.getJSONObject(i)
					val idTrip = tripJSON.getLong("id")
					val distance = tripJSON.getDouble("distance").toFloat()
					val consumption = tripJSON.getDouble("consumption").toFloat()

					val carInfoStart = CarInfoMyM(vin).apply {
						// The CarInfo trip number is taken from the trip id and not from the
						// optional tripNumber key.
						tripNumber = tripJSON.getLong("id")
						address = tripJSON.getString("startPosAddress")
						// Seconds are multiplied by 1000 back to milliseconds, reversing the
						// export. For example, 12_345 becomes 12_345_000 ms.
						dateInfo = Date(tripJSON.getLong("startDateTime") * 1000)
						longitude =
							tripJSON.getDouble("startPosLongitude").toFloat()
						latitude =
							tripJSON.getDouble("startPosLatitude").toFloat()
						// Fuel level and autonomy are written to both the start and end CarInfo
						// from the same keys, because the export only writes the end values.
						fuelLevel =
							tripJSON.getDouble("fuelLevel").toFloat()
						fuelAutonomy =
							tripJSON.getDouble("fuelAutonomy").toFloat()
					}

					val carInfoEnd = CarInfoMyM(vin).apply {
						tripNumber = tripJSON.getLong("id")
						address = tripJSON.getString("endPosAddress")
						dateInfo = Date(tripJSON.getLong("endDateTime") * 1000)
						longitude =
							tripJSON.getDouble("endPosLongitude").toFloat()
						latitude =
							tripJSON.getDouble("endPosLatitude").toFloat()
						destinationLongitude =
							tripJSON.getDouble("destLongitude").toFloat()
						destinationLatitude =
							tripJSON.getDouble("destLatitude").toFloat()
						destinationAddress = tripJSON.getString("destAddress")
						fuelLevel =
							tripJSON.getDouble("fuelLevel").toFloat()
						fuelAutonomy =
							tripJSON.getDouble("fuelAutonomy").toFloat()
					}

					// SparseArray lookup gives null for an id with no matching category, so the
					// trip is stored without one.
					val category = categoriesId[tripJSON.getInt("categoryId")]
					val tripPricePerLiter =
						tripJSON.getDouble("pricePerLiter")
							.toFloat()
					val source = tripJSON.getString("source")
					// Every imported trip gets TripType.UNKNOWN, whatever type it had originally.
					val tripType = TripType.UNKNOWN
					// Falls back to the trip id when tripNumber is absent. Files produced by
					// toTripJSONObject never contain that key, so they always fall back.
					val tripNumber =
						tripJSON.optLong("tripNumber", idTrip)


					val trip = TripBOMyM(
						id = idTrip,
						vin = vin,
						distance = distance,
						consumption = consumption,
						carInfoStart = carInfoStart,
						carInfoEnd = carInfoEnd,
						category = category,
						pricePerLiter = tripPricePerLiter,
						source = source,
						type = tripType,
						tripNumber = tripNumber
					)
					// Trips are inserted one at a time, each as soon as it is built.
					btaTripsRepository.insertTrip(trip)
				}
				return Pair("IMPORT_DONE", "")
			}
		} catch (jsonEx: Exception) {
			MyMLogger.e(jsonEx, "Could not parse TripBO")
			return Pair(
				resourcesRepository.getCommonError(),
				resourcesRepository.getMigrationLinkFailTitle()
			)
		}
		// Reached only when the file's VIN differs from the selected car's VIN.
		return Pair(
			resourcesRepository.getCommonError(),
			resourcesRepository.getMigrationLinkFailTitle()
		)
	}

	/**
	 * Returns the categories keyed by their integer id, the same value that export writes as
	 * categoryId.
	 */
	private suspend fun getCategories(): SparseArray<TripCategoryMyM> {
		return tripCategoryRepository.getCategoriesByIds()
	}
}
