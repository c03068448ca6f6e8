package adtypes

/**
 * An error of a load or a show: its [code] and, when there is one, a [message] for the host.
 */
open class AdError(
    @JvmField val code: Int,
    @JvmField val message: String?
) {
    fun getErrorMessage(): String = message ?: "Error code $code"

    override fun toString(): String = getErrorMessage()
}
