/*
 * Captures the ArrayList<JsonObject> type for Gson, so generic element information survives at
 * runtime.
 */
package com.galneza.utils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class JsonObjectListToken extends TypeToken<ArrayList<JsonObject>> {
}
