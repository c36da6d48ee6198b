package com.teldebex.noteai

import com.teldebex.noteai.ui.intro.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = AppHarness.prepare()

    @Test
    fun firstLaunchRoutesFromSplashToIntro() {
        val splash = AppHarness.launcher()
        AppHarness.screenshot(splash, "splash")
        val next = AppHarness.nextStarted()
        assertEquals(IntroActivity::class.java.name, next?.component?.className)
    }
}
