package com.garranor.viewbindingdelegate

import android.view.View

import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding

import java.lang.reflect.Method

internal object GetBindMethod {
  private val methodSignature = View::class.java
  private val methodMap = ArrayMap<Class<out ViewBinding>, Method>()

  /**
   * ArrayMap is unsynchronized, so the cache expects main-thread use; this check runs once, when
   * the object is first touched.
   */
  init {
    ensureMainThread()
  }

  // Looks up the static bind(View) method of the binding class once and caches it.
  operator fun <T : ViewBinding> invoke(clazz: Class<T>): Method =
    methodMap.getOrPut(clazz) { clazz.getMethod("bind", methodSignature) }
}
