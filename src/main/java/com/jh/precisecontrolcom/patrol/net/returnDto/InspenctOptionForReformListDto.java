package com.jh.precisecontrolcom.patrol.net.returnDto;

import java.util.List;

public class InspenctOptionForReformListDto {
    private List<CorrectiveInspectionList> Content;

    public List<CorrectiveInspectionList> getContent() {
        return Content;
    }
}
