// Stand-in for Google Agera (not served by any registry): a value holder that updatables observe.
package com.google.android.agera;

public interface Repository<T> extends Supplier<T> {

    /**
     * The first updatable added starts the repository's flow.
     */
    void addUpdatable(Updatable updatable);
}
