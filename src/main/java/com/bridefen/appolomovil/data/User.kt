/*
 * Holds one user's names, dni, plate_agent_intern and firebaseToken; the token defaults to null
 * and the other fields to empty strings.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class User(
		var firebaseToken: String? = null,
		var firstName: String = "",
		var lastName: String = "",
		val dni: String = "",
		val plate_agent_intern: String = ""
): Serializable
