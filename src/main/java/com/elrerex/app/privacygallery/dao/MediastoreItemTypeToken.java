/*
 * Captures the generic type ArrayList<MediastoreItem> for Gson at runtime through TypeToken
 * subclassing; the owner reference is stored but not read here.
 */
package com.elrerex.app.privacygallery.dao;

import com.elrerex.app.privacygallery.model.MediastoreItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MediastoreItemTypeToken extends TypeToken<ArrayList<MediastoreItem>> {

    final MediastoreDao owner;

    MediastoreItemTypeToken(MediastoreDao owner) {
        super();
        this.owner = owner;
    }
}
