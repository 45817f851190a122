/*
 * Shows one row, Global.data[Global.sel_col], with its name from geta, its text from getb, an
 * image looked up by getd through DBHelper, and a star that reflects getf. It depends on
 * SecondFragment having filled Global.data and set sel_col first. The star toggles f between "0"
 * and "1" in the shared array and writes the row back through DatabaseHandler.updateContact. The
 * arrows step sel_col cyclically and reload this fragment, while the name and home controls return
 * to SecondFragment, which queries the rows again.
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
import android.widget.ImageView;
import android.widget.TextView;

public class ItemshowFragment extends Fragment {
    View view;
    Button firstButton;
    ImageView imagev;
    TextView textv,itemname,ri_butt,le_butt,home_butt,cat_name,fav_butt;
    DatabaseHandler db;

    private DBHelper dbHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_itemshow, container, false);
        firstButton = view.findViewById(R.id.play_button);
        imagev = view.findViewById(R.id.imageView);
        textv = view.findViewById(R.id.textView2);
        itemname = view.findViewById(R.id.textView4);
        ri_butt = view.findViewById(R.id.textView12);
        le_butt = view.findViewById(R.id.textView9);
        home_butt = view.findViewById(R.id.textView11);
        cat_name = view.findViewById(R.id.textView10);
        fav_butt = view.findViewById(R.id.textView3);

        Global.live_fragment=3;
        db = new DatabaseHandler(getActivity());
        // Global.main_category must already be set, which FirstFragment does before any list is
        // opened.
        cat_name.setText(Global.main_category.toUpperCase());
        dbHelper = new DBHelper(getActivity());

        itemname.setText(Global.data[Global.sel_col].geta());
        // Only "0" gets the black star; any other value gets the white one. On devices below Jelly
        // Bean setBackground is not available, so no star image is set there.
        if(Global.data[Global.sel_col].getf().equals("0")){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                fav_butt.setBackground(getActivity().getResources().getDrawable(R.drawable.star_black));
            }
        }else{
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                fav_butt.setBackground(getActivity().getResources().getDrawable(R.drawable.star_white));
            }
        }

        // If the lookup or decoding throws, the helper is still closed and the image view keeps
        // its layout default.
        try {
            dbHelper.open();
            byte[] image  = dbHelper.retreiveImageFromDB(Global.data[Global.sel_col].getd());
            // Closed before decoding, so the connection is not held while the bitmap is built.
            dbHelper.close();

            imagev.setImageBitmap(Utils.getImage(image));
        }catch (Exception e){
            dbHelper.close();
        }

        textv.setText(Global.data[Global.sel_col].getb());

        fav_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared array entry is changed before the write, so the list and this screen
                // agree even before the next query.
                if(Global.data[Global.sel_col].getf().equals("0")){
                    Global.data[Global.sel_col].setf("1");
                    db.updateContact(Global.data[Global.sel_col]);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                        fav_butt.setBackground(getActivity().getResources().getDrawable(R.drawable.star_white));
                    }
                }else{
                    Global.data[Global.sel_col].setf("0");
                    db.updateContact(Global.data[Global.sel_col]);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                        fav_butt.setBackground(getActivity().getResources().getDrawable(R.drawable.star_black));
                    }
                }
            }
        });


        // Back to the list; because SecondFragment queries again, a row unstarred here drops out
        // of the favourites list.
        itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new SecondFragment());
            }
        });

        ri_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps at the end: with 5 rows and sel_col 4, 5 is not greater than 5, so sel_col
                // goes back to 0.
                if(Global.data.length>(Global.sel_col+1)) {
                    Global.sel_col++;
                    loadFragment(new ItemshowFragment());
                }else{
                    Global.sel_col =0;
                    loadFragment(new ItemshowFragment());
                }
            }
        });
        le_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Wraps at the start: from sel_col 0 it becomes -1 and then length minus 1,
                    // for example 4 with 5 rows.
                    Global.sel_col--;
                    if(Global.sel_col==-1){
                        Global.sel_col=Global.data.length-1;
                    }
                    loadFragment(new ItemshowFragment());
            }
        });
        home_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new SecondFragment());
            }
        });



        return view;
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }

}
