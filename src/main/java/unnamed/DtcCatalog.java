package unnamed;

/**
 * Diagnostic trouble code descriptions, one table in Portuguese and one in English.
 */
public abstract class DtcCatalog {

    /**
     * Maps each trouble code to its Portuguese text. It is declared as Object, so readers must
     * cast it to whatever mapOfPairs returns.
     */
    public static final Object portugueseDescriptions;

    /**
     * Maps each trouble code to its English text. It has the same key set as the Portuguese table
     * and is declared as Object for the same reason.
     */
    public static final Object englishDescriptions;

    static {
        // The Portuguese table starts here. Both tables list the same 83 codes in the same order,
        // and each entry is in the fixed OBD-II form of one letter plus four digits. To add a
        // code, create its pair here and in the English block, and list it in both arrays.
        Qg pair = new Qg("P0016", "Sincronismo virabrequim × comando fora do padrão");
        Qg pair2 = new Qg("P0045", "Válvula de controle do turbo (circuito)");
        Qg pair3 = new Qg("P0087", "Pressão do rail de combustível baixa");
        Qg pair4 = new Qg("P0088", "Pressão do rail de combustível alta");
        Qg pair5 = new Qg("P0089", "Regulador de pressão de combustível: desempenho");
        Qg pair6 = new Qg("P0093", "Vazamento de combustível detectado");
        Qg pair7 = new Qg("P0100", "Sensor de fluxo de ar (MAF): circuito");
        Qg pair8 = new Qg("P0101", "Sensor de fluxo de ar (MAF): leitura fora da faixa");
        Qg pair9 = new Qg("P0102", "Sensor de fluxo de ar (MAF): sinal baixo");
        Qg pair10 = new Qg("P0103", "Sensor de fluxo de ar (MAF): sinal alto");
        Qg pair11 = new Qg("P0105", "Sensor de pressão do coletor (MAP): circuito");
        Qg pair12 = new Qg("P0106", "Sensor de pressão do coletor (MAP): leitura fora da faixa");
        Qg pair13 = new Qg("P0110", "Sensor de temperatura do ar de admissão: circuito");
        Qg pair14 = new Qg("P0115", "Sensor de temperatura do motor: circuito");
        Qg pair15 = new Qg("P0116", "Sensor de temperatura do motor: leitura fora da faixa");
        Qg pair16 = new Qg("P0117", "Sensor de temperatura do motor: sinal baixo");
        Qg pair17 = new Qg("P0118", "Sensor de temperatura do motor: sinal alto");
        Qg pair18 = new Qg("P0180", "Sensor de temperatura do combustível: circuito");
        Qg pair19 = new Qg("P0190", "Sensor de pressão do rail: circuito");
        Qg pair20 = new Qg("P0191", "Sensor de pressão do rail: leitura fora da faixa");
        // Injector entries stop at cylinder 4. A code such as P0205 has no entry in either table.
        Qg pair21 = new Qg("P0200", "Bicos injetores: circuito");
        Qg pair22 = new Qg("P0201", "Bico injetor 1: circuito");
        Qg pair23 = new Qg("P0202", "Bico injetor 2: circuito");
        Qg pair24 = new Qg("P0203", "Bico injetor 3: circuito");
        Qg pair25 = new Qg("P0204", "Bico injetor 4: circuito");
        Qg pair26 = new Qg("P0234", "Sobrepressão do turbo");
        Qg pair27 = new Qg("P0235", "Sensor de pressão do turbo: circuito");
        Qg pair28 = new Qg("P0299", "Pressão do turbo abaixo do esperado");
        Qg pair29 = new Qg("P0335", "Sensor de rotação (virabrequim): circuito");
        Qg pair30 = new Qg("P0340", "Sensor de fase (comando): circuito");
        Qg pair31 = new Qg("P0380", "Velas aquecedoras: circuito");
        Qg pair32 = new Qg("P0381", "Luz das velas aquecedoras: circuito");
        Qg pair33 = new Qg("P0400", "Recirculação de gases (EGR): fluxo");
        Qg pair34 = new Qg("P0401", "EGR: fluxo insuficiente");
        Qg pair35 = new Qg("P0402", "EGR: fluxo excessivo");
        Qg pair36 = new Qg("P0403", "EGR: circuito da válvula");
        Qg pair37 = new Qg("P0404", "EGR: desempenho da válvula");
        Qg pair38 = new Qg("P0405", "Sensor de posição da EGR: sinal baixo");
        Qg pair39 = new Qg("P0500", "Sensor de velocidade do veículo");
        Qg pair40 = new Qg("P0504", "Interruptor do freio: sinais A/B não conferem");
        Qg pair41 = new Qg("P0560", "Tensão do sistema (bateria) fora do normal");
        Qg pair42 = new Qg("P0562", "Tensão do sistema baixa");
        Qg pair43 = new Qg("P0563", "Tensão do sistema alta");
        Qg pair44 = new Qg("P0600", "Comunicação interna da central");
        Qg pair45 = new Qg("P0606", "Processador da central do motor");
        Qg pair46 = new Qg("P0627", "Bomba de combustível: circuito");
        Qg pair47 = new Qg("P0642", "Alimentação de referência do sensor A: baixa");
        Qg pair48 = new Qg("P0643", "Alimentação de referência do sensor A: alta");
        // P0700 only says that the transmission controller stored its own fault. The detail has to
        // be read from that controller.
        Qg pair49 = new Qg("P0700", "Câmbio: falha registrada na central do câmbio");
        Qg pair50 = new Qg("P0705", "Sensor de posição da alavanca: circuito");
        Qg pair51 = new Qg("P0710", "Sensor de temperatura do óleo do câmbio (ATF): circuito");
        Qg pair52 = new Qg("P0711", "Sensor de temperatura do ATF: leitura fora da faixa");
        Qg pair53 = new Qg("P0715", "Sensor de rotação da turbina (entrada do câmbio)");
        Qg pair54 = new Qg("P0720", "Sensor de rotação de saída do câmbio");
        Qg pair55 = new Qg("P0725", "Sinal de rotação do motor para o câmbio");
        // Ratio codes cover gears 1 to 5 only. P0736 and higher are not listed.
        Qg pair56 = new Qg("P0730", "Relação de marcha incorreta");
        Qg pair57 = new Qg("P0731", "Relação da 1ª marcha incorreta");
        Qg pair58 = new Qg("P0732", "Relação da 2ª marcha incorreta");
        Qg pair59 = new Qg("P0733", "Relação da 3ª marcha incorreta");
        Qg pair60 = new Qg("P0734", "Relação da 4ª marcha incorreta");
        Qg pair61 = new Qg("P0735", "Relação da 5ª marcha incorreta");
        Qg pair62 = new Qg("P0740", "Embreagem do conversor de torque: circuito");
        Qg pair63 = new Qg("P0741", "Embreagem do conversor de torque: desempenho/presa aberta");
        Qg pair64 = new Qg("P0742", "Embreagem do conversor de torque: presa fechada");
        Qg pair65 = new Qg("P0743", "Solenoide da embreagem do conversor: elétrico");
        Qg pair66 = new Qg("P0750", "Solenoide de troca A");
        Qg pair67 = new Qg("P0755", "Solenoide de troca B");
        Qg pair68 = new Qg("P0760", "Solenoide de troca C");
        Qg pair69 = new Qg("P0765", "Solenoide de troca D");
        Qg pair70 = new Qg("P0770", "Solenoide de troca E");
        // P1xxx codes are manufacturer-specific, so the text points to the manufacturer's manual
        // rather than giving a generic meaning.
        Qg pair71 = new Qg("P1200", "Fabricante: injeção (consultar manual Mitsubishi)");
        // U codes are network faults. Most of these report a module that stopped answering on the
        // bus.
        Qg pair72 = new Qg("U0001", "Rede CAN de alta velocidade: comunicação");
        Qg pair73 = new Qg("U0073", "Rede CAN: módulo de comunicação desligado");
        Qg pair74 = new Qg("U0100", "Sem comunicação com a central do motor");
        Qg pair75 = new Qg("U0101", "Sem comunicação com a central do câmbio");
        Qg pair76 = new Qg("U0121", "Sem comunicação com o ABS");
        Qg pair77 = new Qg("U0140", "Sem comunicação com a central da carroceria");
        Qg pair78 = new Qg("U0155", "Sem comunicação com o painel de instrumentos");
        // C codes are chassis faults. The four wheel speed sensors are listed in the order front
        // left, front right, rear left, rear right.
        Qg pair79 = new Qg("C0035", "Sensor de roda dianteira esquerda");
        Qg pair80 = new Qg("C0040", "Sensor de roda dianteira direita");
        Qg pair81 = new Qg("C0045", "Sensor de roda traseira esquerda");
        Qg pair82 = new Qg("C0050", "Sensor de roda traseira direita");
        // Like P1200, C1201 is a manufacturer code and points to the manual.
        Qg pair83 = new Qg("C1201", "ABS: falha registrada (consultar manual)");
        // Only the pairs passed in this array end up in the map. A pair created above but left out
        // of the array leaves its code without a Portuguese text.
        portugueseDescriptions = AppHelper.mapOfPairs(new Qg[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, pair15, pair16, pair17, pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair30, pair31, pair32, pair33, pair34, pair35, pair36, pair37, pair38, pair39, pair40, pair41, pair42, pair43, pair44, pair45, pair46, pair47, pair48, pair49, pair50, pair51, pair52, pair53, pair54, pair55, pair56, pair57, pair58, pair59, pair60, pair61, pair62, pair63, pair64, pair65, pair66, pair67, pair68, pair69, pair70, pair71, pair72, pair73, pair74, pair75, pair76, pair77, pair78, pair79, pair80, pair81, pair82, pair83});
        // The English table starts here. It mirrors the Portuguese block code for code, so pair84
        // pairs with pair and pair166 pairs with pair83. Keep both blocks aligned when editing
        // either one.
        Qg pair84 = new Qg("P0016", "Crankshaft/camshaft correlation");
        Qg pair85 = new Qg("P0045", "Turbo boost control valve circuit");
        Qg pair86 = new Qg("P0087", "Fuel rail pressure too low");
        Qg pair87 = new Qg("P0088", "Fuel rail pressure too high");
        Qg pair88 = new Qg("P0089", "Fuel pressure regulator performance");
        Qg pair89 = new Qg("P0093", "Fuel leak detected");
        Qg pair90 = new Qg("P0100", "Mass air flow (MAF) circuit");
        Qg pair91 = new Qg("P0101", "MAF sensor range/performance");
        Qg pair92 = new Qg("P0102", "MAF sensor low input");
        Qg pair93 = new Qg("P0103", "MAF sensor high input");
        Qg pair94 = new Qg("P0105", "Manifold pressure (MAP) circuit");
        Qg pair95 = new Qg("P0106", "MAP sensor range/performance");
        Qg pair96 = new Qg("P0110", "Intake air temperature circuit");
        Qg pair97 = new Qg("P0115", "Engine coolant temperature circuit");
        Qg pair98 = new Qg("P0116", "Coolant temperature range/performance");
        Qg pair99 = new Qg("P0117", "Coolant temperature low input");
        Qg pair100 = new Qg("P0118", "Coolant temperature high input");
        Qg pair101 = new Qg("P0180", "Fuel temperature sensor circuit");
        Qg pair102 = new Qg("P0190", "Fuel rail pressure sensor circuit");
        Qg pair103 = new Qg("P0191", "Fuel rail pressure sensor range/performance");
        Qg pair104 = new Qg("P0200", "Injector circuit");
        Qg pair105 = new Qg("P0201", "Injector 1 circuit");
        Qg pair106 = new Qg("P0202", "Injector 2 circuit");
        Qg pair107 = new Qg("P0203", "Injector 3 circuit");
        Qg pair108 = new Qg("P0204", "Injector 4 circuit");
        Qg pair109 = new Qg("P0234", "Turbo overboost");
        Qg pair110 = new Qg("P0235", "Turbo boost sensor circuit");
        Qg pair111 = new Qg("P0299", "Turbo underboost");
        Qg pair112 = new Qg("P0335", "Crankshaft position sensor circuit");
        Qg pair113 = new Qg("P0340", "Camshaft position sensor circuit");
        Qg pair114 = new Qg("P0380", "Glow plug circuit");
        Qg pair115 = new Qg("P0381", "Glow plug indicator circuit");
        Qg pair116 = new Qg("P0400", "EGR flow");
        Qg pair117 = new Qg("P0401", "EGR flow insufficient");
        Qg pair118 = new Qg("P0402", "EGR flow excessive");
        Qg pair119 = new Qg("P0403", "EGR valve circuit");
        Qg pair120 = new Qg("P0404", "EGR valve performance");
        Qg pair121 = new Qg("P0405", "EGR position sensor low");
        Qg pair122 = new Qg("P0500", "Vehicle speed sensor");
        Qg pair123 = new Qg("P0504", "Brake switch A/B correlation");
        Qg pair124 = new Qg("P0560", "System voltage malfunction");
        Qg pair125 = new Qg("P0562", "System voltage low");
        Qg pair126 = new Qg("P0563", "System voltage high");
        Qg pair127 = new Qg("P0600", "ECU internal communication");
        Qg pair128 = new Qg("P0606", "Engine ECU processor");
        Qg pair129 = new Qg("P0627", "Fuel pump control circuit");
        Qg pair130 = new Qg("P0642", "Sensor reference voltage A low");
        Qg pair131 = new Qg("P0643", "Sensor reference voltage A high");
        // P0700 has the same meaning as in the Portuguese table. TCM is the transmission
        // controller.
        Qg pair132 = new Qg("P0700", "Transmission: fault stored in the TCM");
        Qg pair133 = new Qg("P0705", "Transmission range sensor circuit");
        Qg pair134 = new Qg("P0710", "Transmission fluid (ATF) temperature sensor circuit");
        Qg pair135 = new Qg("P0711", "ATF temperature sensor range/performance");
        Qg pair136 = new Qg("P0715", "Turbine (input) speed sensor");
        Qg pair137 = new Qg("P0720", "Output speed sensor");
        Qg pair138 = new Qg("P0725", "Engine speed input to transmission");
        Qg pair139 = new Qg("P0730", "Incorrect gear ratio");
        Qg pair140 = new Qg("P0731", "Gear 1 incorrect ratio");
        Qg pair141 = new Qg("P0732", "Gear 2 incorrect ratio");
        Qg pair142 = new Qg("P0733", "Gear 3 incorrect ratio");
        Qg pair143 = new Qg("P0734", "Gear 4 incorrect ratio");
        Qg pair144 = new Qg("P0735", "Gear 5 incorrect ratio");
        Qg pair145 = new Qg("P0740", "Torque converter clutch circuit");
        Qg pair146 = new Qg("P0741", "Torque converter clutch performance/stuck off");
        Qg pair147 = new Qg("P0742", "Torque converter clutch stuck on");
        Qg pair148 = new Qg("P0743", "Torque converter clutch solenoid electrical");
        Qg pair149 = new Qg("P0750", "Shift solenoid A");
        Qg pair150 = new Qg("P0755", "Shift solenoid B");
        Qg pair151 = new Qg("P0760", "Shift solenoid C");
        Qg pair152 = new Qg("P0765", "Shift solenoid D");
        Qg pair153 = new Qg("P0770", "Shift solenoid E");
        // Manufacturer-specific code, worded to match its Portuguese counterpart.
        Qg pair154 = new Qg("P1200", "Manufacturer: injection (see Mitsubishi manual)");
        Qg pair155 = new Qg("U0001", "High-speed CAN communication");
        Qg pair156 = new Qg("U0073", "CAN bus off");
        Qg pair157 = new Qg("U0100", "Lost communication with engine ECU");
        Qg pair158 = new Qg("U0101", "Lost communication with TCM");
        Qg pair159 = new Qg("U0121", "Lost communication with ABS");
        Qg pair160 = new Qg("U0140", "Lost communication with body module");
        Qg pair161 = new Qg("U0155", "Lost communication with instrument cluster");
        Qg pair162 = new Qg("C0035", "Front left wheel speed sensor");
        Qg pair163 = new Qg("C0040", "Front right wheel speed sensor");
        Qg pair164 = new Qg("C0045", "Rear left wheel speed sensor");
        Qg pair165 = new Qg("C0050", "Rear right wheel speed sensor");
        Qg pair166 = new Qg("C1201", "ABS: fault stored (see manual)");
        // This array must name every English pair, pair84 through pair166, which is 83 entries to
        // match the Portuguese table. A missing one leaves that code without an English text.
        englishDescriptions = AppHelper.mapOfPairs(new Qg[]{pair84, pair85, pair86, pair87, pair88, pair89, pair90, pair91, pair92, pair93, pair94, pair95, pair96, pair97, pair98, pair99, pair100, pair101, pair102, pair103, pair104, pair105, pair106, pair107, pair108, pair109, pair110, pair111, pair112, pair113, pair114, pair115, pair116, pair117, pair118, pair119, pair120, pair121, pair122, pair123, pair124, pair125, pair126, pair127, pair128, pair129, pair130, pair131, pair132, pair133, pair134, pair135, pair136, pair137, pair138, pair139, pair140, pair141, pair142, pair143, pair144, pair145, pair146, pair147, pair148, pair149, pair150, pair151, pair152, pair153, pair154, pair155, pair156, pair157, pair158, pair159, pair160, pair161, pair162, pair163, pair164, pair165, pair166});
    }
}
