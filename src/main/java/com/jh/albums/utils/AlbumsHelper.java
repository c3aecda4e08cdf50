package com.jh.albums.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jh.albums.models.AlbumsListItemModel;
import com.jh.albumsinterface.dto.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, newest first, grouped by folder.
 */
public class AlbumsHelper {
    private final Context context;
    private final Map<String, List<PhotoModel>> groups = new LinkedHashMap<String, List<PhotoModel>>();

    public AlbumsHelper(Context context) {
        this.context = context;
    }

    /** The folders that hold pictures; also reads them for getAlbumsSubPic. */
    public List<AlbumsListItemModel> getImgGroupMap() {
        groups.clear();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                List<PhotoModel> list = groups.get(parent.getName());
                if (list == null) {
                    list = new ArrayList<PhotoModel>();
                    groups.put(parent.getName(), list);
                }
                PhotoModel model = new PhotoModel();
                model.setLocalPath(path);
                list.add(model);
            }
            cursor.close();
        }
        List<AlbumsListItemModel> albums = new ArrayList<AlbumsListItemModel>();
        for (Map.Entry<String, List<PhotoModel>> entry : groups.entrySet()) {
            AlbumsListItemModel item = new AlbumsListItemModel();
            item.setFolderName(entry.getKey());
            item.setImageCounts(entry.getValue().size());
            item.setTopImagePath(entry.getValue().get(0).getLocalPath());
            albums.add(item);
        }
        return albums;
    }

    /** The pictures of a folder that getImgGroupMap read. */
    public List<PhotoModel> getAlbumsSubPic(String folderName) {
        List<PhotoModel> list = groups.get(folderName);
        return list == null ? new ArrayList<PhotoModel>() : list;
    }
}
