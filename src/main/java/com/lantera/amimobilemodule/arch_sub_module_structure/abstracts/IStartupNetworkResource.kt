package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts

/**
 * Contract for a startup resource whose version is identified by timestamps.
 */
interface IStartupNetworkResource {

	/**
	 * Use the timestamps specific to this resource retrieved from network.
	 *
	 * @param newTimestamp multi-version timestamps retrieved from network.
	 * @return timestamps identifying the version to use.
	 */
	suspend fun useValueFromNetwork(newTimestamp: Map<String, Long>) : Map<String, Long>

	/**
	 * Use the timestamps specific to this resource retrieved from network or preferences,
	 * the correct one with possible migration.
	 *
	 * @param oldTimestamp multi-version timestamps retrieved from preferences.
	 * @param newTimestamp multi-version timestamps retrieved from network.
	 * @return timestamps identifying the version to use.
	 */
	suspend fun useValueFromNetworkOrPreferences(oldTimestamp: Map<String, Long>,
												 newTimestamp: Map<String, Long>): Map<String, Long>

	/**
	 * Can be implemented in order to trigger some cached data initialization or update.
	 */
	suspend fun useValueFromPreferences()

}
