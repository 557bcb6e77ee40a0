// Stands in for the maps module of Google Play services (the renderer the Maps SDK loads from the Play services
// app as com.google.android.gms.maps.internal.CreatorImpl), which can't be had: a plain map that draws no tiles.
// It keeps the camera, the markers, lines and circles the app adds, calls the app's listeners as a map does
// (map ready, camera moved and idle, marker tapped) and projects positions on a flat view. The run installs it
// as a device's Play services would be there ([install]); [tapMarker] plays the user's finger on a marker.
package com.google.android.gms.maps.internal

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow

class CreatorImpl {

    /** One map: its camera, what was added to it and the listeners the app set. */
    class Map {
        var camera: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 2f)
        val markers: MutableList<Marker> = CopyOnWriteArrayList()
        val listeners = HashMap<String, Any>()

        /** Calls the listener the app set with [setter], if any. */
        fun fire(setter: String, vararg args: Any?): Any? = listeners[setter]?.let { call(it, *args) }

        fun move(update: IObjectWrapper?) {
            @Suppress("UNCHECKED_CAST")
            val change = (update?.let { ObjectWrapper.unwrap<Any>(it) } as? (CameraPosition) -> CameraPosition) ?: return
            fire("setOnCameraMoveStartedListener", REASON_DEVELOPER_ANIMATION)
            camera = change(camera)
            fire("setOnCameraMoveListener")
            main.post { fire("setOnCameraIdleListener") }
        }

        /** The degrees one pixel spans at the current zoom. */
        private fun degreesPerPixel() = 360.0 / (256 * 2.0.pow(camera.zoom.toDouble()))

        fun toScreen(position: LatLng): Point = Point(
            (WIDTH / 2 + (position.longitude - camera.target.longitude) / degreesPerPixel()).toInt(),
            (HEIGHT / 2 - (position.latitude - camera.target.latitude) / degreesPerPixel()).toInt()
        )

        fun fromScreen(point: Point) = LatLng(
            camera.target.latitude - (point.y - HEIGHT / 2) * degreesPerPixel(),
            camera.target.longitude + (point.x - WIDTH / 2) * degreesPerPixel()
        )
    }

    /** A marker as the app added it; its title, position, tag and visibility follow the app's changes. */
    class Marker(val map: Map, options: MarkerOptions, val id: String) : zzah {
        var position: LatLng = options.position
        var title: String? = options.title
        var snippet: String? = options.snippet
        var visible = options.isVisible
        private var tag: IObjectWrapper? = null
        private var alpha = options.alpha
        private var rotation = options.rotation
        private var zIndex = options.zIndex
        private var draggable = options.isDraggable
        private var flat = options.isFlat
        var infoWindowShown = false

        override fun zzd() = alpha
        override fun zze() = rotation
        override fun zzf() = zIndex
        override fun zzg() = System.identityHashCode(this)
        override fun zzh(): IObjectWrapper? = null
        override fun zzi() = tag
        override fun zzj() = position
        override fun zzk() = id
        override fun zzl() = snippet
        override fun zzm() = title
        override fun zzn() { infoWindowShown = false }
        override fun zzo() { map.markers.remove(this) }
        override fun zzp(alpha: Float) { this.alpha = alpha }
        override fun zzq(u: Float, v: Float) {}
        override fun zzr(draggable: Boolean) { this.draggable = draggable }
        override fun zzs(flat: Boolean) { this.flat = flat }
        override fun zzt(icon: IObjectWrapper?) {}
        override fun zzu(wrapper: IObjectWrapper?) {}
        override fun zzv(u: Float, v: Float) {}
        override fun zzw(position: LatLng) { this.position = position }
        override fun zzx(rotation: Float) { this.rotation = rotation }
        override fun zzy(snippet: String?) { this.snippet = snippet }
        override fun zzz(tag: IObjectWrapper?) { this.tag = tag }
        override fun zzA(title: String?) { this.title = title }
        override fun zzB(visible: Boolean) { this.visible = visible }
        override fun zzC(zIndex: Float) { this.zIndex = zIndex }
        override fun zzD() { infoWindowShown = true }
        override fun zzE(other: zzah?) = other === this
        override fun zzF() = draggable
        override fun zzG() = flat
        override fun zzH() = infoWindowShown
        override fun zzI() = visible
        override fun asBinder() = null
    }

    companion object {
        private const val WIDTH = 1080
        private const val HEIGHT = 1920
        private const val REASON_DEVELOPER_ANIMATION = 3
        private val main get() = Handler(Looper.getMainLooper())

        /** The maps made so far, the last one shown on top. */
        val maps: MutableList<Map> = CopyOnWriteArrayList()

        /** Puts the maps module in place of the one the Play services app would give, and starts the Maps SDK on it. */
        @JvmStatic
        fun install(context: Context) {
            zzcc::class.java.getDeclaredField("zzc").apply { isAccessible = true }.set(null, creator())
            MapsInitializer.initialize(context)
        }

        /** Taps the visible marker with this title on the last map shown, as a user does; false when there is none. */
        @JvmStatic
        fun tapMarker(title: String): Boolean {
            val map = maps.lastOrNull() ?: return false
            val marker = map.markers.lastOrNull { it.visible && it.title == title } ?: return false
            if (map.fire("setOnMarkerClickListener", marker) != true) marker.zzD()
            return true
        }

        /** Answers a call through a listener interface of the SDK, whatever its (obfuscated) method is named. */
        private fun call(listener: Any, vararg args: Any?): Any? {
            val interfaces = generateSequence<Class<*>>(listener.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
            val method = interfaces.filter { IInterface::class.java.isAssignableFrom(it) && it != IInterface::class.java }
                .flatMap { it.declaredMethods.asSequence() }.filter { it.parameterCount == args.size }.minByOrNull { it.name }!!
            return method.invoke(listener, *args)
        }

        private inline fun <reified T : IInterface> proxy(crossinline answer: (Method, Array<out Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
                objectMethod(self, method, args) ?: answer(method, args ?: emptyArray()) ?: default(method)
            } as T

        /** equals, hashCode and toString of a proxy: by identity. */
        private fun objectMethod(self: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
            "equals" -> if (method.parameterCount == 1) self === args!![0] else null
            "hashCode" -> if (method.parameterCount == 0) System.identityHashCode(self) else null
            "toString" -> if (method.parameterCount == 0) "maps stand-in ${method.declaringClass.simpleName}" else null
            else -> null
        }

        private fun default(method: Method): Any? = when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Long.TYPE -> 0L
            else -> if (method.returnType.isInterface && IInterface::class.java.isAssignableFrom(method.returnType)) {
                // Circles, lines, overlays: kept as the app set them, answering defaults.
                Proxy.newProxyInstance(method.returnType.classLoader, arrayOf(method.returnType)) { self, m, a -> objectMethod(self, m, a) ?: default(m) }
            } else null
        }

        private fun creator(): zzf = proxy { method, args ->
            when (method.name) {
                "zzd" -> 1
                "zze" -> cameraUpdates()
                "zzf" -> mapHolder(null)
                "zzg" -> mapHolder(ObjectWrapper.unwrap<Context>(args[0] as IObjectWrapper))
                "zzj" -> proxy<com.google.android.gms.internal.maps.zzi> { _, a -> ObjectWrapper.wrap(a.firstOrNull() ?: "marker") }
                else -> null
            }
        }

        /** The map of a fragment or a view: its view is a plain panel, its map is ready once asked for. */
        private fun mapHolder(viewContext: Context?): IInterface {
            val map = Map()
            val delegate = googleMap(map)
            val answer = { method: Method, args: Array<out Any?> ->
                when (method.name) {
                    "onCreateView" -> ObjectWrapper.wrap(panel(ObjectWrapper.unwrap<LayoutInflater>(args[0] as IObjectWrapper).context, map))
                    "getView" -> ObjectWrapper.wrap(panel(viewContext!!, map))
                    "getMap" -> delegate
                    "isReady" -> true
                    "getMapAsync" -> main.post { call(args[0]!!, delegate); main.post { map.fire("setOnMapLoadedCallback") } }
                    else -> null
                }
            }
            return if (viewContext == null) proxy<IMapFragmentDelegate>(answer) else proxy<IMapViewDelegate>(answer)
        }

        private fun panel(context: Context, map: Map) = FrameLayout(context).apply {
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF))
            maps.remove(map)
            maps += map
        }

        private fun googleMap(map: Map): IGoogleMapDelegate = proxy { method, args ->
            when {
                method.name == "getCameraPosition" -> map.camera
                method.name == "moveCamera" || method.name == "animateCamera" -> map.move(args[0] as IObjectWrapper?)
                method.name.startsWith("animateCameraWith") -> {
                    map.move(args[0] as IObjectWrapper?)
                    args.last()?.let { callback -> main.post { call(callback) } }
                }
                method.name == "addMarker" -> Marker(map, args[0] as MarkerOptions, "m${map.markers.size}").also { map.markers += it }
                method.name == "clear" -> map.markers.clear()
                method.name == "getProjection" -> projection(map)
                method.name == "getMaxZoomLevel" -> 21f
                method.name == "getMinZoomLevel" -> 2f
                method.name == "setMapStyle" -> true
                method.name.startsWith("setOn") -> { args[0]?.let { map.listeners[method.name] = it } ?: map.listeners.remove(method.name); Unit }
                else -> null
            }
        }

        private fun projection(map: Map): IProjectionDelegate = proxy { method, args ->
            when (method.name) {
                "toScreenLocation", "toScreenLocationWithAltitude" -> ObjectWrapper.wrap(map.toScreen(args[0] as LatLng))
                "fromScreenLocation" -> map.fromScreen(ObjectWrapper.unwrap<Point>(args[0] as IObjectWrapper))
                "getVisibleRegion" -> {
                    val nearLeft = map.fromScreen(Point(0, HEIGHT))
                    val farRight = map.fromScreen(Point(WIDTH, 0))
                    val farLeft = LatLng(farRight.latitude, nearLeft.longitude)
                    val nearRight = LatLng(nearLeft.latitude, farRight.longitude)
                    VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
                }
                else -> null
            }
        }

        /** Camera updates: each one is the change it makes to a camera position. */
        private fun cameraUpdates(): ICameraUpdateFactoryDelegate = proxy { method, args ->
            fun update(change: (CameraPosition) -> CameraPosition) = ObjectWrapper.wrap(change)
            fun at(target: LatLng, zoom: Float, from: CameraPosition) = CameraPosition(target, zoom, from.tilt, from.bearing)
            when (method.name) {
                "newCameraPosition" -> update { args[0] as CameraPosition }
                "newLatLng" -> update { at(args[0] as LatLng, it.zoom, it) }
                "newLatLngZoom" -> update { at(args[0] as LatLng, args[1] as Float, it) }
                "newLatLngBounds", "newLatLngBoundsWithSize" -> update {
                    val bounds = args[0] as LatLngBounds
                    val span = maxOf(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude, 0.001)
                    val zoom = (Math.log(360.0 * WIDTH / 256 / span) / Math.log(2.0)).toFloat().coerceIn(2f, 18f)
                    at(bounds.center, zoom, it)
                }
                "zoomIn" -> update { at(it.target, it.zoom + 1, it) }
                "zoomOut" -> update { at(it.target, it.zoom - 1, it) }
                "zoomTo" -> update { at(it.target, args[0] as Float, it) }
                "zoomBy", "zoomByWithFocus" -> update { at(it.target, it.zoom + args[0] as Float, it) }
                "scrollBy" -> update { it }
                else -> null
            }
        }
    }
}
