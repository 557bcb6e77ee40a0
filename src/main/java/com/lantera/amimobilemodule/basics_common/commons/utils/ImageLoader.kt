/*
 * Wraps a Picasso singleton to load images into ImageViews, or as plain bitmaps, from URLs,
 * resource ids, drawables or an ImageBundle. init installs the singleton and has to run before
 * anything else calls Picasso.get(), because get() otherwise builds a default instance and the
 * later install fails inside runCatching. The loadImage overloads share one request recipe:
 * placeholders, a size cap or fit, an optional cache bypass, and a callback that gets true on
 * success and false on failure. loadBitmap holds each of its targets in pendingTargets from the
 * request until Picasso calls back.
 */
package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDrawableFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId

import timber.log.Timber

object ImageLoader {

    /**
     * Disk cache budget for the OkHttp3 downloader: 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private const val DISK_CACHE_SIZE = 20L * 1024L * 1024L // 20MB

    // Picasso keeps targets only weakly, so pending ones are held here until they complete.
    private val pendingTargets = mutableSetOf<Target>()

    /**
     * runCatching swallows the IllegalStateException Picasso throws when a singleton already
     * exists, so a repeat call neither replaces the instance nor changes logging.
     */
    fun init(
        context: Context,
        isLogEnabled: Boolean,
    ) {
        runCatching {
            Picasso.setSingletonInstance(
                Picasso.Builder(context)
                    .downloader(OkHttp3Downloader(context, DISK_CACHE_SIZE))
                    .build()
            )
            Picasso.get().setLoggingEnabled(isLogEnabled)
        }
    }

    /**
     * Resource ids of 0 mean no placeholder or error image. A null or empty URL starts no request
     * and never invokes callback.
     */
    fun loadImage(
        imageView: ImageView,
        imgUrl: String?,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = 0,
        fit: Boolean = false,
        maxDimen: Int = 1_000,
        noDiskCache: Boolean = false,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        when {
            imgUrl.isNullOrEmpty() -> {
                Timber.d("imgUrl value is null, image not loaded")
                // find takes the first non-zero id, so errorResId wins: error 0 with a placeholder
                // set shows the placeholder, and both 0 gives null, which clears the view.
                val resId = listOf(errorResId, placeholderResId).find { it != 0 }
                resId?.let { imageView.setImageFromAttrOrResId(it) }
                    ?: imageView.setImageDrawable(null)
            }

            else -> {
                Picasso.get().load(imgUrl).run {
                    if (placeholderResId != 0)
                        imageView.context.getDrawableFromAttrOrResId(placeholderResId)?.let {
                            this.placeholder(it)
                        }
                    if (errorResId != 0) imageView.context.getDrawableFromAttrOrResId(errorResId)?.let {
                        this.error(it)
                    }

                    // A positive maxDimen caps both sides and keeps the aspect ratio: with 1,000,
                    // a 3000×2000 image decodes to 1000×667, and a 500×300 image stays as it is
                    // because of onlyScaleDown. Picasso rejects fit() combined with resize(), so
                    // fit only takes effect when maxDimen is 0 or less.
                    if (maxDimen > 0) {
                        this.resize(maxDimen, maxDimen)
                        this.centerInside()
                        this.onlyScaleDown()
                    } else {
                        if (fit) {
                            this.fit()
                            this.centerInside()
                        }
                    }

                    // NO_CACHE skips reading the disk cache and NO_STORE skips writing to it; the
                    // memory cache is not governed by this policy.
                    if (noDiskCache) {
                        this.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    }

                    this
                }.into(imageView, object : Callback {
                    // runCatching keeps an exception thrown by the caller's lambda from escaping
                    // into Picasso's delivery.
                    override fun onSuccess() {
                        runCatching { callback?.invoke(true) }
                    }

                    override fun onError(e: java.lang.Exception?) {
                        runCatching { callback?.invoke(false) }
                    }
                })
            }
        }
    }

    /**
     * For a null or empty URL, the placeholder takes priority over the error drawable here, the
     * reverse of the resource-id overload, and no callback is made.
     */
    fun loadImage(
        imageView: ImageView,
        imgUrl: String?,
        placeholderDrawable: Drawable? = null,
        errorDrawable: Drawable? = null,
        fit: Boolean = false,
        maxDimen: Int = 1_000,
        noDiskCache: Boolean = false,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        when {
            imgUrl.isNullOrEmpty() -> {
                Timber.d("imgUrl value is null, image not loaded")
                imageView.setImageDrawable(placeholderDrawable ?: errorDrawable)
            }

            else -> {
                Picasso.get().load(imgUrl).run {
                    if (placeholderDrawable != null) this.placeholder(placeholderDrawable)
                    if (errorDrawable != null) this.error(errorDrawable)

                    if (maxDimen > 0) {
                        this.resize(maxDimen, maxDimen)
                        this.centerInside()
                        this.onlyScaleDown()
                    } else {
                        if (fit) {
                            this.fit()
                            this.centerInside()
                        }
                    }

                    if (noDiskCache) {
                        this.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    }

                    this
                }.into(imageView, object : Callback {
                    override fun onSuccess() {
                        runCatching { callback?.invoke(true) }
                    }

                    override fun onError(e: java.lang.Exception?) {
                        runCatching { callback?.invoke(false) }
                    }
                })
            }
        }
    }

    /**
     * Uses the first source the bundle provides, in the order resource id, drawable, URL. Only the
     * URL goes through Picasso, via the resource-id overload. The id and drawable cases set the
     * view directly and never call callback. When no source is set, the fallback calls callback
     * outside runCatching.
     */
    fun loadImage(
        imageView: ImageView,
        imageBundle: ImageBundle,
        @DrawableRes placeholderResId: Int = 0,
        @DrawableRes errorResId: Int = 0,
        fit: Boolean= false,
        maxDimen: Int = 1_000,
        noDiskCache: Boolean = false,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        imageBundle.imageResId?.let {
            imageView.setImageFromAttrOrResId(it)
        }  ?: imageBundle.imageDrawable?.let {
            imageView.setImageDrawable(it)
        } ?: imageBundle.imageUrl?.let {
            loadImage(
                imageView,
                it,
                placeholderResId,
                errorResId,
                fit, maxDimen, noDiskCache, callback
            )
        } ?: run {
            val resId = listOf(errorResId, placeholderResId).find { it != 0 }
            resId?.let {
                imageView.setImageResource(resId)
                callback?.invoke(true)
                // Without this, a null callback would make the block yield null, and the elvis
                // would go on to clear the image that was just set.
                Unit
            } ?: run {
                imageView.setImageDrawable(null)
                callback?.invoke(false)
            }
        }
    }

    /**
     * A null or empty URL starts nothing and calls none of the three lambdas. success runs only
     * with a non-null bitmap, and failed runs only with a non-null exception.
     */
    fun loadBitmap(
        url: String?,
        success: (Bitmap) -> Unit,
        loading: () -> Unit = {},
        failed: (e: Exception) -> Unit = {},
    ) {
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).into(
                object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // Removal releases the strong reference once Picasso is done with the
                        // target. Each target is a new anonymous object, so the set matches by
                        // identity.
                        pendingTargets.remove(this)
                        if (bitmap != null) {
                            success(bitmap)
                        }
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        pendingTargets.remove(this)
                        if (e != null) {
                            failed(e)
                        }
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        loading()
                    }
                }.also { pendingTargets.add(it) }
            )
        }
    }

    /**
     * Cancels the pending Picasso request tied to this view, so its callback no longer fires.
     */
    fun cancelRequest(target: ImageView) {
        Picasso.get().cancelRequest(target)
    }
}
