package unnamed

/**
 * What a prepared get request found; null where the platform refused to tell.
 */
data class PrepareGetCredentialResult(
    val hasPasswordCredential: Boolean?,
    val hasPublicKeyCredential: Boolean?,
    val hasAuthenticationResults: Boolean?,
    val autoSelectDecision: Boolean?,
)
