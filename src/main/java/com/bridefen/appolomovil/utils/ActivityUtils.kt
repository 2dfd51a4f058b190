package com.bridefen.appolomovil.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * This provides methods to help Activities load their UI.
 */
object ActivityUtils {

    /**
     * The `fragment` is added to the container view with id `frameId`. The operation is
     * performed by the `fragmentManager`.
     */
    fun addFragmentToActivity(fragmentManager: FragmentManager,
                              fragment: Fragment, frameId: Int) {
        // add() leaves any fragment already in frameId in place, and the transaction is not put on
        // the back stack, so Back does not undo it.
        val transaction = fragmentManager.beginTransaction()
        transaction.add(frameId, fragment)
        transaction.commit()
    }

    /**
     * The `fragment` is replaced to the container view with id `frameId`. The operation is
     * performed by the `fragmentManager`.
     */
    fun replaceFragmentInActivity(fragmentManager: FragmentManager,
                              fragment: Fragment, frameId: Int) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(frameId, fragment)
        // Putting the replacement on the back stack lets Back restore the previous fragment in
        // frameId. The null name leaves the entry unnamed.
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
