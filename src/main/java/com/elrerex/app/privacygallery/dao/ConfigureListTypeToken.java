/*
 * Subclassing TypeToken fixes the generic type ArrayList<Configure>, so Gson can read it at
 * runtime when parsing the list.
 */
package com.elrerex.app.privacygallery.dao;

import com.elrerex.app.privacygallery.model.Configure;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ConfigureListTypeToken extends TypeToken<ArrayList<Configure>> {
    final ConfigureDao dao;

    ConfigureListTypeToken(ConfigureDao dao) {
        this.dao = dao;
    }
}
