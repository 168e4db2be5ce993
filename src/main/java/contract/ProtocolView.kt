package contract

/**
 * The user-agreement page as its presenter sees it; the page shows the agreement itself, so the
 * presenter calls nothing on it.
 */
interface ProtocolView
