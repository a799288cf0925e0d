package com.quadatia.CeilingDecor.Data;

/** One design of the API's list, as Gson parses it. */
public class PojoClass {
    /**
     * Field names must match the JSON keys; a numeric id arrives as text, as "2".
     */
    public String id;
    public String image;
}
