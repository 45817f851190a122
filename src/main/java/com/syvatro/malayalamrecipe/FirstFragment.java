/*
 * Builds the top-level category menu: it inflates the layout, binds the buttons by id, labels
 * three of them from mainhead and hides but4 through but23. When tapped, each visible category
 * button copies its own label into Global.main_category and swaps a new SecondFragment into the
 * frameLayout container. SecondFragment then queries the rows whose column e contains that label.
 * The favourites button instead sets Global.main_sw_cat to 10 and Global.main_sql to the f='1'
 * filter, so the next list comes from that clause. Because onCreateView puts main_sw_cat back to
 * 0, returning to this menu restores ordinary category filtering.
 */
package com.syvatro.malayalamrecipe;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Menu screen built on the framework Fragment API (android.app), so it uses getFragmentManager
 * rather than a support library manager.
 */
public class FirstFragment extends Fragment {

    /**
     * Labels for the first three buttons: index 0 goes to firstButton, 1 to but2 and 2 to but3.
     * Each label is also the filter string used for matching later, so changing a label changes
     * which rows are found.
     */
    public String[] mainhead={"\u0cb8\u0cb8\u0ccd\u0caf\u0cbe\u0cb9\u0cbe\u0cb0","\u0cae\u0cbe\u0c82\u0cb8\u0cb9\u0cbe\u0cb0\u0cbf","\u0c95\u0cc6\u0cd5\u0c95\u0ccd"};

    /**
     * Field names do not follow the layout ids: for example but4 is bound to button9 and but5 to
     * button7, so check the assignments in onCreateView before editing a button's behaviour.
     */
    Button firstButton,but2,but3,but4,but5,but6,but7,but8,but9,but10,but11,but12,but13,
            but14,but15,but16,but17,but18,but19,but20,but21,but22,but23,but24,but25,but26,but27,but28,but29,but30,but31,but32,but33,fav_butt;
    /**
     * Root of the inflated layout, kept so the findViewById calls run against this fragment's own
     * view tree.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework attaches the returned view to container itself, so it is inflated with
        // attachToRoot false and not attached here.
        view = inflater.inflate(R.layout.fragment_first, container, false);

        // The favourites entry; whether it is shown depends on the database check further down.
        fav_butt = view.findViewById(R.id.button34);
        firstButton = view.findViewById(R.id.play_button);
        but2 = view.findViewById(R.id.INSTRUCTIONS_button);
        but3 = view.findViewById(R.id.HIGHSCORE_button);
        but4 = view.findViewById(R.id.button9);
        but5 = view.findViewById(R.id.button7);
        but6 = view.findViewById(R.id.button10);
        but7 = view.findViewById(R.id.button11);
        but8 = view.findViewById(R.id.button12);
        but9 = view.findViewById(R.id.button13);
        but10 = view.findViewById(R.id.button16);
        but11 = view.findViewById(R.id.button17);
        but12 = view.findViewById(R.id.button18);
        but13 = view.findViewById(R.id.button14);
        but14 = view.findViewById(R.id.button19);
        but15 = view.findViewById(R.id.button20);
        but16 = view.findViewById(R.id.button21);
        but17 = view.findViewById(R.id.button22);
        but18 = view.findViewById(R.id.button23);
        but19 = view.findViewById(R.id.button24);
        but20 = view.findViewById(R.id.button25);
        but21 = view.findViewById(R.id.button26);
        but22 = view.findViewById(R.id.button27);
        but23 = view.findViewById(R.id.button28);
        but24 = view.findViewById(R.id.button29);
        but25 = view.findViewById(R.id.button30);
        but26 = view.findViewById(R.id.button31);
        but27 = view.findViewById(R.id.button32);
        but28 = view.findViewById(R.id.button33);

        // These calls replace the layout's text on the first three buttons, and that new text is
        // what their click handlers copy into main_category.
        firstButton.setText(mainhead[0]);
        but2.setText(mainhead[1]);
        but3.setText(mainhead[2]);
        // GONE takes but4 through but23 out of the layout flow, so they use no space and receive
        // no taps; but24 through but28 stay visible and keep the labels defined in the layout.
        but4.setVisibility(View.GONE);
        but5.setVisibility(View.GONE);
        but6.setVisibility(View.GONE);
        but7.setVisibility(View.GONE);
        but8.setVisibility(View.GONE);
        but9.setVisibility(View.GONE);
        but10.setVisibility(View.GONE);
        but11.setVisibility(View.GONE);
        but12.setVisibility(View.GONE);
        but13.setVisibility(View.GONE);
        but14.setVisibility(View.GONE);
        but15.setVisibility(View.GONE);
        but16.setVisibility(View.GONE);
        but17.setVisibility(View.GONE);
        but18.setVisibility(View.GONE);
        but19.setVisibility(View.GONE);
        but20.setVisibility(View.GONE);
        but21.setVisibility(View.GONE);
        but22.setVisibility(View.GONE);
        but23.setVisibility(View.GONE);

        TextView textView = view.findViewById(R.id.textView10);
        // Marks the menu as the current screen; SecondFragment sets 2 and ItemshowFragment sets 3.
        Global.live_fragment=1;
        // Reset to 0 so that, after the favourites list was opened, a plain category tap takes the
        // LIKE branch of SecondFragment.load_list instead of reusing the favourites clause.
        Global.main_sw_cat=0;
        // A handler is created on every creation of this view with the activity as context, so
        // getActivity must not be null at this point.
        DatabaseHandler db = new DatabaseHandler(getActivity());
        // Reading all favourite contacts
        Contact[] data  = db.getContact("select * from contacts where f='1'");
        // An empty result hides favourites. The check runs only when the view is created, so a
        // star set in ItemshowFragment shows up here the next time a new FirstFragment is loaded.
        if(data.length==0){
            fav_butt.setVisibility(View.GONE);
        }
        // Fixed title in the header text view, overriding the layout's text.
        textView.setText("MALAYALAM RECIPE");
        fav_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label becomes the header title, which SecondFragment shows in upper case.
                Global.main_category=fav_butt.getText().toString();
                // 10 is the value SecondFragment.load_list tests to use main_sql instead of the
                // category substring.
                Global.main_sw_cat=10;
                // A bare WHERE clause body: load_list appends it after "select * from contacts
                // where ", giving a query for rows with f='1'.
                Global.main_sql="f='1'";
                loadFragment(new SecondFragment());
            }
        });

        // Ordinary category handler, repeated for each button below. main_sw_cat stays 0 from
        // onCreateView, so the label read at tap time becomes the substring in e LIKE '%label%'.
        // For example, a label of Curry lists every row whose column e contains Curry.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=firstButton.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        // Passes along the label taken from mainhead[1].
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but2.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        // Passes along the label taken from mainhead[2].
        but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but3.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        // but4 through but23 are GONE from the start, so this handler and the ones after it up to
        // but23 receive no taps while those buttons stay hidden.
        but4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but4.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but5.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but6.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but7.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but8.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but9.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but10.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but11.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but12.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but13.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but14.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but15.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but16.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but17.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but18.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but19.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but20.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but21.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but22.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but23.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        // but24 through but28 remain visible, so these handlers pass along the labels the layout
        // gives them.
        but24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but24.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but25.getText().toString();
                loadFragment(new SecondFragment());
            }
        });

        but26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but26.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but27.getText().toString();
                loadFragment(new SecondFragment());
            }
        });
        but28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.main_category=but28.getText().toString();
                loadFragment(new SecondFragment());
            }
        });


        // The view returned here becomes the fragment's content inside container.
        return view;
    }

    /**
     * Used by every handler above: the new fragment takes the place of whatever is shown in
     * frameLayout, the same container SecondFragment loads this menu into.
     */
    private void loadFragment(Fragment fragment) {

        // The manager of the host activity, which owns the frameLayout container.
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace removes the current fragment from frameLayout before adding the new one; with no
        // addToBackStack call, the back button does not bring this menu back.
        fragmentTransaction.replace(R.id.frameLayout, fragment);

        // commit schedules the change on the main thread rather than running it at once, so code
        // after loadFragment still sees the old screen.
        fragmentTransaction.commit();
    }
}
