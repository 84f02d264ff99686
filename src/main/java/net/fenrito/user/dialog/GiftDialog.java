/*
 * Shows a dialog built from the gift_dialog layout, with a join button and a close icon. Join only
 * forwards the tap to the listener set through setYesOnclickListener and leaves the dialog open.
 * Close dismisses it.
 */
package net.fenrito.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenrito.user.R;

public class GiftDialog extends Dialog {
	private TextView join_tv;
	private ImageView close_iv;
	public GiftDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_dialog);
		initView();
		initEvent();
	}

	private void initView() {
		join_tv=findViewById(R.id.join_tv);
		close_iv=findViewById(R.id.close_iv);
	}

	private void initEvent() {
		join_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so it may be set before or after show().
				// With no listener set, the tap does nothing.
				if (yesOnclickListener!=null){
					yesOnclickListener.onYesOnclick();
				}
			}
		});
		close_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private GiftDialog.onYesOnclickListener yesOnclickListener;

	public void setYesOnclickListener(GiftDialog.onYesOnclickListener yesOnclickListener) {
		this.yesOnclickListener = yesOnclickListener;
	}



	public interface onYesOnclickListener{
		public void onYesOnclick();
		
	}


}
