/*
 * Separate single shared holder with its own MutableLiveData<Address>, built the same
 * double-checked way. Values set through getDesignAddress never reach AddressModel's LiveData,
 * since the two classes hold distinct objects.
 */
package net.fenrito.user.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DesignModel extends ViewModel {
  private static volatile DesignModel mSingleton = null;
  private MutableLiveData<Address> location;

  private DesignModel() {
    // 实例化model
  }

  public static DesignModel getInstance() {
    if (mSingleton == null) {
      synchronized (DesignModel.class) {
        if (mSingleton == null) {
          mSingleton = new DesignModel();
        }
      }
    }
    return mSingleton;
  }

  public MutableLiveData<Address> getDesignAddress() {
    if (location == null) {
      location = new MutableLiveData<>();
    }
    return location;
  }
}
