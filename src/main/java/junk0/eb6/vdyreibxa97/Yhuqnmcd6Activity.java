/*
 * On creation it inflates a single fixed layout as its whole screen and adds no state, input
 * handling or results.
 */
package junk0.eb6.vdyreibxa97;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Yhuqnmcd6Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_eb6_vdyreibxa97_activity_yhuqnmcd6);
	}
}
