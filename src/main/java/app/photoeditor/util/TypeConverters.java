/*
 * Converts editor data to and from strings for storage. FontStatus is stored by its enum name, and
 * the Asset, Tag, Text and ImagePicker lists are stored as JSON through one shared Gson. Each list
 * reader gets its element type from a TypeToken subclass, so Gson builds typed objects. A null
 * string reads back as an empty list. Background uses its own default Gson on both sides.
 */
package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class TypeConverters {

    /**
     * Built with serializeNulls, so null fields are written as JSON null rather than left out.
     */
    private final Gson gson;

    public TypeConverters() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        this.gson = builder.create();
    }

    public final String fromStatus(FontStatus value) {
        // A null status throws NullPointerException here.
        return value.name();
    }

    public final FontStatus toStatus(String value) {
        // A name that matches no FontStatus constant throws IllegalArgumentException.
        return FontStatus.valueOf(value);
    }

    public final String listToString(List<Asset> someObjects) {
        // A null list serializes to the text "null", and stringToList reads that back as null, not
        // as an empty list.
        String json = gson.toJson(someObjects);
        return json;
    }

    public final List<Asset> stringToList(String data) {
        if (data == null) {
            // Collections.emptyList is immutable, so callers cannot add to the result for null
            // input.
            List<Asset> emptyList = Collections.emptyList();
            return emptyList;
        }

        // The TypeToken carries List<? extends Asset>, which lets Gson build Asset instances
        // instead of generic maps.
        Type listType = new AssetListType().getType();
        Object fromJson = gson.fromJson(data, listType);
        return (List<Asset>) fromJson;
    }

    public final String listToStringTags(List<Tag> someObjects) {
        String json = gson.toJson(someObjects);
        return json;
    }

    public final List<Tag> stringToListTags(String data) {
        if (data == null) {
            List<Tag> emptyList = Collections.emptyList();
            return emptyList;
        }

        Type listType = new TagListType().getType();
        Object fromJson = gson.fromJson(data, listType);
        return (List<Tag>) fromJson;
    }

    public final String listToStringText(List<Text> someObjects) {
        String json = gson.toJson(someObjects);
        return json;
    }

    public final List<Text> stringToListText(String data) {
        if (data == null) {
            List<Text> emptyList = Collections.emptyList();
            return emptyList;
        }

        Type listType = new TextListType().getType();
        Object fromJson = gson.fromJson(data, listType);
        return (List<Text>) fromJson;
    }

    public final String listToStringImagePicker(List<ImagePicker> someObjects) {
        String json = gson.toJson(someObjects);
        return json;
    }

    public final List<ImagePicker> stringToListImagePicker(String data) {
        if (data == null) {
            List<ImagePicker> emptyList = Collections.emptyList();
            return emptyList;
        }

        Type listType = new ImagePickerListType().getType();
        Object fromJson = gson.fromJson(data, listType);
        return (List<ImagePicker>) fromJson;
    }

    public final String fromBackground(Background value) {
        // A fresh default Gson is used here, without serializeNulls, so null Background fields are
        // omitted from the JSON.
        String json = new Gson().toJson(value);
        return json;
    }

    public final Background toBackground(String value) {
        // A null string yields null here, unlike the list readers, which return an empty list.
        return new Gson().fromJson(value, Background.class);
    }
}
