/*
 * Holds one fault code with its kind, module and optional status, and turns the code into readable
 * text. describe first looks the code up in an English or Portuguese catalog, and when the catalog
 * has no entry it builds a summary from the code's first three characters. equals and hashCode
 * both use all four fields, so equal instances hash alike in maps and sets.
 */
package unnamed;

import java.util.Map;

/** Um código de avaria. */
public final class Dtc {
    public final String code;
    public final DtcKind kind;
    public final String module;
    public final Integer status;

    public Dtc(String code, DtcKind kind, String module, Integer status) { this.code = code; this.kind = kind; this.module = module; this.status = status; }


    /** Descrição quando conhecida, senão um resumo pelo sistema implícito no prefixo. */
    public final String describe() {
        String code = this.code;
        // Strings.enabled picks the English catalog when set and the Portuguese one otherwise; the
        // same flag picks the language of the fallback summary below.
        String it = (String) ((Map) (Strings.enabled ? DtcCatalog.englishDescriptions : DtcCatalog.portugueseDescriptions)).get(code);
        if (it != null) return it;
        // Segundo caractere '1' ou '3' indica código específico do fabricante.
        Character second = TextUtils2.getOrNull(code, 1);
        boolean manufacturer = second != null && (second.charValue() == '1' || second.charValue() == '3');
        // An empty code yields character 0 here, which matches no letter below and ends in the
        // unknown-system text; a missing third character likewise becomes 0 and reaches the
        // default case.
        char p = code.length() == 0 ? 0 : code.charAt(0);
        Character third = TextUtils2.getOrNull(code, 2);
        char sub = third == null ? 0 : third.charValue();
        if (Strings.enabled) {
            String system;
            if (p == 'P') {
                // Only 'P' codes are split by their third character: P0301 gives sub '3' and the
                // ignition text, and P1301 adds the manufacturer prefix because its second
                // character is '1'.
                switch (sub) {
                    case '0': case '1': case '2': system = "fuel/air metering"; break;
                    case '3': system = "ignition / misfire / glow"; break;
                    case '4': system = "emissions (EGR, catalyst)"; break;
                    case '5': system = "speed, idle and inputs"; break;
                    case '6': system = "ECU and outputs"; break;
                    case '7': case '8': case '9': system = "transmission"; break;
                    default: system = "engine and transmission"; break;
                }
            } else {
                // C, B and U each map to one fixed text, and any other first letter maps to the
                // unknown-system text.
                system = p == 'C' ? "chassis (ABS, ASC, suspension)" : p == 'B' ? "body (airbag, comfort, lighting)" : p == 'U' ? "network communication" : "unknown system";
            }
            // The manufacturer prefix goes in front of the system text, e.g. "Manufacturer code ·
            // transmission".
            String origin = manufacturer ? "Manufacturer code · " : "";
            return origin.concat(system);
        }
        // The Portuguese branch mirrors the English one case for case, so a new case must be added
        // to both.
        String system;
        if (p == 'P') {
            switch (sub) {
                case '0': case '1': case '2': system = "mistura ar/combustível e medição"; break;
                case '3': system = "ignição / falha de combustão / aquecimento"; break;
                case '4': system = "emissões (EGR, catalisador)"; break;
                case '5': system = "velocidade, marcha lenta e entradas"; break;
                case '6': system = "central e sinais de saída"; break;
                case '7': case '8': case '9': system = "câmbio"; break;
                default: system = "motor e câmbio"; break;
            }
        } else {
            system = p == 'C' ? "chassi (ABS, ASC, suspensão)" : p == 'B' ? "carroceria (airbag, conforto, iluminação)" : p == 'U' ? "rede de comunicação entre módulos" : "sistema não identificado";
        }
        String origin = manufacturer ? "Código do fabricante · " : "";
        return origin.concat(system);
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Dtc)) return false;
        Dtc o2 = (Dtc) o;
        // code, module and status are compared with a null-tolerant helper, and kind is compared
        // by identity.
        if (!AppHelper.areEqual(code, o2.code)) {
            return false;
        }
        if (kind != o2.kind) return false;
        if (!AppHelper.areEqual(module, o2.module)) return false;
        if (!AppHelper.areEqual(status, o2.status)) return false;
        return true;
    }

    /**
     * Hashes the same four fields that equals compares; a null status adds 0.
     */
    @Override public final int hashCode() { int result = code.hashCode() * 31; result = CommonUtils.hashIntString((kind.hashCode() + result) * 31, 31, module); return result + (status == null ? 0 : status.hashCode()); }

    @Override public final String toString() { return "Dtc(code=" + code + ", kind=" + kind + ", module=" + module + ", status=" + status + ")"; }
}
