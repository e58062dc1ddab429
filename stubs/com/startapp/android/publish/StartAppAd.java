// Stand-in for the StartApp ad service, which is not served here: it shows no ads and only takes
// the lifecycle calls that TattoActivity hands on to it.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
