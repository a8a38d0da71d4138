/*
 * Callback that receives a Sink2 type and an int payload for each event.
 */
package unnamed;

public interface EventListener {

    void onEvent(Sink2 type, int data);
}
