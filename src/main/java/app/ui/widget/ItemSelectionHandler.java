package app.ui.widget;

/**
 * 元素选择操作处理器
 */
public abstract class ItemSelectionHandler {
    /**
     * 执行元素选择操作
     *
     * @param index 索引
     */
    public abstract void onSelect(int index);
}
