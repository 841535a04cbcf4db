package unnamed

/**
 * One option of a get request: the kind of credential that may answer it.
 */
sealed interface GetCredentialOptionHandle
