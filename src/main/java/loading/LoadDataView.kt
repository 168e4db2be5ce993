package loading

/** A screen that an observer may report loading to; observers only keep a reference to it. */
interface LoadDataView
