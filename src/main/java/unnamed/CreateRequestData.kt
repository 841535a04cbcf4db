package unnamed

/**
 * A create request in the form CredentialManagerWrapper takes.
 */
sealed class CreateRequestData(val origin: String?, val preferImmediately: Boolean)
