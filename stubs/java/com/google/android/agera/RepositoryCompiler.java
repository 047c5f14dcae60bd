// Stand-in for Google Agera (not served by any registry): the chain that Repositories starts.
// Only the one flow shape the app uses is supported: observe() with no event sources,
// onUpdatesPerLoop(), goTo(executor), thenGetFrom(supplier), compile().
package com.google.android.agera;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RepositoryCompiler<T> {
    private final T initialValue;
    private Executor executor;
    private Supplier<? extends T> supplier;

    RepositoryCompiler(T initialValue) {
        this.initialValue = initialValue;
    }

    /**
     * No event sources: the flow runs once, when the repository gets its first updatable.
     */
    public RepositoryCompiler<T> observe() {
        return this;
    }

    public RepositoryCompiler<T> onUpdatesPerLoop() {
        return this;
    }

    public RepositoryCompiler<T> goTo(Executor executor) {
        this.executor = executor;
        return this;
    }

    public RepositoryCompiler<T> thenGetFrom(Supplier<? extends T> supplier) {
        this.supplier = supplier;
        return this;
    }

    public Repository<T> compile() {
        return new CompiledRepository<>(initialValue, executor, supplier);
    }

    /**
     * Runs the supplier on the executor, then stores the value and
     * notifies the updatables on the main thread. Updatables are added on the main thread.
     */
    private static final class CompiledRepository<T> implements Repository<T> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<Updatable> updatables = new ArrayList<>();
        private final Executor executor;
        private final Supplier<? extends T> supplier;
        private volatile T value;

        CompiledRepository(T initialValue, Executor executor, Supplier<? extends T> supplier) {
            this.value = initialValue;
            this.executor = executor;
            this.supplier = supplier;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public void addUpdatable(Updatable updatable) {
            updatables.add(updatable);
            if (updatables.size() == 1) {
                executor.execute(() -> {
                    T next = supplier.get();
                    mainHandler.post(() -> {
                        value = next;
                        for (Updatable each : new ArrayList<>(updatables)) {
                            each.update();
                        }
                    });
                });
            }
        }
    }
}
