/*
 * Switches the app's language by building Android configurations for a language code, reads the
 * active language back, and maps supported codes to native display names. Both switching functions
 * also change the default JVM locale for the whole process.
 */
package com.seltalio.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    
    /**
     * Creates a configuration context with the specified locale.
     */
    fun setLocale(context: Context, languageCode: String): Context {
        // Builds a bare language locale such as "hi" with no country; the caller must use the
        // returned context, because the one passed in is left unchanged.
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        
        return context.createConfigurationContext(config)
    }
    
    /**
     * Applies locale configuration to an Activity's resources.
     */
    fun applyLocale(activity: Activity, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        
        val config = Configuration(activity.resources.configuration)
        config.setLocale(locale)
        
        activity.createConfigurationContext(config)
        // Mutates the activity's existing resources in place, so later resource lookups through
        // this activity use the new locale.
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }
    
    /**
     * Gets the current locale language code.
     */
    fun getCurrentLanguage(context: Context): String {
        // Reads the first entry of the configuration's locale list and returns its language code,
        // such as "en".
        return context.resources.configuration.locales.get(0).language
    }
    
    /**
     * Gets language display name from code.
     */
    fun getLanguageFromCode(code: String): String {
        // Unsupported codes map to "English", the same result as "en"; the other names are written
        // in each language's own script.
        return when (code) {
            "en" -> "English"
            "hi" -> "हिंदी"
            "ta" -> "தமிழ்"
            "te" -> "తెలుగు"
            "mr" -> "मराठी"
            "kn" -> "ಕನ್ನಡ"
            else -> "English"
        }
    }
}
