/*
 * Passkey create request; it passes origin and preferImmediately to the base class in that class's
 * order.
 */
package unnamed

class CreatePasskeyRequestData(
    val requestJson: String,
    val clientDataHash: ByteArray?,
    preferImmediately: Boolean,
    origin: String?,
) : CreateRequestData(origin, preferImmediately)
