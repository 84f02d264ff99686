/*
 * Lets the user enter a contact name and mobile number, either typed in or picked from the system
 * contacts, and hands them back as an Address. Tapping the contact icon opens a contact picker
 * with request code 0. onActivityResult then reads the chosen entry through getPhoneContacts and
 * fills the two fields. The confirm button checks both fields, posts the Address through the
 * shared DesignModel and closes the screen.
 */
package net.fenrito.user.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.model.Address;
import net.fenrito.user.model.DesignModel;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;

public class InfoActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Both fields are looked up in initView, so they stay null until it has run. onClick and
     * onActivityResult read them.
     */
    private EditText phoneEd,nameEd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.cc_title);
        phoneEd = findViewById(R.id.phone_ed);
        nameEd = findViewById(R.id.name_ed);
        head_img_left=findViewById(R.id.head_img_left);
        head_img_left.setOnClickListener(this);
    }
    ImageView head_img_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Handles three views: the contact icon, the confirm button and the back arrow. The checks run
     * in the order name, empty phone, phone format. The first one that fails shows a toast and
     * returns without posting anything.
     */
    @Override
    @OnClick({R.id.txl_tv,R.id.btn_recharge,R.id.head_img_left})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.txl_tv:
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 0 is the value onActivityResult matches.
                startActivityForResult(i, 0);
                break;
            case R.id.btn_recharge:
                if(nameEd.getText().toString().isEmpty()){
                    UAToast.showToast(this,"请填写姓名");
                    return;
                }

                if(phoneEd.getText().toString().isEmpty()){
                    UAToast.showToast(this,"请填写手机号");
                    return;
                }
                // The format check is left to StringUtil.isPhoneNumber. A non-empty entry that it
                // rejects gets its own message.
                if(!StringUtil.isPhoneNumber(phoneEd.getText().toString())){
                    UAToast.showToast(this,"请填写正确手机号");
                    return;
                }

                Address content = new Address();
                content.setLat("");
                content.setLon(phoneEd.getText().toString());
                content.setType(99);
                content.setName(nameEd.getText().toString());

                // Posting through the DesignModel singleton is how the entry reaches whatever
                // observes getDesignAddress(). The activity finishes right after, so nothing else
                // is returned.
                DesignModel.getInstance().getDesignAddress().postValue(content);

                finish();
                break;
                case R.id.head_img_left:
                    finish();
                    break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not inspected. Null data, which a cancelled pick delivers, returns early
        // before the super call.
        if (requestCode == 0) {
            if(data==null){
                return;
            }
            String[] contacts = getPhoneContacts(data.getData());
            if (contacts != null) {
                nameEd.setText(contacts[0]);
                phoneEd.setText(contacts[1]);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取得电话簿中的联络人姓名和电话,以数组返回（[0]姓名，[1]电话）
     *
     * @param contactData
     */
    private String[] getPhoneContacts(Uri contactData) {
        // Slot 0 holds the display name and slot 1 the number. Slot 1 stays null when the contact
        // has no phone rows.
        String[] contact = new String[2];
        ContentResolver cr = getContentResolver();
        // Reads the picked contact's own row for its display name and _ID, then queries the phone
        // table by that ID.
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if (cursor != null) {
            // 获得联系人的名字
            cursor.moveToFirst();
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // 获得联系人的id
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            // 用ID获得联系人的电话号码
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone != null) {
                // Only the first phone row is used. Spaces and hyphens are stripped, so "138
                // 1234-5678" becomes "13812345678".
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    contact[1] = contact[1].replace(" ", "");
                    contact[1] = contact[1].replace("-", "");
                }
                phone.close();
            }
            cursor.close();
            return contact;
        } else {
            // Null is returned only when the contact query itself yields no cursor.
            return null;
        }
    }


}
