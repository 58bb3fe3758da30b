package app.bridge;

/**
 * Common parent of the bridges between the game's script and the host.
 */
public interface BaseCallback {
}
