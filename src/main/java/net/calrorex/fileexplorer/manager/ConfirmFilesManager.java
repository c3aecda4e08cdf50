package net.calrorex.fileexplorer.manager;

import com.jh.fileexploreinterface.FileInfo;
import com.jh.fileexploreinterface.IConfirmFiles;
import com.jh.fileexploreinterface.IConfirmFilesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the files confirmed in the chooser to the listeners that callers added; listeners hear
 * one confirmation and are then dropped.
 */
public class ConfirmFilesManager implements IConfirmFilesManager {
    // Shared by all instances: the component registry makes its own instance through the constructor.
    private static final List<IConfirmFiles> listeners = new ArrayList<IConfirmFiles>();
    private static ConfirmFilesManager instance;

    public static synchronized ConfirmFilesManager getInstance() {
        if (instance == null) {
            instance = new ConfirmFilesManager();
        }
        return instance;
    }

    @Override
    public void addListener(IConfirmFiles listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void confirmFiles(List<FileInfo> files) {
        List<IConfirmFiles> current;
        synchronized (listeners) {
            current = new ArrayList<IConfirmFiles>(listeners);
            listeners.clear();
        }
        for (IConfirmFiles listener : current) {
            listener.confirm(new ArrayList<FileInfo>(files));
        }
    }
}
