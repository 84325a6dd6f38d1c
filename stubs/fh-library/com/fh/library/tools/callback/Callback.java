// Replacement for the maker's library: the answer of a request.
package com.fh.library.tools.callback;

public interface Callback<T> {
    void onSuccess(T t);

    void onError(String msg);
}
