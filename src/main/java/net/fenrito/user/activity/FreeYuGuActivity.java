/*
 * Shows a fare estimate broken into a starting price, a mileage charge and a time charge. initView
 * looks up the views and routes the back icon and text_role to onClick. initData reads the trip
 * endpoints, coordinates and business identifiers from the launching Intent and passes them to
 * EstimateParticulars. On success its callback fills the views from the first element of the
 * response data; on failure it shows the message as a toast. The Intent values stay in fields so
 * that onClick can forward four of them to ByCarRoleActivity.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.YuGuBean;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class FreeYuGuActivity extends BaseFragmentActivity implements View.OnClickListener {
    ImageView headImgLeft;
    TextView text_role;
    LinearLayout head;
    ImageView img_car;
    TextView text_StartFare, text_shi_li, text_costs_money, text_qibu,
            text_zonglicheng, SumTokinaga, Tokinaga,costs_min_money,text_money;
    /**
     * Raw Intent extras, kept as strings and passed to the request unchanged; getStringExtra
     * leaves each one null when the launcher did not supply it.
     */
    String origin, Destination, DepLongitude, DepLatitude, DestLongitude, DestLatitude, business_id,
            city_id, classification;
    private LoginUser user;
    String user_id, business_type_id;


    @Override
    public void initData() {
        super.initData();
        user=SharedPrefManager.getPreUser().getUserInfo();
        head = (LinearLayout) findViewById(R.id.head);
        // Loading a color resource through getDrawable yields a solid color drawable, so the
        // header is filled with the free_background color.
        head.setBackground(getResources().getDrawable(R.color.free_background));
        user_id = getIntent().getStringExtra("user_id");
        origin = getIntent().getStringExtra("origin");
        Destination = getIntent().getStringExtra("Destination");
        DepLongitude = getIntent().getStringExtra("DepLongitude");
        DepLatitude = getIntent().getStringExtra("DepLatitude");
        DestLongitude = getIntent().getStringExtra("DestLongitude");
        DestLatitude = getIntent().getStringExtra("DestLatitude");
        business_id = getIntent().getStringExtra("business_id");
        city_id = getIntent().getStringExtra("city_id");
        classification = getIntent().getStringExtra("classification");
        business_type_id = getIntent().getStringExtra("business_type_id");
        // The request starts here, so the callback can only run after this call. Appending "" to
        // business_id turns a missing extra into the text "null" rather than a null argument.
        EstimateParticulars(user_id, origin, Destination, DepLongitude, DepLatitude, DestLongitude,
                DestLatitude, business_id + "", city_id, classification, business_type_id);


    }

    /**
     * Passes all eleven trip parameters to the estimate call in the order received. Nothing is
     * returned; the result is written straight into the views by the observer below.
     */
    private void EstimateParticulars(String user_id, String origin, String Destination,
                                     String DepLongitude, String DepLatitude, String DestLongitude, String DestLatitude, String business_id,
                                     String city_id, String classification, String business_type_id) {
        APIInterface.getInstall().EstimateParticulars(user_id, origin, Destination, DepLongitude, DepLatitude,
                DestLongitude, DestLatitude, business_id + "", city_id, classification, business_type_id,
                new BaseObserver<YuGuBean>(this, true) {
                    @Override
                    protected void onSuccees(YuGuBean yuGuBean) throws Exception {
                        // Every read goes through getData().get(0), so a reply with an empty data
                        // list throws IndexOutOfBoundsException out of this callback before any
                        // view is set. The views written here are the fields assigned in initView,
                        // which must have run by the time the reply arrives.
                        text_StartFare.setText(yuGuBean.getData().get(0).getStartingPrice().getStartFare() + "元");
                        Log.d("StartFareStartFare", yuGuBean.getData().get(0).getStartingPrice().getStartFare());

                        // Combines two starting-price values into one label: with Tokinaga "10"
                        // and MileageFee "3" the text becomes 含时长10分钟,含里程3公里.
                        text_shi_li.setText("含时长" + yuGuBean.getData().get(0).getStartingPrice().getTokinaga()
                                + "分钟,含里程" + yuGuBean.getData().get(0).getStartingPrice().getMileageFee() + "公里");
                        // The mileage block pairs an amount with two distances: MileageFee 3 and
                        // SumMile 12 produce the labels 起步里程(3公里) and 里程费  (12公里).
                        text_costs_money.setText(yuGuBean.getData().get(0).getMileage().getCosts_money() + "元");
                        text_qibu.setText("起步里程(" + yuGuBean.getData().get(0).getMileage().getMileageFee() + "公里)");
                        text_zonglicheng.setText("里程费  (" + yuGuBean.getData().get(0).getMileage().getSumMile() + "公里)");
                        // The time block follows the same pattern as mileage, with an amount plus
                        // the Tokinaga and SumTokinaga minute counts placed in the labels.
                        costs_min_money.setText(yuGuBean.getData().get(0).getTokinaga().getCosts_min_money() + "元");
                        Tokinaga.setText("起步时长(" + yuGuBean.getData().get(0).getTokinaga().getTokinaga() + "分钟)");
                        SumTokinaga.setText("时长费(" + yuGuBean.getData().get(0).getTokinaga().getSumTokinaga() + "分钟)");

                        text_money.setText(yuGuBean.getData().get(0).getMoney());
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetError) throws Exception {
                        // The message from BaseObserver is shown as it is; isNetError does not
                        // change what the user sees.
                        Toast.makeText(FreeYuGuActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }
                }
        );
    }


    @Override
    public void initView() {
        super.initView();
        text_role = (TextView) findViewById(R.id.text_role);
        img_car = (ImageView) findViewById(R.id.img_car);
        text_StartFare = (TextView) findViewById(R.id.text_StartFare);
        text_shi_li = (TextView) findViewById(R.id.text_shi_li);
        text_costs_money = (TextView) findViewById(R.id.text_costs_money);
        text_qibu = (TextView) findViewById(R.id.text_qibu);
        text_zonglicheng = (TextView) findViewById(R.id.text_zonglicheng);
        costs_min_money = (TextView) findViewById(R.id.costs_min_money);
        SumTokinaga = (TextView) findViewById(R.id.SumTokinaga);
        Tokinaga = (TextView) findViewById(R.id.Tokinaga);
        headImgLeft = (ImageView) findViewById(R.id.head_img_left);
        text_money= (TextView) findViewById(R.id.text_money);
        headImgLeft.setOnClickListener(this);
        text_role.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's window, so it has to come after super.onCreate.
        ButterKnife.bind(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_freeinfo;
    }

    @Override
    public void onClick(View view) {

        // The back icon closes the screen. text_role opens ByCarRoleActivity and forwards the
        // business_id, business_type_id, city_id and classification values this screen received.
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.text_role:
                Intent intent = new Intent(FreeYuGuActivity.this, ByCarRoleActivity.class);
                intent.putExtra("business_id", business_id);
                intent.putExtra("business_type_id", business_type_id);
                intent.putExtra("city_id", city_id);
                intent.putExtra("classification", classification);
                startActivity(intent);
                break;

        }

    }
}
