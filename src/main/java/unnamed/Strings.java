/*
 * Translates the app's Portuguese user-interface text into English at run time by looking up the
 * exact Portuguese string in one shared map. The static initializer builds that map once, when the
 * class is first initialized. It creates one Pair per text with Measurement2.newPair, collects the
 * pairs in an array, hands the array to AppHelper.mapOfPairs, and then adds further entries with
 * Map.put. translate returns the English value only while the volatile enabled flag is true and
 * the key is present; otherwise it returns its argument unchanged. format runs translate first and
 * then String.format on the result, so a pattern and its translation must carry the same format
 * specifiers in the same order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * Every member is static, so callers reach translation through Strings.translate and
 * Strings.format without needing an instance, and final keeps subclasses from being declared.
 * Static initializers run in source order on first use of the class. INSTANCE is therefore
 * constructed before the static block builds the table. The implicit constructor reads no field,
 * so that order causes no problem.
 */
public final class Strings {
  /**
   * One shared object created during class initialization. The class declares no instance fields,
   * so this object holds no data. Any member reached through it is one of the static members, and
   * calling through it gives the same result as calling through the class name.
   */
  public static final Strings INSTANCE = new Strings();

  // Portuguese source text mapped to its English translation.
  public static final Object table;

  /**
   * Switches translation on or off for the whole process. A static boolean with no initializer
   * starts as false, and nothing in this class assigns it, so translate and format return the
   * Portuguese text until other code sets it to true. Because the field is volatile, a write made
   * on one thread is seen by the next read on any other thread without a lock. A call that has
   * already read the flag finishes with the value it read, so a call running while the flag flips
   * yields one language, not a mix.
   */
  public static volatile boolean enabled;

  /**
   * Returns the English text stored under pt, or pt itself. The map is consulted only while
   * enabled is true, and a key with no entry gives null from Map.get, which falls through to the
   * final return. Keys match by string equality, so accents, case, spaces and the single ellipsis
   * character all count. "Salvar" gives "Save", "salvar" comes back as "salvar", and "Painel…" and
   * "Painel" are separate entries. Placeholders such as %s come back untouched; only format fills
   * them.
   */
  public static String translate(String pt) {
    // The argument goes to AppHelper.checkNotNullParameter before enabled is read, so the same
    // check applies whether translation is on or off.
    AppHelper.checkNotNullParameter(pt, "pt");
    // The flag is read once per call. When it is false the map is not touched at all, so the
    // result is the very object passed in.
    if (enabled) {
      // table is declared as Object, so it is cast to a raw Map on every use and the value is cast
      // to String. Every value handed to newPair or put in this class is a String literal, so the
      // cast matches what was stored. A key that was never added makes get return null.
      String translated = (String) ((Map) table).get(pt);
      // A null result means there is no entry for this exact text. Returning pt instead of null
      // means a caller with a non-null argument gets non-null text back, translated or not.
      if (translated != null) {
        return translated;
      }
    }

    // Reached when translation is off or no entry matches. With enabled true, translate("Tela %d")
    // returns "Screen %d", but translate("Tela 3") returns "Tela 3". Only the pattern with its
    // placeholder is a key, so text containing numbers or names must be translated as a pattern
    // first and filled in afterwards, which is what format does.
    return pt;
  }

  /**
   * Translates the pattern, then fills its placeholders with String.format, which formats with the
   * default locale of the running system. Translating before formatting keeps the key a fixed
   * pattern. format("Página %d de %d", 2, 5) looks up "Página %d de %d", gets "Page %d of %d" and
   * returns "Page 2 of 5"; with enabled false it returns "Página 2 de 5". Each English value
   * therefore keeps the specifiers of its key, in the same order, so the same arguments fit both
   * languages.
   */
  public static String format(String pt, Object... args) {
    // The same check translate makes runs here first, before args is touched.
    AppHelper.checkNotNullParameter(pt, "pt");
    // With translation off, or with a pattern that has no entry, translated is the Portuguese
    // pattern itself. Text that never got an entry is therefore still formatted, and shown in
    // Portuguese with its values filled in. Arguments are not translated: only the pattern goes
    // through translate, and each argument is inserted exactly as the caller passed it.
    String translated = translate(pt);
    // Copies the caller's argument array into a new array of the same length; the elements are the
    // same object references, not copies of the objects. args must not itself be null: format(pt,
    // (Object[]) null) fails with a NullPointerException at args.length. With no extra arguments
    // the varargs array is empty, and so is the copy.
    Object[] copy = Arrays.copyOf(args, args.length);
    // A second same-length copy is passed to String.format, so the array it receives is one no
    // caller holds. String.format throws when pattern and arguments disagree: a %d given a String
    // raises IllegalFormatConversionException, and a missing argument raises
    // MissingFormatArgumentException. Extra arguments are ignored. "%%" becomes one percent sign,
    // so format("Escurecer a imagem: %d%%…", 40) gives "Darken image: 40%…".
    return String.format(translated, Arrays.copyOf(copy, copy.length));
  }

  static {
    // Every newPair call in this block passes the Portuguese text first and the English text
    // second. That is the same order as the put calls after mapOfPairs, whose first argument is
    // the key translate searches for. If an exception escapes this block, from newPair, an array
    // index, mapOfPairs or a put, class initialization fails. The first caller of translate or
    // format then gets ExceptionInInitializerError and later callers get NoClassDefFoundError, so
    // a half-built table is never used.
    Pair label = Measurement2.newPair("Conexão e adaptador", "Connection & adapter");
    // This pair and the early ones after it are later given second names: label1 becomes label165,
    // label2 becomes label164, and so on. They reach the array only under those names, which is
    // how they fill labels[1], labels[2] and onward at the front instead of slots matching where
    // their second names appear.
    Pair label1 = Measurement2.newPair("Diagnóstico e conexão", "Diagnostics & connection");
    Pair label2 = Measurement2.newPair("Falhas da ECU…", "ECU faults…");
    Pair label3 = Measurement2.newPair("Veículo e unidades…", "Vehicle & units…");
    Pair label4 = Measurement2.newPair("Título do painel…", "Dashboard title…");
    Pair label5 = Measurement2.newPair("Emblema do cabeçalho…", "Header emblem…");
    Pair label6 = Measurement2.newPair("Sobre o MineNia", "About MineNia");
    Pair label7 = Measurement2.newPair("Uso e responsabilidade", "Use and responsibility");
    Pair label8 = Measurement2.newPair("Descobrir um sensor", "Discover a sensor");
    // A whole sentence is a single key. The caller must pass the Portuguese sentence character for
    // character, including the parenthesis and the final full stop. Changing one word on either
    // side makes the lookup miss, and the sentence then appears in Portuguese even with enabled
    // true.
    Pair label9 = Measurement2.newPair("Para luzes, portas, botões e chaves (liga/desliga). O app grava enquanto você liga e desliga o comando 3 vezes e mostra os dados que mudaram junto.", "For lights, doors, buttons and switches (on/off). The app records while you turn the control on and off 3 times and shows the data that changed with it.");
    // Upper-case words inside a key are part of it. A caller passing "parado" in lower case where
    // this text has "PARADO" gets no match, and the sentence is returned unchanged.
    Pair label10 = Measurement2.newPair("Só leitura. Faça com o carro PARADO, ignição ligada.", "Read only. Do it with the vehicle STOPPED, ignition on.");
    Pair label11 = Measurement2.newPair("Conecte ao carro primeiro.", "Connect to the car first.");
    // The menu sign and the arrow inside this text are ordinary characters of the key. The
    // caller's string must contain exactly the same code points, because a look-alike symbol gives
    // a different string and the lookup misses.
    Pair label12 = Measurement2.newPair("Falta a varredura deste carro: em ≡ › Conexão e diagnóstico, toque em Varredura completa e volte aqui.", "This car has not been scanned yet: in ≡ › Connection & diagnostics, tap Full scan and come back here.");
    Pair label13 = Measurement2.newPair("Onde procurar?", "Where to look?");
    // Two placeholders, filled in order. format("Todas as centrais (%s blocos, ~%s min)", "12",
    // "3") gives "All modules (12 blocks, ~3 min)". The tilde and the parentheses are literal
    // text; only the two %s are specifiers.
    Pair label14 = Measurement2.newPair("Todas as centrais (%s blocos, ~%s min)", "All modules (%s blocks, ~%s min)");
    // format with ("A", "40") gives "Module A (40 blocks)". The first argument lands after the
    // word for module in both languages, so the English keeps the Portuguese argument order
    // without needing indexed specifiers.
    Pair label15 = Measurement2.newPair("Central %s (%s blocos)", "Module %s (%s blocks)");
    // Upper-case keys are distinct from lower-case ones. "LIGUE" and "LIGUE E DESLIGUE" are
    // separate entries, and each maps only to its own English text.
    Pair label16 = Measurement2.newPair("LIGUE", "TURN ON");
    Pair label17 = Measurement2.newPair("DESLIGUE", "TURN OFF");
    Pair label18 = Measurement2.newPair("Ligue o comando e deixe ligado", "Turn the control on and leave it on");
    Pair label19 = Measurement2.newPair("Desligue o comando e deixe desligado", "Turn the control off and leave it off");
    Pair label20 = Measurement2.newPair("Analisando…", "Analyzing…");
    Pair label21 = Measurement2.newPair("Nenhum dado acompanhou o comando. Tente outra central, ou espere o comando mudar no painel do carro antes do fim de cada trecho.", "No data followed the control. Try another module, or make sure the control changes on the car's dash before each step ends.");
    Pair label22 = Measurement2.newPair("Ligue e desligue o comando: o candidato certo acompanha ao vivo.", "Turn the control on and off: the right candidate follows live.");
    // A pair whose two sides are equal still gets an entry. translate returns the same text
    // whether or not enabled is true, so such a pair changes nothing that is shown, but it keeps
    // the key listed with the others.
    Pair label23 = Measurement2.newPair("byte", "byte");
    Pair label24 = Measurement2.newPair("bit", "bit");
    // An alias copies the reference, not the pair. label25 and label22 name one Pair object, and
    // it goes into the array once, under the alias, at labels[22]. The second name only changes
    // which variable the array line reads.
    Pair label25 = label22;
    Pair label26 = Measurement2.newPair("invertido", "inverted");
    // The slash and "100" are literal text; only %s is a specifier. format("Nota %s/100", "87")
    // gives "Score 87/100".
    Pair label27 = Measurement2.newPair("Nota %s/100", "Score %s/100");
    Pair label28 = Measurement2.newPair("Usar este", "Use this");
    Pair label29 = Measurement2.newPair("Compartilhar", "Share");
    Pair label30 = Measurement2.newPair("Buscar sensor", "Search sensor");
    Pair label31 = Measurement2.newPair("Reduzida (calculada)", "Low range (calculated)");
    Pair label32 = Measurement2.newPair("Reduzida (calc.)", "Low range (calc.)");
    Pair label33 = Measurement2.newPair("Lembretes do teste do Pro: ligados", "Pro trial reminders: on");
    Pair label34 = Measurement2.newPair("Lembretes do teste do Pro: desligados", "Pro trial reminders: off");
    Pair label35 = Measurement2.newPair("Teste do Pro", "Pro trial");
    Pair label36 = Measurement2.newPair("Horímetro (horas de motor)", "Hour meter (engine hours)");
    Pair label37 = Measurement2.newPair("Horímetro parcial", "Partial hour meter");
    Pair label38 = Measurement2.newPair("Horímetro", "Hour meter");
    Pair label39 = Measurement2.newPair("Horas parcial", "Partial hours");
    Pair label40 = Measurement2.newPair("Manutenção", "Maintenance");
    // label41 and label42 point back to label13 and label12. The array later stores them at
    // labels[13] and labels[12], so an alias name in the array shows where an earlier pair ended
    // up; it is not a new entry.
    Pair label41 = label13;
    Pair label42 = label12;
    // %s inserts the argument's toString text and applies no locale. format with (1250.5, 12.3)
    // gives "Hour meter: 1250.5 h · partial 12.3 h" even on a system whose locale writes decimals
    // with a comma, so any decimal comma must already be in the string the caller passes.
    Pair label43 = Measurement2.newPair("Horímetro: %s h · parcial %s h", "Hour meter: %s h · partial %s h");
    Pair label44 = Measurement2.newPair("Relatório do veículo (PDF)", "Vehicle report (PDF)");
    // The placeholder sits after a different word in each language ("há" and "by"). With a single
    // argument no reordering is needed. format("venceu há %s h", "3") gives "overdue by 3 h".
    Pair label45 = Measurement2.newPair("venceu há %s h", "overdue by %s h");
    Pair label46 = Measurement2.newPair("faltam %s h", "%s h left");
    // This text has no placeholder and no percent sign, so translate alone shows it. Passing it
    // through format with no arguments gives the same result.
    Pair label47 = Measurement2.newPair("Intervalo em horas de motor (0 = não usa)", "Interval in engine hours (0 = not used)");
    Pair label48 = Measurement2.newPair("Parcial desde %s", "Partial since %s");
    Pair label49 = Measurement2.newPair("Parcial desde a instalação", "Partial since installation");
    Pair label50 = Measurement2.newPair("Km com luz de falha acesa: %s", "Km driven with check-engine light on: %s");
    // The two values keep their order across languages: the first argument fills the total and the
    // second fills the partial. format("Total: %s h · parcial: %s h", "900", "15") gives "Total:
    // 900 h · partial: 15 h".
    Pair label51 = Measurement2.newPair("Total: %s h · parcial: %s h", "Total: %s h · partial: %s h");
    Pair label52 = Measurement2.newPair("Conta o tempo com o motor girando enquanto o MineNia está conectado.", "Counts the time with the engine running while MineNia is connected.");
    Pair label53 = Measurement2.newPair("Zerar parcial", "Reset partial");
    Pair label54 = Measurement2.newPair("Acertar total", "Set total");
    Pair label55 = Measurement2.newPair("Horas de motor", "Engine hours");
    Pair label56 = Measurement2.newPair("Não foi possível gerar o relatório", "Could not create the report");
    Pair label57 = Measurement2.newPair("Relatório do veículo", "Vehicle report");
    Pair label58 = Measurement2.newPair("Gerado em %s", "Created on %s");
    Pair label59 = Measurement2.newPair("Veículo", "Vehicle");
    // label60 and label61 are second names for label11 and label10. The array places them at
    // labels[11] and labels[10], among the first slots, and not where these lines fall in creation
    // order.
    Pair label60 = label11;
    Pair label61 = label10;
    Pair label62 = Measurement2.newPair("Modelo: ", "Model: ");
    Pair label63 = Measurement2.newPair("Hodômetro: ", "Odometer: ");
    Pair label64 = Measurement2.newPair("desconhecido", "unknown");
    Pair label65 = Measurement2.newPair("Horímetro: %s h (parcial %s h)", "Hour meter: %s h (partial %s h)");
    Pair label66 = Measurement2.newPair("última: %s km em %s", "last: %s km on %s");
    Pair label67 = Measurement2.newPair("Revisões pendentes", "Pending services");
    Pair label68 = Measurement2.newPair("Revisões em dia", "Services up to date");
    Pair label69 = Measurement2.newPair("Nenhuma.", "None.");
    Pair label70 = Measurement2.newPair("Trocas registradas", "Recorded services");
    Pair label71 = Measurement2.newPair("Falhas", "Faults");
    Pair label72 = Measurement2.newPair("Falhas ainda não lidas neste aparelho (≡ → Falhas do carro).", "Faults not read on this device yet (≡ → Car faults).");
    Pair label73 = Measurement2.newPair("Última leitura: %s", "Last read: %s");
    Pair label74 = Measurement2.newPair("Dados lidos pelo MineNia e guardados só neste aparelho. Intervalos de revisão: confira no manual do veículo.", "Data read by MineNia and kept only on this device. Service intervals: check your vehicle manual.");
    Pair label75 = Measurement2.newPair("Tema e fundo do painel: %s…", "Dashboard theme and background: %s…");
    Pair label76 = Measurement2.newPair("Tema e fundo do painel", "Dashboard theme and background");
    Pair label77 = Measurement2.newPair("Tema claro", "Light theme");
    // "Tema: %s…" is a different key from "Tema: %s" further down, which has no ellipsis. A caller
    // must use the exact variant: format("Tema: %s…", "X") gives "Theme: X…", and the other gives
    // "Theme: X".
    Pair label78 = Measurement2.newPair("Tema: %s…", "Theme: %s…");
    Pair label79 = Measurement2.newPair("Escuro", "Dark");
    Pair label80 = Measurement2.newPair("Claro", "Light");
    Pair label81 = Measurement2.newPair("Automático (pelo pôr e nascer do sol)", "Automatic (by sunset and sunrise)");
    Pair label82 = Measurement2.newPair("Tema escuro", "Dark theme");
    Pair label83 = Measurement2.newPair("Cor do fundo…", "Background color…");
    Pair label84 = Measurement2.newPair("Cor do fundo", "Background color");
    Pair label85 = Measurement2.newPair("Imagem de fundo da galeria…", "Background image from gallery…");
    // %d accepts only integral arguments such as Integer or Long. Passing 0.4 makes String.format
    // throw IllegalFormatConversionException. Shown through translate alone, the text keeps "%d%%"
    // unformatted, so this entry has to go through format.
    Pair label86 = Measurement2.newPair("Escurecer a imagem: %d%%…", "Darken image: %d%%…");
    Pair label87 = Measurement2.newPair("Escurecer a imagem", "Darken image");
    Pair label88 = Measurement2.newPair("Tirar a imagem de fundo", "Remove background image");
    Pair label89 = Measurement2.newPair("Imagem de fundo", "Background image");
    Pair label90 = Measurement2.newPair("Imagem de fundo (Download)", "Background image (Download)");
    Pair label91 = Measurement2.newPair("Nenhuma imagem na pasta Download", "No images in the Download folder");
    Pair label92 = Measurement2.newPair("Não foi possível abrir a imagem", "Could not open the image");
    Pair label93 = Measurement2.newPair("Cor do tema", "Theme color");
    // label94 and label95 rename label9 and label8. Those pairs take labels[9] and labels[8] under
    // these names, and later slots skip over them.
    Pair label94 = label9;
    Pair label95 = label8;
    Pair label96 = Measurement2.newPair("Preto", "Black");
    Pair label97 = Measurement2.newPair("Grafite", "Graphite");
    Pair label98 = Measurement2.newPair("Azul-marinho", "Navy");
    Pair label99 = Measurement2.newPair("Verde-escuro", "Dark green");
    Pair label100 = Measurement2.newPair("Vinho", "Burgundy");
    Pair label101 = Measurement2.newPair("Cinza-claro", "Light gray");
    Pair label102 = Measurement2.newPair("Branco", "White");
    Pair label103 = label7;
    Pair label104 = label6;
    Pair label105 = Measurement2.newPair("Saem do painel:", "Leaving your dashboard:");
    Pair label106 = Measurement2.newPair("Aceleração 60–100 e turbo", "60–100 acceleration and turbo");
    Pair label107 = Measurement2.newPair("Câmbio e conversor (temperaturas e marcha)", "Transmission and converter (temperatures and gear)");
    Pair label108 = Measurement2.newPair("Tração 4x4", "4x4 drive");
    Pair label109 = label5;
    Pair label110 = Measurement2.newPair("Apagar falhas e freeze frame", "Clear faults and freeze frame");
    Pair label111 = Measurement2.newPair("Alertas", "Alerts");
    // label112 and label113 rename label4 and label3. Those pairs sit at labels[4] and labels[3],
    // consistent with the order in which they were built.
    Pair label112 = label4;
    Pair label113 = label3;
    Pair label114 = Measurement2.newPair("Painel Classic", "Classic dashboard");
    Pair label115 = Measurement2.newPair("GPS e log de viagem", "GPS and trip log");
    Pair label116 = Measurement2.newPair("Pagamento único. Sem assinatura.", "One-time payment. No subscription.");
    Pair label117 = Measurement2.newPair("Seu teste do MineNia Pro terminou", "Your MineNia Pro trial has ended");
    Pair label118 = Measurement2.newPair("Liberar vitalício", "Unlock lifetime");
    Pair label119 = Measurement2.newPair("Continuar no grátis", "Continue with free");
    Pair label120 = Measurement2.newPair("Conecte no carro", "Connect to your car");
    Pair label121 = Measurement2.newPair("Conecte o MineNia no carro e veja o câmbio e a tração 4x4 ao vivo.", "Connect MineNia to your car and see the transmission and 4x4 live.");
    Pair label122 = Measurement2.newPair("Já testou?", "Have you tried it?");
    Pair label123 = Measurement2.newPair("Seu teste do Pro termina amanhã", "Your Pro trial ends tomorrow");
    Pair label124 = Measurement2.newPair("Libere o Pro vitalício por %s. Pagamento único, sem assinatura.", "Unlock lifetime Pro for %s. One-time payment, no subscription.");
    Pair label125 = Measurement2.newPair("Libere o Pro vitalício. Pagamento único, sem assinatura.", "Unlock lifetime Pro. One-time payment, no subscription.");
    Pair label126 = Measurement2.newPair("O MineNia voltou ao grátis", "MineNia is back to free");
    Pair label127 = Measurement2.newPair("Nada foi cobrado. Toque para liberar o Pro de novo.", "Nothing was charged. Tap to unlock Pro again.");
    Pair label128 = Measurement2.newPair("Com o Pro você vê a temperatura do câmbio e a tração 4x4 no painel. Conecte no carro e confira.", "With Pro you see transmission temperature and 4x4 on the dashboard. Connect to your car and check it out.");
    Pair label129 = Measurement2.newPair("O Pro também lê e apaga falhas com o freeze frame (o retrato do motor na hora do defeito). Veja em ≡ → Falhas do carro.", "Pro also reads and clears fault codes with freeze frame (an engine snapshot at the moment of the fault). See ≡ → Car faults.");
    Pair label130 = Measurement2.newPair("4L (provável)", "4L (probable)");
    Pair label131 = Measurement2.newPair("Alta", "High");
    Pair label132 = Measurement2.newPair("tração não disponível neste carro", "drive mode not available on this car");
    Pair label133 = Measurement2.newPair("não disponível neste carro", "not available on this car");
    Pair label134 = Measurement2.newPair("Câmbio superaquecendo", "Trans overheating");
    Pair label135 = Measurement2.newPair("km (central do motor, aproximado)", "km (engine ECU, approximate)");
    Pair label136 = Measurement2.newPair("(provável)", "(probable)");
    Pair label137 = Measurement2.newPair("ABS / ESP", "ABS / ESP");
    // Renames the "(provável)" pair built as label136. It goes into labels[124], ahead of label137
    // at labels[125], so in the array the names appear out of numeric order while the pairs keep
    // their creation order.
    Pair label138 = label136;
    Pair label139 = Measurement2.newPair("Direção elétrica (EPS)", "Electric power steering (EPS)");
    Pair label140 = Measurement2.newPair("Climatização", "Climate control");
    Pair label141 = Measurement2.newPair("Carroceria (UCH)", "Body control (UCH)");
    Pair label142 = Measurement2.newPair("Airbag", "Airbag");
    // Renames label141. Its pair goes into labels[128], before label142 at labels[129], with
    // creation order kept in the same way as for label138.
    Pair label143 = label141;
    Pair label144 = Measurement2.newPair("Injeção", "Engine (injection)");
    Pair label145 = Measurement2.newPair("Vácuo", "Vacuum");
    // format("mínimo %s bar", "0.8") gives "minimum 0.8 bar". The unit stays literal text in both
    // languages.
    Pair label146 = Measurement2.newPair("mínimo %s bar", "minimum %s bar");
    Pair label147 = Measurement2.newPair("Motor (OBD)", "Engine (OBD)");
    Pair label148 = Measurement2.newPair("Transmissão (OBD)", "Transmission (OBD)");
    Pair label149 = Measurement2.newPair("Outro módulo OBD", "Other OBD module");
    Pair label150 = Measurement2.newPair("Módulo CAN 29 bits", "29-bit CAN module");
    Pair label151 = Measurement2.newPair("Módulo desconhecido", "Unknown module");
    Pair label152 = Measurement2.newPair("Nomes das centrais…", "Module names…");
    Pair label153 = Measurement2.newPair("Nomes das centrais", "Module names");
    Pair label154 = Measurement2.newPair("Faça a varredura completa para listar as centrais.", "Run the full scan to list the modules.");
    // format with "A" gives "Name for module A (empty = default)". The parenthesised note is
    // literal text inside the key, so a caller must include it to get a match.
    Pair label155 = Measurement2.newPair("Nome da central %s (vazio = padrão)", "Name for module %s (empty = default)");
    Pair label156 = Measurement2.newPair("%s blocos", "%s blocks");
    // The pattern starts with a placeholder, and arguments are not translated. format("%s (%s
    // blocos, ~%s s)", "Motor", "40", "25") gives "Motor (40 blocks, ~25 s)". To get "Engine" the
    // caller must pass translate("Motor") as the first argument.
    Pair label157 = Measurement2.newPair("%s (%s blocos, ~%s s)", "%s (%s blocks, ~%s s)");
    Pair label158 = Measurement2.newPair("Motor (injeção 4M41)", "Engine (4M41 injection)");
    Pair label159 = Measurement2.newPair("Motor (injeção 6G75 V6)", "Engine (6G75 V6 injection)");
    Pair label160 = Measurement2.newPair("Câmbio automático (INVECS-II)", "Automatic transmission (INVECS-II)");
    Pair label161 = Measurement2.newPair("Câmbio automático (INVECS-II 4AT)", "Automatic transmission (INVECS-II 4AT)");
    Pair label162 = Measurement2.newPair("Tração 4x4 (Super Select)", "4x4 drive (Super Select)");
    Pair label163 = Measurement2.newPair("Painel de instrumentos", "Instrument cluster");
    // label164 and label165 rename label2 and label1, which take labels[2] and labels[1].
    Pair label164 = label2;
    Pair label165 = label1;
    Pair label166 = Measurement2.newPair("ABS / ASC (freios e estabilidade)", "ABS / ASC (brakes and stability)");
    Pair label167 = Measurement2.newPair("Farol alto", "High beam");
    Pair label168 = Measurement2.newPair("Farol baixo", "Low beam");
    Pair label169 = Measurement2.newPair("Farol de neblina / milha", "Fog / driving lights");
    Pair label170 = Measurement2.newPair("Lanterna", "Parking lights");
    Pair label171 = Measurement2.newPair("Tração 2H", "2H drive");
    Pair label172 = Measurement2.newPair("Tração 4H", "4H drive");
    Pair label173 = Measurement2.newPair("Tração 4L", "4L drive");
    Pair label174 = Measurement2.newPair("Bloqueio do diferencial", "Differential lock");
    Pair label175 = Measurement2.newPair("ABS", "ABS");
    // Renames "Bloqueio do diferencial" (label174). It takes labels[158], before the "ABS" pair
    // built as label175 at labels[159], so creation order is kept.
    Pair label176 = label174;
    Pair label177 = Measurement2.newPair("Motor / injeção", "Engine / check");
    Pair label178 = Measurement2.newPair("Óleo do motor", "Engine oil");
    Pair label179 = Measurement2.newPair("Câmbio / ATF", "Transmission / ATF");
    Pair label180 = Measurement2.newPair("Buscar ícone", "Search icon");
    Pair label181 = Measurement2.newPair("Ícones: Material Symbols (Google, licença Apache 2.0) e Tabler Icons (licença MIT).", "Icons: Material Symbols (Google, Apache 2.0 license) and Tabler Icons (MIT license).");
    // "Central %s (%s blocos, ~%s s)" and "Central %s (%s blocos)" are separate keys. The version
    // with the time estimate needs three arguments: ("A", "40", "25") gives "Module A (40 blocks,
    // ~25 s)".
    Pair label182 = Measurement2.newPair("Central %s (%s blocos, ~%s s)", "Module %s (%s blocks, ~%s s)");
    // Differs from the earlier "Todas as centrais" text only in the unit after the tilde ("s"
    // here, "min" there). The caller picks the key matching the unit of the number it passes.
    Pair label183 = Measurement2.newPair("Todas as centrais (%s blocos, ~%s s)", "All modules (%s blocks, ~%s s)");
    // A third distinct upper-case key, alongside "LIGUE" and "DESLIGUE". A lookup of "LIGUE E
    // DESLIGUE" never falls back to either shorter one.
    Pair label184 = Measurement2.newPair("LIGUE E DESLIGUE", "TURN ON AND OFF");
    Pair label185 = Measurement2.newPair("Reconhecimento: ligue e desligue o comando algumas vezes", "Quick scan: turn the control on and off a few times");
    Pair label186 = Measurement2.newPair("Contribuir", "Contribute");
    Pair label187 = Measurement2.newPair("Envie para o MineNia e ajude a melhorar o app", "Send it to MineNia and help improve the app");
    Pair label188 = Measurement2.newPair("Obrigado!", "Thank you!");
    // format with "AB12" gives "Contribution sent (AB12). It helps improve" followed by the rest
    // of the sentence. Only the text inside the parentheses changes between calls.
    Pair label189 = Measurement2.newPair("Contribuição enviada (%s). Ela ajuda a melhorar o MineNia para o seu carro.", "Contribution sent (%s). It helps improve MineNia for your car.");
    Pair label190 = Measurement2.newPair("Confira a internet e tente de novo.", "Check your internet connection and try again.");
    Pair label191 = Measurement2.newPair("não verificado", "not verified");
    Pair label192 = Measurement2.newPair("Limites: aviso e perigo", "Limits: warning and danger");
    Pair label193 = Measurement2.newPair("ex.: 100 110 ou 12 11,5", "e.g. 100 110 or 12 11.5");
    Pair label194 = Measurement2.newPair("Farol", "Headlights");
    Pair label195 = Measurement2.newPair("Farol de neblina", "Fog lights");
    Pair label196 = Measurement2.newPair("Neve", "Snow");
    Pair label197 = Measurement2.newPair("Piloto automático", "Cruise control");
    Pair label198 = Measurement2.newPair("Freio de mão", "Parking brake");
    Pair label199 = Measurement2.newPair("Freio", "Brake");
    Pair label200 = Measurement2.newPair("Cinto", "Seatbelt");
    Pair label201 = Measurement2.newPair("Porta", "Door");
    Pair label202 = Measurement2.newPair("Ar-condicionado", "Air conditioning");
    Pair label203 = Measurement2.newPair("Combustível", "Fuel");
    // label204 renames the first pair built, label. The array puts it at labels[0].
    Pair label204 = label;
    Pair label205 = Measurement2.newPair("Bateria", "Battery");
    Pair label206 = Measurement2.newPair("Temperatura do motor", "Engine temperature");
    // "Câmbio" is listed again at slot 574 with the same English; see the note there.
    Pair label207 = Measurement2.newPair("Câmbio", "Transmission");
    Pair label208 = Measurement2.newPair("Turbo", "Turbo");
    Pair label209 = Measurement2.newPair("Mostrador", "Gauge");
    // Repeats the key "Manutenção" already paired at label40, with the same English,
    // "Maintenance". The map keeps one value per key, and since both copies carry the same text,
    // translate gives "Maintenance" whichever one AppHelper.mapOfPairs keeps.
    Pair label210 = Measurement2.newPair("Manutenção", "Maintenance");
    Pair label211 = Measurement2.newPair("Gravar de novo", "Record again");
    Pair label212 = Measurement2.newPair("Enviar ao suporte", "Send to support");
    // Short on and off words. "DESL" and "LIG" are keys of their own, unrelated to "LIGUE" and
    // "DESLIGUE"; a lookup never matches a prefix.
    Pair label213 = Measurement2.newPair("DESL", "OFF");
    Pair label214 = Measurement2.newPair("LIG", "ON");
    Pair label215 = Measurement2.newPair("ex.: Farol de milha", "e.g. Fog lights");
    Pair label216 = Measurement2.newPair("Nome do sensor", "Sensor name");
    Pair label217 = Measurement2.newPair("Sensor salvo. Use-o no editor de painel (Ícone liga/desliga).", "Sensor saved. Use it in the dashboard editor (on/off icon).");
    Pair label218 = Measurement2.newPair("Parece outro carro", "Looks like another car");
    Pair label219 = Measurement2.newPair("Parece outro carro. É um carro novo?", "Looks like another car. Is it a new car?");
    Pair label220 = Measurement2.newPair("Novo carro", "New car");
    Pair label221 = Measurement2.newPair("É o mesmo", "Same car");
    Pair label222 = Measurement2.newPair("Digital (número)", "Digital (number)");
    Pair label223 = Measurement2.newPair("Ponteiro (analógico)", "Needle (analog)");
    Pair label224 = Measurement2.newPair("Arco", "Arc");
    Pair label225 = Measurement2.newPair("Barra reta", "Straight bar");
    Pair label226 = Measurement2.newPair("Ícone (liga/desliga)", "Icon (on/off)");
    Pair label227 = Measurement2.newPair("Texto", "Text");
    Pair label228 = Measurement2.newPair("Outros tipos…", "Other types…");
    Pair label229 = Measurement2.newPair("Novo mostrador", "New gauge");
    // The argument can itself be a translated fragment. format("Limites: %s", translate("aviso"))
    // gives "Limits: warning". The fragment must be translated separately, because format does not
    // translate arguments.
    Pair label230 = Measurement2.newPair("Limites: %s", "Limits: %s");
    Pair label231 = Measurement2.newPair("perigo", "danger");
    Pair label232 = Measurement2.newPair("aviso", "warning");
    // The example numbers are fixed text, so the decimal comma in "11,5" becomes a point ("11.5")
    // only because the English value is written that way. No locale formatting touches it.
    Pair label233 = Measurement2.newPair("Limites: aviso e perigo (ex.: 100 110; ao contrário para baixo ser ruim, ex.: 12 11,5). Vazio = sem faixas", "Limits: warning and danger (e.g. 100 110; reversed when low is bad, e.g. 12 11.5). Empty = no zones");
    Pair label234 = Measurement2.newPair("Casas decimais: %s", "Decimals: %s");
    Pair label235 = Measurement2.newPair("Casas decimais (0–3, vazio = auto)", "Decimals (0–3, empty = auto)");
    Pair label236 = Measurement2.newPair("Unidade: %s", "Unit: %s");
    Pair label237 = Measurement2.newPair("Unidade (vazio = a do sensor)", "Unit (empty = sensor's)");
    Pair label238 = Measurement2.newPair("Ícone: %s", "Icon: %s");
    Pair label239 = Measurement2.newPair("Ícone", "Icon");
    Pair label240 = Measurement2.newPair("Sem ícone (só texto)", "No icon (text only)");
    Pair label241 = Measurement2.newPair("Texto quando ligado: %s", "Text when on: %s");
    Pair label242 = Measurement2.newPair("Texto quando ligado", "Text when on");
    Pair label243 = Measurement2.newPair("Cor quando ligado…", "Color when on…");
    Pair label244 = Measurement2.newPair("Sensor secundário: %s", "Secondary sensor: %s");
    Pair label245 = Measurement2.newPair("Sensor secundário", "Secondary sensor");
    Pair label246 = Measurement2.newPair("Escolher sensor…", "Choose sensor…");
    Pair label247 = Measurement2.newPair("Remover sensor secundário", "Remove secondary sensor");
    Pair label248 = Measurement2.newPair("Ícone do secundário: %s", "Secondary icon: %s");
    Pair label249 = Measurement2.newPair("Cor do secundário…", "Secondary color…");
    Pair label250 = Measurement2.newPair("Texto: %s", "Text: %s");
    Pair label251 = Measurement2.newPair("Carro: %s", "Car: %s");
    Pair label252 = Measurement2.newPair("Carro: %s…", "Car: %s…");
    Pair label253 = Measurement2.newPair("Carro em uso", "Car in use");
    Pair label254 = Measurement2.newPair("Novo carro (sem VIN)…", "New car (no VIN)…");
    Pair label255 = Measurement2.newPair("Carro", "Car");
    Pair label256 = Measurement2.newPair("sem VIN", "no VIN");
    // The longest key, a whole paragraph with semicolons. The caller's copy must match it exactly;
    // any edit to this paragraph must be made in the caller's text at the same time, or the lookup
    // misses.
    Pair label257 = Measurement2.newPair("O MineNia lê dados do veículo pela porta OBD2. Ele não altera programação, configuração nem calibração das centrais; a única ação enviada ao veículo é apagar códigos de falha, quando você solicitar. As informações são de referência e podem variar conforme veículo e adaptador. Não manuseie o app com o veículo em movimento. O uso do app, a interpretação dos dados e as decisões tomadas a partir deles são de responsabilidade do usuário; o MineNia não se responsabiliza por danos decorrentes de uso indevido, adaptadores defeituosos ou intervenções no veículo.", "MineNia reads vehicle data through the OBD2 port. It does not change the programming, configuration or calibration of the control units; the only action sent to the vehicle is clearing fault codes, when you request it. The information is for reference and may vary by vehicle and adapter. Do not handle the app while the vehicle is moving. Use of the app, interpretation of the data and decisions made based on it are the user's responsibility; MineNia is not liable for damage resulting from misuse, faulty adapters or work on the vehicle.");
    Pair label258 = Measurement2.newPair("Estilo do painel", "Dashboard style");
    Pair label259 = Measurement2.newPair("Estilo do painel: %s…", "Dashboard style: %s…");
    Pair label260 = Measurement2.newPair("Ao ligar a central: %s…", "When the head unit starts: %s…");
    Pair label261 = Measurement2.newPair("Licença: %s…", "License: %s…");
    Pair label262 = Measurement2.newPair("Tema: %s", "Theme: %s");
    Pair label263 = Measurement2.newPair("Mostrar medidor de desempenho", "Show performance meter");
    Pair label264 = Measurement2.newPair("Esconder medidor de desempenho", "Hide performance meter");
    // format("Idioma: %s…", translate("Automático (idioma do aparelho)")) gives "Language:
    // Automatic (device language)…". The inner text goes through translate on its own, and the
    // result is inserted unchanged.
    Pair label265 = Measurement2.newPair("Idioma: %s…", "Language: %s…");
    Pair label266 = Measurement2.newPair("Idioma", "Language");
    Pair label267 = Measurement2.newPair("Automático (idioma do aparelho)", "Automatic (device language)");
    Pair label268 = Measurement2.newPair("Ao ligar a central", "When the head unit starts");
    Pair label269 = Measurement2.newPair("Não fazer nada", "Do nothing");
    Pair label270 = Measurement2.newPair("Abrir o painel", "Open the dashboard");
    Pair label271 = Measurement2.newPair("Só conectar (em segundo plano)", "Just connect (in background)");
    Pair label272 = Measurement2.newPair("Modo desenvolvedor ligado", "Developer mode on");
    Pair label273 = Measurement2.newPair("Sair do modo desenvolvedor", "Exit developer mode");
    Pair label274 = Measurement2.newPair("Modo desenvolvedor desligado", "Developer mode off");
    Pair label275 = Measurement2.newPair("Central de informações OBD2", "OBD2 information center");
    Pair label276 = Measurement2.newPair("CENTRAL DE INFORMAÇÕES OBD2", "OBD2 INFORMATION CENTER");
    Pair label277 = Measurement2.newPair("OK", "OK");
    Pair label278 = label276;
    // label279, label283 and label285 rename label14, label15 and label16. Together with the
    // aliases for label17 to label21 declared further down, they fill labels[14] to labels[21]
    // with the early pairs in creation order.
    Pair label279 = label14;
    Pair label280 = Measurement2.newPair("Cancelar", "Cancel");
    // label281 and label282 rename label210 and label209. In the array labels[191] takes label282
    // and labels[192] takes label281, so the "Mostrador" pair comes before the "Manutenção" pair,
    // as they were built.
    Pair label281 = label210;
    Pair label282 = label209;
    Pair label283 = label15;
    Pair label284 = Measurement2.newPair("Fechar", "Close");
    Pair label285 = label16;
    Pair label286 = Measurement2.newPair("Salvar", "Save");
    Pair label287 = Measurement2.newPair("Veículo e unidades", "Vehicle & units");
    Pair label288 = Measurement2.newPair("Velocidade: %s", "Speed: %s");
    Pair label289 = Measurement2.newPair("Temperatura: %s", "Temperature: %s");
    Pair label290 = Measurement2.newPair("Pressão (turbo): %s", "Pressure (boost): %s");
    Pair label291 = Measurement2.newPair("Volume: %s", "Volume: %s");
    // Renames "Pressão (turbo): %s" (label290). It takes labels[266], ahead of "Volume: %s"
    // (label291) at labels[267].
    Pair label292 = label290;
    Pair label293 = Measurement2.newPair("Tanque: %s", "Tank: %s");
    Pair label294 = Measurement2.newPair("não informado", "not set");
    Pair label295 = Measurement2.newPair("Turbo: %s", "Turbo: %s");
    // Renames "não informado" (label294). It takes labels[269], ahead of "Turbo: %s" (label295) at
    // labels[270].
    Pair label296 = label294;
    Pair label297 = Measurement2.newPair("Velocidade", "Speed");
    Pair label298 = Measurement2.newPair("Temperatura", "Temperature");
    Pair label299 = Measurement2.newPair("Pressão", "Pressure");
    Pair label300 = Measurement2.newPair("Velocidade vem do: %s", "Speed source: %s");
    Pair label301 = Measurement2.newPair("Velocidade: o GPS corrige o erro do pneu", "Speed: GPS corrects the tire error");
    Pair label302 = Measurement2.newPair("OBD (velocímetro do carro)", "OBD (car speedometer)");
    Pair label303 = Measurement2.newPair("GPS", "GPS");
    // Renames the speedometer pair, label302. It takes labels[276], before the pair built as
    // label303 at labels[277].
    Pair label304 = label302;
    Pair label305 = Measurement2.newPair("Automático (GPS com sinal, senão OBD)", "Automatic (GPS when available, else OBD)");
    Pair label306 = Measurement2.newPair("Automático", "Automatic");
    Pair label307 = Measurement2.newPair("Sim", "Yes");
    Pair label308 = Measurement2.newPair("Não", "No");
    Pair label309 = Measurement2.newPair("O motor tem turbo?", "Does the engine have a turbo?");
    Pair label310 = Measurement2.newPair("Capacidade do tanque (litros)", "Tank capacity (liters)");
    Pair label311 = Measurement2.newPair("Usar o padrão", "Use default");
    Pair label312 = Measurement2.newPair("litros", "liters");
    Pair label313 = Measurement2.newPair("Padrão deste veículo: %s. Mude se o seu tanque for diferente (ex.: versão 3 portas).", "Default for this vehicle: %s. Change it if your tank is different.");
    Pair label314 = Measurement2.newPair("Título do painel", "Dashboard title");
    // The key contains literal double quotes around " · ", written with escapes in Java. The
    // caller's string must contain the same quote characters and spaces for the lookup to match.
    Pair label315 = Measurement2.newPair("Separe as partes com \" · \". A primeira fica em destaque.", "Separate parts with \" · \". The first one is highlighted.");
    Pair label316 = Measurement2.newPair("Emblema (imagens em Download)", "Emblem (images in Download)");
    Pair label317 = Measurement2.newPair("Nenhum", "None");
    Pair label318 = Measurement2.newPair("Cor do emblema", "Emblem color");
    Pair label319 = Measurement2.newPair("Cores originais", "Original colors");
    // label320 renames label17 ("DESLIGUE"), which is stored at labels[17].
    Pair label320 = label17;
    Pair label321 = Measurement2.newPair("Vermelho", "Red");
    Pair label322 = Measurement2.newPair("Cor do tema", "Theme color");
    // Repeats the key "Branco" of label102 with the same English, "White". It is also paired a
    // third time later, so all three copies give the same text.
    Pair label323 = Measurement2.newPair("Branco", "White");
    // Renames "Cor do tema" (label322), whose key repeats label93 with the same English. It takes
    // labels[294], ahead of label323 at labels[295].
    Pair label324 = label322;
    Pair label325 = Measurement2.newPair("Licença MineNia", "MineNia license");
    Pair label326 = Measurement2.newPair("Licença", "License");
    // Trailing spaces are part of the keys. This text ends with two spaces and the next one with
    // one. A caller that trims its string first finds no match, and the spacing of the English
    // values is then never applied.
    Pair label327 = Measurement2.newPair("Código do aparelho:  ", "Device code:  ");
    Pair label328 = Measurement2.newPair("Código do adaptador: ", "Adapter code: ");
    Pair label329 = Measurement2.newPair("— (conecte o adaptador)", "— (connect the adapter)");
    Pair label330 = Measurement2.newPair("Para ativar o Pro, envie estes códigos junto com o comprovante. A chave recebida vale para este aparelho ou este adaptador.", "To activate Pro, send these codes with your receipt. The key works on this device or this adapter.");
    Pair label331 = Measurement2.newPair("Ativar com código", "Activate with code");
    Pair label332 = Measurement2.newPair("Mais opções", "More options");
    Pair label333 = Measurement2.newPair("Comprar o MineNia Pro", "Buy MineNia Pro");
    Pair label334 = Measurement2.newPair("Colar chave (GD1…)", "Paste key (GD1…)");
    Pair label335 = Measurement2.newPair("Arquivo .lic (pasta Download)", ".lic file (Download folder)");
    Pair label336 = Measurement2.newPair("Código de ativação", "Activation code");
    Pair label337 = Measurement2.newPair("Digite o código que apareceu depois da compra. Precisa de internet.", "Enter the code shown after purchase. Internet required.");
    Pair label338 = Measurement2.newPair("Ativar", "Activate");
    Pair label339 = Measurement2.newPair("Ativando…", "Activating…");
    Pair label340 = Measurement2.newPair("Chave de licença", "License key");
    Pair label341 = Measurement2.newPair("Arquivo de licença", "License file");
    Pair label342 = Measurement2.newPair("Nenhum arquivo .lic na pasta Download. No celular, use \"Colar chave\".", "No .lic file in Download. On a phone, use \"Paste key\".");
    Pair label343 = Measurement2.newPair("Sem licença: versão grátis", "No license: free version");
    Pair label344 = Measurement2.newPair("Pro ativo · %s", "Pro active · %s");
    // Fragment texts fill this placeholder. format("Chave inválida: %s", translate("chave
    // ilegível")) gives "Invalid key: unreadable key". Calling format without translating the
    // fragment gives "Invalid key: chave ilegível".
    Pair label345 = Measurement2.newPair("Chave inválida: %s", "Invalid key: %s");
    Pair label346 = Measurement2.newPair("App modificado: baixe o MineNia do canal oficial", "Modified app: download MineNia from the official store");
    Pair label347 = Measurement2.newPair("Versão de testes vencida: instale uma versão nova", "Test build expired: install a new version");
    // A fragment with its own placeholder is formatted first and then passed as an argument. The
    // inserted result is not parsed again, so any percent sign in it reaches the screen as typed.
    Pair label348 = Measurement2.newPair("é de outra versão do app (%s)", "it belongs to another app version (%s)");
    Pair label349 = Measurement2.newPair("é de outro aparelho/adaptador", "it belongs to another device/adapter");
    Pair label350 = Measurement2.newPair("venceu", "expired");
    Pair label351 = Measurement2.newPair("não abre nesta instalação", "does not open on this install");
    Pair label352 = Measurement2.newPair("chave ilegível", "unreadable key");
    Pair label353 = Measurement2.newPair("sem internet ou servidor fora do ar", "no internet or server unavailable");
    Pair label354 = Measurement2.newPair("resposta sem chave", "response without key");
    Pair label355 = Measurement2.newPair("Desligado", "Off");
    Pair label356 = Measurement2.newPair("Conectando…", "Connecting…");
    Pair label357 = Measurement2.newPair("Inicializando adaptador…", "Initializing adapter…");
    Pair label358 = Measurement2.newPair("Aguardando ignição", "Waiting for ignition");
    Pair label359 = Measurement2.newPair("Lendo dados", "Reading data");
    Pair label360 = Measurement2.newPair("Sem conexão, tentando de novo", "No connection, retrying");
    Pair label361 = Measurement2.newPair("MineNia · Conexão", "MineNia · Connection");
    Pair label362 = Measurement2.newPair("MineNia · Diagnóstico", "MineNia · Diagnostics");
    Pair label363 = Measurement2.newPair("Escolher adaptador", "Choose adapter");
    Pair label364 = Measurement2.newPair("Conectar", "Connect");
    Pair label365 = Measurement2.newPair("Desconectar", "Disconnect");
    Pair label366 = Measurement2.newPair("Veículo: %s", "Vehicle: %s");
    Pair label367 = Measurement2.newPair("Compartilhar log (WhatsApp, e-mail…)", "Share log (WhatsApp, e-mail…)");
    Pair label368 = Measurement2.newPair("nenhum adaptador escolhido", "no adapter selected");
    Pair label369 = Measurement2.newPair("Pajero Full 3.2", "Pajero Full 3.2");
    // Renames "nenhum adaptador escolhido" (label368). It takes labels[339], before label369 at
    // labels[340].
    Pair label370 = label368;
    Pair label371 = Measurement2.newPair("OBD2 genérico (só PIDs padrão)", "Generic OBD2 (standard PIDs only)");
    Pair label372 = Measurement2.newPair("Adaptador OBD limitado", "Limited OBD adapter");
    Pair label373 = Measurement2.newPair("Conexão e diagnóstico", "Connection & diagnostics");
    Pair label374 = Measurement2.newPair("Piloto", "Cruise set");
    Pair label375 = Measurement2.newPair("Excluir item", "Delete item");
    // The quoted placeholder receives a name that is not translated. format with "Filtro de ar"
    // gives: Delete "Filtro de ar" from the log? The service history is kept.
    Pair label376 = Measurement2.newPair("Excluir \"%s\" do caderno? O histórico de trocas continua guardado.", "Delete \"%s\" from the log? The service history is kept.");
    Pair label377 = Measurement2.newPair("Já tenho uma chave", "I already have a key");
    Pair label378 = Measurement2.newPair("Minhas telas", "My screens");
    Pair label379 = Measurement2.newPair("Últimos 10 minutos", "Last 10 minutes");
    Pair label380 = Measurement2.newPair("MEDIDO PELO CARRO", "MEASURED BY THE CAR");
    Pair label381 = Measurement2.newPair("CALIBRADO", "CALIBRATED");
    Pair label382 = Measurement2.newPair("Use só em local seguro e fechado.", "Use only in a safe, closed area.");
    // The dash in "0–100" is an en dash, not a hyphen. A caller typing "0-100" with a hyphen
    // misses this entry.
    Pair label383 = Measurement2.newPair("O 0–100 começa sozinho ao sair do zero; o 60–100, ao passar de 60 km/h.", "0–100 starts by itself when leaving a stop; 60–100 when passing 60 km/h.");
    Pair label384 = Measurement2.newPair("Compartilhar resultado", "Share result");
    Pair label385 = Measurement2.newPair("último resultado", "last result");
    Pair label386 = Measurement2.newPair("acelere a partir do zero", "accelerate from a stop");
    // label387 renames label18, the first "Ligue o comando" instruction, stored at labels[18].
    Pair label387 = label18;
    Pair label388 = Measurement2.newPair("Histórico", "History");
    // format("0–100 km/h em %s s", "9.8") gives "0–100 km/h in 9.8 s". The 60–100 text below takes
    // the same single argument.
    Pair label389 = Measurement2.newPair("0–100 km/h em %s s", "0–100 km/h in %s s");
    Pair label390 = Measurement2.newPair("60–100 km/h em %s s", "60–100 km/h in %s s");
    Pair label391 = Measurement2.newPair("Ainda não há resultado para compartilhar.", "No result to share yet.");
    Pair label392 = Measurement2.newPair("pico no Pro", "peak in Pro");
    Pair label393 = Measurement2.newPair("Aceleração", "Acceleration");
    Pair label394 = Measurement2.newPair("Zerar recordes", "Reset records");
    Pair label395 = Measurement2.newPair("sem recorde", "no record");
    Pair label396 = Measurement2.newPair("recorde %s s", "record %s s");
    Pair label397 = Measurement2.newPair("pico %s g", "peak %s g");
    Pair label398 = Measurement2.newPair("pico %s bar", "peak %s bar");
    Pair label399 = Measurement2.newPair("Pronto: acelere a partir do zero.", "Ready: accelerate from a stop.");
    Pair label400 = Measurement2.newPair("Cronometrando 0–100… %s s", "Timing 0–100… %s s");
    Pair label401 = Measurement2.newPair("Cronometrando 60–100… %s s", "Timing 60–100… %s s");
    Pair label402 = Measurement2.newPair("Só em local seguro e permitido. Os tempos começam sozinhos ao sair do zero (0–100) ou ao passar de 60 km/h (60–100).", "Only in a safe, legal place. Timing starts by itself when leaving a stop (0–100) or passing 60 km/h (60–100).");
    Pair label403 = Measurement2.newPair("ESTIMADO", "ESTIMATED");
    Pair label404 = Measurement2.newPair("Completei o tanque", "I filled the tank");
    Pair label405 = Measurement2.newPair("Nova tela em branco", "New blank screen");
    // format("Tela %d", 3) gives "Screen 3". format("Tela %d", "3") throws
    // IllegalFormatConversionException, because %d rejects a String.
    Pair label406 = Measurement2.newPair("Tela %d", "Screen %d");
    Pair label407 = Measurement2.newPair("Toque e segure uma tela para renomear ou apagar.", "Touch and hold a screen to rename or delete it.");
    Pair label408 = Measurement2.newPair("Renomear", "Rename");
    Pair label409 = Measurement2.newPair("Apagar a tela %s? Não dá para desfazer.", "Delete the screen %s? This cannot be undone.");
    Pair label410 = Measurement2.newPair("Renomear tela", "Rename screen");
    Pair label411 = Measurement2.newPair("Dê um nome à tela.", "Give the screen a name.");
    Pair label412 = Measurement2.newPair("Já existe uma tela com esse nome.", "A screen with this name already exists.");
    Pair label413 = Measurement2.newPair("Página %d de %d", "Page %d of %d");
    Pair label414 = Measurement2.newPair("Página %d criada", "Page %d created");
    // Two integral arguments. format("Apagar a página %d de %d?", 2, 4) gives "Delete page 2 of
    // 4?".
    Pair label415 = Measurement2.newPair("Apagar a página %d de %d?", "Delete page %d of %d?");
    Pair label416 = Measurement2.newPair("A tela precisa ter pelo menos 1 página", "The screen must have at least 1 page");
    Pair label417 = Measurement2.newPair("Telas personalizadas", "Custom screens");
    Pair label418 = Measurement2.newPair("Revisões", "Service");
    Pair label419 = Measurement2.newPair("Desempenho", "Performance");
    Pair label420 = Measurement2.newPair("Sensores", "Sensors");
    Pair label421 = Measurement2.newPair("+ Item", "+ Item");
    // Renames "Sensores" (label420). It takes labels[389], before "+ Item" (label421) at
    // labels[390].
    Pair label422 = label420;
    Pair label423 = Measurement2.newPair("Hodômetro desconhecido: conecte ao carro ou toque para digitar", "Odometer unknown: connect to the car or tap to type it");
    Pair label424 = Measurement2.newPair("Hodômetro do carro: %s km", "Car odometer: %s km");
    Pair label425 = Measurement2.newPair("Hodômetro: %s km (digitado + distância rodada; toque para corrigir)", "Odometer: %s km (typed + distance driven; tap to correct)");
    Pair label426 = Measurement2.newPair("Avisar a cada %s km ou %s dias", "Remind every %s km or %s days");
    Pair label427 = Measurement2.newPair("Modelos Pajero", "Pajero templates");
    // Repeats the key "Histórico" of label388 with the same English, "History". label442 renames
    // this pair, and it sits at labels[396].
    Pair label428 = Measurement2.newPair("Histórico", "History");
    Pair label429 = Measurement2.newPair("Exportar CSV", "Export CSV");
    Pair label430 = Measurement2.newPair("Os itens grátis (óleo e filtro de diesel) aparecem quando o hodômetro for conhecido.", "The free items (oil and diesel filter) appear once the odometer is known.");
    Pair label431 = Measurement2.newPair("Outros itens, modelos Pajero, histórico e CSV: MineNia Pro", "Other items, Pajero templates, history and CSV: MineNia Pro");
    Pair label432 = Measurement2.newPair("venceu há %s km", "overdue by %s km");
    Pair label433 = Measurement2.newPair("faltam %s km", "%s km left");
    Pair label434 = Measurement2.newPair("venceu há %s dias", "overdue by %s days");
    Pair label435 = Measurement2.newPair("faltam %s dias", "%s days left");
    // Three arguments; the last is often built from other entries. format("%s meses", "6") gives
    // "6 months". Joining pieces with translate(" ou ") gives " or ", spaces kept. The assembled
    // text is then inserted as the third argument unchanged.
    Pair label436 = Measurement2.newPair("Última: %s km em %s · a cada %s", "Last: %s km on %s · every %s");
    Pair label437 = Measurement2.newPair("%s meses", "%s months");
    // Leading and trailing spaces belong to the key and the value. translate(" ou ") gives " or ",
    // while translate("ou") finds nothing and returns "ou".
    Pair label438 = Measurement2.newPair(" ou ", " or ");
    Pair label439 = Measurement2.newPair("Registrar troca de hoje", "Log today's service");
    Pair label440 = Measurement2.newPair("Editar", "Edit");
    Pair label441 = Measurement2.newPair("Excluir", "Delete");
    // label442 renames the second "Histórico" pair, label428, for its slot at labels[396].
    Pair label442 = label428;
    Pair label443 = Measurement2.newPair("Km da troca", "Service km");
    Pair label444 = Measurement2.newPair("Item (ex.: filtro de ar)", "Item (e.g. air filter)");
    Pair label445 = Measurement2.newPair("Km da última troca", "Km at last service");
    Pair label446 = Measurement2.newPair("Intervalo em km (0 = só tempo)", "Interval in km (0 = time only)");
    Pair label447 = Measurement2.newPair("Intervalo em meses (0 = só km)", "Interval in months (0 = km only)");
    Pair label448 = Measurement2.newPair("Novo item", "New item");
    Pair label449 = Measurement2.newPair("Data da última troca", "Date of last service");
    Pair label450 = Measurement2.newPair("Modelo Pajero adicionado: ajuste o km da última troca de cada item e confira os intervalos no manual do carro.", "Pajero template added: set the last-service km of each item and check the intervals in the owner's manual.");
    Pair label451 = Measurement2.newPair("Nenhuma troca registrada ainda.", "No service logged yet.");
    Pair label452 = Measurement2.newPair("Data", "Date");
    Pair label453 = Measurement2.newPair("Item", "Item");
    // Renames "Data" (label452). It takes labels[419], ahead of "Item" (label453) at labels[420].
    Pair label454 = label452;
    Pair label455 = Measurement2.newPair("CSV salvo.", "CSV saved.");
    Pair label456 = Measurement2.newPair("Não foi possível salvar o CSV.", "Could not save the CSV.");
    Pair label457 = Measurement2.newPair("Repetir o aviso a cada", "Repeat the reminder every");
    Pair label458 = Measurement2.newPair("ou a cada (dias)", "or every (days)");
    Pair label459 = Measurement2.newPair("%s dias", "%s days");
    Pair label460 = Measurement2.newPair("Hodômetro (km)", "Odometer (km)");
    Pair label461 = Measurement2.newPair("Caderno de revisões", "Service log");
    Pair label462 = Measurement2.newPair("Revisão", "Service");
    Pair label463 = Measurement2.newPair("Óleo e filtro do motor", "Engine oil and filter");
    Pair label464 = Measurement2.newPair("Filtro de diesel", "Diesel filter");
    Pair label465 = Measurement2.newPair("Filtro de ar", "Air filter");
    Pair label466 = Measurement2.newPair("Fluido do câmbio (ATF)", "Transmission fluid (ATF)");
    Pair label467 = Measurement2.newPair("Óleo dos diferenciais", "Differential oil");
    Pair label468 = Measurement2.newPair("Óleo da caixa de transferência", "Transfer case oil");
    Pair label469 = Measurement2.newPair("Correia dentada", "Timing belt");
    Pair label470 = Measurement2.newPair("Corrente de comando (conferir)", "Timing chain (inspect)");
    Pair label471 = Measurement2.newPair("Geometria e balanceamento", "Alignment and balancing");
    Pair label472 = Measurement2.newPair("Encaixe o adaptador", "Plug in the adapter");
    Pair label473 = Measurement2.newPair("Encaixe o adaptador OBD2 na tomada de diagnóstico, embaixo do painel, e ligue a ignição.", "Plug the OBD2 adapter into the diagnostic port under the dash and turn the ignition on.");
    Pair label474 = Measurement2.newPair("Escolha seu carro", "Choose your car");
    Pair label475 = Measurement2.newPair("Diga qual é o seu carro. Pajero Full e Dakar 3.2 diesel e Full 3.8 V6 têm perfil completo; os outros carros mostram os sensores padrão do motor.", "Tell us your car. The Pajero/Montero 3.2 DiD and 3.8 V6 have a full profile; other cars show standard engine sensors.");
    Pair label476 = Measurement2.newPair("Conecte", "Connect");
    Pair label477 = Measurement2.newPair("Escolha o adaptador (Bluetooth ou Wi-Fi). Depois disso, o MineNia liga e reconecta sozinho.", "Pick your adapter (Bluetooth or Wi-Fi). After that, MineNia connects and reconnects by itself.");
    Pair label478 = Measurement2.newPair("Seu painel", "Your dash");
    Pair label479 = Measurement2.newPair("Toque num bloco para trocar o sensor. Deslize para ver as outras telas. O resto fica no menu ≡.", "Tap a tile to change its sensor. Swipe to see the other screens. Everything else is in the ≡ menu.");
    Pair label480 = Measurement2.newPair("Pronto!", "All set!");
    Pair label481 = Measurement2.newPair("Nunca mexa no app com o carro andando.", "Never use the app while driving.");
    Pair label482 = Measurement2.newPair("Pular", "Skip");
    Pair label483 = Measurement2.newPair("Conhecer o Pro", "See Pro");
    // Renames the long car-choice sentence (label475). It goes to labels[441], between label474 at
    // labels[440] and label476 at labels[442], keeping its place in creation order.
    Pair label484 = label475;
    Pair label485 = Measurement2.newPair("Próximo", "Next");
    Pair label486 = Measurement2.newPair("Seu MineNia Pro está ativo.", "Your MineNia Pro is active.");
    Pair label487 = Measurement2.newPair("Quer temperatura do câmbio, tração 4x4, marcha e alertas? Conheça o MineNia Pro.", "Want transmission temp, 4WD mode, gear and alerts? Check out MineNia Pro.");
    Pair label488 = Measurement2.newPair("Ajuda", "Help");
    Pair label489 = Measurement2.newPair("Guia rápido", "Quick guide");
    Pair label490 = Measurement2.newPair("Manual", "Manual");
    // Renames "Guia rápido" (label489). It takes labels[454], before "Manual" (label490) at
    // labels[455].
    Pair label491 = label489;
    Pair label492 = Measurement2.newPair("Desbloqueie tudo com o MineNia Pro.", "Unlock everything with MineNia Pro.");
    Pair label493 = Measurement2.newPair("Varredura completa", "Full scan");
    Pair label494 = Measurement2.newPair("Varredura em andamento…", "Scan in progress…");
    Pair label495 = Measurement2.newPair("Varredura concluída", "Scan finished");
    Pair label496 = Measurement2.newPair("Começando…", "Starting…");
    // label497 renames label19, stored at labels[19], while label499 renames label461, stored at
    // labels[427] before label462.
    Pair label497 = label19;
    Pair label498 = Measurement2.newPair("Marcar evento", "Mark event");
    Pair label499 = label461;
    Pair label500 = Measurement2.newPair("Ver o Pro", "See Pro");
    Pair label501 = Measurement2.newPair("Conecte com o motor ligado antes da varredura.", "Connect with the engine running before scanning.");
    Pair label502 = Measurement2.newPair("Varredura cancelada. A lista anterior de blocos foi mantida.", "Scan cancelled. The previous block list was kept.");
    Pair label503 = Measurement2.newPair("Varredura interrompida", "Scan interrupted");
    // The key contains two newline characters (written as \n\n) and a placeholder. The caller's
    // text needs the same line breaks to match, and the English keeps them, so the paragraph break
    // survives translation.
    Pair label504 = Measurement2.newPair("A conexão com o adaptador caiu; a varredura parou na central %s.\n\nToque em Tentar de novo: ela continua do bloco seguinte assim que o adaptador reconectar, pulando o bloco que derrubou o adaptador.", "The connection to the adapter dropped; the scan stopped at module %s.\n\nTap Try again: it continues from the next block as soon as the adapter reconnects, skipping the block that crashed the adapter.");
    Pair label505 = label20;
    Pair label506 = Measurement2.newPair("Tentar de novo", "Try again");
    Pair label507 = label21;
    // A second "Fechar" with the same English, "Close"; a third appears later. Whichever copy
    // AppHelper.mapOfPairs keeps, translate("Fechar") gives "Close".
    Pair label508 = Measurement2.newPair("Fechar", "Close");
    // label509 renames label427. It is stored at labels[395], just before the second "Histórico"
    // pair at labels[396].
    Pair label509 = label427;
    Pair label510 = Measurement2.newPair("Aguardando o adaptador reconectar…", "Waiting for the adapter to reconnect…");
    Pair label511 = Measurement2.newPair("O adaptador não reconectou; tente a varredura de novo mais tarde.", "The adapter did not reconnect; try the scan again later.");
    // format with 5 gives "Scan finished: 5 modules answered." The argument must be integral,
    // because the specifier is %d.
    Pair label512 = Measurement2.newPair("Varredura concluída: %d centrais responderam.", "Scan finished: %d modules answered.");
    Pair label513 = Measurement2.newPair("Agora você pode gravar um diagnóstico ou enviar o log ao suporte.", "You can now record a diagnostic or send the log to support.");
    // Two %d values in fixed order: the total count first, then the part of it. format with (120,
    // 45) gives a sentence reporting 120 readings, of which 45 are manufacturer data.
    Pair label514 = Measurement2.newPair("Encontramos %d leituras no seu carro; %d são dados de fabricante que só o Pro mostra.", "We found %d readings in your car; %d are manufacturer data that only Pro shows.");
    Pair label515 = Measurement2.newPair("Procura todas as centrais do carro e os dados que cada uma informa. Só usa pedidos de leitura e leva de 2 a 10 minutos; o painel pausa enquanto isso.\n\nA luz do ABS pode acender durante a varredura; se continuar acesa, desligue e ligue a ignição.\n\nFaça SOMENTE com o carro parado, freio de mão puxado e motor ligado.", "Looks for every module in the car and the data each one reports. Read-only requests; takes 2 to 10 minutes and the dashboard pauses meanwhile.\n\nThe ABS light may come on during the scan; if it stays on, turn the ignition off and on.\n\nDo this ONLY with the car stopped, parking brake on and engine running.");
    Pair label516 = Measurement2.newPair("Falhas do carro", "Car faults");
    Pair label517 = Measurement2.newPair("Aparência", "Appearance");
    Pair label518 = Measurement2.newPair("Ajustes", "Settings");
    Pair label519 = Measurement2.newPair("Ajuda e sobre", "Help & about");
    Pair label520 = Measurement2.newPair("Desenvolvedor", "Developer");
    Pair label521 = Measurement2.newPair("Voltar", "Back");
    Pair label522 = Measurement2.newPair("MineNia Pro: conheça", "MineNia Pro: learn more");
    Pair label523 = Measurement2.newPair("MineNia Pro ativo", "MineNia Pro active");
    Pair label524 = Measurement2.newPair("MineNia Pro ativo · até %s", "MineNia Pro active · until %s");
    Pair label525 = Measurement2.newPair("Veja em ≡ → MineNia Pro.", "See ≡ → MineNia Pro.");
    Pair label526 = Measurement2.newPair("%s reconhecida ✓", "%s recognized ✓");
    Pair label527 = Measurement2.newPair("Veículo detectado: %s", "Detected vehicle: %s");
    Pair label528 = Measurement2.newPair("%s (pelo VIN)", "%s (by VIN)");
    Pair label529 = Measurement2.newPair("%s (pelas centrais)", "%s (by modules)");
    Pair label530 = Measurement2.newPair("não identificado", "not identified");
    Pair label531 = Measurement2.newPair("não identificado (VIN de outro modelo)", "not identified (VIN of another model)");
    Pair label532 = Measurement2.newPair("adaptador não alcança — use Vgate", "adapter can't reach — use Vgate");
    Pair label533 = Measurement2.newPair("Adaptador clone por BLE", "Clone adapter over BLE");
    Pair label534 = Measurement2.newPair("Este adaptador é um ELM327 genérico ligado por BLE, que costuma perder a comunicação com o carro (\"CAN ERROR\").\n\nSe ele também aparecer no Bluetooth comum do Android, pareie por lá (senha 1234 ou 0000) e escolha-o em ≡ → Conexão e adaptador: fica mais estável.", "This adapter is a generic ELM327 connected over BLE, which often loses communication with the car (\"CAN ERROR\").\n\nIf it also shows up in Android's regular Bluetooth, pair it there (PIN 1234 or 0000) and pick it in ≡ → Connection & adapter: it is more stable.");
    Pair label535 = Measurement2.newPair("O adaptador Wi-Fi recusou a conexão; escolha o adaptador de novo", "The Wi-Fi adapter refused the connection; choose the adapter again");
    Pair label536 = Measurement2.newPair("Detectamos %s. Usar este perfil?", "We detected %s. Use this profile?");
    Pair label537 = Measurement2.newPair("Este adaptador é um ELM327 genérico, sem os comandos de filtro que o MineNia usa para falar com todas as centrais do carro.\n\nMotor e câmbio funcionam. Tração 4x4, luzes do painel e outras centrais podem ficar sem leitura (\"—\").\n\nPara ver tudo, use um adaptador compatível, como o Vgate iCar Pro (Bluetooth ou BLE).", "This is a generic ELM327 adapter without the filter commands MineNia uses to talk to every module.\n\nEngine and transmission work. 4x4, dash lights and other modules may show \"—\".\n\nFor everything, use a compatible adapter such as the Vgate iCar Pro (Bluetooth or BLE).");
    Pair label538 = Measurement2.newPair("Entendi", "Got it");
    Pair label539 = Measurement2.newPair("Bem-vindo ao MineNia", "Welcome to MineNia");
    Pair label540 = Measurement2.newPair("1. Encaixe o adaptador OBD2 na tomada de diagnóstico (embaixo do painel) e ligue a ignição.\n2. Pareie o adaptador no Bluetooth do Android (senha comum: 1234 ou 0000).\n3. Escolha o seu carro e o adaptador.\n\nNunca mexa no app com o carro em movimento.", "1. Plug the OBD2 adapter into the diagnostic port (under the dashboard) and turn the ignition on.\n2. Pair the adapter in Android Bluetooth (common PIN: 1234 or 0000).\n3. Choose your car and the adapter.\n\nNever use the app while driving.");
    Pair label541 = Measurement2.newPair("Começar", "Start");
    Pair label542 = Measurement2.newPair("Qual é o seu carro?", "Which car do you have?");
    Pair label543 = Measurement2.newPair("E-mail ou WhatsApp para resposta (opcional)", "E-mail or WhatsApp for our reply (optional)");
    Pair label544 = Measurement2.newPair("Usado só para responder ao seu pedido de suporte.", "Used only to reply to your support request.");
    Pair label545 = Measurement2.newPair("Teste grátis de 7 dias: sem cartão, sem cadastro e sem cobrança. No fim, o app volta sozinho para a versão grátis.", "7-day free trial: no card, no sign-up and no charge. At the end, the app goes back to the free version on its own.");
    Pair label546 = Measurement2.newPair("Pro liberado até %s. Nada será cobrado: no fim, o app volta para a versão grátis.", "Pro unlocked until %s. Nothing will be charged: at the end, the app goes back to the free version.");
    Pair label547 = Measurement2.newPair("Seu teste do Pro terminou. Você continua com a versão grátis. Se gostou, o Pro é compra única.", "Your Pro trial has ended. You keep the free version. If you liked it, Pro is a one-time purchase.");
    Pair label548 = Measurement2.newPair("O MineNia é grátis. Quer ver tudo? Teste o Pro por 7 dias — não pede cartão nem cobra nada, e no fim volta sozinho para a versão grátis.", "MineNia is free. Want to see everything? Try Pro for 7 days — no card, no charge, and at the end it goes back to the free version on its own.");
    Pair label549 = Measurement2.newPair("Comprar agora", "Buy now");
    Pair label550 = Measurement2.newPair("Consumo: %s", "Fuel economy: %s");
    Pair label551 = Measurement2.newPair("Unidade de consumo", "Fuel economy unit");
    Pair label552 = Measurement2.newPair("Pro: compra única, sem mensalidade.", "Pro: one-time purchase, no subscription.");
    Pair label553 = Measurement2.newPair("Seu nome (opcional)", "Your name (optional)");
    Pair label554 = Measurement2.newPair("Veículo (opcional)", "Vehicle (optional)");
    Pair label555 = Measurement2.newPair("Tudo opcional. Usado só para o suporte identificar e responder ao seu pedido.", "All optional. Used only so support can identify and answer your request.");
    Pair label556 = Measurement2.newPair("Contato", "Contact");
    Pair label557 = Measurement2.newPair("Isso não parece um e-mail nem um telefone com DDD. Enviar sem o contato?", "This doesn't look like an e-mail or a phone number with area code. Send without the contact?");
    Pair label558 = Measurement2.newPair("Enviar sem", "Send without");
    Pair label559 = Measurement2.newPair("Este adaptador não fala ELM327 (provavelmente só funciona com o app do fabricante). Recomendamos o Vgate iCar Pro.", "This adapter does not speak ELM327 (it probably only works with the maker's own app). We recommend the Vgate iCar Pro.");
    Pair label560 = Measurement2.newPair("Pajero Full 3.2 DI-D (2008 em diante)", "Pajero / Montero 3.2 DI-D (2008 onwards)");
    Pair label561 = Measurement2.newPair("Outro carro (sensores padrão OBD2)", "Other car (standard OBD2 sensors)");
    Pair label562 = Measurement2.newPair("Bluetooth (adaptadores pareados)", "Bluetooth (paired adapters)");
    Pair label563 = Measurement2.newPair("Bluetooth BLE (buscar 8 s)", "Bluetooth LE (scan 8 s)");
    Pair label564 = Measurement2.newPair("Wi-Fi", "Wi-Fi");
    // Renames the low-energy Bluetooth option (label563). It takes labels[522], before "Wi-Fi"
    // (label564) at labels[523].
    Pair label565 = label563;
    Pair label566 = Measurement2.newPair("Tipo de adaptador", "Adapter type");
    Pair label567 = Measurement2.newPair("Falhas de ABS, câmbio e tração 4x4", "ABS, transmission and 4WD faults");
    Pair label568 = Measurement2.newPair("Freeze frame (sensores no momento da falha)", "Freeze frame (sensors when the fault happened)");
    Pair label569 = Measurement2.newPair("Prontidão (monitores de emissão)", "Readiness (emission monitors)");
    Pair label570 = Measurement2.newPair("Freeze frame", "Freeze frame");
    // Renames "Prontidão (monitores de emissão)" (label569). It takes labels[527], before "Freeze
    // frame" (label570) at labels[528].
    Pair label571 = label569;
    Pair label572 = Measurement2.newPair("Prontidão", "Readiness");
    Pair label573 = Measurement2.newPair("luz de injeção ACESA", "check-engine light ON");
    Pair label574 = Measurement2.newPair("luz de injeção apagada", "check-engine light off");
    Pair label575 = Measurement2.newPair("incompleto", "incomplete");
    Pair label576 = Measurement2.newPair("Apagar falhas", "Clearing faults");
    Pair label577 = Measurement2.newPair("Falha de combustão", "Misfire");
    Pair label578 = Measurement2.newPair("Sistema de combustível", "Fuel system");
    Pair label579 = Measurement2.newPair("Componentes", "Components");
    Pair label580 = Measurement2.newPair("Catalisador NMHC", "NMHC catalyst");
    Pair label581 = Measurement2.newPair("NOx/SCR", "NOx/SCR");
    // Renames "Catalisador NMHC" (label580). It takes labels[537], before "NOx/SCR" (label581) at
    // labels[538].
    Pair label582 = label580;
    Pair label583 = Measurement2.newPair("Pressão do turbo", "Boost pressure");
    Pair label584 = Measurement2.newPair("Sensor de gases de escape", "Exhaust gas sensor");
    Pair label585 = Measurement2.newPair("Filtro de partículas (DPF)", "Particulate filter (DPF)");
    Pair label586 = Measurement2.newPair("EGR/VVT", "EGR/VVT");
    // Renames the particulate-filter pair (label585). It takes labels[541], before "EGR/VVT"
    // (label586) at labels[542].
    Pair label587 = label585;
    Pair label588 = Measurement2.newPair("Catalisador", "Catalyst");
    Pair label589 = Measurement2.newPair("Catalisador aquecido", "Heated catalyst");
    Pair label590 = Measurement2.newPair("Evaporativo", "Evaporative system");
    Pair label591 = Measurement2.newPair("Ar secundário", "Secondary air");
    Pair label592 = Measurement2.newPair("Gás do A/C", "A/C refrigerant");
    Pair label593 = Measurement2.newPair("Sonda lambda", "Oxygen sensor");
    Pair label594 = Measurement2.newPair("Aquecedor da sonda", "O2 sensor heater");
    Pair label595 = Measurement2.newPair("Alertas…", "Alerts…");
    // Repeats the key "Alertas" of label111 with the same English, "Alerts". label624 renames this
    // pair for labels[551].
    Pair label596 = Measurement2.newPair("Alertas", "Alerts");
    Pair label597 = Measurement2.newPair("Viagens (CSV)…", "Trips (CSV)…");
    Pair label598 = Measurement2.newPair("Viagens (CSV)", "Trips (CSV)");
    Pair label599 = Measurement2.newPair("Desligar alertas", "Turn alerts off");
    Pair label600 = Measurement2.newPair("Ligar alertas", "Turn alerts on");
    Pair label601 = Measurement2.newPair("Alertas sem som", "Mute alert sound");
    Pair label602 = Measurement2.newPair("Alertas com som", "Alert sound on");
    Pair label603 = Measurement2.newPair("Desligar a gravação de viagens", "Stop recording trips");
    Pair label604 = Measurement2.newPair("Ligar a gravação de viagens", "Record trips");
    Pair label605 = Measurement2.newPair("Motor quente", "Engine hot");
    Pair label606 = Measurement2.newPair("Motor superaquecendo", "Engine overheating");
    Pair label607 = Measurement2.newPair("Conversor quente", "TC hot");
    Pair label608 = Measurement2.newPair("Conversor superaquecendo", "TC overheating");
    Pair label609 = Measurement2.newPair("Câmbio quente", "Trans hot");
    Pair label610 = Measurement2.newPair("Bateria baixa (alternador?)", "Low battery (alternator?)");
    Pair label611 = Measurement2.newPair("Estilo Classic", "Classic style");
    Pair label612 = Measurement2.newPair("Log de viagem", "Trip log");
    Pair label613 = Measurement2.newPair("Título personalizado", "Custom title");
    Pair label614 = Measurement2.newPair("Emblema", "Emblem");
    Pair label615 = Measurement2.newPair("Velocidade pelo GPS", "GPS speed");
    Pair label616 = Measurement2.newPair("Limites dos alertas", "Alert limits");
    Pair label617 = Measurement2.newPair("Luzes, portas e cinto", "Lights, doors and seatbelt");
    Pair label618 = Measurement2.newPair("Tração 4x4", "4WD");
    // The key "Câmbio" appears twice, at slot 189 and here at slot 574, both with "Transmission".
    // translate returns one string per key, so both entries give the same text whichever copy
    // AppHelper.mapOfPairs keeps for a repeated key.
    Pair label619 = Measurement2.newPair("Câmbio", "Transmission");
    Pair label620 = Measurement2.newPair("Vel", "Speed");
    // label621 renames label23 ("byte"), which takes labels[23].
    Pair label621 = label23;
    // Repeats the key "Água" paired again later as label853, both with "Coolant". One entry
    // remains, and the text shown is the same either way.
    Pair label622 = Measurement2.newPair("Água", "Coolant");
    Pair label623 = label617;
    // label623 renames label617 and goes to labels[572]; label624 renames label596 and goes to
    // labels[551].
    Pair label624 = label596;
    Pair label625 = Measurement2.newPair("faz parte do MineNia Pro.", "is part of MineNia Pro.");
    Pair label626 = Measurement2.newPair("Com o Pro:", "With Pro:");
    Pair label627 = Measurement2.newPair("• Sensores do fabricante: câmbio, conversor, tração 4x4, marcha, luzes e portas", "• Manufacturer sensors: transmission, converter, 4WD mode, gear, lights and doors");
    Pair label628 = Measurement2.newPair("• Apagar a luz da injeção, freeze frame e falhas de ABS, câmbio e 4x4", "• Clear the check-engine light, freeze frame and ABS, transmission and 4WD faults");
    Pair label629 = Measurement2.newPair("• Todos os alertas, com limites ajustáveis", "• All alerts, with adjustable limits");
    Pair label630 = Measurement2.newPair("• Estilo Classic, seu título e emblema, velocidade pelo GPS e log de viagem", "• Classic style, your title and emblem, GPS speed and trip log");
    Pair label631 = Measurement2.newPair("• Histórico de abastecimentos com custo por km e exportação CSV", "• Fill-up history with cost per km and CSV export");
    Pair label632 = Measurement2.newPair("Compra única, para até 3 aparelhos.", "One-time purchase, up to 3 devices.");
    Pair label633 = Measurement2.newPair("Testar 7 dias grátis", "Try 7 days free");
    Pair label634 = Measurement2.newPair("Comprar", "Buy");
    Pair label635 = Measurement2.newPair("Agora não", "Not now");
    Pair label636 = Measurement2.newPair("Não foi possível ativar: %s", "Could not activate: %s");
    Pair label637 = Measurement2.newPair("Sair do editor?", "Leave the editor?");
    Pair label638 = Measurement2.newPair("As alterações que não foram salvas serão perdidas.", "Unsaved changes will be lost.");
    Pair label639 = Measurement2.newPair("Descartar", "Discard");
    Pair label640 = Measurement2.newPair("Continuar editando", "Keep editing");
    Pair label641 = Measurement2.newPair("ARLA", "DEF");
    Pair label642 = Measurement2.newPair("Ambiente", "Ambient");
    Pair label643 = Measurement2.newPair("Aquec.", "Warm-ups");
    Pair label644 = Measurement2.newPair("Avanço", "Timing");
    Pair label645 = Measurement2.newPair("Borb cmd", "Throttle cmd");
    Pair label646 = Measurement2.newPair("Carga abs", "Abs load");
    Pair label647 = Measurement2.newPair("Catalis.", "Catalyst");
    Pair label648 = Measurement2.newPair("Dist clr", "Dist clr");
    // label649 renames "Catalis." (label647). Together with label661, which renames label646, it
    // fills labels[598] and labels[599] before label648 at labels[600].
    Pair label649 = label647;
    Pair label650 = Measurement2.newPair("EGR erro", "EGR error");
    Pair label651 = Measurement2.newPair("P comb", "Fuel press");
    Pair label652 = Measurement2.newPair("Rail rel", "Rail rel");
    Pair label653 = Measurement2.newPair("TPS rel", "TPS rel");
    Pair label654 = label651;
    Pair label655 = Measurement2.newPair("Tempo MIL", "MIL time");
    Pair label656 = Measurement2.newPair("Tempo clr", "Time clr");
    Pair label657 = Measurement2.newPair("Tempo", "Run time");
    Pair label658 = Measurement2.newPair("Torque ped", "Torque dmd");
    Pair label659 = Measurement2.newPair("Tensão ECU", "ECU voltage");
    Pair label660 = Measurement2.newPair("Ar adm", "Intake air");
    Pair label661 = label646;
    // format("%s pedidos/s · %s PIDs", "8.5", "12") gives "8.5 requests/s · 12 PIDs". The slash
    // and the middle dot are literal text.
    Pair label662 = Measurement2.newPair("%s pedidos/s · %s PIDs", "%s requests/s · %s PIDs");
    Pair label663 = Measurement2.newPair("real: %s", "actual: %s");
    Pair label664 = Measurement2.newPair("Tanque: %s de %s", "Tank: %s of %s");
    Pair label665 = Measurement2.newPair("média %s", "average %s");
    Pair label666 = Measurement2.newPair("Parciais desde o último tanque cheio: %s (somam no próximo).", "Partials since the last full tank: %s (added to the next one).");
    Pair label667 = Measurement2.newPair("Galões abastecidos", "Gallons added");
    Pair label668 = Measurement2.newPair("Neste tanque: %s. Informe os galões que entraram (cheio ou parcial).", "This tank: %s. Enter the gallons you added (full or partial).");
    Pair label669 = Measurement2.newPair("Neste tanque: %s. Informe os litros que entraram (cheio ou parcial).", "This tank: %s. Enter the liters you added (full or partial).");
    Pair label670 = Measurement2.newPair("%s neste tanque. Real ÷ estimado: %s. A estimativa foi ajustada pela metade da diferença.", "%s on this tank. Actual ÷ estimated: %s. The estimate was adjusted by half the difference.");
    Pair label671 = Measurement2.newPair("Galões vazios ou inválidos (use de 0,3 a 79).", "Gallons empty or invalid (use 0.3 to 79).");
    // Both placeholders take text with its unit already attached. format with ("12 km", "20 km")
    // gives "Only 12 km on this tank; at least 20 km are needed to calibrate."
    Pair label672 = Measurement2.newPair("Só %s neste tanque; são precisos pelo menos %s para calibrar.", "Only %s on this tank; at least %s are needed to calibrate.");
    Pair label673 = Measurement2.newPair("Alternar: %s", "Cycle: %s");
    Pair label674 = Measurement2.newPair("sensores", "sensors");
    Pair label675 = Measurement2.newPair("só ao toque", "on tap only");
    // Results of format can be nested. format("Alternar: %s", format("a cada %d s", 5)) gives
    // "Cycle: every 5 s". The inner result is already English and is inserted unchanged.
    Pair label676 = Measurement2.newPair("a cada %d s", "every %d s");
    Pair label677 = Measurement2.newPair("Adicionar sensor…", "Add sensor…");
    Pair label678 = Measurement2.newPair("Trocar: %s", "Switch: %s");
    Pair label679 = Measurement2.newPair("Trocar", "Switch");
    Pair label680 = Measurement2.newPair("Remover %s", "Remove %s");
    Pair label681 = Measurement2.newPair("Alternar sensores", "Cycle sensors");
    Pair label682 = Measurement2.newPair("Funcionar em segundo plano", "Run in the background");
    Pair label683 = Measurement2.newPair("Funcionar em segundo plano…", "Run in the background…");
    Pair label684 = Measurement2.newPair("Ajustes de bateria", "Battery settings");
    Pair label685 = Measurement2.newPair("Ajustes do app", "App settings");
    Pair label686 = Measurement2.newPair("O Android já deixa o MineNia funcionar em segundo plano.", "Android already lets MineNia run in the background.");
    Pair label687 = Measurement2.newPair("O Android pode fechar o MineNia em segundo plano: a conexão cai e o início automático não volta.", "Android may close MineNia in the background: the connection drops and auto-start does not come back.");
    Pair label688 = Measurement2.newPair("1. Bateria: deixe o MineNia como \"Sem restrições\" / \"Não otimizar\".", "1. Battery: set MineNia to \"Unrestricted\" / \"Don't optimize\".");
    Pair label689 = Measurement2.newPair("2. Não feche o MineNia na lista de apps recentes.", "2. Don't swipe MineNia away from the recent apps list.");
    Pair label690 = Measurement2.newPair("Samsung: Configurações › Bateria › Limites de uso em segundo plano: tire o MineNia de \"Apps em suspensão\" e inclua em \"Apps que nunca suspendem\".", "Samsung: Settings › Battery › Background usage limits: remove MineNia from \"Sleeping apps\" and add it to \"Never sleeping apps\".");
    Pair label691 = Measurement2.newPair("Xiaomi: Configurações › Apps › MineNia: Economia de bateria = Sem restrições e ative Início automático.", "Xiaomi: Settings › Apps › MineNia: Battery saver = No restrictions and turn on Autostart.");
    Pair label692 = Measurement2.newPair("Huawei/Honor: Configurações › Bateria › Inicialização de apps: MineNia em Gerenciar manualmente, com tudo ligado.", "Huawei/Honor: Settings › Battery › App launch: set MineNia to Manage manually, with everything on.");
    Pair label693 = Measurement2.newPair("Motorola: Configurações › Apps › MineNia › Bateria: Sem restrições.", "Motorola: Settings › Apps › MineNia › Battery: Unrestricted.");
    Pair label694 = Measurement2.newPair("Central multimídia: procure nos ajustes do aparelho \"Lista branca\", \"Apps protegidos\" ou \"Limpeza ao desligar\" e inclua o MineNia.", "Head unit: look in the device settings for \"Whitelist\", \"Protected apps\" or \"Clean on power off\" and add MineNia.");
    Pair label695 = Measurement2.newPair("Licenças de terceiros", "Third-party licenses");
    Pair label696 = Measurement2.newPair("Toque para abrir e conectar ao adaptador", "Tap to open and connect to the adapter");
    Pair label697 = Measurement2.newPair("Ativando o teste…", "Starting trial…");
    Pair label698 = Measurement2.newPair("Pro liberado por 7 dias. Aproveite!", "Pro unlocked for 7 days. Enjoy!");
    Pair label699 = Measurement2.newPair("o teste grátis já foi usado neste aparelho", "the free trial was already used on this device");
    Pair label700 = Measurement2.newPair("Nova versão do MineNia", "New MineNia version");
    Pair label701 = Measurement2.newPair("A versão %s está disponível. Baixar agora?", "Version %s is available. Download now?");
    Pair label702 = Measurement2.newPair("Baixar", "Download");
    Pair label703 = Measurement2.newPair("Depois", "Later");
    Pair label704 = Measurement2.newPair("Atualização disponível", "Update available");
    Pair label705 = Measurement2.newPair("Atualizar", "Update");
    Pair label706 = Measurement2.newPair("Atualização pronta", "Update ready");
    Pair label707 = Measurement2.newPair("Atualização importante", "Important update");
    Pair label708 = Measurement2.newPair("Reiniciar", "Restart");
    Pair label709 = Measurement2.newPair("Falhas da ECU", "ECU faults");
    Pair label710 = Measurement2.newPair("Ler de novo", "Read again");
    Pair label711 = Measurement2.newPair("Apagar falhas do motor", "Clear engine faults");
    Pair label712 = Measurement2.newPair("Lendo os módulos… (alguns segundos)", "Reading modules… (a few seconds)");
    Pair label713 = Measurement2.newPair("Conecte o adaptador com a ignição ligada para ler as falhas.", "Connect the adapter with ignition on to read faults.");
    Pair label714 = Measurement2.newPair("Nenhuma falha registrada.", "No faults stored.");
    // The parentheses are literal letters, not specifiers. format("%d falha(s) encontrada(s).", 3)
    // gives "3 fault(s) found."
    Pair label715 = Measurement2.newPair("%d falha(s) encontrada(s).", "%d fault(s) found.");
    Pair label716 = Measurement2.newPair("✓ sem falhas", "✓ no faults");
    Pair label717 = Measurement2.newPair("Desligue o motor", "Turn the engine off");
    Pair label718 = Measurement2.newPair("Para apagar as falhas, deixe a ignição ligada com o motor DESLIGADO.", "To clear faults, keep the ignition ON with the engine OFF.");
    Pair label719 = Measurement2.newPair("Apagar falhas do motor?", "Clear engine faults?");
    Pair label720 = Measurement2.newPair("Apaga os códigos de falha e a luz de injeção da central do motor (comando padrão OBD 04).\n\n• Os dados de prontidão (monitores de emissão) também são zerados e voltam depois de rodar.\n• Se o defeito continuar, a falha volta.\n• Módulos de câmbio, ABS e outros não são apagados nesta versão.", "Clears the engine fault codes and check-engine light (standard OBD mode 04).\n\n• Readiness monitors are also reset and return after driving.\n• If the problem persists, the fault comes back.\n• Transmission, ABS and other modules are not cleared in this version.");
    Pair label721 = Measurement2.newPair("Apagar", "Clear");
    Pair label722 = Measurement2.newPair("Apagando…", "Clearing…");
    Pair label723 = Measurement2.newPair("Conecte o adaptador com a ignição ligada para apagar.", "Connect the adapter with ignition on to clear.");
    Pair label724 = Measurement2.newPair("⚠ Carro em movimento", "⚠ Vehicle moving");
    Pair label725 = Measurement2.newPair("Apagar com o carro em movimento reseta a central do motor e pode causar falha momentânea.\n\nO mais seguro é parar o carro antes.", "Clearing while the vehicle is moving resets the engine ECU and may cause a momentary fault.\n\nIt is safest to stop the vehicle first.");
    Pair label726 = Measurement2.newPair("Prosseguir", "Proceed");
    Pair label727 = Measurement2.newPair("A central recusou o pedido agora. Pare o carro e tente de novo.", "The ECU refused the request now. Stop the vehicle and try again.");
    Pair label728 = Measurement2.newPair("Falhas do motor", "Engine faults");
    Pair label729 = Measurement2.newPair("⚠ Falha no motor", "⚠ Engine fault");
    Pair label730 = Measurement2.newPair("O Bluetooth do Android está desligado", "Android Bluetooth is off");
    Pair label731 = Measurement2.newPair("Ligue o Bluetooth nas configurações do Android para o app falar com o adaptador OBD.", "Turn on Bluetooth in Android settings so the app can talk to the OBD adapter.");
    Pair label732 = Measurement2.newPair("Abrir configurações", "Open settings");
    Pair label733 = Measurement2.newPair("Avançado…", "Advanced…");
    Pair label734 = Measurement2.newPair("Avançado", "Advanced");
    Pair label735 = Measurement2.newPair("Conexão do adaptador…", "Adapter connection…");
    Pair label736 = Measurement2.newPair("Conexão do adaptador", "Adapter connection");
    Pair label737 = Measurement2.newPair("⚠ Use só se o suporte indicar. Uma configuração errada impede a conexão.", "⚠ Use only if support tells you to. A wrong setting prevents the connection.");
    Pair label738 = Measurement2.newPair("Protocolo", "Protocol");
    Pair label739 = Measurement2.newPair("Automático (padrão)", "Automatic (default)");
    Pair label740 = Measurement2.newPair("Comandos de inicialização (só AT, separados por \";\")", "Initialization commands (AT only, separated by \";\")");
    Pair label741 = Measurement2.newPair("Gravar quais centrais?", "Record which modules?");
    // Differs from "Central %s (%s blocos)" only in its second specifier. This key needs an
    // integral count, for which %d is required; the other accepts any object. A caller must use
    // the exact pattern it formats with.
    Pair label742 = Measurement2.newPair("Central %s (%d blocos)", "Module %s (%d blocks)");
    Pair label743 = Measurement2.newPair("Só as marcadas", "Only the checked ones");
    Pair label744 = Measurement2.newPair("Todas", "All");
    Pair label745 = Measurement2.newPair("Modelo do veículo", "Vehicle model");
    Pair label746 = Measurement2.newPair("Modelo do veículo: %s…", "Vehicle model: %s…");
    Pair label747 = Measurement2.newPair("Outros", "Others");
    Pair label748 = Measurement2.newPair("O Android recusou o pedido de pareamento. Tentando conectar sem parear…", "Android refused the pairing request. Trying to connect without pairing…");
    Pair label749 = Measurement2.newPair("Não pareou. Tentando conectar sem parear…", "Pairing failed. Trying to connect without pairing…");
    Pair label750 = Measurement2.newPair("%s só usa Bluetooth BLE: use a opção \"Bluetooth BLE\" em Escolher adaptador.", "%s only uses Bluetooth BLE: use the \"Bluetooth BLE\" option in Choose adapter.");
    Pair label751 = Measurement2.newPair("Ligue a gravação antes de marcar eventos.", "Start recording before marking events.");
    Pair label752 = Measurement2.newPair("Descreva o evento", "Describe the event");
    Pair label753 = Measurement2.newPair("Marcar", "Mark");
    Pair label754 = Measurement2.newPair("Tração 4HLc", "4WD 4HLc");
    Pair label755 = Measurement2.newPair("Tração 4LLc", "4WD 4LLc");
    Pair label756 = Measurement2.newPair("Importar PIDs personalizados", "Import custom PIDs");
    Pair label757 = Measurement2.newPair("Ler PIDs importados", "Read imported PIDs");
    Pair label758 = Measurement2.newPair("Limpar tela", "Clear screen");
    Pair label759 = Measurement2.newPair("Adaptador pareado", "Paired adapter");
    Pair label760 = Measurement2.newPair("Adaptador BLE", "BLE adapter");
    Pair label761 = Measurement2.newPair("Conexão ajustada para %s", "Connection set for %s");
    Pair label762 = Measurement2.newPair("Galões", "Gallons");
    Pair label763 = Measurement2.newPair("Litros", "Liters");
    Pair label764 = Measurement2.newPair("Valor pago (opcional)", "Amount paid (optional)");
    Pair label765 = Measurement2.newPair("Tanque cheio", "Full tank");
    Pair label766 = Measurement2.newPair("Parcial", "Partial");
    Pair label767 = Measurement2.newPair("Posto", "Station");
    Pair label768 = Measurement2.newPair("Posto e combustível (opcional)", "Station and fuel (optional)");
    Pair label769 = Measurement2.newPair("Sugestão pela boia: %s (tocar para usar)", "Fuel gauge suggests: %s (tap to use)");
    Pair label770 = Measurement2.newPair("= %s por %s", "= %s per %s");
    Pair label771 = Measurement2.newPair("Média (3 tanques)", "Average (3 tanks)");
    Pair label772 = Measurement2.newPair("Custo", "Cost");
    Pair label773 = Measurement2.newPair("Gasto em %s", "Spent in %s");
    Pair label774 = Measurement2.newPair("cheio", "full");
    Pair label775 = Measurement2.newPair("parcial", "partial");
    Pair label776 = Measurement2.newPair("Nenhum abastecimento registrado. Use \"Abasteci\" na tela Consumo.", "No fill-ups yet. Use \"Refueled\" on the Fuel screen.");
    Pair label777 = Measurement2.newPair("Toque numa linha para editar ou apagar.", "Tap a row to edit or delete.");
    Pair label778 = Measurement2.newPair("Apagar este abastecimento?", "Delete this fill-up?");
    Pair label779 = Measurement2.newPair("Só sai do histórico; a média e a calibração do consumo não mudam.", "Removed from history only; average and calibration stay the same.");
    Pair label780 = Measurement2.newPair("Abastecimentos", "Fill-ups");
    Pair label781 = Measurement2.newPair("Resultado", "Result");
    Pair label782 = Measurement2.newPair("Valor", "Amount");
    Pair label783 = Measurement2.newPair("Histórico de abastecimentos", "Fill-up history");
    Pair label784 = Measurement2.newPair("respondeu, sem blocos de dados", "answered, no data blocks");
    // format("Bluetooth: tentando de novo (%d/%d)", 2, 5) gives "Bluetooth: trying again (2/5)".
    Pair label785 = Measurement2.newPair("Bluetooth: tentando de novo (%d/%d)", "Bluetooth: trying again (%d/%d)");
    Pair label786 = Measurement2.newPair("O adaptador recusou a conexão: confira a ignição, feche outros apps OBD e veja se ele não está conectado à central.", "The adapter refused the connection: check the ignition, close other OBD apps and make sure it is not connected to the head unit.");
    Pair label787 = Measurement2.newPair("Adaptador respondendo fora de ordem — ajustando modo de compatibilidade…", "Adapter answering out of order — adjusting compatibility mode…");
    Pair label788 = Measurement2.newPair("Disponível no Pro · Testar grátis", "Available in Pro · Try free");
    // Specifiers of mixed types: one %s, then two %d. format(this pattern,
    // translate("automático"), 1, 3) gives "Connecting to the ECU with protocol automatic —
    // attempt 1/3".
    Pair label789 = Measurement2.newPair("Conectando à ECU com o protocolo %s — tentativa %d/%d", "Connecting to the ECU with protocol %s — attempt %d/%d");
    Pair label790 = Measurement2.newPair("Detectando o protocolo [%d/%d]… a ignição precisa estar ligada.", "Detecting the protocol [%d/%d]… the ignition must be on.");
    Pair label791 = Measurement2.newPair("Conectado! Verificando os sensores disponíveis…", "Connected! Checking the available sensors…");
    Pair label792 = Measurement2.newPair("automático", "automatic");
    Pair label793 = Measurement2.newPair("Atenção: \"%s\" parece o som do carro, não o adaptador OBD. Tentando mesmo assim…", "Warning: \"%s\" looks like the car stereo, not the OBD adapter. Trying anyway…");
    // The key ends with a space, kept in the English value. Text appended after the translated
    // result therefore stays separated by that space.
    Pair label794 = Measurement2.newPair("Sem conexão há %d min: confira o adaptador e a ignição. ", "No connection for %d min: check the adapter and the ignition. ");
    Pair label795 = Measurement2.newPair("Ajudar a melhorar o MineNia", "Help improve MineNia");
    Pair label796 = Measurement2.newPair("Podemos enviar um resumo técnico de cada conexão (marca e ano pelo chassi, protocolo, módulos e adaptador)? Ajuda a deixar mais carros prontos. Não envia localização nem o chassi completo. Dá para desligar em Ajustes.", "May we send a technical summary of each connection (make and year from the VIN, protocol, modules and adapter)? It helps us get more cars ready. No location and never the full VIN. You can turn it off in Settings.");
    Pair label797 = Measurement2.newPair("Enviar", "Send");
    Pair label798 = Measurement2.newPair("Não enviar", "Don't send");
    Pair label799 = Measurement2.newPair("Enviar resumo das conexões: ligado", "Send connection summaries: on");
    Pair label800 = Measurement2.newPair("Enviar resumo das conexões: desligado", "Send connection summaries: off");
    Pair label801 = Measurement2.newPair("Verificar sensores do carro", "Check the car's sensors");
    Pair label802 = Measurement2.newPair("Pede uma vez cada sensor do perfil e deixa no painel e na lista só os que este carro informa. Só leitura, menos de 1 minuto. Faça com o carro parado e o motor ligado.", "Requests each profile sensor once and keeps on the dashboard and list only those this car reports. Read-only, under a minute. Do it parked with the engine running.");
    Pair label803 = Measurement2.newPair("Verificando sensores…", "Checking sensors…");
    Pair label804 = Measurement2.newPair("Sensores: %d de %d (%s)", "Sensors: %d of %d (%s)");
    Pair label805 = Measurement2.newPair("%d sensores responderam; %d não existem neste carro e saíram do painel.", "%d sensors answered; %d don't exist on this car and were removed from the dashboard.");
    Pair label806 = Measurement2.newPair("Parou antes do fim: %s.", "Stopped early: %s.");
    Pair label807 = Measurement2.newPair("Cancelada: os sensores não testados continuam ativos.", "Cancelled: untested sensors stay active.");
    Pair label808 = Measurement2.newPair("o adaptador falhou várias vezes seguidas (provável clone); os sensores não testados continuam ativos", "the adapter failed several times in a row (likely a clone); untested sensors stay active");
    Pair label809 = Measurement2.newPair("Reativar %d", "Re-enable %d");
    Pair label810 = Measurement2.newPair("Bluetooth: pareando o adaptador…", "Bluetooth: pairing the adapter…");
    Pair label811 = Measurement2.newPair("Não conectou. Confira se o carro está ligado e se o adaptador não está conectado a outro app; depois toque em Conectar.", "Could not connect. Check that the car is on and the adapter is not connected to another app, then tap Connect.");
    Pair label812 = Measurement2.newPair("Predefinições", "Presets");
    Pair label813 = Measurement2.newPair("Restaurar padrão", "Restore default");
    Pair label814 = Measurement2.newPair("Comando recusado", "Command refused");
    Pair label815 = Measurement2.newPair("Só comandos AT são aceitos (sem ATZ, ATWS, ATPP). Recusado: %s", "Only AT commands are accepted (no ATZ, ATWS, ATPP). Refused: %s");
    Pair label816 = Measurement2.newPair("Toyota Prado diesel (2003–2009)", "Toyota Prado diesel (2003–2009)");
    Pair label817 = Measurement2.newPair("Toyota Prado 3.0 D-4D diesel (2003–2009)", "Toyota Prado 3.0 D-4D diesel (2003–2009)");
    Pair label818 = Measurement2.newPair("Mitsubishi L200 Triton 3.2 DI-D (2014 em diante)", "Mitsubishi L200 Triton 3.2 DI-D (2014 onward)");
    Pair label819 = Measurement2.newPair("Falhas do motor apagadas. Lendo de novo…", "Engine faults cleared. Reading again…");
    Pair label820 = Measurement2.newPair("A central recusou o pedido.", "The ECU refused the request.");
    Pair label821 = Measurement2.newPair("Conecte com a ignição ligada (motor desligado) para apagar.", "Connect with ignition on (engine off) to clear.");
    Pair label822 = Measurement2.newPair("sem resposta", "no response");
    Pair label823 = Measurement2.newPair("não informa falhas (%s)", "does not report faults (%s)");
    Pair label824 = Measurement2.newPair("Módulo 792", "Module 792");
    Pair label825 = Measurement2.newPair("Módulo 794", "Module 794");
    Pair label826 = Measurement2.newPair("Módulo 78C", "Module 78C");
    Pair label827 = Measurement2.newPair("serviço não suportado 11", "service not supported 11");
    Pair label828 = Measurement2.newPair("subfunção não suportada 12", "sub-function not supported 12");
    Pair label829 = Measurement2.newPair("condições não atendidas 22", "conditions not correct 22");
    Pair label830 = Measurement2.newPair("fora da faixa 31", "out of range 31");
    Pair label831 = Measurement2.newPair("acesso bloqueado 33", "access denied 33");
    Pair label832 = Measurement2.newPair("recusa geral 10", "general reject 10");
    // Different keys may share one value. "gravada" and "registrada" both map to "stored", and the
    // map holds them as two unrelated entries.
    Pair label833 = Measurement2.newPair("gravada", "stored");
    Pair label834 = Measurement2.newPair("pendente", "pending");
    Pair label835 = Measurement2.newPair("permanente", "permanent");
    Pair label836 = Measurement2.newPair("registrada", "stored");
    Pair label837 = Measurement2.newPair("Motor", "Engine");
    Pair label838 = Measurement2.newPair("Câmbio automático", "Automatic transmission");
    Pair label839 = Measurement2.newPair("ABS / ASC", "ABS / ASC");
    Pair label840 = Measurement2.newPair("Painel de instrumentos", "Instrument cluster");
    Pair label841 = Measurement2.newPair("VELOCIDADE & RPM", "SPEED & RPM");
    Pair label842 = Measurement2.newPair("TURBO", "BOOST");
    Pair label843 = Measurement2.newPair("Caixa", "Trans temp");
    Pair label844 = Measurement2.newPair("Conversor", "TC temp");
    Pair label845 = Measurement2.newPair("Tanque", "Fuel");
    Pair label846 = Measurement2.newPair("Música", "Music");
    Pair label847 = Measurement2.newPair("Marcha", "Gear");
    Pair label848 = Measurement2.newPair("Tração", "4WD");
    Pair label849 = Measurement2.newPair("Bateria", "Battery");
    Pair label850 = Measurement2.newPair("Carga", "Load");
    Pair label851 = Measurement2.newPair("Admissão", "Intake");
    Pair label852 = Measurement2.newPair("Óleo", "Oil");
    Pair label853 = Measurement2.newPair("Água", "Coolant");
    Pair label854 = Measurement2.newPair("Acelerador", "Throttle");
    Pair label855 = Measurement2.newPair("Consumo", "Fuel rate");
    Pair label856 = Measurement2.newPair("Velocidade 60 s", "Speed 60 s");
    Pair label857 = Measurement2.newPair("Acelerador 60 s", "Throttle 60 s");
    Pair label858 = Measurement2.newPair("Ar admissão", "Intake air");
    Pair label859 = Measurement2.newPair("Tensão", "Voltage");
    Pair label860 = Measurement2.newPair("Ar (MAF)", "Air (MAF)");
    Pair label861 = Measurement2.newPair("Controle pelos botões", "Use the buttons");
    Pair label862 = Measurement2.newPair("Nada tocando", "Nothing playing");
    Pair label863 = Measurement2.newPair("MÚSICA", "MUSIC");
    Pair label864 = Measurement2.newPair("MÁX", "MAX");
    // The emoji at the start is stored in a Java String as two UTF-16 chars, and it is part of the
    // key. format with "Phone" gives "📱 Phone connected".
    Pair label865 = Measurement2.newPair("📱 %s conectado", "📱 %s connected");
    Pair label866 = Measurement2.newPair("OFF-ROAD", "OFF-ROAD");
    Pair label867 = Measurement2.newPair("REDUZIDA", "LOW RANGE");
    Pair label868 = Measurement2.newPair("Temperaturas lado a lado", "Temperatures side by side");
    Pair label869 = Measurement2.newPair("Parar", "Stop");
    Pair label870 = Measurement2.newPair("Enviar log ao suporte", "Send log to support");
    // Repeats the key "Enviar" paired earlier as label797, both with "Send".
    Pair label871 = Measurement2.newPair("Enviar", "Send");
    Pair label872 = Measurement2.newPair("Log enviado", "Log sent");
    Pair label873 = Measurement2.newPair("Não foi possível enviar", "Could not send");
    Pair label874 = Measurement2.newPair("O diagnóstico (conexão, adaptador e leituras do carro) vai para o servidor do MineNia e fica guardado por 30 dias, só para o suporte. Nomes de celulares e outros aparelhos Bluetooth são apagados antes do envio.\n\nEnviar agora?", "The diagnostics (connection, adapter and car readings) go to the MineNia server and are kept for 30 days, for support only. Names of phones and other Bluetooth devices are removed before sending.\n\nSend now?");
    Pair label875 = Measurement2.newPair("Código do envio: %s\n\n(já copiado) Mande esse código no grupo ou para support@app.example.", "Upload code: %s\n\n(already copied) Send this code in the group or to support@app.example.");
    Pair label876 = Measurement2.newPair("Confira a internet e tente de novo. Se não der, use \"Compartilhar log\".", "Check the internet and try again. If it fails, use \"Share log\".");
    Pair label877 = Measurement2.newPair("Mostrar a música do celular", "Show the phone's music");
    Pair label878 = Measurement2.newPair("Liberar", "Allow");
    Pair label879 = Measurement2.newPair("Esta central não informa a música que está tocando. Para o MineNia mostrar a faixa e controlar play/pause/próxima, libere o \"Acesso às notificações\" para o MineNia na tela a seguir.\n\nO MineNia não lê suas notificações: o acesso serve só para ver e controlar o tocador de música.", "This head unit does not report the playing track. To let MineNia show the song and control play/pause/next, allow \"Notification access\" for MineNia on the next screen.\n\nMineNia does not read your notifications: the access is only used to see and control the music player.");
    Pair label880 = Measurement2.newPair("Adaptador OBD encontrado", "OBD adapter found");
    Pair label881 = Measurement2.newPair("Conectar em %s", "Connect to %s");
    Pair label882 = Measurement2.newPair("A central recusou: condições não atendidas. Desligue o motor, deixe a ignição ligada e tente de novo.", "The ECU refused: conditions not met. Turn the engine off, leave the ignition on and try again.");
    Pair label883 = Measurement2.newPair("Este carro não aceita apagar falhas pelo OBD2 padrão. Use um scanner da marca ou a oficina.", "This car does not accept clearing faults over standard OBD2. Use a brand scanner or a workshop.");
    Pair label884 = Measurement2.newPair("A central bloqueou o pedido (acesso protegido). Use um scanner da marca ou a oficina.", "The ECU blocked the request (protected access). Use a brand scanner or a workshop.");
    Pair label885 = Measurement2.newPair("A central recusou o pedido. Desligue o motor, deixe a ignição ligada e tente de novo.", "The ECU refused the request. Turn the engine off, leave the ignition on and try again.");
    Pair label886 = Measurement2.newPair("A central não respondeu ao pedido. Confira a ignição e o adaptador e tente de novo.", "The ECU did not answer. Check the ignition and the adapter and try again.");
    Pair label887 = Measurement2.newPair("Alertas do carro", "Car alerts");
    Pair label888 = Measurement2.newPair("Alertas do carro (sem som)", "Car alerts (silent)");
    Pair label889 = Measurement2.newPair("Toque para abrir o painel", "Tap to open the dashboard");
    // The plus sign comes before the percent sign, so it is literal text, not a flag. format with
    // 2 gives "+2 more alert(s) · tap to open the dashboard".
    Pair label890 = Measurement2.newPair("+%d alerta(s) ativo(s) · toque para abrir o painel", "+%d more alert(s) · tap to open the dashboard");
    Pair label891 = Measurement2.newPair("O MineNia fechou sozinho da última vez. Envie o relatório abaixo para support@app.example (ou pelo WhatsApp) para corrigirmos.", "MineNia closed unexpectedly last time. Please send the report below to support@app.example (or WhatsApp) so we can fix it.");
    Pair label892 = Measurement2.newPair("Enviar relatório", "Send report");
    Pair label893 = Measurement2.newPair("Abrir o MineNia", "Open MineNia");
    Pair label894 = Measurement2.newPair("MineNia Pro ativado. Obrigado!", "MineNia Pro activated. Thank you!");
    Pair label895 = Measurement2.newPair("Compra não concluída", "Purchase not completed");
    Pair label896 = Measurement2.newPair("Restaurar compra da Google Play", "Restore Google Play purchase");
    Pair label897 = Measurement2.newPair("Produto ainda não disponível na Play", "Product not available on Play yet");
    Pair label898 = Measurement2.newPair("Nenhuma compra do Pro nesta conta Google", "No Pro purchase on this Google account");
    Pair label899 = Measurement2.newPair("Google Play indisponível", "Google Play unavailable");
    Pair label900 = Measurement2.newPair("Pagamento pendente: o Pro libera quando a Play confirmar", "Payment pending: Pro unlocks when Play confirms it");
    Pair label901 = Measurement2.newPair("Este adaptador é um ELM327 genérico que só alcança a central do motor.\n\nOs sensores padrão (RPM, velocidade, água, turbo, carga) funcionam. Câmbio, tração 4x4, portas e luzes ficam sem leitura (\"—\").\n\nPara ver tudo, use um adaptador compatível, como o Vgate iCar Pro (Bluetooth ou BLE).", "This adapter is a generic ELM327 that only reaches the engine ECU.\n\nStandard sensors (RPM, speed, coolant, boost, load) work. Transmission, 4WD, doors and lights stay blank (\"—\").\n\nTo see everything, use a compatible adapter such as the Vgate iCar Pro (Bluetooth or BLE).");
    Pair label902 = Measurement2.newPair("Bluetooth: procurar e parear um adaptador novo", "Bluetooth: find and pair a new adapter");
    Pair label903 = Measurement2.newPair("Abrir o Bluetooth do Android", "Open Android Bluetooth settings");
    Pair label904 = Measurement2.newPair("Nenhum aparelho pareado: use \"procurar e parear um adaptador novo\".", "No paired devices: use \"find and pair a new adapter\".");
    Pair label905 = Measurement2.newPair("Esta central não tem Bluetooth.", "This head unit has no Bluetooth.");
    Pair label906 = Measurement2.newPair("Ligue o Bluetooth e tente de novo.", "Turn Bluetooth on and try again.");
    Pair label907 = Measurement2.newPair("Localização desligada: no Android 8 a 11 a busca não encontra nada sem ela. Ligue o GPS e tente de novo.", "Location is off: on Android 8 to 11 the search finds nothing without it. Turn on GPS and try again.");
    Pair label908 = Measurement2.newPair("(sem nome)", "(no name)");
    Pair label909 = Measurement2.newPair("Adaptadores encontrados: %d (toque para parear)", "Adapters found: %d (tap to pair)");
    Pair label910 = Measurement2.newPair("Enviando o PIN %s", "Sending PIN %s");
    Pair label911 = Measurement2.newPair("Pareado: %s", "Paired: %s");
    Pair label912 = Measurement2.newPair("PIN recusado; tentando 0000.", "PIN refused; trying 0000.");
    Pair label913 = Measurement2.newPair("Não pareou. Confira o PIN no manual do adaptador (às vezes 6789 ou 6666) e use \"Abrir o Bluetooth do Android\".", "Pairing failed. Check the PIN in the adapter manual (sometimes 6789 or 6666) and use \"Open Android Bluetooth settings\".");
    Pair label914 = Measurement2.newPair("Procurando adaptadores… (ligue a ignição)", "Searching for adapters… (turn the ignition on)");
    // The third "Fechar" pair. All three carry "Close", so the copy kept for the key makes no
    // difference to the result.
    Pair label915 = Measurement2.newPair("Fechar", "Close");
    Pair label916 = Measurement2.newPair("Procurar de novo", "Search again");
    Pair label917 = Measurement2.newPair("Pareando %s…", "Pairing %s…");
    Pair label918 = Measurement2.newPair("Pareando %s", "Pairing %s");
    Pair label919 = Measurement2.newPair("O Android recusou o pedido de pareamento.", "Android refused the pairing request.");
    Pair label920 = Measurement2.newPair("A busca Bluetooth não iniciou (permissão ou Bluetooth ocupado).", "Bluetooth search did not start (permission or Bluetooth busy).");
    Pair label921 = Measurement2.newPair("Esta central bloqueia as configurações do Android. Use \"procurar e parear um adaptador novo\".", "This head unit blocks Android settings. Use \"find and pair a new adapter\".");
    Pair label922 = Measurement2.newPair("Pajero Dakar / Sport 3.2", "Pajero Dakar / Sport 3.2");
    Pair label923 = Measurement2.newPair("Pajero Dakar / Sport 3.2 DI-D (2008 em diante)", "Pajero Dakar / Montero Sport 3.2 DI-D (2008 onwards)");
    // Two arguments: a date text, then a count. The count is passed as text because the specifier
    // is %s. format(this pattern, d, "12") gives "Valid until " followed by d, then " (12 days
    // left)".
    Pair label924 = Measurement2.newPair("Válida até %s (faltam %s dias)", "Valid until %s (%s days left)");
    Pair label925 = Measurement2.newPair("O Pro vence hoje.", "Pro expires today.");
    Pair label926 = Measurement2.newPair("O Pro vence em %s dias.", "Pro expires in %s days.");
    Pair label927 = Measurement2.newPair("Veja em ≡ → Licença.", "See ≡ → License.");
    Pair label928 = Measurement2.newPair("Alavanca", "Shifter");
    Pair label929 = Measurement2.newPair("Ar externo", "Outside temp");
    Pair label930 = Measurement2.newPair("Diesel", "Fuel temp");
    Pair label931 = Measurement2.newPair("Coletor", "Manifold");
    Pair label932 = Measurement2.newPair("Hodômetro", "Odometer");
    Pair label933 = Measurement2.newPair("Turbina", "Turbine RPM");
    Pair label934 = Measurement2.newPair("Pedal", "Throttle");
    Pair label935 = Measurement2.newPair("MineNia · Pajero Dakar 3.2", "MineNia · Pajero Sport 3.2");
    Pair label936 = Measurement2.newPair("MineNia · Pajero Full 3.2 · Legend", "MineNia · Pajero 3.2 · Legend");
    Pair label937 = Measurement2.newPair("MineNia · Pajero Full 3.8 V6", "MineNia · Pajero 3.8 V6");
    Pair label938 = Measurement2.newPair("MineNia · Pajero Dakar 3.2 · Legend", "MineNia · Pajero Sport 3.2");
    Pair label939 = Measurement2.newPair("MineNia · Pajero Full 3.8 V6 · Legend", "MineNia · Pajero 3.8 V6");
    Pair label940 = Measurement2.newPair("Mostrar PIDs não verificados", "Show unverified PIDs");
    Pair label941 = Measurement2.newPair("Diagnóstico", "Diagnostics");
    Pair label942 = Measurement2.newPair("Conexão", "Connection");
    Pair label943 = Measurement2.newPair("Enviar só o novo", "Send only what's new");
    Pair label944 = Measurement2.newPair("Enviar log completo", "Send full log");
    Pair label945 = Measurement2.newPair("Preparando…", "Preparing…");
    Pair label946 = Measurement2.newPair("Enviando o log…", "Sending the log…");
    // "%s%%" puts a value right before a literal percent sign. format("Enviando %s KB… %s%%",
    // "120", "45") gives "Sending 120 KB… 45%".
    Pair label947 = Measurement2.newPair("Enviando %s KB… %s%%", "Sending %s KB… %s%%");
    Pair label948 = Measurement2.newPair("Modo diagnóstico: só blocos", "Diagnostic mode: blocks only");
    Pair label949 = Measurement2.newPair("Diagnóstico de mídia", "Media diagnostics");
    Pair label950 = Measurement2.newPair("Comando (ex.: ATRV · vários com ;  ATSH7E1;ATCRA7E9;2102)", "Command (e.g. ATRV · several with ;  ATSH7E1;ATCRA7E9;2102)");
    Pair label951 = Measurement2.newPair("Veículo", "Vehicle");
    Pair label952 = Measurement2.newPair("Endereço (host:porta)", "Address (host:port)");
    Pair label953 = Measurement2.newPair("● Gravar diagnóstico", "● Record diagnostics");
    Pair label954 = Measurement2.newPair("■ Parar gravação (%s min)", "■ Stop recording (%s min)");
    Pair label955 = Measurement2.newPair("Falha ao enviar: %s", "Upload failed: %s");
    Pair label956 = Measurement2.newPair("sem sinal de GPS", "no GPS signal");
    Pair label957 = Measurement2.newPair("Versão %s", "Version %s");
    Pair label958 = Measurement2.newPair("sim", "yes");
    Pair label959 = Measurement2.newPair("não", "no");
    Pair label960 = Measurement2.newPair(", ainda detectando)", ", still detecting)");
    Pair label961 = Measurement2.newPair("Marcar evento", "Mark event");
    Pair label962 = Measurement2.newPair("Varredura", "Scan");
    Pair label963 = Measurement2.newPair("Varredura UDS", "UDS scan");
    Pair label964 = Measurement2.newPair("Teste km do ABS", "ABS odometer test");
    Pair label965 = Measurement2.newPair("Teste concluído: envie o log ao suporte.", "Test finished: send the log to support.");
    Pair label966 = Measurement2.newPair("Pergunta à central do ABS (e às 792/794) a identificação e alguns trechos de memória, para ver se ela guarda a quilometragem. Só usa pedidos de leitura e leva menos de 1 minuto.\n\nA luz do ABS pode acender; se continuar acesa, desligue e ligue a ignição.\n\nFaça SOMENTE com o carro parado e freio de mão puxado.", "Asks the ABS unit (and units 792/794) for its identification and a few memory areas, to check whether it stores the mileage. Read-only requests; takes under 1 minute.\n\nThe ABS light may come on; if it stays on, turn the ignition off and on.\n\nDo this ONLY with the car stopped and the parking brake on.");
    Pair label967 = Measurement2.newPair("Iniciar", "Start");
    // "Página %s" is a separate key from "Página %d de %d". format("Página %s", 2) gives "Page 2",
    // because %s accepts an Integer too.
    Pair label968 = Measurement2.newPair("Página %s", "Page %s");
    Pair label969 = Measurement2.newPair("AC ligado", "A/C on");
    Pair label970 = Measurement2.newPair("AC desligado", "A/C off");
    Pair label971 = Measurement2.newPair("Freio pressionado", "Brake pressed");
    Pair label972 = Measurement2.newPair("Freio solto", "Brake released");
    Pair label973 = Measurement2.newPair("Farol ligado", "Headlights on");
    Pair label974 = Measurement2.newPair("Farol desligado", "Headlights off");
    Pair label975 = Measurement2.newPair("Ventilador no máximo", "Fan on max");
    Pair label976 = Measurement2.newPair("Ventilador desligado", "Fan off");
    Pair label977 = Measurement2.newPair("Seta esquerda", "Left indicator");
    Pair label978 = Measurement2.newPair("Seta direita", "Right indicator");
    Pair label979 = Measurement2.newPair("Pisca-alerta", "Hazard lights");
    Pair label980 = Measurement2.newPair("Freio de mão puxado", "Handbrake on");
    Pair label981 = Measurement2.newPair("Freio de mão solto", "Handbrake off");
    Pair label982 = Measurement2.newPair("Porta aberta", "Door open");
    Pair label983 = Measurement2.newPair("Portas fechadas", "Doors closed");
    Pair label984 = Measurement2.newPair("Cinto solto", "Seatbelt off");
    Pair label985 = Measurement2.newPair("Cinto afivelado", "Seatbelt on");
    Pair label986 = Measurement2.newPair("Acelerando forte", "Hard acceleration");
    Pair label987 = Measurement2.newPair("Rodando estável", "Steady driving");
    Pair label988 = Measurement2.newPair("Parado", "Stopped");
    Pair label989 = Measurement2.newPair("Outro…", "Other…");
    Pair label990 = Measurement2.newPair("Procura todas as centrais (700 a 7F7) e lê os blocos 2101 a 21FF de cada uma.\n\nSó usa pedidos de leitura. Leva de 1 a 5 minutos; a leitura dos PIDs pausa enquanto isso.\n\nCentrais que não respondem (ex.: ABS) recebem o pedido de sessão de diagnóstico Mitsubishi (10 92); no fim a sessão normal é restaurada. A luz do ABS pode acender durante a varredura.\n\nFaça SOMENTE com o carro parado, freio de mão puxado e motor ligado.", "Searches every module (700 to 7F7) and reads blocks 2101 to 21FF from each one.\n\nRead-only requests. Takes 1 to 5 minutes; live readings pause meanwhile.\n\nModules that don't answer (e.g. ABS) get the Mitsubishi diagnostic session request (10 92); the normal session is restored at the end. The ABS light may come on during the scan.\n\nOnly do this parked, handbrake on, engine running.");
    Pair label991 = Measurement2.newPair("Para as centrais que não responderam aos blocos 21 (na Pajero: ABS/ASC), tenta a leitura UDS 22 (cerca de 1.800 identificadores por central). Pode abrir a sessão de diagnóstico (10 03 ou 10 92) e restaura a normal no fim. Leva de 3 a 15 minutos.\n\nSó usa pedidos de leitura. A luz do ABS pode acender; se continuar acesa, desligue e ligue a ignição.\n\nFaça SOMENTE com o carro parado, freio de mão puxado e motor ligado.", "For modules that didn't answer the 21 blocks (on the Pajero: ABS/ASC), tries UDS 22 reads (about 1,800 identifiers per module). May open a diagnostic session (10 03 or 10 92) and restores the normal one at the end. Takes 3 to 15 minutes.\n\nRead-only requests. The ABS light may come on; if it stays on, switch the ignition off and on.\n\nOnly do this parked, handbrake on, engine running.");
    Pair label992 = Measurement2.newPair("Permissão necessária", "Permission needed");
    Pair label993 = Measurement2.newPair("Sem a permissão de dispositivos próximos (Bluetooth) o MineNia não encontra o adaptador. Libere em Configurações → Apps → MineNia → Permissões.", "Without the Nearby devices (Bluetooth) permission MineNia can't find the adapter. Allow it in Settings → Apps → MineNia → Permissions.");
    Pair label994 = Measurement2.newPair("Abrir configurações", "Open settings");
    Pair label995 = Measurement2.newPair("Pajero Full 3.8 V6", "Pajero / Montero 3.8 V6");
    Pair label996 = Measurement2.newPair("Pajero Full 3.8 V6 gasolina (2007 em diante)", "Pajero / Montero 3.8 V6 petrol (2007 onwards)");
    Pair label997 = Measurement2.newPair("Dados: Project STORM (Carlos Mendes)", "Data by Project STORM (Carlos Mendes)");
    Pair label998 = Measurement2.newPair("Editar painel…", "Edit dashboard…");
    Pair label999 = Measurement2.newPair("Editar painel", "Edit dashboard");
    Pair label1000 = Measurement2.newPair("Editor de painel", "Dashboard editor");
    // format with (3, 6) gives "3/6 · Pro: unlimited". Both values must be integral.
    Pair label1001 = Measurement2.newPair("%d/%d · Pro: ilimitado", "%d/%d · Pro: unlimited");
    Pair label1002 = Measurement2.newPair("Mais de %d sensores no painel", "More than %d sensors on the dashboard");
    Pair label1003 = Measurement2.newPair("Bloco Pro: dá para mover ou diminuir; o resto é do Pro", "Pro block: you can move or shrink it; the rest is Pro");
    Pair label1004 = Measurement2.newPair("Tema…", "Theme…");
    Pair label1005 = Measurement2.newPair("Tema", "Theme");
    Pair label1006 = Measurement2.newPair("Faixas de cor", "Color bands");
    Pair label1007 = Measurement2.newPair("disponível no Pro", "available in Pro");
    Pair label1008 = Measurement2.newPair("Prévia · %d s", "Preview · %d s");
    Pair label1009 = Measurement2.newPair("⭐ %d sensores Pro da sua Pajero", "⭐ %d Pro sensors for your Pajero");
    Pair label1010 = Measurement2.newPair("Blocos Pro", "Pro blocks");
    Pair label1011 = Measurement2.newPair("Quer recolher numa faixa?", "Collapse them into a strip?");
    Pair label1012 = Measurement2.newPair("Os blocos Pro viram uma faixa pequena no painel. Dá para voltar em ≡ › Aparência.", "The Pro blocks become a small strip on the dashboard. You can undo it in ≡ › Appearance.");
    Pair label1013 = Measurement2.newPair("Recolher", "Collapse");
    Pair label1014 = Measurement2.newPair("Deixar como está", "Keep as is");
    Pair label1015 = Measurement2.newPair("Blocos Pro: mostrar no painel", "Pro blocks: show on dashboard");
    Pair label1016 = Measurement2.newPair("Blocos Pro: recolher numa faixa", "Pro blocks: collapse into a strip");
    Pair label1017 = Measurement2.newPair("Sensores do fabricante", "Manufacturer sensors");
    Pair label1018 = Measurement2.newPair("Editar este painel", "Edit this dashboard");
    Pair label1019 = Measurement2.newPair("Restaurar o painel padrão", "Restore default dashboard");
    Pair label1020 = Measurement2.newPair("Exportar painel (JSON)", "Export dashboard (JSON)");
    Pair label1021 = Measurement2.newPair("Importar painel (pasta Download)", "Import dashboard (Download folder)");
    Pair label1022 = Measurement2.newPair("+ Adicionar", "+ Add");
    Pair label1023 = Measurement2.newPair("Propriedades", "Properties");
    Pair label1024 = Measurement2.newPair("Toque num bloco primeiro", "Tap a block first");
    Pair label1025 = Measurement2.newPair("Duplicar", "Duplicate");
    Pair label1026 = Measurement2.newPair("Apagar", "Delete");
    Pair label1027 = Measurement2.newPair("Nova página", "New page");
    Pair label1028 = Measurement2.newPair("Apagar página", "Delete page");
    Pair label1029 = Measurement2.newPair("Salvar", "Save");
    Pair label1030 = Measurement2.newPair("Cancelar", "Cancel");
    Pair label1031 = Measurement2.newPair("Painel salvo", "Dashboard saved");
    Pair label1032 = Measurement2.newPair("Painel importado", "Dashboard imported");
    Pair label1033 = Measurement2.newPair("Toque para escolher, arraste para mover, puxe o canto para redimensionar", "Tap to select, drag to move, pull the corner to resize");
    Pair label1034 = Measurement2.newPair("Ajuste antes de salvar", "Fix before saving");
    Pair label1035 = Measurement2.newPair("Há blocos sobrepostos ou fora da tela:", "Some blocks overlap or are off screen:");
    Pair label1036 = Measurement2.newPair("Sensor do novo bloco", "Sensor for the new block");
    Pair label1037 = Measurement2.newPair("Sensor", "Sensor");
    Pair label1038 = Measurement2.newPair("Tipo", "Type");
    Pair label1039 = Measurement2.newPair("Rótulo", "Label");
    Pair label1040 = Measurement2.newPair("Cor", "Color");
    Pair label1041 = Measurement2.newPair("Cor…", "Color…");
    Pair label1042 = Measurement2.newPair("Sensor: %s", "Sensor: %s");
    Pair label1043 = Measurement2.newPair("Tipo: %s", "Type: %s");
    Pair label1044 = Measurement2.newPair("Rótulo: %s", "Label: %s");
    Pair label1045 = Measurement2.newPair("Escala: %s", "Scale: %s");
    Pair label1046 = Measurement2.newPair("Escala: mínimo e máximo (ex.: 40 120)", "Scale: min and max (e.g. 40 120)");
    Pair label1047 = Measurement2.newPair("Deitar (horizontal)", "Lay flat (horizontal)");
    Pair label1048 = Measurement2.newPair("Em pé (vertical)", "Stand up (vertical)");
    Pair label1049 = Measurement2.newPair("%s km rodados", "%s km driven");
    Pair label1050 = Measurement2.newPair("%s km/l neste tanque. A estimativa foi ajustada.", "%s km/l on this tank. The estimate was adjusted.");
    Pair label1051 = Measurement2.newPair("Ao encher até a boca, toque aqui para o app aprender o consumo real do seu carro.", "When you fill to the brim, tap here so the app learns your car's real consumption.");
    Pair label1052 = Measurement2.newPair("Apaga os códigos de falha e a luz de injeção da central do motor (comando padrão OBD 04).\n\n• Os dados de prontidão (monitores de emissão) também são zerados e voltam depois de rodar.\n• Se o defeito continuar, a falha volta.\n• Módulos de câmbio, ABS e outros não são apagados nesta versão.", "Clears the trouble codes and the check-engine light on the engine ECU (standard OBD command 04).\n\n• Readiness data (emission monitors) is also reset and comes back after driving.\n• If the fault persists, the code comes back.\n• Transmission, ABS and other modules are not cleared in this version.");
    Pair label1053 = Measurement2.newPair("Calibrado com %d abastecimento(s). Toque a cada enchimento completo.", "Calibrated with %d fill-up(s). Tap at every full fill-up.");
    Pair label1054 = Measurement2.newPair("Consumo real", "Real consumption");
    // A single newline (\n) splits the question onto its own line. The English keeps it in the
    // same place.
    Pair label1055 = Measurement2.newPair("Desde o último tanque cheio: %s km.\nQuantos litros couberam agora?", "Since the last full tank: %s km.\nHow many liters went in now?");
    Pair label1056 = Measurement2.newPair("Hodômetro: %s km.\n\nRode normalmente. No próximo enchimento completo, toque de novo em \"Completei o tanque\" e informe quantos litros couberam.", "Odometer: %s km.\n\nDrive normally. At the next full fill-up, tap \"I filled the tank\" again and enter how many liters went in.");
    Pair label1057 = Measurement2.newPair("Litros abastecidos", "Liters filled");
    Pair label1058 = Measurement2.newPair("Marcado. No próximo enchimento completo, toque de novo e informe os litros.", "Marked. At the next full fill-up, tap again and enter the liters.");
    Pair label1059 = Measurement2.newPair("Média desde que o app abriu", "Average since the app opened");
    Pair label1060 = Measurement2.newPair("No último tanque: %s km/l (real)", "Last tank: %s km/l (real)");
    Pair label1061 = Measurement2.newPair("Nível do tanque indisponível neste carro", "Tank level unavailable on this car");
    Pair label1062 = Measurement2.newPair("Padrão deste veículo: %s. Mude se o seu tanque for diferente (ex.: versão 3 portas).", "Default for this vehicle: %s. Change it if your tank is different (e.g. 3-door version).");
    Pair label1063 = Measurement2.newPair("Para ativar o Pro, envie estes códigos junto com o comprovante. A chave recebida vale para este aparelho ou este adaptador.", "To activate Pro, send these codes with the receipt. The key you receive works for this device or this adapter.");
    Pair label1064 = Measurement2.newPair("Recomeçar", "Start over");
    Pair label1065 = Measurement2.newPair("Tanque cheio marcado", "Full tank marked");
    Pair label1066 = Measurement2.newPair("Tanque: %s de %s litros", "Tank: %s of %s liters");
    Pair label1067 = Measurement2.newPair("agora", "now");
    Pair label1068 = Measurement2.newPair("parado", "stopped");
    Pair label1069 = Measurement2.newPair("pelo carro (PID 5E)", "from the car (PID 5E)");
    Pair label1070 = Measurement2.newPair("pelo fluxo de ar", "from airflow");
    Pair label1071 = Measurement2.newPair("sem dados: conecte o adaptador", "no data: connect the adapter");
    Pair label1072 = Measurement2.newPair("Dakar — Central", "Dakar — Head unit");
    Pair label1073 = Measurement2.newPair("Dakar — Modern", "Dakar — Modern");
    Pair label1074 = Measurement2.newPair("Modern", "Modern");
    Pair label1075 = Measurement2.newPair("OBD2 genérico", "Generic OBD2");
    Pair label1076 = Measurement2.newPair("OBD2 — Modern", "OBD2 — Modern");
    Pair label1077 = Measurement2.newPair("Pajero V6 — Central", "Pajero V6 — Head unit");
    Pair label1078 = Measurement2.newPair("Pajero V6 — Modern", "Pajero V6 — Modern");
    Pair label1079 = Measurement2.newPair("Pajero — Central", "Pajero — Head unit");
    Pair label1080 = Measurement2.newPair("Pajero — Modern", "Pajero — Modern");
    Pair label1081 = Measurement2.newPair("Pajero — grátis", "Pajero — free");
    Pair label1082 = Measurement2.newPair("Principal", "Main");
    Pair label1083 = Measurement2.newPair("Média", "Average");
    Pair label1084 = Measurement2.newPair("Autonomia", "Range");
    Pair label1085 = Measurement2.newPair("Nesta viagem", "This trip");
    // In "%ss" the specifier is %s, followed by a literal "s". format(" (nova tentativa em %ss)",
    // "5") gives " (retrying in 5s)", with the leading space kept.
    Pair label1086 = Measurement2.newPair(" (nova tentativa em %ss)", " (retrying in %ss)");
    Pair label1087 = Measurement2.newPair("Adaptador Wi-Fi não encontrado: confira se está ligado e se o aparelho está na rede dele", "Wi-Fi adapter not found: check that it is on and this device is on its network");
    Pair label1088 = Measurement2.newPair("O adaptador não respondeu", "The adapter did not respond");
    Pair label1089 = Measurement2.newPair("Sem resposta do adaptador", "No response from the adapter");
    Pair label1090 = Measurement2.newPair("Bluetooth desligado", "Bluetooth is off");
    Pair label1091 = Measurement2.newPair("Versão pelo VIN: %s", "Version from VIN: %s");
    Pair label1092 = Measurement2.newPair("VIN: %s", "VIN: %s");
    Pair label1093 = Measurement2.newPair("média %s km/l", "average %s km/l");
    Pair label1094 = Measurement2.newPair("desde \"Nova viagem\"", "since \"New trip\"");
    Pair label1095 = Measurement2.newPair("desde \"Completei o tanque\"", "since \"I filled the tank\"");
    Pair label1096 = Measurement2.newPair("não informado pelo carro", "not reported by the car");
    Pair label1097 = Measurement2.newPair("toque para confirmar", "tap to confirm");
    Pair label1098 = Measurement2.newPair("Apelido: %s", "Nickname: %s");
    Pair label1099 = Measurement2.newPair("Apelido do carro", "Car nickname");
    Pair label1100 = Measurement2.newPair("Pneu: %s", "Tire: %s");
    Pair label1101 = Measurement2.newPair("original (%s)", "stock (%s)");
    Pair label1102 = Measurement2.newPair("Peso: %s", "Weight: %s");
    Pair label1103 = Measurement2.newPair("Peso do carro (kg)", "Car weight (kg)");
    Pair label1104 = Measurement2.newPair("Fator de consumo: %s", "Fuel factor: %s");
    Pair label1105 = Measurement2.newPair("Fator de consumo (1,00 = sem correção)", "Fuel factor (1.00 = no correction)");
    Pair label1106 = Measurement2.newPair("Ajuste do hodômetro: %s", "Odometer adjustment: %s");
    Pair label1107 = Measurement2.newPair("Somar ao hodômetro lido (km, pode ser negativo)", "Add to the odometer reading (km, may be negative)");
    Pair label1108 = Measurement2.newPair("Meu veículo: %s", "My vehicle: %s");
    Pair label1109 = Measurement2.newPair("Meu veículo", "My vehicle");
    Pair label1110 = Measurement2.newPair("Pelo VIN, o tanque deste carro é de %s. Está certo?", "From the VIN, this car's tank is %s. Is that right?");
    Pair label1111 = Measurement2.newPair("Corrigir o tanque", "Fix the tank");
    Pair label1112 = Measurement2.newPair("Entra no cálculo dos litros. Sugerido para este carro: %s.", "Used to compute the liters. Suggested for this car: %s.");
    Pair label1113 = Measurement2.newPair("Usar o sugerido", "Use the suggested");
    Pair label1114 = Measurement2.newPair("Medida do pneu (ex.: 265/70R17)", "Tire size (e.g. 265/70R17)");
    Pair label1115 = Measurement2.newPair("Corrige a velocidade, a distância e o consumo em relação ao pneu original (%s).", "Corrects speed, distance and fuel economy against the stock tire (%s).");
    Pair label1116 = Measurement2.newPair("Usar o original", "Use the stock");
    Pair label1117 = Measurement2.newPair("Meu veículo (tanque %s, pneu, hodômetro…)", "My vehicle (tank %s, tire, odometer…)");
    Pair label1118 = Measurement2.newPair("Neste tanque: %s", "This tank: %s");
    Pair label1119 = Measurement2.newPair("tanque anterior: %s", "previous tank: %s");
    Pair label1120 = Measurement2.newPair("real: %s km/l", "actual: %s km/l");
    Pair label1121 = Measurement2.newPair("Média guardada até você zerar", "Average kept until you reset it");
    Pair label1122 = Measurement2.newPair("Abasteci X litros", "I added X liters");
    Pair label1123 = Measurement2.newPair("Abasteci", "I refueled");
    Pair label1124 = Measurement2.newPair("Enchi até a boca", "Filled to the brim");
    Pair label1125 = Measurement2.newPair("Abastecimento parcial", "Partial fill-up");
    Pair label1126 = Measurement2.newPair("Não calibrado", "Not calibrated");
    Pair label1127 = Measurement2.newPair("Zerar mesmo assim, sem calibrar", "Reset anyway, without calibrating");
    Pair label1128 = Measurement2.newPair("desde o último tanque cheio", "since the last full tank");
    Pair label1129 = Measurement2.newPair("A cada abastecimento, toque em \"Abasteci\" e informe os litros. Comece por um tanque cheio.", "At every fill-up, tap \"I refueled\" and enter the liters. Start with a full tank.");
    Pair label1130 = Measurement2.newPair("Contando desde o tanque cheio. No próximo cheio, informe os litros para calibrar.", "Counting since the full tank. At the next full tank, enter the liters to calibrate.");
    Pair label1131 = Measurement2.newPair("Calibrado com %d abastecimento(s). Informe todo abastecimento.", "Calibrated with %d fill-up(s). Enter every fill-up.");
    Pair label1132 = Measurement2.newPair("Neste tanque: %s km. Informe os litros que entraram (cheio ou parcial).", "This tank: %s km. Enter the liters that went in (full or partial).");
    Pair label1133 = Measurement2.newPair("O \"Neste tanque\" começou do zero. A calibração vem no próximo tanque cheio.", "\"This tank\" started from zero. Calibration comes at the next full tank.");
    Pair label1134 = Measurement2.newPair("%s km/l neste tanque. Real ÷ estimado: %s. A estimativa foi ajustada pela metade da diferença.", "%s km/l on this tank. Real ÷ estimated: %s. The estimate was adjusted by half the difference.");
    Pair label1135 = Measurement2.newPair("Litros vazios ou inválidos (use de 1 a 300).", "Liters empty or invalid (use 1 to 300).");
    // Only the first number is a placeholder; "20 km" is fixed text. format with "12.4" gives
    // "Only 12.4 km on this tank; at least 20 km are needed to calibrate."
    Pair label1136 = Measurement2.newPair("Só %s km neste tanque; são precisos pelo menos 20 km para calibrar.", "Only %s km on this tank; at least 20 km are needed to calibrate.");
    Pair label1137 = Measurement2.newPair("O app estimou menos de 1 litro neste tanque; não há base para comparar.", "The app estimated less than 1 liter on this tank; there is nothing to compare against.");
    // The multiplication sign follows the placeholder directly. format with "1.8" gives "The
    // liters entered are 1.8× the estimate; check the value typed."
    Pair label1138 = Measurement2.newPair("Os litros informados são %s× o estimado; confira o valor digitado.", "The liters entered are %s× the estimate; check the value typed.");
    Pair label1139 = Measurement2.newPair("Zerar média", "Reset average");
    Pair label1140 = Measurement2.newPair("Nova viagem", "New trip");
    Pair label1141 = Measurement2.newPair("Viagem: %s km", "Trip: %s km");
    Pair label1142 = Measurement2.newPair("Neste tanque: %s km", "This tank: %s km");
    Pair label1143 = Measurement2.newPair("A média e os km da viagem recomeçam agora. A calibração e a média do tanque continuam.", "The trip average and km start over now. Calibration and the tank average are kept.");
    Pair label1144 = Measurement2.newPair("Consumo instantâneo", "Instant fuel economy");
    Pair label1145 = Measurement2.newPair("Média do tanque", "Tank average");
    Pair label1146 = Measurement2.newPair("Neste tanque", "This tank");
    Pair label1147 = Measurement2.newPair("Viagem", "Trip");
    Pair label1148 = Measurement2.newPair("Parciais desde o último tanque cheio: %s L (somam no próximo).", "Partial fills since the last full tank: %s L (added at the next one).");
    Pair label1149 = Measurement2.newPair("Primeiro marque um tanque cheio (\"Completei o tanque\"); os parciais somam a partir dele.", "First mark a full tank (\"I filled the tank\"); partial fills add up from there.");
    Pair label1150 = Measurement2.newPair("Sem encher o tanque. Os litros somam até o próximo \"Completei o tanque\".", "Without filling the tank. The liters add up until the next \"I filled the tank\".");
    Pair label1151 = Measurement2.newPair("A média guardada recomeça agora. A calibração e a média por tanque continuam.", "The stored average starts over now. Calibration and the per-tank average are kept.");
    Pair label1152 = Measurement2.newPair("Zerar", "Reset");
    Pair label1153 = Measurement2.newPair("Limpar dados", "Clear data");
    Pair label1154 = Measurement2.newPair("Apaga os resultados e os recordes deste carro.", "Deletes this car's results and records.");
    Pair label1155 = Measurement2.newPair("Limpar", "Clear");
    Pair label1156 = Measurement2.newPair("Recordes %s: %s", "Records %s: %s");
    Pair label1157 = Measurement2.newPair("Últimos 10", "Last 10");
    Pair label1158 = Measurement2.newPair("O adaptador não conectou pelo BLE. Ele também tem Bluetooth clássico (pareado como \"%s\"): escolha esse na tela Conexão.", "The adapter did not connect over BLE. It also has classic Bluetooth (paired as \"%s\"): choose that one on the Connection screen.");
    Pair label1159 = Measurement2.newPair("O adaptador não conectou pelo BLE: confira se está ligado e perto, ou escolha a versão Bluetooth clássico dele na tela Conexão.", "The adapter did not connect over BLE: check that it is on and nearby, or choose its classic Bluetooth version on the Connection screen.");
    Pair label1160 = Measurement2.newPair("Enviando o relatório ao suporte…", "Sending the report to support…");
    Pair label1161 = Measurement2.newPair("Relatório enviado ao suporte: %s", "Report sent to support: %s");
    Pair label1162 = Measurement2.newPair("Sem internet: o relatório vai junto no próximo \"Enviar log ao suporte\".", "No internet: the report goes with the next \"Send log to support\".");
    Pair label1163 = Measurement2.newPair("Consumo médio", "Avg fuel economy");
    Pair label1164 = Measurement2.newPair("Lock-up do conversor", "Torque converter lock-up");
    Pair label1165 = Measurement2.newPair("Conexão encerrada pelo adaptador", "Connection closed by the adapter");
    Pair label1166 = Measurement2.newPair("formato de chave desconhecido", "unknown key format");
    Pair label1167 = Measurement2.newPair("assinatura com tamanho inválido", "signature has an invalid size");
    Pair label1168 = Measurement2.newPair("assinatura não confere", "signature does not match");
    Pair label1169 = Measurement2.newPair("chave corrompida", "corrupted key");
    Pair label1170 = Measurement2.newPair("chave sem id", "key without id");
    Pair label1171 = Measurement2.newPair("licença sem chave de conteúdo", "license without content key");
    Pair label1172 = Measurement2.newPair("Tentar de novo", "Try again");
    Pair label1173 = Measurement2.newPair("Adaptador não encontrado", "Adapter not found");
    Pair label1174 = Measurement2.newPair("Adaptador não encontrado — toque para tentar de novo", "Adapter not found — tap to try again");
    Pair label1175 = Measurement2.newPair("Não conectou ao adaptador: pode estar em uso por outro app/aparelho ou sem energia (ignição ligada?)", "Could not connect to the adapter: it may be in use by another app/device or unpowered (ignition on?)");
    Pair label1176 = Measurement2.newPair("Nenhum painel .json na pasta Download.", "No dashboard .json in the Download folder.");
    Pair label1177 = Measurement2.newPair("Importar painel", "Import dashboard");
    Pair label1178 = Measurement2.newPair("arquivo não é um painel do MineNia", "file is not a MineNia dashboard");
    Pair label1179 = Measurement2.newPair("Número", "Number");
    Pair label1180 = Measurement2.newPair("Régua (com escala)", "Gauge bar (with scale)");
    Pair label1181 = Measurement2.newPair("Régua horizontal larga", "Wide horizontal bar");
    Pair label1182 = Measurement2.newPair("Anel", "Ring");
    Pair label1183 = Measurement2.newPair("Arco (velocidade & RPM)", "Sweep (speed & RPM)");
    Pair label1184 = Measurement2.newPair("Mostrador com ponteiro", "Needle dial");
    Pair label1185 = Measurement2.newPair("Arco simples", "Simple arc");
    Pair label1186 = Measurement2.newPair("Barra", "Bar");
    Pair label1187 = Measurement2.newPair("Gráfico (últimos segundos)", "Graph (last seconds)");
    Pair label1188 = Measurement2.newPair("Segmentos (LED)", "Segments (LED)");
    Pair label1189 = Measurement2.newPair("Luz (liga/desliga)", "Light (on/off)");
    Pair label1190 = Measurement2.newPair("Ciano", "Cyan");
    Pair label1191 = Measurement2.newPair("Azul", "Blue");
    Pair label1192 = Measurement2.newPair("Roxo", "Purple");
    Pair label1193 = Measurement2.newPair("Rosa", "Pink");
    Pair label1194 = Measurement2.newPair("Laranja", "Orange");
    Pair label1195 = Measurement2.newPair("Âmbar", "Amber");
    Pair label1196 = Measurement2.newPair("Verde", "Green");
    Pair label1197 = Measurement2.newPair("Vermelho", "Red");
    Pair label1198 = Measurement2.newPair("Branco", "White");
    Pair label1199 = Measurement2.newPair("PIDs personalizados", "Custom PIDs");
    Pair label1200 = Measurement2.newPair("Adicionar manualmente", "Add manually");
    Pair label1201 = Measurement2.newPair("Importar PIDs", "Import PIDs");
    Pair label1202 = Measurement2.newPair("Exportar .csv", "Export .csv");
    Pair label1203 = Measurement2.newPair("Só pedidos de leitura (modos 01, 02, 03, 05, 06, 07, 09, 21 e 22). Pedidos de apagar falhas, gravar ou acionar peças são recusados.", "Read requests only (modes 01, 02, 03, 05, 06, 07, 09, 21 and 22). Requests that clear codes, write or actuate parts are refused.");
    Pair label1204 = Measurement2.newPair("Versão grátis: crie, importe e teste à vontade; até %d no painel. Pro: sem limite.", "Free version: create, import and test freely; up to %d on the dashboard. Pro: no limit.");
    Pair label1205 = Measurement2.newPair("Nenhum PID personalizado. Adicione um ou importe um arquivo .csv.", "No custom PIDs. Add one or import a .csv file.");
    Pair label1206 = Measurement2.newPair("padrão", "default");
    Pair label1207 = Measurement2.newPair("Toque num PID para testar, editar, pôr no painel ou apagar.", "Tap a PID to test, edit, put on the dashboard or delete.");
    Pair label1208 = Measurement2.newPair("Testar (ler uma vez)", "Test (read once)");
    Pair label1209 = Measurement2.newPair("Pôr no painel", "Put on dashboard");
    Pair label1210 = Measurement2.newPair("Apagar %s?", "Delete %s?");
    Pair label1211 = Measurement2.newPair("Mais de %d PIDs personalizados", "More than %d custom PIDs");
    Pair label1212 = Measurement2.newPair("Mais de %d PIDs personalizados no painel", "More than %d custom PIDs on the dashboard");
    Pair label1213 = Measurement2.newPair("Nome (ex.: Temperatura do óleo do câmbio)", "Name (e.g. Transmission oil temperature)");
    Pair label1214 = Measurement2.newPair("Nome curto (ex.: ATF)", "Short name (e.g. ATF)");
    Pair label1215 = Measurement2.newPair("Modo e PID (ex.: 2102 ou 0105)", "Mode and PID (e.g. 2102 or 0105)");
    // Braces and the colon have no meaning to String.format, which reads only percent signs, so
    // this text can be shown through translate or format with the same result.
    Pair label1216 = Measurement2.newPair("Fórmula (ex.: F-50, (A*256+B)/4, {A:7})", "Formula (e.g. F-50, (A*256+B)/4, {A:7})");
    Pair label1217 = Measurement2.newPair("Mínimo", "Minimum");
    Pair label1218 = Measurement2.newPair("Máximo", "Maximum");
    Pair label1219 = Measurement2.newPair("Unidade (ex.: °C, kPa, rpm)", "Unit (e.g. °C, kPa, rpm)");
    Pair label1220 = Measurement2.newPair("Cabeçalho (vazio = padrão; ex.: 7E0, 7E1)", "Header (empty = default; e.g. 7E0, 7E1)");
    Pair label1221 = Measurement2.newPair("Testar fórmula com bytes (ex.: 00 05 A5 00 00 50)", "Test formula with bytes (e.g. 00 05 A5 00 00 50)");
    Pair label1222 = Measurement2.newPair("Testar fórmula", "Test formula");
    Pair label1223 = Measurement2.newPair("erro na fórmula", "formula error");
    // The percent sign in the operator list is a bare one. This text must be shown through
    // translate: String.format would read "% &" as a flag followed by an unknown conversion and
    // throw UnknownFormatConversionException.
    Pair label1224 = Measurement2.newPair("Fórmula: A, B, C… são os bytes depois do eco do pedido (em 2102 → 61 02 A B C…). Operadores + - * / % & | << >>, parênteses, bit {A:7}, SIGNED(A), MIN, MAX, ABS, INT, ROUND, LOOKUP(A::0='desligado':1='ligado').", "Formula: A, B, C… are the bytes after the request echo (for 2102 → 61 02 A B C…). Operators + - * / % & | << >>, parentheses, bit {A:7}, SIGNED(A), MIN, MAX, ABS, INT, ROUND, LOOKUP(A::0='off':1='on').");
    Pair label1225 = Measurement2.newPair("Adicionar PID", "Add PID");
    Pair label1226 = Measurement2.newPair("Editar PID", "Edit PID");
    Pair label1227 = Measurement2.newPair("dados inválidos", "invalid data");
    Pair label1228 = Measurement2.newPair("Lendo…", "Reading…");
    Pair label1229 = Measurement2.newPair("Conecte ao carro (com a ignição ligada) para testar o PID.", "Connect to the car (ignition on) to test the PID.");
    Pair label1230 = Measurement2.newPair("Importar arquivo (.csv)", "Import file (.csv)");
    Pair label1231 = Measurement2.newPair("Procurar neste aparelho", "Search this device");
    Pair label1232 = Measurement2.newPair("Este aparelho não tem seletor de arquivos.", "This device has no file picker.");
    Pair label1233 = Measurement2.newPair("não foi possível ler o arquivo", "could not read the file");
    Pair label1234 = Measurement2.newPair("Neste Android a procura automática não é permitida. Use \"Importar arquivo (.csv)\" e escolha o arquivo.", "This Android version does not allow automatic search. Use \"Import file (.csv)\" and pick the file.");
    Pair label1235 = Measurement2.newPair("Nenhum arquivo de PIDs encontrado neste aparelho. Use \"Importar arquivo (.csv)\" e escolha o arquivo.", "No PID file found on this device. Use \"Import file (.csv)\" and pick the file.");
    Pair label1236 = Measurement2.newPair("ignorado", "skipped");
    // format("versão grátis: ficaram os primeiros %d", 50) gives "free version: kept the first
    // 50".
    Pair label1237 = Measurement2.newPair("versão grátis: ficaram os primeiros %d", "free version: kept the first %d");
    Pair label1238 = Measurement2.newPair("%d PIDs importados.", "%d PIDs imported.");
    Pair label1239 = Measurement2.newPair("%d avisos:", "%d warnings:");
    Pair label1240 = Measurement2.newPair("Novo mostrador: %s", "New gauge: %s");
    Pair label1241 = Measurement2.newPair("O envio inclui seus PIDs personalizados (pedido, fórmula e nome).", "The upload includes your custom PIDs (request, formula and name).");
    Pair label1242 = Measurement2.newPair("Não lido", "Not read");
    Pair label1243 = Measurement2.newPair("a central recusou o pedido", "the module refused the request");
    Pair label1244 = Measurement2.newPair("Pedido", "Request");
    Pair label1245 = Measurement2.newPair("Resposta", "Response");
    Pair label1246 = Measurement2.newPair("Sem resposta (NO DATA)", "No response (NO DATA)");
    Pair label1247 = Measurement2.newPair("Erro", "Error");
    Pair label1248 = Measurement2.newPair("Variante Pajero NS (Austrália 2006–09, DPF): ligada", "Pajero NS variant (Australia 2006–09, DPF): on");
    Pair label1249 = Measurement2.newPair("Variante Pajero NS (Austrália 2006–09, DPF): desligada", "Pajero NS variant (Australia 2006–09, DPF): off");
    Pair label1250 = Measurement2.newPair("Valor calculado", "Value");
    Pair label1251 = Measurement2.newPair("Se você tem dois adaptadores com o mesmo nome, desparear este nas configurações do Bluetooth do aparelho e conectar de novo (PIN 1234, 0000 ou 6789).", "If you have two adapters with the same name, unpair this one in the device Bluetooth settings and connect again (PIN 1234, 0000 or 6789).");
    // The length must match the slots filled below. Writing index 1201 or more throws
    // ArrayIndexOutOfBoundsException during class initialization, and a slot left unassigned stays
    // null and reaches AppHelper.mapOfPairs as a null element. The slots run from labels[0] to
    // labels[1200] in order, each written once.
    Pair[] labels = new Pair[1201];
    // Renames label24 ("bit"). A local variable must be assigned before its first read, and this
    // one is, since labels[24] reads it below. Being declared after the array has no effect on the
    // map.
    Pair label1252 = label24;
    // The first slots hold the earliest pairs under their second names: labels[0] is the pair
    // built as label ("Conexão e adaptador"), labels[1] the one built as label1, and so on. For
    // keys that occur once, a pair's index has no effect on lookups; position matters only where
    // two pairs share a Portuguese key.
    labels[0] = label204;
    labels[1] = label165;
    labels[2] = label164;
    labels[3] = label113;
    labels[4] = label112;
    labels[5] = label109;
    labels[6] = label104;
    labels[7] = label103;
    labels[8] = label95;
    labels[9] = label94;
    labels[10] = label61;
    labels[11] = label60;
    // labels[12] takes label42, which is label12, and labels[13] takes label41, which is label13,
    // so the two sit in creation order even though their alias names count downward.
    labels[12] = label42;
    labels[13] = label41;
    labels[14] = label279;
    labels[15] = label283;
    labels[16] = label285;
    labels[17] = label320;
    labels[18] = label387;
    labels[19] = label497;
    labels[20] = label505;
    labels[21] = label507;
    // labels[22] holds label25, the second name of label22. This keeps labels[0] to labels[24]
    // matching the order in which the first twenty-five pairs, label through label24, were built.
    labels[22] = label25;
    labels[23] = label621;
    // label1252 is label24, named after the array was created. It completes the run of twenty-five
    // early pairs at the front.
    labels[24] = label1252;
    // From here most pairs follow creation order, with the index trailing the number in the
    // variable name. label26 lands at labels[25] because one alias numbered below it, label25,
    // already took labels[22].
    labels[25] = label26;
    labels[26] = label27;
    labels[27] = label28;
    labels[28] = label29;
    labels[29] = label30;
    labels[30] = label31;
    labels[31] = label32;
    labels[32] = label33;
    labels[33] = label34;
    labels[34] = label35;
    labels[35] = label36;
    labels[36] = label37;
    labels[37] = label38;
    labels[38] = label39;
    labels[39] = label40;
    // label43 lands at labels[40]. Three variables numbered below it, label25, label41 and
    // label42, are aliases whose pairs took labels[22], labels[13] and labels[12], so the index
    // trails the name by three.
    labels[40] = label43;
    labels[41] = label44;
    labels[42] = label45;
    labels[43] = label46;
    labels[44] = label47;
    labels[45] = label48;
    labels[46] = label49;
    labels[47] = label50;
    labels[48] = label51;
    labels[49] = label52;
    labels[50] = label53;
    labels[51] = label54;
    labels[52] = label55;
    labels[53] = label56;
    labels[54] = label57;
    labels[55] = label58;
    labels[56] = label59;
    labels[57] = label62;
    labels[58] = label63;
    labels[59] = label64;
    labels[60] = label65;
    labels[61] = label66;
    labels[62] = label67;
    labels[63] = label68;
    labels[64] = label69;
    labels[65] = label70;
    labels[66] = label71;
    labels[67] = label72;
    labels[68] = label73;
    labels[69] = label74;
    labels[70] = label75;
    labels[71] = label76;
    labels[72] = label77;
    labels[73] = label78;
    labels[74] = label79;
    labels[75] = label80;
    labels[76] = label81;
    labels[77] = label82;
    labels[78] = label83;
    labels[79] = label84;
    labels[80] = label85;
    labels[81] = label86;
    labels[82] = label87;
    labels[83] = label88;
    labels[84] = label89;
    labels[85] = label90;
    labels[86] = label91;
    labels[87] = label92;
    labels[88] = label93;
    labels[89] = label96;
    labels[90] = label97;
    labels[91] = label98;
    labels[92] = label99;
    labels[93] = label100;
    labels[94] = label101;
    labels[95] = label102;
    // labels[96] takes label105. Nine alias variables numbered below 105 (label25, 41, 42, 60, 61,
    // 94, 95, 103 and 104) have their pairs elsewhere in the array, so the index trails the name
    // by nine.
    labels[96] = label105;
    labels[97] = label106;
    labels[98] = label107;
    labels[99] = label108;
    labels[100] = label110;
    labels[101] = label111;
    labels[102] = label114;
    labels[103] = label115;
    labels[104] = label116;
    labels[105] = label117;
    labels[106] = label118;
    labels[107] = label119;
    labels[108] = label120;
    labels[109] = label121;
    labels[110] = label122;
    labels[111] = label123;
    labels[112] = label124;
    labels[113] = label125;
    labels[114] = label126;
    labels[115] = label127;
    labels[116] = label128;
    labels[117] = label129;
    labels[118] = label130;
    labels[119] = label131;
    labels[120] = label132;
    labels[121] = label133;
    labels[122] = label134;
    labels[123] = label135;
    // An alias placed in the middle of the run rather than at the front. label138 is the
    // "(provável)" pair built as label136, and it takes labels[124] before label137 at
    // labels[125].
    labels[124] = label138;
    labels[125] = label137;
    labels[126] = label139;
    labels[127] = label140;
    // label143 is label141, so labels[128] holds the body-control pair built before label142 at
    // labels[129]. The names appear in reverse, and creation order is kept.
    labels[128] = label143;
    labels[129] = label142;
    labels[130] = label144;
    labels[131] = label145;
    labels[132] = label146;
    labels[133] = label147;
    labels[134] = label148;
    labels[135] = label149;
    labels[136] = label150;
    labels[137] = label151;
    labels[138] = label152;
    labels[139] = label153;
    labels[140] = label154;
    labels[141] = label155;
    labels[142] = label156;
    labels[143] = label157;
    labels[144] = label158;
    labels[145] = label159;
    labels[146] = label160;
    labels[147] = label161;
    labels[148] = label162;
    labels[149] = label163;
    labels[150] = label166;
    labels[151] = label167;
    labels[152] = label168;
    labels[153] = label169;
    labels[154] = label170;
    labels[155] = label171;
    labels[156] = label172;
    labels[157] = label173;
    // label176 is label174, "Bloqueio do diferencial", placed at labels[158] ahead of label175 at
    // labels[159], again matching the order the pairs were built.
    labels[158] = label176;
    labels[159] = label175;
    labels[160] = label177;
    labels[161] = label178;
    labels[162] = label179;
    labels[163] = label180;
    labels[164] = label181;
    labels[165] = label182;
    labels[166] = label183;
    labels[167] = label184;
    labels[168] = label185;
    labels[169] = label186;
    labels[170] = label187;
    labels[171] = label188;
    labels[172] = label189;
    labels[173] = label190;
    labels[174] = label191;
    labels[175] = label192;
    labels[176] = label193;
    labels[177] = label194;
    labels[178] = label195;
    labels[179] = label196;
    labels[180] = label197;
    labels[181] = label198;
    labels[182] = label199;
    labels[183] = label200;
    labels[184] = label201;
    labels[185] = label202;
    labels[186] = label203;
    labels[187] = label205;
    labels[188] = label206;
    labels[189] = label207;
    labels[190] = label208;
    // labels[191] takes label282, which is label209 ("Mostrador"), and labels[192] takes label281,
    // which is label210 ("Manutenção"). Both were built before label211 and keep that order here.
    labels[191] = label282;
    // This "Manutenção" repeats the key already at labels[39], with the same English,
    // "Maintenance". Whichever element AppHelper.mapOfPairs keeps, translate returns the same
    // text.
    labels[192] = label281;
    labels[193] = label211;
    labels[194] = label212;
    labels[195] = label213;
    labels[196] = label214;
    labels[197] = label215;
    labels[198] = label216;
    labels[199] = label217;
    labels[200] = label218;
    labels[201] = label219;
    labels[202] = label220;
    labels[203] = label221;
    labels[204] = label222;
    labels[205] = label223;
    labels[206] = label224;
    labels[207] = label225;
    labels[208] = label226;
    labels[209] = label227;
    labels[210] = label228;
    labels[211] = label229;
    labels[212] = label230;
    labels[213] = label231;
    labels[214] = label232;
    labels[215] = label233;
    labels[216] = label234;
    labels[217] = label235;
    labels[218] = label236;
    labels[219] = label237;
    labels[220] = label238;
    labels[221] = label239;
    labels[222] = label240;
    labels[223] = label241;
    labels[224] = label242;
    labels[225] = label243;
    labels[226] = label244;
    labels[227] = label245;
    labels[228] = label246;
    labels[229] = label247;
    labels[230] = label248;
    labels[231] = label249;
    labels[232] = label250;
    labels[233] = label251;
    labels[234] = label252;
    labels[235] = label253;
    labels[236] = label254;
    labels[237] = label255;
    labels[238] = label256;
    labels[239] = label257;
    labels[240] = label258;
    labels[241] = label259;
    labels[242] = label260;
    labels[243] = label261;
    labels[244] = label262;
    labels[245] = label263;
    labels[246] = label264;
    labels[247] = label265;
    labels[248] = label266;
    labels[249] = label267;
    labels[250] = label268;
    labels[251] = label269;
    labels[252] = label270;
    labels[253] = label271;
    labels[254] = label272;
    labels[255] = label273;
    labels[256] = label274;
    labels[257] = label275;
    // labels[258] takes label278, the upper-case "CENTRAL DE INFORMAÇÕES OBD2", ahead of "OK" at
    // labels[259]. The mixed-case text at labels[257] is a different key, because case counts.
    labels[258] = label278;
    labels[259] = label277;
    labels[260] = label280;
    labels[261] = label284;
    labels[262] = label286;
    labels[263] = label287;
    labels[264] = label288;
    labels[265] = label289;
    // labels[266] takes label292, which is label290 ("Pressão (turbo): %s"), before label291 at
    // labels[267].
    labels[266] = label292;
    labels[267] = label291;
    labels[268] = label293;
    labels[269] = label296;
    labels[270] = label295;
    labels[271] = label297;
    labels[272] = label298;
    labels[273] = label299;
    labels[274] = label300;
    labels[275] = label301;
    // labels[276] takes label304, which is label302, before the pair built as label303 at
    // labels[277].
    labels[276] = label304;
    labels[277] = label303;
    labels[278] = label305;
    labels[279] = label306;
    labels[280] = label307;
    labels[281] = label308;
    labels[282] = label309;
    labels[283] = label310;
    labels[284] = label311;
    labels[285] = label312;
    labels[286] = label313;
    labels[287] = label314;
    labels[288] = label315;
    labels[289] = label316;
    labels[290] = label317;
    labels[291] = label318;
    labels[292] = label319;
    labels[293] = label321;
    // labels[294] holds "Cor do tema", whose key is also at labels[88], and labels[295] holds
    // "Branco", whose key is also at labels[95]. All copies carry the same English.
    labels[294] = label324;
    labels[295] = label323;
    labels[296] = label325;
    labels[297] = label326;
    labels[298] = label327;
    labels[299] = label328;
    labels[300] = label329;
    labels[301] = label330;
    labels[302] = label331;
    labels[303] = label332;
    labels[304] = label333;
    labels[305] = label334;
    labels[306] = label335;
    labels[307] = label336;
    labels[308] = label337;
    labels[309] = label338;
    labels[310] = label339;
    labels[311] = label340;
    labels[312] = label341;
    labels[313] = label342;
    labels[314] = label343;
    labels[315] = label344;
    labels[316] = label345;
    labels[317] = label346;
    labels[318] = label347;
    labels[319] = label348;
    labels[320] = label349;
    labels[321] = label350;
    labels[322] = label351;
    labels[323] = label352;
    labels[324] = label353;
    labels[325] = label354;
    labels[326] = label355;
    labels[327] = label356;
    labels[328] = label357;
    labels[329] = label358;
    labels[330] = label359;
    labels[331] = label360;
    labels[332] = label361;
    labels[333] = label362;
    labels[334] = label363;
    labels[335] = label364;
    labels[336] = label365;
    labels[337] = label366;
    labels[338] = label367;
    // labels[339] takes label370, which is label368, ahead of label369 at labels[340].
    labels[339] = label370;
    labels[340] = label369;
    labels[341] = label371;
    labels[342] = label372;
    labels[343] = label373;
    labels[344] = label374;
    labels[345] = label375;
    labels[346] = label376;
    labels[347] = label377;
    labels[348] = label378;
    labels[349] = label379;
    labels[350] = label380;
    labels[351] = label381;
    labels[352] = label382;
    labels[353] = label383;
    labels[354] = label384;
    labels[355] = label385;
    labels[356] = label386;
    labels[357] = label388;
    labels[358] = label389;
    labels[359] = label390;
    labels[360] = label391;
    labels[361] = label392;
    labels[362] = label393;
    labels[363] = label394;
    labels[364] = label395;
    labels[365] = label396;
    labels[366] = label397;
    labels[367] = label398;
    labels[368] = label399;
    labels[369] = label400;
    labels[370] = label401;
    labels[371] = label402;
    labels[372] = label403;
    labels[373] = label404;
    labels[374] = label405;
    labels[375] = label406;
    labels[376] = label407;
    labels[377] = label408;
    labels[378] = label409;
    labels[379] = label410;
    labels[380] = label411;
    labels[381] = label412;
    labels[382] = label413;
    labels[383] = label414;
    labels[384] = label415;
    labels[385] = label416;
    labels[386] = label417;
    labels[387] = label418;
    labels[388] = label419;
    labels[389] = label422;
    labels[390] = label421;
    labels[391] = label423;
    labels[392] = label424;
    labels[393] = label425;
    labels[394] = label426;
    // labels[395] and labels[396] take label509 and label442, the second names of label427 and
    // label428. The "Histórico" here repeats the key at labels[357] with the same English.
    labels[395] = label509;
    labels[396] = label442;
    labels[397] = label429;
    labels[398] = label430;
    labels[399] = label431;
    labels[400] = label432;
    labels[401] = label433;
    labels[402] = label434;
    labels[403] = label435;
    labels[404] = label436;
    labels[405] = label437;
    labels[406] = label438;
    labels[407] = label439;
    labels[408] = label440;
    labels[409] = label441;
    labels[410] = label443;
    labels[411] = label444;
    labels[412] = label445;
    labels[413] = label446;
    labels[414] = label447;
    labels[415] = label448;
    labels[416] = label449;
    labels[417] = label450;
    labels[418] = label451;
    // labels[419] takes label454, which is "Data" (label452), before "Item" at labels[420].
    labels[419] = label454;
    labels[420] = label453;
    labels[421] = label455;
    labels[422] = label456;
    labels[423] = label457;
    labels[424] = label458;
    labels[425] = label459;
    labels[426] = label460;
    // labels[427] takes label499, which is label461, the service-log title, built before label462
    // at labels[428].
    labels[427] = label499;
    labels[428] = label462;
    labels[429] = label463;
    labels[430] = label464;
    labels[431] = label465;
    labels[432] = label466;
    labels[433] = label467;
    labels[434] = label468;
    labels[435] = label469;
    labels[436] = label470;
    labels[437] = label471;
    labels[438] = label472;
    labels[439] = label473;
    labels[440] = label474;
    // labels[441] takes label484, which is label475. It sits between label474 and label476, as it
    // was built.
    labels[441] = label484;
    labels[442] = label476;
    labels[443] = label477;
    labels[444] = label478;
    labels[445] = label479;
    labels[446] = label480;
    labels[447] = label481;
    labels[448] = label482;
    labels[449] = label483;
    labels[450] = label485;
    labels[451] = label486;
    labels[452] = label487;
    labels[453] = label488;
    // labels[454] takes label491, which is "Guia rápido" (label489), ahead of "Manual" at
    // labels[455].
    labels[454] = label491;
    labels[455] = label490;
    labels[456] = label492;
    labels[457] = label493;
    labels[458] = label494;
    labels[459] = label495;
    labels[460] = label496;
    labels[461] = label498;
    labels[462] = label500;
    labels[463] = label501;
    labels[464] = label502;
    labels[465] = label503;
    labels[466] = label504;
    labels[467] = label506;
    labels[468] = label508;
    labels[469] = label510;
    labels[470] = label511;
    labels[471] = label512;
    labels[472] = label513;
    labels[473] = label514;
    labels[474] = label515;
    labels[475] = label516;
    labels[476] = label517;
    labels[477] = label518;
    labels[478] = label519;
    labels[479] = label520;
    labels[480] = label521;
    labels[481] = label522;
    labels[482] = label523;
    labels[483] = label524;
    labels[484] = label525;
    labels[485] = label526;
    labels[486] = label527;
    labels[487] = label528;
    labels[488] = label529;
    labels[489] = label530;
    labels[490] = label531;
    labels[491] = label532;
    labels[492] = label533;
    labels[493] = label534;
    labels[494] = label535;
    labels[495] = label536;
    labels[496] = label537;
    labels[497] = label538;
    labels[498] = label539;
    labels[499] = label540;
    labels[500] = label541;
    labels[501] = label542;
    labels[502] = label543;
    labels[503] = label544;
    labels[504] = label545;
    labels[505] = label546;
    labels[506] = label547;
    labels[507] = label548;
    labels[508] = label549;
    labels[509] = label550;
    labels[510] = label551;
    labels[511] = label552;
    labels[512] = label553;
    labels[513] = label554;
    labels[514] = label555;
    labels[515] = label556;
    labels[516] = label557;
    labels[517] = label558;
    labels[518] = label559;
    labels[519] = label560;
    labels[520] = label561;
    labels[521] = label562;
    // labels[522] takes label565, which is label563, ahead of label564 at labels[523].
    labels[522] = label565;
    labels[523] = label564;
    labels[524] = label566;
    labels[525] = label567;
    labels[526] = label568;
    // labels[527] takes label571, which is label569, ahead of "Freeze frame" at labels[528].
    labels[527] = label571;
    labels[528] = label570;
    labels[529] = label572;
    labels[530] = label573;
    labels[531] = label574;
    labels[532] = label575;
    labels[533] = label576;
    labels[534] = label577;
    labels[535] = label578;
    labels[536] = label579;
    // labels[537] takes label582, which is label580, ahead of "NOx/SCR" at labels[538].
    labels[537] = label582;
    labels[538] = label581;
    labels[539] = label583;
    labels[540] = label584;
    // labels[541] takes label587, which is label585, ahead of "EGR/VVT" at labels[542].
    labels[541] = label587;
    labels[542] = label586;
    labels[543] = label588;
    labels[544] = label589;
    labels[545] = label590;
    labels[546] = label591;
    labels[547] = label592;
    labels[548] = label593;
    labels[549] = label594;
    labels[550] = label595;
    // labels[551] holds the second "Alertas" pair; its key is also at labels[101], with the same
    // English, "Alerts".
    labels[551] = label624;
    labels[552] = label597;
    labels[553] = label598;
    labels[554] = label599;
    labels[555] = label600;
    labels[556] = label601;
    labels[557] = label602;
    labels[558] = label603;
    labels[559] = label604;
    labels[560] = label605;
    labels[561] = label606;
    labels[562] = label607;
    labels[563] = label608;
    labels[564] = label609;
    labels[565] = label610;
    labels[566] = label611;
    labels[567] = label612;
    labels[568] = label613;
    labels[569] = label614;
    labels[570] = label615;
    labels[571] = label616;
    // labels[572] takes label623, which is label617, built just before label618 at labels[573].
    labels[572] = label623;
    labels[573] = label618;
    labels[574] = label619;
    labels[575] = label620;
    labels[576] = label622;
    labels[577] = label625;
    labels[578] = label626;
    labels[579] = label627;
    labels[580] = label628;
    labels[581] = label629;
    labels[582] = label630;
    labels[583] = label631;
    labels[584] = label632;
    labels[585] = label633;
    labels[586] = label634;
    labels[587] = label635;
    labels[588] = label636;
    labels[589] = label637;
    labels[590] = label638;
    labels[591] = label639;
    labels[592] = label640;
    labels[593] = label641;
    labels[594] = label642;
    labels[595] = label643;
    labels[596] = label644;
    labels[597] = label645;
    // labels[598] and labels[599] take label661 and label649, the second names of label646 and
    // label647. With label648 at labels[600], the three keep creation order.
    labels[598] = label661;
    labels[599] = label649;
    labels[600] = label648;
    labels[601] = label650;
    // labels[602] takes label654, which is label651 ("P comb"), ahead of label652 and label653 at
    // labels[603] and labels[604].
    labels[602] = label654;
    labels[603] = label652;
    labels[604] = label653;
    labels[605] = label655;
    labels[606] = label656;
    labels[607] = label657;
    labels[608] = label658;
    labels[609] = label659;
    labels[610] = label660;
    labels[611] = label662;
    labels[612] = label663;
    labels[613] = label664;
    labels[614] = label665;
    labels[615] = label666;
    labels[616] = label667;
    labels[617] = label668;
    labels[618] = label669;
    labels[619] = label670;
    labels[620] = label671;
    labels[621] = label672;
    labels[622] = label673;
    labels[623] = label674;
    labels[624] = label675;
    labels[625] = label676;
    labels[626] = label677;
    labels[627] = label678;
    labels[628] = label679;
    labels[629] = label680;
    labels[630] = label681;
    labels[631] = label682;
    labels[632] = label683;
    labels[633] = label684;
    labels[634] = label685;
    labels[635] = label686;
    labels[636] = label687;
    labels[637] = label688;
    labels[638] = label689;
    labels[639] = label690;
    labels[640] = label691;
    labels[641] = label692;
    labels[642] = label693;
    labels[643] = label694;
    labels[644] = label695;
    labels[645] = label696;
    labels[646] = label697;
    labels[647] = label698;
    labels[648] = label699;
    labels[649] = label700;
    labels[650] = label701;
    labels[651] = label702;
    labels[652] = label703;
    labels[653] = label704;
    labels[654] = label705;
    labels[655] = label706;
    labels[656] = label707;
    labels[657] = label708;
    labels[658] = label709;
    labels[659] = label710;
    labels[660] = label711;
    labels[661] = label712;
    labels[662] = label713;
    labels[663] = label714;
    labels[664] = label715;
    labels[665] = label716;
    labels[666] = label717;
    labels[667] = label718;
    labels[668] = label719;
    labels[669] = label720;
    labels[670] = label721;
    labels[671] = label722;
    labels[672] = label723;
    labels[673] = label724;
    labels[674] = label725;
    labels[675] = label726;
    labels[676] = label727;
    labels[677] = label728;
    labels[678] = label729;
    labels[679] = label730;
    labels[680] = label731;
    labels[681] = label732;
    labels[682] = label733;
    labels[683] = label734;
    labels[684] = label735;
    labels[685] = label736;
    labels[686] = label737;
    labels[687] = label738;
    labels[688] = label739;
    labels[689] = label740;
    labels[690] = label741;
    labels[691] = label742;
    labels[692] = label743;
    labels[693] = label744;
    labels[694] = label745;
    labels[695] = label746;
    labels[696] = label747;
    labels[697] = label748;
    labels[698] = label749;
    labels[699] = label750;
    labels[700] = label751;
    labels[701] = label752;
    labels[702] = label753;
    labels[703] = label754;
    labels[704] = label755;
    labels[705] = label756;
    labels[706] = label757;
    labels[707] = label758;
    labels[708] = label759;
    labels[709] = label760;
    labels[710] = label761;
    labels[711] = label762;
    labels[712] = label763;
    labels[713] = label764;
    labels[714] = label765;
    labels[715] = label766;
    labels[716] = label767;
    labels[717] = label768;
    labels[718] = label769;
    labels[719] = label770;
    labels[720] = label771;
    labels[721] = label772;
    labels[722] = label773;
    labels[723] = label774;
    labels[724] = label775;
    labels[725] = label776;
    labels[726] = label777;
    labels[727] = label778;
    labels[728] = label779;
    labels[729] = label780;
    labels[730] = label781;
    labels[731] = label782;
    labels[732] = label783;
    labels[733] = label784;
    labels[734] = label785;
    labels[735] = label786;
    labels[736] = label787;
    labels[737] = label788;
    labels[738] = label789;
    labels[739] = label790;
    labels[740] = label791;
    labels[741] = label792;
    labels[742] = label793;
    labels[743] = label794;
    labels[744] = label795;
    labels[745] = label796;
    // "Enviar" appears here and again at labels[820], both mapped to "Send".
    labels[746] = label797;
    labels[747] = label798;
    labels[748] = label799;
    labels[749] = label800;
    labels[750] = label801;
    labels[751] = label802;
    labels[752] = label803;
    labels[753] = label804;
    labels[754] = label805;
    labels[755] = label806;
    labels[756] = label807;
    labels[757] = label808;
    labels[758] = label809;
    labels[759] = label810;
    labels[760] = label811;
    labels[761] = label812;
    labels[762] = label813;
    labels[763] = label814;
    labels[764] = label815;
    labels[765] = label816;
    labels[766] = label817;
    labels[767] = label818;
    labels[768] = label819;
    labels[769] = label820;
    labels[770] = label821;
    labels[771] = label822;
    labels[772] = label823;
    labels[773] = label824;
    labels[774] = label825;
    labels[775] = label826;
    labels[776] = label827;
    labels[777] = label828;
    labels[778] = label829;
    labels[779] = label830;
    labels[780] = label831;
    labels[781] = label832;
    labels[782] = label833;
    labels[783] = label834;
    labels[784] = label835;
    labels[785] = label836;
    labels[786] = label837;
    labels[787] = label838;
    labels[788] = label839;
    // "Painel de instrumentos" repeats the key at labels[149], with the same English, "Instrument
    // cluster".
    labels[789] = label840;
    labels[790] = label841;
    labels[791] = label842;
    labels[792] = label843;
    labels[793] = label844;
    labels[794] = label845;
    labels[795] = label846;
    labels[796] = label847;
    labels[797] = label848;
    // "Bateria" repeats the key at labels[187], both mapped to "Battery".
    labels[798] = label849;
    labels[799] = label850;
    labels[800] = label851;
    labels[801] = label852;
    // "Água" repeats the key at labels[576], both mapped to "Coolant".
    labels[802] = label853;
    labels[803] = label854;
    labels[804] = label855;
    labels[805] = label856;
    labels[806] = label857;
    labels[807] = label858;
    labels[808] = label859;
    labels[809] = label860;
    labels[810] = label861;
    labels[811] = label862;
    labels[812] = label863;
    labels[813] = label864;
    labels[814] = label865;
    labels[815] = label866;
    labels[816] = label867;
    labels[817] = label868;
    labels[818] = label869;
    labels[819] = label870;
    // The second "Enviar", matching labels[746] in both key and value.
    labels[820] = label871;
    labels[821] = label872;
    labels[822] = label873;
    labels[823] = label874;
    labels[824] = label875;
    labels[825] = label876;
    labels[826] = label877;
    labels[827] = label878;
    labels[828] = label879;
    labels[829] = label880;
    labels[830] = label881;
    labels[831] = label882;
    labels[832] = label883;
    labels[833] = label884;
    labels[834] = label885;
    labels[835] = label886;
    labels[836] = label887;
    labels[837] = label888;
    labels[838] = label889;
    labels[839] = label890;
    labels[840] = label891;
    labels[841] = label892;
    labels[842] = label893;
    labels[843] = label894;
    labels[844] = label895;
    labels[845] = label896;
    labels[846] = label897;
    labels[847] = label898;
    labels[848] = label899;
    labels[849] = label900;
    labels[850] = label901;
    labels[851] = label902;
    labels[852] = label903;
    labels[853] = label904;
    labels[854] = label905;
    labels[855] = label906;
    labels[856] = label907;
    labels[857] = label908;
    labels[858] = label909;
    labels[859] = label910;
    labels[860] = label911;
    labels[861] = label912;
    labels[862] = label913;
    labels[863] = label914;
    // The third "Fechar", after labels[261] and labels[468]; all three give "Close".
    labels[864] = label915;
    labels[865] = label916;
    labels[866] = label917;
    labels[867] = label918;
    labels[868] = label919;
    labels[869] = label920;
    labels[870] = label921;
    labels[871] = label922;
    labels[872] = label923;
    labels[873] = label924;
    labels[874] = label925;
    labels[875] = label926;
    labels[876] = label927;
    labels[877] = label928;
    labels[878] = label929;
    labels[879] = label930;
    labels[880] = label931;
    labels[881] = label932;
    labels[882] = label933;
    labels[883] = label934;
    labels[884] = label935;
    labels[885] = label936;
    labels[886] = label937;
    labels[887] = label938;
    labels[888] = label939;
    labels[889] = label940;
    labels[890] = label941;
    labels[891] = label942;
    labels[892] = label943;
    labels[893] = label944;
    labels[894] = label945;
    labels[895] = label946;
    labels[896] = label947;
    labels[897] = label948;
    labels[898] = label949;
    labels[899] = label950;
    // "Veículo" repeats the key at labels[56], both mapped to "Vehicle".
    labels[900] = label951;
    labels[901] = label952;
    labels[902] = label953;
    labels[903] = label954;
    labels[904] = label955;
    labels[905] = label956;
    labels[906] = label957;
    labels[907] = label958;
    labels[908] = label959;
    labels[909] = label960;
    // "Marcar evento" repeats the key at labels[461], both mapped to "Mark event".
    labels[910] = label961;
    labels[911] = label962;
    labels[912] = label963;
    labels[913] = label964;
    labels[914] = label965;
    labels[915] = label966;
    labels[916] = label967;
    labels[917] = label968;
    labels[918] = label969;
    labels[919] = label970;
    labels[920] = label971;
    labels[921] = label972;
    labels[922] = label973;
    labels[923] = label974;
    labels[924] = label975;
    labels[925] = label976;
    labels[926] = label977;
    labels[927] = label978;
    labels[928] = label979;
    labels[929] = label980;
    labels[930] = label981;
    labels[931] = label982;
    labels[932] = label983;
    labels[933] = label984;
    labels[934] = label985;
    labels[935] = label986;
    labels[936] = label987;
    labels[937] = label988;
    labels[938] = label989;
    labels[939] = label990;
    labels[940] = label991;
    labels[941] = label992;
    labels[942] = label993;
    // "Abrir configurações" repeats the key at labels[681], both mapped to "Open settings".
    labels[943] = label994;
    labels[944] = label995;
    labels[945] = label996;
    labels[946] = label997;
    labels[947] = label998;
    labels[948] = label999;
    labels[949] = label1000;
    labels[950] = label1001;
    labels[951] = label1002;
    labels[952] = label1003;
    labels[953] = label1004;
    labels[954] = label1005;
    labels[955] = label1006;
    labels[956] = label1007;
    labels[957] = label1008;
    labels[958] = label1009;
    labels[959] = label1010;
    labels[960] = label1011;
    labels[961] = label1012;
    labels[962] = label1013;
    labels[963] = label1014;
    labels[964] = label1015;
    labels[965] = label1016;
    labels[966] = label1017;
    labels[967] = label1018;
    labels[968] = label1019;
    labels[969] = label1020;
    labels[970] = label1021;
    labels[971] = label1022;
    labels[972] = label1023;
    labels[973] = label1024;
    labels[974] = label1025;
    labels[975] = label1026;
    labels[976] = label1027;
    labels[977] = label1028;
    // "Salvar" here and "Cancelar" in the next slot repeat the keys at labels[262] and
    // labels[260], with the same English values.
    labels[978] = label1029;
    labels[979] = label1030;
    labels[980] = label1031;
    labels[981] = label1032;
    labels[982] = label1033;
    labels[983] = label1034;
    labels[984] = label1035;
    labels[985] = label1036;
    labels[986] = label1037;
    labels[987] = label1038;
    labels[988] = label1039;
    labels[989] = label1040;
    labels[990] = label1041;
    labels[991] = label1042;
    labels[992] = label1043;
    labels[993] = label1044;
    labels[994] = label1045;
    labels[995] = label1046;
    labels[996] = label1047;
    labels[997] = label1048;
    labels[998] = label1049;
    labels[999] = label1050;
    labels[1000] = label1051;
    labels[1001] = label1052;
    labels[1002] = label1053;
    labels[1003] = label1054;
    labels[1004] = label1055;
    labels[1005] = label1056;
    labels[1006] = label1057;
    labels[1007] = label1058;
    labels[1008] = label1059;
    labels[1009] = label1060;
    labels[1010] = label1061;
    labels[1011] = label1062;
    labels[1012] = label1063;
    labels[1013] = label1064;
    labels[1014] = label1065;
    labels[1015] = label1066;
    labels[1016] = label1067;
    labels[1017] = label1068;
    labels[1018] = label1069;
    labels[1019] = label1070;
    labels[1020] = label1071;
    labels[1021] = label1072;
    labels[1022] = label1073;
    labels[1023] = label1074;
    labels[1024] = label1075;
    labels[1025] = label1076;
    labels[1026] = label1077;
    labels[1027] = label1078;
    labels[1028] = label1079;
    labels[1029] = label1080;
    labels[1030] = label1081;
    labels[1031] = label1082;
    labels[1032] = label1083;
    labels[1033] = label1084;
    labels[1034] = label1085;
    labels[1035] = label1086;
    labels[1036] = label1087;
    labels[1037] = label1088;
    labels[1038] = label1089;
    labels[1039] = label1090;
    labels[1040] = label1091;
    labels[1041] = label1092;
    labels[1042] = label1093;
    labels[1043] = label1094;
    labels[1044] = label1095;
    labels[1045] = label1096;
    labels[1046] = label1097;
    labels[1047] = label1098;
    labels[1048] = label1099;
    labels[1049] = label1100;
    labels[1050] = label1101;
    labels[1051] = label1102;
    labels[1052] = label1103;
    labels[1053] = label1104;
    labels[1054] = label1105;
    labels[1055] = label1106;
    labels[1056] = label1107;
    labels[1057] = label1108;
    labels[1058] = label1109;
    labels[1059] = label1110;
    labels[1060] = label1111;
    labels[1061] = label1112;
    labels[1062] = label1113;
    labels[1063] = label1114;
    labels[1064] = label1115;
    labels[1065] = label1116;
    labels[1066] = label1117;
    labels[1067] = label1118;
    labels[1068] = label1119;
    labels[1069] = label1120;
    labels[1070] = label1121;
    labels[1071] = label1122;
    labels[1072] = label1123;
    labels[1073] = label1124;
    labels[1074] = label1125;
    labels[1075] = label1126;
    labels[1076] = label1127;
    labels[1077] = label1128;
    labels[1078] = label1129;
    labels[1079] = label1130;
    labels[1080] = label1131;
    labels[1081] = label1132;
    labels[1082] = label1133;
    labels[1083] = label1134;
    labels[1084] = label1135;
    labels[1085] = label1136;
    labels[1086] = label1137;
    labels[1087] = label1138;
    labels[1088] = label1139;
    labels[1089] = label1140;
    labels[1090] = label1141;
    labels[1091] = label1142;
    labels[1092] = label1143;
    labels[1093] = label1144;
    labels[1094] = label1145;
    labels[1095] = label1146;
    labels[1096] = label1147;
    labels[1097] = label1148;
    labels[1098] = label1149;
    labels[1099] = label1150;
    labels[1100] = label1151;
    labels[1101] = label1152;
    labels[1102] = label1153;
    labels[1103] = label1154;
    labels[1104] = label1155;
    labels[1105] = label1156;
    labels[1106] = label1157;
    labels[1107] = label1158;
    labels[1108] = label1159;
    labels[1109] = label1160;
    labels[1110] = label1161;
    labels[1111] = label1162;
    labels[1112] = label1163;
    labels[1113] = label1164;
    labels[1114] = label1165;
    labels[1115] = label1166;
    labels[1116] = label1167;
    labels[1117] = label1168;
    labels[1118] = label1169;
    labels[1119] = label1170;
    labels[1120] = label1171;
    // "Tentar de novo" repeats the key at labels[467], both mapped to "Try again".
    labels[1121] = label1172;
    labels[1122] = label1173;
    labels[1123] = label1174;
    labels[1124] = label1175;
    labels[1125] = label1176;
    labels[1126] = label1177;
    labels[1127] = label1178;
    labels[1128] = label1179;
    labels[1129] = label1180;
    labels[1130] = label1181;
    labels[1131] = label1182;
    labels[1132] = label1183;
    labels[1133] = label1184;
    labels[1134] = label1185;
    labels[1135] = label1186;
    labels[1136] = label1187;
    labels[1137] = label1188;
    labels[1138] = label1189;
    labels[1139] = label1190;
    labels[1140] = label1191;
    labels[1141] = label1192;
    labels[1142] = label1193;
    labels[1143] = label1194;
    labels[1144] = label1195;
    labels[1145] = label1196;
    // "Vermelho" repeats the key at labels[293], both mapped to "Red". The next slot repeats
    // "Branco" a third time, after labels[95] and labels[295].
    labels[1146] = label1197;
    labels[1147] = label1198;
    labels[1148] = label1199;
    labels[1149] = label1200;
    labels[1150] = label1201;
    labels[1151] = label1202;
    labels[1152] = label1203;
    labels[1153] = label1204;
    labels[1154] = label1205;
    labels[1155] = label1206;
    labels[1156] = label1207;
    labels[1157] = label1208;
    labels[1158] = label1209;
    labels[1159] = label1210;
    labels[1160] = label1211;
    labels[1161] = label1212;
    labels[1162] = label1213;
    labels[1163] = label1214;
    labels[1164] = label1215;
    labels[1165] = label1216;
    labels[1166] = label1217;
    labels[1167] = label1218;
    labels[1168] = label1219;
    labels[1169] = label1220;
    labels[1170] = label1221;
    labels[1171] = label1222;
    labels[1172] = label1223;
    labels[1173] = label1224;
    labels[1174] = label1225;
    labels[1175] = label1226;
    labels[1176] = label1227;
    labels[1177] = label1228;
    labels[1178] = label1229;
    labels[1179] = label1230;
    labels[1180] = label1231;
    labels[1181] = label1232;
    labels[1182] = label1233;
    labels[1183] = label1234;
    labels[1184] = label1235;
    labels[1185] = label1236;
    labels[1186] = label1237;
    labels[1187] = label1238;
    labels[1188] = label1239;
    labels[1189] = label1240;
    labels[1190] = label1241;
    labels[1191] = label1242;
    labels[1192] = label1243;
    labels[1193] = label1244;
    labels[1194] = label1245;
    labels[1195] = label1246;
    labels[1196] = label1247;
    labels[1197] = label1248;
    labels[1198] = label1249;
    labels[1199] = label1250;
    // The last slot. With an array length of 1201 this is the highest index allowed, so adding a
    // pair means raising the length above and writing labels[1201]. Otherwise the new Pair never
    // reaches mapOfPairs, and translate returns its Portuguese text unchanged.
    labels[1200] = label1251;
    // This is the only assignment of the final field, made after all slots are filled. Java's
    // class initialization rules guarantee that every thread using the class afterwards sees the
    // finished map, with the entries put below. Duplicate Portuguese keys
    // in labels reach mapOfPairs as separate elements, and which of them the map keeps is decided
    // there.
    table = AppHelper.mapOfPairs(labels);
    // Texts of the code written since the first release, one entry a line, in the same map.
    ((Map) table).put("Barra de temperaturas", "Temperature bar");
    ((Map) table).put("Conexão e adaptador…", "Connection & adapter…");
    ((Map) table).put("Painel…", "Dashboard…");
    ((Map) table).put("Aparência…", "Appearance…");
    ((Map) table).put("Dados e sensores…", "Data & sensors…");
    ((Map) table).put("Ajustes…", "Settings…");
    ((Map) table).put("Ajuda e sobre…", "Help & about…");
    ((Map) table).put("Desenvolvedor…", "Developer…");
    ((Map) table).put("Escolher o adaptador…", "Choose the adapter…");
    ((Map) table).put("Recarregar o painel", "Reload the dashboard");
    ((Map) table).put("Barra de temperaturas: itens…", "Temperature bar: items…");
    ((Map) table).put("Painel", "Dashboard");
    ((Map) table).put("Dados e sensores", "Data & sensors");
    ((Map) table).put("Unidades…", "Units…");
    ((Map) table).put("Barra de temperaturas…", "Temperature bar…");
    ((Map) table).put("Unidades", "Units");
    ((Map) table).put("O MineNia só lê dados do carro. Não mexa no aparelho dirigindo: configure tudo com o carro parado.", "MineNia only reads data from the car. Don't handle the device while driving: set everything up with the car stopped.");
    ((Map) table).put("vazio = padrão", "empty = default");
    ((Map) table).put("Não foi possível ativar esta chave. Confira a chave e a conexão com a internet.", "Could not activate this key. Check the key and the internet connection.");
    ((Map) table).put("Página…", "Page…");
    ((Map) table).put("Página anterior", "Previous page");
    ((Map) table).put("Próxima página", "Next page");
    ((Map) table).put("Valor lido", "Value read");
    ((Map) table).put("Texto mostrado", "Text shown");
    ((Map) table).put("Estado", "State");
    ((Map) table).put("subir", "move up");
    ((Map) table).put("Novo estado", "New state");
    ((Map) table).put("Estados", "States");
    ((Map) table).put("Estados (mostra desligado)", "States (shows off)");
    ((Map) table).put("Sensor do estado", "State sensor");
    ((Map) table).put("Predefinição: tração 4x4", "Preset: 4x4 drive");
    ((Map) table).put("Este carro não tem sensor de tração conhecido.", "This car has no known drive-mode sensor.");
    ((Map) table).put("Mostrar quando desligado", "Show when off");
    ((Map) table).put("Esconder quando desligado", "Hide when off");
    ((Map) table).put("Limpar estados", "Clear states");
    ((Map) table).put("Ventilador", "Fan");
    ((Map) table).put("Bloco", "Tile");
    ((Map) table).put("Portas", "Doors");
    ((Map) table).put("Bloqueado (Pro)", "Locked (Pro)");
    ((Map) table).put("Sensores desativados", "Disabled sensors");
    ((Map) table).put("Reativar os %d sensores desativados? Eles serão testados de novo na próxima leitura.", "Re-enable the %d disabled sensors? They will be tested again on the next reading.");
    ((Map) table).put("Reativar", "Re-enable");
    ((Map) table).put("Conectando em %s", "Connecting to %s");
    ((Map) table).put("Em segundo plano", "In the background");
    ((Map) table).put("Pedido à central", "Request to the module");
    ((Map) table).put("Zerar dados", "Reset data");
    ((Map) table).put("Abastecimento registrado.", "Fill-up recorded.");
    ((Map) table).put("Zerar dados de consumo?", "Reset fuel economy data?");
    ((Map) table).put("Apaga a calibração, as médias e os contadores do tanque deste carro. O histórico de abastecimentos continua.", "Clears this car's calibration, averages and tank counters. The fill-up history is kept.");
    ((Map) table).put("texto inesperado no fim", "unexpected text at the end");
    ((Map) table).put("Abra no navegador: %s", "Open in the browser: %s");
    ((Map) table).put("Falhas apagadas", "Faults cleared");
    ((Map) table).put("Externa", "Outside");
    ((Map) table).put("Ventilação", "Ventilation");
    ((Map) table).put("Mistura", "Blend");
    ((Map) table).put("Ligado", "On");
    ((Map) table).put("resposta curta: %s precisa de %d bytes, veio %d", "short response: %s needs %d bytes, got %d");
    ((Map) table).put("Medidor de desempenho ligado", "Performance meter on");
    ((Map) table).put("Medidor de desempenho desligado", "Performance meter off");
    ((Map) table).put("Padrão restaurado", "Default restored");
    ((Map) table).put("Dê um nome ao PID.", "Give the PID a name.");
    ((Map) table).put("PID inválido", "Invalid PID");
    ((Map) table).put("Não dá para salvar", "Can't save");
    ((Map) table).put("texto usado como número", "text used as a number");
    ((Map) table).put("sem valor para", "no value for");
    ((Map) table).put("Imagem de fundo aplicada", "Background image applied");
    ((Map) table).put("Verificar", "Check");
    ((Map) table).put("pela rotação e carga", "from rpm and load");
    // Texts of the first release that the menus and screens above show, without an entry of their own.
    ((Map) table).put("calibrado", "calibrated");
    ((Map) table).put("estimado", "estimated");
    ((Map) table).put("Temperaturas na barra", "Temperatures on the bar");
    ((Map) table).put("A cada %d min", "Every %d min");
    ((Map) table).put("Clima", "Climate control");
  }
}
