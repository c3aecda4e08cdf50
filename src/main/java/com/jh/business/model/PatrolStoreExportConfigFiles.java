package com.jh.business.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of the export configuration: the modules a report can hold, each one selectable.
 */
public class PatrolStoreExportConfigFiles implements Serializable {
    private boolean IsSuccess;
    private String Message;
    private ArrayList<DataBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<DataBean> getData() {
        return Data;
    }

    public void setData(ArrayList<DataBean> data) {
        Data = data;
    }

    /** A copy sharing nothing with this one (made by serialising it). */
    public Object deepColne() throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(this);
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    public static class DataBean implements Serializable {
        private String Id;
        private String ModuleName;
        private String ModuleCode;
        private String ModuleDetailId;
        private String FileUrl;
        private boolean selected;

        public String getId() {
            return Id;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setModuleName(String moduleName) {
            ModuleName = moduleName;
        }

        public String getModuleCode() {
            return ModuleCode;
        }

        public String getModuleDetailId() {
            return ModuleDetailId;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
