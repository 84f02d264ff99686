/*
 * Single shared holder of a MutableLiveData<Address>. getInstance creates the one instance under
 * double-checked locking, and getAddress makes the LiveData on its first call and returns that
 * same object afterwards.
 */
package net.fenrito.user.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AddressModel extends ViewModel {
  private static volatile AddressModel mSingleton = null;
  private MutableLiveData<Address> location;

  private AddressModel() {
    // 实例化model
  }

  public static AddressModel getInstance() {
    if (mSingleton == null) {
      synchronized (AddressModel.class) {
        if (mSingleton == null) {
          mSingleton = new AddressModel();
        }
      }
    }
    return mSingleton;
  }

  public MutableLiveData<Address> getAddress() {
    if (location == null) {
      location = new MutableLiveData<>();
    }
    return location;
  }
}
