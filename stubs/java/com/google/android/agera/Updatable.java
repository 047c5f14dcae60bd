// Stand-in for Google Agera (not served by any registry): told when an observed repository has a
// new value.
package com.google.android.agera;

public interface Updatable {
    void update();
}
