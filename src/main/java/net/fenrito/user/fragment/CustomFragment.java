package net.fenrito.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragment;

/**
 * Lets the user pick one of four options, each a layout with an icon, and shows the pick only
 * through backgrounds. initView marks the ns option as chosen at start. initListener routes all
 * four layouts to onClick. onClick calls clear_Check to return every option to its normal look,
 * then highlights the tapped one. No field records the selection; it lives only in the drawables.
 */
public class CustomFragment extends BaseFragment implements View.OnClickListener{

    private ImageView nvIv,mvIv,yfIv,szIv;
    private LinearLayout ns_layout,ms_layout,yf_layout,sz_layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        nvIv = (ImageView) view.findViewById(R.id.nv_iv);
        mvIv = (ImageView) view.findViewById(R.id.mv_iv);
        yfIv = (ImageView)view.findViewById(R.id.yf_iv);
        szIv = (ImageView) view.findViewById(R.id.sz_iv);
        ns_layout = (LinearLayout) view.findViewById(R.id.ns_layout);
        ms_layout = (LinearLayout) view.findViewById(R.id.ms_layout);
        yf_layout = (LinearLayout) view.findViewById(R.id.yf_layout);
        sz_layout = (LinearLayout) view.findViewById(R.id.sz_layout);
        // The starting state matches what a tap on ns_layout produces, so ns appears chosen before
        // any click.
        ns_layout.setBackgroundResource(R.mipmap.dz_background);
        nvIv.setBackgroundResource(R.drawable.ns_clicked);

    }

    @Override
    public void initListener() {
        super.initListener();
        ns_layout.setOnClickListener(this);
        ms_layout.setOnClickListener(this);
        yf_layout.setOnClickListener(this);
        sz_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each case calls clear_Check first; without it, the earlier highlight would remain and
        // two options would look chosen.
        switch (v.getId()){
            case R.id.ns_layout:
                clear_Check();
                ns_layout.setBackgroundResource(R.mipmap.dz_background);
                nvIv.setBackgroundResource(R.drawable.ns_clicked);
                break;
            case R.id.ms_layout:
                clear_Check();
                ms_layout.setBackgroundResource(R.mipmap.dz_background);
                mvIv.setBackgroundResource(R.drawable.ms_clicked);
                break;

            case R.id.yf_layout:
                clear_Check();
                yf_layout.setBackgroundResource(R.mipmap.dz_background);
                yfIv.setBackgroundResource(R.drawable.fn_clicked);
                break;
            case R.id.sz_layout:
                clear_Check();
                sz_layout.setBackgroundResource(R.mipmap.dz_background);
                szIv.setBackgroundResource(R.drawable.sz_clicked);
                break;
        }
    }

    /**
     * Sets all four icons to their unselected drawables and all four layouts to the dz_normol
     * background, leaving nothing highlighted.
     */
    private void clear_Check() {

        yfIv.setBackgroundResource(R.drawable.fn_click);
        mvIv.setBackgroundResource(R.drawable.ms_click);
        nvIv.setBackgroundResource(R.drawable.ns_click);
        szIv.setBackgroundResource(R.drawable.sz_click);

        ns_layout.setBackgroundResource(R.mipmap.dz_normol);
        ms_layout.setBackgroundResource(R.mipmap.dz_normol);
        yf_layout.setBackgroundResource(R.mipmap.dz_normol);
        sz_layout.setBackgroundResource(R.mipmap.dz_normol);

    }
}
