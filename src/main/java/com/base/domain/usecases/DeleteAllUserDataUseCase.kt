/*
 * Deletes all stored data of the current user on the IO dispatcher and reports whether the user
 * record itself was removed. The user's email is read once and keys every later step. If deleting
 * the user fails, the method stops and returns false. Otherwise it walks each VIN to clear the
 * data attached to that car, then clears the data kept per user and unsubscribes trips.
 */
package com.base.domain.usecases

import com.base.domain.repository.BTACodeSecureUtilsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ClubBookingRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.LocationRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllUserDataUseCase(
		private val userRepository: UserRepository,
		private val carRepository: CarRepository,
		private val tripCategoryRepository: TripCategoryRepository,
		private val dealerRepository: DealerRepository,
		private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
		private val locationRepository: LocationRepository,
		private val btaCodeSecureUtilsRepository: BTACodeSecureUtilsRepository,
		private val clubBookingRepository: ClubBookingRepository
) {
	suspend operator fun invoke(): Boolean {
		return withContext(Dispatchers.IO) {
			// The email is read before deleteUser runs. Every later step is keyed by this email.
			val userMail = userRepository.getUserEmail()
			val deleteUserResult = userRepository.deleteUser(userMail)
			// A failed deleteUser leaves cars, bookings, preferences and dealers untouched.
			if (!deleteUserResult) {
				return@withContext deleteUserResult
			}

			val vinList = carRepository.getAllVins(userMail)
			// Each VIN triggers five deletions, across the car, user, BTA and location
			// repositories. An empty VIN list skips straight to the per-user cleanup.
			vinList.forEach { vin ->
				carRepository.deleteUserCar(userMail, vin)
				userRepository.deleteUserContract(userMail, vin)
				btaCodeSecureUtilsRepository.clearBTAData(vin)
				locationRepository.deleteLocation(vin)
				carRepository.deleteMapSoftUpdateData(vin)
			}

			clubBookingRepository.deleteAll(userMail)
			tripCategoryRepository.deleteAllTripCategoriesByUser(userMail)
			userRepository.deleteUserPreferences(userMail)
			dealerRepository.deleteAllUserPreferredDealers(userMail)
			dealerRepository.deleteAllDealerAppointments(userMail)
			pimsTripNDriveRepository.unsubscribeTrip()
			// The cleanup calls' return values are not checked, so the result reflects only
			// deleteUser, which is true on this path.
			deleteUserResult
		}
	}
}
