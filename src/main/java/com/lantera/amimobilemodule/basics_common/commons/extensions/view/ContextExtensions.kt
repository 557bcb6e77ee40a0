package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.LayoutDirection
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import java.util.Locale

/** Sets up application locale
 *
 * @param locale new locale to be set.
 *
 * @return the new context.
 */
fun Context.setAppLocale(locale : Locale) : Context {
    // Changes the process-wide default locale, so formatting that relies on Locale.getDefault()
    // follows it, not just this context's resources.
    Locale.setDefault(locale)

    val config = resources.configuration
    config.setLocale(locale)
    // Derives layout direction from the locale, so an RTL language such as Arabic also flips
    // layout direction.
    config.setLayoutDirection(locale)
    // Callers must use the returned context, for example as a base context, for resources loaded
    // through it to use the new locale.
    return createConfigurationContext(config)
}

/** Converts dimension resource to pixel dimens
 *
 * @param dimen dimension ressource to convert.
 *
 * @return the number of pixels.
 */
fun Context.px(dimen: Int): Int = resources.getDimension(dimen).toInt()

/** Transforms dimension resource to absolute size in screen density units
 *
 * @param dimen dimension resources to convert.
 *
 * @return converted dimen to dp.
 */
fun Context.dp(dimen: Int): Float {
    val metrics = resources.displayMetrics
    // px truncates before dividing, so a 24.0px dimension at density 2.0 gives 12.0, while 24.9px
    // gives the same result.
    return px(dimen) / metrics.density
}

/** Applies block to collected attributes from attrs
 *
 * @param attr attributes to be collected..
 * @param block lambda to be applied on collected attributes.
 */
fun <T> Resources.Theme.getAttribute(@AttrRes attr: Int, block: (a: TypedArray) -> T): T {
    val attrs = obtainStyledAttributes(intArrayOf(attr))
    // The TypedArray is recycled after the block returns, so the block must not keep a reference
    // to it.
    return block(attrs).also { attrs.recycle() }
}

/** Get resource drawable that specified in the given theme attribute.
 *
 * @param attr theme attribute that refer to drawable resource.
 *
 * @return the theme drawable.
 */
fun Context.getDrawableAttribute(@AttrRes attr: Int): Drawable = theme.obtainStyledAttributes(intArrayOf(attr)).run {
    // The non-null assertion throws when the attribute is undefined or does not reference a
    // drawable.
    getDrawable(0)!!.also { recycle() }
}

/** Get resource dimension that specified in the given theme attribute.
 * Return 0 if the attribute is not defined.
 *
 * @param attr  dimension attribute that refer to dimension resource.
 *
 * @return the theme Dimen or default value if attribute is not found.
 */
@Suppress("MagicNumber")
fun Context.getDimensionAttribute(@AttrRes attr: Int, defaultValue: Float = 0.0f): Float =
        theme.obtainStyledAttributes(intArrayOf(attr)).run {
            getDimension(0, defaultValue).also { recycle() }
        }

/** Get resource String that specified in the given theme attribute.
 *
 * @param attr  the theme attribute to get attribute value.
 *
 * @return the theme String.
 */
@Suppress("MagicNumber")
fun Context.getStringAttribute(@AttrRes attr: Int): String? =
        theme.obtainStyledAttributes(intArrayOf(attr)).run {
            getString(0).also { recycle() }
        }

/**
 * Get resource Color that specified in the given theme attribute.
 * Return 0 if the attribute is not defined.
 *
 * @param attr  the theme attribute to get attribute value.
 *
 * @return the theme Color or default value if attribute is not found.
 */
@Suppress("MagicNumber")
fun Context.getColorAttribute(attr: Int, defaultValue: Int = 0): Int =
        theme.obtainStyledAttributes(intArrayOf(attr)).run {
            getColor(0, defaultValue).also { recycle() }
        }

/**
 * Get resource id that specified in the given theme attribute.
 * Return -1 if the attribute is not defined.
 *
 * @param attr  the theme attribute to get attribute value.
 *
 * @return the theme resource id or -1 if attribute is not found.
 */
@Suppress("MagicNumber")
fun Context.getAttributeResourceId(attr: Int): Int =
        theme.obtainStyledAttributes(intArrayOf(attr)).run {
            // -1 is the not-found sentinel, because 0 is the usual "no resource" value and callers
            // may test for it.
            getResourceId(0, -1).also { recycle() }
        }

/** Get Color attribute from the current theme.
 *
 * @param attr the theme attribute to get attribute value.
 *
 * @return the theme color.
 */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs true follows references down to the final value; the Boolean result is ignored,
    // so an unresolved attribute leaves the fresh TypedValue's data.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/** Get Color attribute from the current theme if exists, if not gets color from id.
 *
 * @param id id of the color to get.
 *
 * @return the Color.
 */
@ColorInt
fun Context.getColorFromAttrOrResId(@AttrRes id: Int): Int {
    // The id is first tried as a color resource; a lookup failure becomes null and the same id is
    // then resolved as a theme attribute.
    val idResColor = runCatching { ContextCompat.getColor(this, id) }.getOrNull()

    return idResColor ?: getColorFromAttr(id)
}

/** Get Boolean attribute from the current theme.
 *
 * @param attr the theme attribute to get attribute value.
 *
 * @return boolean.
 */
fun Context.getBooleanFromAttr(@AttrRes attr: Int): Boolean {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)

    // Any nonzero data counts as true.
    return typedValue.data != 0
}

/** Get dimension attribute from the current theme.
 *
 * @param attr the theme attribute to get attribute value.
 *
 * @return float.
 */
fun Context.getDimenFromAttr(@AttrRes attr: Int): Float {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)

    return TypedValue.complexToDimension(typedValue.data, resources.displayMetrics)
}

/** Get dimension attribute from the current theme.
 *
 * @param attr the theme attribute to get attribute value.
 *
 * @return int.
 */
fun Context.getDimenPixelSizeFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)

    // Unlike complexToDimension, this rounds to whole pixels and keeps a nonzero size at one pixel
    // or more.
    return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
}

/** Get float attribute from the current theme.
 *
 * @param attr the theme attribute to get attribute value.
 *
 * @return float.
 */
@Suppress("MagicNumber")
fun Context.getFloatFromAttr(@AttrRes attr: Int): Float {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)

    // Only meaningful when the attribute holds a float value.
    return typedValue.float
}

/** Get Drawable id attribute from the current theme.
 *
 * @param attr the theme attribute to get attribute value.
 *
 * @return Int.
 */
@Suppress("MagicNumber")
fun Context.getDrawableResIdFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    val theme = theme
    theme.resolveAttribute(attr, typedValue, true)

    // resourceId stays 0 when the attribute's value is not backed by a resource.
    return typedValue.resourceId
}

/** Get Drawable from the id attribute from the current theme if it exists, if not get drawable from resource id.
 *
 *  @param id attribute or resource id.
 *
 * @return Drawable.
 */
@Suppress("MagicNumber")
fun Context.getDrawableFromAttrOrResId(@AttrRes id: Int): Drawable? {
    var drawable: Drawable? = null

    // Tries the id as a theme attribute first; when that yields no resource, the failed lookup
    // becomes null.
    drawable = runCatching { AppCompatResources.getDrawable(this, getDrawableResIdFromAttr(id)) }.getOrNull()
    if (drawable == null) {
        // Falls back to treating the same id as a drawable resource id.
        drawable = runCatching { ContextCompat.getDrawable(this, id) }.getOrNull()
    }

    return drawable
}

/** Find matching attribute, and return its resource ID.
 *
 * @param attr desired attribute.
 *
 * @return resource id.
 */
@Suppress("MagicNumber")
fun Context.getResourceIdFromThemeAttr(themeResId: Int, @AttrRes attr: Int): Int {

    val resources = theme.obtainStyledAttributes(themeResId, intArrayOf(attr))
    // -1 when the theme does not define the attribute.
    val resourceId = resources.getResourceId(0, -1)
    resources.recycle()
    return resourceId
}

/**
 * Returns the current locale
 */
fun Context.getLocale(): Locale {
    // The first entry in the configuration's locale list is the highest-priority locale.
    return resources.configuration.locales[0]
}

/**
 * Returns if the current language is "right to left".
 */
fun Context.isRtl(): Boolean{
    return resources.configuration.layoutDirection == LayoutDirection.RTL
}
