package result

/**
 * The fresh-measurement part of a weight page result; NewMeasurePresenter passes none (null) when
 * it only reloads stored data.
 */
class FreshBean
