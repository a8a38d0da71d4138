/*
 * Builds two fixed lookup tables when the class loads. Each maps diagnostic trouble codes to short
 * readable descriptions, one in Portuguese and one in English. Each table is made by creating one
 * Pair per code and passing the whole array to AppHelper.mapOfPairs, and the result goes into a
 * static final field. Both tables list the same 83 codes in the same order, so a code found in one
 * has a description in the other. Nothing here changes after initialization, and the class keeps
 * no instance state.
 */
package unnamed;

/**
 * Diagnostic trouble code descriptions, one table in Portuguese and one in English.
 */
public abstract class DtcCatalog {

    /**
     * Declared as Object rather than as a map type, so every reader must cast it to whatever
     * AppHelper.mapOfPairs returns. It is assigned exactly once, in the static block below.
     */
    public static final Object portugueseDescriptions;

    /**
     * Holds the English table with the same keys as portugueseDescriptions. A code added to one
     * table needs a matching entry in the other, or the other language has no entry for it.
     */
    public static final Object englishDescriptions;

    static {
        // Each key is a five-character code: a letter for the system (P powertrain, U network, C
        // chassis in the OBD-II scheme) followed by four digits, and the value is the text shown
        // for that code.
        Pair pair = new Pair("P0016", "Sincronismo virabrequim × comando fora do padrão");
        Pair pair2 = new Pair("P0045", "Válvula de controle do turbo (circuito)");
        // P0087 and P0088 form a low/high pair for fuel rail pressure, and P0089 and P0093 cover
        // the regulator and leaks.
        Pair pair3 = new Pair("P0087", "Pressão do rail de combustível baixa");
        Pair pair4 = new Pair("P0088", "Pressão do rail de combustível alta");
        Pair pair5 = new Pair("P0089", "Regulador de pressão de combustível: desempenho");
        Pair pair6 = new Pair("P0093", "Vazamento de combustível detectado");
        // The run from P0100 to P0103 shares one sensor and differs only by fault type: circuit,
        // out-of-range reading, low signal, high signal. The same pattern repeats for the engine
        // temperature sensor at P0115 to P0118.
        Pair pair7 = new Pair("P0100", "Sensor de fluxo de ar (MAF): circuito");
        Pair pair8 = new Pair("P0101", "Sensor de fluxo de ar (MAF): leitura fora da faixa");
        Pair pair9 = new Pair("P0102", "Sensor de fluxo de ar (MAF): sinal baixo");
        Pair pair10 = new Pair("P0103", "Sensor de fluxo de ar (MAF): sinal alto");
        Pair pair11 = new Pair("P0105", "Sensor de pressão do coletor (MAP): circuito");
        Pair pair12 = new Pair("P0106", "Sensor de pressão do coletor (MAP): leitura fora da faixa");
        Pair pair13 = new Pair("P0110", "Sensor de temperatura do ar de admissão: circuito");
        Pair pair14 = new Pair("P0115", "Sensor de temperatura do motor: circuito");
        Pair pair15 = new Pair("P0116", "Sensor de temperatura do motor: leitura fora da faixa");
        Pair pair16 = new Pair("P0117", "Sensor de temperatura do motor: sinal baixo");
        Pair pair17 = new Pair("P0118", "Sensor de temperatura do motor: sinal alto");
        Pair pair18 = new Pair("P0180", "Sensor de temperatura do combustível: circuito");
        Pair pair19 = new Pair("P0190", "Sensor de pressão do rail: circuito");
        Pair pair20 = new Pair("P0191", "Sensor de pressão do rail: leitura fora da faixa");
        // P0200 covers the injector circuit in general, and P0201 to P0204 name injectors one to
        // four, so only four numbered injectors have entries.
        Pair pair21 = new Pair("P0200", "Bicos injetores: circuito");
        Pair pair22 = new Pair("P0201", "Bico injetor 1: circuito");
        Pair pair23 = new Pair("P0202", "Bico injetor 2: circuito");
        Pair pair24 = new Pair("P0203", "Bico injetor 3: circuito");
        Pair pair25 = new Pair("P0204", "Bico injetor 4: circuito");
        // P0234 and P0299 are the over-boost and under-boost pair for the turbo, and P0235 covers
        // its sensor circuit.
        Pair pair26 = new Pair("P0234", "Sobrepressão do turbo");
        Pair pair27 = new Pair("P0235", "Sensor de pressão do turbo: circuito");
        Pair pair28 = new Pair("P0299", "Pressão do turbo abaixo do esperado");
        Pair pair29 = new Pair("P0335", "Sensor de rotação (virabrequim): circuito");
        Pair pair30 = new Pair("P0340", "Sensor de fase (comando): circuito");
        Pair pair31 = new Pair("P0380", "Velas aquecedoras: circuito");
        Pair pair32 = new Pair("P0381", "Luz das velas aquecedoras: circuito");
        // The EGR group runs from P0400 to P0405 without gaps, while elsewhere the codes are
        // sparse; only the codes listed here get a description.
        Pair pair33 = new Pair("P0400", "Recirculação de gases (EGR): fluxo");
        Pair pair34 = new Pair("P0401", "EGR: fluxo insuficiente");
        Pair pair35 = new Pair("P0402", "EGR: fluxo excessivo");
        Pair pair36 = new Pair("P0403", "EGR: circuito da válvula");
        Pair pair37 = new Pair("P0404", "EGR: desempenho da válvula");
        Pair pair38 = new Pair("P0405", "Sensor de posição da EGR: sinal baixo");
        Pair pair39 = new Pair("P0500", "Sensor de velocidade do veículo");
        Pair pair40 = new Pair("P0504", "Interruptor do freio: sinais A/B não conferem");
        // P0560 to P0563 form a voltage set: P0560 is the general fault, P0562 low and P0563 high,
        // and there is no entry for P0561.
        Pair pair41 = new Pair("P0560", "Tensão do sistema (bateria) fora do normal");
        Pair pair42 = new Pair("P0562", "Tensão do sistema baixa");
        Pair pair43 = new Pair("P0563", "Tensão do sistema alta");
        Pair pair44 = new Pair("P0600", "Comunicação interna da central");
        Pair pair45 = new Pair("P0606", "Processador da central do motor");
        Pair pair46 = new Pair("P0627", "Bomba de combustível: circuito");
        Pair pair47 = new Pair("P0642", "Alimentação de referência do sensor A: baixa");
        Pair pair48 = new Pair("P0643", "Alimentação de referência do sensor A: alta");
        // From P0700 onward the entries describe transmission faults. P0730 is the general
        // wrong-ratio code, and P0731 to P0735 narrow it to gears one to five.
        Pair pair49 = new Pair("P0700", "Câmbio: falha registrada na central do câmbio");
        Pair pair50 = new Pair("P0705", "Sensor de posição da alavanca: circuito");
        Pair pair51 = new Pair("P0710", "Sensor de temperatura do óleo do câmbio (ATF): circuito");
        Pair pair52 = new Pair("P0711", "Sensor de temperatura do ATF: leitura fora da faixa");
        Pair pair53 = new Pair("P0715", "Sensor de rotação da turbina (entrada do câmbio)");
        Pair pair54 = new Pair("P0720", "Sensor de rotação de saída do câmbio");
        Pair pair55 = new Pair("P0725", "Sinal de rotação do motor para o câmbio");
        Pair pair56 = new Pair("P0730", "Relação de marcha incorreta");
        Pair pair57 = new Pair("P0731", "Relação da 1ª marcha incorreta");
        Pair pair58 = new Pair("P0732", "Relação da 2ª marcha incorreta");
        Pair pair59 = new Pair("P0733", "Relação da 3ª marcha incorreta");
        Pair pair60 = new Pair("P0734", "Relação da 4ª marcha incorreta");
        Pair pair61 = new Pair("P0735", "Relação da 5ª marcha incorreta");
        // P0740 to P0743 cover the torque converter clutch: circuit, stuck open, stuck closed, and
        // a solenoid electrical fault.
        Pair pair62 = new Pair("P0740", "Embreagem do conversor de torque: circuito");
        Pair pair63 = new Pair("P0741", "Embreagem do conversor de torque: desempenho/presa aberta");
        Pair pair64 = new Pair("P0742", "Embreagem do conversor de torque: presa fechada");
        Pair pair65 = new Pair("P0743", "Solenoide da embreagem do conversor: elétrico");
        // Shift solenoids A to E take codes in steps of five, from P0750 to P0770.
        Pair pair66 = new Pair("P0750", "Solenoide de troca A");
        Pair pair67 = new Pair("P0755", "Solenoide de troca B");
        Pair pair68 = new Pair("P0760", "Solenoide de troca C");
        Pair pair69 = new Pair("P0765", "Solenoide de troca D");
        Pair pair70 = new Pair("P0770", "Solenoide de troca E");
        // P1200 is the only entry from the manufacturer-specific P1 range, and its text sends the
        // reader to a service manual instead of describing the fault.
        Pair pair71 = new Pair("P1200", "Fabricante: injeção (consultar manual Mitsubishi)");
        // The U codes describe network faults, mostly a lost link to a named control unit.
        Pair pair72 = new Pair("U0001", "Rede CAN de alta velocidade: comunicação");
        Pair pair73 = new Pair("U0073", "Rede CAN: módulo de comunicação desligado");
        Pair pair74 = new Pair("U0100", "Sem comunicação com a central do motor");
        Pair pair75 = new Pair("U0101", "Sem comunicação com a central do câmbio");
        Pair pair76 = new Pair("U0121", "Sem comunicação com o ABS");
        Pair pair77 = new Pair("U0140", "Sem comunicação com a central da carroceria");
        Pair pair78 = new Pair("U0155", "Sem comunicação com o painel de instrumentos");
        // Wheel speed sensors take codes in steps of five from C0035 to C0050, in the order front
        // left, front right, rear left, rear right. C1201 is another entry that points to a
        // manual.
        Pair pair79 = new Pair("C0035", "Sensor de roda dianteira esquerda");
        Pair pair80 = new Pair("C0040", "Sensor de roda dianteira direita");
        Pair pair81 = new Pair("C0045", "Sensor de roda traseira esquerda");
        Pair pair82 = new Pair("C0050", "Sensor de roda traseira direita");
        Pair pair83 = new Pair("C1201", "ABS: falha registrada (consultar manual)");
        // All 83 Portuguese pairs go to mapOfPairs in one array. Each code appears only once, so
        // no entry can overwrite another, whatever the map does with duplicate keys.
        portugueseDescriptions = AppHelper.mapOfPairs(new Pair[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, pair15, pair16, pair17, pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair30, pair31, pair32, pair33, pair34, pair35, pair36, pair37, pair38, pair39, pair40, pair41, pair42, pair43, pair44, pair45, pair46, pair47, pair48, pair49, pair50, pair51, pair52, pair53, pair54, pair55, pair56, pair57, pair58, pair59, pair60, pair61, pair62, pair63, pair64, pair65, pair66, pair67, pair68, pair69, pair70, pair71, pair72, pair73, pair74, pair75, pair76, pair77, pair78, pair79, pair80, pair81, pair82, pair83});
        // The English pairs restart from P0016 and follow the Portuguese order entry by entry:
        // pair84 matches pair, pair85 matches pair2, and in general pair(N+83) matches pairN.
        Pair pair84 = new Pair("P0016", "Crankshaft/camshaft correlation");
        Pair pair85 = new Pair("P0045", "Turbo boost control valve circuit");
        Pair pair86 = new Pair("P0087", "Fuel rail pressure too low");
        Pair pair87 = new Pair("P0088", "Fuel rail pressure too high");
        Pair pair88 = new Pair("P0089", "Fuel pressure regulator performance");
        Pair pair89 = new Pair("P0093", "Fuel leak detected");
        Pair pair90 = new Pair("P0100", "Mass air flow (MAF) circuit");
        // Where the Portuguese says leitura fora da faixa, sinal baixo and sinal alto, the English
        // uses the range/performance, low input and high input wording.
        Pair pair91 = new Pair("P0101", "MAF sensor range/performance");
        Pair pair92 = new Pair("P0102", "MAF sensor low input");
        Pair pair93 = new Pair("P0103", "MAF sensor high input");
        Pair pair94 = new Pair("P0105", "Manifold pressure (MAP) circuit");
        Pair pair95 = new Pair("P0106", "MAP sensor range/performance");
        Pair pair96 = new Pair("P0110", "Intake air temperature circuit");
        Pair pair97 = new Pair("P0115", "Engine coolant temperature circuit");
        Pair pair98 = new Pair("P0116", "Coolant temperature range/performance");
        Pair pair99 = new Pair("P0117", "Coolant temperature low input");
        Pair pair100 = new Pair("P0118", "Coolant temperature high input");
        Pair pair101 = new Pair("P0180", "Fuel temperature sensor circuit");
        Pair pair102 = new Pair("P0190", "Fuel rail pressure sensor circuit");
        Pair pair103 = new Pair("P0191", "Fuel rail pressure sensor range/performance");
        Pair pair104 = new Pair("P0200", "Injector circuit");
        Pair pair105 = new Pair("P0201", "Injector 1 circuit");
        Pair pair106 = new Pair("P0202", "Injector 2 circuit");
        Pair pair107 = new Pair("P0203", "Injector 3 circuit");
        Pair pair108 = new Pair("P0204", "Injector 4 circuit");
        Pair pair109 = new Pair("P0234", "Turbo overboost");
        Pair pair110 = new Pair("P0235", "Turbo boost sensor circuit");
        Pair pair111 = new Pair("P0299", "Turbo underboost");
        Pair pair112 = new Pair("P0335", "Crankshaft position sensor circuit");
        Pair pair113 = new Pair("P0340", "Camshaft position sensor circuit");
        Pair pair114 = new Pair("P0380", "Glow plug circuit");
        Pair pair115 = new Pair("P0381", "Glow plug indicator circuit");
        Pair pair116 = new Pair("P0400", "EGR flow");
        Pair pair117 = new Pair("P0401", "EGR flow insufficient");
        Pair pair118 = new Pair("P0402", "EGR flow excessive");
        Pair pair119 = new Pair("P0403", "EGR valve circuit");
        Pair pair120 = new Pair("P0404", "EGR valve performance");
        Pair pair121 = new Pair("P0405", "EGR position sensor low");
        Pair pair122 = new Pair("P0500", "Vehicle speed sensor");
        Pair pair123 = new Pair("P0504", "Brake switch A/B correlation");
        Pair pair124 = new Pair("P0560", "System voltage malfunction");
        Pair pair125 = new Pair("P0562", "System voltage low");
        Pair pair126 = new Pair("P0563", "System voltage high");
        Pair pair127 = new Pair("P0600", "ECU internal communication");
        Pair pair128 = new Pair("P0606", "Engine ECU processor");
        Pair pair129 = new Pair("P0627", "Fuel pump control circuit");
        Pair pair130 = new Pair("P0642", "Sensor reference voltage A low");
        Pair pair131 = new Pair("P0643", "Sensor reference voltage A high");
        // The English text says TCM where the Portuguese says central do câmbio; both refer to the
        // transmission control unit.
        Pair pair132 = new Pair("P0700", "Transmission: fault stored in the TCM");
        Pair pair133 = new Pair("P0705", "Transmission range sensor circuit");
        Pair pair134 = new Pair("P0710", "Transmission fluid (ATF) temperature sensor circuit");
        Pair pair135 = new Pair("P0711", "ATF temperature sensor range/performance");
        Pair pair136 = new Pair("P0715", "Turbine (input) speed sensor");
        Pair pair137 = new Pair("P0720", "Output speed sensor");
        Pair pair138 = new Pair("P0725", "Engine speed input to transmission");
        Pair pair139 = new Pair("P0730", "Incorrect gear ratio");
        Pair pair140 = new Pair("P0731", "Gear 1 incorrect ratio");
        Pair pair141 = new Pair("P0732", "Gear 2 incorrect ratio");
        Pair pair142 = new Pair("P0733", "Gear 3 incorrect ratio");
        Pair pair143 = new Pair("P0734", "Gear 4 incorrect ratio");
        Pair pair144 = new Pair("P0735", "Gear 5 incorrect ratio");
        Pair pair145 = new Pair("P0740", "Torque converter clutch circuit");
        Pair pair146 = new Pair("P0741", "Torque converter clutch performance/stuck off");
        Pair pair147 = new Pair("P0742", "Torque converter clutch stuck on");
        Pair pair148 = new Pair("P0743", "Torque converter clutch solenoid electrical");
        Pair pair149 = new Pair("P0750", "Shift solenoid A");
        Pair pair150 = new Pair("P0755", "Shift solenoid B");
        Pair pair151 = new Pair("P0760", "Shift solenoid C");
        Pair pair152 = new Pair("P0765", "Shift solenoid D");
        Pair pair153 = new Pair("P0770", "Shift solenoid E");
        Pair pair154 = new Pair("P1200", "Manufacturer: injection (see Mitsubishi manual)");
        // The English network descriptions are shorter than the Portuguese ones. U0073, for
        // example, reads as CAN bus off, against a longer phrase about a communication module
        // being switched off.
        Pair pair155 = new Pair("U0001", "High-speed CAN communication");
        Pair pair156 = new Pair("U0073", "CAN bus off");
        Pair pair157 = new Pair("U0100", "Lost communication with engine ECU");
        Pair pair158 = new Pair("U0101", "Lost communication with TCM");
        Pair pair159 = new Pair("U0121", "Lost communication with ABS");
        Pair pair160 = new Pair("U0140", "Lost communication with body module");
        Pair pair161 = new Pair("U0155", "Lost communication with instrument cluster");
        Pair pair162 = new Pair("C0035", "Front left wheel speed sensor");
        Pair pair163 = new Pair("C0040", "Front right wheel speed sensor");
        Pair pair164 = new Pair("C0045", "Rear left wheel speed sensor");
        Pair pair165 = new Pair("C0050", "Rear right wheel speed sensor");
        Pair pair166 = new Pair("C1201", "ABS: fault stored (see manual)");
        // Built the same way as the Portuguese table. Giving both arrays the same 83 codes keeps
        // the two languages in step, since nothing here checks that their keys agree.
        englishDescriptions = AppHelper.mapOfPairs(new Pair[]{pair84, pair85, pair86, pair87, pair88, pair89, pair90, pair91, pair92, pair93, pair94, pair95, pair96, pair97, pair98, pair99, pair100, pair101, pair102, pair103, pair104, pair105, pair106, pair107, pair108, pair109, pair110, pair111, pair112, pair113, pair114, pair115, pair116, pair117, pair118, pair119, pair120, pair121, pair122, pair123, pair124, pair125, pair126, pair127, pair128, pair129, pair130, pair131, pair132, pair133, pair134, pair135, pair136, pair137, pair138, pair139, pair140, pair141, pair142, pair143, pair144, pair145, pair146, pair147, pair148, pair149, pair150, pair151, pair152, pair153, pair154, pair155, pair156, pair157, pair158, pair159, pair160, pair161, pair162, pair163, pair164, pair165, pair166});
    }
}
