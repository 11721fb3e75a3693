/*
 * Serializable payload pairing a list of Challenge entries with the combi_and flag.
 */
package net.belrivex.merchantpos.config

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeResponse(
    val challenges: List<Challenge>,
    val combi_and: Boolean,
)
