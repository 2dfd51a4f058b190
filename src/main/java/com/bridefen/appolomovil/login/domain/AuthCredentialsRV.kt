package com.bridefen.appolomovil.login.domain

import com.bridefen.appolomovil.UseCase

/**
 * Class used to wrap authentication credentials as a RequestValue to be used in [Login] UseCase.
 */
class AuthCredentialsRV (val username: String, val password: String,
                              val imei: String = "unidentified",
                              val deviceModel: String = "unidentified",
                              val androidVersion: String = "unidentified",
                              val appVersion: Int) : UseCase.RequestValue{
}
