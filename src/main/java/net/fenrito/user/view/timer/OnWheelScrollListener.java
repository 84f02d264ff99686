package net.fenrito.user.view.timer;

/**
 * 滚轮滚动监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 开始滚动时触发
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 结束滚动时触发
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
