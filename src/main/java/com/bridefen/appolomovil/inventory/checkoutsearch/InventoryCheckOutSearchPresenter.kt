/*
 * Decides what the checkout search view shows from user input, and loads the header text. It
 * registers itself with the view as soon as it is built. subscribe and unsubscribe are marked for
 * resume and pause, and they start and cancel the header load. The load's observer sends either
 * the text or a formatted error message back to the view.
 */
package com.bridefen.appolomovil.inventory.checkoutsearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class InventoryCheckOutSearchPresenter(
  private val mView: InventoryCheckOutSearchContract.View,
  private val mErrorMessageFactory: ErrorMessageFactory,
  private val mBuildHeaderText: BuildHeaderText
) : InventoryCheckOutSearchContract.Presenter {

  init {
    mView.setPresenter(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun subscribe() {
    mBuildHeaderText.execute(BuildHeaderTextObserver())
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun unsubscribe() {
    mBuildHeaderText.unsubscribe()
  }

  /**
   * No lookup happens here; the id goes straight to the checkout screen.
   */
  override fun onSearchInventoryRequest(inventoryRequestId: Int) {
    mView.showInventoryCheckOutUI(inventoryRequestId)
  }

  override fun onEmptyInventoryRequestSearchClicked() {
    mView.showEmptySearchMessage()
  }

  /**
   * The plate is checked in order: empty first, then fewer than two characters. For example, "A"
   * shows the short-search message and "AB" opens the results.
   */
  override fun onSearchInventoryByPlateClicked(vehiclePlate: String) {
    if (vehiclePlate.isEmpty()) {
      mView.showEmptySearchMessage()
    } else if (vehiclePlate.length < 2) {
      mView.showShortSearchMessage()
    } else {
      mView.showSearchInventoryResultsUI(vehiclePlate)
    }
  }

  /**
   * Inner, so it can reach mView and the error factory; a new observer is created on each
   * subscribe.
   */
  private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {
    override fun onError(e: Throwable) {
      mView.showErrorMessage(mErrorMessageFactory.create(e))
    }

    override fun onSuccess(header: String) {
      mView.showHeaderText(header)
    }
  }
}
