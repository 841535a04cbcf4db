package unnamed

/**
 * The create result for the caller; responseJson is a passkey's registration response.
 */
data class CreateCredentialResponseData(val type: CredentialType, val responseJson: String? = null)
