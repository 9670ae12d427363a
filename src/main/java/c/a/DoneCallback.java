package c.a;

/** Callback of the event manager and the resource loader: called once their work is done. */
public interface DoneCallback {
    void onDone();
}
