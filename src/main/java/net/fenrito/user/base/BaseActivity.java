package net.fenrito.user.base;

/**
 * Base of the entry screens (guide, welcome, login): the contract of BaseFragmentActivity without
 * the swipe-back layout, which would finish these screens from their first page.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    @Override
    protected boolean enableSliding() {
        return false;
    }
}
