/*
 * Listener told the new value whenever a boolean setting changes.
 */
package app.update.config;

public interface BooleanListener {

    void onChanged(boolean value);
}
