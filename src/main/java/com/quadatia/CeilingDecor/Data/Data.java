/*
 * Shares two static arrays, ids and image strings; both stay null until assigned.
 */
package com.quadatia.CeilingDecor.Data;

public class Data {

        public static int id[];
        public static String[] images;

 }
