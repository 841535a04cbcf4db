package unnamed

/**
 * The caller's get request: an optional password option and any passkey options.
 */
data class GetCredentialRequest(
    val passwordOption: PasswordOption?,
    val publicKeyOptions: List<PublicKeyOption>?,
    val origin: String?,
    val preferImmediately: Boolean?,
) {
    /**
     * Password credentials of these user ids, or of any when null or empty.
     */
    data class PasswordOption(val allowedUserIds: List<String>?, val allowAutoSelect: Boolean?)

    data class PublicKeyOption(val requestJson: String, val clientDataHash: ByteArray?)
}
