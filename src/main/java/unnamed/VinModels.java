package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Decodifica VIN para um identificador amigável de modelo do veículo,
 * a partir do código de 4 caracteres nas posições 5–8 (0-based).
 */
public abstract class VinModels {
    /** Tabela código de modelo → nome do modelo. */
    public static final Object MODELS_BY_CODE =
        AppHelper.mapOfPairs(
            new Pair("V98W", "PAJERO"),
            new Pair("V88W", "PAJERO"),
            new Pair("V93W", "V6"),
            new Pair("V97W", "V6"),
            new Pair("KB8T", "TRITON")
        );

    /** Códigos no formato KH?W, tratados como DAKAR. */
    public static final RegexPattern DAKAR_PATTERN =
        new RegexPattern("KH[0-9A-Z]W");

    /** Devolve o modelo amigável ou null se o código não estiver mapeado. */
    public static String modelFromVin(String vin) {
        AppHelper.checkNotNullParameter(vin, "vin");
        String code = extractCode(vin);
        if (code != null) {
            // Exact table entries win over the DAKAR pattern.
            String model = (String) ((Map) MODELS_BY_CODE).get(code);
            if (model != null) return model;
            if (DAKAR_PATTERN.matches(code)) return "DAKAR";
        }
        return null;
    }

    /** Extrai o código de 4 caracteres do VIN (posições 5–8, 0-based); null se o VIN não tiver 17 caracteres. */
    public static String extractCode(String vin) {
        AppHelper.checkNotNullParameter(vin, "vin");
        String upper = null;
        // Any length other than 17 gives null, so substring(5, 9) below never goes out of range.
        // Case is kept as given, so lowercase codes match neither the table nor the pattern.
        if (vin.length() == 17) {
            upper = vin;
        }
        if (upper != null) {
            String code = upper.substring(5, 9);
            AppHelper.checkNotNullExpressionValue(code, "substring(...)");
            return code;
        }
        return null;
    }

    /**
     * Junta as respostas brutas ao pedido do VIN (0902), iniciadas por {@code 49 02}, e devolve só os
     * caracteres alfanuméricos ASCII, ou null se não sobrar nenhum.
     */
    public static String extractVin(ArrayList responses) throws IOException {
        ArrayList vinResponses = new ArrayList<>();
        int size = responses.size();
        int index = 0;
        while (index < size) {
            Object item = responses.get(index);
            index++;
            // Every element must be a byte[]; any other type throws ClassCastException.
            byte[] data = (byte[]) item;
            // This keeps responses starting 0x49 0x02 with at least one byte after the header.
            // With no match, the method returns null.
            if (data.length >= 3 && (data[0] & 255) == 73 && (data[1] & 255) == 2) {
                vinResponses.add(item);
            }
        }
        String joined = CollectionUtils2.joinToString(vinResponses, "", null, null, new ValueMapper(7), 30);
        // Mantém só letras e dígitos ASCII.
        StringBuilder rawVin = new StringBuilder();
        int i = 0;
        int n = joined.length();
        while (i < n) {
            char ch = joined.charAt(i);
            // ch < 128 drops non-ASCII letters and digits that isLetterOrDigit would accept.
            if (Character.isLetterOrDigit(ch) && ch < 128) {
                rawVin.append(ch);
            }
            i++;
        }
        String vin = rawVin.toString();
        AppHelper.checkNotNullExpressionValue(vin, "toString(...)");
        if (vin.length() > 0) return vin;
        return null;
    }
}
