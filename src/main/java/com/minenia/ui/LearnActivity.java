/*
 * Runs a guided on/off discovery. The user picks one module, or all of them, from the blocks saved
 * by an earlier full scan, then follows seven timed prompts to switch a control off and on while
 * the session records to CSV, and the recorded file is analysed on a background thread. All timing
 * runs on one main-thread Handler: step markers, the 200 ms prompt loop, the diagnostic-session
 * restore and the 300 ms live-value poll. The running flag gates every scheduled callback, and
 * stopSession() cancels them all, restores the session and stops recording. State is shared with
 * other screens through DashboardStore statics and the lazily obtained SessionHolder.
 */
package com.minenia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.AppHelper;
import unnamed.CarProfileManager;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils2;
import unnamed.ConnectionState;
import unnamed.ConversionFunction;
import unnamed.CoreUtils;
import unnamed.CsvRecorder;
import unnamed.DashboardStore;
import unnamed.DiscoveredMessage;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask;
import unnamed.DispatchTask2;
import unnamed.EmptyList;
import unnamed.LearnCandidate;
import unnamed.LearnTask;
import unnamed.LearnTask2;
import unnamed.ModuleLabels;
import unnamed.NumberValue;
import unnamed.Reading;
import unnamed.RunnableTask;
import unnamed.SessionHolder;
import unnamed.StateMarker;
import unnamed.StringSearch;
import unnamed.TextUtils2;
import unnamed.Strings;
import unnamed.SynchronizedLazy;
import unnamed.Value;

public final class LearnActivity extends Activity {
    /**
     * Resolved on first use; getState() casts the value to SessionHolder.
     */
    public final SynchronizedLazy stateLazy = new SynchronizedLazy(new LearnTask(this, 0));
    /**
     * Bound to the main looper, so every posted step, countdown and poll runs on the UI thread and
     * can touch views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LinearLayout column;
    public String moduleFilter;
    /** Name of the last user sensor saved from this screen; null until one is saved. */
    public String lastSavedName;
    /**
     * Length of one prompt step in ms. The 8000 default is replaced by computeTimeout() when a
     * scan starts, and updateStep divides elapsed time by this value.
     */
    public long stepInterval = 8000;
    /**
     * Set from the recorder when the seventh step ends, just before stopSession() runs.
     */
    public File logFile;

    /**
     * True only between startScan() and the end or cancel of a run; updateStep and updateCountdown
     * stop rescheduling themselves once it is false.
     */
    public boolean running;
    /**
     * refreshLiveValues compares this field by identity with the list it was started for, so
     * assigning a new list ends an older poll.
     */
    public List results;
    /**
     * Text views matched to candidates by position in refreshLiveValues.
     */
    public final ArrayList labelViews;
    /**
     * Modules whose diagnostic session was opened; an empty list means restoreSession() has
     * nothing to do.
     */
    public Object selectedBlocks;
    /**
     * Created once so that restoreSession() can remove this exact instance from the handler.
     */
    public final DispatchTask restoreRunnable;

    public LearnActivity() {
        // Both lists start as the same shared empty list, never null.
        EmptyList list = EmptyList.INSTANCE;
        this.results = list;
        this.labelViews = new ArrayList();
        this.selectedBlocks = list;
        this.restoreRunnable = new DispatchTask(4, this);
    }

    public final SessionHolder getState() {
        return (SessionHolder) this.stateLazy.getValue();
    }

    public static String buildKey(LearnCandidate preset) {
        // Locale.ROOT keeps the lowercasing independent of the device language. Module ABC, block
        // 2, byte 3, bit 0 and state 1 give learn.abc.2.3.0.1, which refreshLiveValues looks up
        // among the sensor keys.
        String lowerCase = ("learn." + preset.module + "." + preset.command + "." + preset.byteIndex + "." + preset.bit + "." + preset.inverted).toLowerCase(Locale.ROOT);
        return lowerCase;
    }

    public final void showHeader() {
        LinearLayout linearLayout = this.column;
        if (linearLayout != null) {
            // Every screen change starts from an empty column that holds only this title.
            linearLayout.removeAllViews();
            LinearLayout linearLayout2 = this.column;
            if (linearLayout2 != null) {
                Strings strings = Strings.INSTANCE;
                linearLayout2.addView(createTextView("🔎  " + strings.translate("Descobrir um sensor"), 20.0f, Color.rgb(34, 211, 238), true));
                return;
            }
        }
        AppHelper.throwUninitialized("col");
        throw null;
    }

    public final long getStepDelay() {
        Number rate = getState().sampleRate;
        // Rates of 1 or less, and NaN, fail this test and fall back to a fixed 170 ms step.
        if (!(rate.doubleValue() > 1.0d)) {
            rate = null;
        }
        Number speed = rate;
        // A rate of 20 gives 1000 / 20 = 50 ms; a rate of 3 gives 333.3, truncated to 333.
        return speed != null ? (long) (1000 / speed.doubleValue()) : 170;
    }

    public final long computeTimeout(int nLabels) {
        // Three polling rounds per label plus 1.5 s, clamped to 4–10 s. At 170 ms, 5 labels give
        // 2550 + 1500 = 4050; 0 labels give 1500, raised to 4000; 40 labels give 21900, capped at
        // 10000.
        return AppHelper.coerceInRangeLong((getStepDelay() * nLabels * 3) + 1500, 4000L, 10000L);
    }

    public final TextView createTextView(String text, float textSize, int color, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        textView.setPadding(0, dpToPx(4), 0, dpToPx(4));
        return textView;
    }

    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout linearLayoutCreateVertical = new LinearLayout(this);
        linearLayoutCreateVertical.setOrientation(1);
        linearLayoutCreateVertical.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        this.column = linearLayoutCreateVertical;
        final ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.rgb(7, 9, 12));
        LinearLayout linearLayout = this.column;
        if (linearLayout != null) {
            scrollView.addView(linearLayout);
            setContentView(scrollView);
            LinearLayout linearLayout2 = this.column;
            if (linearLayout2 != null) {
                CoreUtils.preserveInsetPadding(linearLayout2);
                showHeader();
                // Blocks saved by a previous full scan; an empty list means this car has not been
                // scanned yet.
                final ArrayList arrayListLoadDiscoveredBlocks = DashboardStore.loadDiscoveredBlocks(this);
                LinearLayout linearLayout3 = this.column;
                if (linearLayout3 != null) {
                    Strings strings = Strings.INSTANCE;
                    linearLayout3.addView(createText(this, strings.translate("Para luzes, portas, botões e chaves (liga/desliga). O app grava enquanto você liga e desliga o comando 3 vezes e mostra os dados que mudaram junto."), 15.0f, 0, 12));
                    LinearLayout linearLayout4 = this.column;
                    if (linearLayout4 != null) {
                        linearLayout4.addView(createText(this, strings.translate("Só leitura. Faça com o carro PARADO, ignição ligada."), 14.0f, Color.rgb(251, 191, 36), 8));
                        // Without a LIVE connection only the message and a close button are shown,
                        // and no module choice is offered.
                        if (getState().state.state != ConnectionState.LIVE) {
                            LinearLayout linearLayout5 = this.column;
                            if (linearLayout5 != null) {
                                linearLayout5.addView(createText(this, strings.translate("Conecte ao carro primeiro."), 15.0f, Color.rgb(244, 63, 94), 8));
                                LinearLayout linearLayout6 = this.column;
                                if (linearLayout6 != null) {
                                    linearLayout6.addView(makeButton(strings.translate("Fechar"), new LearnTask(this, 3)));
                                    return;
                                }
                            }
                            AppHelper.throwUninitialized("col");
                            throw null;
                        }
                        // Both early exits leave just a message and a close button on the screen.
                        if (arrayListLoadDiscoveredBlocks.isEmpty()) {
                            LinearLayout linearLayout7 = this.column;
                            if (linearLayout7 != null) {
                                linearLayout7.addView(createText(this, strings.translate("Falta a varredura deste carro: em ≡ › Conexão e diagnóstico, toque em Varredura completa e volte aqui."), 15.0f, Color.rgb(244, 63, 94), 8));
                                LinearLayout linearLayout8 = this.column;
                                if (linearLayout8 != null) {
                                    linearLayout8.addView(makeButton(strings.translate("Fechar"), new LearnTask(this, 4)));
                                    return;
                                }
                            }
                            AppHelper.throwUninitialized("col");
                            throw null;
                        }
                        LinearLayout linearLayout9 = this.column;
                        if (linearLayout9 != null) {
                            linearLayout9.addView(createText(this, strings.translate("Onde procurar?"), 16.0f, 0, 4));
                            // LinkedHashMap keeps the modules in the order they first appear in
                            // the saved blocks, and that order becomes the button order.
                            final LinkedHashMap linkedHashMap = new LinkedHashMap();
                            Iterator it = arrayListLoadDiscoveredBlocks.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                Object module = ((DiscoveredMessage) next).header;
                                Object group = linkedHashMap.get(module);
                                if (group == null) {
                                    group = new ArrayList();
                                    linkedHashMap.put(module, group);
                                }
                                ((List) group).add(next);
                            }
                            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                                String str = (String) entry.getKey();
                                List list = (List) entry.getValue();
                                LinearLayout linearLayout10 = this.column;
                                if (linearLayout10 != null) {
                                    Strings strings2 = Strings.INSTANCE;
                                    Object[] objArr = new Object[3];
                                    objArr[0] = ModuleLabels.moduleName(this, str);
                                    objArr[1] = String.valueOf(list.size());
                                    // The shown estimate is seven computeTimeout() steps: 5 blocks
                                    // at 170 ms give 4050 × 7 / 1000 = 28 s after integer
                                    // division.
                                    objArr[2] = String.valueOf((computeTimeout(list.size()) * 7) / 1000);
                                    // LearnTask2 carries the module name, so the tap scans that
                                    // module only.
                                    linearLayout10.addView(makeButton(strings2.format("%s (%s blocos, ~%s s)", objArr), new LearnTask2(this, str, 2)));
                                } else {
                                    AppHelper.throwUninitialized("col");
                                    throw null;
                                }
                            }
                            // Large scans are estimated from a quarter of the blocks plus a bounded extra time.
                            long depth = (getStepDelay() * arrayListLoadDiscoveredBlocks.size() * 3) + 1500;
                            // At 170 ms with 40 blocks, depth is 21900, which exceeds 10000. The
                            // result is 20400 (inside 6000–25000) plus computeTimeout(10) × 7 =
                            // 6600 × 7 = 46200, for a total of 66600, shown as 66 s. At or below
                            // the threshold it is simply seven computeTimeout steps.
                            long allTimeout = depth > 10000 ? AppHelper.coerceInRangeLong((getStepDelay() * arrayListLoadDiscoveredBlocks.size()) * 3, 6000L, 25000L) + (computeTimeout(arrayListLoadDiscoveredBlocks.size() / 4) * 7) : computeTimeout(arrayListLoadDiscoveredBlocks.size()) * 7;
                            LinearLayout linearLayout11 = this.column;
                            if (linearLayout11 != null) {
                                linearLayout11.addView(makeButton(strings.format("Todas as centrais (%s blocos, ~%s s)", String.valueOf(arrayListLoadDiscoveredBlocks.size()), String.valueOf(allTimeout / 1000)), new LearnTask(this, 5)));
                                LinearLayout linearLayout12 = this.column;
                                if (linearLayout12 != null) {
                                    linearLayout12.addView(makeButton(strings.translate("Cancelar"), new LearnTask(this, 6)));
                                    return;
                                }
                            }
                            AppHelper.throwUninitialized("col");
                            throw null;
                        }
                    }
                }
                AppHelper.throwUninitialized("col");
                throw null;
            }
        }
        AppHelper.throwUninitialized("col");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // The session is stopped first, so pending callbacks are cancelled and the diagnostic
        // session restored before the shared results are cleared.
        stopSession();
        this.handler.removeCallbacksAndMessages(null);
        DashboardStore.loadState = EmptyList.INSTANCE;
        DashboardStore.pendingBlocks = null;
        // Marks the learn screen as closed in the shared session.
        getState().learnClosed = true;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The pending request is cleared each time the screen becomes visible.
        DashboardStore.learnRequest = null;
    }

    public final Button makeButton(String text, Action onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(new ActionClickListener(onClick, 5));
        return button;
    }

    public final void restoreSession() {
        // Returning early when nothing is selected, and emptying the list at the end, make a
        // second call do nothing.
        if (((List) selectedBlocks).isEmpty()) {
            return;
        }
        // The scheduled restoreRunnable is removed before the requests are sent directly here.
        handler.removeCallbacks(restoreRunnable);
        // Builds one request per module joined with ';' through ConversionFunction 14, where the
        // opening requests used 13.
        getState().sendRequests(CollectionUtils2.joinToString((Iterable) selectedBlocks, ";", null, null, new ConversionFunction(14), 30));
        DashboardStore.INSTANCE.getLogger(this)
                .log("Aprendizado (Renault): sess\u00e3o normal restaurada em "
                .concat(CollectionUtils2.joinToString((Iterable) selectedBlocks, null, null, null, null, 63)));
        selectedBlocks = EmptyList.INSTANCE;
    }

    // Opens a diagnostic session on the discovered 3-character modules when the car's VIN is supported.
    public final void startVinSession(String onlyModule) {
        String profileKey = CarProfileManager.INSTANCE.getCurrentCarKey(this);
        // Only a profile key that starts with vin: counts as a VIN; any other key leaves vin null,
        // and isSupportedVin then receives null.
        if (!StringSearch.startsWith(profileKey, "vin:", false)) {
            profileKey = null;
        }
        String vin = profileKey != null ? TextUtils2.removePrefix(profileKey, "vin:") : null;
        if (CarProfileManager.isValidVin(vin)) {
            ArrayList blocks = DashboardStore.loadDiscoveredBlocks(this);
            ArrayList modules = new ArrayList(CollectionSizes.collectionSizeOrDefault(blocks, 10));
            for (Object block : blocks) {
                modules.add(((DiscoveredMessage) block).header);
            }
            ArrayList filtered = new ArrayList();
            // Module names are made distinct before filtering, so each module gets at most one
            // request.
            for (Object o : CollectionUtils2.distinct(modules)) {
                String module = (String) o;
                // A null onlyModule keeps every module.
                if (onlyModule != null && !AppHelper.areEqual(module, onlyModule)) {
                    continue;
                }
                filtered.add(o);
            }
            ArrayList sessionModules = new ArrayList();
            for (Object o : filtered) {
                // Only three-character module names take part in the session.
                if (((String) o).length() == 3) {
                    sessionModules.add(o);
                }
            }
            // Assigned even when empty, which makes a later restoreSession() do nothing.
            selectedBlocks = sessionModules;
            if (!sessionModules.isEmpty()) {
                getState().sendRequests(CollectionUtils2.joinToString((Iterable) selectedBlocks, ";", null, null, new ConversionFunction(13), 30));
                DashboardStore.INSTANCE.getLogger(this)
                        .log("Aprendizado (Renault): sess\u00e3o 10 C0 aberta em "
                        .concat(CollectionUtils2.joinToString((Iterable) selectedBlocks, null, null, null, null, 63)));
                // restoreRunnable fires after 3 s unless restoreSession() or stopSession() removes
                // it first.
                handler.postDelayed(restoreRunnable, 3000L);
            }
        }
    }

    public final void startScan(final String onlyModule, Integer count) {
        showHeader();
        // The star marks a scan of all modules in the shared store.
        DashboardStore.pendingKey = onlyModule == null ? "*" : onlyModule;
        // The session rebuilds what it polls: rpm and the chosen blocks while recording.
        getState().pidsReloadNeeded = true;
        if (onlyModule != null) {
            // A single-module scan drops any pending block set, so its label count comes from the
            // saved blocks.
            DashboardStore.pendingBlocks = null;
        }
        int nLabels;
        // Label count precedence: the explicit count, then the size of pendingBlocks, then the
        // number of saved blocks in the chosen module, or all saved blocks when onlyModule is
        // null.
        if (count != null) {
            nLabels = count;
        } else {
            Set pending = DashboardStore.pendingBlocks;
            Integer pendingSize = pending != null ? Integer.valueOf(pending.size()) : null;
            if (pendingSize != null) {
                nLabels = pendingSize;
            } else {
                nLabels = 0;
                ArrayList blocks = DashboardStore.loadDiscoveredBlocks(this);
                for (Object block : blocks) {
                    if (onlyModule == null || AppHelper.areEqual(((DiscoveredMessage) block).header, onlyModule)) {
                        nLabels++;
                    }
                }
            }
        }
        // For example, 12 labels at 170 ms give 6120 + 1500 = 7620 ms per step.
        this.stepInterval = computeTimeout(nLabels);
        // Recording starts before the session is opened, so the opening requests fall inside the
        // recording.
        final CsvRecorder recorder = getState().startRecording();
        startVinSession(onlyModule);
        // Set only after setup, and stopSession() ignores calls made while it is false.
        running = true;
        // Alternating off/on steps: the user toggles the command three times.
        final ArrayList values = new ArrayList(7);
        for (int i = 0; i < 7; i++) {
            // Odd indexes are on, giving off, on, off, on, off, on, off: seven steps that begin
            // and end off, with three on phases.
            values.add(Boolean.valueOf((i % 2) == 1));
        }
        final TextView status = createText(this, "", 34.0f, 0, 4);
        status.setGravity(17);
        status.setPadding(0, dpToPx(24), 0, dpToPx(8));
        final TextView action = createText(this, "", 15.0f, 0, 12);
        action.setGravity(17);
        final TextView countdown = createTextView("", 48.0f, Color.rgb(34, 211, 238), true);
        countdown.setGravity(17);
        LinearLayout linearLayout = this.column;
        if (linearLayout != null) {
            linearLayout.addView(status);
            LinearLayout linearLayout2 = this.column;
            if (linearLayout2 != null) {
                linearLayout2.addView(action);
                LinearLayout linearLayout3 = this.column;
                if (linearLayout3 != null) {
                    linearLayout3.addView(countdown);
                    LinearLayout linearLayout4 = this.column;
                    if (linearLayout4 != null) {
                        Strings strings = Strings.INSTANCE;
                        linearLayout4.addView(makeButton(strings.translate("Cancelar"), new LearnTask(this, 8)));
                        // This start time is the single clock for updateStep; the markers below
                        // are timed from about the same moment.
                        final long generation = System.currentTimeMillis();
                        int offset = 0;
                        Iterator it = values.iterator();
                        while (it.hasNext()) {
                            Object item = it.next();
                            final int stepIndex = offset;
                            final boolean on = ((Boolean) item).booleanValue();
                            // Each StateMarker fires at the start of its step, at 0, 1 ×
                            // stepInterval … 6 × stepInterval, so the marker for step 0 fires at
                            // once.
                            this.handler.postDelayed(new StateMarker(this, on), this.stepInterval * stepIndex);
                            offset = stepIndex + 1;
                        }
                        // The first prompt is drawn immediately, and updateStep then reschedules
                        // itself.
                        updateStep(this, generation, values, recorder, onlyModule, status, action, countdown);
                        return;
                    }
                }
            }
        }
        AppHelper.throwUninitialized("col");
        throw null;
    }

    public final void stopSession() {
        // This guard makes repeated calls do nothing, for example a cancel followed by onDestroy.
        if (!running) {
            return;
        }
        running = false;
        // Passing null removes every pending callback on this handler: step markers, the prompt
        // loop, restoreRunnable and any live-value poll.
        this.handler.removeCallbacksAndMessages(null);
        restoreSession();
        getState().stopRecording();
        DashboardStore.pendingKey = null;
        getState().pidsReloadNeeded = true;
    }

    // Flag 4 keeps the default white color, flag 8 turns bold off.
    public static TextView createText(LearnActivity learnActivity, String str, float f, int i, int i2) {
        // Flags 12 contain both bits and give white, regular text; flags 4 gives white bold text;
        // flags 0 uses color i in bold.
        return learnActivity.createTextView(str, f, (i2 & 4) != 0 ? -1 : i, (i2 & 8) == 0);
    }

    public static final void updateStep(final LearnActivity activity, final long startTime, final ArrayList values, final CsvRecorder recorder, final String onlyModule, final TextView status, final TextView action, final TextView countdown) {
        // Ends the loop once the run has finished or been cancelled.
        if (!activity.running) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Integer division picks the step: with stepInterval 4000, 9500 ms elapsed falls in step
        // 2.
        int step = (int) (elapsed / activity.stepInterval);
        if (step >= values.size()) {
            // The file is taken from the recorder before stopSession() stops the recording.
            activity.logFile = recorder.file;
            final File file = activity.logFile;
            activity.stopSession();
            activity.showHeader();
            LinearLayout linearLayout = activity.column;
            if (linearLayout != null) {
                Strings strings = Strings.INSTANCE;
                linearLayout.addView(createText(activity, strings.translate("Analisando…"), 16.0f, 0, 12));
                // Analysis of the recorded file runs on a new thread, off the UI thread.
                new Thread(new DispatchTask2(activity, file, onlyModule, 4)).start();
                return;
            }
            AppHelper.throwUninitialized("col");
            throw null;
        }
        boolean shouldBeOn = ((Boolean) values.get(step)).booleanValue();
        status.setText(Strings.INSTANCE.translate(shouldBeOn ? "LIGUE" : "DESLIGUE"));
        status.setTextColor(Color.rgb(shouldBeOn ? 52 : 244, shouldBeOn ? 211 : 114, shouldBeOn ? 153 : 182));
        String strTranslate = shouldBeOn ? "Ligue o comando e deixe ligado" : "Desligue o comando e deixe desligado";
        action.setText(Strings.INSTANCE.translate(strTranslate));
        long interval = activity.stepInterval;
        // Shows the seconds left in the current step plus one: interval 4000 and elapsed 5300
        // leave 2700 ms, shown as 3.
        countdown.setText(String.valueOf(((interval - (elapsed % interval)) / 1000) + 1));
        // Redraws every 200 ms, so the prompt and countdown change as soon as the step changes.
        activity.handler.postDelayed(() -> updateStep(activity, startTime, values, recorder, onlyModule, status, action, countdown), 200L);
    }

    // Shows the live on/off state of each candidate and polls again while the list is current.
    public static final void refreshLiveValues(LearnActivity activity, List candidates) {
        // The poll ends when the activity is finishing or results has been replaced by another
        // list, compared by identity.
        if (!activity.isFinishing() && activity.results == candidates) {
            Iterable readings = activity.getState().state.readings;
            // Capacity never drops below 16.
            int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(readings, 10));
            LinkedHashMap byKey = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object reading : readings) {
                // A later reading with the same sensor key replaces the earlier one.
                byKey.put(((Reading) reading).pid.id, reading);
            }
            Iterator iterator = candidates.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                int nextIndex = index + 1;
                Double number = null;
                Reading reading = (Reading) byKey.get(buildKey((LearnCandidate) candidate));
                Value value = reading != null ? reading.value : null;
                // Only numeric values count; a missing reading or any other value kind shows a
                // dash.
                NumberValue numberValue = value instanceof NumberValue ? (NumberValue) value : null;
                if (numberValue != null) {
                    number = numberValue.value;
                }
                // getOrNull returns null past the end of labelViews, so candidates without a view
                // are skipped while the index still advances.
                TextView view = (TextView) CollectionUtils2.getOrNull(index, activity.labelViews);
                if (view != null) {
                    String text;
                    if (number == null) {
                        text = "\u2014";
                    } else {
                        // Exactly 0.0 reads as off; any other number, negative ones included,
                        // reads as on.
                        text = Strings.INSTANCE.translate(number.doubleValue() == 0.0 ? "DESL" : "LIG");
                    }
                    view.setText(text);
                }
                index = nextIndex;
            }
            // Scheduled again every 300 ms with the same list, which the identity check above
            // relies on.
            activity.handler.postDelayed(new DispatchRunnable(activity, 27, candidates), 300L);
        }
    }

    public static final void updateCountdown(final LearnActivity activity, final long duration, final long startTime, final TextView view, final CsvRecorder recorder, final int index) {
        if (!activity.running) {
            return;
        }
        // Time left in a fixed-length recording that started at startTime.
        long remaining = duration - (System.currentTimeMillis() - startTime);
        Handler handler = activity.handler;
        // At zero the same teardown as stopSession() runs inline, but pendingKey is left as it is.
        if (remaining <= 0L) {
            activity.running = false;
            handler.removeCallbacksAndMessages(null);
            activity.restoreSession();
            activity.getState().stopRecording();
            // Once recording has stopped, the recorder and index go to a RecordTask on a new
            // thread.
            new Thread(new RunnableTask(activity, recorder, index, 1)).start();
            return;
        }
        // Whole seconds left plus one: 3800 ms remaining shows 4.
        view.setText(String.valueOf(remaining / 1000 + 1L));
        handler.postDelayed(() -> updateCountdown(activity, duration, startTime, view, recorder, index), 200L);
    }
}
