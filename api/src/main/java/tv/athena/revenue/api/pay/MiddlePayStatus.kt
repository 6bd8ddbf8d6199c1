/*
 * Pairs each pay status code with its message; UNKNOWN carries -1.
 */
package tv.athena.revenue.api.pay

/**
 * Codes the middle pay service reports through a pay callback.
 */
enum class MiddlePayStatus(val code: Int, val message: String) {
    UNKNOWN(-1, "unknown error")
}
