package net.fenrito.user.activity;

import net.fenrito.user.R;

/**
 * 添加员工 (from the enterprise management screen); same request as AddPersonActivity.
 */
public class AddCompanyActivity extends AddPersonActivity {

    @Override
    protected int title() {
        return R.string.add_staff_title;
    }
}
