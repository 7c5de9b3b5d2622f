/*
 * Stores the signed-in user's auth token, identity fields, wallet balance, settings, push token,
 * first-run flag, profile picture URI and a JSON-encoded profile in one Preferences DataStore,
 * each under its own key from the companion object. Writes go through dataStore.edit, which
 * applies all changes in its block as one transaction. One-shot reads take the first snapshot of
 * dataStore.data, and the Flow getters map every later snapshot to a single key's value. Each
 * getter returns null when its key was never written or has been removed. The clear methods each
 * remove only their own keys, so language, balance, profile and the other settings survive a token
 * or user-info clear.
 */
package com.seltalio.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.seltalio.data.model.UserProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class TokenManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * ignoreUnknownKeys lets getUserProfile decode stored JSON that carries fields UserProfile
     * does not declare, instead of throwing and falling back to null.
     */
    private val json = Json { ignoreUnknownKeys = true }
    // Save token
    suspend fun saveToken(token: String) {
        dataStore.edit { preferences ->
            preferences[TOKEN_KEY] = token
        }
    }
    
    // Get token
    suspend fun getToken(): String? {
        // first() suspends until DataStore delivers its current snapshot and then stops
        // collecting, so this is a single read rather than a stream of updates; the other one-shot
        // getters work the same way.
        val preferences = dataStore.data.first()
        return preferences[TOKEN_KEY]
    }
    
    /**
     * Clear token
     */
    suspend fun clearToken() {
        // Only the auth token is removed here; user info, the profile JSON and the push token stay
        // stored.
        dataStore.edit { preferences ->
            preferences.remove(TOKEN_KEY)
        }
    }
    
    /**
     * Save user info
     */
    suspend fun saveUserInfo(userId: String, name: String, mobile: String, email: String? = null) {
        dataStore.edit { preferences ->
            preferences[USER_ID_KEY] = userId
            preferences[USER_NAME_KEY] = name
            preferences[USER_MOBILE_KEY] = mobile
            // A null email skips the write, so any email saved earlier stays in place rather than
            // being cleared.
            email?.let { preferences[USER_EMAIL_KEY] = it }
        }
    }
    
    // Get user ID
    suspend fun getUserId(): String? {
        val preferences = dataStore.data.first()
        return preferences[USER_ID_KEY]
    }
    
    // Get user name
    suspend fun getUserName(): String? {
        val preferences = dataStore.data.first()
        return preferences[USER_NAME_KEY]
    }
    
    // Get user mobile
    suspend fun getUserMobile(): String? {
        val preferences = dataStore.data.first()
        return preferences[USER_MOBILE_KEY]
    }
    
    // Get user email
    suspend fun getUserEmail(): String? {
        val preferences = dataStore.data.first()
        return preferences[USER_EMAIL_KEY]
    }
    
    // Clear user info
    suspend fun clearUserInfo() {
        // All four identity keys go in one edit, so readers never see a half-cleared set;
        // USER_PROFILE_KEY is not touched and still holds the last saved profile.
        dataStore.edit { preferences ->
            preferences.remove(USER_ID_KEY)
            preferences.remove(USER_NAME_KEY)
            preferences.remove(USER_MOBILE_KEY)
            preferences.remove(USER_EMAIL_KEY)
        }
    }
    
    // Save wallet balance
    suspend fun saveWalletBalance(balance: Double) {
        dataStore.edit { preferences ->
            preferences[WALLET_BALANCE_KEY] = balance
        }
    }
    
    // Get wallet balance
    suspend fun getWalletBalance(): Double? {
        val preferences = dataStore.data.first()
        return preferences[WALLET_BALANCE_KEY]
    }
    
    // Save language
    suspend fun saveLanguage(language: String) {
        dataStore.edit { preferences ->
            preferences[LANGUAGE_KEY] = language
        }
    }
    
    // Get language
    suspend fun getLanguage(): String? {
        val preferences = dataStore.data.first()
        return preferences[LANGUAGE_KEY]
    }
    
    // Save notification preference
    suspend fun saveNotificationPreference(enabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[NOTIFICATIONS_KEY] = enabled
        }
    }
    
    // Get notification preference
    suspend fun getNotificationPreference(): Boolean? {
        val preferences = dataStore.data.first()
        return preferences[NOTIFICATIONS_KEY]
    }
    
    /**
     * Save complete user profile as JSON
     */
    suspend fun saveUserProfile(profile: UserProfile) {
        // The profile is stored as one JSON string, separate from the individual fields
        // saveUserInfo writes, so the two are not kept in sync by this class.
        dataStore.edit { preferences ->
            preferences[USER_PROFILE_KEY] = json.encodeToString(profile)
        }
    }
    
    /**
     * Get complete user profile
     */
    suspend fun getUserProfile(): UserProfile? {
        // The try covers both the DataStore read and the decode, so malformed JSON yields null
        // just like a missing profile.
        return try {
            val preferences = dataStore.data.first()
            val profileJson = preferences[USER_PROFILE_KEY]
            
            // A null string means no profile was ever saved, so decoding is skipped.
            if (profileJson != null) {
                json.decodeFromString<UserProfile>(profileJson)
            } else {
                null
            }
        } catch (e: Exception) {
            // On any read or parse failure, return null
            null
        }
    }
    
    /**
     * Get token as Flow (reactive)
     */
    fun getTokenFlow(): Flow<String?> {
        // map emits on every DataStore change, including edits to other keys, so collectors can
        // receive the same token value several times in a row; the other Flow getters behave
        // alike.
        return dataStore.data.map { preferences ->
            preferences[TOKEN_KEY]
        }
    }
    
    /**
     * Without this JvmName the property's getter and getWalletBalanceFlow() would both map to the
     * JVM method getWalletBalanceFlow() and clash.
     */
    @get:JvmName("walletBalanceFlowProperty")
    val walletBalanceFlow: Flow<Double?> get() = getWalletBalanceFlow()

    /**
     * Get wallet balance as Flow
     */
    fun getWalletBalanceFlow(): Flow<Double?> {
        return dataStore.data.map { preferences ->
            preferences[WALLET_BALANCE_KEY]
        }
    }
    
    /**
     * Get language as Flow
     */
    fun getLanguageFlow(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[LANGUAGE_KEY]
        }
    }

    
    // Save push notification token
    suspend fun savePushToken(pushToken: String) {
        dataStore.edit { preferences ->
            preferences[PUSH_TOKEN_KEY] = pushToken
        }
    }
    
    // Get push notification token
    suspend fun getPushToken(): String? {
        val preferences = dataStore.data.first()
        return preferences[PUSH_TOKEN_KEY]
    }
    
    // Clear push notification token
    suspend fun clearPushToken() {
        dataStore.edit { preferences ->
            preferences.remove(PUSH_TOKEN_KEY)
        }
    }
    
    // Get push token as Flow (reactive)
    fun getPushTokenFlow(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[PUSH_TOKEN_KEY]
        }
    }
    
    /**
     * Check if this is the first time
     */
    suspend fun isFirstTime(): Boolean? {
        // setFirstTimeDone is the only writer here and only ever stores false, so a fresh install
        // reads null, never true, and callers have to treat null as a first run.
        val preferences = dataStore.data.first()
        return preferences[IS_FIRST_TIME_KEY]
    }
    
    /**
     * Mark first time as done
     */
    suspend fun setFirstTimeDone() {
        dataStore.edit { preferences ->
            preferences[IS_FIRST_TIME_KEY] = false
        }
    }
    
    /**
     * Save profile picture URI
     */
    suspend fun saveProfilePicture(uri: String) {
        dataStore.edit { preferences ->
            preferences[PROFILE_PICTURE_KEY] = uri
        }
    }
    
    /**
     * Get profile picture URI
     */
    suspend fun getProfilePicture(): String? {
        val preferences = dataStore.data.first()
        return preferences[PROFILE_PICTURE_KEY]
    }
    
    /**
     * Get profile picture URI as Flow
     */
    fun getProfilePictureFlow(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[PROFILE_PICTURE_KEY]
        }
    }
    
    /**
     * These strings are the names the values are stored under; renaming one makes existing saved
     * data unreachable, and every name here must stay distinct.
     */
    companion object {
        internal val TOKEN_KEY = stringPreferencesKey("auth_token")
        internal val USER_ID_KEY = stringPreferencesKey("user_id")
        internal val USER_NAME_KEY = stringPreferencesKey("user_name")
        internal val USER_MOBILE_KEY = stringPreferencesKey("user_mobile")
        internal val USER_EMAIL_KEY = stringPreferencesKey("user_email")
        internal val WALLET_BALANCE_KEY = doublePreferencesKey("wallet_balance")
        internal val LANGUAGE_KEY = stringPreferencesKey("language")
        internal val NOTIFICATIONS_KEY = booleanPreferencesKey("notifications_enabled")
        internal val USER_PROFILE_KEY = stringPreferencesKey("user_profile")
        internal val PUSH_TOKEN_KEY = stringPreferencesKey("push_token")
        internal val IS_FIRST_TIME_KEY = booleanPreferencesKey("is_first_time")
        internal val PROFILE_PICTURE_KEY = stringPreferencesKey("profile_picture")
    }
}
