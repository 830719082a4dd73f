/*
 * A single-method callback that hands a caller the text that was entered.
 */
package app.ui.widget;

// 自定义回调接口
public interface StringCallback {
    void onResult(String enteredText);
}
