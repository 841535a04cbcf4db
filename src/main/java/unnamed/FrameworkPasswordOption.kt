package unnamed

import android.content.ComponentName
import android.os.Bundle

/**
 * A password option in the platform's terms.
 */
class FrameworkPasswordOption(
    val type: String,
    val providerOptionData: Bundle,
    val requestOptionData: Bundle,
    val isAutoSelectAllowed: Boolean,
    val allowedProviders: Set<ComponentName>,
    val typePriorityHint: Int,
) : GetCredentialOptionHandle
