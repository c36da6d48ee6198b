/*
 * Declares a settings screen whose behaviour comes entirely from BasePremium.
 */
package com.teldebex.noteai.ui.settings

import com.teldebex.noteai.base.BasePremium

class SettingActivity : BasePremium()
