package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors

// Shared composable lambda instances used by the bet placement screen.
object BetPlacementScreenLambdas {
    /**
     * Each value is created once, when the object is first used, so callers get the same lambda
     * instance on every recomposition instead of a new one per call. The numbers in the property
     * names do not follow the numbers of the functions they call; for example, lambda_2 calls
     * BetPlacementScreenLambda12 and lambda_10 calls BetPlacementScreenLambda2. Match them by the
     * call, never by the number.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda1(this) }
    /**
     * Lambdas without a receiver fit plain content slots, such as a dialog title or text.
     */
    internal val lambda_2: @Composable () -> Unit = { BetPlacementScreenLambda12() }
    /**
     * RowScope receivers are passed on as this, so the called function can use row-only modifiers
     * such as weight. Such a lambda can only be given to a slot that supplies a RowScope, like a
     * Button's content.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda23(this) }
    internal val lambda_4: @Composable () -> Unit = { BetPlacementScreenLambda34() }
    internal val lambda_5: @Composable () -> Unit = { BetPlacementScreenLambda45() }
    internal val lambda_6: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda48(this) }
    internal val lambda_7: @Composable () -> Unit = { BetPlacementScreenLambda49() }
    internal val lambda_8: @Composable () -> Unit = { BetPlacementScreenLambda50() }
    internal val lambda_9: @Composable () -> Unit = { BetPlacementScreenLambda51() }
    internal val lambda_10: @Composable () -> Unit = { BetPlacementScreenLambda2() }
    internal val lambda_11: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda3(this) }
    internal val lambda_12: @Composable () -> Unit = { BetPlacementScreenLambda4() }
    internal val lambda_13: @Composable () -> Unit = { BetPlacementScreenLambda5() }
    internal val lambda_14: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda6(this) }
    internal val lambda_15: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda7(this) }
    internal val lambda_16: @Composable () -> Unit = { BetPlacementScreenLambda8() }
    internal val lambda_17: @Composable () -> Unit = { BetPlacementScreenLambda9() }
    internal val lambda_18: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda10(this) }
    internal val lambda_19: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda11(this) }
    internal val lambda_20: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda13(this) }
    internal val lambda_21: @Composable () -> Unit = { BetPlacementScreenLambda14() }
    internal val lambda_22: @Composable () -> Unit = { BetPlacementScreenLambda15() }
    internal val lambda_23: @Composable () -> Unit = { BetPlacementScreenLambda16() }
    internal val lambda_24: @Composable () -> Unit = { BetPlacementScreenLambda17() }
    internal val lambda_25: @Composable () -> Unit = { BetPlacementScreenLambda18() }
    internal val lambda_26: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda19(this) }
    internal val lambda_27: @Composable () -> Unit = { BetPlacementScreenLambda20() }
    internal val lambda_28: @Composable () -> Unit = { BetPlacementScreenLambda21() }
    internal val lambda_29: @Composable () -> Unit = { BetPlacementScreenLambda22() }
    /**
     * ColumnScope receivers work the same way, for slots that supply a column scope, such as a
     * Card's content. Changing the receiver type breaks every call site that passes the lambda.
     */
    internal val lambda_30: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda24(this) }
    internal val lambda_31: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda25(this) }
    internal val lambda_32: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda26(this) }
    internal val lambda_33: @Composable () -> Unit = { BetPlacementScreenLambda27() }
    internal val lambda_34: @Composable () -> Unit = { BetPlacementScreenLambda28() }
    internal val lambda_35: @Composable () -> Unit = { BetPlacementScreenLambda29() }
    internal val lambda_36: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda30(this) }
    internal val lambda_37: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda31(this) }
    internal val lambda_38: @Composable () -> Unit = { BetPlacementScreenLambda32() }
    internal val lambda_39: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda33(this) }
    internal val lambda_40: @Composable () -> Unit = { BetPlacementScreenLambda35() }
    internal val lambda_41: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda36(this) }
    internal val lambda_42: @Composable () -> Unit = { BetPlacementScreenLambda37() }
    internal val lambda_43: @Composable () -> Unit = { BetPlacementScreenLambda38() }
    internal val lambda_44: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda39(this) }
    internal val lambda_45: @Composable () -> Unit = { BetPlacementScreenLambda40() }
    internal val lambda_46: @Composable () -> Unit = { BetPlacementScreenLambda41() }
    internal val lambda_47: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda42(this) }
    internal val lambda_48: @Composable () -> Unit = { BetPlacementScreenLambda43() }
    internal val lambda_49: @Composable () -> Unit = { BetPlacementScreenLambda44() }
    internal val lambda_50: @Composable () -> Unit = { BetPlacementScreenLambda46() }
    internal val lambda_51: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda47(this) }
}

// Slot contents of BetPlacementScreen (buttons, labels, icons, headings, rules panels).

@Composable
private fun Heading(text: String) = Text(text, fontSize = 16.sp, fontWeight = FontWeight.Bold)

@Composable
private fun IconLabel(icon: androidx.compose.ui.graphics.vector.ImageVector, text: String) {
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(text)
}

// Place Bet button
@Composable private fun BetPlacementScreenLambda1(scope: RowScope) = IconLabel(Icons.Default.Check, stringResource(R.string.place_bet))
// Market result label
@Composable private fun BetPlacementScreenLambda2() = Text(stringResource(R.string.results) + ":", color = Color.Gray)
// Add to the bet list
@Composable private fun BetPlacementScreenLambda3(scope: RowScope) = IconLabel(Icons.Default.Add, "Add")
// Session heading
@Composable private fun BetPlacementScreenLambda4() = Heading(stringResource(R.string.session))
// Open session chip
@Composable private fun BetPlacementScreenLambda5() = Text(stringResource(R.string.open))
// Place every listed bet
@Composable private fun BetPlacementScreenLambda6(scope: RowScope) = Text("Place All Bets")
// Clear the bet list
@Composable private fun BetPlacementScreenLambda7(scope: RowScope) = Text("Clear All")
// Close session chip
@Composable private fun BetPlacementScreenLambda8() = Text("Close")
// Selected chip mark
@Composable private fun BetPlacementScreenLambda9() = Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp))
// Success dialog confirm
@Composable private fun BetPlacementScreenLambda10(scope: RowScope) = Text(stringResource(R.string.ok))
// Cancel dialog confirm
@Composable private fun BetPlacementScreenLambda11(scope: RowScope) = Text(stringResource(R.string.yes))
// Back button
@Composable private fun BetPlacementScreenLambda12() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
// Cancel dialog dismiss
@Composable private fun BetPlacementScreenLambda13(scope: RowScope) = Text(stringResource(R.string.no))
// Amount field label
@Composable private fun BetPlacementScreenLambda14() = Text(stringResource(R.string.bet_amount))
// Amount field placeholder
@Composable private fun BetPlacementScreenLambda15() = Text(stringResource(R.string.enter_amount))
// Amount field prefix
@Composable private fun BetPlacementScreenLambda16() = Text("₹", fontWeight = FontWeight.Bold)
// Number field search icon
@Composable private fun BetPlacementScreenLambda17() = Icon(Icons.Default.Search, contentDescription = null)
// Number field clear button
@Composable private fun BetPlacementScreenLambda18() = Icon(Icons.Default.Clear, contentDescription = "Clear")
// Cancel a placed bet
@Composable private fun BetPlacementScreenLambda19(scope: RowScope) = Text(stringResource(R.string.cancel), color = CasinoColors.error)
// Sangam open pana field
@Composable private fun BetPlacementScreenLambda20() = Text("Open Pana")
// Sangam close pana field
@Composable private fun BetPlacementScreenLambda21() = Text("Close Pana")
// Half sangam open digit field
@Composable private fun BetPlacementScreenLambda22() = Text("Open Digit")
// Validate with the server
@Composable private fun BetPlacementScreenLambda23(scope: RowScope) = Text("Validate")
// Single Pana rules
@Composable private fun BetPlacementScreenLambda24(scope: ColumnScope) = SinglePanaRulesPanel(scope)
// Double Pana rules
@Composable private fun BetPlacementScreenLambda25(scope: ColumnScope) = with(DoublePanaRulesPanel) { scope.Content() }
// Triple Pana rules
@Composable private fun BetPlacementScreenLambda26(scope: ColumnScope) = RulesPanel(
    "Triple Pana Rules", "• Must be a 3-digit number with all digits the same", "• Valid: 000, 111, 222, ... 999"
)
// Motor and common games input
@Composable private fun BetPlacementScreenLambda27() = Text("Enter Digits")
// Generated combinations heading
@Composable private fun BetPlacementScreenLambda28() = Heading("Generated Panas")
// Bet list heading
@Composable private fun BetPlacementScreenLambda29() = Heading("Bets to Place")
// Wallet top-up
@Composable private fun BetPlacementScreenLambda30(scope: RowScope) = Text(stringResource(R.string.add_money))
// Reload the market
@Composable private fun BetPlacementScreenLambda31(scope: RowScope) = Text(stringResource(R.string.retry))
// Red jodi heading
@Composable private fun BetPlacementScreenLambda32() = Heading("Select Red Jodis")
// Place a sangam
@Composable private fun BetPlacementScreenLambda33(scope: RowScope) = IconLabel(Icons.Default.Check, "Place Sangam Bet")
// Refresh button
@Composable private fun BetPlacementScreenLambda34() = Icon(Icons.Default.Refresh, contentDescription = "Refresh")
// Bets of this game heading
@Composable private fun BetPlacementScreenLambda35() = Heading("Your Bets")
// Clear generated panas
@Composable private fun BetPlacementScreenLambda36(scope: RowScope) = Text("Clear")
// No bets yet
@Composable private fun BetPlacementScreenLambda37() = Text(stringResource(R.string.no_bets_found), color = Color.Gray)
// Success dialog title
@Composable private fun BetPlacementScreenLambda38() = Text("Bet Placed Successfully")
// All bids
@Composable private fun BetPlacementScreenLambda39(scope: RowScope) = Text("View All Bids")
// Success dialog icon
@Composable private fun BetPlacementScreenLambda40() = Icon(Icons.Default.CheckCircle, contentDescription = null, tint = CasinoColors.success)
// Cancel dialog title
@Composable private fun BetPlacementScreenLambda41() = Text("Cancel Bet")
// Wallet heading row
@Composable private fun BetPlacementScreenLambda42(scope: RowScope) = IconLabel(Icons.Default.AccountBalanceWallet, stringResource(R.string.wallet_balance))
// Cancel dialog text
@Composable private fun BetPlacementScreenLambda43() = Text("Are you sure you want to cancel this bet?")
// Remove from the bet list
@Composable private fun BetPlacementScreenLambda44() = Icon(Icons.Default.Delete, contentDescription = "Remove")
// Loading market
@Composable private fun BetPlacementScreenLambda45() = Text(stringResource(R.string.loading))
// Jodi and full sangam session note
@Composable private fun BetPlacementScreenLambda46() = Text("These bets are placed for the Close session", color = Color.Gray, fontSize = 12.sp)
// Sangam rules
@Composable private fun BetPlacementScreenLambda47(scope: ColumnScope) = RulesPanel(
    "Sangam Rules", "• Half Sangam: open digit (0-9) with a close pana", "• Full Sangam: open pana with a close pana"
)
// Generate panas
@Composable private fun BetPlacementScreenLambda48(scope: RowScope) = Text("Generate")
// Open time label
@Composable private fun BetPlacementScreenLambda49() = Text(stringResource(R.string.open_time) + ":", color = Color.Gray)
// Close time label
@Composable private fun BetPlacementScreenLambda50() = Text(stringResource(R.string.close_time) + ":", color = Color.Gray)
// Bet list total
@Composable private fun BetPlacementScreenLambda51() = Text("Total Amount:", fontWeight = FontWeight.Bold)

@Composable
private fun RulesPanel(title: String, vararg lines: String) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = CasinoColors.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        lines.forEach { Text(it, color = Color.Gray, fontSize = 12.sp) }
    }
}
