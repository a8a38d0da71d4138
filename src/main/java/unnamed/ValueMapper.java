/*
 * A ValueConsumer whose kind, set at construction, picks one of thirteen mappings in accept, with
 * obj cast to the type that branch expects. Branches read fields of fuel readings, configure JSON
 * settings in place and return Unit, quote or build CSV header text for PID readings, decode byte
 * arrays as US-ASCII, classify or label car models, or pass a double through unchanged.
 */
package unnamed;

import kotlin.text.Charsets;
import kotlin.Unit;

public final class ValueMapper implements ValueConsumer {

    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object accept(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ReadingItem readingItem = (ReadingItem) obj;
                AppHelper.checkNotNullParameter(readingItem, "it");
                return readingItem.station;
            }
            case 1: {
                ReadingItem readingItem = (ReadingItem) obj;
                AppHelper.checkNotNullParameter(readingItem, "it");
                // Kinds 1 and 2 both return the reading's fuel field.
                return readingItem.fuel;
            }
            case 2: {
                ReadingItem readingItem = (ReadingItem) obj;
                AppHelper.checkNotNullParameter(readingItem, "it");
                return readingItem.fuel;
            }
            case 3: {
                JsonSettings jsonBuilder = (JsonSettings) obj;
                AppHelper.checkNotNullParameter(jsonBuilder, "$this$Json");
                // Sets only ignoreUnknownKeys; kind 11 also turns on lenient parsing.
                jsonBuilder.ignoreUnknownKeys = true;
                return unit;
            }
            case 4: {
                Section section = (Section) obj;
                AppHelper.checkNotNullParameter(section, "it");
                // Returns the section's widgets converted to a List.
                return CollectionUtils2.toList(section.widgets);
            }
            case 5: {
                String field = (String) obj;
                AppHelper.checkNotNullParameter(field, "it");
                return PidCsvParser.quoteCsvField(field);
            }
            case 6: {
                Reading reading = (Reading) obj;
                AppHelper.checkNotNullParameter(reading, "r");
                PidDef pidDef = reading.pid;
                // An empty short name falls back to the full name, and the unit is added in
                // parentheses only when it is non-empty; short name RPM with unit rpm gives RPM
                // (rpm).
                String label = pidDef.shortName.length() == 0 ? pidDef.name : pidDef.shortName;
                String unitName = pidDef.unit;
                String unitSuffix = unitName.length() > 0 ? CommonUtils.concatThreeBuilder(" (", unitName, ")") : "";
                StringBuilder sb = new StringBuilder();
                sb.append(label);
                sb.append(unitSuffix);
                // Every semicolon in the header becomes a comma.
                return StringSearch.replace(sb.toString(), ';', ',');
            }
            case 7: {
                byte[] bytes = (byte[]) obj;
                AppHelper.checkNotNullParameter(bytes, "it");
                // Skips the first three bytes before decoding.
                byte[] trimmed = Lists.copyOfRange(bytes, 3, bytes.length);
                return new String(trimmed, Charsets.US_ASCII);
            }
            case 8: {
                byte[] bytes = (byte[]) obj;
                AppHelper.checkNotNullParameter(bytes, "it");
                // Decodes the whole array, unlike kind 7.
                return new String(bytes, Charsets.US_ASCII);
            }
            case 9: {
                CarModel carModel = (CarModel) obj;
                AppHelper.checkNotNullParameter(carModel, "it");
                // True only for CarModel.GENERIC.
                return Boolean.valueOf(carModel == CarModel.GENERIC);
            }
            case 10: {
                CarModel carModel = (CarModel) obj;
                AppHelper.checkNotNullParameter(carModel, "it");
                int ordinal = carModel.ordinal();
                // Ordinal 4 gives Toyota, 5 Suzuki, 6 the translation of Outros, and every other
                // ordinal Mitsubishi.
                return ordinal != 4 ? ordinal != 5 ? ordinal != 6 ? "Mitsubishi" : Strings.INSTANCE.translate("Outros") : "Suzuki" : "Toyota";
            }
            case 11: {
                JsonSettings jsonBuilder = (JsonSettings) obj;
                AppHelper.checkNotNullParameter(jsonBuilder, "$this$Json");
                jsonBuilder.isLenient = true;
                jsonBuilder.ignoreUnknownKeys = true;
                return unit;
            }
            default:
                // Returns the input's value unchanged, boxed again as a Double.
                return Double.valueOf(((Double) obj).doubleValue());
        }
    }
}
