/*
 * Sets the main layout, asks DatabaseHandler to create its database, then puts a new FirstFragment
 * into frameLayout as the home screen.
 */
package com.syvatro.malayalamrecipe;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

/**
 * Hosts the screens in frameLayout. Copies the bundled databases on first run, then shows the
 * home screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            new DatabaseHandler(this).createDataBase();
        } catch (IOException e) {
            // A failed copy is only printed, so startup carries on and the home fragment is still
            // shown.
            e.printStackTrace();
        }
        getFragmentManager().beginTransaction().replace(R.id.frameLayout, new FirstFragment()).commit();
    }
}
