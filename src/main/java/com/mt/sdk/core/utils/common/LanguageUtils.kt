/*
 * Keeps the application context and switches the app's locale, either by wrapping a given context
 * in a changed copy of its configuration or by rewriting the application resources' configuration.
 * init must run first, since applyLanguage and the language getters all read appContext;
 * applyLanguage can also restart the launch activity in a fresh task.
 */
package com.mt.sdk.core.utils.common

import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import java.util.Locale

class LanguageUtils private constructor() {

    companion object {

        private lateinit var appContext: Context

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
        }

        // 获取系统默认语言（存在跨进程数据不一致性）
        @JvmStatic
        fun getSystemLocale(): Locale {
            return Locale.getDefault()
        }

        @JvmStatic
        fun wrapContext(context: Context, locale: Locale): Context {
            // Sets the JVM default too, so getSystemLocale() matches the wrapped context.
            Locale.setDefault(locale)
            // A copy, so the passed context's own configuration stays unchanged.
            val configuration: Configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

        @JvmStatic
        fun wrapContext(context: Context, languageCode: String): Context {
            // The code becomes a language-only Locale, with no country or script.
            return wrapContext(context, Locale(languageCode))
        }

        @JvmStatic
        fun applyLanguage(languageCode: String, isRelaunchApp: Boolean = false) {
            applyLanguageInternal(Locale(languageCode), isRelaunchApp)
        }

        @JvmStatic
        fun applyLanguage(locale: Locale, isRelaunchApp: Boolean = false) {
            if (!::appContext.isInitialized) {
                throw IllegalStateException("LanguageUtils is not initialized.")
            }
            applyLanguageInternal(locale, isRelaunchApp)
        }

        private fun applyLanguageInternal(locale: Locale, isRelaunchApp: Boolean) {
            Locale.setDefault(locale)
            // Unlike wrapContext, this edits the application resources' configuration object and
            // pushes it back, so later resource reads through appContext use the new locale.
            val config = appContext.resources.configuration
            config.setLocale(locale)
            appContext.resources.updateConfiguration(config, appContext.resources.displayMetrics)

            if (isRelaunchApp) {
                val intent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
                // CLEAR_TASK with NEW_TASK drops the existing task so the launch activity starts
                // anew; a null intent, when the package has no launch entry, skips the restart.
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent?.let {
                    appContext.startActivity(it)
                }
            }
        }

        @JvmStatic
        val currentLanguage: String
            get() {
                if (!::appContext.isInitialized) {
                    throw IllegalStateException("LanguageUtils is not initialized. Call init(context) first.")
                }
                // Only the first, highest-priority locale is reported, e.g. "en" for en-US.
                return appContext.resources.configuration.locales[0].language
            }

        @JvmStatic
        val currentLanguageTag: String
            get() {
                if (!::appContext.isInitialized) {
                    throw IllegalStateException("LanguageUtils is not initialized. Call init(context) first.")
                }
                return appContext.resources.configuration.locales[0].toLanguageTag()
            }
    }

}
