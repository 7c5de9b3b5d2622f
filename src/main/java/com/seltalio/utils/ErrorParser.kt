/*
 * Turns raw error text from deposits, withdrawals, wallet actions, bets, bank-detail loads and
 * other calls into short messages for the user. Every function follows the same path: a null input
 * returns that function's default message, the text is lowercased, and a when block tests
 * substrings in order. The first matching branch wins, so a later, more specific check never runs
 * for text that an earlier branch already matched. Unmatched text falls through to the same
 * default as null, and nothing is stored between calls.
 */
package com.seltalio.utils

object ErrorParser {
    
    fun parseDepositError(error: String?): String {
        if (error == null) return "Payment failed. Please try again."
        
        // Kotlin's lowercase() is locale-invariant, so matching is not affected by the default
        // locale that LocaleManager changes; every pattern below is written in lowercase for this
        // reason.
        val lowerError = error.lowercase()
        
        return when {
            // Payment gateway errors
            lowerError.contains("payment failed") || lowerError.contains("transaction failed") -> 
                "Payment failed. Please try again."
            // Reached only when neither failure phrase matched, so "transaction failed, user
            // cancelled" stops at the branch above; both spellings of cancelled are accepted.
            lowerError.contains("cancelled") || lowerError.contains("canceled") -> 
                "Payment was cancelled."
            lowerError.contains("declined") -> 
                "Payment was declined. Please try another method."
            // Both words must appear, so "upi app not found" matches here, while text naming only
            // "upi" goes on to later branches or the default.
            lowerError.contains("upi") && lowerError.contains("not found") -> 
                "No UPI app found. Please install Google Pay, PhonePe, or Paytm."
            lowerError.contains("upi") && lowerError.contains("invalid") -> 
                "Invalid UPI ID. Please check and try again."
            
            // Limit errors
            lowerError.contains("minimum") -> 
                "Amount is below minimum deposit limit."
            // Ordered after the minimum check, so "below minimum limit" reports the minimum; any
            // other text containing "limit", such as "limit reached", is reported as exceeding the
            // maximum.
            lowerError.contains("maximum") || lowerError.contains("limit") -> 
                "Amount exceeds maximum deposit limit."
            
            // Verification errors
            lowerError.contains("verification") || lowerError.contains("verify") -> 
                "Payment verification failed. Please contact support if amount was deducted."
            
            // Network errors
            lowerError.contains("network") || lowerError.contains("connection") -> 
                "Network error. Please check your connection."
            // Reached only when no network or connection word matched, so "connection timeout"
            // reports a network error.
            lowerError.contains("timeout") -> 
                "Request timed out. Please try again."
            // Matches "500" anywhere in the text, and any mention of "server".
            lowerError.contains("500") || lowerError.contains("server") -> 
                "Server error. Please try again later."
            
            // General errors
            lowerError.contains("load") && lowerError.contains("payment") -> 
                "Unable to load payment options. Please try again."
            // Needs both words and comes after the network and server branches, so "server error
            // during wallet update" reports a server error.
            lowerError.contains("wallet") && lowerError.contains("update") -> 
                "Payment received but wallet update failed. Please contact support."
            
            else -> "Payment failed. Please try again."
        }
    }
    
    /**
     * Balance problems are tested first, so "insufficient funds, limit exceeded" reports
     * insufficient balance rather than a limit.
     */
    fun parseWithdrawalError(error: String?): String {
        if (error == null) return "Withdrawal failed. Please try again."
        
        val lowerError = error.lowercase()
        
        return when {
            // Balance errors
            lowerError.contains("insufficient") || lowerError.contains("not enough") -> 
                "Insufficient balance for this withdrawal."
            
            // Withdrawal limits
            lowerError.contains("pending") || lowerError.contains("already requested") -> 
                "You have a pending withdrawal. Please wait for it to complete."
            // A generic "limit exceeded" is treated as the daily limit; "pending" is tested first,
            // so "pending request, daily limit" reports the pending withdrawal.
            lowerError.contains("daily limit") || lowerError.contains("limit exceeded") -> 
                "Daily withdrawal limit exceeded. Try again tomorrow."
            lowerError.contains("minimum") -> 
                "Amount is below minimum withdrawal limit."
            // Unlike the deposit parser, a bare "limit" is not matched here and falls through to
            // later branches.
            lowerError.contains("maximum") -> 
                "Amount exceeds maximum withdrawal limit."
            
            // Bank/UPI errors
            lowerError.contains("bank") && (lowerError.contains("invalid") || lowerError.contains("error")) -> 
                "Invalid bank details. Please verify and try again."
            // Text naming both "bank" and "error" is already caught by the bank branch, so "bank
            // error: invalid upi" reports invalid bank details.
            lowerError.contains("upi") && lowerError.contains("invalid") -> 
                "Invalid UPI ID. Please check and try again."
            // "account not found" lands here, but "error: bank account not found" has already
            // matched the bank branch above.
            lowerError.contains("account") && lowerError.contains("not found") -> 
                "Bank account not found. Please add your bank details."
            
            // Status errors
            lowerError.contains("kyc") || lowerError.contains("verification") -> 
                "Please complete KYC verification to withdraw."
            // Placed before the network branches, so "not available: connection reset" reports
            // withdrawal as unavailable.
            lowerError.contains("not available") || lowerError.contains("closed") -> 
                "Withdrawal is not available at this time."
            
            // Network errors
            lowerError.contains("network") || lowerError.contains("connection") -> 
                "Network error. Please check your connection."
            lowerError.contains("timeout") -> 
                "Request timed out. Please try again."
            lowerError.contains("500") || lowerError.contains("server") -> 
                "Server error. Please try again later."
            // Last specific check, so text that also mentions "server" or "500" reports a server
            // error instead of an expired session.
            lowerError.contains("unauthorized") || lowerError.contains("401") -> 
                "Session expired. Please login again."
            
            else -> "Withdrawal failed. Please try again."
        }
    }
    
    /**
     * Unlike the deposit and withdrawal parsers, this one matches only the phrases "server error"
     * and "internal error", so a bare "server" falls through to the default.
     */
    fun parseWalletError(error: String?): String {
        if (error == null) return "Something went wrong. Please try again."
        
        val lowerError = error.lowercase()
        
        return when {
            lowerError.contains("insufficient") || lowerError.contains("not enough") -> 
                "Insufficient balance. Please add money first."
            // Maximum is tested before minimum, so "outside minimum and maximum" reports the
            // limit-exceeded message.
            lowerError.contains("limit exceeded") || lowerError.contains("maximum") -> 
                "Transaction limit exceeded. Please try a smaller amount."
            lowerError.contains("minimum") -> 
                "Amount is below minimum limit."
            lowerError.contains("upi") && lowerError.contains("invalid") -> 
                "Invalid UPI ID. Please check and try again."
            // Tested before the availability branch, so "payment method unavailable" reports the
            // payment-method message rather than service unavailability.
            lowerError.contains("payment method") -> 
                "Payment method not available. Please try another option."
            // Adds "internet" to the network words that the deposit and withdrawal parsers use.
            lowerError.contains("network") || lowerError.contains("connection") || lowerError.contains("internet") -> 
                "Network error. Please check your internet connection."
            lowerError.contains("timeout") -> 
                "Request timed out. Please try again."
            lowerError.contains("500") || lowerError.contains("server error") || lowerError.contains("internal error") -> 
                "Server error. Please try again later."
            lowerError.contains("503") || lowerError.contains("unavailable") -> 
                "Service temporarily unavailable. Please try again later."
            lowerError.contains("unauthorized") || lowerError.contains("401") -> 
                "Session expired. Please login again."
            else -> "Something went wrong. Please try again."
        }
    }
    
    fun parseBettingError(error: String?): String {
        if (error == null) return "Failed to place bet. Please try again."
        
        val lowerError = error.lowercase()
        
        // The balance branch also matches the bare word "balance", so "invalid bet, balance
        // unchanged" reports insufficient funds before any validation branch runs.
        return when {
            // Balance errors
            lowerError.contains("insufficient") || lowerError.contains("balance") || lowerError.contains("not enough") -> 
                "Not enough balance. Please add money to continue."
            
            // Game/Market errors
            lowerError.contains("market closed") || lowerError.contains("market is closed") -> 
                "This market is now closed. Betting is not available."
            // Only these exact phrases match, so "market closed" is always reported by the market
            // branch above and never reaches this one.
            lowerError.contains("session closed") || lowerError.contains("session ended") -> 
                "This session has ended. Please try the other session."
            // Either time phrase means the betting window for the session has passed.
            lowerError.contains("open time") || lowerError.contains("close time") -> 
                "Betting time has passed for this session."
            
            // Bet validation errors
            lowerError.contains("bet limit") || lowerError.contains("maximum bet") -> 
                "Bet limit exceeded. Please try a smaller amount."
            // Maximum-bet phrases are tested first; this branch needs "minimum bet" as one phrase,
            // so "minimum amount for bet" falls through.
            lowerError.contains("minimum bet") -> 
                "Bet amount is below minimum limit."
            lowerError.contains("invalid number") || lowerError.contains("invalid bet") -> 
                "Invalid bet number. Please check your selection."
            lowerError.contains("invalid game") -> 
                "Invalid game type. Please try again."
            // Both wordings of a repeated bet give the same message.
            lowerError.contains("duplicate") || lowerError.contains("already placed") -> 
                "You've already placed this bet. Check your bet history."
            
            // Network/Server errors
            lowerError.contains("network") || lowerError.contains("connection") -> 
                "Network error. Please check your connection and try again."
            lowerError.contains("timeout") -> 
                "Request timed out. Please try again."
            lowerError.contains("500") || lowerError.contains("server") -> 
                "Server error. Please try again later."
            lowerError.contains("unauthorized") || lowerError.contains("401") -> 
                "Session expired. Please login again."
            
            else -> "Failed to place bet. Please try again."
        }
    }
    
    /**
     * Maps only transport and session errors; any other text, including validation messages,
     * returns the load-failure default.
     */
    fun parseBankDetailsError(error: String?): String {
        if (error == null) return "Failed to load bank details. Please try again."
        
        // Preserve the special NO_BANK_DETAILS_FOUND error
        if (error == "NO_BANK_DETAILS_FOUND") return error
        
        // The sentinel check above is exact and case-sensitive, so "no_bank_details_found" is not
        // preserved and ends at the default.
        val lowerError = error.lowercase()
        
        return when {
            lowerError.contains("network") || lowerError.contains("connection") -> 
                "Network error. Please check your connection."
            lowerError.contains("timeout") -> 
                "Request timed out. Please try again."
            lowerError.contains("500") || lowerError.contains("server") -> 
                "Server error. Please try again later."
            lowerError.contains("unauthorized") || lowerError.contains("401") -> 
                "Session expired. Please login again."
            else -> "Failed to load bank details. Please try again."
        }
    }
    
    /**
     * Also passes the NO_BANK_DETAILS_FOUND sentinel through unchanged, so the result can be
     * compared with that literal whether it came from this parser or from parseBankDetailsError.
     */
    fun parseGeneralError(error: String?): String {
        if (error == null) return "Something went wrong. Please try again."
        
        // Preserve special error codes
        if (error == "NO_BANK_DETAILS_FOUND") return error
        
        val lowerError = error.lowercase()
        
        return when {
            lowerError.contains("network") || lowerError.contains("connection") || lowerError.contains("internet") -> 
                "Network error. Please check your internet connection."
            lowerError.contains("timeout") -> 
                "Request timed out. Please try again."
            lowerError.contains("500") || lowerError.contains("server error") -> 
                "Server error. Please try again later."
            lowerError.contains("503") || lowerError.contains("unavailable") -> 
                "Service temporarily unavailable."
            lowerError.contains("unauthorized") || lowerError.contains("401") -> 
                "Session expired. Please login again."
            lowerError.contains("forbidden") || lowerError.contains("403") -> 
                "Access denied. Please contact support."
            // Last specific branch, so "connection not found" reports a network error; only "not
            // found" text that no earlier branch matched gets the resource message.
            lowerError.contains("not found") || lowerError.contains("404") -> 
                "Resource not found. Please try again."
            else -> "Something went wrong. Please try again."
        }
    }
}
