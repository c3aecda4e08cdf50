/*
 * Derives a patrol's overall result from rules. For each importance level, getResultBuRule counts
 * the open check items at that level and tests the level's rules against that count. From each
 * rule that passes, it keeps the highest-scoring result the rule points to, then returns the first
 * of those after sorting. getResultHandle separately finds the rectification result whose previous
 * id matches a given result.
 */
package com.jh.patrol.util;

import android.text.TextUtils;

import com.jh.patrol.model.PatrolCheck;
import com.jh.patrol.model.PatrolCheckResult;
import com.jh.patrol.model.PatrolCheckRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatrolRuleAnalysisUtils {
	//根据规则获取显示的结果
	public  static PatrolCheckResult  getResultBuRule(List<PatrolCheckResult> checkImportanceList 
			,List<PatrolCheck> checkShowList,List<PatrolCheckResult> checkResultList, List<PatrolCheckRule> checkRuleList){
		List<PatrolCheckResult> checkRuleResultList = new ArrayList<PatrolCheckResult>();
		PatrolCheckResult trueResult = null; 
		try {
			
			for(PatrolCheckResult checkResult:checkImportanceList){
				int importanceNum =0; //检查出来的重要性等级的问题项的个数
				for(PatrolCheck check:checkShowList){
					// Items with status "1" are not counted toward the level.
					if(!"1".equals(check.getStatus())){
						if(checkResult.getId().equals(check.getLevelId())){
							importanceNum ++;
						}
					}
					
				}
				PatrolCheckResult checkResultNew =null;
				for(PatrolCheckRule rule:checkRuleList){
					if(rule.getInspectOptionLevelId().equals(checkResult.getId())){
						if(!TextUtils.isEmpty(rule.getMinCount())){
							int minCount = Integer.parseInt(rule.getMinCount());
							// Operator "1" means at least and "2" means more than: with minCount
							// 2, a count of 2 passes "1" but needs 3 to pass "2".
							if(("1".equals(rule.getOperator()) && importanceNum >= minCount) || 
									("2".equals(rule.getOperator()) && importanceNum > minCount)){
								for(PatrolCheckResult checkResult1:checkResultList){
									if(rule != null &&rule.getInspectResultId().equals(checkResult1.getId())){
										if(checkResultNew ==null){
											checkResultNew = checkResult1;
										}
										if(checkResultNew != null){
											// Scores are parsed as ints; a non-numeric score or
											// minCount ends the whole method through the catch
											// below and yields null.
											if(Integer.parseInt(checkResultNew.getScore()) < Integer.parseInt(checkResult1.getScore())){
												checkResultNew = checkResult1;
											}
										}
									}
								}
								
							}
						}
					}
					if(checkResultNew != null){
						checkRuleResultList.add(checkResultNew);
					}
					
				}
				
			
			}
			if(checkRuleResultList.size() > 0){
				// The order comes from PatrolCheckResult's own compareTo, and the first element is
				// taken.
				Collections.sort(checkRuleResultList);
				trueResult = checkRuleResultList.get(0);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			trueResult = null;
		}
		return trueResult;
		
	}
	//检查对应整改结果是否为有效整改
	public static PatrolCheckResult getResultHandle(List<PatrolCheckResult> checkResultHandleList, PatrolCheckResult checkResult){
		PatrolCheckResult checkResultNew = null;
		try {
			if(checkResult != null){
				for(PatrolCheckResult checkResult1:checkResultHandleList){
					// The last matching entry wins; any exception, such as a null list, is printed
					// and whatever was found so far is returned.
					if(checkResult1.getPreviousId().equals(checkResult.getId())){
						checkResultNew = checkResult1;
					}
				}
			}
	
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return checkResultNew;
	}
}
