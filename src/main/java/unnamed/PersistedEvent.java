/*
 * Immutable record of a stored event: its id, its transport context and the event itself, with
 * value equality over all three.
 */
package unnamed;

public final class PersistedEvent {
   public final TransportContext transportContext;
   public final TransportEvent event;
   public final long eventId;

   public PersistedEvent(long eventId, TransportContext transportContext, TransportEvent event) {
      this.eventId = eventId;
      this.transportContext = transportContext;
      this.event = event;
   }

   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj instanceof PersistedEvent) {
         PersistedEvent persistedEvent = (PersistedEvent) obj;
         // transportContext and event are dereferenced, so both must be non-null for equals and
         // hashCode.
         return this.eventId == persistedEvent.eventId
                 && this.transportContext.equals(persistedEvent.transportContext)
                 && this.event.equals(persistedEvent.event);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      long v = this.eventId;
      // Folds the 64-bit id into 32 bits by XOR of its two halves, the same result Long.hashCode
      // gives.
      int i = (int) (v ^ v >>> 32);
      // Mixes each field in with multiply-by-1000003 and XOR, in the order id, context, event.
      // These are the same fields equals compares, so equal records hash alike.
      return ((i ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
   }

   public final String toString() {
      return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
   }
}
