/*
 * Builds a city picker from the open-city list. That list comes from the CityBean cached in
 * SharedPrefManager, or, when nothing usable is cached, from the dredge request, whose response is
 * cached before use. show() sorts a copy by pinyin and fills rows: the located city at index 0,
 * then a letter header before each run of cities sharing a first letter. It then installs a fresh
 * CityAdapter, which reads rows directly, so rows must be complete before setAdapter. A tap on any
 * city row, including the located one, goes through pick(), which sets the result and closes the
 * screen.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.cityselectmodel.holder.CharacterHolder;
import net.fenrito.user.cityselectmodel.holder.CityHolder;
import net.fenrito.user.cityselectmodel.holder.LocateViewHolder;
import net.fenrito.user.cityselectmodel.utils.PinyinUtils;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * Picks one of the open cities: the located city on top, then the rest under their pinyin
 * initials. Extra "current" (CityBean.DataBean) is shown; a pick returns result 1000 with "name"
 * and "id".
 */
public class CitySelectActivity extends BaseFragmentActivity {

    /**
     * View types for CityAdapter; getItemViewType picks one from the position and the class of the
     * row object.
     */
    private static final int TYPE_LOCATE = 0, TYPE_LETTER = 1, TYPE_CITY = 2;
    /** Row 0 is the located city (null when it is not open); then letters (String) and cities. */
    private final List<Object> rows = new ArrayList<>();
    private RecyclerView cityList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.select_city_title);
        // current only feeds the label; without the extra the label keeps its layout text.
        CityBean.DataBean current = (CityBean.DataBean) getIntent().getSerializableExtra("current");
        if (current != null) {
            ((TextView) findViewById(R.id.current_tv)).setText("当前城市: " + current.getName());
        }
        cityList = findViewById(R.id.city_list);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        // A cached list that has data is shown at once and no request is made.
        CityBean cached = SharedPrefManager.getCityInfo().getCity();
        if (cached != null && cached.getData() != null) {
            show(cached.getData());
        } else {
            // Reached only when nothing usable is cached; the response is saved before it is
            // shown, so later openings read it from the cache.
            APIInterface.getInstall().dredge(new BaseObserver<CityBean>(this, true) {
                @Override
                protected void onSuccees(CityBean cityBean) throws Exception {
                    SharedPrefManager.getCityInfo().saveCity(cityBean);
                    show(cityBean.getData());
                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    UAToast.showToast(CitySelectActivity.this, "" + msg);
                }
            });
        }
    }

    private void show(List<CityBean.DataBean> cities) {
        // Sorts a copy, so the input list keeps its order; located() below scans that unsorted
        // input.
        List<CityBean.DataBean> sorted = new ArrayList<>(cities);
        Collections.sort(sorted, new Comparator<CityBean.DataBean>() {
            @Override
            public int compare(CityBean.DataBean a, CityBean.DataBean b) {
                // Pinyin is recomputed for both names on every comparison; order is plain
                // String.compareTo on the tone-digit strings, so tone digits matter only when the
                // letters before them match.
                return pinyin(a.getName()).compareTo(pinyin(b.getName()));
            }
        });
        rows.clear();
        // Index 0 is reserved for the located city even when located() returns null, because
        // getItemViewType treats position 0 as the locate row whatever it holds.
        rows.add(located(cities));
        // letter holds the last header added; since the list is sorted, a new first letter starts
        // a new group, e.g. names starting a, a, b give header, city, city, header, city.
        String letter = null;
        for (CityBean.DataBean city : sorted) {
            String first = PinyinUtils.getFirstLetter(pinyin(city.getName()));
            if (!first.equals(letter)) {
                rows.add(first);
                letter = first;
            }
            rows.add(city);
        }
        // A new adapter on every call, so a second show() replaces the list instead of adding to
        // it.
        cityList.setAdapter(new CityAdapter());
    }

    /** The open city matching the location's district, else its city (as MainActivity picks). */
    private CityBean.DataBean located(List<CityBean.DataBean> cities) {
        // The district is tried against every city before the city name is, so a district match
        // wins; matching is exact string equality.
        BaseApplication app = BaseApplication.getInstance();
        for (String place : new String[]{app.district, app.cityName}) {
            for (CityBean.DataBean city : cities) {
                if (city.getName().equals(place)) {
                    return city;
                }
            }
        }
        return null;
    }

    /** Pinyin with tone digits; the library's phrase table settles most polyphones (重庆 chong). */
    private static String pinyin(String name) {
        try {
            return PinyinHelper.toHanYuPinyinString(name, new HanyuPinyinOutputFormat(), "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // With a bad format combination the raw name becomes the sort key for that city.
            return name;
        }
    }

    private void pick(CityBean.DataBean city) {
        // Result code is 1000, not RESULT_OK, so the caller must test for 1000.
        setResult(1000, new Intent().putExtra("name", city.getName()).putExtra("id", city.getId()));
        finish();
    }

    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Position 0 is tested first because its row may be null, and null is not an instance
            // of String.
            return position == 0 ? TYPE_LOCATE : rows.get(position) instanceof String ? TYPE_LETTER : TYPE_CITY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_LOCATE) {
                return new LocateViewHolder(inflater.inflate(R.layout.item_city_select_locate, parent, false));
            } else if (viewType == TYPE_LETTER) {
                return new CharacterHolder(inflater.inflate(R.layout.item_city_select_letter, parent, false));
            }
            return new CityHolder(inflater.inflate(R.layout.item_city_select_name, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            // Letter rows return before the cast below, since their row is a String.
            if (holder instanceof CharacterHolder) {
                ((CharacterHolder) holder).mCharater.setText((String) row);
                return;
            }
            // For the locate row this can be null; the branches below handle that case.
            final CityBean.DataBean city = (CityBean.DataBean) row;
            if (holder instanceof LocateViewHolder) {
                ((LocateViewHolder) holder).mTvLocatedCity.setText(city == null ? "当前定位城市未开通" : city.getName());
            } else {
                ((CityHolder) holder).mCityName.setText(city.getName());
            }
            // Passing null also clears a listener left on a recycled view, so an unopened located
            // city cannot be picked.
            holder.itemView.setOnClickListener(city == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(city);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
