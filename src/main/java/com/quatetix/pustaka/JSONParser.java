package com.quatetix.pustaka;

/**
 * Created by the puskesmas lists, which call none of its members: the lists read
 * assets/puskesmas.json with org.json themselves.
 */
public class JSONParser {
}
