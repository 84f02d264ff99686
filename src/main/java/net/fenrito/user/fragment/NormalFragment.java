/*
 * Shows one set of fare rules from the server. The fare rules are laid out as three blocks of nine
 * price and time views plus two long-distance lines, and they are filled from the regular or the
 * holiday sections of the response depending on the position argument. getInstance stores three
 * ids and the position both in fields and in the arguments bundle, and onCreate reads them back
 * after the fragment is recreated. onCreateView inflates the layout, binds the views through
 * initView, sets up a list with placeholder rows, then calls getData. getData sends the ids to the
 * valuation request, and its success callback writes the chosen section into the views bound
 * earlier.
 */
package net.fenrito.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.NormalAdapter;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.RoleModel;

public class NormalFragment extends Fragment {


    /**
     * List widget in fr_normal; it gets a vertical LinearLayoutManager and the NormalAdapter in
     * onCreateView.
     */
    RecyclerView recycleList;
    LinearLayoutManager linearLayoutManager;

    NormalAdapter normalAdapter;
    TextView cardTitleTv;
    /**
     * Written into card_title_tv when the view is created; it is not assigned anywhere in this
     * class.
     */
    private String mTitle;
    /**
     * The same list object is passed both to the NormalAdapter constructor and to setDataList, and
     * onCreateView clears and refills it each time the view is rebuilt.
     */
    List<String> mList = new ArrayList<>();

    /**
     * The fields are also kept in the arguments, so onCreate restores them when the system
     * recreates the fragment.
     */
    public static NormalFragment getInstance(String business_id, String business_type_id, String city_id,String position) {
        NormalFragment navFragment = new NormalFragment();
        // Fields are set directly as well, so the instance holds its values even before onCreate
        // runs; onCreate then overwrites them with the same values from the bundle.
        navFragment.business_id = business_id;
        navFragment.business_type_id = business_type_id;
        navFragment.city_id = city_id;
        navFragment.position = position;
        Bundle args = new Bundle();
        args.putString("business_id", business_id);
        args.putString("business_type_id", business_type_id);
        args.putString("city_id", city_id);
        args.putString("position", position);
        navFragment.setArguments(args);
        return navFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without getInstance; the fields then
        // keep whatever was assigned directly, which is null by default.
        Bundle args = getArguments();
        if (args != null) {
            business_id = args.getString("business_id");
            business_type_id = args.getString("business_type_id");
            city_id = args.getString("city_id");
            position = args.getString("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of fr_normal are not applied
        // from any container.
        View view = inflater.inflate(R.layout.fr_normal, null);

        ((TextView) view.findViewById(R.id.card_title_tv)).setText(mTitle);
        // Binding must happen before getData, because the response callback writes straight into
        // these fields.
        initView(view);
        recycleList = (RecyclerView) view.findViewById(R.id.recycle_list);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleList.setLayoutManager(linearLayoutManager);
        normalAdapter = new NormalAdapter(getActivity(), mList);
        recycleList.setAdapter(normalAdapter);

        // Fills the list the adapter was given with ten placeholder rows, "Item0" to "Item9".
        mList.clear();
        for (int i = 0; i < 10; i++) {
            mList.add("Item" + i);
        }

        // Hands the same list to the adapter again, now holding the ten placeholder rows.
        normalAdapter.setDataList(mList);

        normalAdapter.setOnItemClickListener(new NormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion, List<String> list) {


            }
        });
        // The request is asynchronous, so the view is returned before the fare texts arrive and
        // they appear once onSuccees runs.
        getData();

        return view;
    }


    /**
     * Request parameters for ValuationRegular, set by getInstance and restored in onCreate.
     */
    String business_type_id;
    String business_id;
    String city_id;
    /**
     * First block of nine views; fields with no suffix show one fare section, suffix 1 shows the
     * mileage section and suffix 11 shows the HowFee section. In each block the textNormal view
     * holds price1, followed by alternating time and price views from time1 and price2 up to
     * price5, so five prices and four times.
     */
    TextView textNormal;
    TextView time1;
    TextView price2;
    TextView time2;
    TextView price3;
    TextView time3;
    TextView price4;
    TextView time4;
    TextView price5;
    TextView textNormal1;
    TextView time11;
    TextView price21;
    TextView time21;
    TextView price31;
    TextView time31;
    TextView price41;
    TextView time41;
    TextView price51;
    TextView textNormal11;
    TextView time111;
    TextView price211;
    TextView time211;
    TextView price311;
    TextView time311;
    TextView price411;
    TextView time411;
    TextView price511;
    /**
     * Long-distance lines: one holds the kilometre threshold sentence and the other the
     * per-kilometre rate.
     */
    TextView LongKilometers;
    TextView Longfee;

    /**
     * Looks up every view that getData writes to; findViewById returns null for an id absent from
     * fr_normal, and the matching setText would then throw.
     */
    public void initView(View view) {
        textNormal = view.findViewById(R.id.text_normal);
        time1 = view.findViewById(R.id.time1);
        price2 = view.findViewById(R.id.price2);
        time2 = view.findViewById(R.id.time2);
        price3 = view.findViewById(R.id.price3);
        time3 = view.findViewById(R.id.time3);
        price4 = view.findViewById(R.id.price4);
        time4 = view.findViewById(R.id.time4);
        price5 = view.findViewById(R.id.price5);
        textNormal1 = view.findViewById(R.id.text_normal1);
        time11 = view.findViewById(R.id.time11);
        price21 = view.findViewById(R.id.price21);
        time21 = view.findViewById(R.id.time21);
        price31 = view.findViewById(R.id.price31);
        time31 = view.findViewById(R.id.time31);
        price41 = view.findViewById(R.id.price41);
        time41 = view.findViewById(R.id.time41);
        price51 = view.findViewById(R.id.price51);
        textNormal11 = view.findViewById(R.id.text_normal11);
        time111 = view.findViewById(R.id.time111);
        price211 = view.findViewById(R.id.price211);
        time211 = view.findViewById(R.id.time211);
        price311 = view.findViewById(R.id.price311);
        time311 = view.findViewById(R.id.time311);
        price411 = view.findViewById(R.id.price411);
        time411 = view.findViewById(R.id.time411);
        price511 = view.findViewById(R.id.price511);
        LongKilometers = view.findViewById(R.id.LongKilometers);
        Longfee = view.findViewById(R.id.Longfee);
    }

    /**
     * Chooses the fare section getData shows: "0" for the regular sections, "1" for the holiday
     * sections; any other value leaves every view unchanged.
     */
    String position;
    LinearLayout content;

    public void getData() {
        // Sends the three ids; the parsed RoleModel comes back in onSuccees and a failure message
        // in onFailure.
        APIInterface.getInstall()
                .ValuationRegular(business_id, business_type_id, city_id, new BaseObserver<RoleModel>(getActivity(), true) {
                    @Override
                    protected void onSuccees(RoleModel response) throws Exception {
                        // Each view takes the getter with its own number, for example time2 gets
                        // getTime2 and price3 gets getPrice3, while the block's textNormal view
                        // takes getPrice1.
                        if (position.equals("0")) {
                            textNormal.setText(response.getData().getStartingPrice().getPrice1());
                            time1.setText(response.getData().getStartingPrice().getTime1());
                            price2.setText(response.getData().getStartingPrice().getPrice2());
                            time2.setText(response.getData().getStartingPrice().getTime2());
                            price3.setText(response.getData().getStartingPrice().getPrice3());
                            time3.setText(response.getData().getStartingPrice().getTime3());
                            price4.setText(response.getData().getStartingPrice().getPrice4());
                            time4.setText(response.getData().getStartingPrice().getTime4());
                            price5.setText(response.getData().getStartingPrice().getPrice5());
                            textNormal1.setText(response.getData().getMileageFee().getPrice1());
                            time11.setText(response.getData().getMileageFee().getTime1());
                            price21.setText(response.getData().getMileageFee().getPrice2());
                            time21.setText(response.getData().getMileageFee().getTime2());
                            price31.setText(response.getData().getMileageFee().getPrice3());
                            time31.setText(response.getData().getMileageFee().getTime3());
                            price41.setText(response.getData().getMileageFee().getPrice4());
                            time41.setText(response.getData().getMileageFee().getTime4());
                            price51.setText(response.getData().getMileageFee().getPrice5());
                            textNormal11.setText(response.getData().getHowFee().getPrice1());
                            time111.setText(response.getData().getHowFee().getTime1());
                            price211.setText(response.getData().getHowFee().getPrice2());
                            time211.setText(response.getData().getHowFee().getTime2());
                            price311.setText(response.getData().getHowFee().getPrice3());
                            time311.setText(response.getData().getHowFee().getTime3());
                            price411.setText(response.getData().getHowFee().getPrice4());
                            time411.setText(response.getData().getHowFee().getTime4());
                            price511.setText(response.getData().getHowFee().getPrice5());
                            // The sentence reads "after more than N kilometres, a long-distance
                            // fee is added"; for example a threshold of 20 gives 超出20公里后，加收远途费.
                            LongKilometers.setText("超出" + response.getData().getLongFee().getLongKilometers() + "公里后，加收远途费");
                            // Appends the yuan-per-kilometre unit, so a rate of 2 is shown as
                            // 2元/公里.
                            Longfee.setText(response.getData().getLongFee().getLongfee() +"元/公里");
                        }else if(position.equals("1")){
                            textNormal.setText(response.getData().getHolidaysStartingPrice().getPrice1());
                            time1.setText(response.getData().getHolidaysStartingPrice().getTime1());
                            price2.setText(response.getData().getHolidaysStartingPrice().getPrice2());
                            time2.setText(response.getData().getHolidaysStartingPrice().getTime2());
                            price3.setText(response.getData().getHolidaysStartingPrice().getPrice3());
                            time3.setText(response.getData().getHolidaysStartingPrice().getTime3());
                            price4.setText(response.getData().getHolidaysStartingPrice().getPrice4());
                            time4.setText(response.getData().getHolidaysStartingPrice().getTime4());
                            price5.setText(response.getData().getHolidaysStartingPrice().getPrice5());
                            textNormal1.setText(response.getData().getHolidaysMileageFee().getPrice1());
                            time11.setText(response.getData().getHolidaysMileageFee().getTime1());
                            price21.setText(response.getData().getHolidaysMileageFee().getPrice2());
                            time21.setText(response.getData().getHolidaysMileageFee().getTime2());
                            price31.setText(response.getData().getHolidaysMileageFee().getPrice3());
                            time31.setText(response.getData().getHolidaysMileageFee().getTime3());
                            price41.setText(response.getData().getHolidaysMileageFee().getPrice4());
                            time41.setText(response.getData().getHolidaysMileageFee().getTime4());
                            price51.setText(response.getData().getHolidaysMileageFee().getPrice5());
                            textNormal11.setText(response.getData().getHolidaysHowFee().getPrice1());
                            time111.setText(response.getData().getHolidaysHowFee().getTime1());
                            price211.setText(response.getData().getHolidaysHowFee().getPrice2());
                            time211.setText(response.getData().getHolidaysHowFee().getTime2());
                            price311.setText(response.getData().getHolidaysHowFee().getPrice3());
                            time311.setText(response.getData().getHolidaysHowFee().getTime3());
                            price411.setText(response.getData().getHolidaysHowFee().getPrice4());
                            time411.setText(response.getData().getHolidaysHowFee().getTime4());
                            price511.setText(response.getData().getHolidaysHowFee().getPrice5());
                            LongKilometers.setText("超出" + response.getData().getHolidaysLongFee().getHolidaysStartingKilometre() + "公里后，加收远途费");
                            Longfee.setText(response.getData().getHolidaysLongFee().getHolidaysStartingLongfee() +"元/公里");

                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {

                    }
                });
    }
}
