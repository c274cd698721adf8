// Stand-in for the ads SDK's ads service (ads are not rebuilt): it only records what it is given.
// Its calls cross to another process, so each may throw a RemoteException.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class AdsService {

    public AdapterInitializer initializer;
    public boolean started;
    public String appId;

    public void setAdapterInitializer(AdapterInitializer initializer) throws RemoteException {
        this.initializer = initializer;
    }

    public void initialize() throws RemoteException {
        started = true;
    }

    public void initializeAdapters(String appId, ObjectWrapper<?> initCallback) throws RemoteException {
        this.appId = appId;
    }
}
