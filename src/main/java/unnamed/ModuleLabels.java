/*
 * Builds a display label for a module header, shown as the upper-cased header, a middle dot and a
 * name. A name the user saved in shared preferences for the current car comes first. Next comes
 * the ECU name from the stored vehicle data. Last is a guess from the header, using the map of
 * known headers when the car has a valid VIN and otherwise the header's shape.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ModuleLabels {
    /**
     * Maps upper-case headers to module names. It is used only when the current car ID holds a
     * valid VIN.
     */
    public static final Object moduleNames = AppHelper.mapOfPairs(new Pair("740", "ABS / ESP"), new Pair("742", "Direção elétrica (EPS)"), new Pair("743", "Painel de instrumentos"), new Pair("744", "Climatização"), new Pair("745", "Carroceria (UCH)"), new Pair("746", "Climatização"), new Pair("752", "Airbag"), new Pair("7E0", "Injeção"));

    public static String preferenceKey(Context context, String header) {
        String currentCarKey = CarProfileManager.primary.getCurrentCarKey(context);
        String upperCase = header.toUpperCase(Locale.ROOT);
        AppHelper.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // For example, header 7e0 gives modulo_nome|<car key>|7E0, so every car keeps its own name
        // for each header, and case in the header does not matter.
        return "modulo_nome|" + currentCarKey + "|" + upperCase;
    }

    public static String moduleName(Context context, String header) {
        AppHelper.checkNotNullParameter(context, "c");
        AppHelper.checkNotNullParameter(header, "header");
        Locale locale = Locale.ROOT;
        String upperCase = header.toUpperCase(locale);
        AppHelper.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        SharedPreferences sharedPreferences = context.getSharedPreferences("minenia", 0);
        String string = sharedPreferences.getString(preferenceKey(context, header), null);
        // A saved user name is used exactly as stored, without passing through translation.
        if (string == null) {
            String upperCase2 = header.toUpperCase(locale);
            AppHelper.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
            Iterator it = DashboardStore.loadVehicleData(context).ecus.iterator();
            EcuDef ecu;
            while (true) {
                if (!it.hasNext()) {
                    ecu = null;
                    break;
                }
                EcuDef ecuDef = (EcuDef) it.next();
                // Headers are compared ignoring case, and only the first matching ECU is used.
                if (StringSearch.equalsIgnoreCase(ecuDef.header, upperCase2)) {
                    ecu = ecuDef;
                    break;
                }
            }
            // A stored ECU name wins; otherwise the label is guessed from the header.
            resolve:
            {
                String ecuName = ecu != null ? ecu.name : null;
                if (ecuName != null) {
                    // Placeholder names containing a identificar or a question mark are treated as
                    // missing, so the guess below is used instead.
                    if (TextUtils2.contains(ecuName, "a identificar", false) || TextUtils2.contains(ecuName, "?", false)) {
                        ecuName = null;
                    }
                    if (ecuName != null) {
                        Strings strings = Strings.INSTANCE;
                        string = strings.translate(ecuName);
                        break resolve;
                    }
                }
                String currentCarId = CarProfileManager.primary.getCurrentCarId(context);
                if (!StringSearch.startsWith(currentCarId, "vin:", false)) {
                    currentCarId = null;
                }
                // Only IDs in the form vin:<value> give a VIN to validate. Any other ID gives null
                // here.
                String removePrefix = currentCarId != null ? TextUtils2.removePrefix(currentCarId, "vin:") : null;
                Set set = DiagnosticScanner.brakeHeaders;
                String knownModule;
                if (CarProfileManager.isValidVin(removePrefix) && (knownModule = (String) ((Map) moduleNames).get(upperCase2)) != null) {
                    Strings strings2 = Strings.INSTANCE;
                    // For example, header 7E0 on a car with a valid VIN gives Injeção followed by
                    // (provável).
                    string = CommonUtils.concatThree(strings2.translate(knownModule), " ", strings2.translate("(provável)"));
                } else if (upperCase2.equals("7E0")) {
                    Strings strings3 = Strings.INSTANCE;
                    string = strings3.translate("Motor (OBD)");
                } else if (upperCase2.equals("7E1")) {
                    Strings strings4 = Strings.INSTANCE;
                    string = strings4.translate("Transmissão (OBD)");
                } else if (upperCase2.length() == 3 && StringSearch.startsWith(upperCase2, "7E", false)) {
                    Strings strings5 = Strings.INSTANCE;
                    string = strings5.translate("Outro módulo OBD");
                } else if (upperCase2.length() == 6 && StringSearch.startsWith(upperCase2, "DA", false) && StringSearch.endsWith(upperCase2, "F1", false)) {
                    Strings strings6 = Strings.INSTANCE;
                    String translate = strings6.translate("Módulo CAN 29 bits");
                    // For a 29-bit header such as DA10F1, characters 2 to 3 are the middle byte,
                    // so the label ends with 10.
                    String substring = upperCase2.substring(2, 4);
                    AppHelper.checkNotNullExpressionValue(substring, "substring(...)");
                    string = translate + " " + substring;
                } else {
                    Strings strings7 = Strings.INSTANCE;
                    string = strings7.translate("Módulo desconhecido");
                }
            }
        }
        // For example, the result looks like 7E0 · Motor (OBD).
        return CommonUtils.concatThree(upperCase, " · ", string);
    }
}
