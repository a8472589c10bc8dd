// Stand-in for the companion app's data-query service (another program, not served anywhere): its
// Picasa albums are the folders under <external storage>/PicasaAlbums, each with its files. Tests and
// the start register it; without it the main screen shows its "install" dialog.
package example.colorfullife;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.elrerex.service.query.aidl.DataQueryServiceStub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class DataQueryServiceStandIn extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new DataQueryServiceStub() {
            @Override
            public String queryAlbums() {
                JSONArray albums = new JSONArray();
                File[] dirs = new File(Environment.getExternalStorageDirectory(), "PicasaAlbums").listFiles(File::isDirectory);
                try {
                    for (File dir : dirs == null ? new File[0] : dirs) {
                        File[] files = dir.listFiles(File::isFile);
                        JSONObject album = new JSONObject().put("picasaId", "://" + dir.getName())
                                .put("displayName", dir.getName()).put("fileCount", files == null ? 0 : files.length);
                        if (files != null && files.length > 0) {
                            album.put("coverFilePath", files[0].getAbsolutePath());
                        }
                        albums.put(album);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return albums.toString();
            }
        };
    }
}
