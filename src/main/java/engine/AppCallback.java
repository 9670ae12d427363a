package engine;

/** What the game engine asks of the screen that hosts it. */
public interface AppCallback {
    void postRunnable(Runnable r);

    void onStringPair(String param1, String param2);

    DialogHelper getDialogHelper();
}
