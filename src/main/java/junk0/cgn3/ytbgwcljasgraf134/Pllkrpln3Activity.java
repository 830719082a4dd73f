/*
 * Inflates a single layout resource as its screen in onCreate; nothing else in the base Activity
 * is changed.
 */
package junk0.cgn3.ytbgwcljasgraf134;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Pllkrpln3Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_cgn3_ytbgwcljasgraf134_activity_pllkrpln3);
	}
}
