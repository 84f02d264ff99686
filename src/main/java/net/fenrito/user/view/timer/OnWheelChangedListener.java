package net.fenrito.user.view.timer;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener {
	/**
	 * 滚轮改变时触发的回调函数
	 * @param wheel 滚轮View
	 * @param oldValue 原来的值
	 * @param newValue 当前值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
