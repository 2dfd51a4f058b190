/*
 * Carries the date that a use case filters its tow requests by.
 */
package com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.domain

import com.bridefen.appolomovil.UseCase

import java.util.Date

class DateData(val date: Date) : UseCase.RequestValue {

}
