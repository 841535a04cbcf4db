package unnamed

import android.content.ComponentName
import android.os.Bundle

/**
 * A password option in the platform's terms; isRequestAuthentication carries the auto-select flag.
 */
class FrameworkPasswordOption(
    val type: String,
    val providerOptionData: Bundle,
    val requestOptionData: Bundle,
    val isRequestAuthentication: Boolean,
    val allowedProviders: Set<ComponentName>,
    val typePriorityHint: Int,
) : GetCredentialOptionHandle
