/*
 * Contract for objects that return the app component, never null.
 */
package app.base;

import android.support.annotation.NonNull;

/**
 *  对外提供 {@link app.component.AppComponent}
 */

public interface ComponentProvider {

    @NonNull
    app.component.AppComponent getComponent();

}
