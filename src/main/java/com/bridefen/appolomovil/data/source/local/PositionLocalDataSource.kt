package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.source.PositionDataSource
import com.bridefen.appolomovil.tracker.Position

import io.reactivex.Observable

class PositionLocalDataSource : PositionDataSource {
    
    override fun savePosition(position: Position): Observable<Position> {
        TODO("not implemented")
    }

}
