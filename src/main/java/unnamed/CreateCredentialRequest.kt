package unnamed

/**
 * The caller's create request: a password (id and password) or a passkey (requestJson).
 */
data class CreateCredentialRequest(
    val type: CredentialType,
    val id: String?,
    val password: String?,
    val requestJson: String?,
    val clientDataHash: ByteArray?,
    val origin: String?,
    val preferImmediately: Boolean?,
    val autoSelect: Boolean?,
)
