/*
 * Serializable record holding a challenge's id, tan channel and tan info.
 */
package net.belrivex.merchantpos.config

import kotlinx.serialization.Serializable

@Serializable
data class Challenge(
    val challenge_id: String,
    val tan_channel: String,
    val tan_info: String,
)
