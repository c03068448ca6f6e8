package adtypes

/**
 * The kinds of full-screen ad that the event callbacks tell apart.
 */
enum class AdType {
    Interstitial,
    Rewarded
}
