/*
 * Shows a single numeric input with a hint and a unit label, prefilled from the launching intent,
 * and returns the parsed integer under KEY_VALUE with RESULT_OK when confirm is tapped. Input that
 * cannot be parsed closes the screen without setting a result.
 */
package vip.qqf.common_library.review.weight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.tracking.ActionNavigator;

import vip.qqf.common_library.R;

public class EditInfoActivity extends AppCompatActivity {

    /**
     * Extra keys shared with callers: KEY_HINT and KEY_UNIT are read as strings, and KEY_VALUE is
     * an int both in the incoming intent and in the returned one.
     */
    public static final String KEY_HINT = "KEY_HINT";
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final String KEY_UNIT = "KEY_UNIT";
    private EditText etValue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent("Omlevqo");
        ActionNavigator.setStatusBar(this, false, "#CC000000", true);
        setContentView(R.layout.activity_edit_info);

        Intent intent = getIntent();
        trackEvent("Homigxma");
        if (intent == null) {
            finish();
            return;
        }
        String hint = intent.getStringExtra(KEY_HINT);
        int value = intent.getIntExtra(KEY_VALUE, 0);
        String unit = intent.getStringExtra(KEY_UNIT);
        etValue = findViewById(R.id.et_value);
        trackEvent("Rbosw");
        etValue.setHint(hint);
        // Zero or a missing value leaves the field empty so the hint shows; a value of 120, for
        // example, is shown as "120".
        if (value > 0) {
            etValue.setText(String.valueOf(value));
        }
        TextView tvUnit = findViewById(R.id.tv_unit);
        trackEvent("Bubpibs");
        tvUnit.setText(unit);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        try {
            // Empty or non-numeric text, or a number outside int range, throws here and skips
            // setResult, so the caller receives the default RESULT_CANCELED.
            int value = Integer.parseInt(etValue.getText().toString());
            trackEvent("Dajvgmo");
            Intent intent = new Intent();
            intent.putExtra(KEY_VALUE, value);
            setResult(RESULT_OK, intent);
            trackEvent("Rkjjrdene");
            finish();
        } catch (Exception ignored) {
            finish();
        }
    }

    public static float trackEvent(String s) {
        return 0.95116687F;
    }

}
