/*
 * Produces the what's-new list and launch date, and prefers rows already stored locally over a
 * server fetch. When nothing is stored, it fetches data for the saved culture and country,
 * replaces the local rows with the mapped result and stores the launch date as formatted text. It
 * then rereads the local store, so every list it returns comes from storage. Failures become an
 * ERROR state carrying a Failure, except that a no-network error still falls back to any local
 * rows. All of this work runs on the IO dispatcher.
 */
package com.base.domain.usecases.whatsnew

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.WhatsNewData
import com.base.domain.entities.WhatsNewDataState
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.versioninfo.WhatsNewRepository
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.Failure
import com.base.utils.WHATS_NEW_DATE_FORMAT
import com.peldeto.bouser.mym.bo.WhatsNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class GetWhatsNewUseCase(
    private val whatsNewRepository: WhatsNewRepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    suspend operator fun invoke(): WhatsNewData = withContext(Dispatchers.IO) {

        // A null result and an empty result both mean nothing is cached, and either one sends
        // control to the server branch.
        val localData: List<WhatsNew>? = whatsNewRepository.getLocalWhatsNewData()

        return@withContext when (!localData.isNullOrEmpty()) {

            // The local store is read again here instead of reusing localData, so the list
            // returned comes from a fresh read.
            true -> {

                //If we already have data, we don't need to get it from the server or to save it
                WhatsNewData(
                    state = WhatsNewDataState.SUCCESS,
                    whatsNewList = whatsNewRepository.getLocalWhatsNewData(),
                    launchDate = sharedPreferenceRepository.getWhatsNewLaunchDate()
                )

            }

            false -> {

                // The saved culture goes through splitLanguage and is sent with the saved country
                // to select the server data.
                val language = cultureConfigurationRepository.splitLanguage(cultureConfigurationRepository.getSavedCulture())
                val country = cultureConfigurationRepository.getSavedCountry()
                val whatsNewBO = whatsNewRepository.getWhatsNewDataBO(language, country)

                when (whatsNewBO) {

                    //We use the online data
                    is ResultEvent.Success -> {

                        // A null value or a null list counts as size 0, so both go to the else
                        // branch, because this parses as (size ?: 0) > 0.
                        if (whatsNewBO.value?.whatsNewData?.size ?: 0 > 0) {

                            val boWhatsNews = ArrayList<WhatsNew>()

                            val totalElems = whatsNewBO.value.whatsNewData.size

                            // Each server element is copied field by field into a WhatsNew, in
                            // server order, with category, title, short description, description
                            // and image.
                            for (i in 0 until totalElems) {

                                val elem = whatsNewBO.value.whatsNewData[i]
                                boWhatsNews.add(
                                    WhatsNew(
                                        category = elem.category,
                                        title = elem.title,
                                        shortDescription = elem.shortDescription,
                                        description = elem.description,
                                        image = elem.image
                                    )
                                )
                            }

                            //Delete old data in the DB (there is normally none but we do it just in case)
                            whatsNewRepository.deleteWhatsNewData()

                            //Save the recently retrieved data in the DB
                            val success = whatsNewRepository.saveWhatsNewData(boWhatsNews)

                            //Save the WhatsNew launch date in SharedPreferences
                            if (whatsNewBO.value.launchDate > 0) {

                                // launchDate is treated as seconds and scaled to milliseconds for
                                // Date, so 1000 becomes 1,000,000 ms. A zero or negative value
                                // skips this block and leaves any earlier stored date in place.
                                val date = Date(whatsNewBO.value.launchDate * 1000L)
                                // SimpleDateFormat without a Locale uses the default locale, and
                                // format uses the default time zone, so the stored text depends on
                                // the device settings.
                                val sdf = SimpleDateFormat(WHATS_NEW_DATE_FORMAT)
                                val formattedDate = sdf.format(date)
                                // The date is written before the save result is checked, so it is
                                // stored even when saving the list returned false.
                                sharedPreferenceRepository.setWhatsNewLaunchDate(formattedDate)

                            }

                            //We'll get the data from the DB
                            when (success) {

                                //It went ok, so the data in the DB is already uptodate
                                true -> {
                                    // The save succeeded, so the list is reread from the local
                                    // store along with the date that was just written.
                                    WhatsNewData(
                                        state = WhatsNewDataState.SUCCESS,
                                        whatsNewList = whatsNewRepository.getLocalWhatsNewData(),
                                        launchDate = sharedPreferenceRepository.getWhatsNewLaunchDate()
                                    )
                                }
                                //There was an error while saving
                                false -> {
                                    // This ERROR result has neither a list nor a Failure object.
                                    WhatsNewData(state = WhatsNewDataState.ERROR)
                                }

                            }

                        }
                        //There is no data on the server for this market. We'll return the local data,
                        // which will just be an empty array

                        else {

                            // An empty or missing server list saves nothing, and this read returns
                            // whatever the store now holds, which the entry check found null or
                            // empty.
                            WhatsNewData(
                                state = WhatsNewDataState.SUCCESS,
                                whatsNewList = whatsNewRepository.getLocalWhatsNewData(),
                                launchDate =  sharedPreferenceRepository.getWhatsNewLaunchDate()
                            )

                        }

                    }
                    is ResultEvent.Failure -> {
                        // Only ERROR_NO_NETWORK falls back to local rows. Every other code becomes
                        // an ERROR result that carries the server's code and label.
                        when (whatsNewBO.errorCode) {

                            AbstractErrorEvent.ERROR_NO_NETWORK -> {

                                //We'll return the data from the DB (if there is data)
                                when (whatsNewRepository.getLocalWhatsNewData().isNullOrEmpty()) {

                                    // The local store is still null or empty, so the network error
                                    // is passed on as a Failure.
                                    true -> {
                                        WhatsNewData(
                                            state = WhatsNewDataState.ERROR,
                                            whatsNewDataFailure = Failure(
                                                errorCode = whatsNewBO.errorCode,
                                                errorLabel = whatsNewBO.errorLabel
                                            )
                                        )
                                    }

                                    // Rows found on this second read are returned as SUCCESS
                                    // despite the network error.
                                    false -> {
                                        WhatsNewData(
                                            state = WhatsNewDataState.SUCCESS,
                                            whatsNewList = whatsNewRepository.getLocalWhatsNewData(),
                                            launchDate =  sharedPreferenceRepository.getWhatsNewLaunchDate()
                                        )
                                    }

                                }

                            }

                            else -> {

                                // For any error other than no network, the local store is not
                                // consulted.
                                WhatsNewData(
                                    state = WhatsNewDataState.ERROR,
                                    whatsNewDataFailure = Failure(
                                        errorCode = whatsNewBO.errorCode,
                                        errorLabel = whatsNewBO.errorLabel
                                    )
                                )

                            }

                        }
                    }
                }
            }
        }
    }

}
