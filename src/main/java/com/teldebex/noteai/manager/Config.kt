package com.teldebex.noteai.manager

import com.teldebex.noteai.model.LanguageModel

object Config {
    /**
     * The server's base URL comes from the setting "noteai.server" (a system property), so runs and
     * tests point the app at the server of their choice; without it, at this machine.
     */
    private fun server(): String = System.getProperty("noteai.server", "http://127.0.0.1:8080/")

    fun endPointApi(): String = server()

    fun endPointApiLogin(): String = server()

    fun apiChat(): String = server()

    // Indexed by TypeIAPSelect: one time, yearly, monthly, weekly, annual, yearly discount.
    val products = listOf(
        "noteai_onetime", "noteai_yearly", "noteai_monthly", "noteai_weekly", "noteai_annual", "noteai_yearly_discount"
    )

    val listLanguages: MutableList<LanguageModel> = ArrayList()
}
