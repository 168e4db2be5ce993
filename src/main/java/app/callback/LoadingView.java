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

    /**
     * The entered code was rejected.
     */
    void showCodeError();
}
