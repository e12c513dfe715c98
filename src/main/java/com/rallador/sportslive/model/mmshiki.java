/*
 * Bare data holder with public string and boolean fields and a package-private list of strings,
 * and no methods.
 */
package com.rallador.sportslive.model;

import java.util.ArrayList;

public class mmshiki {

   public  String size;
    public  String adpackage;
    public  String newpackage;
    public  boolean livematch;
    public  boolean schedule;
    public  boolean higlights;
    public  String adactive;
    public  String suspend;
    public  String appActive;
    public  boolean live1;
    ArrayList<String> chnlList;


}
