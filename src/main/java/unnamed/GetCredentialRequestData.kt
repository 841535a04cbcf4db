package unnamed

/**
 * A get request in the form CredentialManagerWrapper takes.
 */
class GetCredentialRequestData(
    val options: List<GetCredentialOptionHandle>,
    val origin: String?,
    val preferImmediatelyAvailableCredentials: Boolean,
)
