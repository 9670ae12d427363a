package engine;

/** Dialogs the game engine asks its host screen to show. */
public interface DialogHelper {
}
