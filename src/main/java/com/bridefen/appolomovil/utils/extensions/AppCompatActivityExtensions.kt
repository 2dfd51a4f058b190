/*
 * Looks up, adds or replaces fragments through the activity's support fragment manager, each
 * change in its own committed transaction that hands back the same fragment.
 */
package com.bridefen.appolomovil.utils.extensions

import androidx.appcompat.app.AppCompatActivity

fun<T: androidx.fragment.app.Fragment> AppCompatActivity.findFragment(id: Int): T? {
    // The cast to T is unchecked, so a fragment of another type at this id fails only where the
    // caller uses the result as T.
    return supportFragmentManager.findFragmentById(id) as T?
}

fun<T: androidx.fragment.app.Fragment> AppCompatActivity.addFragment(fragment: T, frameId: Int): T {
    supportFragmentManager.beginTransaction().apply {
        add(frameId, fragment)
        // commit() schedules the transaction rather than running it at once, so findFragment may
        // not see this fragment right after the call returns.
        commit()
    }
    return fragment
}

fun<T: androidx.fragment.app.Fragment> AppCompatActivity.replaceFragment(fragment: T, frameId: Int): T {
    supportFragmentManager.beginTransaction().apply {
        replace(frameId, fragment)
        commit()
    }
    return fragment
}
