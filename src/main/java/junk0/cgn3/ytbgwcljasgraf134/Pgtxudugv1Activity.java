/*
 * Shows one fixed layout from the app's R class when created, adding no state, input handling or
 * results.
 */
package junk0.cgn3.ytbgwcljasgraf134;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Pgtxudugv1Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_cgn3_ytbgwcljasgraf134_activity_pgtxudugv1);
	}
}
