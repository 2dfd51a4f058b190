/*
 * Wraps a nullable JobTitle as a use-case request value.
 */
package com.bridefen.appolomovil.home.domain

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.JobTitle

class JobTitleData(val jobTitle: JobTitle?) : UseCase.RequestValue {
}
