/*
 * Collects the fixed slot contents of the bet placement screen and exposes each one as a stored
 * lambda property of BetPlacementScreenLambdas. A caller passes a property such as placeBetLabel
 * straight into a slot parameter. When the slot runs it, the lambda calls a private composable
 * further down, which builds a Text, an Icon or a rules panel from a string resource or a literal.
 * Row-scoped and column-scoped lambdas hand their receiver on as a scope argument. IconLabel and
 * RulesPanel hold the layout shared by several of these composables, and Heading fixes the 16 sp
 * bold style for section titles.
 */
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
     * instance on every recomposition instead of a new one per call.
     */
    internal val placeBetLabel: @Composable RowScope.() -> Unit = { PlaceBetLabel(this) }
    /**
     * Lambdas without a receiver, like this one, suit slots with no layout scope, such as icons,
     * titles and field labels. The wrapped BackIcon takes its content description from
     * R.string.back, so screen readers announce it in the app language.
     */
    internal val backIcon: @Composable () -> Unit = { BackIcon() }
    /**
     * Row-scoped lambdas pass their receiver this on as the scope argument. That gives them the
     * RowScope.() -> Unit type that Material3 button content expects. ValidateLabel shows the
     * literal Validate.
     */
    internal val validateLabel: @Composable RowScope.() -> Unit = { ValidateLabel(this) }
    /**
     * RefreshIcon carries the literal description Refresh. BackIcon's description, by contrast,
     * comes from resources.
     */
    internal val refreshIcon: @Composable () -> Unit = { RefreshIcon() }
    internal val loadingText: @Composable () -> Unit = { LoadingText() }
    internal val generateLabel: @Composable RowScope.() -> Unit = { GenerateLabel(this) }
    /**
     * OpenTimeLabel and CloseTimeLabel append a colon to the resource string and draw it gray, so
     * a resource reading Open Time is shown as Open Time:.
     */
    internal val openTimeLabel: @Composable () -> Unit = { OpenTimeLabel() }
    internal val closeTimeLabel: @Composable () -> Unit = { CloseTimeLabel() }
    /**
     * TotalAmountLabel is a bold literal rather than a string resource, so it does not change with
     * the app language.
     */
    internal val totalAmountLabel: @Composable () -> Unit = { TotalAmountLabel() }
    internal val resultsLabel: @Composable () -> Unit = { ResultsLabel() }
    /**
     * AddBetLabel goes through IconLabel, so its content is an 18 dp Add icon, an 8 dp gap and the
     * word Add, set in one line by the caller's Row.
     */
    internal val addBetLabel: @Composable RowScope.() -> Unit = { AddBetLabel(this) }
    internal val sessionHeading: @Composable () -> Unit = { SessionHeading() }
    /**
     * OpenSessionLabel reads R.string.open, while CloseSessionLabel shows the literal Close, so
     * only the open chip follows the app language.
     */
    internal val openSessionLabel: @Composable () -> Unit = { OpenSessionLabel() }
    internal val placeAllBetsLabel: @Composable RowScope.() -> Unit = { PlaceAllBetsLabel(this) }
    internal val clearAllLabel: @Composable RowScope.() -> Unit = { ClearAllLabel(this) }
    internal val closeSessionLabel: @Composable () -> Unit = { CloseSessionLabel() }
    /**
     * SelectedChipIcon draws a 16 dp check with no content description. It is 2 dp smaller than
     * the icons IconLabel places beside button text.
     */
    internal val selectedChipIcon: @Composable () -> Unit = { SelectedChipIcon() }
    internal val successOkLabel: @Composable RowScope.() -> Unit = { SuccessOkLabel(this) }
    internal val cancelYesLabel: @Composable RowScope.() -> Unit = { CancelYesLabel(this) }
    internal val cancelNoLabel: @Composable RowScope.() -> Unit = { CancelNoLabel(this) }
    internal val amountLabel: @Composable () -> Unit = { AmountLabel() }
    internal val amountPlaceholder: @Composable () -> Unit = { AmountPlaceholder() }
    /**
     * The rupee sign is a bold literal, not a resource, so it reads the same in every locale.
     */
    internal val rupeePrefix: @Composable () -> Unit = { RupeePrefix() }
    internal val numberSearchIcon: @Composable () -> Unit = { NumberSearchIcon() }
    /**
     * ClearNumberIcon carries the description Clear, while NumberSearchIcon has none, so
     * accessibility services announce only the clear icon.
     */
    internal val clearNumberIcon: @Composable () -> Unit = { ClearNumberIcon() }
    /**
     * CancelBetLabel tints R.string.cancel with CasinoColors.error, the only text in this file
     * drawn in the error color.
     */
    internal val cancelBetLabel: @Composable RowScope.() -> Unit = { CancelBetLabel(this) }
    internal val openPanaLabel: @Composable () -> Unit = { OpenPanaLabel() }
    internal val closePanaLabel: @Composable () -> Unit = { ClosePanaLabel() }
    internal val openDigitLabel: @Composable () -> Unit = { OpenDigitLabel() }
    /**
     * The three pana rule lambdas take a ColumnScope receiver. SinglePanaRules forwards it to
     * SinglePanaRulesPanel, and DoublePanaRules calls Content on DoublePanaRulesPanel with it as
     * receiver. TriplePanaRules builds a RulesPanel from two fixed lines.
     */
    internal val singlePanaRules: @Composable ColumnScope.() -> Unit = { SinglePanaRules(this) }
    internal val doublePanaRules: @Composable ColumnScope.() -> Unit = { DoublePanaRules(this) }
    internal val triplePanaRules: @Composable ColumnScope.() -> Unit = { TriplePanaRules(this) }
    internal val enterDigitsLabel: @Composable () -> Unit = { EnterDigitsLabel() }
    internal val generatedPanasHeading: @Composable () -> Unit = { GeneratedPanasHeading() }
    internal val betsToPlaceHeading: @Composable () -> Unit = { BetsToPlaceHeading() }
    internal val addMoneyLabel: @Composable RowScope.() -> Unit = { AddMoneyLabel(this) }
    internal val retryLabel: @Composable RowScope.() -> Unit = { RetryLabel(this) }
    internal val redJodisHeading: @Composable () -> Unit = { RedJodisHeading() }
    internal val placeSangamBetLabel: @Composable RowScope.() -> Unit = { PlaceSangamBetLabel(this) }
    internal val yourBetsHeading: @Composable () -> Unit = { YourBetsHeading() }
    internal val clearPanasLabel: @Composable RowScope.() -> Unit = { ClearPanasLabel(this) }
    internal val noBetsText: @Composable () -> Unit = { NoBetsText() }
    internal val successTitle: @Composable () -> Unit = { SuccessTitle() }
    internal val viewAllBidsLabel: @Composable RowScope.() -> Unit = { ViewAllBidsLabel(this) }
    internal val successIcon: @Composable () -> Unit = { SuccessIcon() }
    internal val cancelBetTitle: @Composable () -> Unit = { CancelBetTitle() }
    /**
     * WalletHeading pairs the wallet icon with R.string.wallet_balance through IconLabel. The
     * balance figure itself is not part of this slot.
     */
    internal val walletHeading: @Composable RowScope.() -> Unit = { WalletHeading(this) }
    internal val cancelBetText: @Composable () -> Unit = { CancelBetText() }
    internal val removeBetIcon: @Composable () -> Unit = { RemoveBetIcon() }
    /**
     * CloseSessionNote uses 12 sp gray text, the same size and color as the body lines of
     * RulesPanel.
     */
    internal val closeSessionNote: @Composable () -> Unit = { CloseSessionNote() }
    /**
     * SangamRules gives RulesPanel a title and two bullet lines, one describing half sangam and
     * one describing full sangam.
     */
    internal val sangamRules: @Composable ColumnScope.() -> Unit = { SangamRules(this) }
}

// Slot contents of BetPlacementScreen (buttons, labels, icons, headings, rules panels).

@Composable
private fun Heading(text: String) = Text(text, fontSize = 16.sp, fontWeight = FontWeight.Bold)

/**
 * Emits an icon, an 8 dp spacer and a text as three sibling nodes with no container of its own, so
 * the caller decides how they are arranged. Every caller in this file is reached through a
 * RowScope lambda, where the three sit in one line.
 */
@Composable
private fun IconLabel(icon: androidx.compose.ui.graphics.vector.ImageVector, text: String) {
    // The icon is fixed at 18 dp and has a null content description, so accessibility reads only
    // the text that follows.
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(text)
}

// Place Bet button
@Composable private fun PlaceBetLabel(scope: RowScope) = IconLabel(Icons.Default.Check, stringResource(R.string.place_bet))
// Market result label
@Composable private fun ResultsLabel() = Text(stringResource(R.string.results) + ":", color = Color.Gray)
// Add to the bet list
@Composable private fun AddBetLabel(scope: RowScope) = IconLabel(Icons.Default.Add, "Add")
// Session heading
@Composable private fun SessionHeading() = Heading(stringResource(R.string.session))
// Open session chip
@Composable private fun OpenSessionLabel() = Text(stringResource(R.string.open))
// Place every listed bet
@Composable private fun PlaceAllBetsLabel(scope: RowScope) = Text("Place All Bets")
// Clear the bet list
@Composable private fun ClearAllLabel(scope: RowScope) = Text("Clear All")
// Close session chip
@Composable private fun CloseSessionLabel() = Text("Close")
// Selected chip mark
@Composable private fun SelectedChipIcon() = Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp))
// Success dialog confirm
@Composable private fun SuccessOkLabel(scope: RowScope) = Text(stringResource(R.string.ok))
// Cancel dialog confirm
@Composable private fun CancelYesLabel(scope: RowScope) = Text(stringResource(R.string.yes))
// Back button
@Composable private fun BackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
// Cancel dialog dismiss
@Composable private fun CancelNoLabel(scope: RowScope) = Text(stringResource(R.string.no))
// Amount field label
@Composable private fun AmountLabel() = Text(stringResource(R.string.bet_amount))
// Amount field placeholder
@Composable private fun AmountPlaceholder() = Text(stringResource(R.string.enter_amount))
// Amount field prefix
@Composable private fun RupeePrefix() = Text("₹", fontWeight = FontWeight.Bold)
// Number field search icon
@Composable private fun NumberSearchIcon() = Icon(Icons.Default.Search, contentDescription = null)
// Number field clear button
@Composable private fun ClearNumberIcon() = Icon(Icons.Default.Clear, contentDescription = "Clear")
// Cancel a placed bet
@Composable private fun CancelBetLabel(scope: RowScope) = Text(stringResource(R.string.cancel), color = CasinoColors.error)
// Sangam open pana field
@Composable private fun OpenPanaLabel() = Text("Open Pana")
// Sangam close pana field
@Composable private fun ClosePanaLabel() = Text("Close Pana")
// Half sangam open digit field
@Composable private fun OpenDigitLabel() = Text("Open Digit")
// Validate with the server
@Composable private fun ValidateLabel(scope: RowScope) = Text("Validate")
// Single Pana rules
@Composable private fun SinglePanaRules(scope: ColumnScope) = SinglePanaRulesPanel(scope)
// Double Pana rules
@Composable private fun DoublePanaRules(scope: ColumnScope) = with(DoublePanaRulesPanel) { scope.Content() }
// Triple Pana rules
@Composable private fun TriplePanaRules(scope: ColumnScope) = RulesPanel(
    "Triple Pana Rules", "• Must be a 3-digit number with all digits the same", "• Valid: 000, 111, 222, ... 999"
)
// Motor and common games input
@Composable private fun EnterDigitsLabel() = Text("Enter Digits")
// Generated combinations heading
@Composable private fun GeneratedPanasHeading() = Heading("Generated Panas")
// Bet list heading
@Composable private fun BetsToPlaceHeading() = Heading("Bets to Place")
// Wallet top-up
@Composable private fun AddMoneyLabel(scope: RowScope) = Text(stringResource(R.string.add_money))
// Reload the market
@Composable private fun RetryLabel(scope: RowScope) = Text(stringResource(R.string.retry))
// Red jodi heading
@Composable private fun RedJodisHeading() = Heading("Select Red Jodis")
// Place a sangam
@Composable private fun PlaceSangamBetLabel(scope: RowScope) = IconLabel(Icons.Default.Check, "Place Sangam Bet")
// Refresh button
@Composable private fun RefreshIcon() = Icon(Icons.Default.Refresh, contentDescription = "Refresh")
// Bets of this game heading
@Composable private fun YourBetsHeading() = Heading("Your Bets")
// Clear generated panas
@Composable private fun ClearPanasLabel(scope: RowScope) = Text("Clear")
// No bets yet
@Composable private fun NoBetsText() = Text(stringResource(R.string.no_bets_found), color = Color.Gray)
// Success dialog title
@Composable private fun SuccessTitle() = Text("Bet Placed Successfully")
// All bids
@Composable private fun ViewAllBidsLabel(scope: RowScope) = Text("View All Bids")
// Success dialog icon
@Composable private fun SuccessIcon() = Icon(Icons.Default.CheckCircle, contentDescription = null, tint = CasinoColors.success)
// Cancel dialog title
@Composable private fun CancelBetTitle() = Text("Cancel Bet")
// Wallet heading row
@Composable private fun WalletHeading(scope: RowScope) = IconLabel(Icons.Default.AccountBalanceWallet, stringResource(R.string.wallet_balance))
// Cancel dialog text
@Composable private fun CancelBetText() = Text("Are you sure you want to cancel this bet?")
// Remove from the bet list
@Composable private fun RemoveBetIcon() = Icon(Icons.Default.Delete, contentDescription = "Remove")
// Loading market
@Composable private fun LoadingText() = Text(stringResource(R.string.loading))
// Jodi and full sangam session note
@Composable private fun CloseSessionNote() = Text("These bets are placed for the Close session", color = Color.Gray, fontSize = 12.sp)
// Sangam rules
@Composable private fun SangamRules(scope: ColumnScope) = RulesPanel(
    "Sangam Rules", "• Half Sangam: open digit (0-9) with a close pana", "• Full Sangam: open pana with a close pana"
)
// Generate panas
@Composable private fun GenerateLabel(scope: RowScope) = Text("Generate")
// Open time label
@Composable private fun OpenTimeLabel() = Text(stringResource(R.string.open_time) + ":", color = Color.Gray)
// Close time label
@Composable private fun CloseTimeLabel() = Text(stringResource(R.string.close_time) + ":", color = Color.Gray)
// Bet list total
@Composable private fun TotalAmountLabel() = Text("Total Amount:", fontWeight = FontWeight.Bold)

/**
 * Draws a titled list of lines in its own padded Column, so it nests as a column even inside a
 * ColumnScope slot. With the two lines that TriplePanaRules and SangamRules pass, it holds three
 * Texts separated by two 8 dp gaps inside 12 dp padding. With no lines, only the title shows.
 */
@Composable
private fun RulesPanel(title: String, vararg lines: String) {
    // spacedBy puts 8 dp only between neighbours, not before the first child or after the last, so
    // the outer space comes from the 12 dp padding alone.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title is CasinoColors.primary at 14 sp bold, which sets it apart from the gray 12 sp
        // lines beneath it.
        Text(title, color = CasinoColors.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // Lines are drawn in the order given. The bullets are part of the strings passed in, not
        // added here.
        lines.forEach { Text(it, color = Color.Gray, fontSize = 12.sp) }
    }
}
