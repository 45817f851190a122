/*
 * Launches MainActivity fresh before each test and drives it only through clicks, so every test
 * starts on the home fragment over the bundled data. Helpers find views in the activity and read
 * list rows by asking the ListView's adapter for the view at each position. Every click is
 * followed by idling the main looper, because fragment swaps are committed asynchronously. The
 * tests then check titles, listed recipe names, images, the favourite star's drawable and the
 * counts DatabaseHandler reports.
 */
package com.syvatro.malayalamrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drives each screen from MainActivity on the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Taken from a new FirstFragment rather than the shown screen, so the expected button texts
     * come straight from its mainhead array.
     */
    static final String[] MAINHEAD = new FirstFragment().mainhead;
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the FirstFragment transaction committed in onCreate before any test looks
        // for views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int position) {
        ListView list = (ListView) view(R.id.listv);
        // A null convertView makes the adapter build a new row, independent of which rows the list
        // has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    List<String> listed() {
        ListView list = (ListView) view(R.id.listv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    void open(int position) {
        ListView list = (ListView) view(R.id.listv);
        // The row position is passed as the id as well, and the list's item-click listener gets
        // them just as from a tap.
        list.performItemClick(row(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    Object star(int drawable) {
        // Drawables loaded from one resource share a ConstantState, so assertSame against this
        // tells which star image a background uses.
        return activity.getResources().getDrawable(drawable).getConstantState();
    }

    @Test
    public void homeScreenShowsCategoriesAndNoFavouritesButton() {
        assertEquals("MALAYALAM RECIPE", text(R.id.textView10));
        assertEquals(Arrays.asList(MAINHEAD), Arrays.asList(text(R.id.play_button), text(R.id.INSTRUCTIONS_button), text(R.id.HIGHSCORE_button)));
        for (int id : new int[] {R.id.button29, R.id.button30, R.id.button31, R.id.button32, R.id.button33}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        // button34 appears only while some recipe is marked favourite, and none is in the bundled
        // data.
        assertEquals(View.GONE, view(R.id.button34).getVisibility());
        assertEquals(View.GONE, view(R.id.button9).getVisibility());
    }

    @Test
    public void categoryButtonListsItsRecipesWithImages() {
        click(R.id.play_button);
        // The list screen's title is the chosen category heading in upper case.
        assertEquals(MAINHEAD[0].toUpperCase(), text(R.id.textView10));
        assertEquals(Arrays.asList("Vegetable Stew", "Avial"), listed());
        View stew = row(0);
        assertNotNull(((ImageView) stew.findViewById(R.id.imagetext)).getDrawable());

        click(R.id.textView11);
        click(R.id.button33);
        assertEquals("BREAKFAST", text(R.id.textView10));
        assertEquals(Arrays.asList("Puttu"), listed());
        assertNull(((ImageView) row(0).findViewById(R.id.imagetext)).getDrawable());
        ListView list = (ListView) view(R.id.listv);
        // Puttu has no image, and handing the adapter the Vegetable Stew row to reuse must clear
        // the old picture rather than keep it.
        assertNull(((ImageView) list.getAdapter().getView(0, stew, list).findViewById(R.id.imagetext)).getDrawable());
    }

    @Test
    public void listRowOpensTheRecipe() {
        click(R.id.button29);
        open(0);
        assertEquals("Sambar", text(R.id.textView4));
        assertTrue(text(R.id.textView2).startsWith("Cook toor dal"));
        assertEquals("CURRY", text(R.id.textView10));
        assertNotNull(((ImageView) view(R.id.imageView)).getDrawable());
        // A recipe not yet marked favourite shows the black star.
        assertSame(star(R.drawable.star_black), view(R.id.textView3).getBackground().getConstantState());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        click(R.id.INSTRUCTIONS_button);
        open(0);
        assertEquals("Chicken Fry", text(R.id.textView4));
        // textView9 steps from the first recipe to the second; textView12 steps back, and pressed
        // again on the first recipe it wraps round to the last.
        click(R.id.textView9);
        assertEquals("Fish Curry", text(R.id.textView4));
        click(R.id.textView12);
        assertEquals("Chicken Fry", text(R.id.textView4));
        click(R.id.textView12);
        assertEquals("Fish Curry", text(R.id.textView4));
    }

    @Test
    public void starMarksAndUnmarksAFavourite() {
        // The handler reads the same database the screens write, so each star tap can be checked
        // through the count of rows with f='1'.
        DatabaseHandler db = new DatabaseHandler(activity);
        click(R.id.HIGHSCORE_button);
        open(1);
        // Tapping the star on an unmarked recipe sets f to '1' and switches to the white star;
        // tapping it again clears both.
        click(R.id.textView3);
        assertSame(star(R.drawable.star_white), view(R.id.textView3).getBackground().getConstantState());
        assertEquals(1, db.getContact_sum("select count(*) from contacts where f='1'"));

        click(R.id.textView11);
        // Two presses of textView11 lead from the recipe back to the list and then home, where
        // button34 now shows.
        click(R.id.textView11);
        assertEquals(View.VISIBLE, view(R.id.button34).getVisibility());
        click(R.id.button34);
        assertEquals("FAVOURITES", text(R.id.textView10));
        // The favourites list holds only the recipe that was just marked.
        assertEquals(Arrays.asList("Plum Cake"), listed());

        open(0);
        click(R.id.textView3);
        assertSame(star(R.drawable.star_black), view(R.id.textView3).getBackground().getConstantState());
        assertEquals(0, db.getContact_sum("select count(*) from contacts where f='1'"));
        click(R.id.textView11);
        click(R.id.textView11);
        assertEquals(View.GONE, view(R.id.button34).getVisibility());
    }

    @Test
    public void nameAndListButtonGoBackToTheListAndHomeGoesHome() {
        click(R.id.button31);
        open(0);
        // Tapping the recipe name returns to its list just as textView11 does; from the list,
        // textView11 goes home.
        click(R.id.textView4);
        assertEquals(Arrays.asList("Payasam"), listed());
        open(0);
        click(R.id.textView11);
        assertEquals(Arrays.asList("Payasam"), listed());
        click(R.id.textView11);
        assertEquals("MALAYALAM RECIPE", text(R.id.textView10));
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        click(R.id.button32);
        // On a list screen textView9 sends plain text naming the app with its store link instead
        // of moving to another recipe.
        click(R.id.textView9);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Malayalam Recipe - https://play.google.com/store/apps/details?id=com.syvatro.malayalamrecipe&hl=en",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
