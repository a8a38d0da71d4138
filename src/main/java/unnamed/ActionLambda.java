/*
 * Implements one ValueConsumer whose accept runs a different routine for each variant number, with
 * captured as that routine's context object. Variants 0 to 2 draw icon shapes through a
 * CanvasPlotter, and variant 1 creates a variant-2 instance to trace one of its paths. Variant 3
 * reads a flag from an adapter response line, and variant 9 drives the foreground service's timers
 * and notifications from each connection state. The other variants look up sizes and numeric
 * values, format readings, maintenance status, media or intent entries, service components and
 * descriptor elements as text, or hand values to a dialog, consumer or activity. Variants 3 and 9
 * keep results in fields of captured between calls.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaMetadata;
import android.os.BaseBundle;
import android.os.SystemClock;

import com.minenia.conn.BootReceiver;
import com.minenia.conn.GiroService;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.PerformanceActivity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;

// Function object whose behaviour is selected by the variant it was created with.
public final class ActionLambda implements ValueConsumer {
   /**
    * Selects the branch of accept. It must match what captured and input really are, because each
    * branch casts both without checking and a mismatch throws ClassCastException.
    */
   public final int variant;
   /**
    * Context for the branch: for example the IconKind drawn by variant 1, the CanvasPlotter used
    * by variant 2, the ConfigHolder written by variant 3, or the readings map read by variant 10
    * and the default branch.
    */
   public final Object captured;

   public ActionLambda(int variant, Object captured) {
      this.variant = variant;
      this.captured = captured;
   }

   @Override
   public final Object accept(Object input) {
      boolean cleared = false;
      String text = "";
      NumberValue number = null;
      // Shared defaults: result stays null unless a branch assigns it, so branches that return or
      // pass result yield null when nothing matched. cleared supplies the false flag value in
      // variant 3.
      Object result = null;
      switch (this.variant) {
         case 0:
            {
               CanvasPlotter painter = (CanvasPlotter) input;
               AppHelper.checkNotNullParameter(painter, "it");
               ((IconRenderer) this.captured).getClass();
               // Three lines through (32, 32) with half-length 26 at 90, 150 and 210 degrees. Each
               // runs from one end of its radius to the opposite end, so together they form six
               // spokes 60 degrees apart; for i = 0 the line runs from (32, 6) to (32, 58).
               for (int i = 0; i < 3; i++) {
                  double angle = Math.toRadians(i * 60.0 + 90.0);
                  double cos = Math.cos(angle);
                  double radius = 26;
                  float dx = (float) (cos * radius);
                  float dy = (float) (Math.sin(angle) * radius);
                  float center = 32;
                  painter.drawLine(center - dx, center - dy, dx + center, dy + center, 3.0F);
               }
               // At radius 18 along each of the six spoke directions, two 7-unit strokes branch
               // back toward the centre at 180±40 degrees from the spoke. For i = 0 the point is
               // (32, 50), and the strokes end near (27.5, 44.6) and (36.5, 44.6).
               for (int i = 0; i < 6; i++) {
                  double angle = Math.toRadians(i * 60.0 + 90.0);
                  float center = 32;
                  double cos = Math.cos(angle);
                  double radius = 18;
                  float x = (float) (cos * radius) + center;
                  float y = center + (float) (Math.sin(angle) * radius);
                  int[] signs = {-1, 1};
                  for (int j = 0; j < 2; j++) {
                     double branch = Math.toRadians(signs[j] * 40.0 + 180.0) + angle;
                     double branchCos = Math.cos(branch);
                     double length = 7;
                     painter.drawLine(x, y, (float) (branchCos * length) + x, (float) (Math.sin(branch) * length) + y, 3.0F);
                  }
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               CanvasPlotter painter = (CanvasPlotter) input;
               AppHelper.checkNotNullParameter(painter, "it");
               IconKind screen = IconKind.SCREEN;
               IconKind kind = (IconKind) this.captured;
               // The SCREEN kind draws only a bar. Every other kind draws the circle and the
               // figure below, plus whichever of the arrow, tick and bar parts its flags switch
               // on.
               if (kind == screen) {
                  IconRenderer.drawBar(painter, 6.0F, 4.0F, 52.0F, 3.5F);
               } else {
                  Paint fillPaint = painter.fillPaint;
                  int color = painter.color;
                  fillPaint.setColor(color);
                  // drawCircle goes straight to the Canvas, so its centre is mapped with mapX/mapY
                  // and its radius is multiplied by scale here, whereas the painter's own methods
                  // below are given unmapped numbers.
                  float cx = painter.mapX(50.0F);
                  float cy = painter.mapY(16.0F);
                  float density = painter.scale;
                  Canvas canvas = painter.canvas;
                  canvas.drawCircle(cx, cy, 6.5F * density, fillPaint);
                  // The path body is traced by a variant-2 instance that uses this same painter,
                  // with 7 passed as the stroke size.
                  painter.drawPath(7.0F, new ActionLambda(2, painter));
                  painter.drawLine(42.0F, 31.0F, 31.0F, 38.0F, 5.0F);
                  boolean showArrow = kind.showArrow;
                  Paint strokePaint = painter.strokePaint;
                  if (showArrow) {
                     // strokePaint is shared with the painter, so mask filter, width and colour
                     // are reset before each path instead of relying on whatever the previous
                     // stroke left.
                     strokePaint.setMaskFilter(null);
                     strokePaint.setStrokeWidth(4.5F * density);
                     strokePaint.setColor(color);
                     Path path = new Path();
                     // The arrow is a curve from (3, 22) to (27, 22) bent toward the control point
                     // (14, 18), followed by a separate open head 21,15 → 29,22 → 20,28 at its
                     // right end.
                     painter.moveTo(path, 3.0F, 22.0F);
                     painter.quadTo(path, 14.0F, 18.0F, 27.0F, 22.0F);
                     canvas.drawPath(path, strokePaint);
                     strokePaint.setMaskFilter(null);
                     strokePaint.setStrokeWidth(4.5F * density);
                     strokePaint.setColor(color);
                     Path head = new Path();
                     painter.moveTo(head, 21.0F, 15.0F);
                     painter.lineTo(head, 29.0F, 22.0F);
                     painter.lineTo(head, 20.0F, 28.0F);
                     canvas.drawPath(head, strokePaint);
                  }
                  if (kind.showTick) {
                     // The tick is a straight stroke from (3, 32) to (13, 46) plus a hooked end
                     // 5,45 → 14,48 → 15,38.
                     painter.drawLine(3.0F, 32.0F, 13.0F, 46.0F, 4.5F);
                     strokePaint.setMaskFilter(null);
                     strokePaint.setStrokeWidth(4.5F * density);
                     strokePaint.setColor(color);
                     Path path = new Path();
                     painter.moveTo(path, 5.0F, 45.0F);
                     painter.lineTo(path, 14.0F, 48.0F);
                     painter.lineTo(path, 15.0F, 38.0F);
                     canvas.drawPath(path, strokePaint);
                  }
                  if (kind.showBar) {
                     IconRenderer.drawBar(painter, 14.0F, 0.0F, 24.0F, 2.2F);
                  }
               }
               return Unit.INSTANCE;
            }
         case 2:
            {
               Path path = (Path) input;
               AppHelper.checkNotNullParameter(path, "$this$path");
               CanvasPlotter painter = (CanvasPlotter) this.captured;
               // Adds a three-segment polyline from (45, 26) through (37, 44) and (22, 44) to (16,
               // 58) to the Path being built, using the captured painter's moveTo/lineTo.
               painter.moveTo(path, 45.0F, 26.0F);
               painter.lineTo(path, 37.0F, 44.0F);
               painter.lineTo(path, 22.0F, 44.0F);
               painter.lineTo(path, 16.0F, 58.0F);
               return Unit.INSTANCE;
            }
         case 3:
            {
               String line = (String) input;
               AppHelper.checkNotNullParameter(line, "line");
               List modeTable = PayloadParser.modeTable;
               // Spaces are removed and the text is upper-cased with Locale.ROOT, so the hex check
               // and the substring offsets depend neither on spacing nor on the device's locale
               // rules.
               String compact = StringSearch.replace(line, " ", "").toUpperCase(Locale.ROOT);
               AppHelper.checkNotNullExpressionValue(compact, "toUpperCase(...)");
               // Any line containing 16F with at least 17 characters qualifies, and the byte is
               // always read from positions 15 and 16 of the compacted text, wherever 16F appears.
               // For example, A3 there parses to 163, whose 0x80 bit is set, giving true; 7F gives
               // 127, which has that bit clear, giving false.
               if (TextUtils2.contains(compact, "16F", false) && compact.length() >= 17) {
                  String hex = compact.substring(15, 17);
                  AppHelper.checkNotNullExpressionValue(hex, "substring(...)");
                  Integer value = NumberParsing.parseIntRadix(16, hex);
                  if (value != null) {
                     // bit 7 of the response byte carries the flag
                     result = (value.intValue() & 0x80) != 0 ? true : cleared;
                  }
               }
               // An unparseable or missing byte leaves result null, so the holder keeps its
               // previous value instead of being reset.
               if (result != null) {
                  ((ConfigHolder) this.captured).value = result;
               }
               return Unit.INSTANCE;
            }
         case 4:
            {
               String message = (String) input;
               AppHelper.checkNotNullParameter(message, "it");
               ((AlertDialog) this.captured).setMessage(message);
               return Unit.INSTANCE;
            }
         case 5:
            {
               String raw = (String) input;
               AppHelper.checkNotNullParameter(raw, "t");
               String trimmed = TextUtils2.trim(raw).toString();
               // Input that is blank or only whitespace reaches the consumer as null, since result
               // is still null here; any other text is passed trimmed.
               Object value = trimmed.length() != 0 ? trimmed : result;
               ((ValueConsumer) this.captured).accept(value);
               return Unit.INSTANCE;
            }
         case 6:
            {
               WidgetSpec widget = (WidgetSpec) input;
               AppHelper.checkNotNullParameter(widget, "w");
               Dashboard dashboard = (Dashboard) this.captured;
               GaugeType locked = GaugeType.LOCKED;
               // Only LOCKED widgets get a size, and any other type returns null. The size comes
               // from the dashboard's locked widget with the same label if one exists, otherwise
               // from the widget's own width and height.
               if (widget.type == locked) {
                  LinkedHashMap byKey = CoreUtils.lockedWidgetsByLabel(dashboard);
                  String label = widget.label;
                  WidgetSpec match = (WidgetSpec) byKey.get(label != null ? label : text);
                  if (match != null) {
                     Integer width = match.width;
                     Integer height = match.height;
                     result = new Pair(width, height);
                  } else {
                     Integer width = widget.width;
                     Integer height = widget.height;
                     result = new Pair(width, height);
                  }
               }
               return result;
            }
         case 7:
            {
               MaintenanceItem item = (MaintenanceItem) input;
               AppHelper.checkNotNullParameter(item, "item");
               Set defaults = MaintenanceSchedule.BUILT_IN_IDS;
               long now = System.currentTimeMillis();
               TripStatus status = MaintenanceSchedule.status(item, (Integer) this.captured, now, null);
               String name = Strings.translate(item.name);
               Integer kmRemaining = status.remainingKm;
               String remaining;
               // Overdue by km is checked first, then overdue by days, then remaining km, then
               // remaining days. For example, 200 km and -3 days left gives the days-overdue text
               // with 3, while -1500 km gives the km-overdue text with 1,500 under a locale that
               // groups digits with commas, since %,d follows the default locale.
               if (kmRemaining != null && kmRemaining.intValue() <= 0) {
                  remaining = Strings.format("venceu h\u00e1 %s km",
                          String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(-kmRemaining.intValue())}, 1)));
               } else {
                  Long daysRemaining = status.daysLeft;
                  remaining = daysRemaining != null && daysRemaining.longValue() <= 0L
                          ? Strings.format("venceu h\u00e1 %s dias", String.valueOf(-daysRemaining.longValue()))
                          : kmRemaining != null
                          ? Strings.format("faltam %s km", String.format("%,d", Arrays.copyOf(new Object[]{kmRemaining}, 1)))
                          : Strings.format("faltam %s dias", String.valueOf(daysRemaining));
               }
               // The result joins the translated item name and the status text with a middle dot
               // between them.
               return CommonUtils.concatThree(name, " \u00b7 ", remaining);
            }
         case 8:
            {
               ReadingState state = (ReadingState) input;
               AppHelper.checkNotNullParameter(state, "s");
               Activity activity = (EconomyActivity) this.captured;
               // The state is handed to the activity through runOnUiThread, because views may only
               // be touched on the UI thread.
               activity.runOnUiThread(new DispatchRunnable(activity, 24, state));
               return Unit.INSTANCE;
            }
         case 9:
            {
               GiroService service = (GiroService) this.captured;
               ReadingState state = (ReadingState) input;
               int requestCode = GiroService.DEFAULT_ID;
               AppHelper.checkNotNullParameter(state, "s");
               // Once the service is stopping, incoming states are ignored, so no timer or
               // notification changes.
               if (!service.stopping) {
                  // A failure while updating the alert notification is caught and dropped, so the
                  // rest of the state handling still runs.
                  try {
                     ((AlertNotifier) service.listenerHolder.getValue()).updateAlertNotification(state);
                  } catch (Throwable error) {
                     CoreUtils.createFailure(error);
                  }
                  // uptimeMillis drives every timer below, so the two-minute and one-second checks
                  // do not move when the wall clock is changed.
                  long now = SystemClock.uptimeMillis();
                  ConnectionState current = state.state;
                  ConnectionState live = ConnectionState.LIVE;
                  if (current != live) {
                     // startTime marks when the connection first left LIVE. It is set only while
                     // zero, so the gap is measured from the first non-live state of an outage.
                     if (service.startTime == 0L) {
                        service.startTime = now;
                     }
                  } else {
                     // reopen the dashboard when the car comes back after two minutes or more
                     long since = service.startTime;
                     // Example: leaving LIVE at 10 000 ms and returning at 140 000 ms gives 130
                     // 000 ≥ 120 000, so the dashboard may reopen; returning at 100 000 ms does
                     // not.
                     int resumed = since != 0L && now - since >= 120000L ? 1 : 0;
                     service.startTime = 0L;
                     if (resumed != 0) {
                        DashboardStore store = DashboardStore.INSTANCE;
                        // The dashboard is reopened only when DashboardStore.loaded is false and
                        // the boot mode is OPEN.
                        if (!DashboardStore.loaded && DashboardStore.getBootMode(service) == StartupMode.OPEN) {
                           store.getLogger(service).log("Igni\u00e7\u00e3o de volta: abrindo o painel");
                           int noRequest = BootReceiver.DEFAULT_CODE;
                           SupportUtils.openDashboardIfAllowed(service);
                        }
                     }
                  }
                  int isLive;
                  if (state.state == live) {
                     isLive = 1;
                  } else {
                     isLive = 0;
                  }
                  if (isLive != 0) {
                     NotificationManager manager = service.getSystemService(NotificationManager.class);
                     if (manager != null) {
                        // Going live removes the adapter-not-found notice posted below (id 3, as
                        // GiroService names it; id 2 is the alert the notifier just posted).
                        manager.cancel(GiroService.notifAdapterNotFoundId);
                     }
                  }
                  ConnectionState latest = state.state;
                  ConnectionState idle = ConnectionState.IDLE;
                  StartupMode off = StartupMode.OFF;
                  // An idle connection with boot mode OFF ends the service. A non-empty detail
                  // also posts the adapter-not-found notice, and the session is stopped unless the detail is the
                  // adapter-not-found text.
                  if (latest == idle && DashboardStore.getBootMode(service) == off) {
                     DashboardStore store = DashboardStore.INSTANCE;
                     store.getLogger(service).log("Celular: conex\u00e3o parada" + (state.detail.length() > 0 ? CommonUtils.concatThreeBuilder(" (", state.detail, ")") : text)
                             + "; servi\u00e7o encerrado");
                     service.stopConnection();
                     if (state.detail.length() > 0) {
                        String detail = state.detail;
                        ConfigHolder placeholder = SessionHolder.placeholder;
                        // The detail is compared with the translated text, so the match holds in
                        // whichever language Strings.translate returns.
                        if (!AppHelper.areEqual(detail, Strings.translate("Adaptador n\u00e3o encontrado \u2014 toque para tentar de novo"))) {
                           store.getConnection(service).stop();
                        }
                        NotificationManager manager = service.getSystemService(NotificationManager.class);
                        if (manager != null) {
                           manager.notify(GiroService.notifAdapterNotFoundId, service.buildAdapterNotFoundNotification());
                        }
                     }
                  } else {
                     DashboardStore store = DashboardStore.INSTANCE;
                     SessionHolder connection = store.getConnection(service);
                     // Being not live, not connected and in boot mode OFF starts a two-minute
                     // no-reading timer, and any other combination clears it. For example, if the
                     // first such state arrives at 5 000 ms, the stop happens on the first state
                     // arriving at 125 000 ms or later.
                     if (isLive == 0 && !connection.connected && DashboardStore.getBootMode(service) == off) {
                        if (service.lastReading == 0L) {
                           service.lastReading = now;
                        }
                        if (now - service.lastReading >= 120000L) {
                           store.getLogger(service).log("Celular: sem ler o carro h\u00e1 2 min; parando de tentar (toque na notifica\u00e7\u00e3o ou abra o app para tentar de novo)");
                           service.stopConnection();
                           store.getConnection(service).stop();
                           NotificationManager manager = service.getSystemService(NotificationManager.class);
                           if (manager != null) {
                              manager.notify(GiroService.notifAdapterNotFoundId, service.buildAdapterNotFoundNotification());
                           }
                           // Returning here skips the foreground notification update below.
                           return Unit.INSTANCE;
                        }
                     } else {
                        service.lastReading = 0L;
                     }
                     // A separate two-minute timer runs only while retrying with a Bluetooth-off
                     // detail and the dashboard not loaded. When it expires it stops the
                     // connection but, unlike the no-reading timer, posts no notice.
                     if (state.state == ConnectionState.RETRYING) {
                        String detail = state.detail;
                        if (TextUtils2.contains(detail, Strings.translate("Bluetooth desligado"), false) && !DashboardStore.loaded) {
                           if (service.lastRead == 0L) {
                              service.lastRead = now;
                           }
                           if (now - service.lastRead >= 120000L) {
                              store.getLogger(service).log("Bluetooth desligado h\u00e1 2 min com o app fechado: conex\u00e3o encerrada");
                              service.stopConnection();
                              return Unit.INSTANCE;
                           }
                        } else {
                           service.lastRead = 0L;
                        }
                     } else {
                        service.lastRead = 0L;
                     }
                     ConnectionState reported = state.state;
                     // The foreground notification (id 1) is rebuilt when the state differs from
                     // the last one shown or at least 1000 ms have passed, so identical states
                     // refresh it at most once a second. For example, the same RETRYING state at
                     // t, t+400 and t+1000 ms posts at t and t+1000 only.
                     if (reported != service.adapterInfo || now - service.lastSeen >= 1000L) {
                        service.adapterInfo = reported;
                        service.lastSeen = now;
                        NotificationManager manager = service.getSystemService(NotificationManager.class);
                        if (manager != null) {
                           manager.notify(1, service.buildForegroundNotification(state));
                        }
                     }
                  }
               }
               return Unit.INSTANCE;
            }
         case 10:
            {
               String id = (String) input;
               AppHelper.checkNotNullParameter(id, "id");
               // The reading is looked up by id, and a missing reading or a non-numeric value
               // gives null.
               Reading reading = (Reading) ((Map) this.captured).get(id);
               Value value;
               if (reading != null) {
                  value = reading.value;
               } else {
                  value = null;
               }
               NumberValue numeric;
               if (value instanceof NumberValue) {
                  numeric = (NumberValue) value;
               } else {
                  numeric = null;
               }
               if (numeric != null) {
                  double raw = numeric.value;
                  Double boxed = raw;
                  // Infinite and NaN values also come back as null, so callers only receive finite
                  // doubles.
                  if (!Double.isInfinite(raw) && !Double.isNaN(raw)) {
                     result = boxed;
                  }
               }
               return result;
            }
         case 11:
            {
               MediaMetadata metadata = (MediaMetadata) this.captured;
               String key = (String) input;
               Object value;
               try {
                  // A key with no string value falls back to getLong, which yields 0 when no long
                  // is stored either, so an absent key prints as key=0.
                  value = metadata.getString(key);
                  if (value == null) {
                     value = metadata.getLong(key);
                  }
               } catch (Throwable error) {
                  // Any exception becomes a failure marker, which is then printed as key=null.
                  value = CoreUtils.createFailure(error);
               }
               return key + "=" + (!(value instanceof ResultFailure) ? value : result);
            }
         case 12:
            {
               Intent intent = (Intent) this.captured;
               String key = (String) input;
               Object value;
               try {
                  BaseBundle extras = intent.getExtras();
                  if (extras != null) {
                     // Missing extras and exceptions while reading them both print as key=null;
                     // any other value is printed through its string form.
                     value = extras.get(key);
                  } else {
                     value = null;
                  }
               } catch (Throwable error) {
                  value = CoreUtils.createFailure(error);
               }
               return key + "=" + (!(value instanceof ResultFailure) ? value : result);
            }
         case 13:
            {
               ResolveInfo info = (ResolveInfo) input;
               String packageName = info.serviceInfo.packageName;
               AppHelper.checkNotNullExpressionValue(packageName, "packageName");
               ((BluetoothMediaMonitor) this.captured).getClass();
               // Builds packageName/name for the resolved service; for example, package p with
               // service class p.S gives p/p.S.
               return CommonUtils.concatTwo(packageName, CommonUtils.concatTwoBuilder("/", info.serviceInfo.name));
            }
         case 14:
            {
               ReadingState state = (ReadingState) input;
               AppHelper.checkNotNullParameter(state, "s");
               Activity activity = (PerformanceActivity) this.captured;
               activity.runOnUiThread(new DispatchRunnable(activity, 28, state));
               return Unit.INSTANCE;
            }
         case 15:
            {
               int index = (Integer) input;
               ElementSchema schema = (ElementSchema) this.captured;
               // Produces "name: summary" for one element. An index outside elementNames throws
               // before the summary is built, because the left operand is evaluated first.
               return schema.elementNames[index] + ": " + schema.withIndex(index).getSummary();
            }
         case 16:
            {
               int index = (Integer) input;
               BuiltSerialDescriptor descriptor = (BuiltSerialDescriptor) this.captured;
               // Same form as variant 15, but the summary is read directly from elementDescriptors
               // at the same index.
               return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].getSummary();
            }
         default:
            {
               String id = (String) input;
               AppHelper.checkNotNullParameter(id, "id");
               LinkedHashMap readings = (LinkedHashMap) this.captured;
               Reading reading = (Reading) readings.get(id);
               Value value;
               if (reading != null) {
                  value = reading.value;
               } else {
                  value = null;
               }
               // Only numeric readings are formatted; a missing or non-numeric reading leaves text
               // at its initial value.
               if (value instanceof NumberValue) {
                  number = (NumberValue) value;
                  result = number;
               }
               if (result != null) {
                  // The pt-BR locale gives a comma decimal separator, and the number of digits
                  // comes from the reading's pid.decimals; with one decimal, 12.34 prints as 12,3.
                  Locale locale = new Locale("pt", "BR");
                  Object entry = readings.get(id);
                  AppHelper.checkNotNull(entry);
                  text = String.format(locale, CommonUtils.concatIntStrings(((Reading) entry).pid.decimals, "%.", "f"),
                          Arrays.copyOf(new Object[]{Double.valueOf(number.value)}, 1));
               }
               return text;
            }
      }
   }

   public ActionLambda(Object owner, int variant, Object captured) {
      this.variant = variant;
      this.captured = captured;
   }
}
