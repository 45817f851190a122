package com.syvatro.malayalamrecipe;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class Contact{


    int _id;
    String _date;
    String _a;
    String _b;
    String _c;
    String _d;
    String _e;
    String _f;
     
    // Default contact: no id, current timestamp and "0" in every field
    public Contact(){
        this._id = -1;
        // Parts are not zero-padded. Calendar.MONTH counts from 0, so 1 is added to write the real
        // month. Each getInstance() reads the clock separately, so the parts can straddle a
        // second or minute boundary.
        this._date = Calendar.getInstance().get(Calendar.YEAR)+"-"+(Calendar.getInstance().get(Calendar.MONTH)+1)+"-"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+" "+Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+Calendar.getInstance().get(Calendar.MINUTE)+":"+Calendar.getInstance().get(Calendar.SECOND);
        this._a = "0";
        this._b = "0";
        this._c = "0";
        this._d = "0";
        this._e = "0";
        this._f = "0";
    }
     
    // Stores the values as given, without encoding
    public Contact(int id, String date, String a,String b,String c,String d,String e,String f){
        // geta and getb decode _a and _b on read, so values passed here for a and b must already
        // be in encoded form.
        this._id = id;
        this._date = date;
        this._a = a;
        this._b = b;
        this._c = c;
        this._d = d;
        this._e = e;
        this._f = f;
    }

    

    // getting ID
    public int getID(){
        return this._id;
    }
     
    // setting id
    public void setID(int id){
        this._id = id;
    }
     // getting date
    public String getDate(){
        return this._date;
    }
     
    // setting date
    public void setDate(String date){
        this._date = date;
    }

    // decoded value of field a
    public String geta(){
        return transcode(this._a,1,0);
    }

    // decoded value of field b
    public String getb(){

        return transcode(this._b,1,0);
    }

    public String getc(){
        return this._c;
    }
    public String getd(){
        // setd stores d encoded, but getd returns the stored form without decoding it.
        return this._d;
    }
    public String gete(){
        return this._e;
    }
    public String getf(){
        return this._f;
    }



    // stores field a encoded
    public void seta(String a){
        this._a = transcode(a,0,0);
    }

    // stores field b encoded
    public void setb(String b){
        this._b = transcode(b,0,0);
    }

    public void setc(String c){
        this._c = c;
    }

    // stores field d encoded
    public void setd(String d){
        this._d = transcode(d,0,0);
    }

    public void sete(String e){
        this._e = e;
    }

    public void setf(String f){
        this._f = f;
    }


    // mode 0 encodes (Base64 plus character substitution), otherwise decodes; print 1 prints the result
    public String transcode(String text,int mode,int print)
    {
        // Any mode other than 0 decodes. If the charset lookup fails, the input is returned
        // unchanged.
        String results=text;
        if(mode==0)
        {
            try {
                // Every substitute (> < : ; ! ~ @ _ & -) lies outside the Base64 alphabet, so no
                // later replace touches an earlier one and the decode branch restores each
                // character exactly. Example: "ab" encodes to "YWI=\n" (DEFAULT appends a
                // newline), which becomes "YWI-\n".
                byte[] data = text.getBytes("UTF-8");
                results = Base64.encodeToString(data, Base64.DEFAULT);
                results= results.replaceAll("2", ">");
                results=results.replaceAll("a", "<");
                results=results.replaceAll("b", ":");
                results=results.replaceAll("0", ";");
                results=results.replaceAll("5", "!");
                results=results.replaceAll("H", "~");
                results=results.replaceAll("c", "@");
                results=results.replaceAll("Q", "_");
                results=results.replaceAll("U", "&");
                results=results.replaceAll("=", "-");
                if(print==1)System.out.print(results);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else
        {

            text= text.replaceAll(">", "2");
            text=text.replaceAll("<","a");
            text=text.replaceAll(":", "b");
            text=text.replaceAll(";","0");
            text=text.replaceAll("!","5");
            text=text.replaceAll("~","H");
            text=text.replaceAll("@", "c");
            text=text.replaceAll("_", "Q");
            text=text.replaceAll("&","U");
            text=text.replaceAll("-","=");


            // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here, so a value not produced by the encode branch can crash the caller.
            byte[] data = Base64.decode(text, Base64.NO_PADDING);
            try {
                results = new String(data, "UTF-8");
                if(print==1)System.out.print(results);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return results;
    }
}
