// Stand-in for the ads SDK's wrapper of one object (ads are not rebuilt).
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {

    public final T wrapped;

    public ObjectWrapper(T object) {
        this.wrapped = object;
    }
}
