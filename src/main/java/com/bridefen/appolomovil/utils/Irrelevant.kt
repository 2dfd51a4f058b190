package com.bridefen.appolomovil.utils

/**
 * A type that is irrelevant to the problem.
 */
enum class Irrelevant {
    /**
     * This is the only constant, so every reference to this type is this one value.
     */
    INSTANCE
}
