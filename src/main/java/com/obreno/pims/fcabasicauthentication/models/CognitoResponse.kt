package com.obreno.pims.fcabasicauthentication.models

import com.google.gson.annotations.SerializedName

/**
 * Represent the data that AWS Cognito gives: the aws temporary credentials and the identity id.
 */
data class CognitoResponse(
    @SerializedName("credentials", alternate = ["Credentials"]) val credentials: AwsCredentials,
    @SerializedName("identityId", alternate = ["IdentityId"]) val identityId: String
)
