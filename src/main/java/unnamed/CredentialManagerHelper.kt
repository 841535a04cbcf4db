/*
 * Gathers four separate jobs behind one class, chosen by the constructor used and the methods then
 * called: a log tag holder, an ImageView tint and attribute loader, a worker pool that runs tasks
 * on a HandlerThread, and a wrapper around credential create, get, prepare and clear calls. All
 * four share the public fields number, first and second, whose meaning changes with the job. Each
 * job's methods cast first and second to that job's types, so they fail on an instance set up for
 * another job. Credential methods turn wrapper exceptions into CredentialException codes, and the
 * companion object converts request and response types in both directions.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView

class CredentialManagerHelper : WorkerPool {
    /**
     * Logger job: lowest enabled log priority. Worker pool: priority given to the HandlerThread.
     * Credentials: counter raised by each prepare and clear call, so a stale prepare can tell it
     * was overtaken.
     */
    @JvmField
    var number = 0

    /**
     * Holds the log tag, the ImageView, the HandlerThread or the CredentialManagerWrapper,
     * depending on the job. The credential methods cast it without a check, so it must hold a
     * wrapper before they run.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the tag prefix, the ImageTint, the Handler or the last PreparedGetCredential. The
     * prepared value is cleared by each prepare, clear and get-prepared call.
     */
    @JvmField
    var second: Any? = null

    constructor(tag: String, vararg tags: String) {
        // Builds a "[a,b] " prefix out of the extra tags
        val prefix: String
        // With no extra tags the prefix is empty. For tags "a" and "b" the loop below yields
        // "[a,b] ".
        if (tags.isEmpty()) {
            prefix = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (extra in tags) {
                // A comma is added only once something follows the bracket, so an empty first tag
                // adds no comma: tags "" and "b" give "[b] ".
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(extra)
            }
            prefix = builder.append("] ").toString()
        }
        second = prefix
        first = tag
        // A tag over 23 characters throws before the Log.isLoggable loop below runs.
        if (tag.length > 23) {
            throw IllegalArgumentException(
                String.format("tag \"%s\" is longer than the %d character maximum", tag, 23),
            )
        }
        // Lowest log priority that is enabled for this tag
        var level = Log.VERBOSE
        // Example: if only INFO (4) and above are enabled, number ends at 4. If none are, it ends
        // at 8, above every priority.
        while (level <= Log.ASSERT && !Log.isLoggable(first as String, level)) {
            level++
        }
        number = level
    }

    /**
     * Sets up the image job. Second stays null until a tint is stored there, and applyImageTint
     * does nothing while it is null.
     */
    constructor(image: ImageView) {
        number = 0
        first = image
    }

    /**
     * Leaves number at 0 and both fields null, so start, for example, would create its
     * HandlerThread with priority 0.
     */
    constructor()

    override fun start() {
        // Number is used as the thread priority. Start must run before post, because post reads
        // the Handler from second.
        val thread = HandlerThread("Sqflite", number)
        first = thread
        thread.start()
        // The Handler is bound to the new thread's looper, so posted runnables run on that thread
        // in the order they were posted.
        second = Handler(thread.looper)
    }

    override fun quit() {
        val thread = first as HandlerThread?
        if (thread != null) {
            thread.quit()
            first = null
            second = null
        }
    }

    override fun post(task: WorkerTask) {
        (second as Handler).post(task.runnable)
    }

    fun applyImageTint() {
        val image = first as ImageView
        val drawable: Drawable? = image.drawable
        // Both steps need a drawable, so a view with none is left untouched.
        if (drawable != null) {
            DrawableHelper.prepare(drawable)
        }
        if (drawable != null) {
            val tint = second as ImageTint?
            if (tint != null) {
                val drawableState = image.drawableState
                TintApplier.apply(drawable, tint, drawableState)
            }
        }
    }

    fun loadFromAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val image = first as ImageView
        val context: Context = image.context
        val attrs = StyleableAttrs.imageViewAttrs
        // The styled attributes must be recycled once read, and the finally block below does this
        // even when a read throws.
        val styled = StyledAttributes.obtain(context, set, attrs, defStyleAttr)
        val typedArray = styled.array as TypedArray
        ViewAttributeSaver.saveAttributeData(image, image.context, attrs, set, typedArray, defStyleAttr)
        try {
            // Index 1 holds the source drawable, 2 the tint list and 3 the tint mode
            var drawable: Drawable? = image.drawable
            // A drawable already on the view takes precedence, and the attribute is read only when
            // the view has none. A resource id of -1 means none was given, and then nothing is
            // loaded.
            if (drawable == null) {
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = ResourceLoader.getDrawable(image.context, resourceId)
                    if (drawable != null) {
                        image.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.prepare(drawable)
            }
            // Tint list and mode are set only when their attribute is present, so an absent
            // attribute does not overwrite a tint already on the view.
            if (typedArray.hasValue(2)) {
                image.imageTintList = styled.getColorStateList(2)
            }
            if (typedArray.hasValue(3)) {
                // The -1 default is never used here, because hasValue was checked first.
                image.imageTintMode = DrawableHelper.parseTintMode(typedArray.getInt(3, -1), null)
            }
        } finally {
            styled.recycle()
        }
    }

    suspend fun createCredential(
        activity: Activity?,
        request: CreateCredentialRequest,
    ): CreateCredentialResponseData {
        // The activity is checked first, so a missing activity is reported as NO_ACTIVITY without
        // calling the wrapper.
        if (activity == null) {
            throw CredentialException(
                "NO_ACTIVITY",
                "Credential Manager requires a foreground activity.",
                null,
            )
        }
        return try {
            val response =
                (first as CredentialManagerWrapper).create(
                    activity,
                    toCreateRequest(request),
                )
            toCreateResponseData(response)
        } catch (e: CreateCredentialCancelledException) {
            // Cancellation gets its own code, with an ErrorCause built from null by createError.
            // Any other create failure becomes CREATE_CREDENTIAL_FAILED with the exception's
            // cause. The cancelled catch is listed first, so it wins when both would match.
            throw createError("CREATE_CREDENTIAL_CANCELED", "User canceled create credential request.")
        } catch (e: CreateCredentialException) {
            throw CredentialException("CREATE_CREDENTIAL_FAILED", e.message, e.errorCause())
        }
    }

    suspend fun getCredential(
        activity: Activity?,
        request: GetCredentialRequest,
    ): GetCredentialResponseData {
        if (activity == null) {
            throw CredentialException(
                "NO_ACTIVITY",
                "Credential Manager requires a foreground activity.",
                null,
            )
        }
        return try {
            // Only the response field of the wrapper result is converted.
            val response = (first as CredentialManagerWrapper).get(activity, toGetRequest(request))
            toGetResponseData(response.response)
        } catch (e: GetCredentialCancelledException) {
            throw createError("GET_CREDENTIAL_CANCELED", "User canceled get credential request.")
        } catch (e: NoCredentialException) {
            // A missing-credential failure keeps a readable message even when the exception has
            // none.
            throw CredentialException("NO_CREDENTIAL", e.message ?: "No credential found", null)
        } catch (e: GetCredentialException) {
            throw CredentialException("GET_CREDENTIAL_FAILED", e.message, e.errorCause())
        }
    }

    suspend fun prepareGetCredential(request: GetCredentialRequest): PrepareGetCredentialResult {
        requireApi34("prepareGetCredential")
        // A newer prepare or clear call invalidates this one
        val requestId: Int = ++number
        // Any earlier prepared result is dropped at once, so getPreparedCredential cannot use it
        // while this call is pending.
        second = null
        try {
            val credentialManager = first as CredentialManagerWrapper
            val prepared = credentialManager.prepare(toGetRequest(request))
            // If a clear or another prepare raised number while this call was suspended, the
            // result is discarded. Example: this call takes id 3, a clear during the wait raises
            // number to 4, and 3 != 4 throws PREPARE_GET_CREDENTIAL_CANCELED with second still
            // null.
            if (requestId != number) {
                throw createError(
                    "PREPARE_GET_CREDENTIAL_CANCELED",
                    "Prepare request was replaced or cleared before it finished.",
                )
            }
            // The result is stored only after the id check, so only the newest prepare's result is
            // kept for getPreparedCredential.
            second = prepared
            return PrepareGetCredentialResult(
                hasPasswordCredential = try {
                    prepared.isAvailable(
                        "android.credentials.TYPE_PASSWORD_CREDENTIAL",
                    )
                } catch (e: SecurityException) {
                    null
                },
                hasPublicKeyCredential = try {
                    prepared.isAvailable(
                        "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
                    )
                } catch (e: SecurityException) {
                    null
                },
                hasAuthenticationResults = try {
                    // A missing authentication result reads as false, which is distinct from null,
                    // the SecurityException case.
                    prepared.authenticationResultsAvailable?.value
                        ?: false
                } catch (e: SecurityException) {
                    null
                },
                autoSelectDecision = try {
                    prepared.autoSelectAvailable.value
                } catch (e: SecurityException) {
                    null
                },
            )
        } catch (e: GetCredentialException) {
            // Failures inside prepare keep the exception's message and cause under
            // PREPARE_GET_CREDENTIAL_FAILED.
            throw CredentialException("PREPARE_GET_CREDENTIAL_FAILED", e.message, e.errorCause())
        }
    }

    suspend fun getPreparedCredential(activity: Activity?): GetCredentialResponseData {
        if (activity == null) {
            throw CredentialException(
                "NO_ACTIVITY",
                "Credential Manager requires a foreground activity.",
                null,
            )
        }
        // The activity check comes before the API check, so a null activity reports NO_ACTIVITY
        // even below API 34.
        requireApi34("getPreparedCredential")
        val prepared =
            second as PreparedGetCredential?
                ?: throw CredentialException(
                    "NO_PREPARED_CREDENTIAL",
                    "Call prepareGetCredential before getPreparedCredential.",
                    null,
                )
        val pending = prepared.pendingCredential
        // The prepared result is consumed here, before the pending credential is checked or used.
        // Each prepare therefore serves one get, and a repeat call throws NO_PREPARED_CREDENTIAL.
        second = null
        if (pending == null) {
            throw CredentialException("NO_CREDENTIAL", "No prepared credentials available.", null)
        }
        return try {
            val response = (first as CredentialManagerWrapper).getPrepared(activity, pending)
            toGetResponseData(response.response)
        } catch (e: GetCredentialCancelledException) {
            throw createError("GET_CREDENTIAL_CANCELED", "User canceled get credential request.")
        } catch (e: NoCredentialException) {
            throw CredentialException("NO_CREDENTIAL", e.message ?: "No credential found", null)
        } catch (e: GetCredentialException) {
            throw CredentialException("GET_CREDENTIAL_FAILED", e.message, e.errorCause())
        }
    }

    suspend fun clearCredentialState() {
        // Raising the counter makes any prepare still in flight fail its id check, and clearing
        // second drops a finished one, before the wrapper's clear runs.
        ++number
        second = null
        try {
            (first as CredentialManagerWrapper).clear(ClearRequest())
        } catch (e: ClearCredentialException) {
            throw CredentialException(
                "CLEAR_CREDENTIAL_STATE_FAILED",
                e.message,
                e.errorCause,
            )
        }
    }

    companion object {
        @JvmStatic
        fun toCreateRequest(request: CreateCredentialRequest): CreateRequestData {
            val type = request.type
            // A null preferImmediately counts as false.
            val preferImmediately = request.preferImmediately == true

            return when (type) {
                CredentialType.PASSWORD -> {
                    // Password creation needs both id and password, and if either is missing it
                    // throws INVALID_REQUEST before the data object is built. A null autoSelect
                    // becomes false.
                    val id =
                        request.id
                            ?: throw CredentialException(
                                "INVALID_REQUEST",
                                "id is required to create a password credential",
                                null,
                            )
                    val password =
                        request.password
                            ?: throw CredentialException(
                                "INVALID_REQUEST",
                                "password is required to create a password credential",
                                null,
                            )
                    CreatePasswordRequestData(
                        id = id,
                        password = password,
                        origin = request.origin,
                        preferImmediately = preferImmediately,
                        autoSelectAllowed = request.autoSelect ?: false,
                    )
                }

                // Only requestJson is required here, while clientDataHash and origin pass through
                // as given.
                CredentialType.PUBLIC_KEY ->
                    CreatePasskeyRequestData(
                        requestJson =
                            request.requestJson
                                ?: throw CredentialException(
                                    "INVALID_REQUEST",
                                    "requestJson is required to create a passkey",
                                    null,
                                ),
                        clientDataHash = request.clientDataHash,
                        preferImmediately = preferImmediately,
                        origin = request.origin,
                    )

                // UNKNOWN is rejected rather than mapped.
                CredentialType.UNKNOWN ->
                    throw CredentialException("INVALID_REQUEST", "Unsupported credential type", null)
            }
        }

        /**
         * Only a public key response carries data, its registration JSON. A password response
         * gives just the type, and any other response maps to UNKNOWN instead of failing.
         */
        @JvmStatic
        fun toCreateResponseData(response: CreateCredentialResponse): CreateCredentialResponseData =
            when (response) {
                is PublicKeyCreateResponse ->
                    CreateCredentialResponseData(
                        type = CredentialType.PUBLIC_KEY,
                        responseJson = response.registrationResponseJson,
                    )

                is PasswordCreateResponse ->
                    CreateCredentialResponseData(type = CredentialType.PASSWORD)

                else -> CreateCredentialResponseData(type = CredentialType.UNKNOWN)
            }

        /**
         * Password results carry id and password, and public key results their JSON. Any other
         * type maps to UNKNOWN.
         */
        @JvmStatic
        fun toGetResponseData(response: ReturnedCredential): GetCredentialResponseData =
            when (response) {
                is PasswordGetResponse ->
                    GetCredentialResponseData(
                        type = CredentialType.PASSWORD,
                        id = response.id,
                        password = response.password,
                    )

                is PublicKeyGetResponse ->
                    GetCredentialResponseData(
                        type = CredentialType.PUBLIC_KEY,
                        responseJson = response.responseJson,
                    )

                else -> GetCredentialResponseData(type = CredentialType.UNKNOWN)
            }

        @JvmStatic
        fun toGetRequest(request: GetCredentialRequest): GetCredentialRequestData {
            val options = arrayListOf<GetCredentialOptionHandle>()
            request.passwordOption?.let { option ->
                val allowedUserIds = (option.allowedUserIds ?: emptyList()).toSet()
                val allowAutoSelect = option.allowAutoSelect ?: false
                // Two bundles with the same content are built, so provider data and request data
                // do not share one Bundle instance.
                val providerOptionData =
                    Bundle().apply {
                        putStringArrayList(
                            "androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS",
                            ArrayList(allowedUserIds),
                        )
                    }
                val requestOptionData =
                    Bundle().apply {
                        putStringArrayList(
                            "androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS",
                            ArrayList(allowedUserIds),
                        )
                    }
                // The password option goes in first, with an empty provider set and a priority
                // hint of 1000.
                options.add(
                    FrameworkPasswordOption(
                        type = "android.credentials.TYPE_PASSWORD_CREDENTIAL",
                        providerOptionData = providerOptionData,
                        requestOptionData = requestOptionData,
                        isAutoSelectAllowed = allowAutoSelect,
                        allowedProviders = emptySet(),
                        typePriorityHint = 1000,
                    ),
                )
            }
            // Each public key option adds one entry, in list order.
            request.publicKeyOptions?.forEach { option ->
                options.add(
                    FrameworkPublicKeyOption(
                        requestJson = option.requestJson,
                        clientDataHash = option.clientDataHash,
                    ),
                )
            }
            // With no password option and no public key options, or an empty list of them, the
            // request is rejected before it reaches the wrapper.
            if (options.isEmpty()) {
                throw CredentialException(
                    "INVALID_REQUEST",
                    "At least one credential option must be provided.",
                    null,
                )
            }
            return GetCredentialRequestData(
                options = options,
                origin = request.origin,
                preferImmediatelyAvailableCredentials = request.preferImmediately == true,
            )
        }

        @JvmStatic
        fun requireApi34(feature: String) {
            // Below API 34 this throws UNSUPPORTED naming the feature, for example
            // "prepareGetCredential requires Android 14 (API 34) or higher."
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                throw CredentialException(
                    "UNSUPPORTED",
                    "$feature requires Android 14 (API 34) or higher.",
                    null,
                )
            }
        }

        /**
         * Used for cancellations. Unlike the other failures, its cause is an ErrorCause built from
         * null rather than one taken from an exception.
         */
        @JvmStatic
        fun createError(code: String, message: String): CredentialException =
            CredentialException(code, message, ErrorCause(null))
    }
}
