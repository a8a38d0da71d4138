/*
 * Immutable snapshot of media playback: whether track info exists, the title, artist and source,
 * the playing flag, position and duration in milliseconds with positionAt, and a phone string. All
 * nine fields take part in comparing, hashing and printing. copy$default builds a new snapshot
 * that can keep chosen fields from an existing one.
 */
package unnamed;

public final class MediaState {
   public final boolean hasInfo;
   public final String title;
   public final String artist;
   public final String source;
   public final boolean playing;
   public final long positionMs;
   public final long durationMs;
   public final long positionAt;
   public final String phone;


   public MediaState(boolean hasInfo, String title, String artist, String source, boolean playing, long positionMs, long durationMs, long positionAt, String phone) {
      this.hasInfo = hasInfo;
      this.title = title;
      this.artist = artist;
      this.source = source;
      this.playing = playing;
      this.positionMs = positionMs;
      this.durationMs = durationMs;
      this.positionAt = positionAt;
      this.phone = phone;
   }

   /**
    * Each set bit in mask replaces the matching argument with the original's field: 1 hasInfo, 2
    * title, 4 artist, 8 source, 16 playing, 256 phone. For example, mask 257 keeps hasInfo and
    * phone from original and takes title, artist, source and playing from the arguments.
    * positionMs, durationMs and positionAt have no parameters and are always copied from original.
    */
   public static MediaState copy$default(MediaState original, boolean hasInfo, String title, String artist, String source, boolean playing, String phone, int mask) {
      if ((mask & 1) != 0) {
         hasInfo = original.hasInfo;
      }

      if ((mask & 2) != 0) {
         title = original.title;
      }

      if ((mask & 4) != 0) {
         artist = original.artist;
      }

      if ((mask & 8) != 0) {
         source = original.source;
      }

      if ((mask & 16) != 0) {
         playing = original.playing;
      }

      long positionMs = original.positionMs;
      long durationMs = original.durationMs;
      long positionAt = original.positionAt;
      if ((mask & 256) != 0) {
         phone = original.phone;
      }

      return new MediaState(hasInfo, title, artist, source, playing, positionMs, durationMs, positionAt, phone);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof MediaState) {
         MediaState state = (MediaState) other;
         // Fields are compared in declaration order and the first mismatch ends the check; strings
         // go through AppHelper.areEqual.
         if(this.hasInfo != state.hasInfo) {
            return false;
         } else if(!AppHelper.areEqual(this.title, state.title)) {
            return false;
         } else if(!AppHelper.areEqual(this.artist, state.artist)) {
            return false;
         } else if(!AppHelper.areEqual(this.source, state.source)) {
            return false;
         } else if(this.playing != state.playing) {
            return false;
         } else if(this.positionMs != state.positionMs) {
            return false;
         } else if(this.durationMs != state.durationMs) {
            return false;
         } else if(this.positionAt != state.positionAt) {
            return false;
         } else {
            return AppHelper.areEqual(this.phone, state.phone);
         }
      } else {
         return false;
      }
   }

   /**
    * Folds the fields in declaration order with multiplier 31 and counts a null string as 0,
    * matching the fields that equals compares.
    */
   public int hashCode() {
      int result = Boolean.hashCode(this.hasInfo);
      String text = this.title;
      int phoneHash = 0;
      int fieldHash;
      if(text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      result = (result * 31 + fieldHash) * 31;
      text = this.artist;
      if(text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      result = (result + fieldHash) * 31;
      text = this.source;
      if(text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      // playing and the three long fields go through CommonUtils helpers, each given the running
      // value and the multiplier 31.
      fieldHash = CommonUtils.hashBoolInt(this.playing, (result + fieldHash) * 31, 31);
      fieldHash = CommonUtils.hashLongInt(this.positionMs, fieldHash, 31);
      fieldHash = CommonUtils.hashLongInt(this.durationMs, fieldHash, 31);
      fieldHash = CommonUtils.hashLongInt(this.positionAt, fieldHash, 31);
      text = this.phone;
      if(text != null) {
         phoneHash = text.hashCode();
      }

      // phone is added last, with no further multiply.
      return fieldHash + phoneHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("MediaState(hasInfo=");
      builder.append(this.hasInfo);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", artist=");
      builder.append(this.artist);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(", playing=");
      builder.append(this.playing);
      builder.append(", positionMs=");
      builder.append(this.positionMs);
      builder.append(", durationMs=");
      builder.append(this.durationMs);
      builder.append(", positionAt=");
      builder.append(this.positionAt);
      builder.append(", phone=");
      // appendTwoAndGet appends the phone and the closing parenthesis and returns the finished
      // text.
      return CommonUtils.appendTwoAndGet(builder, this.phone, ")");
   }
}
