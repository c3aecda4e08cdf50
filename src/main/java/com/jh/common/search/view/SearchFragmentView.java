/*
 * Builds a search bar inside this RelativeLayout from common_search_fragment: an auto-complete
 * field, a search button, a clear button and an optional voice button. Pressing search passes the
 * field text to the callback set by setSearchListener. Voice search runs through the nested
 * SearchHandler, which launches a recognizer with request code SEARCH_RESULT or offers to download
 * one. A host can test that code with isSearchIntent and pass the result intent to
 * showSelectDialog, which lists the recognized phrases and writes the chosen one into the field.
 */
package com.jh.common.search.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseToast;
import com.jh.common.app.util.AppInstallUtil;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchFragmentView extends RelativeLayout{

	/**
	 * Request code used when launching speech recognition; isSearchIntent compares against it.
	 */
	private static final int SEARCH_RESULT = 145;
	private ImageButton search_result;
	private AutoCompleteTextView autoTextView;
	private ImageButton soundSearchImage, deletetext;
	private Context context;
	private SearchEditTextView.treatResultCallBack treatBack;
	private ArrayAdapter<String> adapter;
	private LayoutInflater inflater;
	private List<String> searchNames;
	private String searchTitle;
	private SearchHandler handler;
	private int maxSeachTextLen;
	private DeleteTextListener deleteListener;
	private long soundSearchDelayTiem;
	private boolean hasSoundSearch;
	private List<Object> resultLists;
	
	public List<Object> getResultLists() {
	    return resultLists;
	}

	public void setResultLists(List<Object> resultLists) {
	    this.resultLists = resultLists;
	}

	public ImageButton getSoundSearchImage() {
        return soundSearchImage;
    }

    public void setSoundSearchImage(ImageButton soundSearchImage) {
        this.soundSearchImage = soundSearchImage;
    }

    public long getSoundSearchDelayTiem() {
	    return soundSearchDelayTiem;
	}

	public void setSoundSearchDelayTiem(long soundSearchDelayTiem) {
	    this.soundSearchDelayTiem = soundSearchDelayTiem;
	}

	public int getMaxSeachTextLen() {
	    return maxSeachTextLen;
	}

	public void setMaxSeachTextLen(int maxSeachTextLen) {
	    this.maxSeachTextLen = maxSeachTextLen;
	}

	public boolean isHasSoundSearch() {
	    return hasSoundSearch;
	}

	public static interface DeleteTextListener{
		public void deleteContent();
	}
	
	/**
	 * Puts the cursor after the last character; an empty field is left as it is.
	 */
	public void moveCursorToBottom() {
        if (autoTextView.getText().length() > 0) {
            Selection.setSelection(autoTextView.getText(), autoTextView.getText().length());
        }
    }
	
	public void setText(String content){
		// skip only when both the current and the new text are blank
		if (!(autoTextView.getText().toString().trim().length()==0&&content.trim().length()==0)) {
			// Setting the text fires defaultWatcher, so blank text set over existing text hides
			// the clear button and calls deleteListener. For example, current "ab" with content ""
			// is applied, while current " " with content "" is skipped.
			autoTextView.setText(content);
			moveCursorToBottom();
		}
	}
	
	public void setHasSoundSearch(boolean hasSoundSearch) {
        this.hasSoundSearch = hasSoundSearch;
    }

    public SearchFragmentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

	public SearchFragmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public SearchFragmentView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		initView();
	}
	
	public void setTextWatcher(TextWatcher watcher){
		if (watcher != null) {
			autoTextView.addTextChangedListener(watcher);
		}
	}
	
	/**
	 * Has an effect only while hasSoundSearch is true, so call setIsSoundSearch(true) or
	 * setHasSoundSearch(true) first. Otherwise the resource is ignored and the button keeps its
	 * visibility.
	 */
	public void setSoundSearchImage(int sourceId){
		if (hasSoundSearch) {
			soundSearchImage.setBackgroundResource(sourceId);
			soundSearchImage.setVisibility(View.VISIBLE);
		}
	}
	
	public void setMaxSearchTextLen(int maxLen){
		maxSeachTextLen = maxLen;
	}
	
	/**
	 * Unlike setHasSoundSearch, this also shows or hides the voice button to match the flag.
	 */
	public void setIsSoundSearch(boolean hasSound){
		if (hasSound) {
			hasSoundSearch = true;
			soundSearchImage.setVisibility(View.VISIBLE);
		}else{
			hasSoundSearch = false;
			soundSearchImage.setVisibility(View.GONE);
		}
	}
	
	public void setSoundSearchDelay(long soundTime){
		soundSearchDelayTiem = soundTime;
	}
	
	public void setSearchListener(SearchEditTextView.treatResultCallBack treatBack){
		this.treatBack = treatBack;
	}
	
	public void setDeleteTextListener(DeleteTextListener deleteListener){
		this.deleteListener = deleteListener;
	}
	
	public void initView(){
		searchNames = new ArrayList<String>();
		inflater = LayoutInflater.from(context);
		// The handler receives this view's context and keeps it only when it is an Activity or a
		// support Fragment.
		handler = SearchHandler.getInstance(context);
		// With attachToRoot true, inflate adds the layout's children to this view and returns this
		// view, so the lookups below find them.
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.common_search_fragment, this,true);
		search_result = (ImageButton) rl.findViewById(R.id.common_search_result);
		search_result.setFocusable(true);
		search_result.setClickable(true);
		autoTextView = (AutoCompleteTextView) rl
				.findViewById(R.id.common_search_auto_text_content);
		autoTextView.addTextChangedListener(defaultWatcher);
		soundSearchImage = (ImageButton) rl
				.findViewById(R.id.common_search_igbt_sound);
		deletetext = (ImageButton) rl.findViewById(R.id.common_search_delete);
		// setText("") also reaches defaultWatcher, which calls deleteContent for empty text. A set
		// listener therefore hears deleteContent both from that watcher and from the explicit call
		// below.
		deletetext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				autoTextView.setText("");
				if (deleteListener != null) {
					deleteListener.deleteContent();
				}
			}
		});
		if (soundSearchImage != null) {
			soundSearchImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					handler.startSoundSearch();
				}
			});
		}
		if (search_result != null) {
			search_result.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (treatBack != null) {
						// Passes the raw field text, untrimmed and possibly empty, whenever a
						// callback is set.
						treatBack.treatResult(autoTextView.getText().toString());
					}
				}
			});
		}
		// The adapter is backed by searchNames, which initView creates empty.
		if (adapter == null) {
			adapter = new ArrayAdapter<String>(context, R.layout.common_search_sprinner_item,
					searchNames);
		}else{
			adapter.notifyDataSetChanged();
		}
		autoTextView.setAdapter(adapter);
	}
	
	/**
	 * Runs after every edit, including programmatic setText calls. Empty text hides the clear
	 * button and notifies deleteListener; any other text shows the button.
	 */
	private TextWatcher defaultWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				deletetext.setVisibility(View.GONE);
				if (deleteListener != null) {
					deleteListener.deleteContent();
				}
			}else{
				deletetext.setVisibility(View.VISIBLE);
			}
		}
	} ;
	
	public void setTitle(String searchTitle){
		this.searchTitle = searchTitle;
	}
	
	/**
	 * Copies the phrases into an array that the click listener captures, so the chosen index maps
	 * back to its text. The title falls back to the built-in prompt when searchTitle is null or
	 * empty. Choosing an item dismisses the list and writes that phrase into the field with the
	 * cursor at its end.
	 */
	public void setDialogContent(ArrayList<String> result){
    	final String[] arrays;
    	arrays = new String[result.size()];
    	if (result != null && result.size() > 0) {
			for (int i = 0; i < result.size(); i++) {
				arrays[i] =  result.get(i);
			}
		}
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle((searchTitle == null || "".equals(searchTitle))?"请选择：":searchTitle);
        builder.setItems(arrays, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setAutoTextViewContent(arrays, which);
            }
        });
        builder.create();
        builder.show();
    }

	private void setAutoTextViewContent(final String[] arrays, int which) {
		autoTextView.setText(arrays[which]);
		moveCursorToBottom();
	}


	/**
	 * Runs the voice-search flow for the view. It either launches the recognizer, or asks to
	 * download a recognizer package and tracks that download in a progress dialog. It keeps its
	 * own download URL and Activity context.
	 */
	private static class SearchHandler {
		private static SearchHandler searchText;
		private Activity context;
		private ProgressDialog progress;
		private String downSoundHttpUrl = "http://fileserver.example/FileManage/GetFile"
				+ "?fileURL=google_voice_search.apk";
		
		/**
		 * Keeps an Activity directly, or the activity of a support Fragment; any other object
		 * leaves context null.
		 */
		private SearchHandler(Object context) {
			if (context instanceof Activity) {
				this.context = (Activity) context;
			}else if(context instanceof Fragment){
				this.context = ((Fragment)context).getActivity();
			}
		}
	
		/**
		 * Returns the cached searchText when it is set; otherwise builds a handler for the given
		 * context.
		 */
		public static SearchHandler getInstance(Object context) {
			if (searchText != null) {
				return searchText;
			} else {
				synchronized (SearchHandler.class) {
					return new SearchHandler(context);
				}
			}
		}
	
		public String getDownSoundHttpUrl() {
			return downSoundHttpUrl;
		}
	
		public void setDownSoundHttpUrl(String downSoundHttpUrl) {
			this.downSoundHttpUrl = downSoundHttpUrl;
		}
	
		/**
		 * Launches recognition with request code SEARCH_RESULT, so results reach the activity's
		 * onActivityResult, where isSearchIntent identifies them. With no recognizer installed it
		 * shows a dialog instead: OK starts showDownLoadSearch and cancel only dismisses.
		 */
		public void startSoundSearch() {
			final PackageManager pm = context.getPackageManager();
			List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
			if (activities.size() != 0) {
				try {
					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
							context.getString(R.string.common_search_please_content));
					context.startActivityForResult(intent, SEARCH_RESULT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// no recognizer installed: offer to download one
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setIcon(R.drawable.common_search_result_soud_icon);
				builder.setTitle(R.string.common_search_download_title);
				builder.setMessage(context.getResources().getString(R.string.common_search_download_poiton));
				builder.setPositiveButton(context.getString(R.string.common_search_prompt_ok),
						new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showDownLoadSearch();
							}
						});
				builder.setNegativeButton(context.getString(R.string.common_search_prompt_cancel),
						new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.show();
			}
		}
	
		/**
		 * Chooses external storage when it is mounted and internal files otherwise, adds a
		 * JHDownLoad folder, and pre-creates google_voice_search.apk in it. Returns null when that
		 * file cannot be created.
		 */
		private String getDownloadFileLocalAddress(String url) {
			String extendPath = "";
			if (Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				extendPath = Environment.getExternalStorageDirectory().getPath()
						+ File.separator + "JHDownLoad";
			} else {
				extendPath = context.getFilesDir().getAbsolutePath() + File.separator
						+ "JHDownLoad";
			}
			File dir = new File(extendPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(extendPath, "google_voice_search.apk");
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
			return file.getAbsolutePath();
		}
	
		/**
		 * Shows a horizontal 0 to 100 progress dialog before resolving the target file, so a null
		 * path has to dismiss it again before the down_fail toast. The download runs through
		 * DownloadService with a listener that updates, closes and installs.
		 */
		private void showDownLoadSearch() {
			progress = new ProgressDialog(context);
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setIndeterminate(false);
			progress.setMax(100);
			progress.setCancelable(true);
			progress.show();
			DownloadService downLoadService = DownloadService.getInstance();
			String localPath = getDownloadFileLocalAddress(downSoundHttpUrl);
			if (localPath == null) {
				progress.dismiss();
				BaseToast.getInstance(context, R.string.down_fail).show();
				return;
			}
			downLoadService.executeDownloadTask(downSoundHttpUrl, localPath, new DownloadListener() {
				// Total size reported through setDownAllSize; it stays 0 until that callback runs.
				private float mDownloadAllSize;
	
				@Override
				public void success(String srcUrl, String saveLocation) {
					BaseToast.getInstance(context, R.string.down_success).show();
					progress.dismiss();
					// On success the progress dialog closes and the saved file is passed to
					// AppInstallUtil for installation.
					AppInstallUtil.installApp(context, saveLocation);
				}
	
				@Override
				public void setDownloadedSize(float downloadedSize) {
					// Converts the downloaded size to a percent of the total: 500000 of 2000000
					// gives round(25.0) = 25. While the total is still 0, the float division
					// yields Infinity, or NaN for 0/0, which Math.round turns into
					// Integer.MAX_VALUE or 0.
					progress.setProgress(Math.round(100 * downloadedSize
							/ mDownloadAllSize));
				}
	
				@Override
				public void failed(String srcUrl, Exception e) {
					BaseToast.getInstance(context, R.string.down_fail).show();
					progress.dismiss();
				}
	
				@Override
				public void setDownAllSize(float downLoadAllSize) {
					mDownloadAllSize = downLoadAllSize;
				}
			});
		}
	}

	/**
	 * Lets the host's onActivityResult recognize results of the voice search launched by
	 * SearchHandler; only 145 matches.
	 */
	public static boolean isSearchIntent(int reqCode){
		if (reqCode == SEARCH_RESULT) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the recognizer's candidate phrases from EXTRA_RESULTS and shows the pick list only
	 * when at least one exists. A missing or empty list leaves the field unchanged.
	 */
	public void showSelectDialog(Intent data) {
		ArrayList<String> result = data
				.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		if (result != null && result.size() > 0) {
			setDialogContent(result);
		}
		
	}

}
