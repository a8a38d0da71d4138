/*
 * Full-screen climate screen available only with the Pro license. It stacks a ClimaPanelView over
 * a zero-sized media DashboardView, adds the app navigation bar, and feeds the media view a
 * one-widget MEDIA dashboard. The session model, the preferences and the media monitor are created
 * lazily on first use. onStart attaches the screen's listener to the model, pushes the current
 * state into the chart, starts media monitoring and posts a layout task. onStop reverses each of
 * these steps.
 */
package com.minenia.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AppHelper;
import unnamed.BluetoothAdapterInfo;
import unnamed.BluetoothMediaMonitor;
import unnamed.CarProfileManager;
import unnamed.ClimaActivityCallback;
import unnamed.ClimaPanelView;
import unnamed.ClimaSupplier;
import unnamed.Dashboard;
import unnamed.Section;
import unnamed.DashboardView;
import unnamed.DashUtils;
import unnamed.Defaults;
import unnamed.EmptyMap;
import unnamed.DispatchTask;
import unnamed.GaugeType;
import unnamed.MediaSelectionListener;
import unnamed.Screen;
import unnamed.SessionHolder;
import unnamed.SynchronizedLazy;
import unnamed.DashboardStore;
import unnamed.WidgetSpec;

/**
 * Clima em tela cheia: o painel {@link ClimaPanelView} com a barra de navegação do app e uma
 * vista de mídia oculta. Só abre com a licença Pro.
 */
public final class ClimaActivity extends Activity {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Created only on first getValue, so nothing is built for a non-Pro launch that finishes early
     * in onCreate.
     */
    public final SynchronizedLazy modelHolder = new SynchronizedLazy(
            new ClimaSupplier(this, 0));
    private SessionHolder getModel() { return (SessionHolder)modelHolder.getValue(); }
    public final SynchronizedLazy prefsHolder = new SynchronizedLazy(new ClimaSupplier(this, 1));
    public final SynchronizedLazy mediaSessionHolder = new SynchronizedLazy(new ClimaSupplier(this, 2));
    public ClimaPanelView chart;
    public DashboardView mediaView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DashUtils.applyTheme(this);
        DashboardStore.applyLocale(this);
        // Without Pro, the activity closes before any view or lazy value is created. onStart and
        // onStop still run on the finishing activity and read chart, which is never assigned on
        // this path.
        if (!AppHelper.isProLicensed(this)) {
            finish();
            return;
        }
        boolean portrait = CarProfileManager.isPortrait(this);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(DashUtils.adjustColorForTheme(Color.rgb(5, 7, 10)));

        FrameLayout content = new FrameLayout(this);
        // In portrait the panel gets 0 as its last argument; otherwise it gets 56.
        chart = new ClimaPanelView(this, DashboardStore.getVehicle(this).getDisplayName(), portrait ? 0f : 56f);
        // Restores the page saved under "clima_vista"; with nothing saved, page 0 is shown.
        chart.setPage(((SharedPreferences) prefsHolder.getValue()).getInt("clima_vista", 0));
        chart.setOnPage(new ClimaActivityCallback(this, 1));
        content.addView(chart, new FrameLayout.LayoutParams(-1, -1));
        // Vista de mídia com tamanho zero: fica na tela sem ocupar espaço.
        mediaView = new DashboardView(this);
        mediaView.setOnAction(new MediaSelectionListener(this, mediaView));
        // The media view's presence in the hierarchy matters more than its size;
        // chart.setOnMusicRect is connected right after it is added.
        content.addView(mediaView, new FrameLayout.LayoutParams(0, 0));
        chart.setOnMusicRect(new ClimaActivityCallback(this, 2));

        root.addView(content, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);

        CarProfileManager.addNavigationBar(this, root, content, Screen.CLIMA,
                null, 44, null, 80);
        // A fixed single-page recipe holding one MEDIA widget that spans 1 by 1 cells; it exists
        // only to drive the hidden media view.
        Dashboard recipe = new Dashboard("clima-musica", "Clima",
                null, 1, 1,
                java.util.Collections.singletonList(new Section("Clima", null,
                        java.util.Collections.singletonList(new WidgetSpec(GaugeType.MEDIA, null, 1, 1,
                                null, null, null, -62)))),
                6329);
        mediaView.applyDashboard(recipe, 0, DashboardStore.getTheme(this, recipe), EmptyMap.INSTANCE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Closed in onCreate without Pro: nothing was built to start.
        if (chart == null) return;
        // Tela cheia imersiva: esconde a barra de status e a de navegação.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The model outlives the activity, so each start installs this screen's listener and then
        // copies the model's current state into the chart instead of waiting for the next update.
        getModel().callback = stateListener;
        chart.setState(getModel().climate);
        getModel().active = true;
        ((BluetoothMediaMonitor) mediaSessionHolder.getValue())
                .start(new ClimaActivityCallback(this, 0));
        // The layout task is posted to run after the chart's pending layout; onStop removes it if
        // it has not yet run.
        chart.post(layoutRunnable);
    }

    /**
     * Field initialisers run when the object is constructed, before onCreate, so this task and
     * stateListener already exist when onStart uses them.
     */
    public final DispatchTask layoutRunnable = new DispatchTask(0, this);

    /** Os gauges são da sessão: a Activity só os exibe. */
    public final ClimaActivityCallback stateListener = new ClimaActivityCallback(this, 3);

    @Override
    public final void onStop() {
        if (chart == null) {
            super.onStop();
            return;
        }
        // Só desfaz o listener se ele ainda for o desta tela.
        getModel().active = false;
        // Another screen may have installed its own listener in the meantime; clearing the
        // callback unconditionally would detach that screen.
        if (getModel().callback == stateListener) getModel().callback = null;
        ((BluetoothMediaMonitor) mediaSessionHolder.getValue()).stop();
        // Drops the posted layout task if it has not run yet, so it cannot run after the screen is
        // stopped.
        chart.removeCallbacks(layoutRunnable);
        super.onStop();
    }

}
