/*
 * Defines the SAE J1979 mode 01 PID table and turns it into PidDef commands. Each PidDefinition
 * constant holds a pid number, a key, names, a formula over response bytes, a unit, a min/max
 * range and further settings. The pids list fixes their order, and pidsByKey and buildCommands
 * both keep it. buildCommands filters that list by enabled pid numbers and builds one "sae."-keyed
 * PidDef with a mode 01 request per entry. boostMetrics adds derived metrics whose formulas refer
 * to those sae keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Catálogo dos PIDs SAE J1979 (modo 01) e das métricas calculadas a partir deles. */
public final class ObdCatalog {
    /**
     * A*100/255 scales one byte onto 0 to 100, so A=255 gives 100 and A=128 gives about 50.2.
     */
    private static final PidDefinition load          = new PidDefinition(0x04, "load",   "Carga calculada do motor",             "Carga", "A*100/255",   "%",     0.0, 100.0, 1, 0,  0L, 3584);
    /**
     * A-40 offsets one byte, so A=0 reads -40 °C and A=255 reads 215 °C, matching the min and max
     * given.
     */
    private static final PidDefinition coolant       = new PidDefinition(0x05, "coolant","Temperatura do líquido de arrefecimento","Água","A-40","\u00B0C",-40.0, 215.0, 1, 0, 2000L, 2560);
    /**
     * (A-128)*100/128 centres the trim on A=128; A=0 gives -100 and A=255 gives about 99.2, the
     * declared max.
     */
    private static final PidDefinition stft1         = new PidDefinition(0x06, "stft1",  "Correção de combustível curto prazo B1","STFT1","(A-128)*100/128","%",-100.0, 99.2, 1, 1,  0L, 3072);
    private static final PidDefinition ltft1         = new PidDefinition(0x07, "ltft1",  "Correção de combustível longo prazo B1","LTFT1","(A-128)*100/128","%",-100.0, 99.2, 1, 1, 2000L, 2048);
    private static final PidDefinition fuelPressure  = new PidDefinition(0x0A, "fuel_pressure","Pressão de combustível","P comb","A*3","kPa",0.0, 765.0, 1, 0, 0L, 3584);
    private static final PidDefinition map           = new PidDefinition(0x0B, "map",    "Pressão absoluta do coletor (MAP)",     "MAP", "A", "kPa", 0.0, 255.0, 1, 0, 0L, 3584);
    /**
     * Two bytes form a 16-bit value. For bytes 0x1A and 0xF8, (26*256+248)/4 = 6904/4 = 1726 rpm.
     */
    private static final PidDefinition rpm           = new PidDefinition(0x0C, "rpm",    "Rotação do motor",                      "RPM", "(A*256+B)/4","rpm", 0.0, 8000.0, 2, 0, 0L, 3584);
    private static final PidDefinition speed         = new PidDefinition(0x0D, "speed",  "Velocidade",                            "Vel", "A", "km/h", 0.0, 255.0, 1, 0, 0L, 3584);
    /**
     * A/2-64 maps A=0 to -64 and A=255 to 63.5, the declared range.
     */
    private static final PidDefinition timing        = new PidDefinition(0x0E, "timing", "Avanço de ignição",                     "Avanço", "A/2-64", "\u00B0", -64.0, 63.5, 1, 1, 0L, 3072);
    private static final PidDefinition iat           = new PidDefinition(0x0F, "iat",    "Temperatura do ar de admissão",         "Ar adm", "A-40", "\u00B0C", -40.0, 215.0, 1, 0, 2000L, 2560);
    private static final PidDefinition maf           = new PidDefinition(0x10, "maf",    "Fluxo de massa de ar (MAF)",            "MAF", "(A*256+B)/100", "g/s", 0.0, 655.35, 2, 1, 0L, 3072);
    private static final PidDefinition throttle      = new PidDefinition(0x11, "throttle","Posição da borboleta",                 "TPS", "A*100/255", "%", 0.0, 100.0, 1, 0, 0L, 3584);
    /**
     * A*256+B reads two bytes as one unsigned count, up to 65535.
     */
    private static final PidDefinition runtime       = new PidDefinition(0x1F, "runtime","Tempo desde a partida",                 "Tempo", "A*256+B", "s", 0.0, 65535.0, 2, 0, 5000L, 512);
    private static final PidDefinition distMil       = new PidDefinition(0x21, "dist_mil","Distância com luz de falha acesa",     "Dist MIL", "A*256+B", "km", 0.0, 65535.0, 2, 0, 10000L, 512);
    private static final PidDefinition railRel       = new PidDefinition(0x22, "rail_rel","Pressão do rail (relativa ao vácuo)",  "Rail rel", "(A*256+B)*0.079", "kPa", 0.0, 5177.0, 2, 0, 500L, 2560);
    /**
     * The max is written as 65535.0*10 to match the formula's scale of 10 per raw unit.
     */
    private static final PidDefinition rail          = new PidDefinition(0x23, "rail",   "Pressão do rail de combustível (diesel)",   "Rail", "(A*256+B)*10", "kPa", 0.0, 65535.0*10, 2, 0, 500L, 2560);
    private static final PidDefinition egrCmd        = new PidDefinition(0x2C, "egr_cmd","EGR comandada",                         "EGR cmd", "A*100/255", "%", 0.0, 100.0, 1, 0, 0L, 3584);
    private static final PidDefinition egrErr        = new PidDefinition(0x2D, "egr_err","Erro da EGR",                           "EGR erro", "(A-128)*100/128", "%", -100.0, 99.2, 1, 1, 0L, 3072);
    private static final PidDefinition fuelLevel     = new PidDefinition(0x2F, "fuel_level","Nível de combustível",               "Tanque", "A*100/255", "%", 0.0, 100.0, 1, 0, 5000L, 2560);
    private static final PidDefinition warmups       = new PidDefinition(0x30, "warmups","Aquecimentos desde que as falhas foram apagadas","Aquec.", "A", "", 0.0, 255.0, 1, 0, 10000L, 512);
    private static final PidDefinition distClear     = new PidDefinition(0x31, "dist_clear","Distância desde que as falhas foram apagadas","Dist clr", "A*256+B", "km", 0.0, 65535.0, 2, 0, 10000L, 512);
    private static final PidDefinition baro          = new PidDefinition(0x33, "baro",   "Pressão barométrica",                   "Baro", "A", "kPa", 0.0, 255.0, 1, 0, 10000L, 2560);
    private static final PidDefinition catTemp       = new PidDefinition(0x3C, "cat_temp","Temperatura do catalisador B1S1",      "Catalis.", "(A*256+B)/10-40", "\u00B0C", -40.0, 6513.5, 2, 0, 2000L, 2560);
    /**
     * Only entry whose last argument is a String ("Elétrica") instead of an int, so it uses a
     * different PidDefinition constructor from the others.
     */
    private static final PidDefinition ecuVoltage    = new PidDefinition(0x42, "ecu_voltage","Tensão do módulo de controle",     "Tensão ECU", "(A*256+B)/1000", "V", 0.0, 65.5, 2, 1, 2000L, "Elétrica");
    /**
     * The declared max of 25700 is 65535*100/255, the formula's value at the largest two-byte
     * reading.
     */
    private static final PidDefinition absLoad       = new PidDefinition(0x43, "abs_load","Carga absoluta",                       "Carga abs", "(A*256+B)*100/255", "%", 0.0, 25700.0, 2, 0, 0L, 3584);
    private static final PidDefinition relThrottle   = new PidDefinition(0x45, "rel_throttle","Posição relativa da borboleta",   "TPS rel", "A*100/255", "%", 0.0, 100.0, 1, 0, 0L, 3584);
    private static final PidDefinition ambient       = new PidDefinition(0x46, "ambient","Temperatura ambiente",                   "Ambiente", "A-40", "\u00B0C", -40.0, 215.0, 1, 0, 5000L, 2560);
    private static final PidDefinition pedalD        = new PidDefinition(0x49, "pedal_d","Posição do pedal do acelerador D",     "Pedal D", "A*100/255", "%", 0.0, 100.0, 1, 0, 0L, 3584);
    private static final PidDefinition pedalE        = new PidDefinition(0x4A, "pedal_e","Posição do pedal do acelerador E",     "Pedal E", "A*100/255", "%", 0.0, 100.0, 1, 0, 0L, 3584);
    private static final PidDefinition throttleCmd   = new PidDefinition(0x4C, "throttle_cmd","Atuador da borboleta comandado",  "Borb cmd", "A*100/255", "%", 0.0, 100.0, 1, 0, 0L, 3584);
    private static final PidDefinition timeMil       = new PidDefinition(0x4D, "time_mil","Tempo com luz de falha acesa",        "Tempo MIL", "A*256+B", "min", 0.0, 65535.0, 2, 0, 10000L, 512);
    private static final PidDefinition timeClear     = new PidDefinition(0x4E, "time_clear","Tempo desde que as falhas foram apagadas","Tempo clr", "A*256+B", "min", 0.0, 65535.0, 2, 0, 10000L, 512);
    private static final PidDefinition oilTemp       = new PidDefinition(0x5C, "oil_temp","Temperatura do óleo do motor",         "Óleo", "A-40", "\u00B0C", -40.0, 210.0, 1, 0, 2000L, 2560);
    private static final PidDefinition fuelRate      = new PidDefinition(0x5E, "fuel_rate","Consumo instantâneo",                 "Consumo", "(A*256+B)/20","L/h", 0.0, 3276.75, 2, 1, 0L, 3072);
    /**
     * A-125 maps A=0 to -125 and A=255 to 130, matching the range given.
     */
    private static final PidDefinition torqueDemand  = new PidDefinition(0x61, "torque_demand","Torque pedido pelo motorista",   "Torque ped", "A-125", "%", -125.0, 130.0, 1, 0, 0L, 3584);
    private static final PidDefinition torqueActual  = new PidDefinition(0x62, "torque_actual","Torque real do motor",            "Torque", "A-125", "%", -125.0, 130.0, 1, 0, 0L, 3584);
    /**
     * Unlike the earlier entries, this formula reads bytes D and E instead of A and B;
     * 65535*0.03125 is about 2048, just above the declared max of 2047.
     */
    private static final PidDefinition boost         = new PidDefinition(0x70, "boost",  "Pressão do turbo (real A)",             "Turbo", "(D*256+E)*0.03125", "kPa", 0.0, 2047.0, 10, 0, 250L, 2560);
    /**
     * Reads bytes B and C, as the DPF temperature entry does, and applies /10-40 for °C.
     */
    private static final PidDefinition egt           = new PidDefinition(0x78, "egt",    "Temperatura do escape (EGT) B1S1",      "EGT", "(B*256+C)/10-40", "\u00B0C", -40.0, 1200.0, 9, 0, 1000L, 2560);
    private static final PidDefinition dpfDp         = new PidDefinition(0x7A, "dpf_dp", "DPF: diferença de pressão B1",          "DPF \u0394P", "(B*256+C)*0.01", "kPa", 0.0, 655.35, 7, 2, 2000L, 2048);
    private static final PidDefinition dpfTemp       = new PidDefinition(0x7C, "dpf_temp","DPF: temperatura de entrada B1",       "DPF temp", "(B*256+C)/10-40", "\u00B0C", -40.0, 1200.0, 9, 0, 2000L, 2560);
    /**
     * Level comes from byte D alone, scaled onto 0 to 100 as in the other percentage entries.
     */
    private static final PidDefinition defLevel      = new PidDefinition(0x9B, "def_level","Nível do ARLA 32 (DEF)",              "ARLA", "D*100/255", "%", 0.0, 100.0, 4, 0, 10000L, 2560);

    /**
     * The order here is the order of pidsByKey and of the commands from buildCommands. A constant
     * left out of this list would appear in neither.
     */
    public static final List<PidDefinition> pids = ArrayUtils.listOf(new PidDefinition[]{load,coolant,stft1,ltft1,fuelPressure,map,rpm,speed,timing,iat,maf,throttle,runtime,distMil,railRel,rail,egrCmd,egrErr,fuelLevel,warmups,distClear,baro,catTemp,ecuVoltage,absLoad,relThrottle,ambient,pedalD,pedalE,throttleCmd,timeMil,timeClear,oilTemp,fuelRate,torqueDemand,torqueActual,boost,egt,dpfDp,dpfTemp,defLevel});

    // Índice pelo número do PID, na ordem do catálogo
    public static final LinkedHashMap<Integer, PidDefinition> pidsByKey;

    static {
        // The size is turned into a map capacity that is never below 16. Because pids are inserted
        // in list order, iteration follows the catalogue. A repeated pid would replace the earlier
        // value but keep its position.
        int capacity = AppHelper.mapCapacity(CollectionSizes.collectionSizeOrDefault(pids, 10));
        LinkedHashMap<Integer, PidDefinition> byPid = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (PidDefinition definition : pids) {
            byPid.put(definition.pid, definition);
        }
        pidsByKey = byPid;
    }

    /**
     * A new list is returned on each call. The formulas use [sae.map] and [sae.baro], the keys
     * buildCommands gives to PIDs 0x0B and 0x33. For example MAP 180 and baro 100 give 80 kPa,
     * about 11.6 psi after multiplying by 0.145038.
     */
    public static List<PidDef> boostMetrics() {
        return ArrayUtils.listOf(new PidDef[] {
            new PidDef("calc.boost", "Pressão do turbo (boost)", "Boost", null, null, "[sae.map] - [sae.baro]", "kPa", -20.0, 200.0, 0, 0L, "Motor", PidStatus.PLAUSIBLE, "MAP absoluto menos pressão barométrica.", "Velocimetro", 99864),
            new PidDef("calc.boost_psi", "Pressão do turbo (boost, psi)", "Boost", null, null, "([sae.map] - [sae.baro]) * 0.145038", "psi", -3.0, 30.0, 1, 0L, "Motor", PidStatus.PLAUSIBLE, "O mesmo boost, convertido de kPa para psi.", "Velocimetro", 99352)
        });
    }

    /**
     * A null habilitados selects every PID. Otherwise only pids in the set are kept, still in
     * catalogue order, and an empty set gives an empty list. obdHeader is copied unchanged into
     * every command.
     */
    public static ArrayList<PidDef> buildCommands(String obdHeader, Set<Integer> habilitados) {
        ArrayList<PidDefinition> selected = new ArrayList<>();
        for (PidDefinition definition : pids) {
            if (habilitados == null || habilitados.contains(definition.pid)) {
                selected.add(definition);
            }
        }
        ArrayList<PidDef> commands = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(selected, 10));
        for (PidDefinition definition : selected) {
            String key = CommonUtils.concatTwo("sae.", definition.key);
            // PID em dois dígitos hexadecimais maiúsculos, precedido do modo 01
            String pidHex = Integer.toHexString(definition.pid | 0x100).substring(1).toUpperCase(Locale.ROOT);
            String command = "01".concat(pidHex);
            // Each command gets the key "sae." plus the definition key (for example "sae.rpm"),
            // status PLAUSIBLE, no description and the source "SAE J1979".
            commands.add(new PidDef(key, definition.name, definition.shortName, obdHeader, command, definition.formula, definition.unit, definition.min, definition.max, definition.decimals, definition.intervalMs, definition.category, PidStatus.PLAUSIBLE, null, "SAE J1979", 106496));
        }
        return commands;
    }
}
