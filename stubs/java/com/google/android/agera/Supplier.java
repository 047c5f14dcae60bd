// Stand-in for Google Agera (not served by any registry): supplies a value on request.
package com.google.android.agera;

public interface Supplier<T> {
    T get();
}
