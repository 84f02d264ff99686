package net.fenrito.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView 控件的ViewHolder
 */
class ViewHolder {
    /**
     * Row views for a contact list; fields are filled by whoever inflates the row.
     */
    public TextView name_tv;  //通讯录的名字
    public TextView phone_tv;  //通讯录的手机号
    public ImageView del_iv;  //删除
}
