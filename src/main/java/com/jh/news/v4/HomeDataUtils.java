/*
 * Converts a list of news items into the common ANewsDTO form on RunnableExecutor, then hands the
 * result and the caller's index to IHomeData.callback. Entries stay in input order.
 */
package com.jh.news.v4;

import com.jh.app.util.RunnableExecutor;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.callback.IHomeData;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;

public class HomeDataUtils {

	public static void parseList(
			final List<ReturnNewsDTO> list, final IHomeData mIHomeData,
			final int index) {
		RunnableExecutor.getInstance().executeTask(new Runnable() {
			@Override
			public void run() {
				List<ANewsDTO> l = new ArrayList<ANewsDTO>();
				for (int i = 0; i < list.size(); i++) {
					ReturnNewsDTO rn = list.get(i);
					rn.setaNewsId(rn.getNewsId());
					MediaDTO mDTO = rn.getMediaInfo();
					// An item carrying media info is replaced by that MediaDTO, marked with state
					// type 6 and keyed by its category id.
					if (mDTO == null) {
						rn.setaNewsStateType(rn.getNewsType());
						rn.setaNewsId(rn.getNewsId());
						l.add(rn);
					} else {
						mDTO.setaNewsStateType(6);
						mDTO.setaNewsId(mDTO.getCategoryId());
						l.add(mDTO);
					}
				}
				mIHomeData.callback(l, index);
			}
		});
	}

}
