/*
 * Shared static state carrying the query, result rows and selection between fragments.
 */
package com.syvatro.malayalamrecipe;

public class Global {
    public static Contact[] data;
    public static String main_category;
    public static int sel_col=0;
    public static String main_sql;
    public static int live_fragment=0;
    public static int main_sw_cat=0;
}
