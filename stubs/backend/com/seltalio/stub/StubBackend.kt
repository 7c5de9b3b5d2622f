/*
 * Test helpers and HTTP routes share one lock and the same member, market, result and slot
 * collections, so a test can set up state directly and then see the app read it back. Every route
 * is registered through on in the init block, after seed has run. For each request, on records the
 * body by path and answers any matching failPath rule, counting down its times. It then looks up
 * the member for the request token and throws HttpError 401 when the route needs a login and no
 * member is found. Every wallet change goes through move, which sets the new balance and adds a Tx
 * holding the amounts before and after, and note adds a notification. Bets stay Pending until
 * declareResult or declareStarlineResult compares them with the declared pana, using ank for digit
 * games, and credits the stake times the game's rate to winners.
 */
package com.seltalio.stub

// Stand-in for the app's REST back end, which can't be had here. Users, tokens, wallet, bets,
// bank details, push tokens, notifications etc. live in memory; requests change them and every
// answer is read from them. Markets, rates, merchants, notices, contacts, slots and past results
// are seed data. Business errors answer HTTP 200 {success:false, message}, as the app expects.

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.random.Random

private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
private val counter = AtomicLong()
internal fun stamp(): String = isoFormat.format(Instant.now())
internal fun oid(): String = "%08x%016x".format(Instant.now().epochSecond, counter.incrementAndGet())

class PushToken(val id: String, val token: String, val deviceType: String, val deviceName: String?, val userId: String?)

class Tx(
    val id: String, val memberId: String, val type: String, val amount: Double, var status: String,
    val description: String, val referenceId: String?, val paymentMethod: String?,
    val balanceBefore: Double, val balanceAfter: Double, val marketName: String? = null, val gameName: String? = null
) { val createdAt = stamp() }

class Bet(
    val id: String, val memberId: String, val market: StubMarket, val gameType: String, val betNumber: String,
    val amount: Double, val session: String, val betDate: String
) {
    val createdAt = stamp(); var updatedAt = createdAt; var status = "Pending"; var winAmount = 0.0
    var resultDate: String? = null; var transactionId: String? = null
}

class StarBet(
    val id: String, val memberId: String, val slot: Slot, val betNumber: String, val panaType: String,
    val amount: Int, val rate: Int, val transactionId: String, val betDate: String
) { val createdAt = stamp(); var updatedAt = createdAt; var status = "Pending"; var winAmount: Int? = null }

class Note(val id: String, val userId: String, val title: String, val message: String, val type: String) {
    val createdAt = stamp(); var isRead = false; var readAt: String? = null
}

class Member(val id: String, var name: String, val mobile: String, var email: String, var password: String, var balance: Double) {
    var dateOfBirth: String? = null; var gender: String? = null; var address: Map<*, *>? = null; var pin: String? = null
    var profilePicture: String? = null; var lastLoginAt: String? = null; val createdAt = stamp()
    val pushTokens = mutableListOf<PushToken>()
    var bank: Map<String, Any?>? = null
    val payment = mutableMapOf<String, Any?>()
    val accounts = mutableListOf<MutableMap<String, Any?>>()
    val notifications = mutableListOf<Note>()
    val transactions = mutableListOf<Tx>()
    val bets = mutableListOf<Bet>()
    val starlineBets = mutableListOf<StarBet>()
}

class StubMarket(
    val id: String, var name: String, var openTime: String, var closeTime: String,
    var status: String, var openBettingClosed: Boolean, var hot: Boolean = false
)

class DayResult(val marketId: String, val date: LocalDate, var openPana: String? = null, var closePana: String? = null) {
    val id = oid(); var updatedAt = stamp()
}

class Slot(val id: String, val time: String, var isOpen: Boolean) {
    val label: String get() = LocalTime.parse(time).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH))
}

private class Failure(val status: Int, var times: Int, val message: String)

class StubBackend : StubServer() {
    private val lock = Any()
    val users = mutableListOf<Member>()
    val tokens = ConcurrentHashMap<String, String>()
    val markets = mutableListOf<StubMarket>()
    val results = mutableMapOf<String, DayResult>()
    val slots = mutableListOf<Slot>()
    val starlineResults = mutableMapOf<String, String>()
    val notices = mutableListOf<MutableMap<String, Any?>>()
    val anonymousPushTokens = mutableListOf<PushToken>()
    val lastBodies = ConcurrentHashMap<String, Map<String, Any?>>()
    private val failures = ConcurrentHashMap<String, Failure>()

    val maintenance = mutableMapOf<String, Any?>("isActive" to false)
    var starlineActive = true
    var depositMin = 100.0; var depositMax = 50000.0
    var withdrawMin = 200.0; var withdrawMax = 25000.0
    var withdrawalsEnabled = true; var withdrawalOpenTime = "00:00"; var withdrawalCloseTime = "23:59"
    var betMin = 10.0; var betMax = 10000.0
    var starlineMin = 10; var starlineMax = 5000

    val rates = linkedMapOf(
        "Single Digit" to 9.0, "Jodi Digit" to 90.0, "Single Pana" to 140.0, "Double Pana" to 280.0,
        "Triple Pana" to 700.0, "Half Sangam" to 1000.0, "Full Sangam" to 10000.0, "SP Motor" to 140.0,
        "DP Motor" to 280.0, "SP Common" to 140.0, "DP Common" to 280.0, "TP Common" to 700.0
    )
    val starlineRates = linkedMapOf("Single Digit" to 10, "Single Pana" to 160, "Double Pana" to 320, "Triple Pana" to 1000)
    private val openOnly = setOf("Jodi Digit", "Half Sangam", "Full Sangam")

    val merchants = mutableListOf<Map<String, Any?>>(
        mapOf("id" to "mer1", "merchantName" to "Seltalio Payments", "upiId" to "seltalio.pay@upi", "displayOrder" to 1),
        mapOf("id" to "mer2", "merchantName" to "Seltalio Wallet", "upiId" to "seltaliowallet@ybl", "displayOrder" to 2)
    )
    val contact = mutableMapOf<String, Any?>(
        "whatsappNumbers" to listOf(mapOf("id" to "wa1", "name" to "Support", "number" to WHATSAPP, "isActive" to true)),
        "telegramGroups" to listOf(mapOf("id" to "tg1", "name" to "Seltalio Official", "link" to TELEGRAM)),
        "supportNumbers" to listOf(mapOf("id" to "sn1", "name" to "Helpline", "number" to SUPPORT_NUMBER, "availableHours" to "10:00 AM - 10:00 PM", "isActive" to true)),
        "emailAddresses" to listOf(mapOf("id" to "em1", "name" to "Support", "email" to SUPPORT_EMAIL)),
        "socialMedia" to mapOf("telegram" to TELEGRAM, "whatsapp" to "https://wa.me/${WHATSAPP.drop(1)}")
    )

    // ---- helpers for tests ----

    fun addUser(name: String, mobile: String, password: String, balance: Double = 0.0, email: String = "$mobile@mail.test"): String = synchronized(lock) {
        val u = Member(oid(), name, mobile, email, password, 0.0)
        users += u
        if (balance > 0) move(u, "Deposit", balance, "Opening balance", ref = "OPEN-${u.id.takeLast(6)}", method = "admin")
        note(u, "Welcome to Seltalio", "Hi $name, your account is ready.", "general")
        u.id
    }

    fun user(mobile: String): Member? = synchronized(lock) { users.find { it.mobile == mobile } }
    fun userById(id: String): Member? = synchronized(lock) { users.find { it.id == id } }
    fun balanceOf(mobile: String): Double = user(mobile)?.balance ?: error("no user $mobile")
    fun setBalance(mobile: String, amount: Double) = synchronized(lock) { user(mobile)!!.balance = amount }

    /** Logs the user in without HTTP and returns a token the app can send. */
    fun tokenFor(mobile: String): String = synchronized(lock) {
        val u = user(mobile) ?: error("no user $mobile")
        "tok-" + oid().also { tokens["tok-$it"] = u.id }
    }

    /** Places a bet for the user as betting/place does (the amount leaves the wallet); [gameType] is the stored name, e.g. "Single Digit". */
    fun addBet(mobile: String, marketId: String, gameType: String, number: String, amount: Double, session: String = "Open"): String =
        synchronized(lock) { placeBet(user(mobile)!!, market(marketId), gameType, number, amount, session).id }

    fun setMaintenance(active: Boolean, title: String? = "Under Maintenance", message: String? = "We are upgrading our systems. Please check back soon.", estimatedEndTime: String? = null) =
        synchronized(lock) { maintenance.clear(); maintenance.putAll(mapOf("isActive" to active, "title" to title, "message" to message, "estimatedEndTime" to estimatedEndTime)) }

    fun market(id: String): StubMarket = synchronized(lock) { markets.first { it.id == id } }

    fun addMarket(name: String, openTime: String, closeTime: String, status: String = "Open", openBettingClosed: Boolean = false): String =
        synchronized(lock) { oid().also { markets += StubMarket(it, name, openTime, closeTime, status, openBettingClosed) } }

    fun setMarketStatus(id: String, status: String, openBettingClosed: Boolean? = null) = synchronized(lock) {
        market(id).also { it.status = status; if (openBettingClosed != null) it.openBettingClosed = openBettingClosed }; Unit
    }

    fun setMarketTimes(id: String, openTime: String, closeTime: String) = synchronized(lock) {
        market(id).also { it.openTime = openTime; it.closeTime = closeTime }; Unit
    }

    /** Declares a market's open and/or close pana for a day and settles that day's pending bets. */
    fun declareResult(marketId: String, openPana: String?, closePana: String? = null, date: LocalDate = LocalDate.now()) = synchronized(lock) {
        val m = market(marketId)
        val r = results.getOrPut("$marketId|$date") { DayResult(marketId, date) }
        if (openPana != null) { r.openPana = openPana; if (date == LocalDate.now()) m.openBettingClosed = true }
        if (closePana != null) { r.closePana = closePana; if (date == LocalDate.now()) m.status = "Closed" }
        r.updatedAt = stamp()
        settle(m, r)
    }

    fun setSlotOpen(time: String, open: Boolean) = synchronized(lock) { slots.first { it.time == time }.isOpen = open }

    /** Declares today's pana for a Starline slot, closes the slot and settles its bets. */
    fun declareStarlineResult(time: String, pana: String) = synchronized(lock) {
        val slot = slots.first { it.time == time }
        starlineResults["${LocalDate.now()}|$time"] = pana
        slot.isOpen = false
        val today = LocalDate.now().toString()
        users.forEach { u ->
            u.starlineBets.filter { it.slot === slot && it.status == "Pending" && it.betDate == today }.forEach { b ->
                val won = if (b.panaType == "Single Digit") b.betNumber == ank(pana).toString() else b.betNumber == pana
                b.status = if (won) "Won" else "Lost"; b.updatedAt = stamp()
                if (won) {
                    b.winAmount = b.amount * b.rate
                    move(u, "Win", b.winAmount!!.toDouble(), "Starline ${slot.label} win (${b.betNumber})", game = b.panaType, market = "Starline")
                    note(u, "You won ₹${b.winAmount}", "Starline ${slot.label}: ${b.betNumber} won ₹${b.winAmount}", "win")
                } else b.winAmount = 0
            }
        }
    }

    fun addNotification(mobile: String, title: String, message: String, type: String = "general"): String =
        synchronized(lock) { note(user(mobile)!!, title, message, type).id }

    fun addNotice(title: String, message: String, type: String = "info", location: String = "notice_board"): String = synchronized(lock) {
        val id = oid()
        notices += mutableMapOf(
            "_id" to id, "title" to title, "message" to message, "type" to type, "priority" to "medium", "isActive" to true,
            "displayLocation" to location, "startDate" to stamp(), "targetType" to "all", "createdBy" to "admin",
            "dismissible" to true, "autoHide" to false, "autoHideDelay" to 5000, "createdAt" to stamp(), "updatedAt" to stamp()
        )
        id
    }

    /** Makes requests to [path] (exact, or a prefix ending in "*") fail: HTTP [status], or 200 {success:false} when status is 200. */
    fun failPath(path: String, status: Int = 500, times: Int = Int.MAX_VALUE, message: String = "Internal server error") {
        failures[path] = Failure(status, times, message)
    }

    fun clearFailures() = failures.clear()

    // ---- state changes ----

    private fun move(u: Member, type: String, delta: Double, description: String, status: String = "Completed", ref: String? = null,
                     method: String? = null, market: String? = null, game: String? = null): Tx {
        val before = u.balance
        u.balance = before + delta
        return Tx(oid(), u.id, type, abs(delta), status, description, ref, method, before, u.balance, market, game).also { u.transactions += it }
    }

    private fun note(u: Member, title: String, message: String, type: String) = Note(oid(), u.id, title, message, type).also { u.notifications += it }

    private fun settle(m: StubMarket, r: DayResult) {
        val o = r.openPana; val c = r.closePana
        users.forEach { u ->
            u.bets.filter { it.market === m && it.status == "Pending" && it.betDate == r.date.toString() }.forEach { b ->
                val n = b.betNumber.replace("-", "")
                val half = if (b.session == "Open") o else c
                val won: Boolean? = when (b.gameType) {
                    "Single Digit" -> half?.let { ank(it).toString() == n }
                    "Jodi Digit" -> if (o != null && c != null) "${ank(o)}${ank(c)}" == n else null
                    "Half Sangam" -> if (o != null && c != null) n in setOf("$o${ank(c)}", "${ank(c)}$o", "$c${ank(o)}", "${ank(o)}$c") else null
                    "Full Sangam" -> if (o != null && c != null) n == o + c else null
                    else -> half?.let { it == n }
                }
                if (won != null) {
                    b.status = if (won) "Won" else "Lost"; b.updatedAt = stamp(); b.resultDate = r.date.toString()
                    if (won) {
                        b.winAmount = b.amount * (rates[b.gameType] ?: 0.0)
                        move(u, "Win", b.winAmount, "Won on ${m.name} - ${b.gameType} (${b.betNumber})", market = m.name, game = b.gameType)
                        note(u, "You won ₹${b.winAmount.toInt()}", "${m.name} ${b.gameType} ${b.betNumber} won ₹${b.winAmount.toInt()}", "win")
                    }
                }
            }
        }
    }

    private fun game(raw: String?): String? {
        val n = norm(raw ?: return null).replace("bulk", "")
        return rates.keys.firstOrNull { norm(it) == n } ?: if ("jodi" in n) "Jodi Digit" else null
    }

    private fun validNumber(g: String, n: String): Boolean = when (g) {
        "Single Digit" -> n.matches(Regex("\\d"))
        "Jodi Digit" -> n.matches(Regex("\\d\\d"))
        "Single Pana", "SP Motor", "SP Common" -> n in SP
        "Double Pana", "DP Motor", "DP Common" -> n in DP
        "Triple Pana", "TP Common" -> n in TP
        "Half Sangam" -> n.replace("-", "").let { s ->
            s.length == 4 && ((panaType(s.take(3)) != null && s.last().isDigit()) || (s.first().isDigit() && panaType(s.drop(1)) != null))
        }
        "Full Sangam" -> n.replace("-", "").let { it.length == 6 && panaType(it.take(3)) != null && panaType(it.drop(3)) != null }
        else -> false
    }

    private fun betError(u: Member, m: StubMarket?, g: String?, number: String, amount: Double, session: String): String? = when {
        m == null -> "Market not found"
        g == null -> "Invalid game type"
        amount < betMin -> "Minimum bet amount is ₹${betMin.toInt()}"
        amount > betMax -> "Maximum bet amount is ₹${betMax.toInt()}"
        !validNumber(g, number) -> "Invalid bet number $number for $g"
        m.status.equals("Closed", true) -> "Market is closed"
        (session == "Open" || g in openOnly) && m.openBettingClosed -> "Open session closed for ${m.name}"
        amount > u.balance -> "Insufficient balance"
        else -> null
    }

    private fun placeBet(u: Member, m: StubMarket, g: String, number: String, amount: Double, session: String): Bet {
        val b = Bet(oid(), u.id, m, g, number, amount, session, LocalDate.now().toString())
        b.transactionId = move(u, "Bet", -amount, "Bet on ${m.name} - $g ($number) $session", market = m.name, game = g).id
        u.bets += b
        return b
    }

    private fun starlineBets(u: Member, slot: Slot?, items: List<Pair<String, Int>>): Any {
        fun err(msg: String) = mapOf("status" to "error", "success" to false, "message" to msg)
        if (!starlineActive) return err("Starline is not active")
        if (slot == null) return err("Invalid time slot")
        if (!slot.isOpen) return err("Betting closed for ${slot.label}")
        if (items.isEmpty()) return err("No bets to place")
        items.forEach { (n, a) ->
            if (n.length != 1 && panaType(n) == null || n.length == 1 && !n[0].isDigit()) return err("Invalid bet number $n")
            if (a < starlineMin) return err("Minimum bet amount is ₹$starlineMin")
            if (a > starlineMax) return err("Maximum bet amount is ₹$starlineMax")
        }
        items.groupBy { it.first }.entries.firstOrNull { it.value.size > 1 }?.let { return err("Duplicate bet number ${it.key}") }
        val total = items.sumOf { it.second }
        if (total > u.balance) return err("Insufficient balance")
        val placed = items.map { (n, a) ->
            val type = if (n.length == 1) "Single Digit" else panaType(n)!!
            val t = move(u, "Bet", -a.toDouble(), "Starline ${slot.label} - $type ($n)", market = "Starline", game = type)
            StarBet(oid(), u.id, slot, n, type, a, starlineRates[type]!!, t.id, LocalDate.now().toString()).also { u.starlineBets += it }
        }
        return mapOf("status" to "success", "success" to true, "message" to "${placed.size} bets placed successfully", "data" to mapOf(
            "betsPlaced" to placed.size, "totalAmount" to total, "remainingBalance" to u.balance,
            "bets" to placed.map { mapOf("_id" to it.id, "memberId" to it.memberId, "betTime" to slot.time, "betNumber" to it.betNumber,
                "panaType" to it.panaType, "betAmount" to it.amount, "gameRate" to it.rate.toDouble(), "status" to it.status, "transactionId" to it.transactionId) }
        ))
    }

    private fun bankError(c: Call): String? {
        val f = listOf("accountHolderName", "accountNumber", "bankName", "ifscCode").map { c.str(it)?.trim() }
        return when {
            f.any { it.isNullOrBlank() } -> "All bank details are required"
            !f[3]!!.matches(Regex("^[A-Za-z]{4}0[A-Za-z0-9]{6}$")) -> "Invalid IFSC code"
            !f[1]!!.matches(Regex("^\\d{9,18}$")) -> "Invalid account number"
            c.str("upiId")?.let { !it.matches(UPI) } == true -> "Invalid UPI ID"
            else -> null
        }
    }

    private fun withdrawalOpen(): Boolean {
        val now = LocalTime.now().withSecond(0).withNano(0)
        return withdrawalsEnabled && !now.isBefore(LocalTime.parse(withdrawalOpenTime)) && !now.isAfter(LocalTime.parse(withdrawalCloseTime))
    }

    // ---- JSON ----

    private fun ok(data: Any?, message: String? = null) = mapOf("success" to true, "message" to message, "data" to data)
    private fun no(message: String) = mapOf("success" to false, "message" to message)

    private fun <T> paged(list: List<T>, c: Call, def: Int): Triple<List<T>, Int, Int> {
        val limit = c.int("limit", def).coerceAtLeast(1); val page = c.int("page", 1).coerceAtLeast(1)
        return Triple(list.drop(((page - 1).toLong() * limit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(limit), page, maxOf(1, (list.size + limit - 1) / limit))
    }

    private fun userJson(u: Member) = mapOf("id" to u.id, "name" to u.name, "mobile" to u.mobile, "email" to u.email, "walletBalance" to u.balance)
    private fun detailJson(u: Member) = userJson(u) + mapOf(
        "profilePicture" to u.profilePicture, "status" to "active", "dateOfBirth" to u.dateOfBirth, "gender" to u.gender,
        "address" to u.address, "kycStatus" to "pending", "notificationPreferences" to mapOf("push" to true, "email" to false),
        "lastLoginAt" to u.lastLoginAt, "accountCreated" to u.createdAt
    )
    private fun authJson(u: Member, token: String, message: String) = mapOf("success" to true, "message" to message, "token" to token, "member" to userJson(u), "data" to userJson(u))
    private fun txJson(t: Tx) = mapOf(
        "_id" to t.id, "memberId" to t.memberId, "transactionType" to t.type, "amount" to t.amount, "status" to t.status,
        "description" to t.description, "referenceId" to t.referenceId, "paymentMethod" to t.paymentMethod, "processedAt" to t.createdAt,
        "balanceBefore" to t.balanceBefore, "balanceAfter" to t.balanceAfter, "createdAt" to t.createdAt, "updatedAt" to t.createdAt
    )
    private fun betJson(b: Bet, doubles: Boolean = false) = mapOf(
        "_id" to b.id, "memberId" to b.memberId, "marketId" to mapOf("_id" to b.market.id, "marketName" to b.market.name),
        "gameType" to b.gameType, "betNumber" to b.betNumber, "betAmount" to (if (doubles) b.amount else b.amount.toInt()),
        "winAmount" to (if (doubles) b.winAmount else b.winAmount.toInt()), "status" to b.status, "session" to b.session,
        "betDate" to b.betDate, "resultDate" to b.resultDate, "createdAt" to b.createdAt, "updatedAt" to b.updatedAt
    )
    private fun starWinJson(b: StarBet) = mapOf(
        "_id" to b.id, "memberId" to b.memberId, "marketId" to mapOf("_id" to b.slot.id, "marketName" to "Starline ${b.slot.label}"),
        "gameType" to b.panaType, "betNumber" to b.betNumber, "betAmount" to b.amount.toDouble(), "winAmount" to (b.winAmount ?: 0).toDouble(),
        "status" to b.status, "session" to "Starline", "betDate" to b.betDate, "resultDate" to b.betDate, "createdAt" to b.createdAt, "updatedAt" to b.updatedAt
    )
    private fun noteJson(n: Note) = mapOf(
        "_id" to n.id, "notification_id" to n.id, "user_id" to n.userId, "title" to n.title, "message" to n.message, "type" to n.type,
        "is_read" to n.isRead, "delivery_status" to "delivered", "created_at" to n.createdAt, "read_at" to n.readAt
    )
    private fun marketJson(m: StubMarket) = mapOf(
        "_id" to m.id, "marketName" to m.name, "marketOpenTime" to m.openTime, "marketCloseTime" to m.closeTime, "marketType" to "Regular",
        "marketStatus" to m.status, "status" to if (m.openBettingClosed && m.status == "Open") "Running" else m.status, "hot" to m.hot,
        "gameTypes" to rates.entries.mapIndexed { i, (g, r) ->
            mapOf("id" to i + 1, "name" to g, "rate" to r, "description" to "$g pays ${r.toInt()}x", "minBet" to betMin, "maxBet" to betMax)
        }
    )
    private fun display(r: DayResult): String {
        val o = r.openPana ?: return "***-**-***"; val c = r.closePana ?: return "$o-${ank(o)}"
        return "$o-${ank(o)}${ank(c)}-$c"
    }
    private fun liveJson(r: DayResult) = mapOf(
        "openPana" to r.openPana, "closePana" to r.closePana, "jodi" to r.closePana?.let { "${ank(r.openPana!!)}${ank(it)}" },
        "displayResult" to display(r), "isOpenDeclared" to (r.openPana != null), "isCloseDeclared" to (r.closePana != null)
    )
    private fun resultJson(r: DayResult): Map<String, Any?> {
        val m = markets.first { it.id == r.marketId }; val o = r.openPana; val c = r.closePana
        val jodi = if (o != null && c != null) "${ank(o)}${ank(c)}" else null
        return mapOf(
            "_id" to r.id, "marketId" to m.id, "marketName" to m.name, "marketOpenTime" to m.openTime, "marketCloseTime" to m.closeTime,
            "resultDate" to r.date.toString(), "openPana" to (o ?: "***"), "openAnk" to (o?.let(::ank) ?: 0), "closePana" to (c ?: "***"),
            "closeAnk" to (c?.let(::ank) ?: 0), "jodi" to (jodi ?: "**"), "jodiFirstDigit" to (o?.let(::ank) ?: 0), "isOpenDeclared" to (o != null),
            "isCloseDeclared" to (c != null), "isComplete" to (jodi != null), "displayResult" to display(r), "updatedAt" to r.updatedAt,
            "date" to r.date.toString(), "openResult" to o, "closeResult" to c, "jodiResult" to jodi
        )
    }
    private fun chartJson(r: DayResult): Map<String, Any?> {
        val o = r.openPana!!; val c = r.closePana!!
        return mapOf(
            "date" to r.date.toString(), "day" to r.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
            "fullDate" to r.date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), "openPana" to o, "openAnk" to ank(o),
            "closePana" to c, "closeAnk" to ank(c), "jodi" to "${ank(o)}${ank(c)}", "displayResult" to display(r), "fullResult" to display(r)
        )
    }
    private fun complete(marketId: String) = results.values.filter { it.marketId == marketId && it.openPana != null && it.closePana != null }.sortedBy { it.date }

    private fun parseDate(s: String?): LocalDate? {
        val v = s?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        v.toLongOrNull()?.let { if (it > 100000000L) return Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
        return listOf("yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "dd MMM yyyy", "MMM dd, yyyy").firstNotNullOfOrNull { p ->
            listOf(v, v.take(10)).firstNotNullOfOrNull { runCatching { LocalDate.parse(it, DateTimeFormatter.ofPattern(p, Locale.ENGLISH)) }.getOrNull() }
        }
    }

    // ---- routing ----

    private fun on(method: String, path: String, auth: Boolean = true, h: (Call, Member?) -> Any?) = route(method, path) { c ->
        synchronized(lock) {
            lastBodies[c.path] = c.body
            val f = failures.entries.firstOrNull { (k, _) -> c.path == k || (k.endsWith("*") && c.path.startsWith(k.dropLast(1))) }
            if (f != null) {
                if (--f.value.times <= 0) failures.remove(f.key)
                return@synchronized Reply(f.value.status, no(f.value.message))
            }
            val u = c.token?.let { t -> tokens[t]?.let { id -> users.find { it.id == id } } }
            if (auth && u == null) throw HttpError(401, "Unauthorized: please login again")
            h(c, u)
        }
    }

    private fun seed() {
        val n = LocalTime.now().let { it.hour * 60 + it.minute }
        fun hm(min: Int) = min.coerceIn(0, 1439).let { "%02d:%02d".format(it / 60, it % 60) }
        markets += StubMarket(MARKET_OPEN_1, "Kalyan Morning", hm(n + 60), hm(n + 180), "Open", false, hot = true)
        markets += StubMarket(MARKET_OPEN_2, "Milan Day", hm(n + 120), hm(n + 300), "Open", false)
        markets += StubMarket(MARKET_CLOSED, "Rajdhani Night", hm(n - 300), hm(n - 120), "Closed", true)
        markets += StubMarket(MARKET_RUNNING, "Time Bazar", hm(n - 60), hm(n + 120), "Open", true)
        val all = SP + DP + TP
        val today = LocalDate.now()
        markets.forEach { m ->
            for (d in 1..42L) {
                val rnd = Random(m.id.hashCode() * 31 + d.toInt())
                val date = today.minusDays(d)
                results["${m.id}|$date"] = DayResult(m.id, date, all[rnd.nextInt(all.size)], all[rnd.nextInt(all.size)])
            }
        }
        results["$MARKET_CLOSED|$today"] = DayResult(MARKET_CLOSED, today, "137", "458")
        results["$MARKET_RUNNING|$today"] = DayResult(MARKET_RUNNING, today, "236")
        (10..21).forEach { h -> slots += Slot("64f0a1b2c3d4e5f6000000%02d".format(h), "%02d:00".format(h), h > 12) }
        listOf("10:00" to "128", "11:00" to "355", "12:00" to "460").forEach { (t, p) -> starlineResults["$today|$t"] = p }
        for (d in 1..62L) slots.forEach { s ->
            starlineResults["${today.minusDays(d)}|${s.time}"] = all[Random(s.time.hashCode() * 17 + d.toInt()).nextInt(all.size)]
        }
        addNotice("Welcome to Seltalio", "Add money instantly by UPI. Minimum deposit is ₹${depositMin.toInt()}.", "info")
        addNotice("Withdrawal timings", "Withdrawals are processed between $withdrawalOpenTime and $withdrawalCloseTime every day.", "warning")
        addNotice("Refer and earn", "Share the app with friends and earn bonus on their first deposit.", "promotion", "home")
        addUser("Demo User", DEMO_MOBILE, DEMO_PASSWORD, 5000.0, "demo@seltalio.test")
    }

    init {
        seed()

        // --- auth & profile ---
        on("POST", "userRegistration", auth = false) { c, _ ->
            val name = c.str("username")?.trim(); val mobile = c.str("mobile")?.trim(); val email = c.str("email")?.trim(); val pw = c.str("password")
            when {
                name.isNullOrBlank() -> no("Invalid username")
                mobile == null || !mobile.matches(Regex("^\\d{10}$")) -> no("Invalid mobile number")
                email == null || !email.matches(EMAIL) -> no("Invalid email address")
                pw == null || pw.length < 4 -> no("Password too short")
                users.any { it.mobile == mobile } -> no("Mobile number already registered")
                else -> {
                    val u = userById(addUser(name, mobile, pw, 0.0, email))!!
                    u.lastLoginAt = stamp()
                    authJson(u, tokenFor(mobile), "Registration successful")
                }
            }
        }
        on("POST", "userLogin", auth = false) { c, _ ->
            val name = c.str("username")?.trim(); val pw = c.str("password")
            val u = users.find { it.mobile == name } ?: users.find { it.email.equals(name, true) || it.name.equals(name, true) }
            when {
                name == null || pw == null -> no("Username and password are required")
                u == null -> no("User not found")
                u.password != pw -> no("Invalid password")
                else -> { u.lastLoginAt = stamp(); authJson(u, tokenFor(u.mobile), "Login successful") }
            }
        }
        on("POST", "logout") { c, _ -> c.token?.let { tokens.remove(it) }; ok(mapOf("message" to "Logged out successfully"), "Logged out successfully") }
        on("POST", "forgotPassword", auth = false) { c, _ ->
            val u = users.find { it.mobile == c.str("memberMobile")?.trim() } ?: return@on no("User not found")
            note(u, "Password reset requested", "A password reset was requested for your account.", "security")
            val msg = "Password reset instructions sent to your registered mobile"
            ok(mapOf("success" to true, "message" to msg), msg)
        }
        on("POST", "changePassword") { c, u ->
            val cur = c.str("currentPassword"); val new = c.str("newPassword"); val conf = c.str("confirmPassword")
            when {
                cur != u!!.password -> no("Current password is incorrect")
                new == null || new.length < 4 -> no("Password too short")
                new != conf -> no("New password and confirm password do not match")
                new == cur -> no("New password must be different from the current password")
                else -> { u.password = new; ok(mapOf("message" to "Password changed successfully"), "Password changed successfully") }
            }
        }
        on("GET", "profile") { _, u -> ok(userJson(u!!)) }
        on("GET", "profileDetails") { _, u -> ok(detailJson(u!!)) }
        on("POST", "updateProfile") { c, u ->
            val name = c.str("memberName")?.trim(); val email = c.str("memberEmail")?.trim()
            when {
                name.isNullOrBlank() -> no("Name is required")
                email == null || !email.matches(EMAIL) -> no("Invalid email address")
                else -> {
                    u!!.name = name; u.email = email
                    c.str("pin")?.let { u.pin = it }; c.str("dateOfBirth")?.let { u.dateOfBirth = it }; c.str("gender")?.let { u.gender = it }
                    (c.body["address"] as? Map<*, *>)?.let { u.address = it }
                    ok(detailJson(u), "Profile updated successfully")
                }
            }
        }
        on("POST", "profile/picture") { _, u ->
            u!!.profilePicture = "${baseUrl}uploads/${u.id}-${oid().takeLast(6)}.jpg"
            ok(mapOf("imageUrl" to u.profilePicture, "message" to "Profile picture updated"), "Profile picture updated")
        }
        on("GET", "wallet/balance") { _, u -> ok(u!!.balance) }
        on("POST", "updatePushToken", auth = false) { c, u ->
            if (c.token != null && u == null) throw HttpError(401, "Unauthorized: please login again")
            val t = c.str("pushToken") ?: return@on no("Push token is required")
            val list = u?.pushTokens ?: anonymousPushTokens
            list.removeAll { it.token == t }
            val p = PushToken(oid(), t, c.str("deviceType") ?: "android", c.str("deviceName"), u?.id).also { list += it }
            ok(mapOf("success" to true, "message" to "Push token updated successfully", "_id" to p.id, "pushToken" to t,
                "deviceType" to p.deviceType, "deviceName" to p.deviceName), "Push token updated successfully")
        }
        on("DELETE", "removePushToken") { c, u ->
            val removed = u!!.pushTokens.removeAll { it.token == c.str("pushToken") }
            val msg = if (removed) "Push token removed successfully" else "Push token not found"
            ok(mapOf("success" to removed, "message" to msg), msg)
        }

        // --- notifications ---
        on("GET", "notifications") { c, u ->
            val list = u!!.notifications.reversed(); val (items, page, pages) = paged(list, c, 20)
            ok(mapOf("notifications" to items.map(::noteJson), "page" to page, "totalPages" to pages, "total" to list.size, "unreadCount" to list.count { !it.isRead }))
        }
        on("PUT", "notifications/read-all") { _, u ->
            u!!.notifications.filter { !it.isRead }.forEach { it.isRead = true; it.readAt = stamp() }
            mapOf("success" to true, "message" to "All notifications marked as read")
        }
        on("GET", "notifications/{id}") { c, u ->
            ok(noteJson(u!!.notifications.find { it.id == c.params[0] } ?: throw HttpError(404, "Notification not found")))
        }
        on("PUT", "notifications/{id}/read") { c, u ->
            val n = u!!.notifications.find { it.id == c.params[0] } ?: throw HttpError(404, "Notification not found")
            if (!n.isRead) { n.isRead = true; n.readAt = stamp() }
            mapOf("success" to true, "message" to "Notification marked as read")
        }
        on("DELETE", "notifications/{id}") { c, u ->
            if (!u!!.notifications.removeAll { it.id == c.params[0] }) throw HttpError(404, "Notification not found")
            mapOf("success" to true, "message" to "Notification deleted")
        }

        // --- markets, results, contact, notices, maintenance ---
        on("GET", "maintenance/status", auth = false) { _, _ -> ok(maintenance.toMap()) }
        on("GET", "markets", auth = false) { _, _ -> ok(markets.map(::marketJson)) }
        on("GET", "contact-settings", auth = false) { _, _ -> ok(contact.toMap()) }
        on("GET", "markets/{id}/live-results", auth = false) { c, _ ->
            val m = markets.find { it.id == c.params[0] } ?: throw HttpError(404, "Market not found")
            ok(listOfNotNull(results["${m.id}|${LocalDate.now()}"]?.takeIf { it.openPana != null }?.let(::liveJson)))
        }
        on("GET", "markets/{id}/chart", auth = false) { c, _ ->
            val m = markets.find { it.id == c.params[0] } ?: throw HttpError(404, "Market not found")
            val end = parseDate(c.query["endDate"]) ?: LocalDate.now()
            val start = parseDate(c.query["startDate"]) ?: end.minusDays(27)
            val rs = complete(m.id).filter { !it.date.isBefore(start) && !it.date.isAfter(end) }
            if (rs.isEmpty()) return@on no("No results found for the selected dates")
            val weeks = rs.groupBy { it.date.with(DayOfWeek.MONDAY) }.entries.sortedBy { it.key }
            ok(mapOf("marketId" to m.id, "marketName" to m.name, "dateRange" to mapOf("start" to start.toString(), "end" to end.toString()),
                "totalResults" to rs.size, "results" to rs.map(::chartJson),
                "weeklyData" to weeks.mapIndexed { i, (w, l) -> mapOf("weekNumber" to i + 1, "weekStart" to w.toString(), "weekEnd" to w.plusDays(6).toString(), "results" to l.map(::chartJson)) }))
        }
        on("GET", "results", auth = false) { c, _ ->
            val latest = markets.mapNotNull { m -> results.values.filter { it.marketId == m.id && it.openPana != null }.maxByOrNull { it.date } }
            ok(paged(latest, c, 20).first.map(::resultJson))
        }
        on("GET", "results/{id}", auth = false) { c, _ ->
            ok(paged(results.values.filter { it.marketId == c.params[0] && it.openPana != null }.sortedByDescending { it.date }, c, 20).first.map(::resultJson))
        }
        for (p in listOf("results/{id}/today", "results/{id}/live")) on("GET", p, auth = false) { c, _ ->
            ok(results["${c.params[0]}|${LocalDate.now()}"]?.takeIf { it.openPana != null }?.let(::resultJson))
        }
        on("GET", "results/{id}/chart", auth = false) { c, _ ->
            val m = markets.find { it.id == c.params[0] } ?: throw HttpError(404, "Market not found")
            val from = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(c.int("weeks", 4).toLong() - 1)
            val weeks = complete(m.id).filter { !it.date.isBefore(from) }.groupBy { it.date.with(DayOfWeek.MONDAY) }.entries.sortedBy { it.key }
            ok(mapOf("marketId" to m.id, "marketName" to m.name, "weeks" to weeks.mapIndexed { i, (_, l) ->
                mapOf("weekNumber" to i + 1, "days" to l.map { r -> mapOf("date" to r.date.toString(), "day" to r.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "openResult" to r.openPana, "closeResult" to r.closePana, "jodiResult" to "${ank(r.openPana!!)}${ank(r.closePana!!)}") })
            }))
        }
        on("GET", "notices", auth = false) { c, _ ->
            val type = c.query["type"].orEmpty()
            val active = notices.filter { it["isActive"] == true }
            val hit = active.filter { (it["type"] as String).equals(type, true) || (it["displayLocation"] as String).equals(type, true) }
            val list = if (hit.isEmpty() && (type.isEmpty() || type.equals("all", true) || active.none { it["type"] == type || it["displayLocation"] == type })) active else hit
            mapOf("success" to true, "data" to mapOf("notices" to list, "count" to list.size, "filters" to mapOf("type" to type.ifEmpty { "all" }, "location" to "all")))
        }
        on("GET", "gameTypes", auth = false) { _, _ -> ok(rates.keys.map { it.uppercase().replace(" ", "_") }) }
        on("GET", "gameRate", auth = false) { _, _ -> ok(rates.map { (g, r) -> mapOf("gameId" to g.lowercase().replace(" ", "_"), "gameName" to g, "rate" to r) }) }
        for (p in listOf("starlineMarkets/list", "starlineMarkets/details")) on("GET", p, auth = false) { _, _ ->
            ok(slots.map { mapOf("id" to it.id, "name" to "Starline ${it.label}", "time" to it.time, "status" to if (it.isOpen) "Open" else "Closed") })
        }

        // --- betting ---
        fun session(c: Call) = if (c.str("session").equals("close", true)) "Close" else "Open"
        on("POST", "betting/place") { c, u ->
            val m = markets.find { it.id == c.str("marketId") }; val g = game(c.str("gameType"))
            val n = c.str("betNumber")?.trim().orEmpty(); val a = c.num("betAmount") ?: 0.0; val s = session(c)
            betError(u!!, m, g, n, a, s)?.let { return@on no(it) }
            val b = placeBet(u, m!!, g!!, n, a, s)
            ok(mapOf("message" to "Bet placed successfully", "betId" to b.id, "transactionId" to b.transactionId), "Bet placed successfully")
        }
        on("POST", "betting/validate") { c, u ->
            val e = betError(u!!, markets.find { it.id == c.str("marketId") }, game(c.str("gameType")), c.str("betNumber")?.trim().orEmpty(), c.num("betAmount") ?: 0.0, session(c))
            ok(mapOf("isValid" to (e == null), "message" to (e ?: "Bet is valid")))
        }
        on("POST", "betting/sangam") { c, u ->
            val m = markets.find { it.id == c.str("marketId") }; val g = game(c.str("gameId"))?.takeIf { it in setOf("Half Sangam", "Full Sangam") }
            val n = "${c.str("openPana")?.trim().orEmpty()}-${c.str("closePana")?.trim().orEmpty()}"; val a = c.num("amount") ?: 0.0; val s = session(c)
            betError(u!!, m, g, n, a, s)?.let { return@on no(it) }
            val b = placeBet(u, m!!, g!!, n, a, s)
            ok(mapOf("message" to "Sangam bet placed successfully", "betId" to b.id, "transactionId" to b.transactionId), "Sangam bet placed successfully")
        }
        on("POST", "betting/starline") { c, u ->
            val slot = slots.find { it.id == c.str("marketId") || it.time == c.str("marketId") }
            @Suppress("UNCHECKED_CAST")
            val r = starlineBets(u!!, slot, listOf(c.str("number").orEmpty() to (c.num("amount") ?: 0.0).toInt())) as Map<String, Any?>
            if (r["success"] != true) return@on no(r["message"] as String)
            val bet = ((r["data"] as Map<*, *>)["bets"] as List<*>).first() as Map<*, *>
            ok(mapOf("message" to "Starline bet placed successfully", "betId" to bet["_id"], "transactionId" to bet["transactionId"]), "Starline bet placed successfully")
        }
        on("POST", "betting/cancel") { c, u ->
            val b = u!!.bets.find { it.id == c.str("betId") } ?: return@on no("Bet not found")
            if (b.status != "Pending") return@on no("Only pending bets can be cancelled")
            u.bets.remove(b)
            move(u, "Refund", b.amount, "Refund for cancelled bet on ${b.market.name} (${b.betNumber})", market = b.market.name, game = b.gameType)
            ok(mapOf("message" to "Bet cancelled successfully", "betId" to b.id), "Bet cancelled successfully")
        }
        on("GET", "betting/history") { c, u ->
            val gf = c.str("gameType", "gameId")
            val list = u!!.bets.filter { b ->
                (gf == null || game(gf)?.let { it == b.gameType } ?: (norm(gf) == norm(b.gameType))) &&
                    (c.str("marketId") == null || b.market.id == c.str("marketId"))
            }.reversed()
            val (items, page, pages) = paged(list, c, 50)
            ok(mapOf("bets" to items.map { betJson(it) }, "totalPages" to pages, "currentPage" to page.toString(), "total" to list.size))
        }
        on("GET", "winningHistory") { c, u ->
            val mf = c.str("marketId"); val gf = c.str("gameType")
            val wins = (u!!.bets.filter { it.status == "Won" }.map { it.createdAt to betJson(it, true) } +
                u.starlineBets.filter { it.status == "Won" }.map { it.createdAt to starWinJson(it) })
                .sortedByDescending { it.first }.map { it.second }
                .filter { w -> (mf == null || (w["marketId"] as Map<*, *>)["_id"] == mf) && (gf == null || norm(w["gameType"] as String) == norm(gf) || game(gf) == w["gameType"]) }
            val (items, page, pages) = paged(wins, c, 10)
            val won = wins.sumOf { it["winAmount"] as Double }; val staked = wins.sumOf { it["betAmount"] as Double }
            ok(mapOf("winnings" to items, "summary" to mapOf("totalWinnings" to won, "totalWinningBets" to wins.size, "totalBetAmount" to staked, "netProfit" to won - staked),
                "pagination" to mapOf("total" to wins.size, "totalPages" to pages, "currentPage" to page, "limit" to c.int("limit", 10)),
                "filters" to mapOf("marketId" to mf, "gameType" to gf)))
        }
        on("POST", "generatePana", auth = false) { c, _ ->
            val g = game(c.str("gameType")); val input = c.str("input").orEmpty()
            val d = input.filter { it.isDigit() }.toSet()
            val combos = when (g) {
                "SP Motor" -> if (d.size < 3) return@on no("Enter at least 3 different digits") else SP.filter { p -> p.all { it in d } }
                "DP Motor" -> if (d.size < 2) return@on no("Enter at least 2 different digits") else DP.filter { p -> p.all { it in d } }
                "SP Common" -> SP.filter { p -> d.isNotEmpty() && d.all { it in p } }
                "DP Common" -> DP.filter { p -> d.isNotEmpty() && d.all { it in p } }
                "TP Common" -> TP.filter { p -> p[0] in d }
                "Jodi Digit" -> (0..99).map { "%02d".format(it) }.filter { j -> j.any { it in d } }
                else -> return@on no("Invalid game type for pana generation")
            }
            if (combos.isEmpty()) return@on no("No combinations found for $input")
            ok(mapOf("gameType" to g, "input" to input, "inputDigits" to d.sorted().joinToString(""), "combinations" to combos, "count" to combos.size))
        }

        // --- starline ---
        on("GET", "starline/time-slots", auth = false) { _, _ ->
            val today = LocalDate.now()
            mapOf("success" to true, "data" to mapOf("isActive" to starlineActive,
                "timeSlots" to slots.map { s ->
                    mapOf("time" to s.time, "label" to s.label, "isOpen" to s.isOpen, "result" to starlineResults["$today|${s.time}"]?.let { p ->
                        mapOf("pana" to p, "ank" to ank(p).toString(), "panaType" to panaType(p), "displayResult" to "$p-${ank(p)}") })
                },
                "rates" to mapOf("singlePana" to starlineRates["Single Pana"], "doublePana" to starlineRates["Double Pana"], "triplePana" to starlineRates["Triple Pana"]),
                "limits" to mapOf("minBet" to starlineMin, "maxBet" to starlineMax)))
        }
        on("GET", "starline/game-rates", auth = false) { _, _ ->
            mapOf("success" to true, "data" to mapOf("gameRates" to starlineRates.map { (g, r) -> mapOf("gameType" to g, "rate" to r) }, "isActive" to starlineActive))
        }
        on("POST", "starline/place-bet") { c, u ->
            val items = (c.body["bets"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
                (it["digit"] ?: it["pana"])?.toString()?.trim().orEmpty() to ((it["amount"] as? Number)?.toInt() ?: 0)
            }
            starlineBets(u!!, slots.find { it.time == c.str("timeSlot") || it.label == c.str("timeSlot") || it.id == c.str("timeSlot") }, items)
        }
        on("GET", "starline/betting-history") { c, u ->
            val st = c.str("status")
            val list = u!!.starlineBets.filter { st == null || it.status.equals(st, true) }.reversed()
            val (items, page, pages) = paged(list, c, 20)
            mapOf("success" to true, "data" to mapOf("bets" to items.map {
                mapOf("_id" to it.id, "memberId" to it.memberId, "timeSlot" to it.slot.time, "betNumber" to it.betNumber, "panaType" to it.panaType,
                    "betAmount" to it.amount, "gameRate" to it.rate.toDouble(), "status" to it.status, "winAmount" to it.winAmount, "betDate" to it.betDate, "createdAt" to it.createdAt)
            }, "totalPages" to pages, "currentPage" to page, "total" to list.size))
        }
        on("GET", "starline/winning-stats") { _, u ->
            val b = u!!.starlineBets; val wins = b.count { it.status == "Won" }; val settled = b.count { it.status != "Pending" }
            val staked = b.sumOf { it.amount }.toDouble(); val won = b.sumOf { it.winAmount ?: 0 }.toDouble()
            mapOf("success" to true, "data" to mapOf("totalBets" to b.size, "totalWins" to wins, "totalLosses" to b.count { it.status == "Lost" },
                "pendingBets" to b.size - settled, "totalBetAmount" to staked, "totalWinAmount" to won, "netProfit" to won - staked,
                "winRate" to if (settled == 0) 0.0 else wins * 100.0 / settled))
        }
        on("GET", "starline/results-chart", auth = false) { c, _ ->
            val now = LocalDate.now(); val month = c.int("month", now.monthValue); val year = c.int("year", now.year)
            val days = runCatching { (1..LocalDate.of(year, month, 1).lengthOfMonth()).map { LocalDate.of(year, month, it) } }.getOrDefault(emptyList())
            mapOf("success" to true, "data" to mapOf("month" to month, "year" to year, "results" to days.mapNotNull { d ->
                slots.mapNotNull { s -> starlineResults["$d|${s.time}"]?.let { p -> mapOf("time" to s.time, "pana" to p, "ank" to ank(p).toString(), "panaType" to panaType(p)) } }
                    .takeIf { it.isNotEmpty() }?.let { mapOf("date" to d.toString(), "slots" to it) }
            }))
        }

        // --- wallet ---
        on("GET", "transectionHistory") { c, u ->
            val type = c.str("type")
            val list = u!!.transactions.filter { t -> type == null || t.type.equals(type, true) || (type.equals("credit", true) && t.type in CREDITS) || (type.equals("debit", true) && t.type !in CREDITS) }.reversed()
            val (items, page, pages) = paged(list, c, 10000)
            ok(mapOf("transactions" to items.map(::txJson), "page" to page, "totalPages" to pages, "total" to list.size))
        }
        on("GET", "wallet/transactions/{id}") { c, u -> ok(txJson(u!!.transactions.find { it.id == c.params[0] } ?: throw HttpError(404, "Transaction not found"))) }
        on("POST", "addMoney") { c, u ->
            val a = c.num("amount") ?: 0.0; val ref = c.str("transactionId", "upiRefId")
            when {
                a <= 0 -> no("Invalid amount")
                a < depositMin -> no("Minimum deposit amount is ₹${depositMin.toInt()}")
                a > depositMax -> no("Maximum deposit amount is ₹${depositMax.toInt()}")
                ref == null -> no("Transaction ID is required")
                users.any { x -> x.transactions.any { it.referenceId == ref } } -> no("Transaction already processed")
                else -> {
                    val method = c.str("paymentMethod") ?: "UPI"
                    move(u!!, "Deposit", a, "Added money via $method", ref = ref, method = method)
                    note(u, "Deposit successful", "₹${a.toInt()} has been added to your wallet.", "wallet")
                    ok(mapOf("transactionId" to ref, "amount" to a, "newBalance" to u.balance, "provider" to method), "Money added successfully")
                }
            }
        }
        on("POST", "wallet/verifyPayment") { c, u ->
            val id = c.str("transactionId")
            if (u!!.transactions.any { it.referenceId == id || it.id == id }) ok("Payment verified", "Payment verified") else no("Transaction not found")
        }
        on("GET", "getPaymentMethods") { _, u -> ok(u!!.payment.toMap()) }
        on("PUT", "updatePaymentMethods") { c, u ->
            val keys = listOf("phonepe", "gpay", "paytm")
            keys.firstOrNull { k -> c.str(k)?.let { !it.matches(UPI) && !it.matches(Regex("^\\d{10}$")) } == true }?.let { return@on no("Invalid UPI ID for $it") }
            keys.forEach { k -> if (c.body.containsKey(k)) u!!.payment[k] = c.str(k) }
            u!!.payment["lastUpdated"] = stamp()
            val pm = u.payment.toMap()
            ok(pm + mapOf("message" to "Payment methods updated successfully", "data" to pm), "Payment methods updated successfully")
        }
        on("GET", "upi-merchants", auth = false) { _, _ -> mapOf("success" to true, "data" to mapOf("merchants" to merchants.toList())) }
        on("GET", "financialLimits", auth = false) { _, _ ->
            mapOf("success" to true, "data" to mapOf("deposit" to mapOf("min" to depositMin, "max" to depositMax), "withdrawal" to mapOf("min" to withdrawMin, "max" to withdrawMax)))
        }
        on("GET", "withdrawalAvailability", auth = false) { _, _ ->
            mapOf("success" to true, "data" to mapOf("is_available" to withdrawalOpen(), "withdrawal_open_time" to withdrawalOpenTime,
                "withdrawal_close_time" to withdrawalCloseTime, "current_time" to LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")),
                "min_withdrawal" to withdrawMin.toInt(), "max_withdrawal" to withdrawMax.toInt()))
        }
        on("POST", "withdrawalrequest") { c, u ->
            val a = c.num("amount") ?: 0.0; val method = c.str("withdrawalMethod") ?: "upi"
            u!!
            val bank = (c.body["accountDetails"] as? Map<*, *>) ?: u.bank ?: u.accounts.firstOrNull { it["isPrimary"] == true }
            when {
                !withdrawalOpen() -> no("Withdrawals are closed now (open $withdrawalOpenTime - $withdrawalCloseTime)")
                a <= 0 -> no("Invalid amount")
                a < withdrawMin -> no("Minimum withdrawal amount is ₹${withdrawMin.toInt()}")
                a > withdrawMax -> no("Maximum withdrawal amount is ₹${withdrawMax.toInt()}")
                a > u!!.balance -> no("Insufficient balance")
                method.contains("bank", true) && bank == null -> no("Bank details are required for bank withdrawal")
                !method.contains("bank", true) && c.str("upiId") == null -> no("UPI ID is required")
                else -> {
                    val to = if (method.contains("bank", true)) "bank a/c ${bank!!["accountNumber"].toString().takeLast(4)}" else c.str("upiId")
                    val t = move(u, "Withdrawal", -a, "Withdrawal to $to", status = "Pending", ref = "WD${oid().takeLast(10)}", method = method)
                    note(u, "Withdrawal requested", "Your withdrawal of ₹${a.toInt()} is being processed.", "wallet")
                    ok(mapOf("transactionId" to t.referenceId, "amount" to a, "status" to "Pending", "message" to "Withdrawal request submitted"), "Withdrawal request submitted")
                }
            }
        }
        on("GET", "passbook") { c, u ->
            val list = u!!.transactions.reversed(); val (items, page, pages) = paged(list, c, 20)
            ok(mapOf("items" to items.map { t -> mapOf("id" to t.id, "type" to if (t.type in CREDITS) "credit" else "debit", "amount" to t.amount,
                "balance" to t.balanceAfter, "description" to t.description, "status" to t.status, "createdAt" to t.createdAt,
                "marketName" to t.marketName, "gameName" to t.gameName, "transactionId" to (t.referenceId ?: t.id)) },
                "pagination" to mapOf("total" to list.size, "page" to page, "limit" to c.int("limit", 20), "pages" to pages)))
        }
        on("GET", "passbook/summary") { _, u ->
            val t = u!!.transactions
            ok(mapOf("totalCredits" to t.filter { it.type in CREDITS }.sumOf { it.amount }, "totalDebits" to t.filter { it.type !in CREDITS }.sumOf { it.amount },
                "currentBalance" to u.balance, "totalBets" to t.count { it.type == "Bet" }, "totalWins" to t.count { it.type == "Win" },
                "totalDeposits" to t.filter { it.type == "Deposit" }.sumOf { it.amount }, "totalWithdrawals" to t.filter { it.type == "Withdrawal" }.sumOf { it.amount }))
        }

        // --- bank ---
        on("GET", "getBankDetails") { _, u -> u!!.bank?.let { ok(it) } ?: throw HttpError(404, "Bank details not found") }
        on("PUT", "updateBankDetails") { c, u ->
            bankError(c)?.let { return@on no(it) }
            val rec = mapOf("accountHolderName" to c.str("accountHolderName")!!.trim(), "accountNumber" to c.str("accountNumber")!!.trim(),
                "bankName" to c.str("bankName")!!.trim(), "ifscCode" to c.str("ifscCode")!!.trim().uppercase(), "upiId" to c.str("upiId"), "lastUpdated" to stamp())
            u!!.bank = rec
            ok(rec + mapOf("message" to "Bank details updated successfully", "data" to rec), "Bank details updated successfully")
        }
        on("GET", "bankDetails") { _, u -> ok(u!!.accounts.map { it.toMap() }) }
        on("POST", "bankDetails") { c, u ->
            bankError(c)?.let { return@on no(it) }
            val acc = mutableMapOf<String, Any?>("id" to oid(), "accountType" to (c.str("accountType") ?: "savings"), "isPrimary" to u!!.accounts.isEmpty())
            listOf("accountHolderName", "bankName", "accountNumber", "ifscCode").forEach { acc[it] = c.str(it)!!.trim() }
            u.accounts += acc
            ok(acc.toMap(), "Bank account added")
        }
        on("PUT", "bankDetails/{id}") { c, u ->
            val acc = u!!.accounts.find { it["id"] == c.params[0] } ?: return@on no("Bank account not found")
            listOf("accountHolderName", "bankName", "accountNumber", "ifscCode", "accountType").forEach { k -> c.str(k)?.let { acc[k] = it.trim() } }
            ok(acc.toMap(), "Bank account updated")
        }
        on("PUT", "bankDetails/{id}/setPrimary") { c, u ->
            val acc = u!!.accounts.find { it["id"] == c.params[0] } ?: return@on no("Bank account not found")
            u.accounts.forEach { it["isPrimary"] = it === acc }
            ok(acc.toMap(), "Primary account updated")
        }
        on("DELETE", "bankDetails/{id}") { c, u ->
            val acc = u!!.accounts.find { it["id"] == c.params[0] } ?: return@on no("Bank account not found")
            u.accounts.remove(acc)
            if (acc["isPrimary"] == true) u.accounts.firstOrNull()?.set("isPrimary", true)
            ok(mapOf("success" to true, "message" to "Bank account deleted"), "Bank account deleted")
        }
    }

    companion object {
        const val DEMO_MOBILE = "9876543210"
        const val DEMO_PASSWORD = "demo1234"
        /** Kalyan Morning: Open, open time about 1 h ahead. */
        const val MARKET_OPEN_1 = "64f0a1b2c3d4e5f601234501"
        /** Milan Day: Open, open time about 2 h ahead. */
        const val MARKET_OPEN_2 = "64f0a1b2c3d4e5f601234502"
        /** Rajdhani Night: Closed, today's result 137-17-458. */
        const val MARKET_CLOSED = "64f0a1b2c3d4e5f601234503"
        /** Time Bazar: open time passed (open result 236-1 declared), close about 2 h ahead; close session only. */
        const val MARKET_RUNNING = "64f0a1b2c3d4e5f601234504"
        const val WHATSAPP = "+919812345678"
        const val SUPPORT_NUMBER = "+919812300000"
        const val SUPPORT_EMAIL = "support@seltalio.test"
        const val TELEGRAM = "https://t.me/seltalio_official"

        val SP = (1..10).flatMap { a -> (a + 1..10).flatMap { b -> (b + 1..10).map { c -> "${a % 10}${b % 10}${c % 10}" } } }
        val DP = (1..10).flatMap { a -> (a + 1..10).flatMap { b -> listOf("${a % 10}${a % 10}${b % 10}", "${a % 10}${b % 10}${b % 10}") } }
        val TP = (1..10).map { "${it % 10}".repeat(3) }
        private val CREDITS = setOf("Deposit", "Win", "Refund")
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val UPI = Regex("^[\\w.\\-]{2,}@[A-Za-z][\\w.]*$")

        fun ank(pana: String): Int = pana.sumOf { it - '0' } % 10
        fun panaType(p: String): String? = when (p) { in SP -> "Single Pana"; in DP -> "Double Pana"; in TP -> "Triple Pana"; else -> null }
        private fun norm(s: String) = s.lowercase().filter { it.isLetterOrDigit() }
    }
}
