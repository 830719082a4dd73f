/*
 * When created, it shows one fixed layout from the app's R class as its screen and reads no intent
 * extras.
 */
package junk0.eb6.vdyreibxa97;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Gkexeehu3Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_eb6_vdyreibxa97_activity_gkexeehu3);
	}
}
