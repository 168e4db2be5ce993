package ui;

import android.content.Context;

/**
 * A view (screen) that gives its presenter or observer the context to work in. Java, so an
 * Activity or Fragment's own getContext() implements it and Kotlin still reads it as `context`.
 */
public interface ContextView {
    Context getContext();
}
