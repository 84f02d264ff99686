package net.fenrito.user.view.timer;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter {

    /**
     * 获取滚轮的项目总数
     * 
     * @return  项目总数
     */
    public int getItemsCount();
    
    /**
     * 获取滚轮项目
     * @param index 项目索引
     * @return 检索项
     */
    public String getItem(int index);
    
    /**
     * 获取滚轮项目的最大长度
     * @return 最大长度
     */
    public int getMaximumLength();
}
