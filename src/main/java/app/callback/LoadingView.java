package app.callback;

public interface LoadingView extends ProfileView {

    /**
     * 显示加载框
     */
    public abstract void showLoading();

    /**
     * 隐藏加载框
     */
    public abstract void hideLoading();

    /**
     * Empty-state pair alongside the loading pair: showEmpty shows the view and hideEmpty hides
     * it.
     */
    void showEmpty();

    void showToast2(String hint);

    void hideEmpty();

    /** A code the user typed was refused; only the code-checking screens show it. */
    default void showCodeError() {
    }
}
