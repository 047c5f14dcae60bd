// Stand-in for Google Agera (not served by any registry): accepts a value.
package com.google.android.agera;

public interface Receiver<T> {
    void accept(T value);
}
