/*
 * Callback that hands over the PatrolSelfExamination used to start patrol input.
 */
package com.jh.business.interfaces;

import com.jh.business.model.PatrolSelfExamination;

public interface IPatrolToCheckListener {
    public void gotoPatrolInput(PatrolSelfExamination dutyPlan);
}
