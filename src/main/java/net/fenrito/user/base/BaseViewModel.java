/*
 * Generic AndroidViewModel that holds a MutableLiveData mData and a derived LiveData
 * switchDataMap. Each value set on mData is wrapped in a new MutableLiveData by switchMap, so
 * observers of switchDataMap receive it. TAG is a free string with a getter and setter.
 */
package net.fenrito.user.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public class BaseViewModel<T> extends AndroidViewModel {
    private String TAG;
    //mData 用来存储数据
    public MutableLiveData<T> mData;
    //switchDataMap 用来监听数据
    public LiveData<T> switchDataMap = Transformations.switchMap(
            mData = new MutableLiveData<>(),
            new Function<T, LiveData<T>>() {
                @Override
                public LiveData<T> apply(T input) {
                    MutableLiveData<T> data = new MutableLiveData<>();
                    // setValue is allowed here because switchMap calls apply on the main thread.
                    data.setValue(input);
                    return data;

                }
            });

    public LiveData<T> getSwitchDataMap() {
        return switchDataMap;
    }

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    public void setTag(String TAG) {
        this.TAG = TAG;
    }

    public String getTag() {
        return TAG;
    }
}
