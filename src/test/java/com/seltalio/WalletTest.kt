/*
 * Checks the wallet, add-money, withdraw and bank-details screens after logging in. Payments go
 * through EasyUpiPayment, whose nextOutcome a test sets to choose the reported result. The @After
 * method clears it, so each test starts from the default, which the add-money test sees as a
 * cancelled payment. Credits and debits are checked against the backend balance and the last
 * request bodies. The two bank tests run on a 320dp window for the reason given above them.
 */
package com.seltalio

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.seltalio.stub.StubBackend
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Jobs 11-14 (issue 7): wallet, add money by UPI, withdraw, bank details. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTestBase() {

    @After
    fun resetPayment() {
        // Left set, an outcome would carry over into the next test's payment.
        EasyUpiPayment.nextOutcome = null
    }

    /** Replaces the text of the field labelled [label]. */
    private fun retype(label: String, value: String) {
        waitForText(label)
        // The label also shows as plain text, so the first matching node that accepts input is the
        // field.
        rule.onAllNodes(hasText(label)).filter(hasSetTextAction())[0].performTextReplacement(value)
    }

    @Test
    fun walletShowsTheBalanceAndTransactionsOfTheBackEnd() {
        // A new user whose only transaction is the opening balance of 750.
        backend.addUser("Ravi", "9000000001", "ravi1234", balance = 750.0)
        waitForText("Choose Your Language")
        click("English")
        click("Continue")
        click("Already have an account? Login")
        type("Phone Number", "9000000001")
        type("Password", "ravi1234")
        click("Login")
        waitForText("Kalyan Morning")
        openMenu("Wallet Balance")
        waitForText("₹750.00")
        waitForText("Opening balance")
        waitForText("+₹750.00")
    }

    @Test
    fun addMoneyRefusesLowAmountsCreditsOnlyWhenPaid() {
        loginAsDemo()
        openMenu("Add Money")
        waitForText("Minimum Amount", substring = true)
        waitForText("Seltalio Payments")
        waitForText("Wallet Balance: ₹5000.00")

        // 50 is below the ₹100 minimum, so the app refuses it before any payment starts.
        type("Enter Amount", "50")
        click("Proceed")
        waitForText("Minimum deposit amount is ₹100")
        click("OK")

        // the payment stand-in left as it is: the payment is not made
        retype("Enter Amount", "500")
        click("Proceed")
        // With no outcome set, the payment reports as cancelled and nothing reaches the backend.
        waitForText("Payment was cancelled.")
        click("OK")
        assertFalse(backend.requests.any { it.startsWith("POST addMoney") })
        assertEquals(5000.0, backend.balanceOf(StubBackend.DEMO_MOBILE), 0.0)

        EasyUpiPayment.nextOutcome = TransactionStatus.SUCCESS
        click("Proceed")
        waitForText("Payment successful! Wallet credited with ₹500.00", substring = true)
        // The success posts the deposit: 5000 + 500 = 5500.
        assertEquals(5500.0, backend.balanceOf(StubBackend.DEMO_MOBILE), 0.0)
        click("OK")
        waitForText("Wallet Balance: ₹5500.00")

        // a payment the UPI app reports as submitted (pending) goes to the back end too
        EasyUpiPayment.nextOutcome = TransactionStatus.SUBMITTED
        click("Proceed")
        waitForText("Payment successful! Wallet credited with ₹500.00", substring = true)
        // A submitted status counts as paid too: 5500 + 500 = 6000.
        assertEquals(6000.0, backend.balanceOf(StubBackend.DEMO_MOBILE), 0.0)
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefusedAndOneWithinItIsAccepted() {
        loginAsDemo()
        openMenu("Withdraw")
        waitForText("Withdrawals are open")
        waitForText("Wallet Balance: ₹5000.00")
        type("UPI ID", "demo@upi")

        // 6000 is over the ₹5000 balance, so the app refuses it without sending a request.
        type("Enter Amount", "6000")
        click("Withdraw ₹6000")
        waitForText("Insufficient balance")
        assertFalse(backend.requests.any { it.startsWith("POST withdrawalrequest") })

        retype("Enter Amount", "300")
        click("Withdraw ₹300")
        waitForText("Withdrawal request submitted successfully", substring = true)
        // 5000 - 300 = 4700, and the request carries the UPI ID typed above.
        assertEquals(4700.0, backend.balanceOf(StubBackend.DEMO_MOBILE), 0.0)
        assertEquals("demo@upi", backend.lastBodies["withdrawalrequest"]?.get("upiId"))
    }

    // A text field in a dialog never lets Compose idle under Robolectric when the window is wider than 320dp
    // (robolectric/robolectric#8460), so this test, whose bank details are entered in a dialog, runs at 320dp.
    @Test
    @Config(qualifiers = "w320dp-h1600dp")
    fun bankDetailsStartEmptyAndSavedOnesComeBackAfterReopening() {
        loginAsDemo()
        openMenu("Bank Details")
        waitForText("No bank details added yet")
        click("Add Bank Details")
        type("Account Holder Name", "Demo User")
        type("Account Number", "123456789012")
        type("Bank Name", "State Bank")
        type("IFSC Code", "SBIN0001234")
        click("Save")
        waitForText("Bank details updated successfully")
        // The saved details live on the backend user, which the reopened screen reads back.
        assertNotNull(backend.user(StubBackend.DEMO_MOBILE)!!.bank)

        // Going home and reopening makes the screen load the saved details again.
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Kalyan Morning")
        openMenu("Bank Details")
        waitForText("123456789012")
        waitForText("SBIN0001234")
        waitForText("State Bank")
    }

    @Test
    @Config(qualifiers = "w320dp-h1600dp")
    fun aBankAccountAddedOnWithdrawIsSavedAndItsNumberStaysOutOfTheLog() {
        loginAsDemo()
        openMenu("Withdraw")
        click("Bank Transfer")
        click("Select Bank Account")
        click("Add Bank Account")
        type("Account Holder Name", "Demo User")
        type("Account Number", "123456789012")
        type("Bank Name", "State Bank")
        type("IFSC Code", "SBIN0001234")
        click("Save")
        waitForText("Bank account added successfully!")
        assertEquals("123456789012", backend.user(StubBackend.DEMO_MOBILE)!!.bank?.get("accountNumber"))
        // No log line may contain the full account number.
        assertFalse(ShadowLog.getLogs().any { "123456789012" in it.msg })
    }
}
