package com.ixvera.base.bean;

/**
 * Result of the city picker: the chosen province and city names.
 */
public class AddressInfo {
    public String proviceName;
    public String cityName;
}
