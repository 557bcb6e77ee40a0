// Stands in for com.google.android.libraries.places.widget.AutocompleteSupportFragment, which the
// served Places releases (6.0.2, 6.1.0) no longer contain. A search field: the text typed is looked
// up with the platform Geocoder when the search key is pressed, and the first match is handed to
// the listener as a Place (id, name, address, location); no match reports an error status.
// The field and its clear button take the ids places_autocomplete_search_input and
// places_autocomplete_clear_button when the app defines them.
package com.google.android.libraries.places.widget

import android.location.Geocoder
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import java.util.Locale

/**
 * Keeps each setter's value in a field and copies hint and text into the EditText only while the
 * view exists, so they may be set before or after onCreateView; the search key runs search, which
 * reads these fields and answers the listener.
 */
class AutocompleteSupportFragment : Fragment() {

    private var listener: PlaceSelectionListener? = null
    /**
     * Kept but never read: the Place built in search carries id, name, address and location
     * whatever is asked, unlike Places, which fills only the requested fields.
     */
    private var placeFields: List<Place.Field> = emptyList()
    private var country: String? = null
    private var locationBias: LocationBias? = null
    private var hint: CharSequence? = null
    private var text: CharSequence? = null
    private var input: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val field = EditText(context).apply {
            id = idOrNew("places_autocomplete_search_input")
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            isSingleLine = true
            hint = this@AutocompleteSupportFragment.hint
            setText(this@AutocompleteSupportFragment.text)
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.text.toString())
                    true
                } else false
            }
        }
        val clear = ImageButton(context).apply {
            id = idOrNew("places_autocomplete_clear_button")
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { setText("") }
        }
        row.addView(field, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(clear, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        input = field
        return row
    }

    override fun onDestroyView() {
        super.onDestroyView()
        input = null
    }

    private fun idOrNew(name: String): Int {
        val ctx = requireContext()
        val id = ctx.resources.getIdentifier(name, "id", ctx.packageName)
        return if (id != 0) id else View.generateViewId()
    }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener?): AutocompleteSupportFragment {
        this.listener = listener
        return this
    }

    fun setPlaceFields(placeFields: List<Place.Field>): AutocompleteSupportFragment {
        this.placeFields = placeFields
        return this
    }

    fun setCountry(country: String?): AutocompleteSupportFragment {
        this.country = country
        return this
    }


    fun setLocationBias(locationBias: LocationBias?): AutocompleteSupportFragment {
        this.locationBias = locationBias
        return this
    }

    fun setHint(hint: CharSequence?): AutocompleteSupportFragment {
        this.hint = hint
        input?.hint = hint
        return this
    }

    fun setText(text: CharSequence?): AutocompleteSupportFragment {
        this.text = text
        input?.setText(text)
        return this
    }

    private fun search(query: String) {
        val l = listener ?: return
        if (query.isBlank()) return
        val context = context ?: return
        val bounds = locationBias as? RectangularBounds
        val addresses = try {
            val geocoder = Geocoder(context, Locale.getDefault())
            @Suppress("DEPRECATION")
            if (bounds != null) {
                geocoder.getFromLocationName(
                    query, 5, bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude
                )
            } else {
                geocoder.getFromLocationName(query, 5)
            }
        } catch (e: Exception) {
            null
        }
        val match = addresses.orEmpty().firstOrNull { a ->
            country.isNullOrEmpty() || a.countryCode.equals(country, ignoreCase = true)
        }
        if (match == null) {
            l.onError(Status(CommonStatusCodes.ERROR, "No place found for \"$query\""))
            return
        }
        val address = (0..match.maxAddressLineIndex).joinToString(", ") { match.getAddressLine(it) }
        setText(match.featureName ?: query)
        // The id is the match's "latitude,longitude", unlike Places, whose ids are Google place
        // IDs.
        l.onPlaceSelected(
            Place.builder()
                .setId("${match.latitude},${match.longitude}")
                .setDisplayName(match.featureName ?: query)
                .setFormattedAddress(address)
                .setLocation(LatLng(match.latitude, match.longitude))
                .build()
        )
    }
}
