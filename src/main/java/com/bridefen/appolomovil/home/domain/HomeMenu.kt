package com.bridefen.appolomovil.home.domain

/**
 * Represents the several menu buttons from the home screen
 */

    enum class HomeMenu {
        /**
         * One value per menu button shown on the home screen.
         */
        TOW_REQUEST, INVENTORY, INVENTORY_CHECK, PENDING_REQUEST
    }
