package display

/**
 * What the weight page is told to show after a refresh. NewMeasurePresenter builds it empty; the
 * page reads its own record for the values.
 */
class MeasureDisplayData
