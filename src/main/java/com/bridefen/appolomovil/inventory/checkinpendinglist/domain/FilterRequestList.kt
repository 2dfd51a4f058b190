/*
 * Request value for the inventory use case, carrying a withParking flag.
 */
package com.bridefen.appolomovil.inventory.checkinpendinglist.domain

import com.bridefen.appolomovil.UseCase

class FilterRequestList (val withParking: Boolean) : UseCase.RequestValue
