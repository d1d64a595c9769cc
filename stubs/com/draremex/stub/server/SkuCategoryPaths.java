package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's path for the category chooser (the home title's "/common/sku/category"
 * page): the seed's categories, each with its directions, under one first-level group; registered
 * by {@link StubServer}.
 */
final class SkuCategoryPaths {

    /** The first-level group the chooser lists on its left; the categories are its children. */
    static final int GROUP_ID = 100;
    static final String GROUP_NAME = "医药类";

    private SkuCategoryPaths() {
    }

    static void register() {
        APP.put("upbase/app/category/v1/listDisplayCategories", call -> {
            JsonArray children = new JsonArray();
            for (JsonElement c : Seed.categories()) {
                JsonObject category = c.getAsJsonObject();
                JsonArray directions = new JsonArray();
                for (JsonElement d : category.getAsJsonArray("directionList")) {
                    JsonObject direction = d.getAsJsonObject();
                    directions.add(Seed.obj("directionId", direction.get("directionId").getAsInt(),
                            "directionName", direction.get("directionName").getAsString()));
                }
                children.add(Seed.obj("categoryId", category.get("categoryId").getAsInt(),
                        "categoryName", category.get("categoryName").getAsString(), "directionList", directions));
            }
            return Seed.arr(Seed.obj("categoryId", GROUP_ID, "categoryName", GROUP_NAME, "children", children));
        });
    }
}
