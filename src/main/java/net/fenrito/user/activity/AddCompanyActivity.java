package net.fenrito.user.activity;

/**
 * 添加员工 (from the enterprise management screen); same request as AddPersonActivity.
 */
public class AddCompanyActivity extends AddPersonActivity {

    @Override
    protected String title() {
        return "添加员工";
    }
}
