package com.jh.business.model;

import com.jh.patrol.model.PatrolStoreMap;
import java.util.List;

public class PatrolStoreMapDto {
    private List<PatrolStoreMap> Content;

    public List<PatrolStoreMap> getContent() {
        return Content;
    }
}
