// Stand-in for Google Agera (not served by any registry): a value that is either there (success)
// or absent.
package com.google.android.agera;

public final class Result<T> {
    private static final Result<Object> ABSENT = new Result<>(null);
    private final T value;

    private Result(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Result<T> absent() {
        return (Result<T>) ABSENT;
    }

    /**
     * value must not be null.
     */
    public static <T> Result<T> success(T value) {
        return new Result<>(value);
    }

    /**
     * Sends the value to the receiver only when this is a success.
     */
    public Result<T> ifSucceededSendTo(Receiver<? super T> receiver) {
        if (value != null) {
            receiver.accept(value);
        }
        return this;
    }
}
