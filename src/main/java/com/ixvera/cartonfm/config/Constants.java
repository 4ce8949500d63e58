/*
 * String keys and int codes shared across the app: event names, a log tag, keys for an address id
 * and a type, small int type codes, and extra keys for an enlarged photo view. The two enlarge
 * keys are not final.
 */
package com.ixvera.cartonfm.config;

public class Constants {

    public static final String EVENT_HANDSHAKE = "conn";
    public static final String EVENT_HEARTBEAT = "heartbeat";
    public static final String EVENT_BROAD_CAST = "broadcast";
    public static final String EVENT_BROADCASTINGLISTENER = "broadcastingListen";
    public static final String WHK_TAG = "zhouyi_log" + "------";

    public static final String ADDRESS_ID = "address_id";
    public static final String TYPE = "type";
    public static final int ADD_ADDRESS = 2;
    public static final int MODIFY_ADD = 1;
    public static final int GOODS_COLLECT = 1;


    public static String EXTRA_ENLARGE_INDEX = "enlarge_index";
    public static String EXTRA_ENLARGE_PHOTO = "enlarge_photo";
}
