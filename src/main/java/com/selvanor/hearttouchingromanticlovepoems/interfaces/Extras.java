/*
 * Shared key strings, plus codes choosing the full list or favourites only.
 */
package com.selvanor.hearttouchingromanticlovepoems.interfaces;

public interface Extras {
    String DATA = "id";
    String SELECTION = "from";
    int FAVOURITE_LIST = 1;
    int ALL_LIST = 0;
}
