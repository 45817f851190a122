/*
 * Lists the rows for the chosen category. load_list selects rows either by Global.main_sql, when
 * main_sw_cat is 10, or by matching Global.main_category inside column e. It stores them in
 * Global.data and copies their names into values. The adapter draws each entry with its name and
 * an image fetched by column d. A tap stores the position in Global.sel_col before
 * ItemshowFragment opens, which relies on list positions matching indexes into Global.data. The
 * header buttons go back to FirstFragment or send a plain-text share intent.
 */
package com.syvatro.malayalamrecipe;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SecondFragment extends Fragment {

        View view;
        String[] values;
        ListView listView;
        Button secondButton;

        DatabaseHandler db;
        private DBHelper dbHelper;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.fragment_second, container, false);
            TextView textView = view.findViewById(R.id.textView10);
            TextView menuButton = view.findViewById(R.id.textView11);
            TextView shareButton = view.findViewById(R.id.textView9);

            // Marks the list as the current screen.
            Global.live_fragment=2;
            textView.setText(Global.main_category.toUpperCase());

            listView = view.findViewById(R.id.listv);
            db = new DatabaseHandler(getActivity());
            // dbHelper must be assigned before load_list runs, because the adapter's getView uses
            // it for each row's image.
            dbHelper = new DBHelper(getActivity());
            // Gap between rows, in pixels.
            listView.setDividerHeight(10);
            load_list();

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    // The shared text is the app name followed by a store page address built from
                    // this package's name.
                    i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()+"&hl=en");
                    i.setType("text/plain");
                    startActivity(i);
                }
            });

            // Opening a new FirstFragment resets main_sw_cat to 0, which ends favourites mode.
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFragment(new FirstFragment());
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is a valid index into Global.data because values was built from
                    // that array in the same order.
                    Global.sel_col=position;
                    loadFragment(new ItemshowFragment());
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
    /**
     * Runs the query, replaces Global.data and rebuilds the adapter; the array set here is what
     * ItemshowFragment later pages through.
     */
    public void load_list(){
        if(Global.main_sw_cat==10){
            Global.data  = db.getContact("select * from contacts where "+Global.main_sql);
        }else{
            // For example, main_category Curry gives e LIKE '%Curry%', matching any row whose
            // column e contains that text.
            Global.data  = db.getContact("select * from contacts where e LIKE '%"+Global.main_category+"%'");
        }
        values= new String[Global.data.length];

        for(int i=0;i<Global.data.length;i++){
            values[i]=Global.data[i].geta();
        }
        // Arrays.asList gives a fixed-size list backed by values, so the adapter holds one name
        // per row of Global.data.
        CustomListAdapter adapter = new CustomListAdapter(getActivity(),R.layout.custom_list,Arrays.asList(values));
        listView.setAdapter(adapter);
    }
    private class CustomListAdapter extends ArrayAdapter {
        private Context mContext;
        private int id;
        private List<String> items ;
        private double totalamount_temp=0;
        public CustomListAdapter(Context context,int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId,objects);
            mContext = context;
            id = textViewResourceId;
            items = objects;

        }
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            View mView = v ;
            // A null v means there is no view to reuse, so one is inflated from the layout id
            // given to the constructor.
            if(mView == null){
                LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mView = vi.inflate(id, null);
            }
            ImageView imageView = mView.findViewById(R.id.imagetext);
            TextView text = mView.findViewById(R.id.textView);
            TextView datett = mView.findViewById(R.id.datett);
            TextView amoutttt = mView.findViewById(R.id.amoutttt);


            if(items.get(position) != null ) {
                String inputPattern = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);

                Date date = new Date();
                try {
                    date = inputFormat.parse(Global.data[position].getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    // The helper is opened and closed for each row every time that row is drawn.
                    dbHelper.open();
                    byte[] image  = dbHelper.retreiveImageFromDB(Global.data[position].getd());
                    dbHelper.close();
                    // "nill" in column d means the row has no image, so a recycled row's picture is
                    // cleared.
                    if(!Global.data[position].getd().equals("nill")) {
                        imageView.setImageBitmap(Utils.getImage(image));
                    } else {
                        imageView.setImageDrawable(null);
                    }
                }catch (Exception e){
                    dbHelper.close();
                }
                // Concatenating with an empty string turns a null name into the text null instead
                // of throwing.
                text.setText("" + Global.data[position].geta());
            }
            return mView;
        }
    }
}
