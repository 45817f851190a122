/*
 * Boots MainActivity under Robolectric and drains the main looper so the home fragment's
 * transaction runs. It then walks the window's view tree depth first, printing the non-empty text
 * of every visible TextView, buttons included, in child order.
 */
package com.syvatro.malayalamrecipe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): runs MainActivity under Robolectric and prints the text of each
 * visible view on the screen, in order. Not a test; surefire picks it up only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit() only queues the fragment swap, so without idling the looper FirstFragment's
        // views would not be in the tree yet.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is not visible cuts off its whole subtree, so children of a hidden group are
        // never printed even if their own flag is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is skipped so blank labels add no empty lines to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
