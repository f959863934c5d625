package com.norsalia.users.beans;

import java.io.Serializable;

/** A chosen address: where the shop list measures from. */
public class AddressItemBean implements Serializable {
    private double latitude, longitude;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
