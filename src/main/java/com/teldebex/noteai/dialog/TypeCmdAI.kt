/*
 * Lists the three AI command kinds: quick, replace and try again.
 */
package com.teldebex.noteai.dialog

enum class TypeCmdAI{
    CMD_QUICK,CMD_REPLACE,CMD_TRY_AGAIN }
