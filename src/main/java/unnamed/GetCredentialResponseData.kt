package unnamed

/**
 * The get result for the caller: a password's id and password, or a passkey's responseJson.
 */
data class GetCredentialResponseData(
    val type: CredentialType,
    val id: String? = null,
    val password: String? = null,
    val responseJson: String? = null,
)
