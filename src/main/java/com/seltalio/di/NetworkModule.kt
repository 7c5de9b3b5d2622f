/*
 * Hilt module that builds the networking stack. It creates one OkHttpClient that attaches the
 * stored bearer token, one Retrofit on top of it with a lenient kotlinx JSON converter, and one
 * singleton implementation of each API interface. Every request passes through the interceptor, so
 * each API is authenticated whenever a token is saved. The base URL is read once, when the
 * Retrofit singleton is built.
 */
package com.seltalio.di

import com.seltalio.data.local.TokenManager
import com.seltalio.data.remote.MaintenanceApi
import com.seltalio.data.remote.api.AuthApi
import com.seltalio.data.remote.api.BankApi
import com.seltalio.data.remote.api.BettingApi
import com.seltalio.data.remote.api.BettingHistoryApi
import com.seltalio.data.remote.api.MarketApi
import com.seltalio.data.remote.api.NoticeApi
import com.seltalio.data.remote.api.NotificationApi
import com.seltalio.data.remote.api.ProfileApi
import com.seltalio.data.remote.api.PushNotificationApi
import com.seltalio.data.remote.api.StarlineApi
import com.seltalio.data.remote.api.WalletApi
import com.seltalio.data.remote.api.WinningApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The back end's address is the system property "seltalio.baseUrl" (the tests and the run command
 * point it at the stand-in back end on this machine).
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The getter re-reads the property on every access; when the property is unset, the local
     * address on port 8080 is used.
     */
    val baseUrl: String get() = System.getProperty("seltalio.baseUrl") ?: "http://localhost:8080/api/"

    private val json = Json {
        // Keys the models do not declare are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        // A null or unknown enum value for a non-nullable field that has a default takes that
        // default.
        coerceInputValues = true
        // Null properties are not written when encoding, and missing nullable fields decode as
        // null.
        explicitNulls = false
    }

    /**
     * The interceptor blocks the OkHttp thread with runBlocking to read the token on every
     * request, so a changed token applies from the next call.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(tokenManager: TokenManager): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = runBlocking { tokenManager.getToken() }
            val request = chain.request().newBuilder()
            // A null or empty token sends no Authorization header, for example after logout clears
            // the token.
            if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .build()

    /**
     * Retrofit requires baseUrl to end with a slash, so that relative paths such as betting/place
     * are appended to it.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Each create call returns a Retrofit proxy; singleton scope shares one proxy per interface.
     */
    @Provides @Singleton fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides @Singleton fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)
    @Provides @Singleton fun provideMarketApi(retrofit: Retrofit): MarketApi = retrofit.create(MarketApi::class.java)
    @Provides @Singleton fun provideBettingApi(retrofit: Retrofit): BettingApi = retrofit.create(BettingApi::class.java)
    @Provides @Singleton fun provideBettingHistoryApi(retrofit: Retrofit): BettingHistoryApi = retrofit.create(BettingHistoryApi::class.java)
    @Provides @Singleton fun provideWalletApi(retrofit: Retrofit): WalletApi = retrofit.create(WalletApi::class.java)
    @Provides @Singleton fun provideBankApi(retrofit: Retrofit): BankApi = retrofit.create(BankApi::class.java)
    @Provides @Singleton fun provideWinningApi(retrofit: Retrofit): WinningApi = retrofit.create(WinningApi::class.java)
    @Provides @Singleton fun provideStarlineApi(retrofit: Retrofit): StarlineApi = retrofit.create(StarlineApi::class.java)
    @Provides @Singleton fun provideNoticeApi(retrofit: Retrofit): NoticeApi = retrofit.create(NoticeApi::class.java)
    @Provides @Singleton fun provideNotificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)
    @Provides @Singleton fun providePushNotificationApi(retrofit: Retrofit): PushNotificationApi = retrofit.create(PushNotificationApi::class.java)
    @Provides @Singleton fun provideMaintenanceApi(retrofit: Retrofit): MaintenanceApi = retrofit.create(MaintenanceApi::class.java)
}
