/*
 * When created, it shows one layout resource as its whole screen and keeps no state of its own.
 */
package junk0.blwj8.ttrxwsrmcmjy1;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Xlpqrshs1Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_blwj8_ttrxwsrmcmjy1_activity_xlpqrshs1);
	}
}
