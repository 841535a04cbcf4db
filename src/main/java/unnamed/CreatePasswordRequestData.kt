/*
 * Password create request: id, password and the auto-select flag, with origin and the preference
 * kept by the base class.
 */
package unnamed

class CreatePasswordRequestData(
    val id: String,
    val password: String,
    origin: String?,
    preferImmediately: Boolean,
    val autoSelectAllowed: Boolean,
) : CreateRequestData(origin, preferImmediately)
