/*
 * Declares a final class in this package that has no fields or methods.
 */
package app.ui.dialog;

public final class Constants {
}
