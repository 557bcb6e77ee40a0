/*
 * Adds modules at runtime to a Koin context that must already be started.
 */
package com.base.framework.di

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

object DelegateDI {

  fun loadDiModules(list: List<Module>) {
	loadKoinModules(list)
  }
}
