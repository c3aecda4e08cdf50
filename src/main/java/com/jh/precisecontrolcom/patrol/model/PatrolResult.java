package com.jh.precisecontrolcom.patrol.model;

/** A check result to choose from (id, name, chosen, whether it needs a reform): the business one. */
public class PatrolResult extends com.jh.business.model.PatrolResult {

    public PatrolResult(String id, String name, boolean checked) {
        super(id, name, checked);
    }

    public PatrolResult(String id, String name, boolean checked, boolean isReform) {
        super(id, name, checked, isReform);
    }

    public PatrolResult(String id, String name, boolean checked, String count) {
        super(id, name, checked, count);
    }
}
