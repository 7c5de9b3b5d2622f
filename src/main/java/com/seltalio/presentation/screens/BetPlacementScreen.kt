package com.seltalio.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.seltalio.R
import com.seltalio.data.model.BetHistory
import com.seltalio.data.model.GameType
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.screens.BetPlacementScreenLambdas as L
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.BetPlacementViewModel

private val digitNumbers = (0..9).map { "$it" }
private val jodiNumbers = (0..99).map { "$it".padStart(2, '0') }
private val redJodis = jodiNumbers.filter { (it[0] - it[1]) % 5 == 0 }
private fun panas(distinct: Int) = (0..999).map { "$it".padStart(3, '0') }.filter { it.toSet().size == distinct }

/** Valid numbers offered in the number dropdown for a game. */
private fun numbersFor(type: GameType?): List<String> = when (type) {
    GameType.SINGLE_DIGIT, GameType.SINGLE_DIGIT_BULK -> digitNumbers
    GameType.JODI_DIGIT, GameType.JODI_DIGIT_BULK -> jodiNumbers
    GameType.SINGLE_PANA, GameType.SINGLE_PANA_BULK -> panas(3)
    GameType.DOUBLE_PANA, GameType.DOUBLE_PANA_BULK -> panas(2)
    GameType.TRIPLE_PANA -> panas(1)
    else -> panas(3) + panas(2) + panas(1)
}

/** Rules card for a game: single, double or triple pana, or sangam. */
private fun rulesFor(type: GameType?) = when (type) {
    GameType.SINGLE_PANA, GameType.SINGLE_PANA_BULK, GameType.SP_MOTOR, GameType.SP_COMMON -> L.singlePanaRules
    GameType.DOUBLE_PANA, GameType.DOUBLE_PANA_BULK, GameType.DP_MOTOR, GameType.DP_COMMON -> L.doublePanaRules
    GameType.TRIPLE_PANA, GameType.TP_COMMON -> L.triplePanaRules
    GameType.HALF_SANGAM, GameType.FULL_SANGAM -> L.sangamRules
    else -> null
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BetPlacementScreen(
    onBackClick: () -> Unit,
    onNavigate: (String) -> Unit,
    onBetSuccess: () -> Unit,
    marketId: String,
    gameType: String,
    viewModel: BetPlacementViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val type = remember(gameType) { GameType.fromId(gameType) }
    val numbers = remember(type) { numbersFor(type) }
    var session by remember { mutableStateOf("Open") }
    var amount by remember { mutableStateOf("") }
    var digits by remember { mutableStateOf("") }
    var cancelId by remember { mutableStateOf<String?>(null) }
    val number = remember { mutableStateOf("") }
    val showDropdown = remember { mutableStateOf(false) }
    val closeNumber = remember { mutableStateOf("") }
    val showCloseDropdown = remember { mutableStateOf(false) }
    val bulkBets = remember { mutableStateListOf<Triple<String, Double, String>>() }
    val redSelected = remember { mutableStateListOf<String>() }
    val betAmount = amount.toDoubleOrNull()?.takeIf { it > 0 }
    // Jodi games and full sangam go to the Close session
    val betSession = if (type == null || GameType.requiresSession(type)) session else "Close"
    val refresh = {
        viewModel.loadMarketDetails(marketId)
        viewModel.loadBettingHistory(gameType, marketId)
    }

    LaunchedEffect(marketId, gameType) { refresh() }
    LaunchedEffect(number.value, amount, session) { viewModel.clearValidation() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(type?.displayName ?: stringResource(R.string.bet_placement)) },
                navigationIcon = { IconButton(onClick = onBackClick, content = L.backIcon) },
                actions = { IconButton(onClick = refresh, content = L.refreshIcon) }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Market and wallet
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    if (uiState.isLoadingMarket) {
                        CircularProgressIndicator()
                        L.loadingText()
                    }
                    uiState.market?.let { market ->
                        Text(market.marketName, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { L.openTimeLabel(); Text(market.marketOpenTime) }
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { L.closeTimeLabel(); Text(market.marketCloseTime) }
                    }
                    uiState.liveResult?.displayResult?.let { result ->
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { L.resultsLabel(); Text(result) }
                    }
                    Divider()
                    Row(verticalAlignment = Alignment.CenterVertically, content = L.walletHeading)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("₹${uiState.walletBalance}", fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        TextButton(onClick = { onNavigate(Screen.AddMoney.route) }, content = L.addMoneyLabel)
                    }
                    if (uiState.market == null && uiState.errorMessage != null && !uiState.isLoadingMarket) {
                        OutlinedButton(onClick = { viewModel.loadMarketDetails(marketId) }, content = L.retryLabel)
                    }
                }
            }

            rulesFor(type)?.let { rules -> Card(modifier = Modifier.fillMaxWidth(), content = rules) }

            // Number entry, by kind of game
            when {
                type != null && GameType.isSangam(type) -> {
                    if (type == GameType.HALF_SANGAM) NumberGrid(digitNumbers, number, showDropdown, L.openDigitLabel)
                    else NumberGrid(numbers, number, showDropdown, L.openPanaLabel)
                    NumberGrid(numbers, closeNumber, showCloseDropdown, L.closePanaLabel)
                }
                type != null && GameType.requiresPanaGeneration(type) -> {
                    OutlinedTextField(
                        value = digits,
                        onValueChange = { digits = it.filter(Char::isDigit) },
                        label = L.enterDigitsLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(
                            onClick = { viewModel.generatePana(gameType, digits) },
                            enabled = digits.isNotEmpty() && !uiState.isGeneratingPana,
                            content = L.generateLabel
                        )
                        if (uiState.generatedPanas != null) OutlinedButton(onClick = viewModel::clearGeneratedPanas, content = L.clearPanasLabel)
                    }
                    if (uiState.isGeneratingPana) CircularProgressIndicator()
                    uiState.panaGenerationError?.let { Text(it, color = CasinoColors.error) }
                    uiState.generatedPanas?.let { generated ->
                        L.generatedPanasHeading()
                        Text("${generated.count} combinations")
                        Text(generated.combinations.joinToString(", "))
                    }
                }
                type == GameType.RED_JODI -> {
                    L.redJodisHeading()
                    LazyVerticalGrid(columns = GridCells.Fixed(5), modifier = Modifier.height(200.dp)) {
                        items(
                            count = redJodis.size,
                            key = NumberGridKeyOf({ it!! }, redJodis),
                            contentType = NumberGridContentTypeOf(NumberGridContentType, redJodis)
                        ) { index ->
                            val jodi = redJodis[index]
                            FilterChip(
                                selected = jodi in redSelected,
                                onClick = { if (jodi in redSelected) redSelected.remove(jodi) else redSelected.add(jodi) },
                                label = { Text(jodi) },
                                modifier = Modifier.padding(2.dp)
                            )
                        }
                    }
                    if (redSelected.isNotEmpty()) Card(modifier = Modifier.fillMaxWidth()) { RedJodiCardContent(redSelected.toSet()) }
                }
                type != null && GameType.isBulkBetting(type) -> RegularNumberGrid(numbers, number, showDropdown)
                else -> NumberGrid(numbers, number, showDropdown) { Text(stringResource(R.string.bet_number)) }
            }

            // Amount and session
            OutlinedTextField(
                value = amount,
                onValueChange = BetAmountFilter { amount = it },
                label = L.amountLabel,
                placeholder = L.amountPlaceholder,
                leadingIcon = L.rupeePrefix,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            if (type == null || GameType.requiresSession(type)) {
                L.sessionHeading()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("Open" to L.openSessionLabel, "Close" to L.closeSessionLabel).forEach { (name, label) ->
                        FilterChip(
                            selected = session == name,
                            onClick = SessionSelectClick({ session = it }, name),
                            label = label,
                            leadingIcon = if (session == name) L.selectedChipIcon else null
                        )
                    }
                }
            } else {
                L.closeSessionNote()
            }

            // Placing
            val busy = uiState.isPlacingBet
            when {
                type != null && GameType.isSangam(type) -> Button(
                    onClick = { viewModel.placeSangamBet(marketId, gameType, number.value, closeNumber.value, betAmount ?: 0.0, betSession) },
                    enabled = !busy && betAmount != null && number.value.isNotEmpty() && closeNumber.value.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    content = L.placeSangamBetLabel
                )
                type != null && GameType.requiresPanaGeneration(type) -> Button(
                    onClick = {
                        viewModel.placeMultipleBets(marketId, gameType, uiState.generatedPanas?.combinations.orEmpty(), betAmount ?: 0.0, betSession)
                    },
                    enabled = !busy && betAmount != null && !uiState.generatedPanas?.combinations.isNullOrEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    content = L.placeAllBetsLabel
                )
                type == GameType.RED_JODI -> Button(
                    onClick = { viewModel.placeMultipleBets(marketId, gameType, redSelected.sorted(), betAmount ?: 0.0, betSession) },
                    enabled = !busy && betAmount != null && redSelected.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    content = L.placeAllBetsLabel
                )
                type != null && GameType.isBulkBetting(type) -> {
                    Button(
                        onClick = {
                            bulkBets.removeAll { it.first == number.value && it.third == betSession }
                            bulkBets.add(Triple(number.value, betAmount ?: 0.0, betSession))
                            number.value = ""
                        },
                        enabled = betAmount != null && number.value.isNotEmpty(),
                        content = L.addBetLabel
                    )
                    if (bulkBets.isNotEmpty()) {
                        L.betsToPlaceHeading()
                        bulkBets.toList().forEach { bet ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("${bet.first}  ₹${bet.second}  ${bet.third}", modifier = Modifier.weight(1f))
                                IconButton(onClick = { bulkBets.remove(bet) }, content = L.removeBetIcon)
                            }
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { L.totalAmountLabel(); Text("₹${bulkBets.sumOf { it.second }}") }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = { bulkBets.clear() }, content = L.clearAllLabel)
                            Button(
                                onClick = { viewModel.placeMultipleBetsWithAmounts(marketId, gameType, bulkBets.toList()) },
                                enabled = !busy,
                                content = L.placeAllBetsLabel
                            )
                        }
                    }
                }
                else -> {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        val ready = !busy && betAmount != null && number.value.isNotEmpty()
                        OutlinedButton(
                            onClick = { viewModel.validateBet(marketId, gameType, number.value, betAmount ?: 0.0, betSession) },
                            enabled = ready && !uiState.isValidating,
                            content = L.validateLabel
                        )
                        Button(
                            onClick = { viewModel.placeBet(marketId, gameType, number.value, betAmount ?: 0.0, betSession) },
                            enabled = ready,
                            modifier = Modifier.weight(1f),
                            content = L.placeBetLabel
                        )
                    }
                    uiState.validationMessage?.let { Text(it, color = if (uiState.isValid) CasinoColors.success else CasinoColors.error) }
                    uiState.validationError?.let { Text(it, color = CasinoColors.error) }
                }
            }
            if (busy) CircularProgressIndicator()
            if (!uiState.betPlacementSuccess) uiState.betPlacementError?.let { Text(it, color = CasinoColors.error) }
            uiState.errorMessage?.let { Text(it, color = CasinoColors.error) }

            // Bets placed in this game
            Divider()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row(modifier = Modifier.weight(1f)) { L.yourBetsHeading() }
                TextButton(onClick = { onNavigate(Screen.BidHistory.route) }, content = L.viewAllBidsLabel)
            }
            val history = uiState.bettingHistory
            when {
                uiState.isLoadingHistory && history.isEmpty() -> CircularProgressIndicator()
                history.isEmpty() -> L.noBetsText()
                else -> LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    items(
                        count = history.size,
                        key = ItemKeyAt({ (it as BetHistory).id }, history),
                        contentType = ItemContentTypeAt(NoContentType, history)
                    ) { index -> BetHistoryRow(history[index]) { cancelId = it } }
                }
            }
            uiState.historyError?.let { Text(it, color = CasinoColors.error) }
        }
    }

    if (uiState.betPlacementSuccess) {
        AlertDialog(
            onDismissRequest = EmptyAction,
            icon = L.successIcon,
            title = L.successTitle,
            text = {
                Column {
                    uiState.betPlacementError?.let { Text(it) }
                    Text("${stringResource(R.string.wallet_balance)}: ₹${uiState.walletBalance}")
                }
            },
            confirmButton = {
                TextButton(onClick = { viewModel.clearBetPlacementSuccess(); onBetSuccess() }, content = L.successOkLabel)
            }
        )
    }

    cancelId?.let { betId ->
        AlertDialog(
            onDismissRequest = { cancelId = null },
            title = L.cancelBetTitle,
            text = L.cancelBetText,
            confirmButton = { TextButton(onClick = { viewModel.cancelBet(betId); cancelId = null }, content = L.cancelYesLabel) },
            dismissButton = { TextButton(onClick = { cancelId = null }, content = L.cancelNoLabel) }
        )
    }
}

/** One bet of this game, with a cancel button while it is pending. */
@Composable
private fun BetHistoryRow(bet: BetHistory, onCancel: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("${bet.betNumber}  ₹${bet.betAmount}", fontWeight = FontWeight.Bold)
            Text("${bet.session} · ${bet.status}", color = Color.Gray, fontSize = 12.sp)
        }
        if (bet.status.equals("pending", ignoreCase = true)) {
            TextButton(onClick = { onCancel(bet.id) }, content = L.cancelBetLabel)
        }
    }
}

/** Number field with a dropdown of the matching valid numbers (single bets and sangam). */
@Composable
private fun NumberGrid(
    numbers: List<String>,
    searchQuery: MutableState<String>,
    showDropdown: MutableState<Boolean>,
    label: @Composable () -> Unit
) {
    val query = searchQuery.value
    val filtered = remember(numbers, query) { numbers.filter { it.startsWith(query) } }
    OutlinedTextField(
        value = query,
        onValueChange = { searchQuery.value = it.filter(Char::isDigit); showDropdown.value = true },
        label = label,
        leadingIcon = L.numberSearchIcon,
        trailingIcon = { if (query.isNotEmpty()) IconButton(onClick = { searchQuery.value = "" }, content = L.clearNumberIcon) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
    if (showDropdown.value && query !in numbers && filtered.isNotEmpty()) {
        Card(modifier = Modifier.fillMaxWidth()) {
            LazyColumn(modifier = Modifier.heightIn(max = 200.dp), content = NumberGridContent(filtered, searchQuery, showDropdown))
        }
    }
}

/** Number field of the bulk games, with its own dropdown of matching numbers. */
@Composable
private fun RegularNumberGrid(numbers: List<String>, searchQuery: MutableState<String>, showDropdown: MutableState<Boolean>) {
    val query = searchQuery.value
    val filtered = remember(numbers, query) { numbers.filter { it.startsWith(query) } }
    OutlinedTextField(
        value = query,
        onValueChange = { searchQuery.value = it.filter(Char::isDigit); showDropdown.value = true },
        label = { Text(stringResource(R.string.bet_number)) },
        leadingIcon = L.numberSearchIcon,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
    if (showDropdown.value && query !in numbers && filtered.isNotEmpty()) {
        Card(modifier = Modifier.fillMaxWidth()) {
            LazyColumn(modifier = Modifier.heightIn(max = 200.dp)) {
                items(
                    count = filtered.size,
                    key = RegularNumberGridKeyProvider({ it }, filtered),
                    contentType = RegularNumberGridContentTypeProvider(RegularNumberGridDefaultContentType, filtered)
                ) { index ->
                    Text(
                        text = filtered[index],
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = RegularNumberGridNumberClick(filtered[index], searchQuery, showDropdown))
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
