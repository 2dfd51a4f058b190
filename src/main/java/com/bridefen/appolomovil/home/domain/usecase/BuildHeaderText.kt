/*
 * Builds the header text from the session in SessionPreferences: the username with each word
 * capitalized, a dash and a Spanish label for the job title. Parking operators get a second line
 * with the parking name, and tow operators get one with the upper-cased tow plate.
 * createObservable emits that one string and completes. The companion builds a new instance on
 * every call.
 */
package com.bridefen.appolomovil.home.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class BuildHeaderText(schedulerProvider: BaseSchedulerProvider,
                      val mSessionPreferences: SessionPreferences) : UseCase<String>(schedulerProvider) {

    override fun createObservable(): Observable<String> {
        return Observable.create { emitter ->
            val name = nameWithFirstUpper(mSessionPreferences.userUsername!!)
            val jobTitle = nameOfJobTitle(mSessionPreferences.jobTitle!!)
            // Example: username "juan perez" as PARKING_OPERATOR with parking "patio norte" gives
            // " Juan Perez - Operador de Patio\n Patio Norte"; the leading spaces come from
            // nameWithFirstUpper.
            var headerText = "$name - $jobTitle"
            if (mSessionPreferences.jobTitle == JobTitle.PARKING_OPERATOR) {
                headerText += ("\n" +
                        nameWithFirstUpper(mSessionPreferences.parkingName ?: "Sin parqueadero"))
            } else if (mSessionPreferences.jobTitle == JobTitle.TOW_OPERATOR) {
                headerText += ("\n" +
                        (mSessionPreferences.userTowPlate ?: "Sin Grúa").toUpperCase())
            }
            emitter.onNext(headerText)
            emitter.onComplete()
        }
    }

    /**
     *
     * @param name is a [String] with the name of the user
     * @return the name with the first letter of each word in upper case
     */
    fun nameWithFirstUpper(name: String): String {
        val nameWithUpper = name.split(" ", "  ")
        var newName = ""
        nameWithUpper.forEach {
            val userIdeaUC: String = it
            // Consecutive spaces produce empty words, which have no first letter
            if (userIdeaUC.isEmpty()) return@forEach
            val char1 = Character.toUpperCase(userIdeaUC[0])
            val betterIdea = userIdeaUC.replaceFirst(userIdeaUC[0], char1, false)

            // Each kept word, the first included, gets a space in front, so "ana maria" becomes "
            // Ana Maria" and an empty name gives "".
            newName = "$newName $betterIdea"
        }
        return newName
    }

    fun nameOfJobTitle(jobTitle: JobTitle): String {
        // The when has no else, so a new JobTitle entry will not compile until it gets a label
        // here.
        return when(jobTitle) {
            JobTitle.PARKING_OPERATOR -> "Operador de Patio"
            JobTitle.TOW_OPERATOR -> "Operador de Grúa"
            JobTitle.TRANSIT_AGENT -> "Agente de Transito"
            JobTitle.COORDINATOR -> "Coordinador"
        }
    }

    companion object {
        /**
         * The extension below has the same JVM signature, so this one is renamed for Java callers.
         */
        @JvmName("buildHeaderTextFor") fun buildHeaderText(context: Context) = context.buildHeaderText()

        fun Context.buildHeaderText(): BuildHeaderText {
            return BuildHeaderText(SchedulerProvider.schedulerProvider(),
                    SessionPreferences.sessionPreferences(this))
        }
    }
}
