/*
 * Declares an empty class that has no members, fields or behaviour.
 */
package com.bridefen.appolomovil.assignedtowrequestdetail.domain

class detail {
}
