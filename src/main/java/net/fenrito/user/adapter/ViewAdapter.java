/*
 * Pages through a list of Views that were built beforehand. instantiateItem adds the stored View
 * to the container and returns it as the page key, and isViewFromObject compares by identity.
 * After notifyDataSetChanged, the next getCount calls to getItemPosition return POSITION_NONE.
 * This makes ViewPager remove and rebuild each existing page instead of keeping the old ones.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewAdapter extends PagerAdapter {

    private List<View> datas = new ArrayList<>();
    private Context context;
    private int mChildCount = 0;

    public ViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list but does not refresh. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<View> list) {
        datas.clear();
        datas.addAll(list);
    }

    @Override
    public int getCount() {
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: with 3 pages, the next 3 getItemPosition calls return POSITION_NONE, and later
        // calls fall back to the default.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = datas.get(position);
        // The same View object is added each time its position is shown, so it must have no parent
        // at that moment.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
