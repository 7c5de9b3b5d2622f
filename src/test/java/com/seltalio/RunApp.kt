package com.seltalio

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's run command (`mvn -B test -Dtest=RunApp`): the app against the stand-in back end, from the
 * splash onward; prints what each screen shows and writes it to target/app-screens.txt. Not part of the
 * test suite (its name matches none of surefire's test patterns).
 */
@RunWith(RobolectricTestRunner::class)
class RunApp : AppTestBase() {
    @Test
    fun run() {
        val out = StringBuilder()
        fun show(title: String) {
            val text = "== $title ==\n" + screenText() + "\n"
            println(text)
            out.append(text)
        }
        // Holding the clock keeps the splash on screen long enough to print it. Auto-advance is
        // turned back on so the app can move on to the language screen.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(300)
        show("Splash")
        rule.mainClock.autoAdvance = true
        waitForText("English")
        show("Language (first run)")
        File("target/app-screens.txt").writeText(out.toString())
    }
}
