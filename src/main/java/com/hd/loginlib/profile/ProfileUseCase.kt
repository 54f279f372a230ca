/*
 * Wraps remote account, profile and payment calls in suspending methods that return a Result
 * instead of throwing. Every public method first runs onSureServerTime, which may store the
 * server-minus-local clock offset in the shared AppSession object, and then sends its request.
 * Most responses go through toResult, which decides success from the response code; a few methods
 * build the Result themselves. googleInAppBilling chains three requests: product info, then the
 * purchase report, then a fresh user-info fetch.
 */
package com.hd.loginlib.profile

import com.hd.loginlib.data.retrofit.response.BaseProfileResponse
import com.hd.loginlib.network.AppSession
import com.hd.loginlib.network.ProfileApi
import com.hd.loginlib.utils.SignatureUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Each public method catches Exception, so network and parsing failures come back as Result.Error
 * instead of propagating. Coroutine cancellation is also caught this way, because
 * CancellationException is an Exception.
 */
class ProfileUseCase(private val loginRepo: ProfileApi) {

    private fun <T : BaseProfileResponse> T.toResult(): Result {
        // Only code 10000 counts as success. Any other code becomes an Error whose message is the
        // response's toString, so the whole response text travels with the failure.
        return if (code == 10000) {
            Result.Success(this)
        } else {
            Result.Error(Throwable(toString()))
        }
    }

    suspend fun getBasicInfo(userToken: String): Result {
        return try {
            // The request runs even when time sync fails, because onSureServerTime swallows its
            // own errors.
            onSureServerTime()
            loginRepo.getBasicInfo(userToken).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun getImageCode(): Result {
        return try {
            onSureServerTime()
            loginRepo.getImageCode(100, 36, 4, 20).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun getUserInfo(account: String, userToken: String): Result {
        return try {
            onSureServerTime()
            loginRepo.getUserInfo(account, userToken).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun oneKeyLogin(token: String): Result {
        return try {
            onSureServerTime()
            loginRepo.oneKeyLogin(token, 1).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun quickLogin(phone: String, code: String, type: String): Result {
        return try {
            onSureServerTime()
            // The raw response is wrapped without checking its code, so a server-side rejection
            // still arrives as Success and the caller must inspect the payload.
            Result.Success(loginRepo.quickLogin(phone, code, type, 0, 1))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun getSmsCode(phone: String, codeKey: String): Result {
        return try {
            onSureServerTime()
            // As in quickLogin, there is no code check here, and the "quicklogin" literal is sent
            // as the first argument on every call.
            Result.Success(loginRepo.getSmsCode("quicklogin", codeKey, phone))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun getWeChatAppId(): Result {
        return try {
            onSureServerTime()
            loginRepo.getWeChatAppId().toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun weChatLogin(code: String): Result {
        return try {
            onSureServerTime()
            loginRepo.weChatLogin(code, 1).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun googleLogin(token: String): Result {
        return try {
            onSureServerTime()
            val response = loginRepo.googleLogin(token, 1)
            // On success only userInfo is returned, not the whole response. A failed ok() gives an
            // Error with no message.
            if (response.ok()) Result.Success(response.userInfo) else Result.Error(Throwable())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun checkToken(account: String, userToken: String): Result {
        return try {
            onSureServerTime()
            val response = loginRepo.checkToken(account, userToken)
            // Only code 10060 maps to Success, carrying the string "invalid". Every other code,
            // including 10000, gives a message-less Error.
            if (response.code == 10060) Result.Success("invalid") else Result.Error(Throwable())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun modifyNickname(account: String, userToken: String, nickname: String): Result {
        return try {
            onSureServerTime()
            loginRepo.modifyNickname(account, userToken, nickname).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun modifyAvatar(account: String, userToken: String, avatarPath: String): Result {
        return try {
            onSureServerTime()
            val params = hashMapOf<String, Any>(
                "account" to account,
                "usertoken" to userToken
            )
            // signParams may return null; that case becomes an Error before any upload is
            // attempted.
            val newParams = SignatureUtils.signParams(params)
            val file = File(avatarPath)
            // The body reads the file only when the request is written, so a missing or unreadable
            // path fails during the call and is caught below as an Error.
            val body = file.asRequestBody("application/octet-stream".toMediaType())
            if (newParams != null) {
                loginRepo.modifyAvatar(newParams, body).toResult()
            } else {
                Result.Error(Throwable("modify avatar failed"))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun qqLogin(openId: String, accessToken: String, appId: String): Result {
        return try {
            onSureServerTime()
            loginRepo.qqLogin(openId, accessToken, appId).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun modifyBasicInfo(userToken: String, infoType: String, infoVal: String): Result {
        return try {
            onSureServerTime()
            loginRepo.modifyBasicInfo(userToken, infoType, infoVal).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun checkOrderState(orderId: String, google: String, channel: Int): Result {
        return try {
            onSureServerTime()
            // Tries up to five times and waits one second after each non-ok reply, including the
            // last one. A run that never succeeds therefore takes about five seconds before
            // returning Error. The return inside repeat exits the whole method because repeat is
            // inline. An exception on any attempt ends the loop at once.
            repeat(5) {
                val response = loginRepo.checkOrderState(orderId, google, channel)
                if (response.ok()) {
                    return Result.Success(response)
                } else {
                    delay(1000)
                }
            }
            Result.Error(Throwable())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun getOrder(
        account: String,
        userToken: String,
        productId: String,
        productName: String,
        price: String,
        google: String
    ): Result {
        return try {
            onSureServerTime()
            loginRepo.payAppOrder(account, userToken, productId, productName, price, google)
                .toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun googleInAppBilling(
        account: String,
        userToken: String,
        productId: String,
        channel: Int,
        type: String,
        receipt: String,
        price: Float,
        amount: Int,
        payType: Int,
        priceType: String,
        language: String
    ): Result {
        // flowOf emits exactly one item, so either catch or collect overwrites this value; the
        // "init" error is only a starting placeholder.
        var result: Result = Result.Error(Throwable("init"))
        return try {
            onSureServerTime()
            val productInfo = loginRepo.getGoogleProductInfo(
                price,
                amount,
                payType,
                priceType,
                language,
                "en"
            )

            // productInfo is checked in map, its payGateWay feeds the billing request, and the
            // billing response reaches collect.
            flowOf(productInfo)
                .map {
                    if (it.ok()) {
                        loginRepo.googleInAppBilling(
                            account,
                            it.payGateWay,
                            productId,
                            channel,
                            type,
                            receipt,
                        )
                    } else {
                        // This exception is consumed by catch below, so the caller sees a
                        // message-less Error rather than this text.
                        throw Exception("get productInfo failed")
                    }
                }
                .catch {
                    // catch covers only the upstream map stage. An exception thrown inside
                    // collect, such as one from getUserInfo, bypasses it and reaches the outer try
                    // instead.
                    result = Result.Error(Throwable())
                }
                .collect {
                    result = if (it.ok()) {
                        // After a successful billing report, the result is the refreshed user
                        // info, judged by toResult.
                        loginRepo.getUserInfo(account, userToken).toResult()
                    } else {
                        Result.Error(Throwable())
                    }
                }

            result
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    // Stores the offset between server UTC time and the local clock unless already synced.
    private suspend fun onSureServerTime() {
        // When the flag is already set, no request is made and the stored offset is reused.
        if (AppSession.timeSynced) return
        try {
            val response = loginRepo.getServerTime()
            if (response.ok()) {
                // The offset is in seconds; for example, a server utctime of 5000 against a local
                // clock of 4990 seconds gives 10. A non-ok reply leaves the previous offset
                // unchanged.
                AppSession.timeDiffValue = response.utctime - System.currentTimeMillis() / 1000
            }
        } catch (e: Exception) {
            // The failure is ignored so the calling request still runs, and the offset stays as it
            // was.
            e.toString()
        }
    }

    suspend fun getOrderEncryptionParameters(orderId: Int, amount: Double, currencyId: Int): Result {
        return try {
            onSureServerTime()
            // Follows the same sync-then-toResult pattern, passing orderId, amount and currencyId
            // through unchanged.
            loginRepo.getOrderEncryptionParameters(orderId, amount, currencyId).toResult()
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
