/*
 * Holds a passkey request's JSON and its optional client data hash.
 */
package unnamed

class FrameworkPublicKeyOption(val requestJson: String, val clientDataHash: ByteArray?) : GetCredentialOptionHandle
