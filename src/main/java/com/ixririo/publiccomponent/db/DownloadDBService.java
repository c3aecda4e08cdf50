/*
 * Keeps a per-user list of story downloads in the MyDownload table and HTTP request headers in the
 * HttpHeader table, using one writable SQLite handle opened in the constructor. Each MyDownload
 * row links a user id to a story id (the DownloadId column). It carries an IsDownLoad flag of 0
 * for pending and 1 for finished, plus status, byte counts, local path and request details. Read
 * methods either join MyDownload with the Story table, or read MyDownload alone and fetch story
 * details row by row through a second cursor whose source is chosen by the row's newsType.
 * Inserts, deletes and status changes call setChanged then notifyObservers so the observer added
 * in the constructor hears of them; updateProgress and header inserts do not notify. Static
 * methods create, drop and upgrade both tables.
 */
package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.PlayListUtil;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.constants.MediaOperateType;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;

/**
 * Extends java.util.Observable, whose notifyObservers does nothing unless setChanged was called
 * first, so each notifying method here calls the two in that order.
 */
public class DownloadDBService extends Observable {

    /**
     * Name of the per-user download table; tableCreate, tableDelete and tableUpdate also use it,
     * so renaming it renames the schema table.
     */
    public static final String TABLE_MYDOWNLOAD = "MyDownload";
    /**
     * Table of HTTP request header lines, one row per header, tagged with a download id.
     */
    public static final String TABLE_HEADER = "HttpHeader";
    /**
     * Taken once in the constructor and shared by the instance methods; insertRequestHeaders and
     * the static table methods write through the handle passed to them instead.
     */
    private SQLiteDatabase db;
    private Context mContext;
    /**
     * Story table helper used to mark a story's download status on insert, to insert story rows in
     * the batch insert, and to turn stored PictureUrlList text into a list when mapping rows.
     */
    private StoryDBService dbService;
    /**
     * Formats a story's parsed publish time as year-month-day before it is placed into the
     * upload-time string resource.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Stores the application context, opens the database and adds the observer returned by
     * DownloadDataObserver.getInst; Observable keeps a separate observer list per instance, so
     * each service built this way registers it again.
     */
    public DownloadDBService(Context context) {
        mContext = context.getApplicationContext();
        BBSDatabase dbHelper = BBSDatabase.getDatabaseHelper(context);
        this.db = dbHelper.getWritableDatabase();
        dbService = new StoryDBService(mContext);
        addObserver(DownloadDataObserver.getInst(context));
    }

    /**
     * Returns the user's pending rows (IsDownLoad 0), most recently inserted first, each merged
     * with its story details; rows whose story details cannot be found are left out, and an
     * SQLException yields an empty list. Synchronized on this service object.
     */
    public synchronized List<MyDowloadStoryDTO> queryUnDownloadStorys(String userId) {
        List<MyDowloadStoryDTO> list = new ArrayList<MyDowloadStoryDTO>();
        Cursor cursor = null;
        try {
            List<MyDowloadStoryDTO> tempList = getMyNewDownLoadStoryCursor(userId, null, false);
            if (tempList != null) {
                list = tempList;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Looks up one pending row for this user and story through the same query path and keeps only
     * the first match; with no match, or after an SQLException, the DTO returned is a newly built
     * one with no fields set.
     */
    public MyDowloadStoryDTO queryUnDownloadStory(String userId, String storyId) {
        MyDowloadStoryDTO retDto = new MyDowloadStoryDTO();
        try {
            List<MyDowloadStoryDTO> tempList = getMyNewDownLoadStoryCursor(userId, storyId, false);
            if (tempList != null && tempList.size() > 0) {
                retDto = tempList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retDto;
    }

    /**
     * Finished counterpart of queryUnDownloadStorys: IsDownLoad 1, newest first, and each DTO's
     * media file name is replaced by the row's local path when that path is non-empty.
     */
    public synchronized List<MyDowloadStoryDTO> queryDownloadedStorys(String userId) {
        List<MyDowloadStoryDTO> list = new ArrayList<MyDowloadStoryDTO>();
        try {
            List<MyDowloadStoryDTO> tempList = getMyNewDownLoadStoryCursor(userId, null, true);
            if (tempList != null) {
                list = tempList;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Joins Story (alias a) with MyDownload (alias b) on story id and user id and returns
     * display-ready MediaDTOs sorted by NamePY ascending. No IsDownLoad filter is applied, so
     * pending and finished rows are both returned; the media type filter is added only when
     * mediaType is not all.
     */
    public List<MediaDTO> queryDownloadedStorys(String userId, StoryUtil.MediaType mediaType) {
        List<MediaDTO> list = new ArrayList<MediaDTO>();
        Cursor cursor = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("select ");
            buffer.append("a.").append("StoryId").append(",");
            buffer.append("a.").append("Name").append(",");
            buffer.append("a.").append("MediaType").append(",");
            buffer.append("a.").append("MediaUrl").append(",");
            buffer.append("a.").append("MediaFileName").append(",");
            buffer.append("a.").append("CreatorNickName").append(",");
            buffer.append("a.").append("CategoryId").append(",");
            buffer.append("a.").append("CategoryName").append(",");
            buffer.append("a.").append("Html").append(",");
            buffer.append("a.").append("Status").append(",");
            buffer.append("a.").append("HasPraised").append(",");
            buffer.append("a.").append("HasCollected").append(",");
            buffer.append("a.").append("PraiseCount").append(",");
            buffer.append("a.").append("CollectCount").append(",");
            buffer.append("a.").append("ReportCount").append(",");
            buffer.append("a.").append("CommentCount").append(",");
            buffer.append("a.").append("DownloadCount").append(",");
            buffer.append("a.").append("ShareCount").append(",");
            buffer.append("a.").append("PlayCount").append(",");
            buffer.append("a.").append("PlayingCount").append(",");
            buffer.append("a.").append("PublishTime").append(",");
            buffer.append("a.").append("CoverUrl").append(",");
            // Only these two MyDownload columns are selected; getStoryFromCursorByClass(Cursor)
            // reads them to swap in the local file for finished downloads.
            buffer.append("b.").append(MyDownloadColumns.ISDOWNLOAD).append(",");
            buffer.append("b.").append(MyDownloadColumns.LOCAL_URI).append(" ");
            buffer.append(" FROM  ");
            buffer.append("Story");
            buffer.append(" a ");
            buffer.append(" INNER JOIN ");
            buffer.append(TABLE_MYDOWNLOAD);
            buffer.append(" b ");
            buffer.append(" on a.");
            buffer.append("StoryId");
            buffer.append(" = b.");
            buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
            buffer.append(" and a.");
            buffer.append("userID");
            buffer.append(" = b.");
            buffer.append(MyDownloadColumns.USER_ID);
            buffer.append(" where b.");
            buffer.append(MyDownloadColumns.USER_ID);
            buffer.append("=?  ");
            // 媒体类型，音频、视频等
            if (!mediaType.equals(StoryUtil.MediaType.all)) {
                buffer.append(" and a.");
                buffer.append("MediaType");
                buffer.append(" =? ");
            }
            buffer.append(" order by ");
            buffer.append("NamePY");
            buffer.append(" asc ");

            // Bind arguments must match the placeholders in order: user id, then the media type
            // value when the type filter was appended.
            if (!mediaType.equals(StoryUtil.MediaType.all)) {
                // Appending an empty string turns the media type value into the text form that
                // rawQuery bind arguments take.
                cursor = db.rawQuery(buffer.toString(), new String[] {userId, mediaType.value() + ""});
            } else {
                cursor = db.rawQuery(buffer.toString(), new String[] {userId});
            }

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MediaDTO dto = getStoryFromCursorByClass(cursor);

                    // Rows with an empty StoryId are dropped, so the list can be shorter than the
                    // cursor.
                    if (dto != null && !TextUtils.isEmpty(dto.getId())) {
                        list.add(dto);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Finds this user's MyDownload row for the story, then reads the story details from a second
     * cursor chosen by newsType and merges the two. Returns an empty MediaDTO when no download row
     * exists or when the chosen source gives no cursor.
     */
    public MediaDTO queryStory(String userId, String storyId) {
        MediaDTO retDto = new MediaDTO();
        Cursor cursorChild = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select * from ");
        buffer.append(TABLE_MYDOWNLOAD);
        buffer.append(" where ");
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append("=? and ");
        buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
        buffer.append("=?");

        Cursor cursor = db.rawQuery(buffer.toString(), new String[] {userId, storyId});

        try {
            if (cursor != null && cursor.moveToFirst()) {

                // newsType picks the source of story details: NEWSARTICLETYPE_NEW_MULTIMEDIA rows
                // are read through NewMvpDatabase, any other value through
                // StoryDBService.queryNewStory.
                int newsType = cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.NEWSTYPE));
                if (newsType == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
                    cursorChild = NewMvpDatabase.getInstance().queryNew(storyId);
                } else {
                    StoryDBService service = new StoryDBService(mContext);
                    cursorChild = service.queryNewStory(storyId);
                }
                if (cursorChild != null) {
                    // The download row supplies LocalURI and IsDownLoad, the child row all story
                    // fields.
                    retDto = getStoryFromCursorByClass(cursor, cursorChild);
                }
            }
        } finally {
            // Both cursors are closed here, also when mapping throws.
            if (cursor != null) {
                cursor.close();
            }
            if (cursorChild != null) cursorChild.close();
        }
        return retDto;
    }

    /**
     * Same as queryUnDownloadStory but for a finished row (IsDownLoad 1); the local path replaces
     * the media file name when it is set.
     */
    public MyDowloadStoryDTO queryDownloadedStory(String userId, String storyId) {
        MyDowloadStoryDTO retDto = new MyDowloadStoryDTO();
        try {
            List<MyDowloadStoryDTO> tempList = getMyNewDownLoadStoryCursor(userId, storyId, true);
            if (tempList != null && tempList.size() > 0) {
                retDto = tempList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retDto;
    }

    /**
     * True only when a pending row (IsDownLoad 0) exists for this user and story; finished rows
     * and SQLExceptions give false. Only the DownloadId column is fetched because just the row's
     * presence matters.
     */
    public boolean hasDownLoading(String userId, String storyId) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(MyDownloadColumns.USER_ID);
            buffer.append("=? and ");
            buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
            buffer.append("=? and ");
            buffer.append(MyDownloadColumns.ISDOWNLOAD);
            buffer.append("=0 ");
            cursor = db.query(TABLE_MYDOWNLOAD, new String[] {MyDownloadColumns.DOWNLOADID_ALIAS},
                            buffer.toString(), new String[] {userId, storyId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return exists;
    }

    /**
     * Returns a cursor over all columns of the user's pending rows, in no set order; the caller
     * owns it and must close it. Null comes back if the query throws SQLException.
     */
    public Cursor queryUnDownloadCursor(String userId) {
        Cursor cursor = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(MyDownloadColumns.USER_ID);
            buffer.append("=? and ");
            buffer.append(MyDownloadColumns.ISDOWNLOAD);
            buffer.append("=0 ");

            cursor = db.query(TABLE_MYDOWNLOAD, null, buffer.toString(), new String[] {userId}, null, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Builds the Story–MyDownload join for one user and download state, optionally narrowed to one
     * story and one media type, sorted by NamePY. Placeholders are appended in the order user id,
     * story id, media type, and the branches below pass arguments in that same order. The caller
     * must close the returned cursor.
     */
    private Cursor getMyDownLoadStoryCursor(String userId, String storyId, boolean isDowloaded, StoryUtil.MediaType mediaType) {
        Cursor cursor;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select * from ");
        buffer.append("Story");
        buffer.append(" a ");
        buffer.append(" INNER JOIN ");
        buffer.append(TABLE_MYDOWNLOAD);
        buffer.append(" b ");
        buffer.append(" on a.");
        buffer.append("StoryId");
        buffer.append(" = b.");
        buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
        buffer.append(" and a.");
        buffer.append("userID");
        buffer.append(" = b.");
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append(" where b.");
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append("=? and ");
        // A null or empty storyId drops the story filter, so all the user's rows in the chosen
        // state match.
        if (!TextUtils.isEmpty(storyId)) {
            buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
            buffer.append("=? and ");
        }
        buffer.append(MyDownloadColumns.ISDOWNLOAD);
        // The download state is written into the SQL as a literal 1 or 0, not bound, so only user
        // id, story id and media type take arguments.
        buffer.append(isDowloaded ? "=1 " : "=0 ");
        // 媒体类型，音频、视频等
        if (!mediaType.equals(StoryUtil.MediaType.all)) {
            buffer.append(" and a.");
            buffer.append("MediaType");
            buffer.append(" =? ");
        }

        buffer.append(" order by ");
        buffer.append("NamePY");
        buffer.append(" asc ");
        // Four argument arrays cover the four combinations of story filter and media type filter;
        // adding a placeholder above means updating each branch.
        if (!TextUtils.isEmpty(storyId)) {
            if (!mediaType.equals(StoryUtil.MediaType.all)) {
                cursor = db.rawQuery(buffer.toString(), new String[] {userId, storyId, mediaType.value() + ""});
            } else {
                cursor = db.rawQuery(buffer.toString(), new String[] {userId, storyId});
            }
        } else {
            if (!mediaType.equals(StoryUtil.MediaType.all)) {
                cursor = db.rawQuery(buffer.toString(), new String[] {userId, mediaType.value() + ""});
            } else {
                cursor = db.rawQuery(buffer.toString(), new String[] {userId});
            }
        }
        return cursor;
    }

    /**
     * Reads MyDownload alone for one user and state, optionally one story, ordered by _id
     * descending so the most recently inserted rows come first, then hands the cursor to
     * getMainDto to attach story details. For example, storyId null and isDowloaded true gives
     * select * from MyDownload where UserID=? and IsDownLoad=1 order by _id desc, bound to the
     * user id.
     */
    private List<MyDowloadStoryDTO> getMyNewDownLoadStoryCursor(String userId, String storyId, boolean isDowloaded) {
        Cursor cursor;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select * from ");
        buffer.append(TABLE_MYDOWNLOAD);
        buffer.append(" where ");
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append("=? and ");
        if (!TextUtils.isEmpty(storyId)) {
            buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
            buffer.append("=? and ");
        }
        buffer.append(MyDownloadColumns.ISDOWNLOAD);
        buffer.append(isDowloaded ? "=1 " : "=0 ");

        buffer.append(" order by ");
        buffer.append("_id");
        buffer.append(" desc ");
        if (!TextUtils.isEmpty(storyId)) {
            cursor = db.rawQuery(buffer.toString(), new String[] {userId, storyId});
        } else {
            cursor = db.rawQuery(buffer.toString(), new String[] {userId});
        }
        // getMainDto takes over the cursor and closes it.
        return getMainDto(userId, storyId, cursor, isDowloaded);

    }

    /**
     * Walks the MyDownload cursor and, for each row, opens a child cursor on that row's story,
     * chosen by newsType, then merges both into one DTO. Rows whose source returns null or an
     * empty cursor produce no DTO and are skipped, so the list can be shorter than the MyDownload
     * result.
     */
    private List<MyDowloadStoryDTO> getMainDto(String userId, String storyId, Cursor cursor, boolean isDownload) {
        List<MyDowloadStoryDTO> list = new ArrayList<MyDowloadStoryDTO>();
        try {
            // moveToNext on a fresh cursor lands on the first row, so no moveToFirst is needed; a
            // null cursor gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String mStoryId = cursor.getString(cursor.getColumnIndex(MyDownloadColumns.DOWNLOADID_ALIAS));
                int newsType = cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.NEWSTYPE));
                Cursor cursorChild = null;
                try {
                    if (newsType == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
                        cursorChild = NewMvpDatabase.getInstance().queryNew(mStoryId);
                    } else {
                        StoryDBService service = new StoryDBService(mContext);
                        cursorChild = service.queryNewStory(mStoryId);
                    }
                    MyDowloadStoryDTO dto = null;

                    if (cursorChild != null) {
                        dto = getDowloadStoryFromCursor(cursor, cursorChild, isDownload);
                    }

                    if (dto != null) {
                        list.add(dto);
                    }
                } finally {
                    // Each child cursor is closed before the next row opens another, so at most
                    // one is open at a time; the outer finally closes the MyDownload cursor even
                    // if mapping throws.
                    if (cursorChild != null) cursorChild.close();
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * desc:根据storyId和userId用户id查询视频Url
     *
     * @param storyId
     * @param userId
     */

    public String getStorysMediaUrl(String storyId, String userId) {
        // Reads MediaUrl straight from Story, not through MyDownload; returns null when no row
        // matches or an SQLException is caught. The arguments are bound story id first, then user
        // id.
        String retMediaUlr = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select ");
        buffer.append("MediaUrl");
        buffer.append(" from ");
        buffer.append("Story");
        buffer.append("  where ");
        buffer.append("StoryId");
        buffer.append("=? and ");
        buffer.append("userID");
        buffer.append("=?");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buffer.toString(), new String[] {storyId, userId});
            if (cursor != null && cursor.moveToFirst()) {
                retMediaUlr = cursor.getString(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retMediaUlr;
    }

    /**
     * desc:根据storyId和userId用户id查询视频Url
     *
     * @param storyId
     * @param userId
     */

    public String getNewStorysMediaUrl(String storyId, String userId) {
        // queryUnDownloadStory never returns null. A missing pending record gives a blank DTO, so
        // the downloaded records are checked when its URL is empty.
        MyDowloadStoryDTO dto = queryUnDownloadStory(userId, storyId);
        String retMediaUlr = null;
        if (dto != null) {
            retMediaUlr = dto.getMediaUrl();
        }
        // An empty or null URL from the pending lookup falls through to the finished lookup; the
        // result is empty or null only if neither lookup yields a URL.
        if (TextUtils.isEmpty(retMediaUlr)) {
            dto = queryDownloadedStory(userId, storyId);
            if (dto != null) {
                retMediaUlr = dto.getMediaUrl();
            }
        }
        return retMediaUlr;
    }

    /**
     * desc:判断该文章是否以存在
     */
    private boolean checkStoryExist(String userId, String storyId) {
        // True when any MyDownload row, pending or finished, exists for this user and story. The
        // insert methods call it first because the table has no unique constraint on user and
        // story. An SQLException gives false, so the caller goes on to insert.
        boolean exists = false;
        Cursor cursor = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(MyDownloadColumns.USER_ID);
            buffer.append("=? and ");
            buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
            buffer.append("=? ");
            cursor = db.query(TABLE_MYDOWNLOAD, new String[] {MyDownloadColumns.DOWNLOADID_ALIAS},
                    buffer.toString(), new String[] {userId, storyId}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return exists;
    }

    /**
     * desc:向我的下载文章列表中加入一个新的文章记录,当前有此文章下载记录时，不会重复插入
     */
    public long insertUnDownloadStory(String userId, String storyId, String netUrl, String localUrl) {
        // Marks the story's download status in the Story table first, so that update runs even
        // when a download row already exists. A new pending row is inserted only when none exists
        // for this user and story; newsType is not set, so the schema default applies. Returns the
        // new row id, or -1 when a row already existed, the insert failed or an SQLException was
        // caught, and notifies observers only for a new row.
        long rowId = -1;
        try {
            dbService.updateStoryDownloadStatus(storyId, userId, 1);
            if (!checkStoryExist(userId, storyId)) {
                ContentValues values = new ContentValues();
                values.put(MyDownloadColumns.DOWNLOADID_ALIAS, storyId);
                values.put(MyDownloadColumns.LOCAL_URI, localUrl);
                values.put(MyDownloadColumns.URI, netUrl);
                values.put(MyDownloadColumns.USER_ID, userId);
                // 0 marks the row pending; success later sets it to 1.
                values.put(MyDownloadColumns.ISDOWNLOAD, 0);
                rowId = db.insert(TABLE_MYDOWNLOAD, null, values);
            }
        } catch (SQLException e) {
        }

        if (rowId != -1) {
            this.setChanged();
            this.notifyObservers();
        }
        return rowId;
    }

    /**
     * Same as the four-argument insert but stores type in newsType, which later decides whether
     * story details come from NewMvpDatabase or StoryDBService.
     */
    public long insertUnDownloadStory(String userId, String storyId, String netUrl, String localUrl, int type) {
        long rowId = -1;
        try {
            dbService.updateStoryDownloadStatus(storyId, userId, 1);
            if (!checkStoryExist(userId, storyId)) {
                ContentValues values = new ContentValues();
                values.put(MyDownloadColumns.DOWNLOADID_ALIAS, storyId);
                values.put(MyDownloadColumns.LOCAL_URI, localUrl);
                values.put(MyDownloadColumns.URI, netUrl);
                values.put(MyDownloadColumns.USER_ID, userId);
                values.put(MyDownloadColumns.ISDOWNLOAD, 0);
                values.put(MyDownloadColumns.NEWSTYPE, type);
                rowId = db.insert(TABLE_MYDOWNLOAD, null, values);
            }
        } catch (SQLException e) {
        }

        if (rowId != -1) {
            this.setChanged();
            this.notifyObservers();
        }
        return rowId;
    }

    /**
     * Inserts each DTO's story into Story and, where the user has no download row for it yet, a
     * pending MyDownload row built from the DTO, all inside one transaction. If any step throws,
     * setTransactionSuccessful is not reached and endTransaction rolls the MyDownload inserts
     * back. Observers are notified after the commit even for an empty list; a caught SQLException
     * skips the notification.
     */
    public void insertUnDownloadStorys(String userId, List<MyDowloadStoryDTO> list) {
        try {
            db.beginTransaction();
            try {
                for (MyDowloadStoryDTO dto : list) {
                    dbService.insertStory(userId, dto);
                    if (!checkStoryExist(userId, dto.getDownalodID())) {
                        // isDowloaded false stores the row as pending whatever download state the
                        // DTO carries.
                        db.insert(TABLE_MYDOWNLOAD, null, getDowloadStoryValues(dto, userId, false));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            this.setChanged();
            this.notifyObservers();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * desc:删除用户的我的下载文章中的某一条未下载记录
     */
    public void deleteUnDownloadStory(String userId, String storyId) {
        // Deletes one pending record and, where nothing else for this user still refers to it, the
        // story's Story row.
        deleteMyDownloadStorys(userId, storyId, false);
    }

    /**
     * desc:删除用户的全部未下载文章记录
     *
     * @param userId
     */
    public void deleteUnDownloadStorys(String userId) {
        // Passing null as the story id makes deleteMyDownloadStorys drop the story filter, so all
        // pending records of the user are deleted.
        deleteMyDownloadStorys(userId, null, false);
    }

    /**
     * desc:删除用户的全部已下载文章记录
     *
     * @param userId
     */
    public void deleteDownloadedStorys(String userId) {
        // Same as deleteUnDownloadStorys but for finished records (IsDownLoad 1).
        deleteMyDownloadStorys(userId, null, true);
    }

    /**
     * desc:删除用户的一条我的下载文章记录
     *
     * @param userId
     * @param storyId
     */
    public void deleteDownloadedStory(String userId, String storyId) {
        // Deletes one finished record, with the same Story row clean-up as the other delete
        // methods.
        deleteMyDownloadStorys(userId, storyId, true);
    }

    /**
     * Deletes all MyDownload rows of the user in both states in one statement. Unlike
     * deleteMyDownloadStorys it leaves Story rows and the playlist count as they are, and an
     * SQLException is not caught here.
     */
    public void clearMyDownloadedStorysRelation(String userId) {
        StringBuffer dBuffer = new StringBuffer();
        dBuffer.append(MyDownloadColumns.USER_ID);
        dBuffer.append(" =? ");
        db.delete(TABLE_MYDOWNLOAD, dBuffer.toString(), new String[] {userId});

        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Removes the user's MyDownload rows in one state, optionally for one story, and in the same
     * transaction deletes that user's Story rows that no other list still refers to. A Story row
     * survives if its id appears for this user in CategoryStory, MyCollect, MyCustom, MyPraised,
     * MyRecentPlay, MySpeak, RecommendStory, or in MyDownload with the opposite state. After the
     * commit the download playlist count is refreshed and observers are told.
     */
    private void deleteMyDownloadStorys(String userId, String storyId, boolean isDowloaded) {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("StoryId");
            buffer.append(" not in(");

            buffer.append("Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("CategoryStory");
            buffer.append(" where ");
            buffer.append("UserID");
            buffer.append(" =? ");

            buffer.append(" union Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("MyCollect");
            buffer.append(" where ");
            buffer.append("UserID");
            buffer.append(" =? ");

            buffer.append(" union Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("MyCustom");
            buffer.append(" where ");
            buffer.append("UserID");
            buffer.append(" =? ");

            buffer.append(" union Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("MyPraised");
            buffer.append(" where ");
            buffer.append("UserID");
            buffer.append(" =? ");

            buffer.append(" union Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("MyRecentPlay");
            buffer.append(" where ");
            buffer.append("UserID");
            buffer.append(" =? ");

            buffer.append(" union Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("MySpeak");
            buffer.append(" where ");
            buffer.append("UserId");
            buffer.append(" =? ");

            // 我的下载文章列表
            buffer.append(" union Select ");
            buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
            buffer.append(" from ");
            buffer.append(TABLE_MYDOWNLOAD);

            buffer.append(" where ");
            buffer.append(MyDownloadColumns.USER_ID);
            buffer.append(" =? and ");

            buffer.append(MyDownloadColumns.ISDOWNLOAD);
            // The opposite state is protected: deleting finished records keeps Story rows still
            // pending for the user, and deleting pending ones keeps Story rows already downloaded.
            // Rows in the state being deleted are not in this set, so their Story rows can go.
            buffer.append(isDowloaded ? " =0 " : " =1 ");

            // 推荐文章
            buffer.append(" union Select ");
            buffer.append("StoryId");
            buffer.append(" from ");
            buffer.append("RecommendStory");
            buffer.append(" where ");
            buffer.append("UserID");
            buffer.append(" =? ");

            // The clause tail is shared: with a story id it reads userID =?  and StoryId =? ,
            // without one just userID =? , because the =? appended after the branch closes
            // whichever column came last.
            buffer.append(") and ");
            buffer.append("userID");

            String[] whereStr;
            if (!TextUtils.isEmpty(storyId)) {
                buffer.append(" =?  and ");
                buffer.append("StoryId");
                // Nine user ids, eight for the subqueries and one for the outer userID, then the
                // story id; the count must match the placeholders built above.
                whereStr = new String[] {userId, userId, userId, userId, userId, userId, userId, userId, userId, storyId};
            } else {
                whereStr = new String[] {userId, userId, userId, userId, userId, userId, userId, userId, userId};
            }
            buffer.append(" =? ");
            db.beginTransaction();
            try {
                // Deletes this user's Story rows outside the protected set; with a story id, only
                // rows of that story can match.
                db.delete("Story", buffer.toString(), whereStr);

                StringBuffer dBuffer = new StringBuffer();
                dBuffer.append(MyDownloadColumns.USER_ID);
                String[] argsC;
                if (!TextUtils.isEmpty(storyId)) {
                    dBuffer.append(" =?  and ");
                    dBuffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
                    argsC = new String[] {userId, storyId};
                } else {
                    argsC = new String[] {userId};
                }
                // Same pattern as above: this =? closes either UserID or DownloadId, giving for
                // example UserID =?  and DownloadId =? and IsDownLoad =1 with arguments user id
                // and story id.
                dBuffer.append(" =? and ");
                dBuffer.append(MyDownloadColumns.ISDOWNLOAD);
                dBuffer.append(isDowloaded ? " =1 " : " =0 ");

                // This delete filters on user, IsDownLoad and, when given, story id.
                db.delete(TABLE_MYDOWNLOAD, dBuffer.toString(), argsC);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }


            // Runs after the transaction ends; synStorysNumber notifies observers too, so a
            // successful delete sends two notifications.
            synStorysNumber(userId);
            this.setChanged();
            this.notifyObservers();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies values to whatever MyDownload rows the caller's where clause and arguments select,
     * in either download state, then notifies observers; a caught SQLException skips the
     * notification.
     */
    public void updateUnDownLoadedStory(ContentValues values, String where, String[] whereArgs) {
        try {
            db.update(TABLE_MYDOWNLOAD, values, where, whereArgs);
            this.setChanged();
            this.notifyObservers();
        } catch (SQLException e) {

        }
    }

    /**
     * Applies values to each MyDownload row whose DownloadId matches one of the given ids; no user
     * filter is added, so rows of all users with those ids change. The ids become an OR list, for
     * example ids a and b give (DownloadId = ?  OR DownloadId = ? ) bound to a and b. A null or
     * empty id list updates nothing and sends no notification. Synchronized on this service.
     */
    public synchronized void updateUnDownLoadedStory(ContentValues values, String... storyId) {
        try {
            if (storyId != null && storyId.length > 0) {
                StringBuffer buffer = new StringBuffer();
                String[] conditionArgs = new String[storyId.length];

                buffer.append("(");
                for (int i = 0; i < storyId.length; i++) {
                    if (i > 0) {
                        buffer.append(" OR ");
                    }
                    buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
                    buffer.append(" = ? ");
                    conditionArgs[i] = storyId[i];
                }
                buffer.append(")");

                db.update(TABLE_MYDOWNLOAD, values, buffer.toString(), conditionArgs);
                this.setChanged();
                this.notifyObservers();
            }
        } catch (SQLException e) {

        }
    }

    /**
     * desc:下载成果更新DownLoad值为1
     *
     * @param downalodId
     * @param localURI
     */
    public void success(String userId, String downalodId, String localURI) {
        // Finishes a download: finds the story's media URL (pending row first, then finished),
        // records URL and local path in the file cache, then sets IsDownLoad to 1 and Status to
        // 200 on the user's row and notifies. If no URL is found nothing is written, the row keeps
        // its state and no notification is sent. The LocalURI column itself is not changed here.
        String mediaUrl = getNewStorysMediaUrl(downalodId, userId);
        if (!TextUtils.isEmpty(mediaUrl)) {
            FileDBService dbFile = new FileDBService(mContext);
            dbFile.insertFileCache(userId, mediaUrl, localURI);
            ContentValues values = new ContentValues();
            values.put(MyDownloadColumns.ISDOWNLOAD, 1);
            values.put(MyDownloadColumns.STATUS, 200);
            db.update(TABLE_MYDOWNLOAD, values, getUpdateConditionStr(), new String[] {userId, downalodId});
            this.setChanged();
            this.notifyObservers();
        }
    }

    /**
     * Sets Status to 491 on the user's row and leaves IsDownLoad as it is, so a pending record
     * stays in the pending list.
     */
    public void failed(String userId, String downalodId) {
        ContentValues values = new ContentValues();
        values.put(MyDownloadColumns.STATUS, 491);
        db.update(TABLE_MYDOWNLOAD, values, getUpdateConditionStr(), new String[] {userId, downalodId});

        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Writes Status 193 and notifies; IsDownLoad and byte counts are unchanged.
     */
    public void pause(String userId, String downalodId) {
        ContentValues values = new ContentValues();
        values.put(MyDownloadColumns.STATUS, 193);
        db.update(TABLE_MYDOWNLOAD, values, getUpdateConditionStr(), new String[] {userId, downalodId});

        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Writes Status 192 and notifies; like pause, it touches only the Status column.
     */
    public void resume(String userId, String downalodId) {
        ContentValues values = new ContentValues();
        values.put(MyDownloadColumns.STATUS, 192);
        db.update(TABLE_MYDOWNLOAD, values, getUpdateConditionStr(), new String[] {userId, downalodId});

        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Stores total and received byte counts for the user's row. Unlike the status methods it does
     * not notify observers, so listeners see new counts only after the next notifying write.
     */
    public void updateProgress(String userId, String downalodId, long totalBytes, long downloadBytes) {
        ContentValues values = new ContentValues();
        values.put(MyDownloadColumns.TOTAL_BYTES, totalBytes);
        values.put(MyDownloadColumns.CURRENT_BYTES, downloadBytes);
        db.update(TABLE_MYDOWNLOAD, values, getUpdateConditionStr(), new String[] {userId, downalodId});
    }

    /**
     * WHERE clause shared by the per-download updates; callers must bind the user id first and the
     * download id second.
     */
    public String getUpdateConditionStr() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append("=? and ");
        buffer.append(MyDownloadColumns.DOWNLOADID_ALIAS);
        buffer.append("=?");
        return buffer.toString();
    }

    /**
     * Maps one row that already carries both Story and MyDownload columns into a download DTO.
     * Story fields are read first; when isDownload is true and LocalURI is non-empty, the media
     * file name read from Story is replaced by the local path. A null cursor yields an empty DTO.
     */
    private MyDowloadStoryDTO getDowloadStoryFromCursor(Cursor cursor, boolean isDownload) {
        MyDowloadStoryDTO retDto = new MyDowloadStoryDTO();
        if (cursor != null) {
            retDto.setCollectCount(cursor.getInt(cursor.getColumnIndex("CollectCount")));
            retDto.setCommentCount(cursor.getInt(cursor.getColumnIndex("CommentCount")));
            retDto.setCoverUrl(cursor.getString(cursor.getColumnIndex("CoverUrl")));
            retDto.setCreatorId(cursor.getString(cursor.getColumnIndex("CreatorId")));
            retDto.setCreatorNickName(cursor.getString(cursor.getColumnIndex("CreatorNickName")));
            retDto.setCategoryId(cursor.getString(cursor.getColumnIndex("CategoryId")));
            retDto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
            retDto.setCategoryPath(cursor.getString(cursor.getColumnIndex("CategoryPath")));
            retDto.setDownloadCount(cursor.getInt(cursor.getColumnIndex("DownloadCount")));
            retDto.setGiftCount(cursor.getInt(cursor.getColumnIndex("GiftCount")));
            retDto.setGold(cursor.getInt(cursor.getColumnIndex("Gold")));
            retDto.setHasCollected(cursor.getInt(cursor.getColumnIndex("HasCollected")) == 1);
            retDto.setHasPraised(cursor.getInt(cursor.getColumnIndex("HasPraised")) == 1);
            retDto.setHtml(cursor.getString(cursor.getColumnIndex("Html")));
            retDto.setId(cursor.getString(cursor.getColumnIndex("StoryId")));
            retDto.setIsRecommended(cursor.getInt(cursor.getColumnIndex("IsRecommended")) == 1 ? true : false);
            retDto.setMediaType(cursor.getInt(cursor.getColumnIndex("MediaType")));
            retDto.setMediaUrl(cursor.getString(cursor.getColumnIndex("MediaUrl")));
            retDto.setMediaFileName(cursor.getString(cursor.getColumnIndex("MediaFileName")));
            retDto.setName(cursor.getString(cursor.getColumnIndex("Name")));
            retDto.setStoryNamePy(cursor.getString(cursor.getColumnIndex("NamePY")));
            retDto.setPictureUrlList(dbService.StringToArray(cursor.getString(cursor.getColumnIndex("PictureUrlList"))));
            retDto.setPlayCount(cursor.getInt(cursor.getColumnIndex("PlayCount")));
            retDto.setPlayingCount(cursor.getInt(cursor.getColumnIndex("PlayingCount")));
            retDto.setPraiseCount(cursor.getInt(cursor.getColumnIndex("PraiseCount")));
            retDto.setPublishTime(cursor.getString(cursor.getColumnIndex("PublishTime")));
            retDto.setReportCount(cursor.getInt(cursor.getColumnIndex("ReportCount")));
            retDto.setScriptUrl(cursor.getString(cursor.getColumnIndex("ScriptUrl")));
            retDto.setSeconds(cursor.getInt(cursor.getColumnIndex("Seconds")));
            retDto.setSeriesId(cursor.getString(cursor.getColumnIndex("SeriesId")));
            retDto.setSeriesName(cursor.getString(cursor.getColumnIndex("SeriesName")));
            retDto.setShareCount(cursor.getInt(cursor.getColumnIndex("ShareCount")));
            retDto.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
            retDto.setText(cursor.getString(cursor.getColumnIndex("Text")));

            // Download
            retDto.setDownloadControl(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.CONTROL)));
            retDto.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.STATUS)));
            retDto.setDownalodID(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.DOWNLOADID_ALIAS)));
            retDto.setDownloadCurrentSize(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.CURRENT_BYTES)));
            retDto.setDownloadTotalSize(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.TOTAL_BYTES)));
            retDto.setDownloadCookiedata(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.COOKIE_DATA)));
            retDto.setDownloadETag(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.ETAG)));
            retDto.setDownloadLastmod(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.LAST_MODIFICATION)));

            String localUrl = cursor.getString(cursor.getColumnIndex(MyDownloadColumns.LOCAL_URI));
            retDto.setDownloadLocalURI(localUrl);
            if (!TextUtils.isEmpty(localUrl) && isDownload) {
                retDto.setMediaFileName(localUrl);
            }
            retDto.setDownloadNumFailed(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.FAILED_CONNECTIONS)));
            retDto.setDownloadReferer(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.REFERER)));
            retDto.setDownloadRetryAfter(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.RETRY_AFTER_X_REDIRECT_COUNT)));
            retDto.setDownloadUri(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.URI)));
            retDto.setDownloadUseragent(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.USER_AGENT)));

            retDto.setOrder(cursor.getDouble(cursor.getColumnIndex("storyOrder")));
        }
        return retDto;
    }

    /**
     * Merges the current MyDownload row (cursor) with the story row from cursorChild. The child is
     * advanced with moveToNext, which on a fresh cursor reads its first row; an empty child
     * returns null, which getMainDto treats as no result. Story fields and storyOrder come from
     * the child, download fields and LocalURI from the main cursor.
     */
    private MyDowloadStoryDTO getDowloadStoryFromCursor(Cursor cursor, Cursor cursorChild, boolean isDownload) {
        MyDowloadStoryDTO retDto = null;
        if (cursorChild != null && cursorChild.moveToNext()) {
            retDto = new MyDowloadStoryDTO();
            retDto.setCollectCount(cursorChild.getInt(cursorChild.getColumnIndex("CollectCount")));
            retDto.setCommentCount(cursorChild.getInt(cursorChild.getColumnIndex("CommentCount")));
            retDto.setCoverUrl(cursorChild.getString(cursorChild.getColumnIndex("CoverUrl")));
            retDto.setCreatorId(cursorChild.getString(cursorChild.getColumnIndex("CreatorId")));
            retDto.setCreatorNickName(cursorChild.getString(cursorChild.getColumnIndex("CreatorNickName")));
            retDto.setCategoryId(cursorChild.getString(cursorChild.getColumnIndex("CategoryId")));
            retDto.setCategoryName(cursorChild.getString(cursorChild.getColumnIndex("CategoryName")));
            retDto.setCategoryPath(cursorChild.getString(cursorChild.getColumnIndex("CategoryPath")));
            retDto.setDownloadCount(cursorChild.getInt(cursorChild.getColumnIndex("DownloadCount")));
            retDto.setGiftCount(cursorChild.getInt(cursorChild.getColumnIndex("GiftCount")));
            retDto.setGold(cursorChild.getInt(cursorChild.getColumnIndex("Gold")));
            retDto.setHasCollected(cursorChild.getInt(cursorChild.getColumnIndex("HasCollected")) == 1);
            retDto.setHasPraised(cursorChild.getInt(cursorChild.getColumnIndex("HasPraised")) == 1);
            retDto.setHtml(cursorChild.getString(cursorChild.getColumnIndex("Html")));
            retDto.setId(cursorChild.getString(cursorChild.getColumnIndex("StoryId")));
            retDto.setIsRecommended(cursorChild.getInt(cursorChild.getColumnIndex("IsRecommended")) == 1 ? true : false);
            retDto.setMediaType(cursorChild.getInt(cursorChild.getColumnIndex("MediaType")));
            retDto.setMediaUrl(cursorChild.getString(cursorChild.getColumnIndex("MediaUrl")));
            retDto.setMediaFileName(cursorChild.getString(cursorChild.getColumnIndex("MediaFileName")));
            retDto.setName(cursorChild.getString(cursorChild.getColumnIndex("Name")));
            retDto.setStoryNamePy(cursorChild.getString(cursorChild.getColumnIndex("NamePY")));
            retDto.setPictureUrlList(dbService.StringToArray(cursorChild.getString(cursorChild.getColumnIndex("PictureUrlList"))));
            retDto.setPlayCount(cursorChild.getInt(cursorChild.getColumnIndex("PlayCount")));
            retDto.setPlayingCount(cursorChild.getInt(cursorChild.getColumnIndex("PlayingCount")));
            retDto.setPraiseCount(cursorChild.getInt(cursorChild.getColumnIndex("PraiseCount")));
            retDto.setPublishTime(cursorChild.getString(cursorChild.getColumnIndex("PublishTime")));
            retDto.setReportCount(cursorChild.getInt(cursorChild.getColumnIndex("ReportCount")));
            retDto.setScriptUrl(cursorChild.getString(cursorChild.getColumnIndex("ScriptUrl")));
            retDto.setSeconds(cursorChild.getInt(cursorChild.getColumnIndex("Seconds")));
            retDto.setSeriesId(cursorChild.getString(cursorChild.getColumnIndex("SeriesId")));
            retDto.setSeriesName(cursorChild.getString(cursorChild.getColumnIndex("SeriesName")));
            retDto.setShareCount(cursorChild.getInt(cursorChild.getColumnIndex("ShareCount")));
            retDto.setStatus(cursorChild.getInt(cursorChild.getColumnIndex("Status")));
            retDto.setText(cursorChild.getString(cursorChild.getColumnIndex("Text")));

            retDto.setOrder(cursorChild.getDouble(cursorChild.getColumnIndex("storyOrder")));

            // Download
            retDto.setDownloadControl(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.CONTROL)));
            retDto.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.STATUS)));
            retDto.setDownalodID(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.DOWNLOADID_ALIAS)));
            retDto.setDownloadCurrentSize(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.CURRENT_BYTES)));
            retDto.setDownloadTotalSize(cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.TOTAL_BYTES)));
            retDto.setDownloadCookiedata(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.COOKIE_DATA)));
            retDto.setDownloadETag(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.ETAG)));
            retDto.setDownloadLastmod(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.LAST_MODIFICATION)));

            String localUrl = cursor.getString(cursor.getColumnIndex(MyDownloadColumns.LOCAL_URI));
            retDto.setDownloadLocalURI(localUrl);
            // For finished rows with a local path, the child's media file name set above is
            // overwritten with that path; pending rows keep the child's value.
            if (!TextUtils.isEmpty(localUrl) && isDownload) {
                retDto.setMediaFileName(localUrl);
            }
            retDto.setDownloadNumFailed(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.FAILED_CONNECTIONS)));
            retDto.setDownloadReferer(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.REFERER)));
            retDto.setDownloadRetryAfter(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.RETRY_AFTER_X_REDIRECT_COUNT)));
            retDto.setDownloadUri(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.URI)));
            retDto.setDownloadUseragent(cursor.getString(cursor.getColumnIndex(MyDownloadColumns.USER_AGENT)));
        }
        return retDto;
    }

    /**
     * Builds MyDownload values from a DTO's download fields, with the user id and download state
     * supplied by the caller rather than the DTO; synAccountData relies on this to copy records to
     * another user. CurrentBytes is not among the values, so inserted rows leave it NULL.
     */
    private ContentValues getDowloadStoryValues(MyDowloadStoryDTO dto, String userId, boolean isDowloaded) {
        ContentValues values = new ContentValues();
        values.put(MyDownloadColumns.CONTROL, dto.getDownloadControl());
        values.put(MyDownloadColumns.COOKIE_DATA, dto.getDownloadCookiedata());
        values.put(MyDownloadColumns.DOWNLOADID_ALIAS, dto.getDownalodID());
        values.put(MyDownloadColumns.ETAG, dto.getDownloadETag());
        values.put(MyDownloadColumns.FAILED_CONNECTIONS, dto.getDownloadNumFailed());
        values.put(MyDownloadColumns.LAST_MODIFICATION, dto.getDownloadLastmod());
        values.put(MyDownloadColumns.LOCAL_URI, dto.getDownloadLocalURI());
        values.put(MyDownloadColumns.REFERER, dto.getDownloadReferer());
        values.put(MyDownloadColumns.RETRY_AFTER_X_REDIRECT_COUNT, dto.getDownloadRetryAfter());
        values.put(MyDownloadColumns.STATUS, dto.getDownloadStatus());
        values.put(MyDownloadColumns.TOTAL_BYTES, dto.getDownloadTotalSize());
        values.put(MyDownloadColumns.URI, dto.getDownloadUri());
        values.put(MyDownloadColumns.USER_AGENT, dto.getDownloadUseragent());
        values.put(MyDownloadColumns.USER_ID, userId);
        values.put(MyDownloadColumns.ISDOWNLOAD, isDowloaded ? 1 : 0);
        values.put(MyDownloadColumns.NEWSTYPE, dto.getaNewsStateType());
        return values;
    }

    /**
     * Pass-through query on HttpHeader with no grouping; the caller builds the selection and must
     * close the cursor.
     */
    public Cursor queryDownloadHead(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE_HEADER, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * @param db
     * @param downloadId
     * @param requestHeaders
     */
    public void insertRequestHeaders(SQLiteDatabase db, long downloadId, ContentValues requestHeaders) {
        // Stores each request header as its own HttpHeader row tagged with downloadId, writing
        // through the db argument. Only entries whose key starts with http_header_ are used; the
        // value must hold a colon and is split at the first one, so Accept: text/html gives Header
        // Accept and Value text/html, and Host:a:b gives Host and a:b. A value without a colon
        // throws IllegalArgumentException; no transaction is opened here, so rows inserted for
        // earlier headers stay.
        ContentValues rowValues = new ContentValues();
        rowValues.put(HttpHeaderColumns.DOWNLOAD_ID, downloadId);
        // The same rowValues object is reused; each header overwrites the Header and Value keys
        // while DownloadID stays the same.
        for (Map.Entry<String, Object> entry : requestHeaders.valueSet()) {
            String headerLine = entry.getKey();
            if (!headerLine.startsWith("http_header_")) {
                continue;
            }
            headerLine = entry.getValue().toString();
            if (!headerLine.contains(":")) {
                throw new IllegalArgumentException("Invalid HTTP header line: " + headerLine);
            }
            String[] parts = headerLine.split(":", 2);
            rowValues.put(HttpHeaderColumns.COLUMN_HEADER, parts[0].trim());
            rowValues.put(HttpHeaderColumns.COLUMN_VALUE, parts[1].trim());
            db.insert(TABLE_HEADER, null, rowValues);
        }
    }

    /**
     * MyDownload 表的列名
     */
    public static final class MyDownloadColumns {
        /**
         * Column names of MyDownload; tableCreate and the MyDownload parts of the queries build
         * SQL from these strings, so a change here changes schema and statements together.
         */
        public static final String CONTROL = "Control";
        public static final String STATUS = "Status";
        public static final String LOCAL_URI = "LocalURI";
        public static final String URI = "Uri";
        public static final String COOKIE_DATA = "Cookiedata";
        public static final String USER_AGENT = "Useragent";
        public static final String REFERER = "Referer";
        public static final String TOTAL_BYTES = "TotalBytes";
        public static final String CURRENT_BYTES = "CurrentBytes";
        public static final String USER_ID = "UserID";
        public static final String COLUMN_DELETED = "Deleted";
        /**
         * Holds the record's story id; joins match it against Story.StoryId, and lookups and
         * deletes filter on it together with UserID.
         */
        public static final String DOWNLOADID_ALIAS = "DownloadId";
        public static final String RETRY_AFTER_X_REDIRECT_COUNT = "RetryAfter";
        public static final String FAILED_CONNECTIONS = "NumFailed";
        /**
         * 0 for pending, 1 for finished; success moves a row from 0 to 1.
         */
        public static final String ISDOWNLOAD = "IsDownLoad";
        /**
         * Chooses where story details are read from; tableCreate defaults it to 0, tableUpdate to
         * NEWSARTICLETYPE_MULTIMEDIA.
         */
        public static final String NEWSTYPE = "newsType";
        public static final String ETAG = "ETag";
        public static final String LAST_MODIFICATION = "Lastmod";
    }

    public static final class HttpHeaderColumns {
        /**
         * Download id of a header row; the column is INTEGER, while MyDownload.DownloadId is TEXT.
         */
        public static final String DOWNLOAD_ID = "DownloadID";
        public static final String COLUMN_HEADER = "Header";
        public static final String COLUMN_VALUE = "Value";
    }

    /**
     * 同步个人数据
     */
    public void synAccountData(String anonyId, String userId) {
        // Copies the anonymous user's download records to userId, keeping each one's state:
        // pending rows stay pending and finished rows stay finished. Records the target user
        // already has for a story, in either state, are skipped. Both lists are read before the
        // transaction starts, and they hold only records whose story details could be found. The
        // anonymous rows are not removed, and observers are notified even when nothing was copied.
        LogUtils.getInst().logI("AccountAnony", "同步MyDownload");
        List<MyDowloadStoryDTO> listHas = queryDownloadedStorys(anonyId);
        List<MyDowloadStoryDTO> listUnhas = queryUnDownloadStorys(anonyId);

        try {
            // The transaction is opened only when at least one of the two lists has records.
            if ((listUnhas != null && listUnhas.size() > 0) || (listHas != null && listHas.size() > 0)) {
                db.beginTransaction();
                if (listUnhas != null && listUnhas.size() > 0) {
                    for (MyDowloadStoryDTO dto : listUnhas) {
                        if (!checkStoryExist(userId, dto.getDownalodID()))
                            db.insert(TABLE_MYDOWNLOAD, null, getDowloadStoryValues(dto, userId, false));
                    }
                }

                if (listHas != null && listHas.size() > 0) {
                    for (MyDowloadStoryDTO dto : listHas) {
                        if (!checkStoryExist(userId, dto.getDownalodID()))
                            db.insert(TABLE_MYDOWNLOAD, null, getDowloadStoryValues(dto, userId, true));
                    }
                }

                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } catch (SQLException e) {

        }
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * 同步播放列表数量
     */
    private void synStorysNumber(String userId) {
        // Writes the user's total number of MyDownload rows, pending and finished, as the story
        // count of the download playlist, then notifies observers.
        String mPlaylistId = PlayListUtil.getInstance().getPlaylistId(PlayListUtil.PlayListType.downloadPlaylist);
        int number = getDownloadCount(userId);
        MyDbService dbService = new MyDbService(mContext);
        dbService.updateStorysCount(userId, mPlaylistId, number);
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Counts the user's MyDownload rows whatever their IsDownLoad value; 0 when the query throws
     * SQLException or returns no row.
     */
    private int getDownloadCount(String userId) {
        int number = 0;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select count(*) from ");
        buffer.append(TABLE_MYDOWNLOAD);
        buffer.append(" where ");
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append("=? ");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buffer.toString(), new String[] {userId});

            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * Counts only pending rows, unlike getDownloadCount which counts both states.
     */
    public int getUnDowloadStorysCount(String userId) {
        return getMyDownloadStorysCount(userId, false);
    }

    /**
     * Counts only finished rows.
     */
    public int getDowloadedStorysCount(String userId) {
        return getMyDownloadStorysCount(userId, true);
    }

    /**
     * count(*) of the user's rows in one state, with the state written into the SQL as a literal;
     * 0 when an SQLException is caught.
     */
    public int getMyDownloadStorysCount(String userId, boolean isDowloaded) {
        int number = 0;
        StringBuffer buffer = new StringBuffer();
        buffer.append("select count(*) from ");
        buffer.append(TABLE_MYDOWNLOAD);
        buffer.append(" where ");
        buffer.append(MyDownloadColumns.USER_ID);
        buffer.append(" =?  and ");
        buffer.append(MyDownloadColumns.ISDOWNLOAD);
        buffer.append(isDowloaded ? " =1 " : " =0 ");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buffer.toString(), new String[] {userId});

            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * Turns one row of the Story–MyDownload join from queryDownloadedStorys(String, MediaType)
     * into a display MediaDTO. Counts are kept as numbers and also formatted through StoryUtil and
     * Helpers, and the publish time is shown through the store_upload_time_format resource. The
     * row must contain the LocalURI and IsDownLoad columns.
     */
    private MediaDTO getStoryFromCursorByClass(Cursor cursor) {
        MediaDTO retDto = new MediaDTO();
        if (cursor != null) {
            StringBuffer sb = new StringBuffer();
            retDto.setCategoryId(cursor.getString(cursor.getColumnIndex("CategoryId")));
            retDto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
            int collectCount = cursor.getInt(cursor.getColumnIndex("CollectCount"));
            retDto.setCollectStr(StoryUtil.getCollectCountStr(collectCount));
            retDto.setCollectCount(collectCount);
            retDto.setCommentCount(cursor.getInt(cursor.getColumnIndex("CommentCount")));
            retDto.setCoverUrl(cursor.getString(cursor.getColumnIndex("CoverUrl")));
            retDto.setCreatorNickName(cursor.getString(cursor.getColumnIndex("CreatorNickName")));

            int downloadCount = cursor.getInt(cursor.getColumnIndex("DownloadCount"));
            retDto.setDowloadStr(StoryUtil.getDownloadCountStr(downloadCount));
            retDto.setDownloadCount(downloadCount);
            retDto.setHasCollected(cursor.getInt(cursor.getColumnIndex("HasCollected")) == 1);
            retDto.setHasPraised(cursor.getInt(cursor.getColumnIndex("HasPraised")) == 1);
            retDto.setHtml(cursor.getString(cursor.getColumnIndex("Html")));
            retDto.setId(cursor.getString(cursor.getColumnIndex("StoryId")));
            int praiseCount = cursor.getInt(cursor.getColumnIndex("PraiseCount"));
            retDto.setLikeStr(StoryUtil.getPraiseCountStr(praiseCount));
            retDto.setPraiseCount(praiseCount);
            retDto.setMediaFileName(cursor.getString(cursor.getColumnIndex("MediaFileName")));
            retDto.setMediaType(cursor.getInt(cursor.getColumnIndex("MediaType")));
            retDto.setMediaUrl(cursor.getString(cursor.getColumnIndex("MediaUrl")));
            retDto.setName(cursor.getString(cursor.getColumnIndex("Name")));
            int publisResId = R.string.store_upload_time_format;

            String pTime = cursor.getString(cursor.getColumnIndex("PublishTime"));
            // PublishTime text is parsed by TimeUtils into a millisecond value for Date, formatted
            // as year-month-day and then placed into the resource string.
            retDto.setPublishTimeStr(String.format(mContext.getString(publisResId),
                    formater.format(new Date(TimeUtils.parseTime(pTime)))));

            int playcount = cursor.getInt(cursor.getColumnIndex("PlayCount"));
            int playingcount = cursor.getInt(cursor.getColumnIndex("PlayingCount"));
            retDto.setPlayCount(playcount);
            retDto.setPlayingCount(playingcount);
            // Listen text is the playing count, a slash, then the play count, each through
            // Helpers.getFormatedNumber; for playing 3 and play 120 it is the formatted 3, then /,
            // then the formatted 120.
            StringBuffer buffer = new StringBuffer();
            buffer.append(Helpers.getFormatedNumber(playingcount));
            buffer.append("/");
            buffer.append(Helpers.getFormatedNumber(playcount));
            retDto.setListenStr(buffer.toString());
            retDto.setReportCount(cursor.getInt(cursor.getColumnIndex("ReportCount")));
            retDto.setShareCount(cursor.getInt(cursor.getColumnIndex("ShareCount")));
            retDto.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));

            retDto.setOperateType(MediaOperateType.canOperate);

            String localUrl = cursor.getString(cursor.getColumnIndex(MyDownloadColumns.LOCAL_URI));
            int isDownload = cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.ISDOWNLOAD));
            // A finished row with a local path gets an empty MediaUrl and the path as
            // MediaFileName; a pending row keeps both story values.
            if (!TextUtils.isEmpty(localUrl) && isDownload == 1) {
                retDto.setMediaUrl("");
                retDto.setMediaFileName(localUrl);
            }
        }
        return retDto;
    }

    /**
     * Two-cursor form used by queryStory: story fields come from cursorChild, LocalURI and
     * IsDownLoad from the current row of cursor. cursorChild is moved with moveToFirst, and an
     * empty child yields an empty MediaDTO rather than null.
     */
    private MediaDTO getStoryFromCursorByClass(Cursor cursor, Cursor cursorChild) {
        MediaDTO retDto = new MediaDTO();
        if (cursorChild != null && cursorChild.moveToFirst()) {
            StringBuffer sb = new StringBuffer();
            retDto.setCategoryId(cursorChild.getString(cursorChild.getColumnIndex("CategoryId")));
            retDto.setCategoryName(cursorChild.getString(cursorChild.getColumnIndex("CategoryName")));
            int collectCount = cursorChild.getInt(cursorChild.getColumnIndex("CollectCount"));
            retDto.setCollectStr(StoryUtil.getCollectCountStr(collectCount));
            retDto.setCollectCount(collectCount);
            retDto.setCommentCount(cursorChild.getInt(cursorChild.getColumnIndex("CommentCount")));
            retDto.setCoverUrl(cursorChild.getString(cursorChild.getColumnIndex("CoverUrl")));
            retDto.setCreatorNickName(cursorChild.getString(cursorChild.getColumnIndex("CreatorNickName")));

            int downloadCount = cursorChild.getInt(cursorChild.getColumnIndex("DownloadCount"));
            retDto.setDowloadStr(StoryUtil.getDownloadCountStr(downloadCount));
            retDto.setDownloadCount(downloadCount);
            retDto.setHasCollected(cursorChild.getInt(cursorChild.getColumnIndex("HasCollected")) == 1);
            retDto.setHasPraised(cursorChild.getInt(cursorChild.getColumnIndex("HasPraised")) == 1);
            retDto.setHtml(cursorChild.getString(cursorChild.getColumnIndex("Html")));
            retDto.setId(cursorChild.getString(cursorChild.getColumnIndex("StoryId")));
            int praiseCount = cursorChild.getInt(cursorChild.getColumnIndex("PraiseCount"));
            retDto.setLikeStr(StoryUtil.getPraiseCountStr(praiseCount));
            retDto.setPraiseCount(praiseCount);
            retDto.setMediaFileName(cursorChild.getString(cursorChild.getColumnIndex("MediaFileName")));
            retDto.setMediaType(cursorChild.getInt(cursorChild.getColumnIndex("MediaType")));
            retDto.setMediaUrl(cursorChild.getString(cursorChild.getColumnIndex("MediaUrl")));
            retDto.setName(cursorChild.getString(cursorChild.getColumnIndex("Name")));
            int publisResId = R.string.store_upload_time_format;

            String pTime = cursorChild.getString(cursorChild.getColumnIndex("PublishTime"));
            retDto.setPublishTimeStr(String.format(mContext.getString(publisResId),
                    formater.format(new Date(TimeUtils.parseTime(pTime)))));

            int playcount = cursorChild.getInt(cursorChild.getColumnIndex("PlayCount"));
            int playingcount = cursorChild.getInt(cursorChild.getColumnIndex("PlayingCount"));
            retDto.setPlayCount(playcount);
            retDto.setPlayingCount(playingcount);
            StringBuffer buffer = new StringBuffer();
            buffer.append(Helpers.getFormatedNumber(playingcount));
            buffer.append("/");
            buffer.append(Helpers.getFormatedNumber(playcount));
            retDto.setListenStr(buffer.toString());
            retDto.setReportCount(cursorChild.getInt(cursorChild.getColumnIndex("ReportCount")));
            retDto.setShareCount(cursorChild.getInt(cursorChild.getColumnIndex("ShareCount")));
            retDto.setStatus(cursorChild.getInt(cursorChild.getColumnIndex("Status")));

            retDto.setOperateType(MediaOperateType.canOperate);

            // cursor must already sit on the download row; queryStory moved it there with
            // moveToFirst before calling.
            String localUrl = cursor.getString(cursor.getColumnIndex(MyDownloadColumns.LOCAL_URI));
            int isDownload = cursor.getInt(cursor.getColumnIndex(MyDownloadColumns.ISDOWNLOAD));
            if (!TextUtils.isEmpty(localUrl) && isDownload == 1) {
                retDto.setMediaUrl("");
                retDto.setMediaFileName(localUrl);
            }
        }
        return retDto;
    }

    /**
     * Creates MyDownload and HttpHeader when they do not exist yet. MyDownload has no unique
     * constraint on UserID and DownloadId, which is why inserts call checkStoryExist first;
     * IsDownLoad and newsType default to 0 and DownloadId may not be NULL.
     */
    public static void tableCreate(SQLiteDatabase db) {
        final String SQL_MY_DOWNLOAD_CREATE = new StringBuffer()
                .append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_MYDOWNLOAD).append("(")
                .append(android.provider.BaseColumns._ID).append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
                .append(MyDownloadColumns.URI).append(" TEXT, ")
                .append(MyDownloadColumns.RETRY_AFTER_X_REDIRECT_COUNT).append(" INTEGER, ")
                .append(MyDownloadColumns.LOCAL_URI).append(" TEXT, ")
                .append(MyDownloadColumns.CONTROL).append(" INTEGER, ")
                .append(MyDownloadColumns.STATUS).append(" INTEGER, ").append(MyDownloadColumns.FAILED_CONNECTIONS)
                .append(" INTEGER, ")
                .append(MyDownloadColumns.LAST_MODIFICATION).append(" BIGINT, ")
                .append(MyDownloadColumns.COOKIE_DATA).append(" TEXT, ")
                .append(MyDownloadColumns.USER_AGENT).append(" TEXT, ")
                .append(MyDownloadColumns.REFERER).append(" TEXT, ")
                .append(MyDownloadColumns.USER_ID).append(" TEXT, ")
                .append(MyDownloadColumns.TOTAL_BYTES).append(" INTEGER, ")
                .append(MyDownloadColumns.ISDOWNLOAD).append(" INTEGER NOT NULL DEFAULT 0, ")
                .append(MyDownloadColumns.CURRENT_BYTES).append(" INTEGER, ")
                .append(MyDownloadColumns.ETAG).append(" TEXT, ")
                .append(MyDownloadColumns.NEWSTYPE).append(" INTEGER NOT NULL DEFAULT ").append(0).append(", ")
                .append(MyDownloadColumns.DOWNLOADID_ALIAS).append(" TEXT NOT NULL );").toString();
        db.execSQL(SQL_MY_DOWNLOAD_CREATE);

        // Each header row needs a download id, a name and a value; insertRequestHeaders fills all
        // three.
        final String SQL_HTTP_HEADER_CREATE = new StringBuffer()
                .append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_HEADER).append("(")
                .append(android.provider.BaseColumns._ID).append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
                .append(HttpHeaderColumns.DOWNLOAD_ID).append(" INTEGER NOT NULL,")
                .append(HttpHeaderColumns.COLUMN_HEADER).append(" TEXT NOT NULL,")
                .append(HttpHeaderColumns.COLUMN_VALUE).append(" TEXT NOT NULL);").toString();
        db.execSQL(SQL_HTTP_HEADER_CREATE);
    }

    /**
     * Drops both tables, so all download records and stored headers are lost.
     */
    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYDOWNLOAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HEADER);
    }

    /**
     * 数据库升级
     *
     * @param db
     * @param version 数据库版本
     */
    public static void tableUpdate(SQLiteDatabase db, int version) {
        // 低于版本30时为MyDownload表增加newsType列
        if (version < 30) {
            // Rows already in MyDownload when the column is added take NEWSARTICLETYPE_MULTIMEDIA
            // as newsType, whereas tableCreate uses a default of 0.
            StringBuffer buffer = new StringBuffer();
            buffer.append(" alter table ");
            buffer.append(TABLE_MYDOWNLOAD);
            buffer.append(" add ");
            buffer.append(MyDownloadColumns.NEWSTYPE);
            buffer.append(" INTEGER NOT NULL DEFAULT " + NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA);
            db.execSQL(buffer.toString());
        }
    }
}
