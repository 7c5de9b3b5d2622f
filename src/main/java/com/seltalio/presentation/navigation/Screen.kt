/*
 * Navigation routes as a sealed class, so each destination is a singleton object and a when over
 * Screen can be exhaustive. Routes with placeholders hold the pattern that the navigation graph
 * registers. Each createRoute builds the matching concrete path by plain string interpolation with
 * no encoding; for example, MarketDetail.createRoute("m1") gives market_detail/m1. Chart declares
 * a marketId placeholder but has no createRoute, so its callers build that path themselves.
 */
package com.seltalio.presentation.navigation

/**
 * The app's navigation destinations. A route with "{...}" parts takes arguments; createRoute fills
 * them in.
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    /**
     * The boolean is written into the path as text, for example language/true.
     */
    object Language : Screen("language/{isFirstTime}") {
        fun createRoute(isFirstTime: Boolean) = "language/$isFirstTime"
    }
    object Login : Screen("login")
    object Register : Screen("register")
    object Markets : Screen("markets")
    object GameTypeSelection : Screen("game_type_selection/{marketId}") {
        fun createRoute(marketId: String) = "game_type_selection/$marketId"
    }
    object MarketDetail : Screen("market_detail/{marketId}") {
        fun createRoute(marketId: String) = "market_detail/$marketId"
    }
    object BetPlacement : Screen("bet/{marketId}/{gameType}") {
        fun createRoute(marketId: String, gameType: String) = "bet/$marketId/$gameType"
    }
    object Winnings : Screen("winnings")
    /**
     * Routes mix hyphens, underscores and camel case, so callers should use these route values
     * rather than retyping the strings.
     */
    object BidHistory : Screen("bid-history")
    object Chatbot : Screen("chatbot")
    object Telegram : Screen("telegram")
    object Wallet : Screen("wallet")
    object AddMoney : Screen("add-money")
    object Withdraw : Screen("withdraw")
    object Profile : Screen("profile")
    object Settings : Screen("settings")
    object Notifications : Screen("notifications")
    object GameRates : Screen("game-rates")
    object NoticeBoard : Screen("notice-board")
    object HowToPlay : Screen("how-to-play")
    object ContactUs : Screen("contact-us")
    object Share : Screen("share")
    object ChangePassword : Screen("change-password")
    object BankDetails : Screen("bank-details")
    object Passbook : Screen("passbook")
    object Results : Screen("results")
    object LiveDraw : Screen("live-draw/{marketId}") {
        fun createRoute(marketId: String) = "live-draw/$marketId"
    }
    object Chart : Screen("chart/{marketId}")
    object Starline : Screen("starline")
    object StarlineGameType : Screen("starlineGameSelection/{timeSlot}") {
        fun createRoute(timeSlot: String) = "starlineGameSelection/$timeSlot"
    }
    /**
     * Arguments fill the path in order: createRoute("a", "b") gives starline_bet/a/b, so swapping
     * them changes which value is read as the time slot.
     */
    object StarlineBet : Screen("starline_bet/{timeSlot}/{gameType}") {
        fun createRoute(timeSlot: String, gameType: String) = "starline_bet/$timeSlot/$gameType"
    }
}
