/*
 * Declares one operation: save a tracker Position and emit a Position back.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.tracker.Position

import io.reactivex.Observable

/**
 * Position data elements.
 */
interface PositionDataSource {
    
    fun savePosition(position: Position): Observable<Position>
}
