/*
 * Immutable description of a PID: identity, request, formula, gauge scale and metadata, plus a
 * per-field serializer table. The bitmask constructor fills fields missing from serialized input
 * with defaults. The defaults constructor applies the same defaults to chosen arguments and chains
 * into the full constructor, which rejects nulls for most fields. copy builds a new instance field
 * by field from an existing one, and equals and hashCode cover all seventeen fields.
 */
package unnamed;

import java.util.List;

// Definição de um PID: identificação, pedido, fórmula, escala do gauge e metadados.
public final class PidDef {
  public static final SerializerHolder2 Companion = new SerializerHolder2();
  // Serializadores por campo, na ordem dos campos.
  public static final KSerializer[] childSerializers = {null, null, null, null, null, null, null, null, null, null,
      null, null, PidStatus.Companion.serializer(), null, null, null,
      new CollectionSerializer(DoubleSerializer.INSTANCE, 0)};

  // Identificador do PID.
  public final String id;
  // Nome completo.
  public final String name;
  // Nome curto; por padrão igual a name.
  public final String shortName;
  // Cabeçalho; vazio por padrão.
  public final String header;
  // Comando de leitura; vazio por padrão (ver isRequestEmpty).
  public final String request;
  public final String formula;
  public final String unit;
  // Escala do gauge (padrão 0..100) e número de casas decimais.
  public final double min;
  public final double max;
  public final int decimals;
  // Intervalo de leitura em ms.
  public final long intervalMs;
  // Categoria livre.
  public final String category;

  // Estado de verificação; UNVERIFIED por padrão.
  public final PidStatus status;
  public final String note;
  public final String source;

  // false por padrão.
  public final boolean holdUnknown;

  // Valores conhecidos; lista vazia por padrão.
  public final List known;

  // Usado na desserialização: os bits de seen marcam os campos presentes, os
  // ausentes recebem o valor padrão.
  public PidDef(int seen, String id, String name, String shortName, String header, String request,
      String formula, String unit, double min, double max, int decimals, long intervalMs, String category,
      PidStatus status, String note, String source, boolean holdUnknown, List known) {
    // 35 is bits 1, 2 and 32: the id, name and formula fields, which must be present. Each other
    // power of two from 4 to 65536 marks one field in declaration order. A missing required field
    // is reported through throwMissingField.
    if (35 != (seen & 35)) {
      CoreUtils.throwMissingField(seen, 35, PidDefSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.id = id;
    this.name = name;
    // An absent shortName falls back to name, not to an empty string.
    if ((seen & 4) == 0)
      this.shortName = name;
    else
      this.shortName = shortName;
    if ((seen & 8) == 0)
      this.header = "";
    else
      this.header = header;
    if ((seen & 16) == 0)
      this.request = "";
    else
      this.request = request;
    this.formula = formula;
    if ((seen & 64) == 0)
      this.unit = "";
    else
      this.unit = unit;
    if ((seen & 128) == 0)
      this.min = 0.0;
    else
      this.min = min;
    // Absent min and max give a 0 to 100 scale.
    if ((seen & 256) == 0)
      this.max = 100.0;
    else
      this.max = max;
    if ((seen & 512) == 0)
      this.decimals = 0;
    else
      this.decimals = decimals;
    if ((seen & 1024) == 0)
      this.intervalMs = 0L;
    else
      this.intervalMs = intervalMs;
    if ((seen & 2048) == 0)
      this.category = "";
    else
      this.category = category;
    if ((seen & 4096) == 0)
      this.status = PidStatus.UNVERIFIED;
    else
      this.status = status;
    if ((seen & 8192) == 0)
      this.note = "";
    else
      this.note = note;
    if ((seen & 16384) == 0)
      this.source = "";
    else
      this.source = source;
    if ((seen & 32768) == 0)
      this.holdUnknown = false;
    else
      this.holdUnknown = holdUnknown;
    if ((65536 & seen) == 0)
      this.known = EmptyList.INSTANCE;
    else
      this.known = known;
  }

  // Os bits de defaults marcam os parâmetros que recebem o valor padrão.
  public PidDef(String id, String name, String shortName, String header, String request, String formula, String unit,
      double min, double max, int decimals, long intervalMs, String category, PidStatus status, String note,
      String source, int defaults) {
    // Each set bit in defaults replaces one argument with its default, using the same bit values
    // as the serialized mask; id, name, shortName, formula and source pass through unchanged,
    // holdUnknown is false and known is empty. Example: defaults 256 | 512 gives max 100.0 and
    // decimals 0.
    this(id, name, shortName, (defaults & 8) != 0 ? "" : header, (defaults & 16) != 0 ? "" : request, formula,
        (defaults & 64) != 0 ? "" : unit, (defaults & 128) != 0 ? 0.0 : min, (defaults & 256) != 0 ? 100.0 : max,
        (defaults & 512) != 0 ? 0 : decimals, (defaults & 1024) != 0 ? 0L : intervalMs,
        (defaults & 2048) != 0 ? "" : category, (defaults & 4096) != 0 ? PidStatus.UNVERIFIED : status,
        (defaults & 8192) != 0 ? "" : note, source, false, EmptyList.INSTANCE);
  }

  public PidDef(String id, String name, String shortName, String header, String request, String formula, String unit,
      double min, double max, int decimals, long intervalMs, String category, PidStatus status, String note,
      String source, boolean holdUnknown, List known) {
    // Null is rejected for the ten string and status parameters checked here; source and known are
    // stored as given.
    AppHelper.checkNotNullParameter(id, "id");
    AppHelper.checkNotNullParameter(name, "name");
    AppHelper.checkNotNullParameter(shortName, "shortName");
    AppHelper.checkNotNullParameter(header, "header");
    AppHelper.checkNotNullParameter(request, "request");
    AppHelper.checkNotNullParameter(formula, "formula");
    AppHelper.checkNotNullParameter(unit, "unit");
    AppHelper.checkNotNullParameter(category, "category");
    AppHelper.checkNotNullParameter(status, "status");
    AppHelper.checkNotNullParameter(note, "note");
    this.id = id;
    this.name = name;
    this.shortName = shortName;
    this.header = header;
    this.request = request;
    this.formula = formula;
    this.unit = unit;
    this.min = min;
    this.max = max;
    this.decimals = decimals;
    this.intervalMs = intervalMs;
    this.category = category;
    this.status = status;
    this.note = note;
    this.source = source;
    this.holdUnknown = holdUnknown;
    this.known = known;
  }

  /**
   * A set bit in changed keeps pid's own value for that field and a clear bit takes the argument,
   * with bit values as in the serialized mask. shortName, unit, min, decimals, holdUnknown and
   * known always come from pid. category and source have no argument: a clear bit 2048 gives
   * category "PIDs personalizados" and a clear bit 16384 gives an empty source. Example: changed 1
   * | 2 keeps pid's id and name and takes the rest from the arguments.
   */
  public static PidDef copy(PidDef pid, String id, String name, String header, String request, String formula,
      double max, long intervalMs, PidStatus status, String note, int changed) {
    String id2 = (changed & 1) != 0 ? pid.id : id;
    String name2 = (changed & 2) != 0 ? pid.name : name;
    String shortName = pid.shortName;
    String header2 = (changed & 8) != 0 ? pid.header : header;
    String cmd2 = (changed & 16) != 0 ? pid.request : request;
    String formula2 = (changed & 32) != 0 ? pid.formula : formula;
    String unit = pid.unit;
    double min2 = pid.min;
    double max2 = (changed & 256) != 0 ? pid.max : max;
    int decimals = pid.decimals;
    long intervalMs2 = (changed & 1024) != 0 ? pid.intervalMs : intervalMs;
    String category = (changed & 2048) != 0 ? pid.category : "PIDs personalizados";
    PidStatus status2 = (changed & 4096) != 0 ? pid.status : status;
    String note2 = (changed & 8192) != 0 ? pid.note : note;
    String source = (changed & 16384) != 0 ? pid.source : "";
    boolean holdUnknown = pid.holdUnknown;
    List known = pid.known;
    pid.getClass();
    // The checks run before construction, so a null argument whose bit is clear is rejected here.
    AppHelper.checkNotNullParameter(id2, "id");
    AppHelper.checkNotNullParameter(name2, "name");
    AppHelper.checkNotNullParameter(shortName, "shortName");
    AppHelper.checkNotNullParameter(header2, "header");
    AppHelper.checkNotNullParameter(cmd2, "request");
    AppHelper.checkNotNullParameter(formula2, "formula");
    AppHelper.checkNotNullParameter(unit, "unit");
    AppHelper.checkNotNullParameter(category, "category");
    AppHelper.checkNotNullParameter(status2, "status");
    AppHelper.checkNotNullParameter(note2, "note");
    AppHelper.checkNotNullParameter(source, "source");
    AppHelper.checkNotNullParameter(known, "known");
    return new PidDef(id2, name2, shortName, header2, cmd2, formula2, unit, min2, max2, decimals, intervalMs2,
        category, status2, note2, source, holdUnknown, known);
  }

  /**
   * True when no request command is set, which includes input where request was absent.
   */
  public final boolean isRequestEmpty() {
    return this.request.length() == 0;
  }

  /**
   * Doubles use Double.compare, so NaN equals NaN while 0.0 and -0.0 differ; status is compared by
   * identity.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof PidDef))
      return false;
    PidDef other = (PidDef) o;
    if (!AppHelper.areEqual(id, other.id))
      return false;
    if (!AppHelper.areEqual(this.name, other.name))
      return false;
    if (!AppHelper.areEqual(this.shortName, other.shortName))
      return false;
    if (!AppHelper.areEqual(this.header, other.header))
      return false;
    if (!AppHelper.areEqual(this.request, other.request))
      return false;
    if (!AppHelper.areEqual(this.formula, other.formula))
      return false;
    if (!AppHelper.areEqual(this.unit, other.unit))
      return false;
    if (Double.compare(this.min, other.min) != 0)
      return false;
    if (Double.compare(this.max, other.max) != 0)
      return false;
    if (this.decimals != other.decimals)
      return false;
    if (this.intervalMs != other.intervalMs)
      return false;
    if (!AppHelper.areEqual(this.category, other.category))
      return false;
    if (this.status != other.status)
      return false;
    if (!AppHelper.areEqual(this.note, other.note))
      return false;
    if (!AppHelper.areEqual(this.source, other.source))
      return false;
    if (this.holdUnknown != other.holdUnknown)
      return false;
    if (!AppHelper.areEqual(this.known, other.known))
      return false;
    return true;
  }

  /**
   * Folds the same fields as equals, in declaration order, through the helper calls with
   * multiplier 31; Double.hashCode agrees with Double.compare on which doubles are equal.
   */
  @Override
  public final int hashCode() {
    int hashCode = CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(
        CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(this.id.hashCode() * 31,
            31, this.name), 31, this.shortName), 31, this.header), 31, this.request), 31, this.formula), 31,
        this.unit);
    int hashCode2 = (Double.hashCode(this.min) + hashCode) * 31;
    int hashCode3 = (Double.hashCode(this.max) + hashCode2) * 31;
    int hashCode4 = CommonUtils.hashMixInts(this.decimals, hashCode3, 31);
    int hashIntString = CommonUtils.hashIntString(CommonUtils.hashLongInt(this.intervalMs, hashCode4, 31), 31,
        this.category);
    return this.known.hashCode() + CommonUtils.hashBoolInt(this.holdUnknown,
        CommonUtils.hashIntString(
            CommonUtils.hashIntString((this.status.hashCode() + hashIntString) * 31, 31, this.note), 31, this.source),
        31);
  }

  @Override
  public final String toString() {
    return "PidDef(id=" + this.id + ", name=" + this.name + ", shortName=" + this.shortName + ", header="
        + this.header + ", request=" + this.request + ", formula=" + this.formula + ", unit=" + this.unit
        + ", min=" + this.min + ", max=" + this.max + ", decimals=" + this.decimals + ", intervalMs="
        + this.intervalMs + ", category=" + this.category + ", status=" + this.status + ", note=" + this.note
        + ", source=" + this.source + ", holdUnknown=" + this.holdUnknown + ", known=" + this.known + ")";
  }
}
