/*
 * Caches the signed-in user's comment history in one SQLite table. It flattens a tree of articles,
 * their comments and the replies to those comments into rows told apart by CommentType (1 article,
 * 2 comment, 3 reply, 4 stored total). Two save/read pairs share the table: saveComments writes a
 * total row plus the full tree and getComments rebuilds it with one query per level, while
 * saveComments_new writes one row per article carrying its first comment and getComments_new reads
 * those rows back as one item per article. Reads, writes and deletes go through one static
 * DBExecutorHelper built around the singleton helper by getExcutor, and reads hand back a TwoData
 * of count and article list through setResult. Rows are written under the loginUserId argument but
 * cleared and read with ContextDTO.getUserId(), so both must name the same user for saved rows to
 * come back.
 */
package com.jh.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.DateUtils;
import com.jh.news.mycomment.model.dto.MyCommentBean;
import com.jh.news.mycomment.model.dto.MyCommentBeanItem;
import com.jh.news.news.playnews.TwoData;
import com.jh.persistence.db.DBExecutorHelper;
import com.jh.persistence.db.DBExecutorHelper.FinishDBTask;
import com.jh.persistence.db.DBExecutorHelper.TranctionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论数据库帮助类<br>
 */
public class NewsMyCommentsDBHelper_new extends SQLiteOpenHelper {

	/**
	 * Context given to the constructor; every public method passes it to getExcutor, which takes
	 * its application context for the shared executor.
	 */
	private Context context;
	/** 插入数据库 数据 对应的日期形式  */
	private final static String DataFormatPatten = "yyyy/MM/dd HH:mm:ss:SSSS";
	/** The TAG. */
	private static final String TAG = NewsMyCommentsDBHelper_new.class
			.getSimpleName();
	
	/** The DB name. */
	private static final String DB_NAME = "mycomments_new.db";

	/** The TABLE_NAME  mycomments data  table. */
	private static final String TABLE_NAME = "mycomments";
	/** LoginUserId. */
	private static final String LoginUserId = "LoginUserId";						//当前登录用户id
	
	/** The CommentCount. */
	private static final String CommentCount = "CommentCount";                 //评论总数
	/** CommentType. */                                                        
	private static final String CommentType = "CommentType";                   //评论类型  1 文章  2 评论  3 回复  4 评论总数
	/** NewsId. */
	private static final String NewsId = "NewsId";                             //新闻id
	/** NewsTitle. */
	private static final String NewsTitle = "NewsTitle";                       //新闻标题
	/** CommentTime. */
	private static final String CommentTime = "CommentTime";                   //评论时间
	
	/** CommentId. */
	private static final String  CommentId= "CommentId";                      // 评论id  
	/** Content. */
	private static final String Content = "Content";                          //  评论内容
	/** GeographicInformation. */
	private static final String GeographicInformation = "GeographicInformation";             //地理范围
	/** GrandpaId. */
	private static final String GrandpaId = "GrandpaId";                        // 顶层评论id
	/** Location. */
	private static final String Location = "Location";                         //  评论地址
	
	/** ParentContent. */
	private static final String ParentContent = "ParentContent";                 //   父内容
	/** ParentId. */
	private static final String ParentId = "ParentId";                           //  父id
	
	/** PraisesCount. */
	private static final String PraisesCount = "PraisesCount";                  //  点赞数
	/** ReplyCount. */
	private static final String ReplyCount = "ReplyCount";                      // 回复总数
	
	/** ReplyLocation. */
	private static final String ReplyLocation = "ReplyLocation";               //  回复地址
	/** ReplyUserId. */
	private static final String ReplyUserId = "ReplyUserId";                   //  回复用户ID
	/** ReplyUserName. */
	private static final String ReplyUserName = "ReplyUserName";               //   回复用户名
	/** UserId. */
	private static final String UserId = "UserId";                             //  用户ID
	/** UserName. */
	private static final String UserName = "UserName";                         //  用户名
	/** UserPhoto. */
	private static final String UserPhoto = "UserPhoto";                       //   用户头像URL
	
	/** NewsPhoto. */
	private static final String NewsPhoto = "NewsPhoto";                       //   新闻图像URL
	

	/** Error. */
	private static final String Error = "Error";
	
    //数据库版本
    private static final int DATABASE_VERSION = 3;
    
    
	
	/** 处理数据库用的执行器. */
	private static DBExecutorHelper excutor;
	
	/**
	 * Application context from the latest getExcutor call; it is also the lock object when the
	 * executor is first created, and exit sets it back to null.
	 */
	private static Context appContext;
    
	/**
	 * 单例Helper.
	 */
	private static NewsMyCommentsDBHelper_new mInstance = null;
	
	/**
	 * 私有构造函数.
	 *
	 */
	private NewsMyCommentsDBHelper_new(Context context) {
		// Opens DB_NAME at DATABASE_VERSION; the framework calls onCreate when the file has no
		// table yet and onUpgrade when the stored version is older than 3.
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// One table with no primary key or unique constraint, so each insert adds a new row and
		// saving the same data twice without clearing stores it twice; CommentType is the only
		// column that tells the four row kinds apart.
		String sql ="CREATE TABLE  IF NOT EXISTS mycomments ( " +    
				     "LoginUserId varchar(64),"+                      //当前登录用户id 		
				     "CommentCount Integer(8),"+                       //评论总数
				     "CommentType Integer(2),"+                      //评论类型
				     "NewsId varchar(64),"+                            //新闻id
				     "NewsTitle nvarchar(64),"+                          //新闻标题
				     "CommentTime varchar(32),"+                         //评论时间
				     
				     "CommentId varchar(64),"+                         // 评论id  
				     "Content nvarchar(512),"+                             //  评论内容
				     "GeographicInformation varchar(64),"+               //地理范围
				     "GrandpaId varchar(64),"+                           // 顶层评论id
				     "Location nvarchar(64),"+                             //  评论地址
				     
				     "ParentContent nvarchar(512),"+                       //  父内容
				     "ParentId varchar(64),"+                          //  父id
				     
				     "PraisesCount Integer(8),"+                       //  点赞数
				     "ReplyCount Integer(8),"+                         // 回复总数  
				     
				     "ReplyLocation nvarchar(64),"+                        //  回复地址
				     "ReplyUserId varchar(64),"+                       //  回复用户ID
				     "ReplyUserName nvarchar(32),"+                      //   回复用户名
				     
				     "UserId varchar(64),"+                            //  用户ID
				     "UserName varchar(32),"+                            //  用户名
				     "UserPhoto nvarchar(100),"+                           //   用户头像URL
				     
				     "NewsPhoto nvarchar(1000),"+                           //  新闻照片URL
				   
				     "Error nvarchar(50) )";
		db.execSQL(sql);
	}
	
	// 获取实例
	public static NewsMyCommentsDBHelper_new getInstance() {
		// Double-checked creation: the outer test skips the lock once the helper exists, and the
		// inner test stops two threads that both saw null from each building their own helper.
		if (mInstance == null) {
			synchronized (NewsMyCommentsDBHelper_new.class) {
				if (mInstance == null) {
					// The helper is always built from the AppSystem context, so no caller chooses
					// which Context backs the database.
					mInstance = new NewsMyCommentsDBHelper_new(AppSystem
							.getInstance().getContext());
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 构造评论总数记录的 ContentValues.
	 *
	 * @param loginUserid the login user id
	 * @param commentCount the comment count
	 * @return the content values
	 */
	private ContentValues orgInputData(String loginUserid, int commentCount) {
	 
			// Builds the single type 4 row that carries the total. Every comment field is set to
			// an empty string or 0 so the row holds nothing but LoginUserId, CommentCount and the
			// type; NewsPhoto is not put and stays null.
			ContentValues contentValues = new ContentValues();
			contentValues.put(LoginUserId, loginUserid);							
	     	contentValues.put(CommentCount, commentCount);  
		    // getComments finds the total only by CommentType = 4, so this value must stay
		    // distinct from the 1, 2 and 3 used for the other rows.
		    contentValues.put(CommentType, 4);                       
		    contentValues.put(NewsId, "");                           
		    contentValues.put(NewsTitle, "");                         
		    contentValues.put(CommentTime, "");    
		    
		    contentValues.put(CommentId, "");                           
		    contentValues.put(Content, "");                        
		    contentValues.put(GeographicInformation,"");    
		    contentValues.put(GrandpaId, "");                           
		    contentValues.put(Location, "");                        
		    
		    contentValues.put(ParentContent, "");                           
		    contentValues.put(ParentId, "");                          
		    
		    contentValues.put(PraisesCount, 0);                           
		    contentValues.put(ReplyCount, 0);                        
		    
		    contentValues.put(ReplyLocation, "");                           
		    contentValues.put(ReplyUserId, "");                          
		    contentValues.put(ReplyUserName, "");                        
		    
		    contentValues.put(UserId, "");                           
		    contentValues.put(UserName, "");                          
		    contentValues.put(UserPhoto, "");                           
		    
		    contentValues.put(Error, "");            
			return contentValues;
	}
	
	/**
	 * 构造文章记录的 ContentValues，评论字段取自第一条评论.
	 *
	 * @param loginUserid the login user id
	 * @param commentDTO the comment bean
	 * @return the content values
	 */
	private ContentValues orgInputData_new(String loginUserid, MyCommentBean commentDTO) {
	 
			// Builds one type 1 row for saveComments_new that also carries the article's first
			// comment, so a single row can later be read back as an article with one item.
			ContentValues contentValues = new ContentValues();
		 try {
		     // This is the first step in the try, so a null or empty item list throws here, the
		     // catch prints the trace, and the method returns a ContentValues with nothing in it.
		     MyCommentBeanItem NewsInfoDTOs = commentDTO.getNewsInfoDTOs().get(0);
			 contentValues.put(LoginUserId, loginUserid);							
	     	 // The counters on this row are fixed at 0 whatever the first comment holds; only its
	     	 // text and id fields are copied.
	     	 contentValues.put(CommentCount, 0);                         //评论总数
		     contentValues.put(CommentType, 1);                          //评论类型
		     contentValues.put(NewsId, commentDTO.getNewsId());                                //新闻id
		     contentValues.put(NewsTitle, commentDTO.getNewsTitle());                              //新闻标题
		     // CommentTime is stored as text in DataFormatPatten. The pattern starts with the
		     // year, then month, day and time, so with fixed-width fields a text sort such as the
		     // DESC order used by the readers follows time order.
		     contentValues.put(CommentTime, DateUtils.dealDate2String(commentDTO.getCommentTime() , DataFormatPatten));            //评论时间
		     
		     // The article row takes the first comment's CommentId, so deleteComment with that id
		     // also removes this article row.
		     contentValues.put(CommentId, NewsInfoDTOs.getCommentId());                              // 评论id  
		     contentValues.put(Content, NewsInfoDTOs.getContent());                               //  评论内容
		     contentValues.put(GeographicInformation, NewsInfoDTOs.getGeographicInformation());                 //地理范围
		     contentValues.put(GrandpaId, NewsInfoDTOs.getGrandpaId());                              // 顶层评论id
		     contentValues.put(Location,NewsInfoDTOs.getLocation());                               //  评论地址
		     
		     contentValues.put(ParentContent, NewsInfoDTOs.getParentContent());                              //  父内容
		     contentValues.put(ParentId, NewsInfoDTOs.getParentId());                             //  父id
		     
		     contentValues.put(PraisesCount, 0);                              //  点赞数
		     contentValues.put(ReplyCount, 0);                            // 回复总数  
		     
		     contentValues.put(ReplyLocation, NewsInfoDTOs.getReplyLocation());                                  //  回复地址
		     contentValues.put(ReplyUserId, NewsInfoDTOs.getReplyUserId());                              //  回复用户ID
		     contentValues.put(ReplyUserName, NewsInfoDTOs.getReplyUserName());                            //   回复用户名
		     
		     contentValues.put(UserId, NewsInfoDTOs.getUserId());                              //  用户ID
		     contentValues.put(UserName, NewsInfoDTOs.getUserName());                               //  用户名
		     contentValues.put(UserPhoto, NewsInfoDTOs.getUserPhoto());                              //   用户头像URL
		     
		     // NewsPhoto comes from the article rather than the item; getComments_new reads it
		     // back from this column.
		     contentValues.put(NewsPhoto, commentDTO.getNewsPhoto());                              //  新闻照片URL
		     
		     contentValues.put(Error, "");               
		 } catch (Exception e) {
			 e.printStackTrace();
		}
		 
		 
		    
			return contentValues;
	}
	
	/**
	 * 构造文章记录的 ContentValues.
	 *
	 * @param loginUserid the login user id
	 * @param commentDTO the comment bean
	 * @return the content values
	 */
	private ContentValues orgInputData(String loginUserid, MyCommentBean commentDTO) {
		 
		// Builds the type 1 article row for saveComments; only article-level fields are filled,
		// because each comment gets its own type 2 row.
		ContentValues contentValues = new ContentValues();
	 try {
	     // 没有评论时直接跳到异常处理
	     commentDTO.getNewsInfoDTOs().get(0);
		 // Nothing is put before the get(0) check above, so an article with no items also yields
		 // an empty ContentValues.
		 contentValues.put(LoginUserId, loginUserid);							
     	 contentValues.put(CommentCount, 0);                         //评论总数
	     contentValues.put(CommentType, 1);                          //评论类型
	     contentValues.put(NewsId, commentDTO.getNewsId());                                //新闻id
	     contentValues.put(NewsTitle, commentDTO.getNewsTitle());                              //新闻标题
	     // This article time is what getComments sorts on when it lists articles newest first.
	     contentValues.put(CommentTime, DateUtils.dealDate2String(commentDTO.getCommentTime() , DataFormatPatten));            //评论时间
	     
	     // The comment columns are blanked instead of left out, so this row's comment fields read
	     // back as empty strings rather than null.
	     contentValues.put(CommentId, "");                              // 评论id  
	     contentValues.put(Content, "");                               //  评论内容
	     contentValues.put(GeographicInformation, "");                 //地理范围
	     contentValues.put(GrandpaId, "");                              // 顶层评论id
	     contentValues.put(Location,"");                               //  评论地址
	     
	     contentValues.put(ParentContent, "");                              //  父内容
	     contentValues.put(ParentId, "");                             //  父id
	     
	     contentValues.put(PraisesCount, 0);                              //  点赞数
	     contentValues.put(ReplyCount, 0);                            // 回复总数  
	     
	     contentValues.put(ReplyLocation, "");                                  //  回复地址
	     contentValues.put(ReplyUserId, "");                              //  回复用户ID
	     contentValues.put(ReplyUserName, "");                            //   回复用户名
	     
	     contentValues.put(UserId, "");                              //  用户ID
	     contentValues.put(UserName, "");                               //  用户名
	     contentValues.put(UserPhoto, "");                              //   用户头像URL
	     
	     contentValues.put(Error, "");               
	 } catch (Exception e) {
		 e.printStackTrace();
	}
	 
	 
	    
		return contentValues;
}
	
	/**
	 * 构造评论或回复记录的 ContentValues.
	 *
	 * @param loginUserid the login user id
	 * @param type the comment type
	 * @param commentDTO the comment item
	 * @return the content values
	 */
	private ContentValues orgInputData(String loginUserid, int type, MyCommentBeanItem commentDTO) {
	 
			// Shared builder for type 2 comment rows and type 3 reply rows; the caller passes the
			// type. This builder has no try/catch, so a null item throws out of it and into the
			// calling task.
			ContentValues contentValues = new ContentValues();
			contentValues.put(LoginUserId, loginUserid);							
	     	contentValues.put(CommentCount, 0);                         //评论总数
		    contentValues.put(CommentType, type);                          //评论类型
		    contentValues.put(NewsId, commentDTO.getNewsId());                                //新闻id
		    contentValues.put(NewsTitle, commentDTO.getNewsTitle());                              //新闻标题
		    contentValues.put(CommentTime, DateUtils.dealDate2String(commentDTO.getCommentTime(), DataFormatPatten));            //评论时间
		    
		    contentValues.put(CommentId, commentDTO.getCommentId());                              // 评论id  
		    contentValues.put(Content, commentDTO.getContent());                               //  评论内容
		    contentValues.put(GeographicInformation, commentDTO.getGeographicInformation());                 //地理范围
		    // GrandpaId is copied as given; getComments attaches a type 3 row to the comment whose
		    // CommentId equals this value, not the one named by ParentId.
		    contentValues.put(GrandpaId, commentDTO.getGrandpaId());                              // 顶层评论id
		    contentValues.put(Location,commentDTO.getLocation());                               //  评论地址
		    
		    contentValues.put(ParentContent, commentDTO.getParentContent());                              //  父内容
		    contentValues.put(ParentId, commentDTO.getParentId());                             //  父id
		    
		    // Unlike the article rows, comment and reply rows keep the item's own praise and reply
		    // counts.
		    contentValues.put(PraisesCount, commentDTO.getPraisesCount());                              //  点赞数
		    contentValues.put(ReplyCount, commentDTO.getReplyCount());                            // 回复总数  
		    
		    contentValues.put(ReplyLocation, commentDTO.getReplyLocation());                                  //  回复地址
		    contentValues.put(ReplyUserId, commentDTO.getReplyUserId());                              //  回复用户ID
		    contentValues.put(ReplyUserName, commentDTO.getReplyUserName());                            //   回复用户名
		    
		    contentValues.put(UserId, commentDTO.getUserId());                              //  用户ID
		    contentValues.put(UserName, commentDTO.getUserName());                               //  用户名
		    contentValues.put(UserPhoto, commentDTO.getUserPhoto());                              //   用户头像URL
		    
		    contentValues.put(Error, commentDTO.getError());
		    
			return contentValues;
	}
	
	
	/**
	 * 评论数据的保存方法
	 *
	 * @param loginUserId        the login user id
	 * @param list               the List<MyCommentBean>
	 * @param commentCount       the comment count
	 * @param isCleanTable
	 *            the is clean table
	 */
	public void saveComments_new(final String loginUserId, final List<MyCommentBean> list,
			final int commentCount, boolean isCleanTable) {

		// A null or empty list returns at once without clearing, so rows already stored for the
		// user stay as they are.
		if (list != null && !list.isEmpty()) {

			DBExecutorHelper exec = getExcutor(context);
			if (isCleanTable) {
				// The clear is issued before the insert task is queued, so when isCleanTable is
				// true the user's old rows are meant to be gone before the new ones go in.
				clear(exec);
			}
			// Only type 1 rows are written here, one per article, each carrying its first comment;
			// no total row or type 2/3 rows are written, which is the shape getComments_new reads.
			exec.excute(exec.new TranctionTask() {

				@Override
				public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {

					for (MyCommentBean commentDTO : list) { 
						
						// An article whose item list is null or empty reaches this insert with the
						// empty ContentValues that orgInputData_new returns.
						dbwriter.insert(TABLE_NAME, null,
								orgInputData_new(loginUserId, commentDTO));
						
					}
					
				}

			});

		}

	}
	/**
	 * 评论数据的保存方法
	 *
	 * @param loginUserId        the login user id
	 * @param list               the List<MyCommentBean>
	 * @param commentCount       the comment count
	 * @param isCleanTable
	 *            the is clean table
	 */
	public void saveComments(final String loginUserId, final List<MyCommentBean> list,
			final int commentCount, boolean isCleanTable) {

		// Same guard as saveComments_new: a null or empty list neither clears nor writes.
		if (list != null && !list.isEmpty()) {

			DBExecutorHelper exec = getExcutor(context);
			if (isCleanTable) {
				clear(exec);
			}
			// Writes the whole tree in one TranctionTask. For example, one article with two
			// comments, the first of which has three replies, gives 1 total row + 1 article row +
			// 2 comment rows + 3 reply rows = 7 inserts.
			exec.excute(exec.new TranctionTask() {

				@Override
				public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
					//总数只保存一条
					dbwriter.insert(TABLE_NAME, null,
							orgInputData(loginUserId, commentCount));
					
					// Articles, their comments and those comments' replies are written depth
					// first, each as its own row tagged 1, 2 or 3.
					for (MyCommentBean commentDTO : list) {
						
						dbwriter.insert(TABLE_NAME, null,
								orgInputData(loginUserId, commentDTO));
						
						// A null item list skips the comment rows but the article row above is
						// still inserted.
						List<MyCommentBeanItem> mainComment = commentDTO.getNewsInfoDTOs();
						if (mainComment != null) {
							for (MyCommentBeanItem mainitem : mainComment) {
								
								dbwriter.insert(TABLE_NAME, null,
										orgInputData(loginUserId, 2, mainitem));
								
								// Replies are stored flat as type 3 rows; how they are regrouped
								// on reading depends on their NewsId and GrandpaId, not on which
								// comment held them here.
								List<MyCommentBeanItem> childComment = mainitem.getReplyComments();
								if (childComment != null) {
									for (MyCommentBeanItem childitem : childComment) {
										
										dbwriter.insert(TABLE_NAME, null,
												orgInputData(loginUserId, 3, childitem));
										
									}
								}
								
							}
						}
						
					}
					
				}

			});

		}

	}
	
	/**
	 * 回复数据的保存方法
	 *
	 * @param loginUserId        the login user id
	 * @param childitem          the reply comment
	 */
	public void saveReplyComment(final String loginUserId, final MyCommentBeanItem childitem) {

		// A null item is ignored; otherwise one type 3 row is added without clearing anything.
		if (childitem != null) {

			DBExecutorHelper exec = getExcutor(context);
			exec.excute(exec.new TranctionTask() {

				@Override
				public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {
					
					// getComments shows this reply only under a type 2 comment with the same
					// NewsId whose CommentId equals the item's GrandpaId.
					dbwriter.insert(TABLE_NAME, null,
							orgInputData(loginUserId, 3, childitem));
					
				}

			});

		}

	}
	
	private void clear(DBExecutorHelper dbExecutorHelper) {
		// Removes every row kind (total, article, comment, reply) for the user held in ContextDTO,
		// not for the loginUserId passed to the save methods.
		String whereClause = LoginUserId +" "+ " = ? ";
		String[] whereArgs = new String[] {ContextDTO.getUserId()};
		dbExecutorHelper.delete(TABLE_NAME, whereClause, whereArgs);

	}
	
	/**
	 * Read from the datebase, notify the listener when finished<br>
	 * @param listener
	 */
	public void getComments_new(FinishDBTask listener) {

		DBExecutorHelper exec = getExcutor(context);
		// The listener is handed to the task, and the list built inside is handed back through
		// setResult when the query finishes.
		TranctionTask task = exec.new TranctionTask(listener) {
			@Override
			public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {

				List<MyCommentBean> commentDTOs = new ArrayList<MyCommentBean>();
				Cursor cursor = null;
				// Reads only type 1 rows, newest CommentTime first, which matches the rows
				// saveComments_new writes.
				String whereClause = LoginUserId +" "+" = ? and CommentType = 1  ";
				String whereArgs[] = new String[] { ContextDTO.getUserId()  };
				cursor = dbwriter.query(
						TABLE_NAME,
						null,
						whereClause,
						whereArgs, null, null, CommentTime+ " DESC");
				try {
					if (cursor != null) {
						while (cursor.moveToNext()) {
							int CommentIndex_NewsId = cursor.getColumnIndex(NewsId);
							int CommentIndex_NewsTitle = cursor.getColumnIndex(NewsTitle);
							int CommentIndex_CommentTime = cursor.getColumnIndex(CommentTime);
							int CommentIndex_CommentCount = cursor.getColumnIndex(CommentCount);
							int CommentIndex_CommentId = cursor.getColumnIndex(CommentId);
							int CommentIndex_Content = cursor.getColumnIndex(Content);
							int CommentIndex_Error = cursor.getColumnIndex(Error);
							int CommentIndex_GeographicInformation = cursor.getColumnIndex(GeographicInformation);
							int CommentIndex_GrandpaId = cursor.getColumnIndex(GrandpaId);
							int CommentIndex_Location = cursor.getColumnIndex(Location);
							int CommentIndex_ParentContent = cursor.getColumnIndex(ParentContent);
							int CommentIndex_ParentId = cursor.getColumnIndex(ParentId);
							int CommentIndex_PraisesCount = cursor.getColumnIndex(PraisesCount);
							int CommentIndex_ReplyCount = cursor.getColumnIndex(ReplyCount);
							int CommentIndex_ReplyLocation = cursor.getColumnIndex(ReplyLocation);
							int CommentIndex_ReplyUserId = cursor.getColumnIndex(ReplyUserId);
							int CommentIndex_ReplyUserName = cursor.getColumnIndex(ReplyUserName);
							int CommentIndex_UserId = cursor.getColumnIndex(UserId);
							int CommentIndex_UserName = cursor.getColumnIndex(UserName);
							int CommentIndex_UserPhoto = cursor.getColumnIndex(UserPhoto);      
							   
							int CommentIndex_newsphoto = cursor.getColumnIndex(NewsPhoto);      
							 
							MyCommentBean commentDTO = new MyCommentBean();
							// The same stored time fills both the article and its single item,
							// since both came from one row.
							commentDTO.setCommentTime(DateUtils.dealString2Date(cursor.getString(CommentIndex_CommentTime), DataFormatPatten));
							commentDTO.setNewsId(cursor.getString(CommentIndex_NewsId));
							commentDTO.setNewsTitle(cursor.getString(CommentIndex_NewsTitle));
							
							// Each row becomes an article holding exactly one item, rebuilt from
							// the comment columns saved on that same row.
							ArrayList<MyCommentBeanItem> NewsInfoDTOs = new ArrayList<MyCommentBeanItem>();
							MyCommentBeanItem commentBeanItem = new MyCommentBeanItem();
							
							commentBeanItem.setCommentCount(cursor.getInt(CommentIndex_CommentCount));
							commentBeanItem.setCommentId(cursor.getString(CommentIndex_CommentId));
							commentBeanItem.setCommentTime(DateUtils.dealString2Date(cursor.getString(CommentIndex_CommentTime), DataFormatPatten));
							commentBeanItem.setContent(cursor.getString(CommentIndex_Content));
							commentBeanItem.setError(cursor.getString(CommentIndex_Error));
							commentBeanItem.setGeographicInformation(cursor.getString(CommentIndex_GeographicInformation));
							commentBeanItem.setGrandpaId(cursor.getString(CommentIndex_GrandpaId));
							commentBeanItem.setLocation(cursor.getString(CommentIndex_Location));
							commentBeanItem.setNewsId(cursor.getString(CommentIndex_NewsId));
							commentBeanItem.setNewsTitle(cursor.getString(CommentIndex_NewsTitle));
							commentBeanItem.setParentContent(cursor.getString(CommentIndex_ParentContent));
							commentBeanItem.setParentId(cursor.getString(CommentIndex_ParentId));
							commentBeanItem.setPraisesCount(cursor.getInt(CommentIndex_PraisesCount));
							// Type 1 rows carry no replies, so each item's reply list is set to
							// null.
							commentBeanItem.setReplyComments(null);
							commentBeanItem.setReplyCount(cursor.getInt(CommentIndex_ReplyCount));
							commentBeanItem.setReplyLocation(cursor.getString(CommentIndex_ReplyLocation));
							commentBeanItem.setReplyUserId(cursor.getString(CommentIndex_ReplyUserId));
							commentBeanItem.setReplyUserName(cursor.getString(CommentIndex_ReplyUserName));

							commentBeanItem.setUserId(cursor.getString(CommentIndex_UserId));
							commentBeanItem.setUserName(cursor.getString(CommentIndex_UserName));
							commentBeanItem.setUserPhoto(cursor.getString(CommentIndex_UserPhoto));
							NewsInfoDTOs.add(commentBeanItem);
		
							commentDTO.setNewsInfoDTOs(NewsInfoDTOs);
							commentDTO.setNewsPhoto(cursor.getString(CommentIndex_newsphoto));
							commentDTOs.add(commentDTO);
						}
					}
				} catch (Exception e) {
					// If a row fails to read, the loop stops but the articles built so far are
					// still returned, because setResult runs after the finally block.
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
				// The count is always 0 here because this reader does not look at the type 4 total
				// row.
				setResult(new TwoData<Integer, List<MyCommentBean>>(0,commentDTOs));
			}

		};
		exec.excute(task);

	}
	
	
	/**
	 * Read from the datebase, notify the listener when finished<br>
	 * @param listener
	 */
	public void getComments(FinishDBTask listener) {

		DBExecutorHelper exec = getExcutor(context);
		// Rebuilds the full tree in three stages: the total and article list, then one query per
		// article for its comments, then one query per comment for its replies.
		TranctionTask task = exec.new TranctionTask(listener) {
			@Override
			public void excuteTranction(SQLiteDatabase dbwriter) throws Exception {

				//获取 Comment总数
				int totalCount = 0;
				Cursor cursor1 = null;
				String[] columns = new String[] { CommentCount };
				// With no type 4 row the total stays 0; if several exist, for example after saving
				// twice without clearing, the value kept is from whichever row the query returns
				// last.
				String whereClause = LoginUserId +" "+" = ? and CommentType = 4 ";
				String whereArgs[] = new String[] { ContextDTO.getUserId()};
				cursor1 = dbwriter.query(
						TABLE_NAME,
						columns,
						whereClause,
						whereArgs, null, null, null);
				try {
					if (cursor1 != null) {
						while (cursor1.moveToNext()) {
							int CommentIndex_CommentCount = cursor1.getColumnIndex(CommentCount);
							// The value read here is passed to the listener.
							totalCount = cursor1.getInt(CommentIndex_CommentCount);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor1 != null) {
						cursor1.close();
						cursor1 = null;
					}
				}
				
				//获取文章
				List<MyCommentBean> commentDTOs = new ArrayList<MyCommentBean>();
				Cursor cursor = null;
				// Articles in this stage are built from type 1 rows, newest first. Each article
				// appears once per saved type 1 row.
				String whereClause_fa = LoginUserId +" "+" = ? and CommentType = 1  ";
				String whereArgs_fa[] = new String[] { ContextDTO.getUserId()  };
				cursor = dbwriter.query(
						TABLE_NAME,
						null,
				whereClause_fa,
				whereArgs_fa, null, null, CommentTime+ " DESC");
				try {
					if (cursor != null) {
						while (cursor.moveToNext()) {
							// Articles in this stage get only id, title and time; their item lists
							// are filled by the next stage.
							int CommentIndex_NewsId = cursor.getColumnIndex(NewsId);
							int CommentIndex_NewsTitle = cursor.getColumnIndex(NewsTitle);
							int CommentIndex_CommentTime = cursor.getColumnIndex(CommentTime);
							MyCommentBean commentDTO = new MyCommentBean();
							commentDTO.setCommentTime(DateUtils.dealString2Date(cursor.getString(CommentIndex_CommentTime), DataFormatPatten));
							commentDTO.setNewsId(cursor.getString(CommentIndex_NewsId));
							commentDTO.setNewsTitle(cursor.getString(CommentIndex_NewsTitle));
							commentDTOs.add(commentDTO);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
				
				//设置文章Main 回复
				Cursor cursor_main = null;
				// Stage two runs one query per article. For example, 3 articles with 2 comments
				// each make 1 + 1 + 3 + 6 = 11 queries across all stages.
				int News_size = commentDTOs.size();
				for (int i = 0; i < News_size; i++) {
					// Comments are matched to an article by NewsId only, so every type 2 row for
					// that news id is added to each article entry that has it.
					String whereClause_main = LoginUserId +" "+" = ? and CommentType = 2  and NewsId = ?  ";
					String whereArgs_main[] = new String[] { ContextDTO.getUserId(), commentDTOs.get(i).getNewsId()};
					cursor_main = dbwriter.query(
							TABLE_NAME,
							null,
							whereClause_main,
							whereArgs_main, null, null, null);
					if (cursor_main != null) {
						try {
							// A freshly built article may have no list yet, so a new one is made
							// and stored on the article after the loop.
							ArrayList<MyCommentBeanItem> NewsInfoDTOs = commentDTOs.get(i).getNewsInfoDTOs();
							if (NewsInfoDTOs == null) {
								NewsInfoDTOs = new ArrayList<MyCommentBeanItem>();
							}
							while (cursor_main.moveToNext()) {
								int CommentIndex_CommentCount = cursor_main.getColumnIndex(CommentCount);
								int CommentIndex_CommentId = cursor_main.getColumnIndex(CommentId);
								int CommentIndex_CommentTime = cursor_main.getColumnIndex(CommentTime);
								int CommentIndex_Content = cursor_main.getColumnIndex(Content);
								int CommentIndex_Error = cursor_main.getColumnIndex(Error);
								int CommentIndex_GeographicInformation = cursor_main.getColumnIndex(GeographicInformation);
								int CommentIndex_GrandpaId = cursor_main.getColumnIndex(GrandpaId);
								int CommentIndex_Location = cursor_main.getColumnIndex(Location);
								int CommentIndex_NewsId = cursor_main.getColumnIndex(NewsId);
								int CommentIndex_NewsTitle = cursor_main.getColumnIndex(NewsTitle);
								int CommentIndex_ParentContent = cursor_main.getColumnIndex(ParentContent);
								int CommentIndex_ParentId = cursor_main.getColumnIndex(ParentId);
								int CommentIndex_PraisesCount = cursor_main.getColumnIndex(PraisesCount);
								int CommentIndex_ReplyCount = cursor_main.getColumnIndex(ReplyCount);
								int CommentIndex_ReplyLocation = cursor_main.getColumnIndex(ReplyLocation);
								int CommentIndex_ReplyUserId = cursor_main.getColumnIndex(ReplyUserId);
								int CommentIndex_ReplyUserName = cursor_main.getColumnIndex(ReplyUserName);
								int CommentIndex_UserId = cursor_main.getColumnIndex(UserId);
								int CommentIndex_UserName = cursor_main.getColumnIndex(UserName);
								int CommentIndex_UserPhoto = cursor_main.getColumnIndex(UserPhoto);
								
								MyCommentBeanItem commentDTO = new MyCommentBeanItem();
								commentDTO.setCommentCount(cursor_main.getInt(CommentIndex_CommentCount));
								commentDTO.setCommentId(cursor_main.getString(CommentIndex_CommentId));
								commentDTO.setCommentTime(DateUtils.dealString2Date(cursor_main.getString(CommentIndex_CommentTime), DataFormatPatten));
								commentDTO.setContent(cursor_main.getString(CommentIndex_Content));
								commentDTO.setError(cursor_main.getString(CommentIndex_Error));
								commentDTO.setGeographicInformation(cursor_main.getString(CommentIndex_GeographicInformation));
								commentDTO.setGrandpaId(cursor_main.getString(CommentIndex_GrandpaId));
								commentDTO.setLocation(cursor_main.getString(CommentIndex_Location));
								commentDTO.setNewsId(cursor_main.getString(CommentIndex_NewsId));
								commentDTO.setNewsTitle(cursor_main.getString(CommentIndex_NewsTitle));
								commentDTO.setParentContent(cursor_main.getString(CommentIndex_ParentContent));
								commentDTO.setParentId(cursor_main.getString(CommentIndex_ParentId));
								commentDTO.setPraisesCount(cursor_main.getInt(CommentIndex_PraisesCount));
								// Replies are attached in the next stage, so the list starts as
								// null here.
								commentDTO.setReplyComments(null);
								commentDTO.setReplyCount(cursor_main.getInt(CommentIndex_ReplyCount));
								commentDTO.setReplyLocation(cursor_main.getString(CommentIndex_ReplyLocation));
								commentDTO.setReplyUserId(cursor_main.getString(CommentIndex_ReplyUserId));
								commentDTO.setReplyUserName(cursor_main.getString(CommentIndex_ReplyUserName));

								commentDTO.setUserId(cursor_main.getString(CommentIndex_UserId));
								commentDTO.setUserName(cursor_main.getString(CommentIndex_UserName));
								commentDTO.setUserPhoto(cursor_main.getString(CommentIndex_UserPhoto));
								
								NewsInfoDTOs.add(commentDTO);
								
							}
							commentDTOs.get(i).setNewsInfoDTOs(NewsInfoDTOs);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Each article's cursor is closed in its own finally before the next
							// query reuses the variable.
							cursor_main.close();
						}
						
					}
					
				}
				// cursor_main still points at the last cursor, which the finally block above has
				// already closed; this step only drops the reference.
				if (cursor_main != null) {
					cursor_main.close();
					cursor_main = null;
				}
				
				//设置childComment回复
				Cursor cursor_child = null;
				// Stage three depends on stage two having given each article a list, so size()
				// counts the type 2 rows found for it.
				for (int i = 0; i < News_size; i++) {
					int Main_size = commentDTOs.get(i).getNewsInfoDTOs().size();
					for (int j = 0; j < Main_size; j++) {
						// Replies are grouped under a comment by NewsId and by GrandpaId equal to
						// that comment's CommentId.
						String whereClause_child = LoginUserId +" "+" = ? and CommentType = 3  and NewsId = ?  and GrandpaId = ? ";
						String whereArgs_child[] = new String[] { ContextDTO.getUserId(), commentDTOs.get(i).getNewsId(), commentDTOs.get(i).getNewsInfoDTOs().get(j).getCommentId()};
						cursor_child = dbwriter.query(
								TABLE_NAME,
								null,
								whereClause_child,
								whereArgs_child, null, null, null);
						if (cursor_child != null) {
							try {
								// The reply list is attached to the comment before it is filled,
								// so replies read before an exception still stay with the comment.
								ArrayList<MyCommentBeanItem> NewsInfoDTOs = commentDTOs.get(i).getNewsInfoDTOs().get(j).getReplyComments();
								if (NewsInfoDTOs == null) {
									NewsInfoDTOs = new ArrayList<MyCommentBeanItem>();
									commentDTOs.get(i).getNewsInfoDTOs().get(j).setReplyComments(NewsInfoDTOs);
								}
								while (cursor_child.moveToNext()) {
									int CommentIndex_CommentCount = cursor_child.getColumnIndex(CommentCount);
									int CommentIndex_CommentId = cursor_child.getColumnIndex(CommentId);
									int CommentIndex_CommentTime = cursor_child.getColumnIndex(CommentTime);
									int CommentIndex_Content = cursor_child.getColumnIndex(Content);
									int CommentIndex_Error = cursor_child.getColumnIndex(Error);
									int CommentIndex_GeographicInformation = cursor_child.getColumnIndex(GeographicInformation);
									int CommentIndex_GrandpaId = cursor_child.getColumnIndex(GrandpaId);
									int CommentIndex_Location = cursor_child.getColumnIndex(Location);
									int CommentIndex_NewsId = cursor_child.getColumnIndex(NewsId);
									int CommentIndex_NewsTitle = cursor_child.getColumnIndex(NewsTitle);
									int CommentIndex_ParentContent = cursor_child.getColumnIndex(ParentContent);
									int CommentIndex_ParentId = cursor_child.getColumnIndex(ParentId);
									int CommentIndex_PraisesCount = cursor_child.getColumnIndex(PraisesCount);
									int CommentIndex_ReplyCount = cursor_child.getColumnIndex(ReplyCount);
									int CommentIndex_ReplyLocation = cursor_child.getColumnIndex(ReplyLocation);
									int CommentIndex_ReplyUserId = cursor_child.getColumnIndex(ReplyUserId);
									int CommentIndex_ReplyUserName = cursor_child.getColumnIndex(ReplyUserName);
									int CommentIndex_UserId = cursor_child.getColumnIndex(UserId);
									int CommentIndex_UserName = cursor_child.getColumnIndex(UserName);
									int CommentIndex_UserPhoto = cursor_child.getColumnIndex(UserPhoto);
									
									
									
									
									MyCommentBeanItem commentDTO = new MyCommentBeanItem();
									commentDTO.setCommentCount(cursor_child.getInt(CommentIndex_CommentCount));
									commentDTO.setCommentId(cursor_child.getString(CommentIndex_CommentId));
									commentDTO.setCommentTime(DateUtils.dealString2Date(cursor_child.getString(CommentIndex_CommentTime), DataFormatPatten));
									commentDTO.setContent(cursor_child.getString(CommentIndex_Content));
									commentDTO.setError(cursor_child.getString(CommentIndex_Error));
									commentDTO.setGeographicInformation(cursor_child.getString(CommentIndex_GeographicInformation));
									commentDTO.setGrandpaId(cursor_child.getString(CommentIndex_GrandpaId));
									commentDTO.setLocation(cursor_child.getString(CommentIndex_Location));
									commentDTO.setNewsId(cursor_child.getString(CommentIndex_NewsId));
									commentDTO.setNewsTitle(cursor_child.getString(CommentIndex_NewsTitle));
									commentDTO.setParentContent(cursor_child.getString(CommentIndex_ParentContent));
									commentDTO.setParentId(cursor_child.getString(CommentIndex_ParentId));
									commentDTO.setPraisesCount(cursor_child.getInt(CommentIndex_PraisesCount));
									commentDTO.setReplyComments(null);
									commentDTO.setReplyCount(cursor_child.getInt(CommentIndex_ReplyCount));
									commentDTO.setReplyLocation(cursor_child.getString(CommentIndex_ReplyLocation));
									commentDTO.setReplyUserId(cursor_child.getString(CommentIndex_ReplyUserId));
									commentDTO.setReplyUserName(cursor_child.getString(CommentIndex_ReplyUserName));

									commentDTO.setUserId(cursor_child.getString(CommentIndex_UserId));
									commentDTO.setUserName(cursor_child.getString(CommentIndex_UserName));
									commentDTO.setUserPhoto(cursor_child.getString(CommentIndex_UserPhoto));
									
									
									NewsInfoDTOs.add(commentDTO);
									
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// Each reply cursor is closed before the next comment's query
								// reuses the variable.
								cursor_child.close();
							}
							
							
						}
						
						
					}
				}
				// As with cursor_main, this cursor was already closed in the loop's finally block;
				// only the reference is cleared.
				if (cursor_child != null) {
					cursor_child.close();
					cursor_child = null;
				}
				
				//Counter 回复对象列表
				setResult(new TwoData<Integer, List<MyCommentBean>>(totalCount,commentDTOs));
			}

		};
		exec.excute(task);

	}
	
	/**
	 * 删除评论
	 *
	 * @param commnetID the comment id
	 */
	public void deleteComment(final String commnetID) {

		DBExecutorHelper exec = getExcutor(context);
		// Deletes by CommentId alone, across every user and row type. This removes the comment's
		// own row and any saveComments_new article row that copied that id, but not replies, whose
		// CommentId differs.
		String whereClause = CommentId +" = ?";
		String whereArgs[] = new String[] { commnetID };
		exec.delete(TABLE_NAME, whereClause, whereArgs);
		

	}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and builds it again, so raising DATABASE_VERSION discards
        // every cached comment.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }
	
	/**
	 * EXIT.
	 */
	public static void exit() {
		// Clears the shared context and closes the shared executor; a later getExcutor call builds
		// a new executor around the same singleton helper.
		if (appContext != null) {
            appContext = null;
        }
        if (excutor != null) {
            excutor.close();
            excutor = null;
        }
	}
	
	   public static DBExecutorHelper getExcutor(Context context) {
	        // The stored application context is replaced on each call, even when the executor
	        // already exists.
	        appContext = context.getApplicationContext();
	        if (excutor != null) {
	            return excutor;
	        } else {
	            // Locking on the application context object is what keeps two first calls from
	            // each building an executor, since the fast path above reads excutor without a
	            // lock.
	            synchronized (appContext) {
	                if (excutor == null) {
	                    // The executor wraps the singleton helper from getInstance, not a helper
	                    // built from the context passed in.
	                    excutor = new DBExecutorHelper(getInstance());
	                }
	                return excutor;
	            }
	        }
	    }

}
