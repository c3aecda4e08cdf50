/*
 * Manages the app's local SQLite file. It can seed that file by copying a bundled asset into the
 * app's databases folder, creates the praise table through the SQLiteOpenHelper hooks, and serves
 * queries on regions, recently chosen regions, the last cached location and per-user store praise.
 * Every read and write goes through getDb, which caches one SQLiteDatabase in myDataBase. Each
 * public data method closes that handle in its finally block and clears the cache, so the next
 * call opens a new one. Region lookups share excuteSelectArea, which maps each citys row to an
 * AreaDto.
 */
package com.jh.patrol.storelive.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Set by the first constructor from the package name; the one-argument constructor builds the
     * same path itself, so it does not depend on an earlier DBHelper.
     */
    private static String DB_PATH;
    /**
     * Passing version 2 makes SQLiteOpenHelper run onUpgrade for files still at version 1, which
     * is how older files gain the praise table.
     */
    private static final int DB_VERSION = 2;
    /**
     * File name of the working copy under DB_PATH; ASSETS_NAME is the bundled asset that
     * createDataBase copies into it.
     */
    private static String DB_NAME = "JHPatrolStore.db";
    private static String ASSETS_NAME = "JHLiveStore.db";
    private final Context myContext;
    /**
     * Cached handle returned by getDb; every data method closes it and sets this back to null when
     * it finishes.
     */
    private SQLiteDatabase myDataBase = null;
    // 点赞
    private static final String praiseState = "create table IF NOT EXISTS lsdc_praise(ID Integer PRIMARY KEY autoincrement, " +
            "appId varchar(50), " +
            "userId varchar(50), " +
            "commentId varchar(50))";

    /**
     * The factory argument is not used, and null is always passed to the superclass instead.
     */
    public DBHelper(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        myContext = context;
        DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
    }

    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DBHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    /**
     * The name passed on is the full path DB_PATH + DB_NAME, which is the same file that
     * createDataBase checks and fills.
     */
    public DBHelper(Context context) {
        this(context, "/data/data/" + context.getPackageName() + "/databases/" + DB_NAME);
    }

    /**
     * 返回 SQLiteDatabase 对象
     *
     * @return
     */
    public SQLiteDatabase getDb() {
        // Opens lazily and reuses the cached handle. An exception from getWritableDatabase leads
        // to a second attempt with getReadableDatabase, and an exception from that attempt is not
        // caught here.
        if (myDataBase == null) {
            try {
                myDataBase = getWritableDatabase();
            } catch (Exception e) {
                myDataBase = getReadableDatabase();
            }
        }
        return myDataBase;
    }

    /**
     * 创建数据库
     *
     * @throws java.io.IOException
     */
    public void createDataBase() throws IOException {
        // Seeding runs only when the file cannot be opened read-only; a file that opens is left
        // untouched.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // The databases folder is created first, so both openOrCreateDatabase and the asset
            // copy have a directory to write into.
            File f = new File(DB_PATH);
            if (!f.exists())
                f.mkdirs();
            File file = new File(DB_PATH + DB_NAME);
            // Removes a file that exists but failed to open, so the copy starts from a fresh file.
            if (file.exists())
                file.delete();
            SQLiteDatabase.openOrCreateDatabase(file, null);
            // The copy's boolean result is ignored here, so createDataBase can return normally
            // even when only the empty file was created.
            copyAssetsToFilesystem();
        }
    }

    /**
     * 判断数据库是否存在
     *
     * @return false or true
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        String myPath = DB_PATH + DB_NAME;
        // Any SQLiteException on open is treated as the file being absent; a probe handle that did
        // open is closed straight away.
        try {
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB == null ? false : true;
    }

    /**
     * 复制assets中的数据库文件到手机中
     *
     * @return
     */
    private boolean copyAssetsToFilesystem() {
        boolean result = false;
        InputStream istream = null;
        OutputStream ostream = null;
        try {
            AssetManager am = myContext.getAssets();
            istream = am.open(ASSETS_NAME);
            String outFileName = DB_PATH + DB_NAME;
            ostream = new FileOutputStream(outFileName);
            // Streams the asset in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = istream.read(buffer)) > 0) {
                ostream.write(buffer, 0, length);
            }
            istream.close();
            ostream.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (istream != null) {
                    istream.close();
                }
                if (ostream != null) {
                    ostream.close();
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(praiseState);

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Files created before version 2 get the praise table here; IF NOT EXISTS means a table
        // that is already present causes no error.
        if (oldVersion < 2) {
            try {
                db.execSQL(praiseState);


            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 添加点赞门店
     */
    public void insertPraise(String storeId) {
        // Opens, or reuses, the cached handle; the finally block closes it whether or not the
        // insert succeeds.
        SQLiteDatabase db = getDb();
        try {
            db.beginTransaction();
            // Stores the current app id and user id alongside the store id; liveId, temp1 and
            // temp2 are saved as empty strings.
            ContentValues contentValues = new ContentValues();
            contentValues.put("appId", AppSystem.getInstance().getAppId());
            contentValues.put("userId", ContextDTO.getCurrentUserId());
            contentValues.put("storeId", storeId);
            contentValues.put("liveId", "");
            contentValues.put("temp1", "");
            contentValues.put("temp2", "");
            db.insert("praiseStore", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
        } finally {
            if (db != null) {
                db.close();
                // Clearing the cache makes the next getDb open a new handle rather than return
                // this closed one.
                myDataBase = null;
            }
        }
    }

    /**
     *
     * 取消点赞门店
     */
    public void deletePraise(String storeId) {
        SQLiteDatabase db = getDb();
        try {
            // A store the user never praised is not an error: the delete simply removes zero rows
            // and the transaction still commits.
            db.beginTransaction();

            // Removes the current user's praise for the store.
            db.delete("praiseStore", "storeId = ? and userId = ?", new String[]{storeId, String.valueOf(ContextDTO.getCurrentUserId())});
            db.setTransactionSuccessful();
            db.endTransaction();
        } finally {
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }
    }

    /**
     *
     * 判断本地是否点赞了此门店
     *
     * @param storeId
     *           门店ID
     * @return
     */
    public boolean checkStoreIsPraise(String storeId) {
        // Returns true as soon as one row matches; the finally block still runs first and closes
        // both the cursor and the handle.
        SQLiteDatabase db = getDb();
        String sql = "select * from praiseStore where storeId = ? and  userId = ?";
        Cursor cursor = null;
        try {
            // Both arguments pass through String.valueOf, so a null storeId or user id is matched
            // as the text "null".
            cursor = db.rawQuery(sql, new String[]{String.valueOf(storeId), String.valueOf(ContextDTO.getCurrentUserId())});
            if (cursor != null) {
                int rows = cursor.getCount();
                // Any positive count counts as praised, so duplicate rows from repeated inserts
                // give the same answer as a single row.
                if (rows > 0) {
                    return true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }
        return false;
    }

    /**
     * 寻找上级 Area
     *
     * @param code
     * @return
     */
    public AreaDto selectParentArea(String code) {
        AreaDto resultArea = null;
        if (!TextUtils.isEmpty(code)) {
            // Treats the code as six characters: for 320105 the query asks for 320000, 320100 and
            // 320105. A code shorter than four characters makes substring throw.
            String provinceCodeWhere = code.substring(0, 2) + "0000";
            String cityCodeWhere = code.substring(0, 4) + "00";

            String sql = "SELECT * FROM citys WHERE code IN (?,?,?)";
            List<AreaDto> areaDtoList = excuteSelectArea(sql, new String[]{provinceCodeWhere, cityCodeWhere, code});
            if (areaDtoList.size() != 0) {
                AreaDto proviceArea = null;
                AreaDto cityArea = null;
                AreaDto areaArea = null;
                for (AreaDto areaDto : areaDtoList) {
                    // Levels 1, 2 and 3 fill the province, city and district slots. A later row at
                    // the same level replaces an earlier one, and rows at any other level are
                    // ignored.
                    switch (areaDto.getLevel()) {
                        case 1:
                            proviceArea = areaDto;
                            break;
                        case 2:
                            cityArea = areaDto;
                            break;
                        case 3:
                            areaArea = areaDto;
                            break;
                    }
                }

                // 优先取省级，其次市级、区县级
                if (proviceArea == null) {
                    if (cityArea != null) {
                        resultArea = cityArea;
                    } else {
                        // areaArea may itself be null here, so a result list holding only rows of
                        // other levels gives null.
                        resultArea = areaArea;
                    }
                } else {
                    resultArea = proviceArea;
                }
            }
        }

        return resultArea;
    }

    /**
     * 根据地区Code 返回对应名称 (省+市+区|县)
     * @param code
     * @return
     */
    public String getAreaAllName(String code) {
        String areaAllName = "";
        if (TextUtils.isEmpty(code)) {
            return areaAllName;
        }

        // Uses the same three-code lookup as selectParentArea. A code shorter than four characters
        // throws here too, while null or empty returns "" before this point.
        String provinceCodeWhere = code.substring(0, 2) + "0000";
        String cityCodeWhere = code.substring(0, 4) + "00";
        String sql = "SELECT * FROM citys WHERE code IN (?,?,?)";
        List<AreaDto> areaDtoList = excuteSelectArea(sql, new String[]{provinceCodeWhere, cityCodeWhere, code});
        if (areaDtoList.size() == 0){
            return areaAllName;
        }
        String provinceName = "";
        String cityName = "";
        String currentName = "";
        for (AreaDto areaDto : areaDtoList) {
            switch (areaDto.getLevel()) {
                case 1:
                    provinceName = areaDto.getName();
                    break;
                case 2:
                    cityName = areaDto.getName();
                    break;
                case 3:
                    currentName = areaDto.getName();
                    break;
            }
        }
        // Names are joined with no separator in province, city, district order, and a missing
        // level adds nothing; for a code like 110000 all three query values name one row, so only
        // that row's name comes back.
        areaAllName = provinceName + cityName + currentName;
        return areaAllName;
    }
    /**
     * 根据 code 获取 Area
     *
     * @param code
     * @return
     */
    public AreaDto getAreaByCode(String code) {
        if (code == null) {
            return null;
        }
        String sql = "SELECT * FROM citys WHERE code = ?";
        List<AreaDto> areaDtoList = excuteSelectArea(sql, new String[]{code});
        // Returns null unless exactly one row matches, so a duplicated code also gives null.
        if (areaDtoList != null && areaDtoList.size() == 1) {
            return areaDtoList.get(0);
        }
        return null;
    }

    /**
     * 查询所有地区
     *
     * @return
     */
    public List<AreaDto> selectAllArea() {
        String sql = "SELECT * FROM citys ORDER BY groupIndex,code";
        return excuteSelectArea(sql);
    }

    /**
     * 查询省市（Level == 1、2）
     *
     * @return
     */
    public List<AreaDto> selectAreaLevel12() {
        // Same sort as selectAllArea, with every row outside levels 1 and 2 left out.
        String sql = "SELECT * FROM citys WHERE level in (1,2) ORDER BY groupIndex,code";
        return excuteSelectArea(sql);
    }

    /**
     * 查询下级 Area
     *
     * @param code
     * @param level
     * @return
     */
    public List<AreaDto> selectSubArea(String code, int level) {
        List<AreaDto> areaDtoList;
        // A null or empty code returns a new empty list without touching the database.
        if (TextUtils.isEmpty(code)) {
            areaDtoList = new ArrayList<AreaDto>();
            return areaDtoList;
        }

        String strCodeWhere;
        // Level 1 codes, and codes with a prefix listed in isProvinceLevelMunicipality, match on
        // two characters; all others match on four. For example, level 2 code 320100 gives LIKE
        // '3201%', which returns the city and its districts, while 110000 gives '11%'. The code's
        // own row also matches, and ORDER BY level puts lower levels first.
        if (level == 1 || isProvinceLevelMunicipality(code)) {
            strCodeWhere = code.substring(0, 2);
        } else {
            strCodeWhere = code.substring(0, 4);
        }
        String sql = "SELECT * FROM citys WHERE code LIKE ? ORDER BY level";
        areaDtoList = excuteSelectArea(sql, new String[]{strCodeWhere + "%"});
        return areaDtoList;
    }

    /**
     * 根据输入 搜索
     *
     * @param search
     * @return
     */
    public List<AreaDto> selectAreaBySearch(String search) {
        String sql = "SELECT * FROM citys WHERE name LIKE ? OR spellCode like ?";
        // search is wrapped in % on both sides, so an empty string matches every row with a
        // non-null name or spell code, and a null search becomes the pattern %null%.
        String pattern = "%" + search + "%";
        return excuteSelectArea(sql, new String[]{pattern, pattern});
    }


    /**
     * 更新最后一次定位信息
     *
     * @param lat
     * @param lng
     */
    public void updateLastLocation(double lat, double lng) {
        SQLiteDatabase db = getDb();
        try {
            db.beginTransaction();
            // An empty where clause deletes every row, so after the insert the table holds only
            // the latest fix.
            db.delete("cacheLocation", "", null);
            ContentValues cv = new ContentValues();
            cv.put("lat", lat);
            cv.put("lng", lng);
            db.insert("cacheLocation", null, cv);
            db.setTransactionSuccessful();
            db.endTransaction();
        } finally {
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }

    }

    /**
     * 查询最后一次定位信息
     *
     * @return
     */
    public LocationDto selectLastLocation() {

        SQLiteDatabase db = getDb();
        LocationDto locationDto = null;
        String sql = "SELECT * FROM cacheLocation";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                // If more than one row is present, the last one read wins; an empty table returns
                // null.
                while (cursor.moveToNext()) {
                    locationDto = new LocationDto();
                    locationDto.setmCacheLat(cursor.getDouble(cursor.getColumnIndex("lat")));
                    locationDto.setmCacheLng(cursor.getDouble(cursor.getColumnIndex("lng")));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }
        return locationDto;
    }


    /**
     * 返回最后一次选择地区
     *
     * @return
     */
    public AreaDto selectLastHistoryArea() {
        SQLiteDatabase db = getDb();
        AreaDto dto = null;
        // LIMIT 0,1 keeps only the newest row by time, and the method returns null when the
        // history is empty.
        String sql = "SELECT * FROM recentlyUse ORDER BY time DESC LIMIT 0,1";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    dto = new AreaDto();
                    dto.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    dto.setName(cursor.getString(cursor.getColumnIndex("name")));
                    dto.setSpellCode(cursor.getString(cursor
                            .getColumnIndex("spellCode")));
                    dto.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                    dto.setGroupIndex(cursor.getString(cursor
                            .getColumnIndex("groupIndex")));
                    dto.setLat(cursor.getDouble(cursor.getColumnIndex("cLat")));
                    dto.setLng(cursor.getDouble(cursor.getColumnIndex("cLng")));
                    dto.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    dto.setNelat(cursor.getDouble(cursor.getColumnIndex("neLat")));
                    dto.setNelng(cursor.getDouble(cursor.getColumnIndex("neLng")));
                    dto.setSwlat(cursor.getDouble(cursor.getColumnIndex("swLat")));
                    dto.setSwlng(cursor.getDouble(cursor.getColumnIndex("swLng")));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }
        return dto;
    }

    /**
     * 查询历史地区
     *
     * @return
     */
    public List<AreaDto> selectAllHistoryArea() {
        // Maps the same columns as excuteSelectArea plus time, newest first; it returns an empty
        // list, not null, when there is no history.
        SQLiteDatabase db = getDb();
        AreaDto dto = null;
        List<AreaDto> dtos = new ArrayList<AreaDto>();
        String sql = "SELECT * FROM recentlyUse ORDER BY time DESC";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    dto = new AreaDto();
                    dto.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    dto.setName(cursor.getString(cursor.getColumnIndex("name")));
                    dto.setSpellCode(cursor.getString(cursor
                            .getColumnIndex("spellCode")));
                    dto.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                    dto.setGroupIndex(cursor.getString(cursor
                            .getColumnIndex("groupIndex")));
                    dto.setLat(cursor.getDouble(cursor.getColumnIndex("cLat")));
                    dto.setLng(cursor.getDouble(cursor.getColumnIndex("cLng")));
                    dto.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    dto.setNelat(cursor.getDouble(cursor.getColumnIndex("neLat")));
                    dto.setNelng(cursor.getDouble(cursor.getColumnIndex("neLng")));
                    dto.setSwlat(cursor.getDouble(cursor.getColumnIndex("swLat")));
                    dto.setSwlng(cursor.getDouble(cursor.getColumnIndex("swLng")));
                    dtos.add(dto);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }

        return dtos;
    }


    /**
     * 新增历史地区（最多保留 5 条）
     *
     * @param code
     * @param spellCode
     * @param level
     * @param groupIndex
     * @param lat
     * @param lng
     */
    public void insertHistoryArea(String code, String name, String spellCode,
                                  int level, String groupIndex, double lat, double lng, double nelat, double nelng, double swlat, double swlng) {
        SQLiteDatabase db = getDb();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            // Choosing an existing code again deletes its old row, so that code is reinserted with
            // a new time rather than duplicated. Only a new code can grow the list, which is why
            // the size check runs only in that case.
            int isDelete = db.delete("recentlyUse", "code = ? ", new String[]{code});
            if (isDelete == 0) {
                cursor = db.rawQuery("SELECT code FROM recentlyUse ORDER BY time DESC", null);
                if (cursor != null) {
                    // With exactly five rows, the last in time-descending order (the oldest) is
                    // removed before the insert; for example, rows at times 50, 40, 30, 20 and 10
                    // lose the one at 10.
                    if (cursor.getCount() == 5) {
                        cursor.moveToLast();
                        String deleteCode = cursor.getString(cursor.getColumnIndex("code"));
                        db.delete("recentlyUse", "code = ? ", new String[]{deleteCode});
                    }
                }
            }
            ContentValues cv = new ContentValues();
            cv.put("code", code);
            cv.put("name", name);
            cv.put("spellCode", spellCode);
            cv.put("level", level);
            cv.put("groupIndex", groupIndex);
            cv.put("cLat", lat);
            cv.put("cLng", lng);
            // This timestamp drives the newest-first order used by every history query and by the
            // pruning above.
            cv.put("time", System.currentTimeMillis());
            cv.put("neLat", nelat);
            cv.put("neLng", nelng);
            cv.put("swLat", swlat);
            cv.put("swLng", swlng);
            db.insert("recentlyUse", null, cv);
            db.setTransactionSuccessful();
            db.endTransaction();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }
    }

    /**
     * Passes null selection arguments, for SQL that has no ? placeholders.
     */
    private List<AreaDto> excuteSelectArea(String sql){
        return excuteSelectArea(sql, null);
    }

    /**
     * Shared mapper for citys rows. It returns an empty list, not null, when nothing matches, and
     * it closes and clears the cached handle like the other data methods.
     */
    private List<AreaDto> excuteSelectArea(String sql, String[] selectionArgs){
        SQLiteDatabase db = getDb();
        List<AreaDto> dtos = new ArrayList<AreaDto>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AreaDto dto = new AreaDto();
                    dto.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    dto.setName(cursor.getString(cursor.getColumnIndex("name")));
                    dto.setSpellCode(cursor.getString(cursor
                            .getColumnIndex("spellCode")));
                    dto.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                    dto.setGroupIndex(cursor.getString(cursor
                            .getColumnIndex("groupIndex")));
                    dto.setLat(cursor.getDouble(cursor.getColumnIndex("cLat")));
                    dto.setLng(cursor.getDouble(cursor.getColumnIndex("cLng")));
                    dto.setNelat(cursor.getDouble(cursor.getColumnIndex("neLat")));
                    dto.setNelng(cursor.getDouble(cursor.getColumnIndex("neLng")));
                    dto.setSwlat(cursor.getDouble(cursor.getColumnIndex("swLat")));
                    dto.setSwlng(cursor.getDouble(cursor.getColumnIndex("swLng")));
                    dtos.add(dto);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
                myDataBase = null;
            }
        }
        return dtos;
    }

    // 直辖市及港澳的地区编码前缀
    private boolean isProvinceLevelMunicipality(String code) {
        // Matches on two-character prefixes, so selectSubArea searches codes like 110105 by their
        // first two characters, the same way it searches a province.
        return code.startsWith("11") || code.startsWith("12") || code.startsWith("31") || code.startsWith("50") || code.startsWith("81") || code.startsWith("82");
    }
}
