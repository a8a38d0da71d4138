/*
 * Sets up process-wide startup work when the application object is created. It chains a crash
 * handler in front of whichever default handler was already installed, applies the saved language,
 * and writes an app-opened line to the log. The language is applied again on every configuration
 * change.
 */
package com.minenia;

import android.app.Application;
import android.content.res.Configuration;

import unnamed.CoreUtils;
import unnamed.CrashFileHandler;
import unnamed.SupportUtils;
import unnamed.DashboardStore;

/**
 * Ponto de entrada do app: instala o tratador de falhas, aplica o idioma e registra a abertura
 * no log.
 */
public final class GiroApp extends Application {
    /**
     * Constant 0, set in the static block; other classes read it, for example CrashReportActivity.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Encadeia o tratador anterior para que ele continue sendo chamado após o nosso.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // previous is captured before the replacement, so the handler that was installed before
        // this one can still be handed the crash.
        Thread.setDefaultUncaughtExceptionHandler(new CrashFileHandler(SupportUtils.getCrashLogFile(this), previous));
        // The language is applied before anything is logged or shown.
        DashboardStore.applyLocale(this);
        try {
            // Logging is wrapped so that a failing logger cannot abort onCreate; the wrapped
            // failure from createFailure is discarded.
            DashboardStore.INSTANCE.getLogger(this).log("=== app aberto === MineNia 1.1.6 (venda)");
        } catch (Throwable e) {
            CoreUtils.createFailure(e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can bring back the system locale, so the chosen language is
        // applied again after the superclass has handled the change.
        DashboardStore.applyLocale(this);
    }
}
