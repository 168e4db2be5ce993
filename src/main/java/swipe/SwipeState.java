package swipe;

/**
 * Swipe-to-delete state of a list; the family list holds one but keeps every row closed, so it
 * reads nothing from it.
 */
public class SwipeState {
}
