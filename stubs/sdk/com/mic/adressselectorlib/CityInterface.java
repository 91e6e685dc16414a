// Stand-in for the address selector library's (com.mic.adressselectorlib) CityInterface: one region.
package com.mic.adressselectorlib;

public interface CityInterface {
    String getCityName();

    int getCurrentId();
}
