/*
 * Reuses the parent's name and phone form and its checks, changing only the title and the request.
 */
package net.fenrito.user.activity;

import net.fenrito.user.R;

import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 添加乘车人: adds a passenger to the user's enterprise.
 */
public class AddPersonActivity extends AddEmergencyActivity {

    @Override
    protected int title() {
        return R.string.add_person_title;
    }

    @Override
    protected void save(String name, String phone, BaseObserver<BaseResponse> observer) {
        // Sends the stored user's enterprise id where the parent sends the user id.
        String enterpriseId = SharedPrefManager.getPreUser().getUserInfo().getData().getEnterprise_id();
        // Wire order: phone, name, enterprise_id.
        APIInterface.getInstall().AddPassenger(phone, name, enterpriseId, observer);
    }
}
