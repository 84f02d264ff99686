/*
 * Builds a centered prompt dialog from normal_dialog_layout, the same layout KickDialog uses,
 * configured by chained setters before show(). initView runs from onCreate on the first show() and
 * applies the stored text, image, colors and button count. setContent and setImgBackground also
 * update the live view when it already exists; the other setters only take effect if called before
 * showing. Only the buttons close the dialog, and each one dismisses first and then calls its
 * listener.
 */
package net.fenrito.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.fenrito.user.R;
import net.fenrito.user.utils.StringUtil;

public class NormalDialog extends Dialog implements View.OnClickListener {

	private TextView title;
	private TextView hintContent;
	private TextView cancel_text;
	private TextView posit_text;
	private CoutsmomListener listener;
	/**
	 * This is null when the two-argument constructor is used; onClick checks for that before
	 * calling it.
	 */
	private CannelListener canlistener;
    private ImageView image;
    
    private LinearLayout dialog_boday;
	private String content,cannel,posit;
	/**
	 * When true, the cancel button is shown beside the positive one, giving two buttons; the
	 * default false shows only the positive button.
	 */
	private boolean isSingle=false;
	private boolean showImg=true;
	/**
	 * When true, initView restyles the cancel button with the button_orange drawable and white
	 * text.
	 */
	private boolean showclone=false;
	private int imgID=0;
	private int bgColor=0;
	public NormalDialog(Context context, CoutsmomListener listener) {
		super(context, R.style.CustomDialog);
		this.listener = listener;
	}
	public NormalDialog(Context context, CoutsmomListener listener,CannelListener canlistener) {
		super(context, R.style.CustomDialog);
		this.listener = listener;
		this.canlistener=canlistener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = getWindow(); 
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
		lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		setContentView(R.layout.normal_dialog_layout);
		// Blocks both the back key and outside taps, so the buttons and closeDialog are the only
		// ways to close the dialog.
		setCancelable(false);
		initView();
	}
	/**
	 * 控制是否显示图片
	 */
	public NormalDialog setShowImg(boolean state){
		this.showImg=state;
		return this;
	}
	/**
	 * 设置弹窗背景色
	 */
	public NormalDialog setImgBackground(int color){
		this.bgColor=color;
		// color is a color resource id, not a color value; it is resolved through
		// getResources().getColor.
		if (dialog_boday != null) dialog_boday.setBackgroundColor(getContext().getResources().getColor(color));
		return this;
	}
	/**
	 * 控制是否单双按钮
	 * @param state  false为单按钮，true为双按钮
	 */
	public void showDouble(boolean state){
		this.isSingle=state;
	}
	public void showCancelBackground(boolean state){
		this.showclone=state;
	}
	private void initView(){
		dialog_boday=findViewById(R.id.dialog_boday);
		if (bgColor!=0) dialog_boday.setBackgroundColor(getContext().getResources().getColor(bgColor));
		image=(ImageView) findViewById(R.id.img_hint);
		hintContent = (TextView) findViewById(R.id.hint_text);
		cancel_text = (TextView) findViewById(R.id.cancel_text);
		posit_text = (TextView) findViewById(R.id.posit_text);
		posit_text.setOnClickListener(this);
		cancel_text.setOnClickListener(this);
		
		if (!isSingle) {
			cancel_text.setVisibility(View.GONE);
		}else {
			cancel_text.setVisibility(View.VISIBLE);
		}
		if (showclone) {
			cancel_text.setBackgroundResource(R.drawable.button_orange);
			cancel_text.setTextColor(Color.parseColor("#ffffff"));
		}
		if (!showImg) {
			image.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(content)) {
			hintContent.setText(content);
		}
		if (!StringUtil.isEmpty(cannel)) {
			cancel_text.setText(cannel);
		}
		if (!StringUtil.isEmpty(posit)) {
			posit_text.setText(posit);
		}
		if (imgID!=0) {
			image.setBackgroundResource(imgID);
		}
	}

	public NormalDialog setContent(String content) {
		this.content = content;
		// Updates the shown text at once when the view exists; before onCreate, the value is kept
		// for initView.
		if (hintContent != null) hintContent.setText(content);
		return this;
	}

	public NormalDialog setContentImg(int imgID) {
		this.imgID = imgID;
		return this;
	}

	public NormalDialog setPositText(String str) {
		this.posit = str;
		return this;
	}

	public NormalDialog setCancelText(String str) {
		this.cannel = str;
		return this;
	}

	public void closeDialog() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.posit_text:
			dismiss();
			// listener is called without a null check, so the constructor's listener must be
			// non-null for the positive button to work.
			listener.poistListener();
			break;
		case R.id.cancel_text:
			dismiss();
			if(canlistener!=null){
				canlistener.cancelListener();
			}
			break;
		}
	}

	public interface CoutsmomListener {
		public void poistListener();
	}

	public interface CannelListener {
		public void cancelListener();
	}
}
