/*
 * Gives every model a toString that serializes the object to JSON through the shared AppState.GSON
 * instance.
 */
package app.model;

import app.bridge.AppState;

public class BaseModel {

    @Override
    public String toString() {
        return AppState.GSON.toJson(this);
    }
}
