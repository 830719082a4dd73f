/*
 * Holds a public, reassignable static UpdateChecker that defaults to DefaultUpdateHandler and is
 * returned by getHandler.
 */
package app.update.handler;

import app.update.handler.impl.DefaultUpdateHandler;

public class UpdateHandlerProvider {

    public static UpdateChecker handler = new DefaultUpdateHandler();

    public static UpdateChecker getHandler() {
        return handler;
    }
}
