package com.obreno.pims.fcalongrangeremote.mqtt.manager

import com.amazonaws.auth.AWSAbstractCognitoIdentityProvider
import com.amazonaws.regions.Regions

/**
 * Implementation of the Cognito identity provider that allows you to directly provide the
 * Open ID Connect token.
 *
 * @param accountId your AWS account ID.
 * @param identityPoolId the identity pool ID associated with your application.
 * @param region the region your application is hosted in.
 * @param awsIdentityId the IdentityID of your application.
 * @param awsToken the OpenID token corresponding to your account.
 */
class MqttAWSCognitoIdentityProvider(
    accountId: String?,
    identityPoolId: String?,
    region: Regions?,
    private val awsIdentityId: String,
    private val awsToken: String
) : AWSAbstractCognitoIdentityProvider(accountId, identityPoolId, region) {

    override fun getProviderName(): String = MqttAWSCognitoIdentityProvider::class.java.toString()
    /**
     * Fetches nothing: it reinstalls the constructor token and passes it with the fixed identity
     * ID to update, so an expired awsToken stays expired.
     */
    override fun refresh(): String {
        setToken(awsToken)
        update(identityId, token)
        return token
    }

    /**
     * Always the constructor value, including where refresh reads identityId.
     */
    override fun getIdentityId(): String = awsIdentityId
}
