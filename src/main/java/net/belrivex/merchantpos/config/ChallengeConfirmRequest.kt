/*
 * Serializable holder of one tan string, encoded under the key tan.
 */
package net.belrivex.merchantpos.config

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeConfirmRequest(
  val tan: String,
)
