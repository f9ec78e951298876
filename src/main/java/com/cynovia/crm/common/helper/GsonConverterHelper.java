package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.crmModel.commonModel.ExpiredPoints;
import com.cynovia.crm.common.model.response.pointshistory.ExpirySchedule;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads ExpiredPoints for the API clients of ApiFactory. The gateway sends "item" as a list, but as
 * a single object when there is only one entry; both become the item list. A missing or null
 * "item" gives an ExpiredPoints with a null list.
 */
public final class GsonConverterHelper implements JsonDeserializer<ExpiredPoints> {

    @Override
    public ExpiredPoints deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonElement item = null;
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            item = object.get("item");
        } else if (json.isJsonArray()) {
            item = json;
        }
        List<ExpirySchedule> items = null;
        if (item != null && !item.isJsonNull()) {
            items = new ArrayList<>();
            if (item.isJsonArray()) {
                for (JsonElement element : item.getAsJsonArray()) {
                    items.add(context.deserialize(element, ExpirySchedule.class));
                }
            } else if (item.isJsonObject()) {
                items.add(context.deserialize(item, ExpirySchedule.class));
            }
        }
        return new ExpiredPoints(items);
    }
}
