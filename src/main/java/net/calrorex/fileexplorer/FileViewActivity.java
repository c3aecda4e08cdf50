package net.calrorex.fileexplorer;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.fileexploreinterface.FileInfo;
import com.jh.fileexploreinterface.IConfirmFiles;

import net.calrorex.fileexplorer.manager.BrowseModulesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder browser of the file chooser (a fragment despite its name): folders open by a tap,
 * files are picked by a tap (one or many as BrowseModulesManager.CheckModule says), and every
 * change of the pick goes to the hosting activity's IConfirmFiles.
 */
public class FileViewActivity extends Fragment implements AdapterView.OnItemClickListener {
    protected final List<File> files = new ArrayList<File>();
    protected final List<FileInfo> selected = new ArrayList<FileInfo>();
    protected ArrayAdapter<File> adapter;
    protected ListView listView;
    private File root;
    private File current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<File>(getActivity(), android.R.layout.simple_list_item_multiple_choice, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                File file = files.get(position);
                view.setText(label(file));
                listView.setItemChecked(position, indexOf(file) >= 0);
                return view;
            }
        };
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (current == null) {
            setPath(null);
        } else {
            show(current);
        }
        return listView;
    }

    protected String label(File file) {
        if (current != null && file.equals(current.getParentFile())) {
            return "..";
        }
        return file.getName() + (file.isDirectory() ? "/" : "");
    }

    /** Opens location; null opens the shared storage. */
    public void setPath(String location) {
        root = location != null ? new File(location) : Environment.getExternalStorageDirectory();
        show(root);
    }

    protected void show(File dir) {
        current = dir;
        List<File> list = new ArrayList<File>();
        if (!dir.equals(root) && dir.getParentFile() != null) {
            list.add(dir.getParentFile());
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                if (!child.isHidden()) {
                    list.add(child);
                }
            }
        }
        showFiles(list);
    }

    protected void showFiles(List<File> list) {
        files.clear();
        files.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
            return;
        }
        int index = indexOf(file);
        if (index >= 0) {
            selected.remove(index);
        } else {
            if (BrowseModulesManager.CheckModule != BrowseModulesManager.CheckModule_mul) {
                selected.clear();
            }
            selected.add(toInfo(file));
        }
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof IConfirmFiles) {
            ((IConfirmFiles) getActivity()).confirm(new ArrayList<FileInfo>(selected));
        }
    }

    private int indexOf(File file) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).filePath.equals(file.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    private static FileInfo toInfo(File file) {
        FileInfo info = new FileInfo();
        info.filePath = file.getAbsolutePath();
        info.fileName = file.getName();
        info.fileSize = file.length();
        info.ModifiedDate = file.lastModified();
        info.canRead = file.canRead();
        info.canWrite = file.canWrite();
        info.isHidden = file.isHidden();
        info.Selected = true;
        return info;
    }

    /** Goes up one folder; false at the folder it was opened on. */
    public boolean onBack() {
        if (current != null && root != null && !current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
            return true;
        }
        return false;
    }
}
