/*
 * Names the two ways a paywall screen can exit, keyed by their intent string.
 */
package com.teldebex.noteai.base

enum class PremiumFinishAction(val value: String) {
    GoToMain("gotoMain"),
    Finish("dismiss")
}
