package app.callback;

import mvp.BaseView;

/**
 * Adds nothing to BaseView; it only gives weight history its own view type.
 */
public interface WeightHistoryView extends BaseView {

}
