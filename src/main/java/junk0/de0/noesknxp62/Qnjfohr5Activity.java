/*
 * When created, it inflates one layout resource as its screen and holds no state.
 */
package junk0.de0.noesknxp62;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Qnjfohr5Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_de0_noesknxp62_activity_qnjfohr5);
	}
}
