package com.jh.patrol.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.patrol.net.EventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search page of the patrol lists: a search box over the earlier searches (kept per
 * history key, newest first). A search posts the event given with (0, the text typed) and
 * closes the page.
 */
public class PatrolBaseSearchListActivity extends PatrolBaseFragmentActivity {
    private static final String EVENT = "event";
    private static final String HISTORY_KEY = "historyKey";
    private static final int HISTORY_SIZE = 10;
    private EventHandler.Event event;
    private String historyKey;
    private EditText input;

    public static void turnToBaseSearch(Context context, EventHandler.Event event, String historyKey) {
        Intent intent = new Intent(context, PatrolBaseSearchListActivity.class);
        intent.putExtra(EVENT, event);
        intent.putExtra(HISTORY_KEY, historyKey);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = (EventHandler.Event) getIntent().getSerializableExtra(EVENT);
        historyKey = getIntent().getStringExtra(HISTORY_KEY);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Button search = new Button(this);
        search.setText("搜索");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(search);
        root.addView(bar);
        final List<String> history = readHistory();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history));
        root.addView(list);
        setContentView(root);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                search(input.getText().toString().trim());
                return true;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(history.get(position));
            }
        });
    }

    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            showMessage(this, "请输入搜索内容");
            return;
        }
        List<String> history = readHistory();
        history.remove(text);
        history.add(0, text);
        if (history.size() > HISTORY_SIZE) {
            history = history.subList(0, HISTORY_SIZE);
        }
        preferences().edit().putString(historyKey, TextUtils.join("\n", history)).apply();
        if (event != null) {
            EventHandler.notifyEvent(event, 0, text);
        }
        finish();
    }

    private List<String> readHistory() {
        String saved = preferences().getString(historyKey, "");
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(saved.split("\n")));
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("patrol_search_history", MODE_PRIVATE);
    }
}
