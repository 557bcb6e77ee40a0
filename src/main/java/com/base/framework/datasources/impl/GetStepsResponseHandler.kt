/*
 * Turns the raw map from the PIMS activation-steps callback into a Result<StepsMYM> and resumes
 * the suspended coroutine with it. The map is serialized to JSON and read back as a PimsResponse
 * through GetStepsResponseType. On a success status, each step block that has both a status and an
 * order becomes a StepMYM, and ActivationStepsDataSourceImpl.getStepStatus converts its status.
 * Each branch resumes once: Success with the steps, Failure from the error block, or Unknown when
 * a needed part is missing.
 */
package com.base.framework.datasources.impl

import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepsMYM
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.StepStatus
import com.base.utils.Result
import com.base.utils.isPimsSuccess
import com.base.utils.SubError
import com.google.gson.Gson
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * The caller passes the vin and carAssociationId copied into StepsMYM, the continuation to resume,
 * and the data source used to convert step statuses.
 */
class GetStepsResponseHandler(
    private val vin: String,
    private val carAssociationId: String,
    private val coroutine: CancellableContinuation<Result<StepsMYM>>,
    private val impl: ActivationStepsDataSourceImpl
) : (Map<String, Any?>) -> Unit {

    override fun invoke(it: Map<String, Any?>) {
        MyMLogger.d(LogCategory.PIMS, "Fetch activation steps response : $it")

        // Round-tripping through JSON lets Gson map the untyped map onto the typed model. A new
        // Gson instance is built on each call.
        val json = Gson().toJson(it)
        // The TypeToken subclass keeps the generic argument at runtime, which a plain class
        // literal would lose.
        val response = Gson().fromJson<PimsResponse<StepStatus?>>(json, GetStepsResponseType().type)

        if (response.status.isPimsSuccess()) {
            response.result?.apply {

                // stepsID is the only field needed to report Success. Without it the response
                // resolves to Unknown, even if step blocks are present.
                stepsID?.run {
                    val steps = StepsMYM(vin = vin, carAssociationId = carAssociationId, stepsID = this)

                    // A step block with a null status or order is not assigned to StepsMYM, but it
                    // does not fail the result. For example, a trusted phone block with order 1
                    // and no status is dropped.
                    trustedPhone?.run {
                        if (status != null && order != null) {
                            steps.trustedPhoneNumber = StepMYM(
                                name = StepMYM.NameMYM.TRUSTED_PHONE,
                                status = impl.getStepStatus(this.status),
                                order = this.order
                            )
                        }
                    }
                    deviceActivation?.run {

                        if (status != null && order != null) {
                            steps.deviceActivation = StepMYM(
                                name = StepMYM.NameMYM.DEVICE_ACTIVATION,
                                status = impl.getStepStatus(this.status),
                                order = this.order
                            )
                        }
                    }
                    mediumCarKey?.run {

                        if (status != null && order != null) {
                            steps.mediumCarKey = StepMYM(
                                name = StepMYM.NameMYM.MEDIUM_CAR_KEY,
                                status = impl.getStepStatus(this.status),
                                order = this.order
                            )
                        }
                    }

                    answerSecretQuestions?.run {

                        if (status != null && order != null) {
                            steps.answerSecretQuestions = StepMYM(
                                name = StepMYM.NameMYM.ANSWER_SECRET_QUESTIONS,
                                status = impl.getStepStatus(this.status),
                                order = this.order
                            )
                        }
                    }

                    highStrongId?.run {

                        if (status != null && order != null) {
                            steps.highStrongId = StepMYM(
                                name = StepMYM.NameMYM.HIGH_STRONG_ID,
                                status = impl.getStepStatus(this.status),
                                order = this.order
                            )
                        }
                    }

                    highPartialStrongId?.run {

                        if (status != null && order != null) {
                            steps.highPartialStrongId = StepMYM(
                                name = StepMYM.NameMYM.HIGH_PARTIAL_STRONG_ID,
                                status = impl.getStepStatus(this.status),
                                order = this.order
                            )
                        }
                    }
                    // This is reached after all six step blocks are checked, so the logged
                    // StepsMYM holds every step that passed the null check.
                    MyMLogger.d(LogCategory.PIMS, "Fetch activation steps result $steps")
                    coroutine.resume(Result.Success(steps))
                } ?: run {
                    // Here this is the parsed StepStatus, so the log shows which fields did
                    // arrive.
                    MyMLogger.e(LogCategory.PIMS, "Some Field in the steps are null $this")
                    coroutine.resume(Result.Unknown())
                }
            } ?: run {
                MyMLogger.e(LogCategory.PIMS, "Activation steps result is missing : $it")
                coroutine.resume(Result.Unknown())
            }
        } else {
            // A non-success status with an error block becomes a Failure. SubError is always
            // built, so its code and label are both null when subCode is absent.
            response.error?.run {
                MyMLogger.e(LogCategory.PIMS, "Activation steps fetched with error : $this")

                coroutine.resume(
                    Result.Failure(
                        errorCode = response.error?.code,
                        message = response.error?.label,
                        subError = SubError(
                            code = response.error?.subCode?.code,
                            label = response.error?.subCode?.label
                        )
                    )
                )
            } ?: run {
                // There is neither a success status nor an error block, so Unknown is used to keep
                // the caller from staying suspended.
                MyMLogger.e(LogCategory.PIMS, "Activation steps fetched with error : $it")

                coroutine.resume(Result.Unknown())
            }
        }
    }
}
