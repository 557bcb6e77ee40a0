/*
 * Room DAO over the selected_destination table, with rows split per vin by isFavorite. Rows with
 * isFavorite = 0 are saved destinations; the one with the highest id counts as the latest, and all
 * of them are cleared together. Rows with isFavorite = 1 are favorites, looked up and deleted by
 * placeId.
 */
package com.peldeto.mym.evrouting.framework.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination

@Dao
interface SavedDestinationDao {

    /**
     * On a key conflict, REPLACE overwrites the existing row, whereas insertFavorite uses ABORT
     * and fails with an exception.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDestination(destination: SelectedDestination)

    //get the last saved destination
    @Query("select * from selected_destination where isFavorite = 0 and vin = :vin ORDER BY id DESC limit 1")
    fun getSavedDestination(vin: String): SelectedDestination?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertFavorite(favorite: SelectedDestination)

    /**
     * Returns an empty list when the vin has no favorites.
     */
    @Query("select * from selected_destination where isFavorite = 1  and vin = :vin")
    fun getFavoriteDestinations(vin: String): List<SelectedDestination>

    @Query("select * from selected_destination where isFavorite = 1  and vin = :vin and placeId = :placeId")
    fun getFavoriteDestination(vin: String, placeId: String): SelectedDestination?

    @Query("delete from selected_destination where isFavorite = 0 and vin = :vin")
    fun clearSavedDestinations(vin: String)

    @Query("delete from selected_destination where isFavorite = 1 and placeId = :placeId and vin = :vin")
    fun deleteFavorite(vin: String, placeId: String)

}
