package renbezo.base.core.callback;

/**
 * The result of a pop-up window: the data of the button pressed, or "" when it closed.
 */
public interface PopWindowCallback {
    void onResult(String data);
}
