/*
 * Each public suspend call builds a platform request, starts it through call with an
 * OutcomeReceiver, and resumes with the mapped result or a project exception. Receivers run on
 * whatever thread the platform calls back on, because the executor is Runnable::run. Password and
 * public-key options are written into bundles under the androidx key names, and answers are read
 * back from the same keys. The only state is the CredentialManager taken once at construction. get
 * and getPrepared share the same answer mapping, while prepare keeps the platform response for a
 * later getPrepared.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.CredentialOption
import android.credentials.GetCredentialResponse
import android.credentials.PrepareGetCredentialResponse
import android.os.Bundle
import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import android.credentials.CreateCredentialException as PlatformCreateException
import android.credentials.CreateCredentialRequest as PlatformCreateRequest
import android.credentials.CreateCredentialResponse as PlatformCreateResponse
import android.credentials.GetCredentialException as PlatformGetException
import android.credentials.GetCredentialRequest as PlatformGetRequest

/**
 * The platform credential service (API 34) in the project's terms: builds the platform requests,
 * waits for its callbacks in suspend calls, and turns its answers and errors into the project's
 * types. The bundle keys are the ones credential providers read.
 */
class CredentialManagerWrapper(context: Context) {
    /**
     * The !! makes construction throw NullPointerException when the system returns no
     * CredentialManager service.
     */
    private val manager = context.getSystemService(CredentialManager::class.java)!!

    suspend fun create(activity: Activity, request: CreateRequestData): CreateCredentialResponse {
        val data = Bundle()
        // Written before the split, so the preference also reaches the query bundle copied from
        // data.
        data.putBoolean(PREFER, request.preferImmediately)
        val type = when (request) {
            is CreatePasswordRequestData -> {
                // Password requests put the id and password under KEY-prefixed names, and the copy
                // built below drops only the password.
                data.putString(KEY + "ID", request.id)
                data.putString(KEY + "PASSWORD", request.password)
                data.putBoolean(AUTO_SELECT, request.autoSelectAllowed)
                Credential.TYPE_PASSWORD_CREDENTIAL
            }
            is CreatePasskeyRequestData -> {
                data.putString(KEY + "REQUEST_JSON", request.requestJson)
                // A null clientDataHash is stored as a null value under the key.
                data.putByteArray(KEY + "CLIENT_DATA_HASH", request.clientDataHash)
                PUBLIC_KEY
            }
        }
        // Every provider sees the query data; only the one the user picks gets the password.
        val query = Bundle(data).apply { remove(KEY + "PASSWORD") }
        // The app's info is always sent to the provider; the same flag is set for get requests in
        // platform.
        val builder = PlatformCreateRequest.Builder(type, data, query).setAlwaysSendAppInfoToProvider(true)
        // The origin is set only when one is given; otherwise the builder keeps its default.
        request.origin?.let(builder::setOrigin)
        // A user cancel becomes CreateCredentialCancelledException, a subclass of
        // CreateCredentialException, so a catch of the base type also catches cancels.
        val answer = call<PlatformCreateResponse, PlatformCreateException>({
            if (it.type == PlatformCreateException.TYPE_USER_CANCELED) {
                CreateCredentialCancelledException(it.message, it)
            } else {
                CreateCredentialException(it.message, it)
            }
        }) { manager.createCredential(activity, builder.build(), null, Runnable::run, it) }
        // The response type follows the request, not the answer. A passkey reads the registration
        // JSON, which is null if the provider left that key out, while a password's answer data is
        // not read.
        return if (request is CreatePasskeyRequestData) {
            PublicKeyCreateResponse(answer.data.getString(KEY + "REGISTRATION_RESPONSE_JSON"))
        } else {
            PasswordCreateResponse()
        }
    }

    /**
     * Builds the platform request from the options, then waits for and maps the returned
     * credential.
     */
    suspend fun get(activity: Activity, request: GetCredentialRequestData) =
        answer { manager.getCredential(activity, platform(request), null, Runnable::run, it) }

    suspend fun prepare(request: GetCredentialRequestData): PreparedGetCredential {
        // Prepare errors go through the same mapping as get errors, so a missing credential gives
        // NoCredentialException here as well.
        val response = call<PrepareGetCredentialResponse, PlatformGetException>(::getError) {
            manager.prepareGetCredential(platform(request), null, Runnable::run, it)
        }
        // True when any password option allows auto-select. Options [public key, password with
        // auto-select] give true, and an empty list gives false.
        return PreparedGetCredential(response, request.options.any { it is FrameworkPasswordOption && it.isAutoSelectAllowed })
    }

    /**
     * Completes a request prepared earlier by prepare, using the handle from that response, and
     * maps the answer as get does.
     */
    suspend fun getPrepared(activity: Activity, pending: PrepareGetCredentialResponse.PendingGetCredentialHandle) =
        answer { manager.getCredential(activity, pending, null, Runnable::run, it) }

    suspend fun clear(request: ClearRequest) {
        // The platform result is Void, so only failure matters, and every failure becomes
        // ClearCredentialException.
        call<Void?, ClearCredentialStateException>({ ClearCredentialException(it.message, it) }) {
            manager.clearCredentialState(ClearCredentialStateRequest(Bundle()), null, Runnable::run, it)
        }
    }

    private fun platform(request: GetCredentialRequestData): PlatformGetRequest {
        val options = request.options.map {
            when (it) {
                is FrameworkPasswordOption -> {
                    // Writes into the option's own bundles, so the same option object carries
                    // these values afterwards. Building it again, as get after prepare does,
                    // writes the same values again.
                    for (data in listOf(it.providerOptionData, it.requestOptionData)) {
                        data.putBoolean(AUTO_SELECT, it.isAutoSelectAllowed)
                        data.putInt(KEY + "TYPE_PRIORITY_VALUE", it.typePriorityHint)
                    }
                    // Password options keep their own type string and allowed providers.
                    CredentialOption.Builder(it.type, it.providerOptionData, it.requestOptionData)
                        .setAllowedProviders(it.allowedProviders).build()
                }
                is FrameworkPublicKeyOption -> {
                    val data = Bundle()
                    data.putString(KEY + "REQUEST_JSON", it.requestJson)
                    data.putByteArray(KEY + "CLIENT_DATA_HASH", it.clientDataHash)
                    // One bundle serves as both the request data and the query data, and no
                    // allowed providers are set for public-key options.
                    CredentialOption.Builder(PUBLIC_KEY, data, data).build()
                }
            }
        }
        val data = Bundle()
        data.putBoolean(PREFER, request.preferImmediatelyAvailableCredentials)
        val builder = PlatformGetRequest.Builder(data).setCredentialOptions(options).setAlwaysSendAppInfoToProvider(true)
        request.origin?.let(builder::setOrigin)
        return builder.build()
    }

    /**
     * Chooses the response by the credential's type. Passwords read ID and PASSWORD, public keys
     * read the authentication JSON, and any other type gives a ReturnedCredential built with no
     * data.
     */
    private suspend fun answer(start: (OutcomeReceiver<GetCredentialResponse, PlatformGetException>) -> Unit): GetCredentialResult {
        val credential = call(::getError, start).credential
        val data = credential.data
        return GetCredentialResult(
            when (credential.type) {
                Credential.TYPE_PASSWORD_CREDENTIAL -> PasswordGetResponse(data.getString(KEY + "ID"), data.getString(KEY + "PASSWORD"))
                PUBLIC_KEY -> PublicKeyGetResponse(data.getString(KEY + "AUTHENTICATION_RESPONSE_JSON"))
                else -> ReturnedCredential()
            },
        )
    }

    /**
     * A user cancel becomes GetCredentialCancelledException and no matching credential becomes
     * NoCredentialException; every other type becomes GetCredentialException.
     */
    private fun getError(e: PlatformGetException): Exception =
        when (e.type) {
            PlatformGetException.TYPE_USER_CANCELED -> GetCredentialCancelledException(e.message, e)
            PlatformGetException.TYPE_NO_CREDENTIAL -> NoCredentialException(e.message, e)
            else -> GetCredentialException(e.message, e)
        }

    /**
     * Suspends until the receiver's first callback. Errors are mapped by error before being thrown
     * to the caller, an exception thrown by start itself propagates directly, and the wait does
     * not react to the coroutine's cancellation because suspendCoroutine is not cancellable.
     */
    private suspend fun <R, E : Throwable> call(error: (E) -> Throwable, start: (OutcomeReceiver<R, E>) -> Unit): R =
        suspendCoroutine { continuation ->
            start(
                object : OutcomeReceiver<R, E> {
                    override fun onResult(result: R) = continuation.resume(result)

                    override fun onError(e: E) = continuation.resumeWithException(error(e))
                },
            )
        }

    companion object {
        /**
         * Prefix for every bundle key; for example, KEY + "ID" gives
         * "androidx.credentials.BUNDLE_KEY_ID".
         */
        private const val KEY = "androidx.credentials.BUNDLE_KEY_"
        private const val PUBLIC_KEY = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL"
        private const val AUTO_SELECT = KEY + "IS_AUTO_SELECT_ALLOWED"
        private const val PREFER = KEY + "PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS"
    }
}
