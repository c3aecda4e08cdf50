package com.pelmedor.filemanagernewcomponent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmedor.filemanagernewcomponent.base.BaseApplication;
import com.pelmedor.filemanagernewcomponent.bean.FileDao;
import com.pelmedor.filemanagernewcomponent.bean.FileInfo;
import com.pelmedor.filemanagernewcomponent.utils.SendFilesManager;
import com.pelmedor.filemanagernewinterface.dto.FileInfos;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tab of the file manager: the files under getRoot, folders opened by a tap, files checked by a
 * tap; the button sends the checked files (of all tabs) to the listeners of SendFilesManager.
 */
public abstract class FileListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private final List<FileInfo> items = new ArrayList<FileInfo>();
    private File root;
    private File current;
    private TextView pathView;
    private Button sendButton;
    private ArrayAdapter<FileInfo> adapter;

    /** The folder this tab starts in. */
    protected abstract File getRoot();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(getActivity());
        layout.addView(pathView);
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<FileInfo>(getActivity(), android.R.layout.simple_list_item_multiple_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                File file = items.get(position).getFile();
                view.setText(file.equals(current.getParentFile()) ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
                ((ListView) parent).setItemChecked(position, items.get(position).getIsCheck());
                return view;
            }
        };
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        sendButton = new Button(getActivity());
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(sendButton);
        root = getRoot();
        show(root);
        return layout;
    }

    private void show(File dir) {
        current = dir;
        items.clear();
        if (dir != null) {
            pathView.setText(dir.getAbsolutePath());
            if (!dir.equals(root) && dir.getParentFile() != null) {
                items.add(new FileInfo(dir.getParentFile()));
            }
            File[] files = dir.listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    if (!file.isHidden()) {
                        FileInfo info = new FileInfo(file);
                        for (FileInfo checked : FileDao.queryAll()) {
                            if (checked.getFile().equals(file)) {
                                info = checked;
                            }
                        }
                        items.add(info);
                    }
                }
            }
        }
        BaseApplication.fileInfosInit.clear();
        BaseApplication.fileInfosInit.addAll(items);
        adapter.notifyDataSetChanged();
        updateSendButton();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileInfo info = items.get(position);
        if (info.getFile().isDirectory()) {
            show(info.getFile());
            return;
        }
        info.setIsCheck(!info.getIsCheck());
        if (info.getIsCheck()) {
            FileDao.insert(info);
        } else {
            FileDao.delete(info);
        }
        adapter.notifyDataSetChanged();
        updateSendButton();
    }

    private void updateSendButton() {
        int count = FileDao.queryAll().size();
        sendButton.setText("发送(" + count + ")");
        sendButton.setEnabled(count > 0);
    }

    private void send() {
        List<FileInfos> files = new ArrayList<FileInfos>();
        for (FileInfo info : FileDao.queryAll()) {
            File file = info.getFile();
            FileInfos dto = new FileInfos();
            dto.fileName = file.getName();
            dto.filePath = file.getAbsolutePath();
            dto.fileSize = file.length();
            dto.ModifiedDate = file.lastModified();
            dto.IsDir = false;
            dto.Selected = true;
            dto.isHidden = file.isHidden();
            dto.canRead = file.canRead();
            dto.canWrite = file.canWrite();
            files.add(dto);
        }
        SendFilesManager.getInstance().sendFiles(files);
        getActivity().finish();
    }
}
