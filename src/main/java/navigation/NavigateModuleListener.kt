package navigation

/**
 * Marks a web screen that hosts the H5 navigate module (the NavigateModule bridge). The module
 * handles page navigation itself, so the host is only its owner and gets no calls.
 */
interface NavigateModuleListener
