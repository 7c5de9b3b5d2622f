/*
 * Renders the home screen: a drawer, a top bar with notification and refresh actions, a bottom
 * navigation bar, a user and wallet header, quick links and the list of market cards.
 * MarketViewModel's uiState feeds all of it; markets load when the screen composes and again
 * through the refresh, retry and reload actions. Navigation leaves through onMenuItemClick with
 * route strings or onMarketClick with a market id, and MarketTapAction is given onMarketClick
 * together with the closed-market dialog's flag and name. The back button is taken over here to
 * close the drawer or to ask before exiting.
 */
package com.seltalio.presentation.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.Market
import com.seltalio.data.model.MarketResult
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.ui.theme.GradientColors
import com.seltalio.presentation.viewmodel.MarketViewModel
import kotlinx.coroutines.launch

/**
 * Shown in place of a live result, both on the market cards here and on MarketDetailScreen,
 * whenever no result exists for that market.
 */
internal const val NO_RESULT = "***-**-***"

/** Green for an open market, red for a closed one (a missing status counts as closed). */
internal fun marketStatusColor(market: Market?): Color =
    if ((market?.marketStatus ?: "Closed").equals("Closed", ignoreCase = true)) CasinoColors.error else CasinoColors.success

/** Content of ExitCard: a waving icon, the question, and No (close) / Yes (finish the activity). */
internal fun ExitCardContent(
    waveOffset: State<Float>,
    showExitDialog: MutableState<Boolean>,
    context: Context
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth().background(Brush.verticalGradient(GradientColors.primaryGradient)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The State object itself, not its value, is given to WaveGraphicsLayer, so this lambda
        // never reads the wave offset.
        Icon(
            Icons.AutoMirrored.Filled.ExitToApp, null, tint = Color.White,
            modifier = Modifier.size(48.dp).graphicsLayer(WaveGraphicsLayer(waveOffset))
        )
        Text("Exit App", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text("Do you want to exit the app?", color = Color.White)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = CloseExitDialog(showExitDialog)) { Text(stringResource(R.string.no), color = Color.White) }
            // Yes gets a filled white button with the primary color as its text, which sets it
            // apart from the outlined No on the gradient.
            Button(
                onClick = ActivityFinishAction(context),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = CasinoColors.primary)
            ) { Text(stringResource(R.string.yes)) }
        }
    }
}

/** Drawer navigation goes through onMenuItemClick; navController (when given) lets logout clear the back stack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketsScreen(
    onMarketClick: (String) -> Unit,
    onMenuItemClick: (String) -> Unit,
    navController: NavController? = null,
    viewModel: MarketViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Kept as a State rather than a delegated value because DrawerSheetContent and
    // WhatsappOpenAction take the State object; the snapshot on the next line is what this
    // composable reads.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state = uiState.value
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // These use plain remember, not rememberSaveable, so the exit dialog, the closed-market dialog
    // and its name all reset when the activity is recreated, for example on rotation.
    val showExitDialog = remember { mutableStateOf(false) }
    val showClosedMarketDialog = remember { mutableStateOf(false) }
    // Handed, together with the dialog flag, to MarketTapAction and to ClosedMarketMessage.
    val closedMarketName = remember { mutableStateOf("") }

    // With the Unit key, the load starts each time this screen enters composition, not on
    // recomposition; later loads come only from the refresh, retry and reload actions.
    LaunchedEffect(Unit) { viewModel.loadMarkets() }
    // This handler is always enabled, so system back never leaves the screen directly: an open
    // drawer is closed first, and otherwise the exit dialog is raised.
    BackHandler {
        // close() suspends while the drawer animates, so it needs the composition-bound scope,
        // which is cancelled when the screen leaves.
        if (drawerState.isOpen) scope.launch { drawerState.close() } else showExitDialog.value = true
    }

    // The drawer wraps the whole Scaffold, so it slides over both the top bar and the bottom bar.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet { DrawerSheetContent(navController, scope, drawerState, uiState, onMenuItemClick) }
        }
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.app_name), color = Color.White) },
                    navigationIcon = {
                        IconButton(onClick = OpenDrawer(scope, drawerState)) { Icon(Icons.Default.Menu, "Menu", tint = Color.White) }
                    },
                    actions = {
                        IconButton(onClick = NotificationsNavigation(onMenuItemClick)) {
                            Icon(Icons.Default.Notifications, stringResource(R.string.notifications), tint = Color.White)
                        }
                        IconButton(onClick = RefreshMarketsAction(viewModel)) { Icon(Icons.Default.Refresh, "Refresh", tint = Color.White) }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = CasinoColors.primary)
                )
            },
            bottomBar = {
                NavigationBar {
                    // BottomLink always passes selected = false, so none of these four items is
                    // ever highlighted, including Markets while on this screen.
                    BottomLink(Icons.Default.Home, stringResource(R.string.markets), NavigateMarketsAction(onMenuItemClick))
                    BottomLink(Icons.AutoMirrored.Filled.List, stringResource(R.string.bids), NavigateBidHistoryAction(onMenuItemClick))
                    BottomLink(Icons.Default.Star, stringResource(R.string.winnings), NavigateWinningsAction(onMenuItemClick))
                    BottomLink(Icons.Default.DateRange, stringResource(R.string.passbook), NavigatePassbookAction(onMenuItemClick))
                }
            }
        ) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // In the header card, the whole card has its own click action, while the wallet
                // TextButton inside takes its own taps and goes to the wallet route.
                item {
                    Card(
                        onClick = MarketCardAction,
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = CasinoColors.primary)
                    ) {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f) lets the name take the free width and pushes the balance
                            // to the right edge; a null name shows "User".
                            Text(state.userName ?: "User", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                            TextButton(onClick = WalletNavigation(onMenuItemClick)) {
                                // The balance is printed as-is after the rupee sign, with no
                                // number formatting.
                                Text("₹${state.walletBalance}", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
                // Each QuickLink takes weight(1f), so the five links split the row width equally.
                item {
                    Row(Modifier.fillMaxWidth()) {
                        QuickLink(stringResource(R.string.add_money), painterResource(R.drawable.addfunds), AddMoneyNavAction(onMenuItemClick))
                        QuickLink(stringResource(R.string.withdraw), painterResource(R.drawable.withdrawl), WithdrawNavAction(onMenuItemClick))
                        // Starline calls onMarketClick with an empty id instead of going through
                        // onMenuItemClick.
                        QuickLink("Starline", rememberVectorPainter(Icons.Default.Star), StarlineNavAction { onMarketClick("") })
                        QuickLink(stringResource(R.string.chatbot), painterResource(R.drawable.chatbot), ChatbotNavAction(onMenuItemClick))
                        // WhatsappOpenAction receives the State object, not the snapshot read at
                        // the top of this screen.
                        QuickLink(stringResource(R.string.whatsapp), painterResource(R.drawable.whatsapp), WhatsappOpenAction(context, uiState))
                    }
                }
                when {
                    // Branch order decides what is shown. The spinner appears only when loading
                    // with no markets, so a refresh keeps an existing list, but any error then
                    // replaces the list even when markets are present. For example, isLoading =
                    // true with five markets shows the list, while an error with those same five
                    // shows only the error and Retry.
                    state.isLoading && state.markets.isEmpty() -> item {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                    state.error != null -> item {
                        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("${stringResource(R.string.error_loading_markets)}: ${state.error}", color = CasinoColors.error)
                            Button(onClick = RetryMarketsAction(viewModel)) { Text(stringResource(R.string.retry)) }
                        }
                    }
                    // This branch is reached with no markets, no error and isLoading false. The
                    // else branch keys rows by market id, so ids must be unique, because a
                    // duplicate key makes LazyColumn throw.
                    state.markets.isEmpty() -> item {
                        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(stringResource(R.string.no_markets))
                            TextButton(onClick = ReloadMarketsAction(viewModel)) { Text(stringResource(R.string.try_again)) }
                        }
                    }
                    else -> items(state.markets, key = { it.id }) { market ->
                        MarketCard(
                            market = market,
                            liveResult = state.liveResults[market.id],
                            onClick = MarketTapAction(market, context, onMarketClick, closedMarketName, showClosedMarketDialog),
                            onChartClick = ChartNavAction(onMenuItemClick, market),
                            onDetailsClick = { onMenuItemClick(Screen.MarketDetail.createRoute(market.id)) }
                        )
                    }
                }
            }
        }
    }

    // Drawn outside the drawer and the Scaffold, so it overlays the whole screen whenever the flag
    // is true; the dismiss action and the confirm button are both given that same flag.
    if (showClosedMarketDialog.value) {
        AlertDialog(
            onDismissRequest = CloseClosedMarketDialog(showClosedMarketDialog),
            confirmButton = { ClosedMarketButton(showClosedMarketDialog) },
            text = { ClosedMarketMessage(closedMarketName) },
            containerColor = CasinoColors.primary
        )
    }
    if (showExitDialog.value) {
        // ExitCard is called directly: its class form must not be passed on as a lambda value.
        Dialog(onDismissRequest = ExitDialogDismissAction(showExitDialog)) { ExitCard(showExitDialog, context)() }
    }
}

/**
 * Each market row has the name, the live result or NO_RESULT, and the open and close times on the
 * left, with a status pill and the chart and details buttons on the right. The icon buttons take
 * their own taps, so only the rest of the card fires onClick.
 */
@Composable
private fun MarketCard(market: Market, liveResult: MarketResult?, onClick: () -> Unit, onChartClick: () -> Unit, onDetailsClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(market.marketName, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(liveResult?.displayResult ?: NO_RESULT, color = CasinoColors.marketTimeOrange, fontWeight = FontWeight.Bold)
                Text("${stringResource(R.string.open_time)}: ${market.marketOpenTime}", color = Color.DarkGray, fontSize = 12.sp)
                Text("${stringResource(R.string.close_time)}: ${market.marketCloseTime}", color = Color.DarkGray, fontSize = 12.sp)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.background(marketStatusColor(market), RoundedCornerShape(12.dp))) { MarketStatusLabel(market) }
                IconButton(onClick = onChartClick) {
                    Image(painterResource(R.drawable.chart), stringResource(R.string.chart), Modifier.size(28.dp))
                }
                IconButton(onClick = onDetailsClick) { Icon(Icons.Default.Info, "Market details", tint = CasinoColors.primary) }
            }
        }
    }
}

/**
 * The only press feedback on a quick-link tile is shrinking to 90%: the ripple is turned off with
 * indication = null, and one interaction source drives both the click and the pressed flag.
 */
@Composable
private fun RowScope.QuickLink(label: String, icon: Painter, onClick: () -> Unit) {
    // Remembered so the same source lives across recompositions; a fresh source on each
    // recomposition would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Eases between 1 and 0.9 instead of jumping; the State is handed to ButtonScaleLayer rather
    // than its current value.
    val buttonScale = animateFloatAsState(if (pressed) 0.9f else 1f, label = "buttonScale")
    // In this modifier order, the scale layer wraps the click area, and padding comes after
    // clickable, so the 4 dp padding is part of the touch target.
    Column(
        Modifier.weight(1f)
            .graphicsLayer(ButtonScaleLayer(buttonScale))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(icon, contentDescription = null, modifier = Modifier.size(36.dp))
        // maxLines = 1 keeps a long label from making this tile taller than its neighbours.
        Text(label, fontSize = 11.sp, maxLines = 1)
    }
}

@Composable
private fun RowScope.BottomLink(icon: ImageVector, label: String, onClick: () -> Unit) {
    // The icon has no content description because the label text already names the item.
    NavigationBarItem(selected = false, onClick = onClick, icon = { Icon(icon, null) }, label = { Text(label) })
}
