/*
 * Keeps one lazily created process-wide instance that hands out a single shared MutableLiveData of
 * Address, so separate screens can observe and post the same value.
 */
package net.fenrito.user.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TaixModel extends ViewModel {
    /**
     * volatile lets the double-checked lock in getInstance skip synchronization once the instance
     * is published; the static field keeps it alive for as long as the class stays loaded.
     */
    private static volatile TaixModel mSingleton;
    private MutableLiveData<Address> location;

    private TaixModel() {}

    public static TaixModel getInstance() {
        if (mSingleton == null) {
            synchronized (TaixModel.class) {
                if (mSingleton == null) {
                    mSingleton = new TaixModel();
                }
            }
        }
        return mSingleton;
    }

    public MutableLiveData<Address> getTaxiAddress() {
        if (location == null) {
            location = new MutableLiveData<>();
        }
        return location;
    }
}
