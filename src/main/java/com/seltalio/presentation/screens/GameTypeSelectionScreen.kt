/*
 * Lets the user pick a game type for one market and locks the games that need the open session
 * once the market's open time has passed. The regular game list, with its images, and the set of
 * lockable ids are built once at file level. The screen reads the market id from the navigation
 * entry, loads the market, checks its open time against the device clock and splits the list into
 * five sections. Each section gets the same inputs, and the card helpers here apply a lock by
 * disabling and fading the card.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.seltalio.R
import com.seltalio.data.model.GameType
import com.seltalio.data.model.Market
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.BetPlacementViewModel
import java.util.Calendar

/**
 * Game types missing from this map get a null image, and their cards show only the name.
 */
private val gameTypeImages = mapOf(
    GameType.SINGLE_DIGIT to R.drawable.single_digit,
    GameType.SINGLE_DIGIT_BULK to R.drawable.single_digit_bulk,
    GameType.JODI_DIGIT to R.drawable.jodi_digit,
    GameType.JODI_DIGIT_BULK to R.drawable.jodi_bulk_digit,
    GameType.DIGIT_BASED_JODI to R.drawable.digit_based_jodi,
    GameType.RED_JODI to R.drawable.red_jodi,
    GameType.SINGLE_PANA to R.drawable.single_pana,
    GameType.DOUBLE_PANA to R.drawable.double_pana,
    GameType.TRIPLE_PANA to R.drawable.triple_pana,
    GameType.HALF_SANGAM to R.drawable.half_sangam,
    GameType.FULL_SANGAM to R.drawable.full_sangam,
    GameType.SP_MOTOR to R.drawable.sp_motor,
    GameType.DP_MOTOR to R.drawable.dp_motor,
    GameType.SP_COMMON to R.drawable.sp_common,
    GameType.DP_COMMON to R.drawable.dp_common,
    GameType.TP_COMMON to R.drawable.tp_common
)

/** The game types of a regular market: data.model.GameType without the Starline ones, in enum order. */
internal val regularGameTypeItems: List<GameTypeItem> = GameType.values()
    .filterNot { it.id.startsWith("starline") }
    .map { GameTypeItem(it.id, it.displayName, it.apiName, gameTypeImages[it]) }

/** Games that need the open session, so they lock once the market's open time has passed. */
internal val disabledGamesAfterOpen: Set<String> =
    GameType.values().filter { GameType.isBlockedAfterOpenPana(it) }.map { it.id }.toSet()

/** True once the current time reaches the market's "HH:mm" open time. */
internal fun isOpenTimePassed(market: Market?): Boolean {
    // A null market, a null open time or an hour that is not a number all count as not passed, so
    // nothing locks until a valid time is known.
    val parts = market?.marketOpenTime?.split(":") ?: return false
    // Minutes come from at most the first two characters after the colon and default to 0: "09:30"
    // gives 570, "10" gives 600, and "9:05 PM" gives 545.
    val openMinutes = (parts[0].trim().toIntOrNull() ?: return false) * 60 + (parts.getOrNull(1)?.take(2)?.toIntOrNull() ?: 0)
    val now = Calendar.getInstance()
    // Uses the device's local clock, and the test is inclusive: at 09:30 against "09:30", 570 >=
    // 570 is true.
    return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) >= openMinutes
}

/** The "marketId" argument of the current navigation entry. */
@Composable
internal fun marketIdArgument(): String =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getString("marketId").orEmpty()

/**
 * Disabling both blocks clicks through enabled and dims the card to 0.4 alpha.
 */
@Composable
internal fun GameTypeBoxCard(gameType: GameTypeItem, isDisabled: Boolean, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        enabled = !isDisabled,
        modifier = Modifier.width(140.dp).alpha(if (isDisabled) 0.4f else 1f),
        colors = CardDefaults.cardColors(containerColor = CasinoColors.accentLightTeal)
    ) {
        Column(Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            gameType.imageRes?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(56.dp)) }
            Text(gameType.name, color = Color.Black, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
}

/** A white box of game cards; onClickFor builds each card's click action. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun GameTypeCardRow(
    games: List<GameTypeItem>,
    isOpenTimePassed: Boolean,
    onClickFor: (GameTypeItem, Boolean) -> () -> Unit
) {
    Box(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 20.dp)) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A card locks only when both conditions hold, so an id in disabledGamesAfterOpen
            // stays clickable until the open time passes; onClickFor still receives isDisabled, so
            // each action knows the card's state.
            games.forEach { gameType ->
                val isDisabled = isOpenTimePassed && disabledGamesAfterOpen.contains(gameType.id)
                GameTypeBoxCard(gameType, isDisabled, onClickFor(gameType, isDisabled))
            }
        }
    }
}

/**
 * Passes the title to ColoredBackTopBar as a Text slot.
 */
@Composable
internal fun GameTypeTopBar(title: String, onBackClick: () -> Unit) = ColoredBackTopBar({ Text(title) }, onBackClick)

@Composable
fun GameTypeSelectionScreen(
    onBackClick: () -> Unit,
    onGameTypeSelected: (marketId: String, gameType: String) -> Unit,
    viewModel: BetPlacementViewModel = hiltViewModel()
) {
    // This is an empty string when the current owner is not a navigation entry or has no such
    // argument.
    val marketId = marketIdArgument()
    // Keyed on marketId, so details load once per id and again only when the id changes, not on
    // every recomposition; an empty id is passed on as it is.
    LaunchedEffect(marketId) { viewModel.loadMarketDetails(marketId) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Computed during composition, so the lock updates only when the screen recomposes, such as on
    // a new uiState, and not when the clock alone passes the open time. The slices below need
    // regularGameTypeItems to hold at least 18 entries, or slice throws.
    val isOpenTimePassed = isOpenTimePassed(uiState.market)
    // Digit, jodi, panna, sangam and special (motor/common) games, as GameType lists them.
    val (digitGames, jodiGames, pannaGames, sangamGames, specialGames) =
        listOf(0..1, 2..5, 6..10, 11..12, 13..17).map { regularGameTypeItems.slice(it) }

    // The top bar shows the market name once loaded and the generic game type title until then.
    Scaffold(
        topBar = {
            GameTypeTopBar(uiState.market?.marketName ?: stringResource(R.string.game_type), onBackClick)
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Progress and error rows are added only while they apply; the sections below are
            // always listed, even during loading or after an error.
            if (uiState.isLoadingMarket) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            uiState.errorMessage?.let { item { Text(it, color = CasinoColors.error, modifier = Modifier.padding(16.dp)) } }
            item { GameTypeGrid(digitGames, isOpenTimePassed, disabledGamesAfterOpen, onGameTypeSelected, marketId) }
            item {
                with(GameTypeListItemContent(jodiGames, isOpenTimePassed, disabledGamesAfterOpen, onGameTypeSelected, marketId)) {
                    Content()
                }
            }
            item {
                PannaGamesItemContent(
                    pannaGames, isOpenTimePassed, disabledGamesAfterOpen, onGameTypeSelected, marketId
                )(this)
            }
            // The sangam and special rows both use GameTypeCardRow and differ only in the click
            // action they build for each card.
            item {
                GameTypeCardRow(sangamGames, isOpenTimePassed) { gameType, isDisabled ->
                    SangamGameCardClick(isDisabled, onGameTypeSelected, marketId, gameType)
                }
            }
            item {
                GameTypeCardRow(specialGames, isOpenTimePassed) { gameType, isDisabled ->
                    GameTypeBetAction(isDisabled, onGameTypeSelected, marketId, gameType)
                }
            }
        }
    }
}
