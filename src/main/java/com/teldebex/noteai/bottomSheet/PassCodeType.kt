/*
 * The passcode modes ON, OFF and FORGOT.
 */
package com.teldebex.noteai.bottomSheet

enum class PassCodeType {
    ON, OFF, FORGOT
}
