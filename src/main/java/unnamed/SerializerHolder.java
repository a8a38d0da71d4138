package unnamed;

public final class SerializerHolder {
   /**
    * Always returns the same shared SerializerObject instance.
    */
   public final KSerializer serializer() {
      return ThemeSerializer.INSTANCE;
   }


   // The built-in themes (Theme.BUILT_IN_IDS): id, name, then background, panel, panelStroke, text,
   // textDim, accent, needle, tick, good, warn, danger, accent2 and offColor.
   private static final String[][] BUILT_IN = {
         {"modern", "Moderno", "#0B1524", "#111C2E", "#1E2A3D", "#E6EDF5", "#8A98AB", "#38BDF8", "#F43F5E", "#52627A", "#4ADE80", "#FACC15", "#EF4444", "#A78BFA", "#2A3548"},
         {"neon-black", "Neon preto", "#000000", "#05070A", "#101820", "#F5F7FA", "#7C8A99", "#22D3EE", "#F43F5E", "#3B4654", "#4ADE80", "#FACC15", "#F43F5E", "#E879F9", "#1A222C"},
         {"neon", "Neon", "#0A0F1F", "#0F1730", "#1F2A4D", "#EAF2FF", "#8090B0", "#00E5FF", "#FF2D95", "#33406B", "#39FF88", "#FFD60A", "#FF3B5C", "#B388FF", "#222B45"},
         {"classico", "Clássico", "#101010", "#181818", "#2A2A2A", "#F2F2F2", "#9A9A9A", "#FFFFFF", "#FF3B30", "#D0D0D0", "#8BC34A", "#FFB300", "#FF3B30", "#FF9800", "#2E2E2E"},
         {"oled", "OLED", "#000000", "#000000", "#141414", "#E0E0E0", "#6B6B6B", "#4FC3F7", "#FF5252", "#333333", "#66BB6A", "#FFCA28", "#EF5350", "#BA68C8", "#1A1A1A"},
         {"claro", "Claro", "#F4F6F9", "#FFFFFF", "#D5DBE3", "#111827", "#5B6675", "#0284C7", "#DC2626", "#9AA5B4", "#16A34A", "#CA8A04", "#DC2626", "#7C3AED", "#E2E8F0"}};

   /** A built-in theme by id; an unknown id throws, and callers fall back to "neon-black". */
   public final Theme fromId(String id) {
      AppHelper.checkNotNullParameter(id, "id");
      for (String[] t : BUILT_IN) {
         if (t[0].equals(id)) {
            // Neon themes glow and use the condensed font; the others keep the plain look.
            boolean neon = id.startsWith("neon");
            boolean flat = id.equals("oled") || id.equals("neon-black");
            return new Theme(0x3fffff, 1, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11],
                  t[12], t[13], neon, id.equals("classico") ? 6.0F : 12.0F, id.equals("classico") ? 0.06F : 0.09F,
                  !flat, neon ? "rajdhani" : null, id.equals("oled"), t[14]);
         }
      }
      throw new IllegalArgumentException("Tema desconhecido: " + id);
   }
}
