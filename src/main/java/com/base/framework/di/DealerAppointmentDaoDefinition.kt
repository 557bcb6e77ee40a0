/*
 * Builds a DealerAppointmentDAO for Koin from the Android application and an OperationDAO resolved
 * from the same scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.DealerAppointmentDAO
import com.peldeto.bouser.mym.dao.OperationDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object DealerAppointmentDaoDefinition : Function2<Scope, ParametersHolder, DealerAppointmentDAO> {
		/**
		 * The OperationDAO is fetched through Koin here, so its definition must be registered for
		 * this one to resolve.
		 */
		override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
				DealerAppointmentDAO(
						scope.androidApplication(),
						scope.get<OperationDAO>()
				)
}
