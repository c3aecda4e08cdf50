/*
 * Wraps ElectronDataInfo rows in one Content list, which is null until set and is returned as the
 * same list, not a copy.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.util.List;

public class ElectronDataMassage {

    private List<ElectronDataInfo> Content;

    public List<ElectronDataInfo> getContent() {
        return Content;
    }

    public void setContent(List<ElectronDataInfo> content) {
        Content = content;
    }

}
