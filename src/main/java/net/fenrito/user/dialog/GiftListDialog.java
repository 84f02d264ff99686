/*
 * Shows a dialog holding a vertical RecyclerView of gift entries, backed by a GiftAdapter, plus a
 * close icon that dismisses it. The adapter only exists once onCreate has run, and Dialog triggers
 * onCreate on the first show(). Data must therefore be pushed through setData after that point.
 */
package net.fenrito.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.GiftAdapter;
import net.fenrito.user.model.GiftModel;

public class GiftListDialog extends Dialog {

    private RecyclerView cup_tv;
    private ImageView close_iv;

    private LinearLayoutManager mLayoutManager;

    private Context context;

    public GiftListDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Kept so initView can build the layout manager and the adapter.
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_list_dialog);
        initView();
        initEvent();
    }

    private void initView() {
        cup_tv=findViewById(R.id.cup_rec);
        close_iv=findViewById(R.id.close_iv);

        // Vertical and not reversed, so the first entry sits at the top.
        mLayoutManager=new LinearLayoutManager(context, OrientationHelper.VERTICAL,false);
        cup_tv.setLayoutManager(mLayoutManager);
        giftAdapter=new GiftAdapter(context);
        cup_tv.setAdapter(giftAdapter);
    }

    /**
     * Call only after show(); before onCreate runs, giftAdapter is still null.
     */
    public void setData(List<GiftModel.DataBean> DataBean){
        giftAdapter.setData(DataBean);
    }

    private GiftAdapter giftAdapter;

    private void initEvent() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
