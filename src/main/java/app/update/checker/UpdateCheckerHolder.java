/*
 * Keeps one shared update checker in a static field, created as UpdateCheckerImpl when the class
 * loads.
 */
package app.update.checker;

import app.update.checker.impl.UpdateCheckerImpl;

public class UpdateCheckerHolder {

    /**
     * Public and non-final, so callers can replace the checker that getInstance returns.
     */
    public static ActivityCallback sInstance = new UpdateCheckerImpl();

    public static ActivityCallback getInstance() {
        return sInstance;
    }
}
