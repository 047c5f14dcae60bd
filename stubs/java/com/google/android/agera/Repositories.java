// Stand-in for Google Agera (not served by any registry): builds a repository from a
// "go to an executor, then get from a supplier" flow.
package com.google.android.agera;

public final class Repositories {

    private Repositories() {
    }

    public static <T> RepositoryCompiler<T> repositoryWithInitialValue(T initialValue) {
        return new RepositoryCompiler<>(initialValue);
    }
}
