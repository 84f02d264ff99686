/*
 * Builds a centered confirmation dialog from normal_dialog_layout. Chained setters store its text,
 * image, background and button count, and initView applies them once. Because initView runs in
 * onCreate, which Dialog calls on the first show(), every setter except setImgBackground must be
 * called before showing to take effect. Either button dismisses the dialog and then calls the
 * matching listener given to the constructor.
 */
package net.fenrito.user.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class KickDialog extends Dialog implements View.OnClickListener {

	private TextView title;
	private TextView hintContent;
	private TextView cancel_text;
	private TextView posit_text;
	private CoutsmomListener listener;
	private CancelListener cancel;
    private ImageView image;
    
    private LinearLayout dialog_boday;
	private String content;
	private String posit;
	/**
	 * When true, the cancel button is shown beside the positive one; the default false leaves a
	 * single button (see showDouble).
	 */
	private boolean isSingle=false;
	private boolean showImg=true;
	
	/**
	 * A value of 0 means unset: initView applies imgID and bgColor only when they are nonzero.
	 */
	private int imgID=0;
	private int bgColor=0;
	public KickDialog(Context context, CoutsmomListener listener,CancelListener cancel) {
		super(context, R.style.CustomDialog);
		this.listener = listener;
		this.cancel = cancel;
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
		// Outside taps do not close the dialog. The back key still can, since the dialog stays
		// cancelable, and that path calls neither listener.
		setCanceledOnTouchOutside(false);
		initView();
	}
	/**
	 * 控制是否显示图片
	 */
	public KickDialog setShowImg(boolean state){
		this.showImg=state;
		return this;
	}
	/**
	 * 设置弹窗背景色
	 */
	public KickDialog setImgBackground(int color){
		// color is a color resource id resolved through getResources().getColor. It is applied now
		// if the view exists; otherwise it is stored for initView.
		this.bgColor=color;
		if (dialog_boday!=null) {
			dialog_boday.setBackgroundColor(getContext().getResources().getColor(color));
		}
		return this;
	}
	/**
	 * 控制是否单双按钮
	 * @param state  false为单按钮，true为双按钮
	 */
	public void showDouble(boolean state){
		this.isSingle=state;
	}
	private void initView(){
		dialog_boday=findViewById(R.id.dialog_boday);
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
		if (!showImg) {
			image.setVisibility(View.GONE);
		}
		// When StringUtil.isEmpty reports content or posit as empty, the layout's own text stays.
		if (!StringUtil.isEmpty(content)) {
			hintContent.setText(content);
		}
		if (!StringUtil.isEmpty(posit)) {
			posit_text.setText(posit);
		}
		if (imgID!=0) {
			image.setBackgroundResource(imgID);
		}
		if (bgColor!=0) {
			dialog_boday.setBackgroundColor(getContext().getResources().getColor(bgColor));
		}
	}
	
	public KickDialog setContent(String content) {
		this.content = content;
		return this;
	}

	public KickDialog setContentImg(int imgID) {
		this.imgID = imgID;
		return this;
	}

	public KickDialog setPositText(String str) {
		this.posit = str;
		return this;
	}

	public void closeDialog() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.posit_text:
			// The dialog is dismissed first, then the listener runs. Neither listener is
			// null-checked: listener must be non-null, and cancel is needed only when
			// showDouble(true) makes the cancel button visible.
			dismiss();
			listener.poistListener();
			break;
		case R.id.cancel_text:
			dismiss();
			cancel.navListener();
			break;
		}
	}

	public interface CoutsmomListener {
		public void poistListener();
	}
	public interface CancelListener {
		public void navListener();
	}
}
