/*
 * Runs one of several unrelated jobs chosen by kind, with target, arg and value holding that job's
 * inputs under types that differ per kind. Some kinds drive background work: cancelling work by
 * unique name, reporting a finished worker to listeners, starting work on a processor, and
 * completing a future unless a shared cancel flag is set. Others drive screens: the PID import
 * result, the diagnostics upload result, the trial grant with its reminders, and the learning
 * flow. The learning flow takes two steps: kind 4 parses a log off the UI thread, then posts a new
 * instance of kind 5 to the UI thread with the result.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.minenia.license.TrialNudges$NudgeWorker;
import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.LearnActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask2 implements Runnable {
   /**
    * Selects the branch in run. Values 0 to 9 have their own cases; every other value, including
    * the 10 set by the three-argument constructor, falls to the default branch.
    */
   public final int kind;
   /**
    * The three slots are untyped so one class can serve every kind. Run casts them to the types
    * its branch expects, so a kind paired with the wrong slot contents fails with
    * ClassCastException when it runs.
    */
   public final Object target;
   public final Object arg;
   public final Object value;

   /**
    * Used by kind 4 to hand its parse result to kind 5. The activity becomes the target, the
    * result or failure object the value, and the string is passed along unchanged as arg.
    */
   public DispatchTask2(LearnActivity activity, Object result, String argument, int kind) {
      this.kind = kind;
      this.target = activity;
      this.value = result;
      this.arg = argument;
   }

   /**
    * General form. Arg and value take the second and third parameters in that order, and the run
    * branches rely on that order when casting.
    */
   public DispatchTask2(Object target, Object wrapper, Object runner, int kind) {
      this.kind = kind;
      this.target = target;
      this.arg = wrapper;
      this.value = runner;
   }

   /**
    * Always builds the default-branch task. The flag is checked before the action runs, and the
    * completer receives the action's result or its error.
    */
   public DispatchTask2(AtomicBoolean cancelled, FutureCompleter completer, Action action) {
      this.kind = 10;
      this.target = cancelled;
      this.arg = completer;
      this.value = (WorkerBase)action;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0 -> {
            WorkSpecDao dao = ((WorkDatabase)this.target).workSpecDao();
            dao.getClass();
            // Selects ids of work linked to the given unique name whose state is outside the
            // excluded set. The single placeholder is bound to arg on the next line.
            SqlQuery statement = SqlQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
            statement.bindString(1, (String)this.arg);
            WorkDatabase database = dao.database;
            // Throws if called on the main thread, so this kind must be dispatched on a background
            // thread.
            database.assertNotMainThread();
            Cursor cursor = database.query(statement);

            ArrayList<String> ids;
            // Ids are copied out first, and the cursor and statement are released in finally. This
            // frees the query resources even if reading fails, and before any cancellation runs.
            try {
               // The count only sizes the list; the loop then reads column 0 of each row.
               ids = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  ids.add(cursor.getString(0));
               }
            } finally {
               cursor.close();
               statement.release();
            }

            // Each matching id is cancelled one by one on the engine held in value. An empty
            // result cancels nothing.
            for (String id : ids) {
               ((WorkEngine)this.value).cancelWorkById(id);
            }
            break;
         }
         case 1 -> {
            // Forwards the enum in arg and the state in value to the holder in target.
            WorkerState state = (WorkerState)this.value;
            ((SessionHolder)this.target).handle((EnumBase)this.arg, state);
            break;
         }
         case 2 -> {
            ArrayList files = (ArrayList)this.target;
            // With no files found, only an informational dialog is shown. Otherwise the files and
            // the list in value go to the activity's import routine.
            boolean empty = files.isEmpty();
            CustomPidsActivity activity = (CustomPidsActivity)this.arg;
            if (empty) {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               AlertDialog.Builder dialog = builder
                  .setTitle(Strings.translate("Procurar neste aparelho"))
                  .setMessage(
                     Strings.translate(
                        "Nenhum arquivo de PIDs encontrado neste aparelho. Use \"Importar arquivo (.csv)\" e escolha o arquivo."
                     )
                  )
                  .setPositiveButton(Strings.translate("OK"), null);
               AppHelper.checkNotNullExpressionValue(dialog, "setPositiveButton(...)");
               Measurement2.showDialogSafely(dialog);
            } else {
               activity.processImportedPids(files, (ArrayList)this.value);
            }
            break;
         }
         case 3 -> {
            Dialog progress = (AlertDialog)this.target;
            // The progress dialog may be absent, so it is dismissed only when present.
            if (progress != null) {
               progress.dismiss();
            }

            Serializable outcome = (Serializable)this.arg;
            // The outcome is either a failure marker or a Triple of upload code, size in KB, and
            // whether only the new part was sent.
            boolean failed = outcome instanceof ResultFailure;
            DiagnosticsActivity diagnostics = (DiagnosticsActivity)this.value;
            String empty = "";
            if (!failed) {
               Triple upload = (Triple)outcome;
               String code = (String)upload.first;
               long sizeKb = ((Number)upload.second).longValue();
               boolean onlyNew = (Boolean)upload.third;
               // For example, code ABC with size 12 and onlyNew true logs the code followed by (12
               // KB, só o novo).
               diagnostics.getLogger().log("Diagn\u00f3stico enviado: " + code + " (" + sizeKb + " KB"
                  + (onlyNew ? ", s\u00f3 o novo" : "") + ")");
               ClipboardManager clipboard = diagnostics.getSystemService(ClipboardManager.class);
               // The clipboard service can be null. In that case the copy is skipped, but the
               // dialog still shows the code.
               if (clipboard != null) {
                  clipboard.setPrimaryClip(ClipData.newPlainText("MineNia", code));
               }

               AlertDialog.Builder builder = new AlertDialog.Builder(diagnostics);
               AlertDialog.Builder dialog = builder.setTitle(Strings.translate("Log enviado"))
                  .setMessage(
                     Strings.format(
                        "C\u00f3digo do envio: %s\n\n(j\u00e1 copiado) Mande esse c\u00f3digo no grupo ou para support@app.example.",
                        code
                     )
                  )
                  .setPositiveButton(Strings.translate("OK"), null);
               AppHelper.checkNotNullExpressionValue(dialog, "setPositiveButton(...)");
               Measurement2.showDialogSafely(dialog);
            }

            // The error branch is decided separately through exceptionOrNull rather than an else.
            // A null error message falls back to an empty string in the dialog body.
            Throwable error = ResultValues.exceptionOrNull(outcome);
            if (error != null) {
               diagnostics.getLogger().log("Falha ao enviar o diagn\u00f3stico: " + error.getMessage());
               AlertDialog.Builder builder = new AlertDialog.Builder(diagnostics);
               AlertDialog.Builder titled = builder.setTitle(Strings.translate("N\u00e3o foi poss\u00edvel enviar"));
               String hint = Strings.translate("Confira a internet e tente de novo. Se n\u00e3o der, use \"Compartilhar log\".");
               String message = error.getMessage();
               AlertDialog.Builder dialog = titled.setMessage(hint + "\n\n" + (message != null ? message : empty))
                  .setPositiveButton(Strings.translate("OK"), null);
               AppHelper.checkNotNullExpressionValue(dialog, "setPositiveButton(...)");
               Measurement2.showDialogSafely(dialog);
            }
            break;
         }
         case 4 -> {
            LearnActivity activity = (LearnActivity)this.target;
            File logFile = (File)this.value;

            Object result;
            try {
               // Every log line is mapped twice: once into LogRow entries and once into
               // timestamp/text marks. Lines a converter rejects are dropped from that list.
               ArrayList lines = FileUtils.readLines(logFile);
               List rows = LinesKt.toList(LinesKt.mapNotNull(CollectionUtils.asSequence(lines), new ConversionFunction(16)));
               Iterable marks = LinesKt.toList(LinesKt.mapNotNull(CollectionUtils.asSequence(lines), new ConversionFunction(17)));
               ArrayList toggles = new ArrayList();

               // Only marks whose text exactly equals one of the two learning on/off labels count
               // as toggles.
               for (Object mark : marks) {
                  Pair pair = (Pair)mark;
                  if (AppHelper.areEqual(pair.second, "aprendizado: LIGADO")
                     || AppHelper.areEqual(pair.second, "aprendizado: DESLIGADO")) {
                     toggles.add(mark);
                  }
               }

               LogRow lastRow = (LogRow)CollectionUtils.lastOrNull(rows);
               // The end bound is one past the last row's timestamp, so that row falls inside the
               // final window. With no rows the bound is 1.
               long endTime = (lastRow != null ? lastRow.timestampMs : 0L) + 1L;
               // Samples ends up holding one window per toggle, in toggle order.
               ArrayList samples = new ArrayList(CollectionSizes.collectionSizeOrDefault(toggles, 10));
               int count = toggles.size();
               int index = 0;
               int position = 0;

               // each toggle lasts until the next one, the last one until the end of the log
               while (position < count) {
                  Object item = toggles.get(position);
                  position++;
                  int nextIndex = index + 1;
                  if (index < 0) {
                     ArrayUtils.throwIndexOverflow();
                     throw null;
                  }

                  // For example, toggles ON at 1000 and OFF at 5000 with the last row at 9000 give
                  // two windows: 1000 to 5000 marked on, and 5000 to 9001 marked off.
                  Pair toggle = (Pair)item;
                  long start = ((Number)toggle.first).longValue();
                  String label = (String)toggle.second;
                  // GetOrNull returns null past the end of the list, which is how the last toggle
                  // picks up endTime.
                  Pair next = (Pair)CollectionUtils.getOrNull(nextIndex, toggles);
                  samples.add(new Window(start, next != null ? ((Number)next.first).longValue() : endTime,
                     AppHelper.areEqual(label, "aprendizado: LIGADO")));
                  index = nextIndex;
               }

               rows.size();
               ArrayList keys = new ArrayList(CollectionSizes.collectionSizeOrDefault(rows, 10));

               for (LogRow row : (List<LogRow>)rows) {
                  keys.add(row.header + row.request);
               }

               CollectionUtils.toSet(keys).size();
               toggles.size();
               activity.getClass();
               // Any throw from reading, parsing or computing suggestions is caught below and
               // turned into a failure result, so the handoff to the UI thread always happens.
               result = FuelUi.computeSuggestions(samples, rows);
            } catch (Throwable failure) {
               result = CoreUtils.createFailure(failure);
            }

            Throwable error = ResultValues.exceptionOrNull(result);
            if (error != null) {
               error.getMessage();
               activity.getClass();
            }

            // The view work is posted to the UI thread as a new kind 5 task carrying the same arg.
            activity.runOnUiThread(new DispatchTask2(activity, result, (String)this.arg, 5));
            break;
         }
         case 5 -> {
            LearnActivity activity = (LearnActivity)this.target;
            Object result = this.value;
            String argument = (String)this.arg;
            // A failure is shown the same way as finding no candidates: as the empty list.
            List candidates = (List)(ResultValues.exceptionOrNull(result) != null ? EmptyList.INSTANCE : result);
            activity.showHeader();
            activity.results = candidates;
            // LabelViews is cleared here. In the non-empty branch it is refilled with one live
            // value view per candidate, in candidate order.
            activity.labelViews.clear();
            if (candidates.isEmpty()) {
               ViewGroup column = activity.column;
               // If the column is still null, the access throws naming col. The same check repeats
               // before every addView.
               if (column == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               column.addView(
                  LearnActivity.createText(
                     activity,
                     Strings.translate(
                        "Nenhum dado acompanhou o comando. Tente outra central, ou espere o comando mudar no painel do carro antes do fim de cada trecho."
                     ),
                     15.0F,
                     0,
                     12
                  )
               );
               ViewGroup retryColumn = activity.column;
               if (retryColumn == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               // Retry reuses arg, so the retried run targets the same input.
               retryColumn.addView(activity.makeButton(Strings.translate("Tentar de novo"), new LearnTask2(activity, argument, 0)));
               ViewGroup closeColumn = activity.column;
               if (closeColumn == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               closeColumn.addView(activity.makeButton(Strings.translate("Fechar"), new LearnTask(activity, 1)));
            } else {
               ViewGroup column = activity.column;
               if (column == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               column.addView(
                  LearnActivity.createText(
                     activity,
                     Strings.translate("Ligue e desligue o comando: o candidato certo acompanha ao vivo."),
                     15.0F,
                     0,
                     12
                  )
               );
               DashboardStore store = DashboardStore.INSTANCE;
               // Each candidate becomes an unverified PidDef keyed by buildKey. LoadState is
               // replaced with these definitions, and the activity state is marked as learning
               // before the rows are built.
               ArrayList pids = new ArrayList(CollectionSizes.collectionSizeOrDefault(candidates, 10));

               for (LearnCandidate candidate : (List<LearnCandidate>)candidates) {
                  pids.add(
                     new PidDef(
                        LearnActivity.buildKey(candidate),
                        candidate.toString(),
                        "?",
                        candidate.module,
                        candidate.command,
                        candidate.formula(),
                        null,
                        0.0,
                        1.0,
                        0,
                        0L,
                        "Aprendizado",
                        PidStatus.UNVERIFIED,
                        null,
                        "Aprendizado",
                        107072
                     )
                  );
               }

               DashboardStore.loadState = pids;
               activity.getState().learning = true;

               for (LearnCandidate candidate : (List<LearnCandidate>)candidates) {
                  LinearLayout row = new LinearLayout(activity);
                  row.setOrientation(0);
                  row.setGravity(16);
                  // The value text starts as a dash and is kept in labelViews for the live refresh
                  // started at the end.
                  TextView liveValue = activity.createTextView("\u2014", 22.0F, Color.rgb(34, 211, 238), true);
                  liveValue.setMinWidth(activity.dpToPx(56));
                  activity.labelViews.add(liveValue);
                  row.addView(liveValue);
                  String moduleName = ModuleLabels.moduleName(activity, candidate.module);
                  String command = candidate.command;
                  String byteLabel = Strings.translate("byte");
                  String bytePosition = candidate.bytePosition();
                  String bitLabel = Strings.translate("bit");
                  int bit = candidate.bit;
                  String invertedSuffix;
                  // Example label: module name · command · byte N bit B, with (invertido) appended
                  // for inverted candidates and the score on a second line as Nota S/100.
                  if (candidate.inverted) {
                     invertedSuffix = " (" + Strings.translate("invertido") + ")";
                  } else {
                     invertedSuffix = "";
                  }

                  row.addView(
                     LearnActivity.createText(
                        activity,
                        moduleName + " \u00b7 " + command + " \u00b7 " + byteLabel + " " + bytePosition + " " + bitLabel + " " + bit + invertedSuffix + "\n"
                           + Strings.format("Nota %s/100", String.valueOf(candidate.score)),
                        14.0F,
                        0,
                        12
                     ),
                     new LinearLayout.LayoutParams(0, -2, 1.0F)
                  );
                  // Each row's button carries its own candidate, while the action row below gets
                  // the whole list.
                  row.addView(activity.makeButton(Strings.translate("Usar este"), new MultiActionTask(activity, 11, candidate)));
                  ViewGroup rowColumn = activity.column;
                  if (rowColumn == null) {
                     AppHelper.throwUninitialized("col");
                     throw null;
                  }

                  rowColumn.addView(row);
               }

               ViewGroup actionColumn = activity.column;
               if (actionColumn == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               actionColumn.addView(EnumBase.buildActionRow(activity, new MultiActionTask(activity, 12, candidates)));
               ViewGroup retryColumn = activity.column;
               if (retryColumn == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               retryColumn.addView(activity.makeButton(Strings.translate("Gravar de novo"), new LearnTask2(activity, argument, 1)));
               ViewGroup closeColumn = activity.column;
               if (closeColumn == null) {
                  AppHelper.throwUninitialized("col");
                  throw null;
               }

               closeColumn.addView(activity.makeButton(Strings.translate("Fechar"), new LearnTask(activity, 2)));
               // Live refreshing begins only after all rows exist, so every candidate already has
               // its view in labelViews.
               LearnActivity.refreshLiveValues(activity, candidates);
            }
            break;
         }
         case 6 -> {
            FutureCompleter completer = (FutureCompleter)this.arg;
            ForegroundTask task = (ForegroundTask)this.value;
            // If the shared flag is already set, the task is skipped and the completer is left
            // untouched.
            if (!((AtomicBoolean)this.target).get()) {
               try {
                  task.invoke();
                  // Success completes with null because this action yields no value. Any throwable
                  // fails the completer instead of escaping run.
                  completer.complete(null);
               } catch (Throwable error) {
                  completer.fail(error);
               }
            }
            break;
         }
         case 7 -> {
            FormattedText outcome = (FormattedText)this.target;
            // A ProBadgeItem outcome means the trial was granted. Any other outcome just shows its
            // formatted text.
            boolean granted = outcome instanceof ProBadgeItem;
            Context context = (Activity)this.arg;
            if (granted) {
               Context applicationContext = context.getApplicationContext();
               AppHelper.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               WorkEngine engine = WorkEngine.getInstance(applicationContext);
               // The expiry is treated as seconds and scaled to milliseconds. A null expiry means
               // the fallbacks counted from now are used.
               Long expirySeconds = AppHelper.licenseExpiry(applicationContext);
               Long expiryMs;
               if (expirySeconds != null) {
                  expiryMs = expirySeconds * 1000;
               } else {
                  expiryMs = null;
               }

               // trial reminders: day 1, day 4, a day before expiry and an hour after it
               long now = System.currentTimeMillis();
               Integer firstDay = 1;
               long dayMs = 24 * 3600000L;
               Long firstDue = now + dayMs;
               Pair first = new Pair(firstDay, firstDue);
               Integer fourthDay = 4;
               // Example fallbacks: day 1 at now + 86,400,000 ms, day 4 at now + 259,200,000 ms
               // (72 h), day 6 at now + 144 h, and day 7 at now + 169 h. With a known expiry, day
               // 6 falls one day before it and day 7 one hour after.
               Long fourthDue = 72 * 3600000L + now;
               Pair fourth = new Pair(fourthDay, fourthDue);
               Integer sixthDay = 6;
               Long sixthDue = expiryMs != null ? expiryMs.longValue() - dayMs : 144 * 3600000L + now;
               Pair sixth = new Pair(sixthDay, sixthDue);
               Integer seventhDay = 7;
               long seventhDue = expiryMs != null ? expiryMs.longValue() + 3600000L : 169 * 3600000L + now;
               Pair[] reminders = new Pair[4];
               reminders[0] = first;
               reminders[1] = fourth;
               reminders[2] = sixth;
               Long lastDue = seventhDue;
               reminders[3] = new Pair(seventhDay, lastDue);

               for (Map.Entry entry : (Set<Map.Entry>)AppHelper.mapOfPairs(reminders).entrySet()) {
                  int dayNumber = ((Number)entry.getKey()).intValue();
                  long dueTime = ((Number)entry.getValue()).longValue();
                  WorkBuilder workBuilder = new WorkBuilder(TrialNudges$NudgeWorker.class);
                  long delay = dueTime - now;
                  // Due times already past, or under a minute away, are clamped to a one-minute
                  // delay. For example, an expiry 30 minutes away puts day 6 in the past, so it
                  // fires after 60 s.
                  if (delay < 60000L) {
                     delay = 60000L;
                  }

                  TimeUnit unit = TimeUnit.MILLISECONDS;
                  AppHelper.checkNotNullParameter(unit, "timeUnit");
                  ((WorkSpec)workBuilder.second).initialDelay = unit.toMillis(delay);
                  // Rejects delays that would overflow when added to the current time.
                  if (Long.MAX_VALUE - System.currentTimeMillis() <= ((WorkSpec)workBuilder.second).initialDelay) {
                     throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                  }

                  Pair[] inputPairs = new Pair[1];
                  Integer dayValue = dayNumber;
                  // The worker receives its day number under the key dia.
                  inputPairs[0] = new Pair("dia", dayValue);
                  DataBuilder dataBuilder = new DataBuilder(0);
                  Pair inputPair = inputPairs[0];
                  String key = (String)inputPair.first;
                  dataBuilder.put(inputPair.second, key);
                  WorkData input = dataBuilder.build();
                  ((WorkSpec)workBuilder.second).input = input;
                  ((LinkedHashSet)workBuilder.third).add("teste_pro");
                  WorkSpecEntry request = workBuilder.buildWorkRequest();
                  String uniqueName = "teste_d" + dayNumber;
                  AppHelper.checkNotNullParameter(uniqueName, "uniqueWorkName");
                  List requests = SupportUtils.singletonList(request);
                  // Each reminder is enqueued under its own unique name: teste_d1, teste_d4,
                  // teste_d6 and teste_d7.
                  new WorkContinuation(engine, uniqueName, 1, requests).enqueue();
               }

               Number expiry = AppHelper.licenseExpiry(context);
               String until;
               if (expiry != null) {
                  long seconds = expiry.longValue();
                  // The expiry date is formatted with the locale's best day-month pattern.
                  until = new SimpleDateFormat(
                        DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMM"), Locale.getDefault()
                     )
                     .format(new Date(seconds * 1000));
               } else {
                  until = null;
               }

               AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("MineNia Pro");
               String message;
               if (until != null) {
                  message = Strings.format("Pro liberado at\u00e9 %s. Nada ser\u00e1 cobrado: no fim, o app volta para a vers\u00e3o gr\u00e1tis.", until);
               } else {
                  // Without a known expiry, the message falls back to a fixed seven-day text.
                  message = Strings.translate("Pro liberado por 7 dias. Aproveite!");
               }

               // Confirming the dialog hands the action in value to the click listener.
               AlertDialog.Builder dialog = builder.setMessage(message).setPositiveButton("OK", new DialogClickListener5(3, (Action)this.value));
               AppHelper.checkNotNullExpressionValue(dialog, "setPositiveButton(...)");
               Measurement2.showDialogSafely(dialog);
            } else {
               AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                  .setTitle("MineNia Pro")
                  .setMessage(outcome.format())
                  .setPositiveButton("OK", null);
               AppHelper.checkNotNullExpressionValue(dialog, "setPositiveButton(...)");
               Measurement2.showDialogSafely(dialog);
            }
            break;
         }
         case 8 -> {
            Processor processor = (Processor)this.target;
            WeakCancelFuture future = (WeakCancelFuture)this.arg;
            WorkerWrapper record = (WorkerWrapper)this.value;
            processor.getClass();
            // Defaults to true, so an interrupted wait or a failed future still reports the work
            // for rescheduling.
            boolean reschedule = true;

            try {
               reschedule = (Boolean)future.delegate.get();
            } catch (InterruptedException | ExecutionException ignored) {
               // keep the default and reschedule
            }

            synchronized (processor.lock) {
               WorkGenerationalId id = WorkSpec.generationalId(record.workSpec);
               String workSpecId = id.workSpecId;
               // Removes the record only if it is still the one registered for this id, so a newer
               // wrapper for the same id stays in place.
               if (processor.findRecord(workSpecId) == record) {
                  processor.removeRecord(workSpecId);
               }

               Logger2.get().debug(Processor.TAG, Processor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
               ArrayList listeners = processor.listeners;
               int size = listeners.size();
               int index = 0;

               // Listeners are notified while the lock is held, each with the generational id and
               // the reschedule flag.
               while (index < size) {
                  Object listener = listeners.get(index);
                  index++;
                  ((ResultCallback)listener).onResult(id, reschedule);
               }
            }
            break;
         }
         // Starts the work identified by arg on the starter's processor, passing value along.
         case 9 -> ((Processor)((WorkStarter)this.target).processor).start((Token)this.arg, (FuelUi)this.value);
         default -> {
            // Reached by kind 10 from the three-argument constructor and by any unlisted kind. It
            // works like kind 6 but completes with the action's return value.
            FutureCompleter completer = (FutureCompleter)this.arg;
            WorkerBase worker = (WorkerBase)this.value;
            if (!((AtomicBoolean)this.target).get()) {
               try {
                  completer.complete(((Action)worker).invoke());
               } catch (Throwable error) {
                  completer.fail(error);
               }
            }
         }
      }
   }
}
