/*
 * Builds the app's single Compose navigation graph. Each route from Screen is mapped to a screen
 * composable, and the callbacks that move between screens are wired here. AppNavigation first
 * observes the maintenance view model; while maintenance is active and data is present,
 * MaintenanceDialog is drawn next to the NavHost, which keeps running underneath. The graph starts
 * at Splash. Entering the app from login or registration, and logging out, clears the whole back
 * stack so Back cannot cross the authentication boundary. Routes with arguments declare them as
 * typed nav arguments, and only BetPlacement and MarketDetail read them here.
 */
package com.seltalio.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.seltalio.presentation.components.MaintenanceDialog
import com.seltalio.presentation.screens.AddMoneyScreen
import com.seltalio.presentation.screens.BankDetailsScreen
import com.seltalio.presentation.screens.BetPlacementScreen
import com.seltalio.presentation.screens.BidHistoryScreen
import com.seltalio.presentation.screens.ChangePasswordScreen
import com.seltalio.presentation.screens.ChartScreen
import com.seltalio.presentation.screens.ChatbotScreen
import com.seltalio.presentation.screens.ContactUsScreen
import com.seltalio.presentation.screens.GameRatesScreen
import com.seltalio.presentation.screens.GameTypeSelectionScreen
import com.seltalio.presentation.screens.HowToPlayScreen
import com.seltalio.presentation.screens.LanguageSelectionScreen
import com.seltalio.presentation.screens.LiveDrawScreen
import com.seltalio.presentation.screens.LoginScreen
import com.seltalio.presentation.screens.MarketDetailScreen
import com.seltalio.presentation.screens.MarketsScreen
import com.seltalio.presentation.screens.NoticeBoardScreen
import com.seltalio.presentation.screens.NotificationsScreen
import com.seltalio.presentation.screens.PassbookScreen
import com.seltalio.presentation.screens.ProfileScreen
import com.seltalio.presentation.screens.RegisterScreen
import com.seltalio.presentation.screens.ResultsScreen
import com.seltalio.presentation.screens.SettingsScreen
import com.seltalio.presentation.screens.ShareScreen
import com.seltalio.presentation.screens.SplashScreen
import com.seltalio.presentation.screens.StarlineBetScreen
import com.seltalio.presentation.screens.StarlineTimeSlotSelectionScreen
import com.seltalio.presentation.screens.TelegramScreen
import com.seltalio.presentation.screens.WalletScreen
import com.seltalio.presentation.screens.WinningsScreen
import com.seltalio.presentation.screens.WithdrawScreen
import com.seltalio.presentation.viewmodel.MaintenanceViewModel

/**
 * rememberNavController keeps the same controller across recompositions, and hiltViewModel scopes
 * the maintenance view model to the nearest ViewModelStoreOwner, so both defaults survive
 * recomposition unless a caller supplies its own.
 */
@Composable
fun AppNavigation(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    maintenanceViewModel: MaintenanceViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition, so the dialog appears or disappears as the flag changes.
    val maintenanceState by maintenanceViewModel.uiState.collectAsStateWithLifecycle()
    
    // Show maintenance dialog overlay when app is under maintenance
    if (maintenanceState.isMaintenanceActive && maintenanceState.maintenanceData != null) {
        // The non-null assertion is backed by the null check in the same condition; if
        // maintenanceData is null, no dialog is shown even when the flag is set.
        MaintenanceDialog(maintenanceState.maintenanceData!!)
    }

    // Screens that take navController navigate on their own; the others report intent through
    // callbacks that this graph turns into navigate calls.
    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route,
        modifier = modifier
    ) {
        // Authentication Flow
        composable(Screen.Splash.route) {
            // Splash is the start destination, so where the user goes next is decided inside
            // SplashScreen through the controller it receives.
            SplashScreen(navController = navController)
        }
        
        // isFirstTime is parsed as a Boolean, so the route string used to reach this screen must
        // carry a value that parses as true or false.
        composable(
            route = Screen.Language.route,
            arguments = listOf(
                navArgument("isFirstTime") { type = NavType.BoolType }
            )
        ) {
            LanguageSelectionScreen(navController = navController)
        }

        composable(Screen.Login.route) {
            LoginScreen(
                onNavigateToHome = {
                    navController.navigate(Screen.Markets.route) {
                        // popUpTo(0) with inclusive clears every entry, so Back from Markets
                        // leaves the app instead of returning to Login.
                        popUpTo(0) { inclusive = true }
                    }
                },
                onNavigateToRegister = { 
                    navController.navigate(Screen.Register.route)
                }
            )
        }
        
        composable(Screen.Register.route) {
            RegisterScreen(
                onNavigateToLogin = {
                    navController.navigate(Screen.Login.route) {
                        // Popping up to Login inclusive removes the earlier Login and the Register
                        // above it before a new Login is pushed, so a Login, Register, Login stack
                        // becomes just Login.
                        popUpTo(Screen.Login.route) { inclusive = true }
                    }
                },
                onNavigateToDashboard = {
                    navController.navigate(Screen.Markets.route) {
                        // Same full clear as after login, so a newly registered user cannot go
                        // Back into the registration form.
                        popUpTo(0) { inclusive = true }
                    }
                }
            )
        }

        // Main App Flow - Markets (Home)
        composable(Screen.Markets.route) {
            MarketsScreen(
                onMarketClick = { marketId ->
                    if (marketId.isNotEmpty()) {
                        navController.navigate(Screen.GameTypeSelection.createRoute(marketId))
                    } else {
                        navController.navigate(Screen.Starline.route)
                    }
                },
                onMenuItemClick = { route ->
                    navController.navigate(route) {
                        // Menu picks pop back to Markets but keep it, so choosing Wallet and then
                        // Profile leaves Markets, Profile rather than Markets, Wallet, Profile.
                        popUpTo(Screen.Markets.route) { inclusive = false }
                    }
                },
                navController = navController
            )
        }

        // Game Type Selection Screen
        composable(
            route = Screen.GameTypeSelection.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.StringType }
            )
        ) {
            // The market id and chosen game type are passed straight into BetPlacement's route,
            // which declares both as string arguments.
            GameTypeSelectionScreen(
                onBackClick = { navController.navigateUp() },
                onGameTypeSelected = { marketId, gameType ->
                    navController.navigate(Screen.BetPlacement.createRoute(marketId, gameType))
                }
            )
        }

        composable(
            route = Screen.MarketDetail.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.StringType }
            )
        ) {
            MarketDetailScreen(
                onBackClick = { navController.navigateUp() },
                onGameTypeSelect = { gameType ->
                    val marketId = it.arguments?.getString("marketId") ?: ""
                    navController.navigate(Screen.BetPlacement.createRoute(marketId, gameType))
                }
            )
        }

        composable(
            route = Screen.BetPlacement.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.StringType },
                navArgument("gameType") { type = NavType.StringType }
            )
        ) {
            // Unlike most screens here, BetPlacement is given its arguments directly, each falling
            // back to "" when absent.
            BetPlacementScreen(
                onBackClick = { navController.navigateUp() },
                onNavigate = { route ->
                    navController.navigate(route)
                },
                onBetSuccess = {
                    // Navigate to Winnings screen after successful bet placement
                    navController.navigate(Screen.Winnings.route) {
                        // After a bet the stack becomes Markets, Winnings, so Back returns home
                        // rather than to the submitted bet form.
                        popUpTo(Screen.Markets.route) { inclusive = false }
                    }
                },
                marketId = it.arguments?.getString("marketId") ?: "",
                gameType = it.arguments?.getString("gameType") ?: ""
            )
        }

        composable(Screen.Winnings.route) {
            WinningsScreen(navController = navController)
        }

        composable(Screen.BidHistory.route) {
            BidHistoryScreen(navController = navController)
        }

        composable(Screen.Chatbot.route) {
            // Any route string the chatbot emits is passed to navigate unchanged, so it must match
            // a route declared in this graph.
            ChatbotScreen(
                onNavigate = { route -> navController.navigate(route) }
            )
        }

        composable(Screen.Telegram.route) {
            TelegramScreen(navController = navController)
        }

        composable(Screen.Wallet.route) {
            // Wallet navigates only through this callback, which pushes the route on top of the
            // current stack without popping anything.
            WalletScreen(
                onNavigate = { route -> navController.navigate(route) }
            )
        }

        composable(Screen.AddMoney.route) {
            AddMoneyScreen(navController = navController)
        }

        composable(Screen.Withdraw.route) {
            WithdrawScreen(navController = navController)
        }

        composable(Screen.Profile.route) {
            // Logout clears the whole stack in the same way as login, while onNavigate pushes
            // other routes normally.
            ProfileScreen(
                onLogout = {
                    navController.navigate(Screen.Login.route) {
                        // Clearing every entry keeps signed-in screens unreachable by Back once
                        // the user is on Login.
                        popUpTo(0) { inclusive = true }
                    }
                },
                onNavigate = { route -> navController.navigate(route) },
                navController = navController
            )
        }

        composable(Screen.Settings.route) {
            SettingsScreen(navController = navController)
        }

        composable(Screen.Notifications.route) {
            NotificationsScreen(navController = navController)
        }

        composable(Screen.GameRates.route) {
            GameRatesScreen(navController = navController)
        }

        composable(Screen.NoticeBoard.route) {
            NoticeBoardScreen(navController = navController)
        }

        composable(Screen.HowToPlay.route) {
            HowToPlayScreen(navController = navController)
        }

        composable(Screen.ContactUs.route) {
            ContactUsScreen(navController = navController)
        }

        // ShareScreen takes no controller or callbacks, so it cannot trigger navigation from this
        // graph.
        composable(Screen.Share.route) {
            ShareScreen()
        }
        
        composable(Screen.ChangePassword.route) {
            ChangePasswordScreen(navController = navController)
        }
        
        composable(Screen.BankDetails.route) {
            BankDetailsScreen(navController = navController)
        }
        
        composable(Screen.Passbook.route) {
            PassbookScreen(navController = navController)
        }
        
        composable(Screen.Results.route) {
            ResultsScreen(navController = navController)
        }
        
        // The route declares marketId as a string, so the route pattern and the string used to
        // reach it must both include that placeholder.
        composable(
            route = Screen.LiveDraw.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.StringType }
            )
        ) {
            LiveDrawScreen()
        }
        
        // Chart Screen
        composable(
            route = Screen.Chart.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.StringType }
            )
        ) {
            ChartScreen(navController = navController)
        }

        // Starline Screen
        composable(Screen.Starline.route) {
            StarlineTimeSlotSelectionScreen(
                navController = navController
            )
        }

        // Starline Game Type Selection Screen
        composable(
            route = Screen.StarlineGameType.route,
            arguments = listOf(
                navArgument("timeSlot") { type = NavType.StringType }
            )
        ) {
            // Referenced by its full package name because this screen lives in the starline
            // subpackage and is not imported above.
            com.seltalio.presentation.screens.starline.StarlineGameTypeSelectionScreen(
                navController = navController
            )
        }

        // Starline Bet Placement Screen
        composable(
            route = Screen.StarlineBet.route,
            arguments = listOf(
                navArgument("timeSlot") { type = NavType.StringType },
                navArgument("gameType") { type = NavType.StringType }
            )
        ) {
            StarlineBetScreen(
                navController = navController
            )
        }
    }
}
