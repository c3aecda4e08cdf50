package com.jh.supervisecom.presenter;

import android.content.Context;

import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.dto.MyLetterDto;
import com.jh.supervisecom.entity.resp.GetMyLetterResp;
import com.jh.supervisecom.iv.IMyLetter;
import com.jh.supervisecom.model.MyLetterM;

import java.util.ArrayList;
import java.util.List;

/**
 * curIndex is the next page to load; it starts at 1, goes up by one after every request and back
 * down when a request fails.
 */
public class MyLetterP {
	private IMyLetter IV;
	private MyLetterM M;
	private int curIndex = 1;
	public MyLetterP(Context context,IMyLetter v) {
		this.IV = v;
		M = new MyLetterM(context, new ICallBack<GetMyLetterResp>() {

			@Override
			public void success(GetMyLetterResp obj) {
				if(obj != null && obj.isIsSuccess()){
					 List<MyLetterDto> dto = obj.getPosList();
					 if(dto == null){
						 dto = new ArrayList<MyLetterDto>();
					 }
					 MyLetterP.this.IV.refreshListView(dto);
				}
				// This runs after initData has already incremented curIndex, so curIndex == 2
				// means the first page just returned.
				MyLetterP.this.IV.hidenLoadData(curIndex == 2);
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				// On failure the flag uses the same check as on success, and the failed page
				// is requested again on the next call.
				MyLetterP.this.IV.hidenLoadData(curIndex == 2);
				curIndex--;
			}
			
		});
	}
	
	public void initData(){
		if(curIndex == 1){
			IV.showLoadData(true);
		}
		// The page is requested before the increment, so the first call asks for page 1.
		M.getData(curIndex);
		curIndex++;
	}
}
