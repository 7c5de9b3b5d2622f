package com.seltalio

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.seltalio.presentation.MainActivity
import com.seltalio.stub.StubBackend
import org.junit.After
import org.junit.Rule

/** Starts the stand-in back end, points the app at it, then launches MainActivity (the real app and Hilt graph). */
abstract class AppTestBase {
    val backend = StubBackend().also {
        it.start()
        System.setProperty("seltalio.baseUrl", it.baseUrl)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stopBackend() = backend.stop()

    fun waitForText(text: String, substring: Boolean = true, timeoutMs: Long = 10_000): SemanticsNodeInteraction {
        rule.waitUntil(timeoutMs) {
            rule.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        return rule.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)[0]
    }

    fun click(text: String) {
        waitForText(text)
        rule.onNode(hasText(text, substring = true), useUnmergedTree = false).performClick()
    }

    fun type(label: String, value: String) {
        waitForText(label)
        rule.onNodeWithText(label, substring = true).performTextInput(value)
    }

    fun screenText(): String = rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE)
}
