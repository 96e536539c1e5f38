/*
 * Shows the license error layout as the whole screen, with no other logic.
 */
package com.valnoto.android.bargetter;

import android.app.Activity;
import android.os.Bundle;

public class LicenseErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_error);

    }
}
