// Stand-in for the Firebase Realtime Database (not served here): what was at a path when read.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        // Gson maps every field here, private ones too; Firebase maps only public fields and
        // setters.
        return value == null ? null : new Gson().fromJson(value, type);
    }
}
