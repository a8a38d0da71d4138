/*
 * A single click listener serves many screens: kind picks the action, and payload and target hold
 * the objects that the action casts back. Kinds 0 and 1 share or archive a crash report. Other
 * kinds open a custom PID menu, count taps toward developer mode, open pro dialogs or the manual,
 * bind or report status-card cells, fill a text field, or export refuel history as CSV. Any other
 * kind opens an edit dialog for one refuel entry. Each branch expects payload and target in a
 * fixed order, so the constructor used must match the kind.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minenia.ui.CrashReportActivity;
import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.FaultsActivity;
import com.minenia.ui.PerformanceActivity;
import com.minenia.ui.RefuelHistoryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ClickHandler2 implements View.OnClickListener {
	public final int kind;
	public final Object payload;
	public final Object target;

	/**
	 * The button argument is not stored; only the report text and the activity are kept.
	 */
	public ClickHandler2(String url, Button button, CrashReportActivity activity) {
		this.kind = 0;
		this.payload = url;
		this.target = activity;
	}

	public ClickHandler2(Button button, File issue, CrashReportActivity activity) {
		this.kind = 1;
		this.payload = issue;
		this.target = activity;
	}

	/**
	 * Puts the callback in payload. Kinds 2, 3, 7, 10 and the default branch read their activity
	 * or card from payload.
	 */
	public ClickHandler2(KeyEvent.Callback callback, Object target, int kind) {
		this.kind = kind;
		this.payload = callback;
		this.target = target;
	}

	/**
	 * Puts the callback in target and the text in payload. Kinds 4, 5, 6, 8 and 9 read them this
	 * way.
	 */
	public ClickHandler2(KeyEvent.Callback callback, String url, int kind) {
		this.kind = kind;
		this.target = callback;
		this.payload = url;
	}

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0: {
				// shares the crash report text
				CrashReportActivity ca = (CrashReportActivity) target;
				// A plain-text send intent carrying the address, subject and report body, shown
				// through a chooser so the user picks the app.
				Intent send = new Intent(Intent.ACTION_SEND)
						.setType("text/plain")
						.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"})
						.putExtra(Intent.EXTRA_SUBJECT, "MineNia · relatório de falha")
						.putExtra(Intent.EXTRA_TEXT, (String) payload);
				// If startActivity throws, for example because no app handles the send, the error
				// goes to createFailure and the click does not crash.
				try {
					ca.startActivity(Intent.createChooser(send, "MineNia"));
				} catch (Throwable t) {
					CoreUtils.createFailure(t);
				}
				break;
			}
			case 1: {
				// keeps a copy of the crash report unless it reached support, and returns to the dashboard
				File issue = (File) payload;
				CrashReportActivity ca = (CrashReportActivity) target;
				try {
					// The copy is tried before the delete below, so the report survives when it
					// was not delivered. A failed copy still lets the delete and the navigation
					// run.
					if (!ca.delivered) FileUtils.copyFile(issue, new File(ca.getFilesDir(), "falha-anterior.txt"), 4);
				} catch (Throwable t) {
					CoreUtils.createFailure(t);
				}
				// The delete runs whether or not a copy was kept.
				issue.delete();
				ca.startActivity(new Intent(ca, DashboardActivity.class));
				// finish drops the crash screen, so back does not return to it.
				ca.finish();
				break;
			}
			case 2: {
				// options menu for a custom pid
				CustomPidsActivity a = (CustomPidsActivity) payload;
				PidDef p = (PidDef) target;
				// Each option carries a PidOptionAction for the same activity and PID, with action
				// numbers 0 to 3 matching the order of the labels.
				List<DialogOption> linkedList = ArrayUtils.toList(new DialogOption[]{
						new DialogOption(Strings.translate("Testar (ler uma vez)"),
								new PidOptionAction(a, p, 0)),
						new DialogOption(
								Strings.translate("Editar"),
								new PidOptionAction(a, p, 1)),
						new DialogOption(
								Strings.translate("Pôr no painel"),
								new PidOptionAction(a, p, 2)),
						new DialogOption(Strings.translate("Apagar"),
								new PidOptionAction(a, p, 3))
				});
				AlertDialog.Builder p1 = new AlertDialog.Builder(a).setTitle(p.name);
				List<DialogOption> colorLabels1 = linkedList;
				// Labels are collected in list order, and the same list goes to the selection
				// listener, so the item at position n belongs to option n.
				ArrayList objects = new ArrayList(CollectionSizes.collectionSizeOrDefault(linkedList, 10));
				Iterator iterator2 = linkedList.iterator();
				while (iterator2.hasNext()) {
					Object elem = iterator2.next();
					objects.add(((DialogOption) elem).label);
				}
				p1.setItems((CharSequence[]) objects.toArray(new String[0]),
						new SelectionClickListener(1, colorLabels1));
				CommonUtils.setNegativeButtonChecked("Voltar", p1, null,
						"setNegativeButton(...)");
				break;
			}
			case 3: {
				// seven taps toggle developer mode
				DashboardActivity d = (DashboardActivity) payload;
				// The tap counter lives on the activity, so it keeps counting between clicks. Taps
				// one to six only increment it. The seventh toggles the preference, resets the
				// count and dismisses the dialog.
				if (++d.devTapCount >= 7) {
					// The current value is read before writing, so the toast shows the new state.
					// If it was off, true is written and the "ligado" message appears.
					boolean dev = DashboardStore.isDevMode(d);
					d.getSharedPreferences("minenia", 0)
							.edit().putBoolean("dev_mode", !dev)
							.apply();
					d.devTapCount = 0;
					Toast.makeText(d,
							Strings.translate(
									!dev ? "Modo desenvolvedor ligado" : "Modo desenvolvedor desligado"),
							Toast.LENGTH_SHORT).show();
					AlertDialog payload = (AlertDialog) target;
					payload.dismiss();
				}
				break;
			}
			case 4: {
				final FaultsActivity p2 = (FaultsActivity) target;
				// Opens the pro dialog with the text in payload, passing a FaultsAction of kind 1
				// for the activity.
				CarProfileManager.showProDialog(p2, (String) payload,
							new FaultsAction(p2, 1));
				break;
			}
			case 5: {
				AppHelper.openManual(
						(Activity) target,
						((String) payload)
				);
				break;
			}
			case 6:
				PerformanceActivity ah2 = (PerformanceActivity) target;
				CarProfileManager.showProDialog(ah2, (String) payload,
						new ShareAction(ah2, 3));
				break;
			case 7: {
				StatusCardView c = (StatusCardView) payload;
				// Finds the card cell stored under the PID's id and binds the PID to it through
				// the card's palette. If no cell has that id, null is bound.
				HashMap map = c.cellsById;
				Palette f = c.theme;
				PidDef param = (PidDef) target;
				f.bind(param, map.get(param.id));
				break;
			}
			case 8: {
				StatusCardView card = (StatusCardView) target;
				final ValueConsumer listener = card.onLockedTap;
				// With no locked-tap listener set, the tap does nothing.
				if (listener != null) {
					listener.accept(Strings.translate((String) payload));
				}
				break;
			}
			case 9: {
				EditText et = (EditText) target;
				String s = (String) payload;
				et.setText(s);
				// Moves the cursor to the end of the new text.
				et.setSelection(s.length());
				break;
			}
			case 10: {
				// exports the refuel history as CSV
				RefuelHistoryActivity a3 = (RefuelHistoryActivity) payload;
				List<ReadingItem> lst = CollectionUtils2.sortedWith(
						(List) target, new FieldComparator(15));
				// The header names nine columns. Each row below joins its nine values with
				// semicolons in the same order.
				StringBuilder s6 = new StringBuilder("data;km;litros;tipo;km_por_litro;valor;preco_por_litro;posto;combustivel\n");
				Iterator iterator = lst.iterator();
				while (iterator.hasNext()) {
					ReadingItem i = (ReadingItem) iterator.next();
					String s = DateFormat.format("dd/MM/yy HH:mm", i.timestamp).toString();
					Integer integer = i.odometer;
					// A missing odometer reading becomes an empty column instead of the text null.
					String s1 =
							(integer != null ? integer.toString() : null) != null ?
									(integer != null ? integer.toString() : null) :
									"";
					double liters = i.liters;
					String s2 = ListUtils.formatDecimal(liters, 2);
					String s3 = i.full ? "cheio" : "parcial";
					String s4 = ListUtils.formatDecimal(i.average, 2);
					Double paid2 = i.cost;
					String paid = ListUtils.formatDecimal(paid2, 2);
					Double pricePerLiter;
					// Price per liter is computed only when a cost exists and liters is positive,
					// which avoids dividing by zero. For example, 200.0 paid for 40.0 liters gives
					// 5.0, formatted with 3 places while the other numbers use 2.
					if (paid2 != null && liters > 0.0) {
						pricePerLiter = paid2.doubleValue() / liters;
					} else {
						pricePerLiter = null;
					}
					String s9 = ListUtils.formatDecimal(pricePerLiter, 3);
					String s10 = i.station;
					// Semicolons become commas and newlines become spaces, so free text in the
					// station or fuel fields cannot split columns or rows.
					String s11 = StringSearch.replace(StringSearch.replace(s10 != null ? s10 : "", ';', ','), '\n', ' ');
					String s12 = i.fuel;
					String s13 = StringSearch.replace(StringSearch.replace(s12 != null ? s12 : "", ';', ','), '\n', ' ');
					String jointItem = CollectionUtils2.joinToString(ArrayUtils.toList(new String[]{
							s, s1,
							s2,
							s3, s4, paid, s9, s11, s13
					}), ";", null, null, null, 62);
					s6.append(jointItem).append('\n');
				}
				String s15 = s6.toString();
				try {
					a3.startActivity(Intent.createChooser(
							new Intent(Intent.ACTION_SEND).setType("text/plain")
									.putExtra(Intent.EXTRA_SUBJECT, "MineNia · " + Strings.translate("Abastecimentos"))
									.putExtra(Intent.EXTRA_TEXT, s15),
							Strings.translate("Exportar CSV")));
				} catch (Throwable a2) {
					CoreUtils.createFailure(a2);
				}
				return;
			}
			default: {
				// edit dialog for a refuel entry
				RefuelHistoryActivity a = (RefuelHistoryActivity) payload;
				ReadingItem i = (ReadingItem) target;
				// The text fields are prefilled from the entry. Cost, station and fuel start empty
				// when unset. Only liters and cost are created with the flag set to true.
				EditText v1 = RefuelHistoryActivity.createEditText(a, Strings.translate("Litros"), String.format(Locale.getDefault(), "%.2f", Double.valueOf(i.liters)), true);
				EditText v2 = RefuelHistoryActivity.createEditText(a, Strings.translate("Valor pago (opcional)"), i.cost != null ? String.format(Locale.getDefault(), "%.2f", i.cost.doubleValue()) : "", true);
				EditText v3 = RefuelHistoryActivity.createEditText(a, Strings.translate("Posto"), i.station != null ? i.station : "", false);
				EditText v4 = RefuelHistoryActivity.createEditText(a, Strings.translate("Combustível"), i.fuel != null ? i.fuel : "", false);
				List<EditText> linkedList = ArrayUtils.toList(new EditText[]{v1, v2, v3, v4});
				LinearLayout i1 = new LinearLayout(a);
				// Orientation 1 is LinearLayout.VERTICAL, so the four fields stack, with 20 dp
				// side padding.
				i1.setOrientation(1);
				i1.setPadding(a.dp(20), 0, a.dp(20), 0);
				Iterator iterator = linkedList.iterator();
				while (iterator.hasNext()) {
					i1.addView((EditText) iterator.next());
				}
				String dateString = DateFormat.format("dd/MM/yy HH:mm", i.timestamp).toString();
				AlertDialog.Builder p1 = new AlertDialog.Builder(a).setTitle(dateString).setView(i1);
				// Salvar passes the entry and all four fields to FormSaveListener. The neutral
				// Apagar button uses HistoryDialogClickListener kind 0. The dialog title is the
				// entry's date.
				CommonUtils.setNegativeButtonChecked("Cancelar", p1.setPositiveButton(
						Strings.translate("Salvar"), new FormSaveListener(a, i, v1, v2, v3, v4)).setNeutralButton(
						Strings.translate("Apagar"), new HistoryDialogClickListener(a, i, 0)), null, "setNegativeButton(...)");
			}
		}
	}
}
